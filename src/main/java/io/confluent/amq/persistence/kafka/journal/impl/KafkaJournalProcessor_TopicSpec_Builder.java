package io.confluent.amq.persistence.kafka.journal.impl;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;

import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.IntUnaryOperator;
import java.util.function.UnaryOperator;

/**
 * Abstract base for the builder classes of {@link TopicSpec}.
 * <p>
 * Instances of {@code TopicSpec} can be constructed using the {@link TopicSpec.Builder} class.
 */
abstract class KafkaJournalProcessor_TopicSpec_Builder {
  // Static fields and methods
  // -------------------------


  /**
   * Returns a builder that incorporates the state of a {@code TopicSpec}.
   * @param value the {@code TopicSpec} from which to copy state
   */
  public static KafkaJournalProcessor.TopicSpec.Builder from(KafkaJournalProcessor.TopicSpec value) {
    // Rebuildable instances copy their fields directly. For a Partial this keeps its unset set,
    // and toBuilder hands back a PartialBuilder.
    if (value instanceof Rebuildable) {
      return ((Rebuildable) value).toBuilder();
    }
    // Any other TopicSpec implementation goes through mergeFrom, which calls every getter. Each of
    // them must return normally for the copy to succeed.
    return new KafkaJournalProcessor.TopicSpec.Builder().mergeFrom(value);
  }



  /**
   * toString gives the lowercase names used in the "Not set" message of build().
   */
  private enum Property {
    NAME("name"),
    PARTITIONS("partitions"),
    REPLICATION("replication"),
    ;
    private final String name;

    Property(String name) {
      this.name = name;
    }

    @Override
    public String toString() {
      return name;
    }
  }

  /**
   * Insertion order is kept, and ImmutableMap.copyOf preserves it in the built value's configs.
   */
  private final LinkedHashMap<String, String> configs = new LinkedHashMap<>();
  /**
   * Starts with every property and loses one per setter call. This is the only way to tell a
   * deliberately set 0 from an untouched int field; build() requires it to be empty.
   */
  private final EnumSet<Property> _unsetProperties = EnumSet.allOf(Property.class);
  private String name;
  private int partitions;
  private int replication;

  /**
   * Sets the value to be returned by {@link KafkaJournalProcessor.TopicSpec#name()}.
   * The name of the topic to add the processor

   * @param name new value
   * @return this {@code Builder} object
   * @throws NullPointerException if {@code name} is null
   */
  public KafkaJournalProcessor.TopicSpec.Builder name(String name) {
    this.name = Objects.requireNonNull(name);
    _unsetProperties.remove(Property.NAME);
    return (KafkaJournalProcessor.TopicSpec.Builder) this;
  }

  /**
   * Replaces the value to be returned by {@link KafkaJournalProcessor.TopicSpec#name()} by applying {@code mapper}
   * to it and using the result.
   *
   * @param mapper a function to be applied to the current value of {@link KafkaJournalProcessor.TopicSpec#name()}
   * @return this {@code Builder} object
   * @throws NullPointerException if {@code mapper} is null or the {@code mapper} function
   *     returns a null value.
   * @throws IllegalStateException if the value has not been set
   */
  public KafkaJournalProcessor.TopicSpec.Builder mapName(UnaryOperator<String> mapper) {
    Objects.requireNonNull(mapper);
    // name() throws IllegalStateException before the mapper runs if no name is set. A null result
    // from the mapper fails in name(String).
    return name(mapper.apply(name()));
  }

  /**
   * Returns the value to be returned by {@link KafkaJournalProcessor.TopicSpec#name()}.
   * @throws IllegalStateException if the value has not been set
   */
  public String name() {
    // Guarded because the field alone cannot show whether it was set.
    Preconditions.checkState(!_unsetProperties.contains(Property.NAME), "name not set");
    return name;
  }

  /**
   * Sets the value to be returned by {@link KafkaJournalProcessor.TopicSpec#partitions()}.
   * The number of topic partitions to create.

   * @param partitions new value
   * @return this {@code Builder} object
   */
  public KafkaJournalProcessor.TopicSpec.Builder partitions(int partitions) {
    // Any int is accepted here, including zero and negatives.
    this.partitions = partitions;
    _unsetProperties.remove(Property.PARTITIONS);
    return (KafkaJournalProcessor.TopicSpec.Builder) this;
  }

