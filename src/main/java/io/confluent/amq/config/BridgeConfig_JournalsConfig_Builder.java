/*
 * Assembles immutable JournalsConfig objects from a maximum message size, two durations
 * (readyTimeout, readyCheckInterval), one TopicConfig and two JournalConfig sections (bindings and
 * messages). The three scalar properties are tracked in an EnumSet of unset properties: setters
 * remove entries, getters and build() refuse while an entry remains, and buildPartial() skips that
 * check and yields a Partial whose getters throw only for the properties still unset. Each nested
 * section lives in an Object field holding null, a built value or a nested builder. It is switched
 * to a builder only when its *Builder() or mutate* method is called, and is built, or replaced by
 * an empty default, when the outer object is built. mergeFrom compares each scalar against a newly
 * constructed Builder, so values preset in that constructor act as defaults that merging does not
 * copy over, while from() reuses toBuilder() for objects made here.
 */
package io.confluent.amq.config;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;

import java.util.EnumSet;
import java.util.Objects;

/**
 * Holds the state and logic shared by BridgeConfig.JournalsConfig.Builder; every fluent method
 * casts this to that subclass so calls can be chained.
 */
abstract class BridgeConfig_JournalsConfig_Builder {
    /**
     * Objects made by this file (Value or Partial) rebuild themselves, so a Partial keeps its
     * unset set and yields a builder whose build() does not fail on it; any other implementation
     * is copied into a new Builder through mergeFrom, which calls all of its getters.
     */
    public static BridgeConfig.JournalsConfig.Builder from(
        BridgeConfig.JournalsConfig value) {
      if (value instanceof Rebuildable) {
        return ((Rebuildable) value).toBuilder();
      } else {
        return new BridgeConfig.JournalsConfig.Builder().mergeFrom(value);
      }
    }

    /**
     * One constant per scalar property that must be set explicitly; the nested sections are absent
     * because build() falls back to an empty config for them.
     */
    private enum Property {
      MAX_MESSAGE_SIZE("maxMessageSize"),
      READY_TIMEOUT("readyTimeout"),
      READY_CHECK_INTERVAL("readyCheckInterval");

      /**
       * Returns the camel-case name, so the message from build() reads like "Not set:
       * [maxMessageSize, readyTimeout]".
       */
      @Override
      public String toString() {
        return name;
      }

      private final String name;

      Property(String name) {
        this.name = name;
      }
    }

    /**
     * Only meaningful once MAX_MESSAGE_SIZE has left _unsetProperties; until then the raw field is
     * whatever the constructor or clear() left, 0 if nothing touched it.
     */
    private int maxMessageSize;

    /**
     * Holds null, an immutable TopicConfig, or a TopicConfig.Builder; typed Object so the same
     * slot can switch from value to builder without copying twice.
     */
    private Object topic = null;

    private java.time.Duration readyTimeout;

    private java.time.Duration readyCheckInterval;

    private Object bindings = null;

    private Object messages = null;

    /**
     * Starts with every property; setters remove entries, and clear() refills it from a fresh
     * builder rather than allOf, so constructor presets stay counted as set.
     */
    private final EnumSet<Property> _unsetProperties = EnumSet.allOf(Property.class);

    public BridgeConfig.JournalsConfig.Builder maxMessageSize(int maxMessageSize) {
      this.maxMessageSize = maxMessageSize;
      // Marking the property set is what lets build() and the getter succeed later.
      _unsetProperties.remove(Property.MAX_MESSAGE_SIZE);
      return (BridgeConfig.JournalsConfig.Builder) this;
    }

    public BridgeConfig.JournalsConfig.Builder mapMaxMessageSize(
        java.util.function.IntUnaryOperator mapper) {
      Objects.requireNonNull(mapper);
      // Reads through the checking getter, so mapping an unset size throws IllegalStateException;
      // with 1024 stored and mapper x -> x * 2, 2048 is stored.
      return maxMessageSize(mapper.applyAsInt(maxMessageSize()));
    }

