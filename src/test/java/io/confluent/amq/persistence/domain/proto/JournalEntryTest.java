/*
 * Exercises the protobuf journal messages. Each member of JournalEntry's entry oneof survives a
 * serialise and parse round trip and keeps its case. TransactionReference keeps its tx id and its
 * repeated keys. Setting or opening one oneof member switches the case away from the other. Fields
 * the schema doesn't know are kept through parsing and rebuilding, byte for byte.
 */
package io.confluent.amq.persistence.domain.proto;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

import org.junit.jupiter.api.Test;

class JournalEntryTest {

  @Test
  void entryRoundTripsEachMember() throws Exception {
    // One entry per oneof member. Even an empty member message marks its case as set.
    List<JournalEntry> entries = List.of(
        JournalEntry.newBuilder().setAppendedRecord(JournalRecord.getDefaultInstance()).build(),
        JournalEntry.newBuilder().setTransactionReference(
            TransactionReference.newBuilder().setTxId(42)).build(),
        JournalEntry.newBuilder().setAnnotationReference(AnnotationReference.newBuilder()).build(),
        JournalEntry.newBuilder().setEpochEvent(EpochEvent.getDefaultInstance()).build());

    // A case only survives parsing if the member is written even when its content is the default.
    for (JournalEntry entry : entries) {
      JournalEntry read = JournalEntry.parseFrom(entry.toByteArray());
      assertEquals(entry, read);
      assertEquals(entry.getEntryCase(), read.getEntryCase());
    }
    assertEquals(JournalEntry.EntryCase.APPENDEDRECORD, entries.get(0).getEntryCase());
    // Reads the tx id from the reparsed bytes, so 42 must come through serialisation.
    assertEquals(42, JournalEntry.parseFrom(entries.get(1).toByteArray())
        .getTransactionReference().getTxId());
    assertEquals(JournalEntry.EntryCase.EPOCHEVENT, entries.get(3).getEntryCase());
    // Field 2 announced with a length of 5 but only 1 byte behind it.
    assertThrows(InvalidProtocolBufferException.class,
        () -> JournalEntry.parseFrom(new byte[] {0x12, 0x05, 0x08}));
  }

  @Test
  void transactionReferenceKeepsTxIdAndOrderedKeys() throws Exception {
    // One key is added alone and two through addAll, giving three keys in all, all of them empty.
    TransactionReference reference = TransactionReference.newBuilder()
        .setTxId(7L)
        .addEntryReferences(JournalEntryKey.getDefaultInstance())
        .addAllEntryReferences(List.of(JournalEntryKey.newBuilder().build(),
            JournalEntryKey.getDefaultInstance()))
        .build();

    TransactionReference read = TransactionReference.parseFrom(reference.toByteArray());
    assertEquals(7L, read.getTxId());
    assertEquals(3, read.getEntryReferencesCount());
    assertEquals(reference, read);
    // Protobuf builders reject null elements with NullPointerException rather than storing them.
    assertThrows(NullPointerException.class,
        () -> TransactionReference.newBuilder().addEntryReferences((JournalEntryKey) null));
  }

  @Test
  void settingAnotherMemberSwitchesTheOneof() {
    JournalEntry.Builder builder = JournalEntry.newBuilder()
        .setTransactionReference(TransactionReference.newBuilder().setTxId(1));
    // Merely opening the epoch event's builder switches the case. The transaction reference then
    // reads as its default, with tx id 0.
    builder.getEpochEventBuilder();
    assertEquals(JournalEntry.EntryCase.EPOCHEVENT, builder.getEntryCase());
    assertFalse(builder.hasTransactionReference());
    assertEquals(0, builder.getTransactionReference().getTxId());

    // Merging into a member that isn't the current case sets it, so annotation replaces epoch
    // event.
    builder.mergeAnnotationReference(AnnotationReference.getDefaultInstance());
    JournalEntry entry = builder.build();
    assertTrue(entry.hasAnnotationReference());
    assertFalse(entry.hasEpochEvent());
    // clearEntry() leaves no member set, so the case becomes ENTRY_NOT_SET.
    assertEquals(JournalEntry.EntryCase.ENTRY_NOT_SET, builder.clearEntry().build().getEntryCase());
  }

  @Test
  void parsedEntryKeepsUnknownFields() throws Exception {
    byte[] known = JournalEntry.newBuilder()
        .setTransactionReference(TransactionReference.newBuilder().setTxId(3)).build().toByteArray();
    // Two extra bytes are room for one field the schema doesn't know, appended after the known
    // ones.
    byte[] withUnknown = new byte[known.length + 2];
    System.arraycopy(known, 0, withUnknown, 0, known.length);
    withUnknown[known.length] = 0x48; // field 9, varint
    withUnknown[known.length + 1] = 0x01;

    JournalEntry entry = JournalEntry.parseFrom(withUnknown);
    assertEquals(3, entry.getTransactionReference().getTxId());
    assertTrue(entry.getUnknownFields().hasField(9));
    // The unknown field is written back where it was read, so the output matches the input
    // exactly, also after toBuilder().
    assertArrayEquals(withUnknown, entry.toByteArray());
    assertArrayEquals(withUnknown, entry.toBuilder().build().toByteArray());
  }
}