  /**
   * Replaces the value to be returned by {@link KafkaJournalProcessor.TopicSpec#partitions()} by applying {@code mapper}
   * to it and using the result.
   *
   * @param mapper a function to be applied to the current value of {@link KafkaJournalProcessor.TopicSpec#partitions()}
   * @return this {@code Builder} object
   * @throws NullPointerException if {@code mapper} is null
   * @throws IllegalStateException if the value has not been set
   */
  public KafkaJournalProcessor.TopicSpec.Builder mapPartitions(IntUnaryOperator mapper) {
    Objects.requireNonNull(mapper);
    // The mapper result is stored without any range check.
    return partitions(mapper.applyAsInt(partitions()));
  }

  /**
   * Returns the value to be returned by {@link KafkaJournalProcessor.TopicSpec#partitions()}.
   * @throws IllegalStateException if the value has not been set
   */
  public int partitions() {
    Preconditions.checkState(!_unsetProperties.contains(Property.PARTITIONS), "partitions not set");
    return partitions;
  }

  /**
   * Sets the value to be returned by {@link KafkaJournalProcessor.TopicSpec#replication()}.
   * The number of topic replicants to create.

   * @param replication new value
   * @return this {@code Builder} object
   */
  public KafkaJournalProcessor.TopicSpec.Builder replication(int replication) {
    // Any int is accepted here, including zero and negatives.
    this.replication = replication;
    _unsetProperties.remove(Property.REPLICATION);
    return (KafkaJournalProcessor.TopicSpec.Builder) this;
  }

  /**
   * Replaces the value to be returned by {@link KafkaJournalProcessor.TopicSpec#replication()} by applying {@code mapper}
   * to it and using the result.
   *
   * @param mapper a function to be applied to the current value of {@link KafkaJournalProcessor.TopicSpec#replication()}
   * @return this {@code Builder} object
   * @throws NullPointerException if {@code mapper} is null
   * @throws IllegalStateException if the value has not been set
   */
  public KafkaJournalProcessor.TopicSpec.Builder mapReplication(IntUnaryOperator mapper) {
    Objects.requireNonNull(mapper);
    return replication(mapper.applyAsInt(replication()));
  }

  /**
   * Returns the value to be returned by {@link KafkaJournalProcessor.TopicSpec#replication()}.
   * @throws IllegalStateException if the value has not been set
   */
  public int replication() {
    Preconditions.checkState(!_unsetProperties.contains(Property.REPLICATION), "replication not set");
    return replication;
  }

  /**
   * Adds an entry to {@link KafkaJournalProcessor.TopicSpec#configs()} map.
   * @param key the key in the configs map entry to add
   * @param value the value in the configs map entry to add

   * @return {@code this} builder for use in a chained invocation
   * @throws NullPointerException if {@code key} is null
   * @throws NullPointerException if {@code value} is null
   */
  public KafkaJournalProcessor.TopicSpec.Builder putConfigs(String key, String value) {
    Objects.requireNonNull(key);
    Objects.requireNonNull(value);
    // A repeated key replaces the value but keeps its original position in the insertion order.
    configs.put(key, value);
    return (KafkaJournalProcessor.TopicSpec.Builder) this;
  }

  /**
   * Adds all of the specified entries to {@link KafkaJournalProcessor.TopicSpec#configs()} map.
   *
   * @param map the entries that should be added to the configs map
   * @return {@code this} builder for use in a chained invocation
   * @throws NullPointerException if {@code map} is null, or if {@code map} contains null keys or values
   */
  public KafkaJournalProcessor.TopicSpec.Builder putAllConfigs(Map<? extends String, ? extends String> map) {
    // A null key or value throws partway through, and entries before it stay added.
    for (Map.Entry<? extends String, ? extends String> entry : map.entrySet()) {
      putConfigs(entry.getKey(), entry.getValue());
    }
    return (KafkaJournalProcessor.TopicSpec.Builder) this;
  }