    public int maxMessageSize() {
      // Throws IllegalStateException rather than returning the zero default, so callers cannot
      // mistake "never set" for 0.
      Preconditions.checkState(!_unsetProperties.contains(Property.MAX_MESSAGE_SIZE),
          "maxMessageSize not set");
      return maxMessageSize;
    }

    public BridgeConfig.JournalsConfig.Builder topic(BridgeConfig.TopicConfig topic) {
      Objects.requireNonNull(topic);
      // A stored value or an empty slot is simply replaced; when a nested builder is already live
      // it is cleared and refilled instead, so references handed out earlier by topicBuilder()
      // keep seeing the current topic.
      if (this.topic == null || this.topic instanceof BridgeConfig.TopicConfig) {
        this.topic = topic;
      } else {
        BridgeConfig.TopicConfig.Builder builder = (BridgeConfig.TopicConfig.Builder) this.topic;
        builder.clear();
        builder.mergeFrom(topic);
      }
      return (BridgeConfig.JournalsConfig.Builder) this;
    }

    public BridgeConfig.JournalsConfig.Builder topic(BridgeConfig.TopicConfig.Builder builder) {
      // The given builder is built immediately, so later changes to it do not reach this builder.
      return topic(builder.build());
    }

    public BridgeConfig.JournalsConfig.Builder mutateTopic(
        java.util.function.Consumer<BridgeConfig.TopicConfig.Builder> mutator) {
      // The mutator edits the live nested builder held in this object, so its changes take effect
      // without any reassignment.
      mutator.accept(topicBuilder());
      return (BridgeConfig.JournalsConfig.Builder) this;
    }

    /**
     * Converts lazily: an empty slot gets a new builder, a stored value is turned into a builder
     * via TopicConfig.Builder.from, and an existing builder is returned as is, so repeated calls
     * share one instance.
     */
    public BridgeConfig.TopicConfig.Builder topicBuilder() {
      if (this.topic == null) {
        this.topic = new BridgeConfig.TopicConfig.Builder();
      } else if (this.topic instanceof BridgeConfig.TopicConfig) {
        BridgeConfig.TopicConfig value = (BridgeConfig.TopicConfig) this.topic;
        this.topic = BridgeConfig.TopicConfig.Builder.from(value);
      }
      return (BridgeConfig.TopicConfig.Builder) this.topic;
    }

    public BridgeConfig.JournalsConfig.Builder readyTimeout(java.time.Duration readyTimeout) {
      // Null is rejected with NullPointerException before the property is marked set.
      this.readyTimeout = Objects.requireNonNull(readyTimeout);
      _unsetProperties.remove(Property.READY_TIMEOUT);
      return (BridgeConfig.JournalsConfig.Builder) this;
    }

    public BridgeConfig.JournalsConfig.Builder mapReadyTimeout(
        java.util.function.UnaryOperator<java.time.Duration> mapper) {
      Objects.requireNonNull(mapper);
      // Like the size mapper, this goes through the getter, so the property must already be set;
      // the mapper's result is null-checked by the setter.
      return readyTimeout(mapper.apply(readyTimeout()));
    }

    public java.time.Duration readyTimeout() {
      Preconditions.checkState(!_unsetProperties.contains(Property.READY_TIMEOUT),
          "readyTimeout not set");
      return readyTimeout;
    }

    public BridgeConfig.JournalsConfig.Builder readyCheckInterval(
        java.time.Duration readyCheckInterval) {
      // Same pattern as readyTimeout: null throws and the property stays unset.
      this.readyCheckInterval = Objects.requireNonNull(readyCheckInterval);
      _unsetProperties.remove(Property.READY_CHECK_INTERVAL);
      return (BridgeConfig.JournalsConfig.Builder) this;
    }

