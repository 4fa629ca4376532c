/*
 * Gives JournalConfig values, which carry no properties, the usual builder operations. Merging and
 * clearing do nothing but return this builder cast to its JournalConfig.Builder subclass. build()
 * and buildPartial() return a fresh Value or a fresh Partial. Because equality goes by class
 * alone, any two built values are interchangeable, and so are any two partials.
 */
package io.confluent.amq.config;

import com.google.common.annotations.VisibleForTesting;

/**
 * Mutable state behind JournalConfig.Builder. JournalConfig has no properties, so nothing is
 * tracked: build() always succeeds, and every value it builds equals every other.
 */
abstract class BridgeConfig_JournalConfig_Builder {

  /**
   * Copy the values from the specified value into this builder.
   *
   * @return this {@code Builder} object
   */
  public BridgeConfig.JournalConfig.Builder mergeFrom(BridgeConfig.JournalConfig value) {
    // The cast only holds because JournalConfig.Builder is the subclass that extends this class.
    return (BridgeConfig.JournalConfig.Builder) this;
  }

  /**
   * A template builder has no state either, so merging from it leaves this builder as it was.
   */
  public BridgeConfig.JournalConfig.Builder mergeFrom(BridgeConfig.JournalConfig.Builder template) {
    return (BridgeConfig.JournalConfig.Builder) this;
  }

  /**
   * Resets the state of this builder.
   *
   * @return this {@code Builder} object
   */
  public BridgeConfig.JournalConfig.Builder clear() {
    return (BridgeConfig.JournalConfig.Builder) this;
  }

  /**
   * Returns a newly-created implementation of the enclosing type.
   *
   * @return a newly-created instance
   */
  public BridgeConfig.JournalConfig build() {
    return new Value();
  }

  /**
   * Returns an newly-created partial of the enclosing type.
   *
   * @return a newly-created instance
   */
  @VisibleForTesting
  public BridgeConfig.JournalConfig buildPartial() {
    return new Partial();
  }

  private static final class Value implements BridgeConfig.JournalConfig {

    @Override
    public boolean equals(Object obj) {
      // A Value never equals a Partial.
      return obj instanceof Value;
    }

    @Override
    public int hashCode() {
      // Every Value hashes to the same number, which fits equals treating all Values as equal.
      return Value.class.hashCode();
    }

    @Override
    public String toString() {
      return "JournalConfig{}";
    }
  }

  private static final class Partial implements BridgeConfig.JournalConfig {

    @Override
    public boolean equals(Object obj) {
      // Partials equal only other Partials, so a partial never equals a value from build().
      return obj instanceof Partial;
    }

    @Override
    public int hashCode() {
      return Partial.class.hashCode();
    }

    @Override
    public String toString() {
      return "partial JournalConfig{}";
    }
  }
}