  /**
   * Removes the entry for {@link KafkaJournalProcessor.TopicSpec#configs()} associeted with {@code key}.
   * If there is no such mapping, the map is not modified.
   * @param key the key in the configs map entry to remove
   * @return {@code this} builder for use in a chained invocation
   * @throws NullPointerException if {@code key} is null
   */
  public KafkaJournalProcessor.TopicSpec.Builder removeConfigs(String key) {
    Objects.requireNonNull(key);
    configs.remove(key);
    return (KafkaJournalProcessor.TopicSpec.Builder) this;
  }

  /**
   * Applies {@code mutator} to the value stored in {@link KafkaJournalProcessor.TopicSpec#configs()} map.
   */
  @SuppressWarnings("unchecked")
  public KafkaJournalProcessor.TopicSpec.Builder mutateConfigs(Consumer<? super Map<String, String>> mutator) {
    // The mutator gets the builder's own map, so its changes go straight into the next build.
    // Entries it adds do not pass through putConfigs.
    mutator.accept(configs);
    return (KafkaJournalProcessor.TopicSpec.Builder) this;
  }

  /**
   * Removes all elements from the value stored in {@link KafkaJournalProcessor.TopicSpec#configs()} map.
   */
  @SuppressWarnings("unchecked")
  public KafkaJournalProcessor.TopicSpec.Builder clearConfigs() {
    configs.clear();
    return (KafkaJournalProcessor.TopicSpec.Builder) this;
  }

  /**
   * Returns an unmodifiable view of the value to be returned by {@link KafkaJournalProcessor.TopicSpec#configs()}.
   */
  public Map<String, String> configs() {
    // A live view: later puts on this builder show up in a map returned earlier.
    return Collections.unmodifiableMap(configs);
  }

  /**
   * Copy values from {@code instance}. Not affected by attributes derived from other
   * attributes using derived property methods or by lifecycle methods such as
   * {@link Builder#build()}.
   *
   * @param value The instance from which to copy values
   * @return {@code this} builder for use in a chained invocation
   */
  public KafkaJournalProcessor.TopicSpec.Builder mergeFrom(KafkaJournalProcessor.TopicSpec value) {
    // A property is copied only when a fresh builder leaves it unset or holds a different value. A
    // value equal to the fresh builder's value is skipped, so this builder keeps whatever it
    // already had for it.
    KafkaJournalProcessor_TopicSpec_Builder defaults = new KafkaJournalProcessor.TopicSpec.Builder();
    if (defaults._unsetProperties.contains(Property.NAME)
        || !Objects.equals(value.name(), defaults.name())) {
      name(value.name());
    }
    if (defaults._unsetProperties.contains(Property.PARTITIONS)
        || value.partitions() != defaults.partitions()) {
      partitions(value.partitions());
    }
    if (defaults._unsetProperties.contains(Property.REPLICATION)
        || value.replication() != defaults.replication()) {
      replication(value.replication());
    }
    // Configs are added on top of the current entries, not substituted for them. Call
    // clearConfigs() first for a full replacement.
    putAllConfigs(value.configs());
    return (KafkaJournalProcessor.TopicSpec.Builder) this;
  }

  /**
   * Copy values from {@code template}. Not affected by attributes derived from other
   * attributes using derived property methods or by lifecycle methods such as
   * {@link Builder#build()}.
   *
   * @param template The instance from which to copy values
   * @return {@code this} builder for use in a chained invocation
   */
  public KafkaJournalProcessor.TopicSpec.Builder mergeFrom(KafkaJournalProcessor.TopicSpec.Builder template) {
    // Upcast to access private fields.
    KafkaJournalProcessor_TopicSpec_Builder base = template;
    KafkaJournalProcessor_TopicSpec_Builder defaults = new KafkaJournalProcessor.TopicSpec.Builder();
    // Properties unset in the template are skipped. Merging a partly filled builder never clears
    // values here, and never calls template getters that would throw IllegalStateException.
    if (!base._unsetProperties.contains(Property.NAME)
        && (defaults._unsetProperties.contains(Property.NAME)
        || !Objects.equals(template.name(), defaults.name()))) {
      name(template.name());
    }
    if (!base._unsetProperties.contains(Property.PARTITIONS)
        && (defaults._unsetProperties.contains(Property.PARTITIONS)
        || template.partitions() != defaults.partitions())) {
      partitions(template.partitions());
    }
    if (!base._unsetProperties.contains(Property.REPLICATION)
        && (defaults._unsetProperties.contains(Property.REPLICATION)
        || template.replication() != defaults.replication())) {
      replication(template.replication());
    }
    // Reads the template's map field directly; existing keys here are overwritten and other keys
    // are kept.
    putAllConfigs(base.configs);
    return (KafkaJournalProcessor.TopicSpec.Builder) this;
  }