    public BridgeConfig.JournalsConfig.Builder mapReadyCheckInterval(
        java.util.function.UnaryOperator<java.time.Duration> mapper) {
      Objects.requireNonNull(mapper);
      return readyCheckInterval(mapper.apply(readyCheckInterval()));
    }

    public java.time.Duration readyCheckInterval() {
      Preconditions.checkState(!_unsetProperties.contains(Property.READY_CHECK_INTERVAL),
          "readyCheckInterval not set");
      return readyCheckInterval;
    }

    public BridgeConfig.JournalsConfig.Builder bindings(BridgeConfig.JournalConfig bindings) {
      Objects.requireNonNull(bindings);
      // Same replace-or-refill rule as topic(): an existing nested builder is cleared and merged
      // so outstanding references stay valid.
      if (this.bindings == null || this.bindings instanceof BridgeConfig.JournalConfig) {
        this.bindings = bindings;
      } else {
        BridgeConfig.JournalConfig.Builder builder = (BridgeConfig.JournalConfig.Builder) this.bindings;
        builder.clear();
        builder.mergeFrom(bindings);
      }
      return (BridgeConfig.JournalsConfig.Builder) this;
    }

    public BridgeConfig.JournalsConfig.Builder bindings(
        BridgeConfig.JournalConfig.Builder builder) {
      return bindings(builder.build());
    }

    public BridgeConfig.JournalsConfig.Builder mutateBindings(
        java.util.function.Consumer<BridgeConfig.JournalConfig.Builder> mutator) {
      mutator.accept(bindingsBuilder());
      return (BridgeConfig.JournalsConfig.Builder) this;
    }

    public BridgeConfig.JournalConfig.Builder bindingsBuilder() {
      if (this.bindings == null) {
        this.bindings = new BridgeConfig.JournalConfig.Builder();
      } else if (this.bindings instanceof BridgeConfig.JournalConfig) {
        BridgeConfig.JournalConfig value = (BridgeConfig.JournalConfig) this.bindings;
        // Unlike topicBuilder(), the stored value is copied into a new builder with mergeFrom
        // rather than a from() factory.
        this.bindings = new BridgeConfig.JournalConfig.Builder().mergeFrom(value);
      }
      return (BridgeConfig.JournalConfig.Builder) this.bindings;
    }

    public BridgeConfig.JournalsConfig.Builder messages(BridgeConfig.JournalConfig messages) {
      Objects.requireNonNull(messages);
      // Same replace-or-refill rule as bindings().
      if (this.messages == null || this.messages instanceof BridgeConfig.JournalConfig) {
        this.messages = messages;
      } else {
        BridgeConfig.JournalConfig.Builder builder = (BridgeConfig.JournalConfig.Builder) this.messages;
        builder.clear();
        builder.mergeFrom(messages);
      }
      return (BridgeConfig.JournalsConfig.Builder) this;
    }

    public BridgeConfig.JournalsConfig.Builder messages(
        BridgeConfig.JournalConfig.Builder builder) {
      return messages(builder.build());
    }

    public BridgeConfig.JournalsConfig.Builder mutateMessages(
        java.util.function.Consumer<BridgeConfig.JournalConfig.Builder> mutator) {
      mutator.accept(messagesBuilder());
      return (BridgeConfig.JournalsConfig.Builder) this;
    }

    public BridgeConfig.JournalConfig.Builder messagesBuilder() {
      if (this.messages == null) {
        this.messages = new BridgeConfig.JournalConfig.Builder();
      } else if (this.messages instanceof BridgeConfig.JournalConfig) {
        BridgeConfig.JournalConfig value = (BridgeConfig.JournalConfig) this.messages;
        // Copies the stored value into a new builder, which then replaces it in the slot, so later
        // mutations apply to the copy.
        this.messages = new BridgeConfig.JournalConfig.Builder().mergeFrom(value);
      }
      return (BridgeConfig.JournalConfig.Builder) this.messages;
    }

