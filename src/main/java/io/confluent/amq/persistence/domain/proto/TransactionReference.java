/*
 * Defines the TransactionReference protobuf message, which holds a 64-bit transaction id (field 1)
 * and an ordered list of JournalEntryKey references (field 2), along with its Builder and a static
 * PARSER. The static parseFrom methods hand bytes to PARSER, which fills a fresh Builder through
 * mergeFrom(CodedInputStream, ...) and then calls buildPartial to hand the list and id to a new
 * message. Inside the Builder the list lives either in a plain java.util.List or, once a
 * nested-builder accessor is called, in a RepeatedFieldBuilderV3, and every list method branches
 * on which one is active. Bit 0x1 of the Builder's bitField0_ records that txId was assigned, and
 * bit 0x2 records that the builder owns a mutable copy of the list. Built messages are not changed
 * afterwards, which is why their size and hash are computed once and cached.
 */
package io.confluent.amq.persistence.domain.proto;

public final class TransactionReference extends
    com.google.protobuf.GeneratedMessageV3 implements
    TransactionReferenceOrBuilder {
private static final long serialVersionUID = 0L;
  // Use TransactionReference.newBuilder() to construct.
  private TransactionReference(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    // Used only by buildPartial; the fields are still at their Java defaults here and are filled
    // in afterwards by buildPartialRepeatedFields and buildPartial0.
    super(builder);
  }
  /**
   * Backs DEFAULT_INSTANCE and newInstance, giving txId 0 and a shared immutable empty list, so an
   * empty message needs no allocation per instance.
   */
  private TransactionReference() {
    entryReferences_ = java.util.Collections.emptyList();
  }

  /**
   * Lets the protobuf runtime obtain a blank message of this type without going through a Builder.
   */
  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected java.lang.Object newInstance(
      UnusedPrivateParameter unused) {
    return new TransactionReference();
  }

  /**
   * The schema descriptor for kafkajournal.TransactionReference comes from JournalRecordProto, and
   * equals and hashCode mix it in.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return io.confluent.amq.persistence.domain.proto.JournalRecordProto.internal_static_kafkajournal_TransactionReference_descriptor;
  }

  /**
   * Binds the descriptor's fields to this class's and Builder's accessors for reflection-based
   * access; ensureFieldAccessorsInitialized does that binding on first use.
   */
  @java.lang.Override
  protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return io.confluent.amq.persistence.domain.proto.JournalRecordProto.internal_static_kafkajournal_TransactionReference_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            io.confluent.amq.persistence.domain.proto.TransactionReference.class, io.confluent.amq.persistence.domain.proto.TransactionReference.Builder.class);
  }

  /**
   * On the wire, field 1 is a varint, so its tag is (1 << 3) | 0 = 8, the value matched in the
   * Builder's parse loop.
   */
  public static final int TXID_FIELD_NUMBER = 1;
  /**
   * 0 is both the default and the "absent" value: writeTo skips it, and a reader that never sees
   * field 1 also ends up with 0.
   */
  private long txId_ = 0L;
  /**
   * <code>int64 txId = 1;</code>
   * @return The txId.
   */
  @java.lang.Override
  public long getTxId() {
    return txId_;
  }

  /**
   * Field 2 is length-delimited, so its tag is (2 << 3) | 2 = 18, the value matched in the parse
   * loop.
   */
  public static final int ENTRYREFERENCES_FIELD_NUMBER = 2;
  /**
   * Holds the references in wire order; the builder hands over a list that it will copy before
   * mutating again, so the getters below return this field directly.
   */
  @SuppressWarnings("serial")
  private java.util.List<io.confluent.amq.persistence.domain.proto.JournalEntryKey> entryReferences_;
  /**
   * <code>repeated .kafkajournal.JournalEntryKey entryReferences = 2;</code>
   */
  @java.lang.Override
  public java.util.List<io.confluent.amq.persistence.domain.proto.JournalEntryKey> getEntryReferencesList() {
    // Returns the stored list object itself rather than a copy, so two calls on the same message
    // return the same instance.
    return entryReferences_;
  }
  /**
   * <code>repeated .kafkajournal.JournalEntryKey entryReferences = 2;</code>
   */
  @java.lang.Override
  public java.util.List<? extends io.confluent.amq.persistence.domain.proto.JournalEntryKeyOrBuilder> 
      getEntryReferencesOrBuilderList() {
    // The same list serves as the OrBuilder view, since each JournalEntryKey is also a
    // JournalEntryKeyOrBuilder.
    return entryReferences_;
  }
  /**
   * <code>repeated .kafkajournal.JournalEntryKey entryReferences = 2;</code>
   */
  @java.lang.Override
  public int getEntryReferencesCount() {
    return entryReferences_.size();
  }
  /**
   * <code>repeated .kafkajournal.JournalEntryKey entryReferences = 2;</code>
   */
  @java.lang.Override
  public io.confluent.amq.persistence.domain.proto.JournalEntryKey getEntryReferences(int index) {
    // Follows List.get semantics, so an index outside 0..count-1 raises IndexOutOfBoundsException.
    return entryReferences_.get(index);
  }
  /**
   * <code>repeated .kafkajournal.JournalEntryKey entryReferences = 2;</code>
   */
  @java.lang.Override
  public io.confluent.amq.persistence.domain.proto.JournalEntryKeyOrBuilder getEntryReferencesOrBuilder(
      int index) {
    return entryReferences_.get(index);
  }

  /**
   * Caches the initialization check: -1 means not yet computed, 1 means initialized, 0 means not
   * initialized.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // The message declares no required fields, so nothing can fail; the result is stored as 1 and
    // every call returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes field 1, then each field-2 element, then any unknown fields, in that order;
   * getSerializedSize must follow the same rules.
   */
  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Zero is omitted. For example, txId 0 emits no bytes, while txId 5 emits tag byte 8 followed
    // by varint byte 5.
    if (txId_ != 0L) {
      output.writeInt64(1, txId_);
    }
    // Each element becomes its own tag-18 record with a length prefix, in list order; an empty
    // list writes nothing.
    for (int i = 0; i < entryReferences_.size(); i++) {
      output.writeMessage(2, entryReferences_.get(i));
    }
    // Fields this schema does not know about, kept from parsing, are written back out, so a
    // parse-and-write round trip keeps them.
    getUnknownFields().writeTo(output);
  }

  /**
   * memoizedSize holds -1 until the first call; the cached value stays valid because a built
   * message's fields do not change.
   */
  @java.lang.Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Uses the same non-zero test as writeTo so the size matches the bytes written; for txId 5
    // this adds 1 tag byte plus 1 value byte, 2 in total.
    if (txId_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(1, txId_);
    }
    // computeMessageSize counts the tag, the length varint and the element's own serialized bytes.
    for (int i = 0; i < entryReferences_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, entryReferences_.get(i));
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Compares two TransactionReference objects field by field; identity short-circuits to true.
   */
  @java.lang.Override
  public boolean equals(final java.lang.Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof io.confluent.amq.persistence.domain.proto.TransactionReference)) {
      // For any other object, the superclass's generic message comparison decides.
      return super.equals(obj);
    }
    io.confluent.amq.persistence.domain.proto.TransactionReference other = (io.confluent.amq.persistence.domain.proto.TransactionReference) obj;

    if (getTxId()
        != other.getTxId()) return false;
    // List equality is element by element, so the same keys in a different order make the messages
    // unequal.
    if (!getEntryReferencesList()
        .equals(other.getEntryReferencesList())) return false;
    // Unknown fields take part too, so two messages that differ only in unrecognised data are not
    // equal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  /**
   * memoizedHashCode uses 0 for "not computed", so a hash that happens to come out as 0 is
   * recomputed on every call.
   */
  @java.lang.Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Mixes the descriptor, each field number and each field value with distinct multipliers, so
    // equal field values under different fields hash differently.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + TXID_FIELD_NUMBER;
    // txId is always mixed in, even when it is 0, whereas the list below only contributes when it
    // is non-empty; both rules agree with equals.
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getTxId());
    // Skipping an empty list keeps the hash of a message without references independent of which
    // empty list instance it holds.
    if (getEntryReferencesCount() > 0) {
      hash = (37 * hash) + ENTRYREFERENCES_FIELD_NUMBER;
      hash = (53 * hash) + getEntryReferencesList().hashCode();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * The byte-based parseFrom overloads delegate to PARSER and raise InvalidProtocolBufferException
   * on malformed input; the registry variants pass an extension registry through.
   */
  public static io.confluent.amq.persistence.domain.proto.TransactionReference parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static io.confluent.amq.persistence.domain.proto.TransactionReference parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static io.confluent.amq.persistence.domain.proto.TransactionReference parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static io.confluent.amq.persistence.domain.proto.TransactionReference parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static io.confluent.amq.persistence.domain.proto.TransactionReference parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static io.confluent.amq.persistence.domain.proto.TransactionReference parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream-based parsing goes through parseWithIOException so that read failures surface as plain
   * IOException rather than wrapped protobuf exceptions.
   */
  public static io.confluent.amq.persistence.domain.proto.TransactionReference parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static io.confluent.amq.persistence.domain.proto.TransactionReference parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * The delimited form first reads a varint length and then exactly that many bytes, so several
   * messages can be read one after another from one stream.
   */
  public static io.confluent.amq.persistence.domain.proto.TransactionReference parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static io.confluent.amq.persistence.domain.proto.TransactionReference parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Accepts an already-positioned CodedInputStream, letting callers read this message out of a
   * larger stream.
   */
  public static io.confluent.amq.persistence.domain.proto.TransactionReference parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static io.confluent.amq.persistence.domain.proto.TransactionReference parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * toBuilder on the default instance takes its fast path, so this yields an empty Builder with no
   * merge.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Starts empty and merges the prototype in, so only a non-zero txId and any references are
   * copied over.
   */
  public static Builder newBuilder(io.confluent.amq.persistence.domain.proto.TransactionReference prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Builder toBuilder() {
    // The default instance has nothing to merge, so the mergeFrom call is skipped; any other
    // message has its fields merged into a new Builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * A builder created with a parent reports its changes through onChanged to the enclosing builder
   * that owns it as a nested field.
   */
  @java.lang.Override
  protected Builder newBuilderForType(
      com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code kafkajournal.TransactionReference}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      io.confluent.amq.persistence.domain.proto.TransactionReferenceOrBuilder {
    /**
     * The Builder uses the same descriptor as the message it builds, so reflection on either one
     * sees identical fields.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return io.confluent.amq.persistence.domain.proto.JournalRecordProto.internal_static_kafkajournal_TransactionReference_descriptor;
    }

    @java.lang.Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return io.confluent.amq.persistence.domain.proto.JournalRecordProto.internal_static_kafkajournal_TransactionReference_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              io.confluent.amq.persistence.domain.proto.TransactionReference.class, io.confluent.amq.persistence.domain.proto.TransactionReference.Builder.class);
    }

    // Construct using io.confluent.amq.persistence.domain.proto.TransactionReference.newBuilder()
    private Builder() {

    }

    /**
     * Used by newBuilderForType(parent); the parent is stored so that edits here mark the
     * enclosing builder as changed.
     */
    private Builder(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      super(parent);

    }
    /**
     * Returns the builder to its empty state. If a field builder exists, it is kept and emptied
     * and entryReferences_ is set to null, because while the field builder exists the elements are
     * held there.
     */
    @java.lang.Override
    public Builder clear() {
      super.clear();
      bitField0_ = 0;
      txId_ = 0L;
      if (entryReferencesBuilder_ == null) {
        entryReferences_ = java.util.Collections.emptyList();
      } else {
        entryReferences_ = null;
        entryReferencesBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000002);
      return this;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return io.confluent.amq.persistence.domain.proto.JournalRecordProto.internal_static_kafkajournal_TransactionReference_descriptor;
    }

    @java.lang.Override
    public io.confluent.amq.persistence.domain.proto.TransactionReference getDefaultInstanceForType() {
      return io.confluent.amq.persistence.domain.proto.TransactionReference.getDefaultInstance();
    }

    /**
     * Because isInitialized on this type returns true in every case, the exception branch is not
     * taken here and build behaves like buildPartial.
     */
    @java.lang.Override
    public io.confluent.amq.persistence.domain.proto.TransactionReference build() {
      io.confluent.amq.persistence.domain.proto.TransactionReference result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public io.confluent.amq.persistence.domain.proto.TransactionReference buildPartial() {
      // The constructor only hands over builder-level state; the field values are copied into
      // result by the next two calls.
      io.confluent.amq.persistence.domain.proto.TransactionReference result = new io.confluent.amq.persistence.domain.proto.TransactionReference(this);
      // The list is handed over first, and that step clears bit 0x2, so the check that follows
      // reflects only whether txId was assigned.
      buildPartialRepeatedFields(result);
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    /**
     * Transfers the list to result. A mutable ArrayList owned by the builder (bit 0x2) is wrapped
     * as unmodifiable and the bit cleared, so message and builder share it and the next builder
     * edit copies it first. Example: add a and b, build, then add c;
     * ensureEntryReferencesIsMutable copies first, so the built message still holds [a, b].
     */
    private void buildPartialRepeatedFields(io.confluent.amq.persistence.domain.proto.TransactionReference result) {
      if (entryReferencesBuilder_ == null) {
        if (((bitField0_ & 0x00000002) != 0)) {
          entryReferences_ = java.util.Collections.unmodifiableList(entryReferences_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.entryReferences_ = entryReferences_;
      } else {
        // In field-builder mode the elements live in RepeatedFieldBuilderV3, and its build()
        // produces the list of built JournalEntryKey messages.
        result.entryReferences_ = entryReferencesBuilder_.build();
      }
    }

    /**
     * txId is copied only when bit 0x1 is set; otherwise result keeps the 0 it was constructed
     * with.
     */
    private void buildPartial0(io.confluent.amq.persistence.domain.proto.TransactionReference result) {
      int from_bitField0_ = bitField0_;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.txId_ = txId_;
      }
    }

    /**
     * A TransactionReference takes the typed merge path below; any other Message is merged by the
     * superclass through descriptors.
     */
    @java.lang.Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      if (other instanceof io.confluent.amq.persistence.domain.proto.TransactionReference) {
        return mergeFrom((io.confluent.amq.persistence.domain.proto.TransactionReference)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Merge rules: txId is overwritten only by a non-zero value, because 0 cannot be told apart
     * from "unset"; references are appended after the existing ones.
     */
    public Builder mergeFrom(io.confluent.amq.persistence.domain.proto.TransactionReference other) {
      // Merging the shared empty instance returns early and does not call onChanged.
      if (other == io.confluent.amq.persistence.domain.proto.TransactionReference.getDefaultInstance()) return this;
      if (other.getTxId() != 0L) {
        setTxId(other.getTxId());
      }
      if (entryReferencesBuilder_ == null) {
        if (!other.entryReferences_.isEmpty()) {
          // When this list is empty, the other message's list is adopted without copying; clearing
          // bit 0x2 makes any later edit copy it first, so the other message is left unchanged.
          if (entryReferences_.isEmpty()) {
            entryReferences_ = other.entryReferences_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            // Otherwise the list is copied if needed and the other's elements appended in order;
            // for example, [a] merged with [b, c] becomes [a, b, c].
            ensureEntryReferencesIsMutable();
            entryReferences_.addAll(other.entryReferences_);
          }
          onChanged();
        }
      } else {
        if (!other.entryReferences_.isEmpty()) {
          // An empty field builder is discarded in favour of adopting the other list directly. A
          // new field builder is created straight away only when the runtime flag
          // alwaysUseFieldBuilders is set.
          if (entryReferencesBuilder_.isEmpty()) {
            entryReferencesBuilder_.dispose();
            entryReferencesBuilder_ = null;
            entryReferences_ = other.entryReferences_;
            bitField0_ = (bitField0_ & ~0x00000002);
            entryReferencesBuilder_ =
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getEntryReferencesFieldBuilder() : null;
          } else {
            entryReferencesBuilder_.addAllMessages(other.entryReferences_);
          }
        }
      }
      // Unknown fields from the other message are merged in as well, so they survive into the next
      // build.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    /**
     * No required fields exist, so a builder counts as complete in any state.
     */
    @java.lang.Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Reads tag/value pairs until the input ends or an end-group tag appears; repeated occurrences
     * of field 2 append, and a repeated field 1 keeps the last value.
     */
    @java.lang.Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // A null registry is rejected before any input is consumed.
      if (extensionRegistry == null) {
        throw new java.lang.NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at the end of the input, which ends the loop.
            case 0:
              done = true;
              break;
            // Tag 8 is field 1. The set bit means buildPartial0 copies the value, even when the
            // value read is 0.
            case 8: {
              txId_ = input.readInt64();
              bitField0_ |= 0x00000001;
              break;
            } // case 8
            // Tag 18 is one length-delimited JournalEntryKey; it is parsed with that type's parser
            // and appended in whichever storage mode is active.
            case 18: {
              io.confluent.amq.persistence.domain.proto.JournalEntryKey m =
                  input.readMessage(
                      io.confluent.amq.persistence.domain.proto.JournalEntryKey.parser(),
                      extensionRegistry);
              if (entryReferencesBuilder_ == null) {
                ensureEntryReferencesIsMutable();
                entryReferences_.add(m);
              } else {
                entryReferencesBuilder_.addMessage(m);
              }
              break;
            } // case 18
            // Unrecognised tags are kept as unknown fields; a false return from parseUnknownField
            // means an end-group tag was read, which stops the loop.
            default: {
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // unwrapIOException rethrows an underlying IOException directly when the protobuf
        // exception is wrapping one.
        throw e.unwrapIOException();
      } finally {
        // Runs even when parsing fails, so a parent builder still learns that fields read before
        // the error were changed.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Bit 0x1 means txId was assigned; bit 0x2 means entryReferences_ is a mutable list this
     * builder owns and may edit in place.
     */
    private int bitField0_;

    /**
     * Builder-side copy of field 1; buildPartial0 transfers it only when bit 0x1 is set.
     */
    private long txId_ ;
    /**
     * <code>int64 txId = 1;</code>
     * @return The txId.
     */
    @java.lang.Override
    public long getTxId() {
      return txId_;
    }
    /**
     * <code>int64 txId = 1;</code>
     * @param value The txId to set.
     * @return This builder for chaining.
     */
    public Builder setTxId(long value) {

      // The bit is set even for 0; the built message then reads 0 as it would without the call.
      txId_ = value;
      bitField0_ |= 0x00000001;
      // Notifies the parent builder, if any, that this nested value changed.
      onChanged();
      return this;
    }
    /**
     * <code>int64 txId = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearTxId() {
      // Clearing the bit and restoring 0 makes the next build leave txId at its default.
      bitField0_ = (bitField0_ & ~0x00000001);
      txId_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Starts as the shared immutable empty list with bit 0x2 clear, so the first edit triggers a
     * copy instead of mutating the shared list.
     */
    private java.util.List<io.confluent.amq.persistence.domain.proto.JournalEntryKey> entryReferences_ =
      java.util.Collections.emptyList();
    /**
     * Copy-on-write: a list that is shared, adopted or immutable is copied into a new ArrayList
     * before its first edit, and bit 0x2 records ownership of the copy.
     */
    private void ensureEntryReferencesIsMutable() {
      if (!((bitField0_ & 0x00000002) != 0)) {
        entryReferences_ = new java.util.ArrayList<io.confluent.amq.persistence.domain.proto.JournalEntryKey>(entryReferences_);
        bitField0_ |= 0x00000002;
       }
    }

    /**
     * Null until a nested-builder accessor is called; from then on it holds the elements,
     * entryReferences_ is null, and every list method must use this path.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        io.confluent.amq.persistence.domain.proto.JournalEntryKey, io.confluent.amq.persistence.domain.proto.JournalEntryKey.Builder, io.confluent.amq.persistence.domain.proto.JournalEntryKeyOrBuilder> entryReferencesBuilder_;

    /**
     * <code>repeated .kafkajournal.JournalEntryKey entryReferences = 2;</code>
     */
    public java.util.List<io.confluent.amq.persistence.domain.proto.JournalEntryKey> getEntryReferencesList() {
      // In list mode an unmodifiable view is returned, so callers cannot bypass copy-on-write by
      // editing the list directly.
      if (entryReferencesBuilder_ == null) {
        return java.util.Collections.unmodifiableList(entryReferences_);
      } else {
        return entryReferencesBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .kafkajournal.JournalEntryKey entryReferences = 2;</code>
     */
    public int getEntryReferencesCount() {
      if (entryReferencesBuilder_ == null) {
        return entryReferences_.size();
      } else {
        return entryReferencesBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .kafkajournal.JournalEntryKey entryReferences = 2;</code>
     */
    public io.confluent.amq.persistence.domain.proto.JournalEntryKey getEntryReferences(int index) {
      if (entryReferencesBuilder_ == null) {
        return entryReferences_.get(index);
      } else {
        return entryReferencesBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .kafkajournal.JournalEntryKey entryReferences = 2;</code>
     */
    public Builder setEntryReferences(
        int index, io.confluent.amq.persistence.domain.proto.JournalEntryKey value) {
      if (entryReferencesBuilder_ == null) {
        // In list mode a null element is rejected here, before the list is copied or changed.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureEntryReferencesIsMutable();
        entryReferences_.set(index, value);
        onChanged();
      } else {
        entryReferencesBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .kafkajournal.JournalEntryKey entryReferences = 2;</code>
     */
    public Builder setEntryReferences(
        int index, io.confluent.amq.persistence.domain.proto.JournalEntryKey.Builder builderForValue) {
      if (entryReferencesBuilder_ == null) {
        ensureEntryReferencesIsMutable();
        // builderForValue is built at this point, so later edits to that builder do not reach the
        // stored element.
        entryReferences_.set(index, builderForValue.build());
        onChanged();
      } else {
        entryReferencesBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .kafkajournal.JournalEntryKey entryReferences = 2;</code>
     */
    public Builder addEntryReferences(io.confluent.amq.persistence.domain.proto.JournalEntryKey value) {
      if (entryReferencesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureEntryReferencesIsMutable();
        entryReferences_.add(value);
        onChanged();
      } else {
        entryReferencesBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .kafkajournal.JournalEntryKey entryReferences = 2;</code>
     */
    public Builder addEntryReferences(
        int index, io.confluent.amq.persistence.domain.proto.JournalEntryKey value) {
      if (entryReferencesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureEntryReferencesIsMutable();
        entryReferences_.add(index, value);
        onChanged();
      } else {
        entryReferencesBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .kafkajournal.JournalEntryKey entryReferences = 2;</code>
     */
    public Builder addEntryReferences(
        io.confluent.amq.persistence.domain.proto.JournalEntryKey.Builder builderForValue) {
      if (entryReferencesBuilder_ == null) {
        ensureEntryReferencesIsMutable();
        entryReferences_.add(builderForValue.build());
        onChanged();
      } else {
        entryReferencesBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .kafkajournal.JournalEntryKey entryReferences = 2;</code>
     */
    public Builder addEntryReferences(
        int index, io.confluent.amq.persistence.domain.proto.JournalEntryKey.Builder builderForValue) {
      if (entryReferencesBuilder_ == null) {
        ensureEntryReferencesIsMutable();
        entryReferences_.add(index, builderForValue.build());
        onChanged();
      } else {
        entryReferencesBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .kafkajournal.JournalEntryKey entryReferences = 2;</code>
     */
    public Builder addAllEntryReferences(
        java.lang.Iterable<? extends io.confluent.amq.persistence.domain.proto.JournalEntryKey> values) {
      if (entryReferencesBuilder_ == null) {
        ensureEntryReferencesIsMutable();
        // Appends the values in iteration order to the list, which has just been made mutable.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, entryReferences_);
        onChanged();
      } else {
        entryReferencesBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .kafkajournal.JournalEntryKey entryReferences = 2;</code>
     */
    public Builder clearEntryReferences() {
      if (entryReferencesBuilder_ == null) {
        // Switches back to the shared empty list and drops ownership, so a later add allocates a
        // new ArrayList.
        entryReferences_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
      } else {
        entryReferencesBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .kafkajournal.JournalEntryKey entryReferences = 2;</code>
     */
    public Builder removeEntryReferences(int index) {
      if (entryReferencesBuilder_ == null) {
        ensureEntryReferencesIsMutable();
        // Later elements shift down one place; the index must be within 0..count-1.
        entryReferences_.remove(index);
        onChanged();
      } else {
        entryReferencesBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .kafkajournal.JournalEntryKey entryReferences = 2;</code>
     */
    public io.confluent.amq.persistence.domain.proto.JournalEntryKey.Builder getEntryReferencesBuilder(
        int index) {
      // Forces field-builder mode, then returns an editable builder for the element; its edits
      // show up in the next build.
      return getEntryReferencesFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .kafkajournal.JournalEntryKey entryReferences = 2;</code>
     */
    public io.confluent.amq.persistence.domain.proto.JournalEntryKeyOrBuilder getEntryReferencesOrBuilder(
        int index) {
      if (entryReferencesBuilder_ == null) {
        return entryReferences_.get(index);  } else {
        return entryReferencesBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .kafkajournal.JournalEntryKey entryReferences = 2;</code>
     */
    public java.util.List<? extends io.confluent.amq.persistence.domain.proto.JournalEntryKeyOrBuilder> 
         getEntryReferencesOrBuilderList() {
      // In field-builder mode the view reflects elements that are still being edited.
      if (entryReferencesBuilder_ != null) {
        return entryReferencesBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(entryReferences_);
      }
    }
    /**
     * <code>repeated .kafkajournal.JournalEntryKey entryReferences = 2;</code>
     */
    public io.confluent.amq.persistence.domain.proto.JournalEntryKey.Builder addEntryReferencesBuilder() {
      // Appends a default JournalEntryKey and returns its builder for the caller to fill in.
      return getEntryReferencesFieldBuilder().addBuilder(
          io.confluent.amq.persistence.domain.proto.JournalEntryKey.getDefaultInstance());
    }
    /**
     * <code>repeated .kafkajournal.JournalEntryKey entryReferences = 2;</code>
     */
    public io.confluent.amq.persistence.domain.proto.JournalEntryKey.Builder addEntryReferencesBuilder(
        int index) {
      return getEntryReferencesFieldBuilder().addBuilder(
          index, io.confluent.amq.persistence.domain.proto.JournalEntryKey.getDefaultInstance());
    }
    /**
     * <code>repeated .kafkajournal.JournalEntryKey entryReferences = 2;</code>
     */
    public java.util.List<io.confluent.amq.persistence.domain.proto.JournalEntryKey.Builder> 
         getEntryReferencesBuilderList() {
      return getEntryReferencesFieldBuilder().getBuilderList();
    }
    /**
     * Lazily switches storage modes by handing the current list to a new RepeatedFieldBuilderV3,
     * together with whether that list may be mutated in place, the parent to notify and the
     * current clean state.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        io.confluent.amq.persistence.domain.proto.JournalEntryKey, io.confluent.amq.persistence.domain.proto.JournalEntryKey.Builder, io.confluent.amq.persistence.domain.proto.JournalEntryKeyOrBuilder> 
        getEntryReferencesFieldBuilder() {
      if (entryReferencesBuilder_ == null) {
        entryReferencesBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            io.confluent.amq.persistence.domain.proto.JournalEntryKey, io.confluent.amq.persistence.domain.proto.JournalEntryKey.Builder, io.confluent.amq.persistence.domain.proto.JournalEntryKeyOrBuilder>(
                entryReferences_,
                ((bitField0_ & 0x00000002) != 0),
                getParentForChildren(),
                isClean());
        // Nulling the plain list makes a stale copy unusable; from here on the field builder holds
        // the data.
        entryReferences_ = null;
      }
      return entryReferencesBuilder_;
    }
    /**
     * Overridden to return Builder, so chained calls keep this builder's type.
     */
    @java.lang.Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * The shared empty message, with txId 0 and no references; newBuilder and the merge shortcut
   * both compare against this exact instance.
   */
  private static final io.confluent.amq.persistence.domain.proto.TransactionReference DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new io.confluent.amq.persistence.domain.proto.TransactionReference();
  }

  public static io.confluent.amq.persistence.domain.proto.TransactionReference getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Parses by filling a fresh Builder. On any failure, the partially read message is attached to
   * the thrown InvalidProtocolBufferException, so callers can inspect what was decoded.
   */
  private static final com.google.protobuf.Parser<TransactionReference>
      PARSER = new com.google.protobuf.AbstractParser<TransactionReference>() {
    @java.lang.Override
    public TransactionReference parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Protobuf errors are rethrown as they are, with the partial message attached.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (com.google.protobuf.UninitializedMessageException e) {
        // Missing required data is converted into InvalidProtocolBufferException so that callers
        // deal with a single exception type.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (java.io.IOException e) {
        // Other I/O failures are wrapped the same way, each carrying the partial message.
        throw new com.google.protobuf.InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // Returns via buildPartial rather than build; this type has no required fields, so the two
      // give the same result.
      return builder.buildPartial();
    }
  };

  /**
   * Exposes the same PARSER that nested messages and the static parseFrom methods use.
   */
  public static com.google.protobuf.Parser<TransactionReference> parser() {
    return PARSER;
  }

  @java.lang.Override
  public com.google.protobuf.Parser<TransactionReference> getParserForType() {
    return PARSER;
  }

  /**
   * Returns the shared empty message, the same instance as getDefaultInstance.
   */
  @java.lang.Override
  public io.confluent.amq.persistence.domain.proto.TransactionReference getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