  /**
   * Resets the state of this builder.
   *
   * @return {@code this} builder for use in a chained invocation
   */
  public KafkaJournalProcessor.TopicSpec.Builder clear() {
    // Restores exactly the state of a newly constructed Builder, including its unset set, rather
    // than marking everything unset.
    KafkaJournalProcessor_TopicSpec_Builder defaults = new KafkaJournalProcessor.TopicSpec.Builder();
    name = defaults.name;
    partitions = defaults.partitions;
    replication = defaults.replication;
    configs.clear();
    _unsetProperties.clear();
    _unsetProperties.addAll(defaults._unsetProperties);
    return (KafkaJournalProcessor.TopicSpec.Builder) this;
  }

  /**
   * Builds a new {@link TopicSpec}.
   * @return An immutable instance of TopicSpec
   * @throws IllegalStateException if any required attributes are missing
   */
  public KafkaJournalProcessor.TopicSpec build() {
    // The message lists the missing properties by their lowercase names. With only name set, it
    // reads "Not set: [partitions, replication]".
    Preconditions.checkState(_unsetProperties.isEmpty(), "Not set: %s", _unsetProperties);
    return new Value(this);
  }

  /**
   * Builds a new partial {@link TopicSpec}. A partial instance represents a projection of the value and
   * doesn't guarantee that all attributes are initialized.
   * @return a partial immutable value type with unset properties backed by the builder
   * @see #build
   */
  @VisibleForTesting
  public KafkaJournalProcessor.TopicSpec buildPartial() {
    // Never checks the unset set, so it succeeds on an empty builder.
    return new Partial(this);
  }

  private abstract static class Rebuildable
      implements KafkaJournalProcessor.TopicSpec {
    public abstract KafkaJournalProcessor.TopicSpec.Builder toBuilder();
  }

  private static final class Value
      extends Rebuildable {
    private final String name;
    private final int partitions;
    private final int replication;
    private final ImmutableMap<String, String> configs;

    private Value(KafkaJournalProcessor_TopicSpec_Builder builder) {
      this.name = builder.name;
      this.partitions = builder.partitions;
      this.replication = builder.replication;
      // Copied so later builder changes do not reach this value.
      this.configs = ImmutableMap.copyOf(builder.configs);
    }

    @Override
    public String name() {
      return name;
    }

    @Override
    public int partitions() {
      return partitions;
    }

    @Override
    public int replication() {
      return replication;
    }

    @Override
    public Map<String, String> configs() {
      return configs;
    }

    @Override
    public KafkaJournalProcessor.TopicSpec.Builder toBuilder() {
      KafkaJournalProcessor_TopicSpec_Builder builder = new KafkaJournalProcessor.TopicSpec.Builder();
      builder.name = this.name;
      builder.partitions = this.partitions;
      builder.replication = this.replication;
      builder.configs.putAll(this.configs);
      // A Value only comes from a fully set builder, so nothing is marked unset.
      builder._unsetProperties.clear();
      return (KafkaJournalProcessor.TopicSpec.Builder) builder;
    }

    @Override
    public boolean equals(Object obj) {
      // A Value never equals a Partial, even with identical fields.
      if (!(obj instanceof Value)) {
        return false;
      }
      Value other = (Value) obj;
      return Objects.equals(this.name, other.name)
          && this.partitions == other.partitions
          && this.replication == other.replication
          && Objects.equals(this.configs, other.configs);
    }

    @Override
    public int hashCode() {
      return Objects.hash(
          this.name,
          this.partitions,
          this.replication,
          this.configs);
    }

    @Override
    public String toString() {
      return "TopicSpec"
          + "{"
          + "name=" + name
          + ", partitions=" + partitions
          + ", replication=" + replication
          + ", configs=" + configs
          + "}";
    }
  }