    /**
     * Copies a finished object into this builder. A scalar is copied when the fresh builder has no
     * default for it or when the incoming value differs from that default; if a fresh builder
     * preset readyTimeout to 30s and this builder holds 10s, merging an object with 30s keeps 10s.
     */
    public BridgeConfig.JournalsConfig.Builder mergeFrom(BridgeConfig.JournalsConfig value) {
      BridgeConfig_JournalsConfig_Builder defaults = new BridgeConfig.JournalsConfig.Builder();
      // value.maxMessageSize() is evaluated in either branch, so merging a Partial whose size is
      // unset throws UnsupportedOperationException here.
      if (defaults._unsetProperties.contains(Property.MAX_MESSAGE_SIZE)
          || value.maxMessageSize() != defaults.maxMessageSize()) {
        maxMessageSize(value.maxMessageSize());
      }
      // An empty slot adopts the incoming nested object by reference; otherwise the slot is turned
      // into a builder and the incoming section merged into it.
      if (this.topic == null) {
        this.topic = value.topic();
      } else {
        this.topicBuilder().mergeFrom(value.topic());
      }
      if (defaults._unsetProperties.contains(Property.READY_TIMEOUT)
          || !Objects.equals(value.readyTimeout(), defaults.readyTimeout())) {
        readyTimeout(value.readyTimeout());
      }
      if (defaults._unsetProperties.contains(Property.READY_CHECK_INTERVAL)
          || !Objects.equals(value.readyCheckInterval(), defaults.readyCheckInterval())) {
        readyCheckInterval(value.readyCheckInterval());
      }
      if (this.bindings == null) {
        this.bindings = value.bindings();
      } else {
        this.bindingsBuilder().mergeFrom(value.bindings());
      }
      if (this.messages == null) {
        this.messages = value.messages();
      } else {
        this.messagesBuilder().mergeFrom(value.messages());
      }
      return (BridgeConfig.JournalsConfig.Builder) this;
    }

    /**
     * Copies from another builder, taking only scalars that are marked set in the template and
     * that differ from a fresh builder's defaults, so unset template properties never overwrite
     * values here.
     */
    public BridgeConfig.JournalsConfig.Builder mergeFrom(
        BridgeConfig.JournalsConfig.Builder template) {
      // Upcast to access private members
      BridgeConfig_JournalsConfig_Builder base = template;
      BridgeConfig_JournalsConfig_Builder defaults = new BridgeConfig.JournalsConfig.Builder();
      if (!base._unsetProperties.contains(Property.MAX_MESSAGE_SIZE)
          && (defaults._unsetProperties.contains(Property.MAX_MESSAGE_SIZE)
          || template.maxMessageSize() != defaults.maxMessageSize())) {
        maxMessageSize(template.maxMessageSize());
      }
      // A template holding a built value is adopted or merged like mergeFrom(value); a template
      // holding a live builder is merged builder-to-builder, and base.topicBuilder() just returns
      // that builder without converting it.
      if (base.topic != null) {
        if (base.topic instanceof BridgeConfig.TopicConfig) {
          BridgeConfig.TopicConfig topicValue = (BridgeConfig.TopicConfig) base.topic;
          if (this.topic == null) {
            this.topic = topicValue;
          } else {
            this.topicBuilder().mergeFrom(topicValue);
          }
        } else {
          this.topicBuilder().mergeFrom(base.topicBuilder());
        }
      }
      // The set check comes first, so template.readyTimeout() is never called for an unset
      // property and cannot throw.
      if (!base._unsetProperties.contains(Property.READY_TIMEOUT)
          && (defaults._unsetProperties.contains(Property.READY_TIMEOUT)
          || !Objects.equals(template.readyTimeout(), defaults.readyTimeout()))) {
        readyTimeout(template.readyTimeout());
      }
      if (!base._unsetProperties.contains(Property.READY_CHECK_INTERVAL)
          && (defaults._unsetProperties.contains(Property.READY_CHECK_INTERVAL)
          || !Objects.equals(template.readyCheckInterval(), defaults.readyCheckInterval()))) {
        readyCheckInterval(template.readyCheckInterval());
      }
      // Same three-way handling as topic: skip when empty, adopt or merge a value, or merge a live
      // builder.
      if (base.bindings != null) {
        if (base.bindings instanceof BridgeConfig.JournalConfig) {
          BridgeConfig.JournalConfig bindingsValue = (BridgeConfig.JournalConfig) base.bindings;
          if (this.bindings == null) {
            this.bindings = bindingsValue;
          } else {
            this.bindingsBuilder().mergeFrom(bindingsValue);
          }
        } else {
          // this.bindingsBuilder() creates or converts this side's slot before merging, so the
          // result always ends up in a builder here.
          this.bindingsBuilder().mergeFrom(base.bindingsBuilder());
        }
      }
      if (base.messages != null) {
        if (base.messages instanceof BridgeConfig.JournalConfig) {
          BridgeConfig.JournalConfig messagesValue = (BridgeConfig.JournalConfig) base.messages;
          if (this.messages == null) {
            this.messages = messagesValue;
          } else {
            this.messagesBuilder().mergeFrom(messagesValue);
          }
        } else {
          this.messagesBuilder().mergeFrom(base.messagesBuilder());
        }
      }
      return (BridgeConfig.JournalsConfig.Builder) this;
    }

