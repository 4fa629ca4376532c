package io.confluent.amq.persistence.domain.proto;

/**
 * A read view shared by the message and its builder, so callers can read txId and the entries from
 * either. On a builder, the lists may change after they are read.
 */
public interface TransactionReferenceOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>int64 txId = 1;</code>
   * @return The txId.
   */
  long getTxId();

  /**
   * <code>repeated .kafkajournal.JournalEntryKey entryReferences = 2;</code>
   */
  java.util.List<io.confluent.amq.persistence.domain.proto.JournalEntryKey> 
      getEntryReferencesList();
  /**
   * <code>repeated .kafkajournal.JournalEntryKey entryReferences = 2;</code>
   */
  io.confluent.amq.persistence.domain.proto.JournalEntryKey getEntryReferences(int index);
  /**
   * <code>repeated .kafkajournal.JournalEntryKey entryReferences = 2;</code>
   */
  int getEntryReferencesCount();
  /**
   * <code>repeated .kafkajournal.JournalEntryKey entryReferences = 2;</code>
   */
  java.util.List<? extends io.confluent.amq.persistence.domain.proto.JournalEntryKeyOrBuilder> 
      getEntryReferencesOrBuilderList();
  /**
   * <code>repeated .kafkajournal.JournalEntryKey entryReferences = 2;</code>
   */
  io.confluent.amq.persistence.domain.proto.JournalEntryKeyOrBuilder getEntryReferencesOrBuilder(
      int index);
}