  private static final class Partial
      extends Rebuildable {
    private final String name;
    private final int partitions;
    private final int replication;
    private final ImmutableMap<String, String> configs;

    private final EnumSet<Property> _unsetProperties;

    Partial(KafkaJournalProcessor_TopicSpec_Builder builder) {
      this.name = builder.name;
      this.partitions = builder.partitions;
      this.replication = builder.replication;
      this.configs = ImmutableMap.copyOf(builder.configs);
      // Cloned so later changes to the builder's unset set do not alter this partial.
      this._unsetProperties = builder._unsetProperties.clone();
    }

    @Override
    public String name() {
      if (_unsetProperties.contains(Property.NAME)) {
        // Partial getters throw UnsupportedOperationException, whereas the builder getters throw
        // IllegalStateException.
        throw new UnsupportedOperationException("name not set");
      }
      return name;
    }

    @Override
    public int partitions() {
      if (_unsetProperties.contains(Property.PARTITIONS)) {
        throw new UnsupportedOperationException("partitions not set");
      }
      return partitions;
    }

    @Override
    public int replication() {
      if (_unsetProperties.contains(Property.REPLICATION)) {
        throw new UnsupportedOperationException("replication not set");
      }
      return replication;
    }

    @Override
    public Map<String, String> configs() {
      return configs;
    }

    /**
     * Its build() returns buildPartial(), so a builder obtained from a partial value never
     * enforces the required properties.
     */
    private static class PartialBuilder extends KafkaJournalProcessor.TopicSpec.Builder {
      @Override
      public KafkaJournalProcessor.TopicSpec build() {
        return buildPartial();
      }
    }

    @Override
    public KafkaJournalProcessor.TopicSpec.Builder toBuilder() {
      KafkaJournalProcessor_TopicSpec_Builder builder = new PartialBuilder();
      builder.name = this.name;
      builder.partitions = this.partitions;
      builder.replication = this.replication;
      builder.configs.putAll(this.configs);
      builder._unsetProperties.clear();
      // Carries over exactly the unset set of this partial, so the new builder reports the same
      // missing properties.
      builder._unsetProperties.addAll(this._unsetProperties);
      return (KafkaJournalProcessor.TopicSpec.Builder) builder;
    }

    @Override
    public boolean equals(Object obj) {
      if (!(obj instanceof Partial)) {
        return false;
      }
      Partial other = (Partial) obj;
      // The unset set is compared too. Two partials with equal fields differ if different
      // properties were left unset.
      return Objects.equals(this.name, other.name)
          && this.partitions == other.partitions
          && this.replication == other.replication
          && Objects.equals(this.configs, other.configs)
          && Objects.equals(this._unsetProperties, other._unsetProperties);
    }

    @Override
    public int hashCode() {
      return Objects.hash(
          this.name,
          this.partitions,
          this.replication,
          this.configs,
          this._unsetProperties);
    }

    @Override
    public String toString() {
      // Unset properties are omitted. With only name "t" set, this prints "partial
      // TopicSpec{name=t, configs={}}".
      StringBuilder result = new StringBuilder("partial TopicSpec{");
      if (!_unsetProperties.contains(Property.NAME)) {
        result.append("name=").append(name).append(", ");
      }
      if (!_unsetProperties.contains(Property.PARTITIONS)) {
        result.append("partitions=").append(partitions).append(", ");
      }
      if (!_unsetProperties.contains(Property.REPLICATION)) {
        result.append("replication=").append(replication).append(", ");
      }
      return result.append("configs=").append(configs).append("}")
          .toString();
    }
  }
}