    /**
     * Returns the builder to the state of a new one: scalars and the unset set are copied from a
     * fresh builder.
     */
    public BridgeConfig.JournalsConfig.Builder clear() {
      BridgeConfig_JournalsConfig_Builder defaults = new BridgeConfig.JournalsConfig.Builder();
      maxMessageSize = defaults.maxMessageSize;
      // A live nested builder is cleared in place rather than dropped, so references obtained from
      // topicBuilder() stay attached; a stored value is discarded by nulling the slot.
      if (this.topic != null && !(this.topic instanceof BridgeConfig.TopicConfig)) {
        BridgeConfig.TopicConfig.Builder topicBuilder = (BridgeConfig.TopicConfig.Builder) this.topic;
        topicBuilder.clear();
      } else {
        this.topic = null;
      }
      readyTimeout = defaults.readyTimeout;
      readyCheckInterval = defaults.readyCheckInterval;
      // Same in-place clearing for bindings as for topic.
      if (this.bindings != null && !(this.bindings instanceof BridgeConfig.JournalConfig)) {
        BridgeConfig.JournalConfig.Builder bindingsBuilder = (BridgeConfig.JournalConfig.Builder) this.bindings;
        bindingsBuilder.clear();
      } else {
        this.bindings = null;
      }
      // Same in-place clearing for messages.
      if (this.messages != null && !(this.messages instanceof BridgeConfig.JournalConfig)) {
        BridgeConfig.JournalConfig.Builder messagesBuilder = (BridgeConfig.JournalConfig.Builder) this.messages;
        messagesBuilder.clear();
      } else {
        this.messages = null;
      }
      // Copies the fresh builder's set rather than adding all constants, so properties preset by
      // the constructor remain counted as set after clear().
      this._unsetProperties.clear();
      this._unsetProperties.addAll(defaults._unsetProperties);
      return (BridgeConfig.JournalsConfig.Builder) this;
    }

    /**
     * Fails with IllegalStateException listing every unset property, for example "Not set:
     * [readyCheckInterval]"; only when all three are set is a Value created.
     */
    public BridgeConfig.JournalsConfig build() {
      Preconditions.checkState(_unsetProperties.isEmpty(), "Not set: %s", _unsetProperties);
      return new Value(this);
    }

    @VisibleForTesting
    public BridgeConfig.JournalsConfig buildPartial() {
      return new Partial(this);
    }

