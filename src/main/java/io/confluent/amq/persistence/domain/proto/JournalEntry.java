/*
 * Holds a journal entry that carries at most one of four payloads: an appended record, a
 * transaction reference, an annotation reference or an epoch event. The message and its Builder
 * each keep the same pair of fields, entryCase_ naming the active branch and entry_ holding its
 * value, so setting one branch replaces whichever was set before. Messages are made only through
 * Builder, whose buildPartial copies that pair and takes the value from a nested field builder if
 * one is in use. Parsing goes through PARSER, which runs Builder.mergeFrom over the tags of the
 * input and then calls buildPartial, while writeTo and getSerializedSize emit only the active
 * branch plus any unknown fields.
 */
package io.confluent.amq.persistence.domain.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Protobuf type {@code kafkajournal.JournalEntry}
 */
public final class JournalEntry extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:kafkajournal.JournalEntry)
    JournalEntryOrBuilder {
private static final long serialVersionUID = 0L;
  // Use JournalEntry.newBuilder() to construct.
  private JournalEntry(GeneratedMessageV3.Builder<?> builder) {
    // The base constructor takes state kept by the builder, such as its unknown fields; the oneof
    // pair is filled in afterwards by Builder.buildPartialOneofs.
    super(builder);
  }
  /**
   * Leaves entryCase_ at 0 and entry_ null, which gives the empty message stored in
   * DEFAULT_INSTANCE.
   */
  private JournalEntry() {
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Supplies a fresh message with no branch set whenever the protobuf runtime asks for an empty
    // instance of this type.
    return new JournalEntry();
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    // The descriptor lives in the static tables of JournalRecordProto; the Builder's getDescriptor
    // and getDescriptorForType return the same object, so reflection sees one type.
    return JournalRecordProto.internal_static_kafkajournal_JournalEntry_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Reflective field access needs this table; ensureFieldAccessorsInitialized binds it to the
    // message and Builder classes the first time it is asked for.
    return JournalRecordProto.internal_static_kafkajournal_JournalEntry_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            JournalEntry.class, Builder.class);
  }

  /**
   * Field number of the active branch, 1 to 4, or 0 when no branch is set; every getter uses it to
   * decide whether entry_ may be cast to its type.
   */
  private int entryCase_ = 0;
  /**
   * Value of the active branch, typed only by entryCase_; it is null while no branch is set.
   */
  private Object entry_;

  /**
   * Protobuf enum {@code kafkajournal.JournalEntry.EntryCase}
   */
  public enum EntryCase
      implements com.google.protobuf.Internal.EnumLite,
          InternalOneOfEnum {
    /**
     * Each constant carries the wire field number of its branch, so getNumber on a constant equals
     * the matching *_FIELD_NUMBER value.
     */
    APPENDEDRECORD(1),
    TRANSACTIONREFERENCE(2),
    ANNOTATIONREFERENCE(3),
    EPOCHEVENT(4),
    /**
     * Zero stands for the empty oneof and matches the initial value of entryCase_.
     */
    ENTRY_NOT_SET(0);
    private final int value;

    EntryCase(int value) {
      this.value = value;
    }

    @Deprecated
    public static EntryCase valueOf(int value) {
      // Kept only as an alias; it gives exactly what forNumber gives.
      return forNumber(value);
    }

    /**
     * Maps a field number back to its constant, for example 3 gives ANNOTATIONREFERENCE; any
     * number outside 0 to 4, such as 5, gives null rather than an exception.
     */
    public static EntryCase forNumber(int value) {
      switch (value) {
        case 1: return APPENDEDRECORD;
        case 2: return TRANSACTIONREFERENCE;
        case 3: return ANNOTATIONREFERENCE;
        case 4: return EPOCHEVENT;
        case 0: return ENTRY_NOT_SET;
        default: return null;
      }
    }

    public int getNumber() {
      return this.value;
    }
  }

  /**
   * The assignments to entryCase_ in this class use only 0 to 4, so the lookup finds a constant;
   * switch on the result to handle each branch.
   */
  public EntryCase getEntryCase() {
    return EntryCase.forNumber(
        entryCase_);
  }

  /**
   * Also mixed into hashCode so that entries with different branches hash apart.
   */
  public static final int APPENDEDRECORD_FIELD_NUMBER = 1;

  /**
   * <code>.kafkajournal.JournalRecord appendedRecord = 1;</code>
   * @return Whether the appendedRecord field is set.
   */
  @java.lang.Override
  public boolean hasAppendedRecord() {
    // True only while this branch is the active one; setting any other branch on a builder turns
    // it false.
    return entryCase_ == 1;
  }

  /**
   * <code>.kafkajournal.JournalRecord appendedRecord = 1;</code>
   * @return The appendedRecord.
   */
  @java.lang.Override
  public JournalRecord getAppendedRecord() {
    // An unset branch yields the shared empty JournalRecord, so a caller that must tell "unset"
    // from "set but empty" has to ask hasAppendedRecord first.
    if (entryCase_ == 1) {
      return (JournalRecord) entry_;
    }
    return JournalRecord.getDefaultInstance();
  }

  /**
   * <code>.kafkajournal.JournalRecord appendedRecord = 1;</code>
   */
  @java.lang.Override
  public JournalRecordOrBuilder getAppendedRecordOrBuilder() {
    // A built message is immutable, so this returns the same object as getAppendedRecord.
    if (entryCase_ == 1) {
       return (JournalRecord) entry_;
    }
    return JournalRecord.getDefaultInstance();
  }

  public static final int TRANSACTIONREFERENCE_FIELD_NUMBER = 2;

  /**
   * <code>.kafkajournal.TransactionReference transactionReference = 2;</code>
   * @return Whether the transactionReference field is set.
   */
  @java.lang.Override
  public boolean hasTransactionReference() {
    // Same rule as hasAppendedRecord, for field number 2.
    return entryCase_ == 2;
  }

  /**
   * <code>.kafkajournal.TransactionReference transactionReference = 2;</code>
   * @return The transactionReference.
   */
  @java.lang.Override
  public TransactionReference getTransactionReference() {
    // Falls back to the empty TransactionReference when another branch or none is set.
    if (entryCase_ == 2) {
      return (TransactionReference) entry_;
    }
    return TransactionReference.getDefaultInstance();
  }

  /**
   * <code>.kafkajournal.TransactionReference transactionReference = 2;</code>
   */
  @java.lang.Override
  public TransactionReferenceOrBuilder getTransactionReferenceOrBuilder() {
    // Same object as getTransactionReference, since the message cannot change.
    if (entryCase_ == 2) {
       return (TransactionReference) entry_;
    }
    return TransactionReference.getDefaultInstance();
  }

  public static final int ANNOTATIONREFERENCE_FIELD_NUMBER = 3;

  /**
   * <code>.kafkajournal.AnnotationReference annotationReference = 3;</code>
   * @return Whether the annotationReference field is set.
   */
  @java.lang.Override
  public boolean hasAnnotationReference() {
    // True only while field 3 is the active branch.
    return entryCase_ == 3;
  }

  /**
   * <code>.kafkajournal.AnnotationReference annotationReference = 3;</code>
   * @return The annotationReference.
   */
  @java.lang.Override
  public AnnotationReference getAnnotationReference() {
    // Falls back to the empty AnnotationReference when another branch or none is set.
    if (entryCase_ == 3) {
      return (AnnotationReference) entry_;
    }
    return AnnotationReference.getDefaultInstance();
  }

  /**
   * <code>.kafkajournal.AnnotationReference annotationReference = 3;</code>
   */
  @java.lang.Override
  public AnnotationReferenceOrBuilder getAnnotationReferenceOrBuilder() {
    // Same object as getAnnotationReference.
    if (entryCase_ == 3) {
       return (AnnotationReference) entry_;
    }
    return AnnotationReference.getDefaultInstance();
  }

  public static final int EPOCHEVENT_FIELD_NUMBER = 4;

  /**
   * <code>.kafkajournal.EpochEvent epochEvent = 4;</code>
   * @return Whether the epochEvent field is set.
   */
  @java.lang.Override
  public boolean hasEpochEvent() {
    // True only while field 4 is the active branch.
    return entryCase_ == 4;
  }

  /**
   * <code>.kafkajournal.EpochEvent epochEvent = 4;</code>
   * @return The epochEvent.
   */
  @java.lang.Override
  public EpochEvent getEpochEvent() {
    // Falls back to the empty EpochEvent when another branch or none is set.
    if (entryCase_ == 4) {
      return (EpochEvent) entry_;
    }
    return EpochEvent.getDefaultInstance();
  }

  /**
   * <code>.kafkajournal.EpochEvent epochEvent = 4;</code>
   */
  @java.lang.Override
  public EpochEventOrBuilder getEpochEventOrBuilder() {
    // Same object as getEpochEvent.
    if (entryCase_ == 4) {
       return (EpochEvent) entry_;
    }
    return EpochEvent.getDefaultInstance();
  }

  /**
   * Cache of the initialization check: -1 means not yet computed, 1 means initialized and 0 means
   * not.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No required fields are checked here, so the first call stores 1 and all later calls return
    // true at once.
    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // The four checks exclude one another, so at most one nested message is written, tagged with
    // its own field number.
    if (entryCase_ == 1) {
      output.writeMessage(1, (JournalRecord) entry_);
    }
    if (entryCase_ == 2) {
      output.writeMessage(2, (TransactionReference) entry_);
    }
    if (entryCase_ == 3) {
      output.writeMessage(3, (AnnotationReference) entry_);
    }
    if (entryCase_ == 4) {
      output.writeMessage(4, (EpochEvent) entry_);
    }
    // Unknown fields are written last, so bytes that parsing could not match to a branch survive a
    // parse and write round trip.
    getUnknownFields().writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // memoizedSize is -1 until the first call; the message is immutable, so the stored total stays
    // valid.
    int size = memoizedSize;
    if (memoizedSize != -1) return size;

    size = 0;
    if (entryCase_ == 1) {
      // computeMessageSize counts the tag, the length prefix and the body; for example, an
      // EpochEvent whose body is 3 bytes adds 1 + 1 + 3 = 5, since the tag for field 4 is the
      // single byte 34.
      size += CodedOutputStream.computeMessageSize(1, (JournalRecord) entry_);
    }
    if (entryCase_ == 2) {
      size += CodedOutputStream.computeMessageSize(2, (TransactionReference) entry_);
    }
    if (entryCase_ == 3) {
      size += CodedOutputStream.computeMessageSize(3, (AnnotationReference) entry_);
    }
    if (entryCase_ == 4) {
      size += CodedOutputStream.computeMessageSize(4, (EpochEvent) entry_);
    }
    // Unknown fields are included because writeTo emits them too, keeping the size equal to the
    // bytes written.
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Identity shortcut avoids comparing nested messages when both sides are the same object.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof JournalEntry)) {
      // Objects of another class go to the base class comparison instead of returning false
      // directly.
      return super.equals(obj);
    }
    JournalEntry other = (JournalEntry) obj;

    // Entries with different active branches are unequal even when both values are empty, because
    // the branch is compared before any value.
    if (!getEntryCase().equals(other.getEntryCase())) return false;
    // Only the active branch's value is compared, since the other getters would both return
    // defaults anyway.
    switch (entryCase_) {
      case 1:
        if (!getAppendedRecord()
            .equals(other.getAppendedRecord())) return false;
        break;
      case 2:
        if (!getTransactionReference()
            .equals(other.getTransactionReference())) return false;
        break;
      case 3:
        if (!getAnnotationReference()
            .equals(other.getAnnotationReference())) return false;
        break;
      case 4:
        if (!getEpochEvent()
            .equals(other.getEpochEvent())) return false;
        break;
      // With no branch set there is no value to compare, so equality rests on the unknown fields.
      case 0:
      default:
    }
    // Two entries with the same branch and value still differ if they carried different
    // unrecognized bytes.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero means not yet computed, so a hash that really works out to 0 is recomputed on every
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts from the descriptor's hash and mixes in the field number before the value, so
    // equal-hashing values in different branches still give different results.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    switch (entryCase_) {
      case 1:
        hash = (37 * hash) + APPENDEDRECORD_FIELD_NUMBER;
        hash = (53 * hash) + getAppendedRecord().hashCode();
        break;
      case 2:
        hash = (37 * hash) + TRANSACTIONREFERENCE_FIELD_NUMBER;
        hash = (53 * hash) + getTransactionReference().hashCode();
        break;
      case 3:
        hash = (37 * hash) + ANNOTATIONREFERENCE_FIELD_NUMBER;
        hash = (53 * hash) + getAnnotationReference().hashCode();
        break;
      case 4:
        hash = (37 * hash) + EPOCHEVENT_FIELD_NUMBER;
        hash = (53 * hash) + getEpochEvent().hashCode();
        break;
      case 0:
      default:
    }
    // Unknown fields are folded in last, matching equals, which also compares them.
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static JournalEntry parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    // The byte-based overloads report malformed input as InvalidProtocolBufferException;
    // AbstractParser runs parsePartialFrom and then the initialization check, which always passes
    // for this type.
    return PARSER.parseFrom(data);
  }
  public static JournalEntry parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static JournalEntry parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static JournalEntry parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static JournalEntry parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static JournalEntry parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static JournalEntry parseFrom(java.io.InputStream input)
      throws IOException {
    // Stream overloads use parseWithIOException so that read errors from the stream surface as
    // IOException rather than wrapped parse errors.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static JournalEntry parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static JournalEntry parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    // Reads a varint length first and then only that many bytes, so several entries can be stored
    // back to back on one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static JournalEntry parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static JournalEntry parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static JournalEntry parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // toBuilder on the default instance hands back a plain new Builder without merging, since
    // there is nothing to copy.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(JournalEntry prototype) {
    // Copies the prototype's branch and unknown fields through mergeFrom, so later edits to the
    // builder leave the prototype untouched.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Identity test against DEFAULT_INSTANCE skips a merge that would copy nothing; any other
    // message is merged into a new builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A builder created with a parent reports its changes upward, which is how it takes part when
    // nested inside another message's builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code kafkajournal.JournalEntry}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:kafkajournal.JournalEntry)
      JournalEntryOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Same descriptor object the message class returns.
      return JournalRecordProto.internal_static_kafkajournal_JournalEntry_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return JournalRecordProto.internal_static_kafkajournal_JournalEntry_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              JournalEntry.class, Builder.class);
    }

    // Construct using io.confluent.amq.persistence.domain.proto.JournalEntry.newBuilder()
    private Builder() {
    }

    private Builder(
        BuilderParent parent) {
      // The parent is notified through onChanged whenever this builder's contents change.
      super(parent);
    }
    @Override
    public Builder clear() {
      // The base clear drops unknown fields; each nested field builder that exists is emptied but
      // kept, so a later getXBuilder call reuses the same object.
      super.clear();
      bitField0_ = 0;
      if (appendedRecordBuilder_ != null) {
        appendedRecordBuilder_.clear();
      }
      if (transactionReferenceBuilder_ != null) {
        transactionReferenceBuilder_.clear();
      }
      if (annotationReferenceBuilder_ != null) {
        annotationReferenceBuilder_.clear();
      }
      if (epochEventBuilder_ != null) {
        epochEventBuilder_.clear();
      }
      // Resetting the pair last leaves no branch active whatever was set before.
      entryCase_ = 0;
      entry_ = null;
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return JournalRecordProto.internal_static_kafkajournal_JournalEntry_descriptor;
    }

    @Override
    public JournalEntry getDefaultInstanceForType() {
      // Returns the shared empty message, the same one JournalEntry.getDefaultInstance gives.
      return JournalEntry.getDefaultInstance();
    }

    @Override
    public JournalEntry build() {
      // isInitialized always reports true for this type, so build never throws here and behaves
      // like buildPartial.
      JournalEntry result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public JournalEntry buildPartial() {
      // The constructor takes the builder's unknown fields; the oneof pair is copied separately
      // after it.
      JournalEntry result = new JournalEntry(this);
      if (bitField0_ != 0) { buildPartial0(result); }
      buildPartialOneofs(result);
      // onBuilt marks the builder clean, so the next change once more notifies a parent builder.
      onBuilt();
      return result;
    }

    private void buildPartial0(JournalEntry result) {
      int from_bitField0_ = bitField0_;
    }

    private void buildPartialOneofs(JournalEntry result) {
      // The case and raw value are copied first; when a nested builder holds the active branch,
      // entry_ here is null, and the step below supplies the value instead.
      result.entryCase_ = entryCase_;
      result.entry_ = this.entry_;
      if (entryCase_ == 1 &&
          appendedRecordBuilder_ != null) {
        // Builds the nested builder only for the active branch, so a builder left over from an
        // earlier branch has no effect on the result; for example, after getEpochEventBuilder()
        // the epoch event comes from the step for case 4.
        result.entry_ = appendedRecordBuilder_.build();
      }
      if (entryCase_ == 2 &&
          transactionReferenceBuilder_ != null) {
        result.entry_ = transactionReferenceBuilder_.build();
      }
      if (entryCase_ == 3 &&
          annotationReferenceBuilder_ != null) {
        result.entry_ = annotationReferenceBuilder_.build();
      }
      if (entryCase_ == 4 &&
          epochEventBuilder_ != null) {
        result.entry_ = epochEventBuilder_.build();
      }
    }

    @Override
    public Builder mergeFrom(Message other) {
      // A JournalEntry takes the typed path below; any other message type falls back to the base
      // class's reflective merge.
      if (other instanceof JournalEntry) {
        return mergeFrom((JournalEntry)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(JournalEntry other) {
      // The default instance carries no branch and no unknown fields, so the identity check
      // returns early without marking a change.
      if (other == JournalEntry.getDefaultInstance()) return this;
      // Dispatch on the other entry's branch: if this builder already holds that branch, the two
      // values are merged field by field; if it holds another branch, the incoming value replaces
      // it; an unset branch in other changes nothing.
      switch (other.getEntryCase()) {
        case APPENDEDRECORD: {
          mergeAppendedRecord(other.getAppendedRecord());
          break;
        }
        case TRANSACTIONREFERENCE: {
          mergeTransactionReference(other.getTransactionReference());
          break;
        }
        case ANNOTATIONREFERENCE: {
          mergeAnnotationReference(other.getAnnotationReference());
          break;
        }
        case EPOCHEVENT: {
          mergeEpochEvent(other.getEpochEvent());
          break;
        }
        case ENTRY_NOT_SET: {
          break;
        }
      }
      // Unknown fields are combined after the branch, and onChanged then tells any parent builder
      // that the contents changed.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No required fields exist in this message, so a builder is always ready to build.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // A null registry is rejected before any input is consumed, so the builder is left
      // unchanged.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of the input or of the current length limit, which ends
          // the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Each tag is the field number shifted left by three plus wire type 2 for
            // length-delimited data: 10 for field 1, 18 for 2, 26 for 3 and 34 for 4.
            case 10: {
              // Reads straight into the branch's nested builder, which the field builder getter
              // makes active first; when the same field appears twice in the input, the second
              // copy is merged into the first.
              input.readMessage(
                  getAppendedRecordFieldBuilder().getBuilder(),
                  extensionRegistry);
              // Setting the case again after the read keeps it pointing at the branch that was
              // just filled.
              entryCase_ = 1;
              break;
            } // case 10
            case 18: {
              input.readMessage(
                  getTransactionReferenceFieldBuilder().getBuilder(),
                  extensionRegistry);
              entryCase_ = 2;
              break;
            } // case 18
            case 26: {
              input.readMessage(
                  getAnnotationReferenceFieldBuilder().getBuilder(),
                  extensionRegistry);
              entryCase_ = 3;
              break;
            } // case 26
            case 34: {
              input.readMessage(
                  getEpochEventFieldBuilder().getBuilder(),
                  extensionRegistry);
              entryCase_ = 4;
              break;
            } // case 34
            default: {
              // Unrecognized tags are stored as unknown fields; a false result means an end-group
              // tag was read, which also stops the loop.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // If the parse error wraps an IOException from the underlying stream, that IOException is
        // thrown instead.
        throw e.unwrapIOException();
      } finally {
        // Runs even when parsing fails, so a parent builder is told about whatever was merged
        // before the error.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Builder copy of the oneof pair; while a nested builder holds the active branch, entry_ is
     * null and the value lives in that nested builder.
     */
    private int entryCase_ = 0;
    private Object entry_;
    public EntryCase
        getEntryCase() {
      // Same lookup as the message's getEntryCase, applied to the builder's current case.
      return EntryCase.forNumber(
          entryCase_);
    }

    /**
     * Drops the active value and case, but nested field builders keep their contents and are not
     * cleared.
     */
    public Builder clearEntry() {
      entryCase_ = 0;
      entry_ = null;
      onChanged();
      return this;
    }

    private int bitField0_;

    /**
     * Null until getAppendedRecordBuilder or parsing needs it; from then on the get, set and merge
     * methods for this branch work through it instead of entry_.
     */
    private SingleFieldBuilderV3<
        JournalRecord, JournalRecord.Builder, JournalRecordOrBuilder> appendedRecordBuilder_;
    /**
     * <code>.kafkajournal.JournalRecord appendedRecord = 1;</code>
     * @return Whether the appendedRecord field is set.
     */
    @java.lang.Override
    public boolean hasAppendedRecord() {
      return entryCase_ == 1;
    }
    /**
     * <code>.kafkajournal.JournalRecord appendedRecord = 1;</code>
     * @return The appendedRecord.
     */
    @java.lang.Override
    public JournalRecord getAppendedRecord() {
      // Two storage modes: a plain value in entry_ while no nested builder exists, otherwise the
      // nested builder's current message.
      if (appendedRecordBuilder_ == null) {
        if (entryCase_ == 1) {
          return (JournalRecord) entry_;
        }
        return JournalRecord.getDefaultInstance();
      } else {
        if (entryCase_ == 1) {
          return appendedRecordBuilder_.getMessage();
        }
        return JournalRecord.getDefaultInstance();
      }
    }
    /**
     * <code>.kafkajournal.JournalRecord appendedRecord = 1;</code>
     */
    public Builder setAppendedRecord(JournalRecord value) {
      // A null value is rejected while entry_ holds plain values; otherwise setMessage receives
      // it.
      if (appendedRecordBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        entry_ = value;
        onChanged();
      } else {
        appendedRecordBuilder_.setMessage(value);
      }
      // Switching the case drops whichever branch was active before, because all four share
      // entry_.
      entryCase_ = 1;
      return this;
    }
    /**
     * <code>.kafkajournal.JournalRecord appendedRecord = 1;</code>
     */
    public Builder setAppendedRecord(
        JournalRecord.Builder builderForValue) {
      if (appendedRecordBuilder_ == null) {
        // The builder is built at once, so later edits to builderForValue do not reach this entry.
        entry_ = builderForValue.build();
        onChanged();
      } else {
        appendedRecordBuilder_.setMessage(builderForValue.build());
      }
      entryCase_ = 1;
      return this;
    }
    /**
     * <code>.kafkajournal.JournalRecord appendedRecord = 1;</code>
     */
    public Builder mergeAppendedRecord(JournalRecord value) {
      if (appendedRecordBuilder_ == null) {
        // When this branch already holds a non-empty record, both are combined through a temporary
        // builder; the identity check against the empty record skips a merge that would only copy
        // the incoming value.
        if (entryCase_ == 1 &&
            entry_ != JournalRecord.getDefaultInstance()) {
          entry_ = JournalRecord.newBuilder((JournalRecord) entry_)
              .mergeFrom(value).buildPartial();
        } else {
          // With another branch active, or only the empty record held, the incoming value simply
          // replaces entry_.
          entry_ = value;
        }
        onChanged();
      } else {
        // In nested-builder mode the same choice is made: merge into the current record if active,
        // otherwise replace it.
        if (entryCase_ == 1) {
          appendedRecordBuilder_.mergeFrom(value);
        } else {
          appendedRecordBuilder_.setMessage(value);
        }
      }
      entryCase_ = 1;
      return this;
    }
    /**
     * <code>.kafkajournal.JournalRecord appendedRecord = 1;</code>
     */
    public Builder clearAppendedRecord() {
      // Clears only when this branch is active; calling it while another branch is set leaves that
      // branch in place.
      if (appendedRecordBuilder_ == null) {
        if (entryCase_ == 1) {
          entryCase_ = 0;
          entry_ = null;
          onChanged();
        }
      } else {
        if (entryCase_ == 1) {
          entryCase_ = 0;
          entry_ = null;
        }
        // The nested builder is always emptied, even when another branch is active.
        appendedRecordBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.kafkajournal.JournalRecord appendedRecord = 1;</code>
     */
    public JournalRecord.Builder getAppendedRecordBuilder() {
      // Makes this branch active, dropping any other, and returns a mutable builder whose edits
      // show up in the next build.
      return getAppendedRecordFieldBuilder().getBuilder();
    }
    /**
     * <code>.kafkajournal.JournalRecord appendedRecord = 1;</code>
     */
    @java.lang.Override
    public JournalRecordOrBuilder getAppendedRecordOrBuilder() {
      // With a nested builder the view reflects unsaved edits; otherwise the plain value or the
      // empty record is returned.
      if ((entryCase_ == 1) && (appendedRecordBuilder_ != null)) {
        return appendedRecordBuilder_.getMessageOrBuilder();
      } else {
        if (entryCase_ == 1) {
          return (JournalRecord) entry_;
        }
        return JournalRecord.getDefaultInstance();
      }
    }
    /**
     * <code>.kafkajournal.JournalRecord appendedRecord = 1;</code>
     */
    private SingleFieldBuilderV3<
        JournalRecord, JournalRecord.Builder, JournalRecordOrBuilder>
        getAppendedRecordFieldBuilder() {
      // On first use, the current record, or the empty record if another branch was active, seeds
      // the nested builder and entry_ is cleared; for example, with an epoch event set, this call
      // discards it and starts from an empty record.
      if (appendedRecordBuilder_ == null) {
        if (!(entryCase_ == 1)) {
          entry_ = JournalRecord.getDefaultInstance();
        }
        appendedRecordBuilder_ = new SingleFieldBuilderV3<
            JournalRecord, JournalRecord.Builder, JournalRecordOrBuilder>(
                (JournalRecord) entry_,
                getParentForChildren(),
                isClean());
        // Clearing entry_ keeps one source of truth for the value: from here on buildPartialOneofs
        // reads it from the nested builder.
        entry_ = null;
      }
      entryCase_ = 1;
      onChanged();
      return appendedRecordBuilder_;
    }

    /**
     * Nested builder for field 2, created lazily and used the same way as the one for appended
     * records.
     */
    private SingleFieldBuilderV3<
        TransactionReference, TransactionReference.Builder, TransactionReferenceOrBuilder> transactionReferenceBuilder_;
    /**
     * <code>.kafkajournal.TransactionReference transactionReference = 2;</code>
     * @return Whether the transactionReference field is set.
     */
    @java.lang.Override
    public boolean hasTransactionReference() {
      return entryCase_ == 2;
    }
    /**
     * <code>.kafkajournal.TransactionReference transactionReference = 2;</code>
     * @return The transactionReference.
     */
    @java.lang.Override
    public TransactionReference getTransactionReference() {
      // Reads from entry_ or from the nested builder, whichever currently holds the value.
      if (transactionReferenceBuilder_ == null) {
        if (entryCase_ == 2) {
          return (TransactionReference) entry_;
        }
        return TransactionReference.getDefaultInstance();
      } else {
        if (entryCase_ == 2) {
          return transactionReferenceBuilder_.getMessage();
        }
        return TransactionReference.getDefaultInstance();
      }
    }
    /**
     * <code>.kafkajournal.TransactionReference transactionReference = 2;</code>
     */
    public Builder setTransactionReference(TransactionReference value) {
      // A null value is rejected while no nested builder exists; setting replaces any other
      // branch.
      if (transactionReferenceBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        entry_ = value;
        onChanged();
      } else {
        transactionReferenceBuilder_.setMessage(value);
      }
      entryCase_ = 2;
      return this;
    }
    /**
     * <code>.kafkajournal.TransactionReference transactionReference = 2;</code>
     */
    public Builder setTransactionReference(
        TransactionReference.Builder builderForValue) {
      if (transactionReferenceBuilder_ == null) {
        // Builds the given builder immediately, detaching this entry from later edits to it.
        entry_ = builderForValue.build();
        onChanged();
      } else {
        transactionReferenceBuilder_.setMessage(builderForValue.build());
      }
      entryCase_ = 2;
      return this;
    }
    /**
     * <code>.kafkajournal.TransactionReference transactionReference = 2;</code>
     */
    public Builder mergeTransactionReference(TransactionReference value) {
      if (transactionReferenceBuilder_ == null) {
        // Merges into an existing non-empty reference, or replaces the value when another branch
        // or the empty reference is held.
        if (entryCase_ == 2 &&
            entry_ != TransactionReference.getDefaultInstance()) {
          entry_ = TransactionReference.newBuilder((TransactionReference) entry_)
              .mergeFrom(value).buildPartial();
        } else {
          entry_ = value;
        }
        onChanged();
      } else {
        if (entryCase_ == 2) {
          transactionReferenceBuilder_.mergeFrom(value);
        } else {
          transactionReferenceBuilder_.setMessage(value);
        }
      }
      entryCase_ = 2;
      return this;
    }
    /**
     * <code>.kafkajournal.TransactionReference transactionReference = 2;</code>
     */
    public Builder clearTransactionReference() {
      // Leaves another active branch untouched; the nested builder, if any, is emptied regardless.
      if (transactionReferenceBuilder_ == null) {
        if (entryCase_ == 2) {
          entryCase_ = 0;
          entry_ = null;
          onChanged();
        }
      } else {
        if (entryCase_ == 2) {
          entryCase_ = 0;
          entry_ = null;
        }
        transactionReferenceBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.kafkajournal.TransactionReference transactionReference = 2;</code>
     */
    public TransactionReference.Builder getTransactionReferenceBuilder() {
      // Activates field 2 and returns its mutable builder.
      return getTransactionReferenceFieldBuilder().getBuilder();
    }
    /**
     * <code>.kafkajournal.TransactionReference transactionReference = 2;</code>
     */
    @java.lang.Override
    public TransactionReferenceOrBuilder getTransactionReferenceOrBuilder() {
      // Prefers the nested builder's live view when one exists for the active branch.
      if ((entryCase_ == 2) && (transactionReferenceBuilder_ != null)) {
        return transactionReferenceBuilder_.getMessageOrBuilder();
      } else {
        if (entryCase_ == 2) {
          return (TransactionReference) entry_;
        }
        return TransactionReference.getDefaultInstance();
      }
    }
    /**
     * <code>.kafkajournal.TransactionReference transactionReference = 2;</code>
     */
    private SingleFieldBuilderV3<
        TransactionReference, TransactionReference.Builder, TransactionReferenceOrBuilder>
        getTransactionReferenceFieldBuilder() {
      // Moves the current reference, or an empty one when another branch was active, into a new
      // nested builder and clears entry_.
      if (transactionReferenceBuilder_ == null) {
        if (!(entryCase_ == 2)) {
          entry_ = TransactionReference.getDefaultInstance();
        }
        transactionReferenceBuilder_ = new SingleFieldBuilderV3<
            TransactionReference, TransactionReference.Builder, TransactionReferenceOrBuilder>(
                (TransactionReference) entry_,
                getParentForChildren(),
                isClean());
        entry_ = null;
      }
      entryCase_ = 2;
      onChanged();
      return transactionReferenceBuilder_;
    }

    /**
     * Nested builder for field 3, created lazily.
     */
    private SingleFieldBuilderV3<
        AnnotationReference, AnnotationReference.Builder, AnnotationReferenceOrBuilder> annotationReferenceBuilder_;
    /**
     * <code>.kafkajournal.AnnotationReference annotationReference = 3;</code>
     * @return Whether the annotationReference field is set.
     */
    @java.lang.Override
    public boolean hasAnnotationReference() {
      return entryCase_ == 3;
    }
    /**
     * <code>.kafkajournal.AnnotationReference annotationReference = 3;</code>
     * @return The annotationReference.
     */
    @java.lang.Override
    public AnnotationReference getAnnotationReference() {
      // Chooses between entry_ and the nested builder, as for the other branches.
      if (annotationReferenceBuilder_ == null) {
        if (entryCase_ == 3) {
          return (AnnotationReference) entry_;
        }
        return AnnotationReference.getDefaultInstance();
      } else {
        if (entryCase_ == 3) {
          return annotationReferenceBuilder_.getMessage();
        }
        return AnnotationReference.getDefaultInstance();
      }
    }
    /**
     * <code>.kafkajournal.AnnotationReference annotationReference = 3;</code>
     */
    public Builder setAnnotationReference(AnnotationReference value) {
      // A null value is rejected in plain mode; the case is switched to 3 in both modes.
      if (annotationReferenceBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        entry_ = value;
        onChanged();
      } else {
        annotationReferenceBuilder_.setMessage(value);
      }
      entryCase_ = 3;
      return this;
    }
    /**
     * <code>.kafkajournal.AnnotationReference annotationReference = 3;</code>
     */
    public Builder setAnnotationReference(
        AnnotationReference.Builder builderForValue) {
      if (annotationReferenceBuilder_ == null) {
        // The given builder is built now, so later changes to it are not seen.
        entry_ = builderForValue.build();
        onChanged();
      } else {
        annotationReferenceBuilder_.setMessage(builderForValue.build());
      }
      entryCase_ = 3;
      return this;
    }
    /**
     * <code>.kafkajournal.AnnotationReference annotationReference = 3;</code>
     */
    public Builder mergeAnnotationReference(AnnotationReference value) {
      if (annotationReferenceBuilder_ == null) {
        // Combines with a non-empty current reference, otherwise replaces it.
        if (entryCase_ == 3 &&
            entry_ != AnnotationReference.getDefaultInstance()) {
          entry_ = AnnotationReference.newBuilder((AnnotationReference) entry_)
              .mergeFrom(value).buildPartial();
        } else {
          entry_ = value;
        }
        onChanged();
      } else {
        if (entryCase_ == 3) {
          annotationReferenceBuilder_.mergeFrom(value);
        } else {
          annotationReferenceBuilder_.setMessage(value);
        }
      }
      entryCase_ = 3;
      return this;
    }
    /**
     * <code>.kafkajournal.AnnotationReference annotationReference = 3;</code>
     */
    public Builder clearAnnotationReference() {
      // Only clears the case when field 3 is active.
      if (annotationReferenceBuilder_ == null) {
        if (entryCase_ == 3) {
          entryCase_ = 0;
          entry_ = null;
          onChanged();
        }
      } else {
        if (entryCase_ == 3) {
          entryCase_ = 0;
          entry_ = null;
        }
        annotationReferenceBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.kafkajournal.AnnotationReference annotationReference = 3;</code>
     */
    public AnnotationReference.Builder getAnnotationReferenceBuilder() {
      // Activates field 3 and hands back its mutable builder.
      return getAnnotationReferenceFieldBuilder().getBuilder();
    }
    /**
     * <code>.kafkajournal.AnnotationReference annotationReference = 3;</code>
     */
    @java.lang.Override
    public AnnotationReferenceOrBuilder getAnnotationReferenceOrBuilder() {
      // Live view through the nested builder when present, else the stored value or empty default.
      if ((entryCase_ == 3) && (annotationReferenceBuilder_ != null)) {
        return annotationReferenceBuilder_.getMessageOrBuilder();
      } else {
        if (entryCase_ == 3) {
          return (AnnotationReference) entry_;
        }
        return AnnotationReference.getDefaultInstance();
      }
    }
    /**
     * <code>.kafkajournal.AnnotationReference annotationReference = 3;</code>
     */
    private SingleFieldBuilderV3<
        AnnotationReference, AnnotationReference.Builder, AnnotationReferenceOrBuilder>
        getAnnotationReferenceFieldBuilder() {
      // Seeds the nested builder from the current value or an empty one, then clears entry_.
      if (annotationReferenceBuilder_ == null) {
        if (!(entryCase_ == 3)) {
          entry_ = AnnotationReference.getDefaultInstance();
        }
        annotationReferenceBuilder_ = new SingleFieldBuilderV3<
            AnnotationReference, AnnotationReference.Builder, AnnotationReferenceOrBuilder>(
                (AnnotationReference) entry_,
                getParentForChildren(),
                isClean());
        entry_ = null;
      }
      entryCase_ = 3;
      onChanged();
      return annotationReferenceBuilder_;
    }

    /**
     * Nested builder for field 4, created lazily.
     */
    private SingleFieldBuilderV3<
        EpochEvent, EpochEvent.Builder, EpochEventOrBuilder> epochEventBuilder_;
    /**
     * <code>.kafkajournal.EpochEvent epochEvent = 4;</code>
     * @return Whether the epochEvent field is set.
     */
    @java.lang.Override
    public boolean hasEpochEvent() {
      return entryCase_ == 4;
    }
    /**
     * <code>.kafkajournal.EpochEvent epochEvent = 4;</code>
     * @return The epochEvent.
     */
    @java.lang.Override
    public EpochEvent getEpochEvent() {
      // Chooses between entry_ and the nested builder for the epoch event.
      if (epochEventBuilder_ == null) {
        if (entryCase_ == 4) {
          return (EpochEvent) entry_;
        }
        return EpochEvent.getDefaultInstance();
      } else {
        if (entryCase_ == 4) {
          return epochEventBuilder_.getMessage();
        }
        return EpochEvent.getDefaultInstance();
      }
    }
    /**
     * <code>.kafkajournal.EpochEvent epochEvent = 4;</code>
     */
    public Builder setEpochEvent(EpochEvent value) {
      // A null value is rejected in plain mode; any other branch is replaced.
      if (epochEventBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        entry_ = value;
        onChanged();
      } else {
        epochEventBuilder_.setMessage(value);
      }
      entryCase_ = 4;
      return this;
    }
    /**
     * <code>.kafkajournal.EpochEvent epochEvent = 4;</code>
     */
    public Builder setEpochEvent(
        EpochEvent.Builder builderForValue) {
      if (epochEventBuilder_ == null) {
        // Builds the argument now, detaching later edits to it.
        entry_ = builderForValue.build();
        onChanged();
      } else {
        epochEventBuilder_.setMessage(builderForValue.build());
      }
      entryCase_ = 4;
      return this;
    }
    /**
     * <code>.kafkajournal.EpochEvent epochEvent = 4;</code>
     */
    public Builder mergeEpochEvent(EpochEvent value) {
      if (epochEventBuilder_ == null) {
        // Merges into a non-empty current event, otherwise replaces the value.
        if (entryCase_ == 4 &&
            entry_ != EpochEvent.getDefaultInstance()) {
          entry_ = EpochEvent.newBuilder((EpochEvent) entry_)
              .mergeFrom(value).buildPartial();
        } else {
          entry_ = value;
        }
        onChanged();
      } else {
        if (entryCase_ == 4) {
          epochEventBuilder_.mergeFrom(value);
        } else {
          epochEventBuilder_.setMessage(value);
        }
      }
      entryCase_ = 4;
      return this;
    }
    /**
     * <code>.kafkajournal.EpochEvent epochEvent = 4;</code>
     */
    public Builder clearEpochEvent() {
      // Only clears the case when field 4 is active; the nested builder is emptied regardless.
      if (epochEventBuilder_ == null) {
        if (entryCase_ == 4) {
          entryCase_ = 0;
          entry_ = null;
          onChanged();
        }
      } else {
        if (entryCase_ == 4) {
          entryCase_ = 0;
          entry_ = null;
        }
        epochEventBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.kafkajournal.EpochEvent epochEvent = 4;</code>
     */
    public EpochEvent.Builder getEpochEventBuilder() {
      // Activates field 4 and returns its mutable builder.
      return getEpochEventFieldBuilder().getBuilder();
    }
    /**
     * <code>.kafkajournal.EpochEvent epochEvent = 4;</code>
     */
    @java.lang.Override
    public EpochEventOrBuilder getEpochEventOrBuilder() {
      // Live view through the nested builder when present.
      if ((entryCase_ == 4) && (epochEventBuilder_ != null)) {
        return epochEventBuilder_.getMessageOrBuilder();
      } else {
        if (entryCase_ == 4) {
          return (EpochEvent) entry_;
        }
        return EpochEvent.getDefaultInstance();
      }
    }
    /**
     * <code>.kafkajournal.EpochEvent epochEvent = 4;</code>
     */
    private SingleFieldBuilderV3<
        EpochEvent, EpochEvent.Builder, EpochEventOrBuilder>
        getEpochEventFieldBuilder() {
      // Seeds the nested builder from the current event or an empty one, then clears entry_.
      if (epochEventBuilder_ == null) {
        if (!(entryCase_ == 4)) {
          entry_ = EpochEvent.getDefaultInstance();
        }
        epochEventBuilder_ = new SingleFieldBuilderV3<
            EpochEvent, EpochEvent.Builder, EpochEventOrBuilder>(
                (EpochEvent) entry_,
                getParentForChildren(),
                isClean());
        entry_ = null;
      }
      entryCase_ = 4;
      onChanged();
      return epochEventBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Delegates to the base builder; declared final so this behaviour cannot be changed in a
      // subclass.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Adds the given unknown fields to those already held, through the base builder.
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:kafkajournal.JournalEntry)
  }

  // @@protoc_insertion_point(class_scope:kafkajournal.JournalEntry)
  private static final JournalEntry DEFAULT_INSTANCE;
  static {
    // Shared empty message: getters return it for unset values, and newBuilder and toBuilder
    // compare against it by identity.
    DEFAULT_INSTANCE = new JournalEntry();
  }

  public static JournalEntry getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<JournalEntry>
      PARSER = new AbstractParser<JournalEntry>() {
    @Override
    public JournalEntry parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Each call parses into a fresh builder, so one PARSER instance can serve many parses.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Every failure is reported as InvalidProtocolBufferException carrying whatever was parsed
        // so far, so callers can inspect the partial entry.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException e) {
        throw e.asInvalidProtocolBufferException()
            .setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        // Plain read errors are wrapped the same way, with the partial message attached.
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // No initialization check happens here; parseFrom on the parser performs it after this
      // returns.
      return builder.buildPartial();
    }
  };

  public static Parser<JournalEntry> parser() {
    // Same static parser used by every parseFrom overload.
    return PARSER;
  }

  @Override
  public Parser<JournalEntry> getParserForType() {
    // Lets code that holds only a message instance obtain the parser for its type.
    return PARSER;
  }

  @Override
  public JournalEntry getDefaultInstanceForType() {
    // Same shared empty message as getDefaultInstance.
    return DEFAULT_INSTANCE;
  }

}