    /**
     * Common base of Value and Partial so from() can recognise objects made here and ask them for
     * a builder directly.
     */
    private abstract static class Rebuildable implements BridgeConfig.JournalsConfig {
      public abstract BridgeConfig.JournalsConfig.Builder toBuilder();
    }

    /**
     * Complete, immutable result of build(); every scalar was set when it was constructed.
     */
    private static final class Value extends Rebuildable {
      private final int maxMessageSize;

      private final BridgeConfig.TopicConfig topic;

      private final java.time.Duration readyTimeout;

      private final java.time.Duration readyCheckInterval;

      private final BridgeConfig.JournalConfig bindings;

      private final BridgeConfig.JournalConfig messages;

      /**
       * Nested sections are resolved now: an empty slot becomes a newly built empty config, a
       * stored value is reused, and a live builder is built, so later builder changes do not reach
       * this object.
       */
      private Value(BridgeConfig_JournalsConfig_Builder builder) {
        this.maxMessageSize = builder.maxMessageSize;
        if (builder.topic == null) {
          this.topic = new BridgeConfig.TopicConfig.Builder().build();
        } else if (builder.topic instanceof BridgeConfig.TopicConfig) {
          this.topic = (BridgeConfig.TopicConfig) builder.topic;
        } else {
          BridgeConfig.TopicConfig.Builder topicBuilder = (BridgeConfig.TopicConfig.Builder) builder.topic;
          this.topic = topicBuilder.build();
        }
        this.readyTimeout = builder.readyTimeout;
        this.readyCheckInterval = builder.readyCheckInterval;
        if (builder.bindings == null) {
          this.bindings = new BridgeConfig.JournalConfig.Builder().build();
        } else if (builder.bindings instanceof BridgeConfig.JournalConfig) {
          this.bindings = (BridgeConfig.JournalConfig) builder.bindings;
        } else {
          BridgeConfig.JournalConfig.Builder bindingsBuilder = (BridgeConfig.JournalConfig.Builder) builder.bindings;
          this.bindings = bindingsBuilder.build();
        }
        if (builder.messages == null) {
          this.messages = new BridgeConfig.JournalConfig.Builder().build();
        } else if (builder.messages instanceof BridgeConfig.JournalConfig) {
          this.messages = (BridgeConfig.JournalConfig) builder.messages;
        } else {
          BridgeConfig.JournalConfig.Builder messagesBuilder = (BridgeConfig.JournalConfig.Builder) builder.messages;
          this.messages = messagesBuilder.build();
        }
      }

      @Override
      public int maxMessageSize() {
        return maxMessageSize;
      }

      @Override
      public BridgeConfig.TopicConfig topic() {
        return topic;
      }

      @Override
      public java.time.Duration readyTimeout() {
        return readyTimeout;
      }

      @Override
      public java.time.Duration readyCheckInterval() {
        return readyCheckInterval;
      }

      @Override
      public BridgeConfig.JournalConfig bindings() {
        return bindings;
      }

      @Override
      public BridgeConfig.JournalConfig messages() {
        return messages;
      }

      @Override
      public BridgeConfig.JournalsConfig.Builder toBuilder() {
        BridgeConfig_JournalsConfig_Builder builder = new BridgeConfig.JournalsConfig.Builder();
        builder.maxMessageSize = this.maxMessageSize;
        builder.topic = BridgeConfig.TopicConfig.Builder.from(this.topic);
        builder.readyTimeout = this.readyTimeout;
        builder.readyCheckInterval = this.readyCheckInterval;
        builder.bindings = new BridgeConfig.JournalConfig.Builder().mergeFrom(this.bindings);
        builder.messages = new BridgeConfig.JournalConfig.Builder().mergeFrom(this.messages);
        builder._unsetProperties.clear();
        return (BridgeConfig.JournalsConfig.Builder) builder;
      }

      @Override
      public boolean equals(Object obj) {
        // Only another Value can be equal; a Partial with identical fields is not, since the class
        // check fails.
        if (!(obj instanceof Value)) { return false; }
        Value other = (Value) obj;
        return maxMessageSize == other.maxMessageSize
            && Objects.equals(topic, other.topic)
            && Objects.equals(readyTimeout, other.readyTimeout)
            && Objects.equals(readyCheckInterval, other.readyCheckInterval)
            && Objects.equals(bindings, other.bindings)
            && Objects.equals(messages, other.messages);
      }

      @Override
      public int hashCode() {
        // Hashes the same six fields that equals compares, keeping the two consistent.
        return Objects.hash(maxMessageSize, topic, readyTimeout, readyCheckInterval, bindings, messages);
      }

      @Override
      public String toString() {
        return "JournalsConfig{" + "maxMessageSize=" + maxMessageSize + ", topic=" + topic
                            + ", readyTimeout=" + readyTimeout + ", readyCheckInterval=" + readyCheckInterval
                            + ", bindings=" + bindings + ", messages=" + messages + "}";
      }
    }

    /**
     * Result of buildPartial(): fields may be unset, and the set of unset properties is part of
     * its state and of its equality.
     */
    private static final class Partial extends Rebuildable {
      private final int maxMessageSize;

      private final BridgeConfig.TopicConfig topic;

      private final java.time.Duration readyTimeout;

      private final java.time.Duration readyCheckInterval;

      private final BridgeConfig.JournalConfig bindings;

      private final BridgeConfig.JournalConfig messages;

      private final EnumSet<Property> _unsetProperties;

      /**
       * Mirrors the Value constructor but builds nested builders with buildPartial(), so
       * incomplete nested sections do not throw either.
       */
      Partial(BridgeConfig_JournalsConfig_Builder builder) {
        this.maxMessageSize = builder.maxMessageSize;
        if (builder.topic == null) {
          this.topic = new BridgeConfig.TopicConfig.Builder().buildPartial();
        } else if (builder.topic instanceof BridgeConfig.TopicConfig) {
          this.topic = (BridgeConfig.TopicConfig) builder.topic;
        } else {
          BridgeConfig.TopicConfig.Builder topicBuilder = (BridgeConfig.TopicConfig.Builder) builder.topic;
          this.topic = topicBuilder.buildPartial();
        }
        this.readyTimeout = builder.readyTimeout;
        this.readyCheckInterval = builder.readyCheckInterval;
        if (builder.bindings == null) {
          this.bindings = new BridgeConfig.JournalConfig.Builder().buildPartial();
        } else if (builder.bindings instanceof BridgeConfig.JournalConfig) {
          this.bindings = (BridgeConfig.JournalConfig) builder.bindings;
        } else {
          BridgeConfig.JournalConfig.Builder bindingsBuilder = (BridgeConfig.JournalConfig.Builder) builder.bindings;
          this.bindings = bindingsBuilder.buildPartial();
        }
        if (builder.messages == null) {
          this.messages = new BridgeConfig.JournalConfig.Builder().buildPartial();
        } else if (builder.messages instanceof BridgeConfig.JournalConfig) {
          this.messages = (BridgeConfig.JournalConfig) builder.messages;
        } else {
          BridgeConfig.JournalConfig.Builder messagesBuilder = (BridgeConfig.JournalConfig.Builder) builder.messages;
          this.messages = messagesBuilder.buildPartial();
        }
        // Cloned so later changes to the source builder's set do not reach this object.
        this._unsetProperties = builder._unsetProperties.clone();
      }

      @Override
      public int maxMessageSize() {
        // Throws UnsupportedOperationException, whereas the builder's getter throws
        // IllegalStateException for the same condition.
        if (_unsetProperties.contains(Property.MAX_MESSAGE_SIZE)) {
          throw new UnsupportedOperationException("maxMessageSize not set");
        }
        return maxMessageSize;
      }

      @Override
      public BridgeConfig.TopicConfig topic() {
        return topic;
      }

      @Override
      public java.time.Duration readyTimeout() {
        // Same unset check as maxMessageSize().
        if (_unsetProperties.contains(Property.READY_TIMEOUT)) {
          throw new UnsupportedOperationException("readyTimeout not set");
        }
        return readyTimeout;
      }

      @Override
      public java.time.Duration readyCheckInterval() {
        // Same unset check as maxMessageSize().
        if (_unsetProperties.contains(Property.READY_CHECK_INTERVAL)) {
          throw new UnsupportedOperationException("readyCheckInterval not set");
        }
        return readyCheckInterval;
      }

      @Override
      public BridgeConfig.JournalConfig bindings() {
        return bindings;
      }

      @Override
      public BridgeConfig.JournalConfig messages() {
        return messages;
      }

      /**
       * Builder whose build() delegates to buildPartial(), so rebuilding a Partial via
       * toBuilder().build() yields another Partial instead of failing on unset properties.
       */
      static private class PartialBuilder extends BridgeConfig.JournalsConfig.Builder {
        @Override
        public BridgeConfig.JournalsConfig build() {
          return buildPartial();
        }
      }

      @Override
      public BridgeConfig.JournalsConfig.Builder toBuilder() {
        BridgeConfig_JournalsConfig_Builder builder = new PartialBuilder();
        builder.maxMessageSize = this.maxMessageSize;
        builder.topic = BridgeConfig.TopicConfig.Builder.from(this.topic);
        builder.readyTimeout = this.readyTimeout;
        builder.readyCheckInterval = this.readyCheckInterval;
        builder.bindings = new BridgeConfig.JournalConfig.Builder().mergeFrom(this.bindings);
        builder.messages = new BridgeConfig.JournalConfig.Builder().mergeFrom(this.messages);
        // Cleared and refilled with this object's unset set so the new builder reports exactly the
        // same missing properties.
        builder._unsetProperties.clear();
        builder._unsetProperties.addAll(this._unsetProperties);
        return (BridgeConfig.JournalsConfig.Builder) builder;
      }

      @Override
      public boolean equals(Object obj) {
        // Only a Partial can be equal, and the unset sets must also match, so two objects that
        // differ only in which properties were set are not equal.
        if (!(obj instanceof Partial)) { return false; }
        Partial other = (Partial) obj;
        return maxMessageSize == other.maxMessageSize
            && Objects.equals(topic, other.topic)
            && Objects.equals(readyTimeout, other.readyTimeout)
            && Objects.equals(readyCheckInterval, other.readyCheckInterval)
            && Objects.equals(bindings, other.bindings)
            && Objects.equals(messages, other.messages)
            && Objects.equals(_unsetProperties, other._unsetProperties);
      }

      @Override
      public int hashCode() {
        // Includes the unset set so the hash agrees with equals.
        return Objects.hash(maxMessageSize, topic, readyTimeout, readyCheckInterval, bindings, messages, _unsetProperties);
      }

      @Override
      public String toString() {
        // Prints only set scalars; with only readyTimeout set to five seconds the text starts
        // "partial JournalsConfig{topic=" and then includes ", readyTimeout=PT5S", followed by
        // bindings and messages.
        StringBuilder result = new StringBuilder("partial JournalsConfig{");
        // The size is printed with a trailing separator because topic is always printed next; the
        // later fields carry a leading one instead.
        if (!_unsetProperties.contains(Property.MAX_MESSAGE_SIZE)) {
          result.append("maxMessageSize=").append(maxMessageSize).append(", ");
        }
        result.append("topic=").append(topic);
        if (!_unsetProperties.contains(Property.READY_TIMEOUT)) {
          result.append(", readyTimeout=").append(readyTimeout);
        }
        if (!_unsetProperties.contains(Property.READY_CHECK_INTERVAL)) {
          result.append(", readyCheckInterval=").append(readyCheckInterval);
        }
        return result.append(", bindings=").append(bindings).append(", messages=").append(messages)
                     .append("}").toString();
      }
    }
}
