package io.confluent.amq.config;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;

import io.confluent.amq.config.BridgeConfig.TopicConfig;

import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.IntUnaryOperator;
import java.util.function.UnaryOperator;

import javax.annotation.Nullable;

/**
 * Mutable state behind TopicConfig.Builder. name is optional and untracked; replication and
 * partitions are required, and build() refuses to run until both have been set at least once.
 */
abstract class BridgeConfig_TopicConfig_Builder {

  /**
   * A value built here is copied field by field, unset flags included, so a partial value yields a
   * builder that still knows which properties are missing. Any other implementation goes through
   * mergeFrom, which reads every getter.
   */
  public static TopicConfig.Builder from(TopicConfig value) {
    if (value instanceof Rebuildable) {
      return ((Rebuildable) value).toBuilder();
    } else {
      return
          new TopicConfig.Builder()
              .mergeFrom(value);
    }
  }

  /**
   * These lower-case names appear in messages: with neither property set, build() reports "Not
   * set: [replication, partitions]", in declaration order because EnumSet iterates that way.
   */
  private enum Property {
    REPLICATION("replication"),
    PARTITIONS("partitions")
    ;

    private final String name;

    Property(String name) {
      this.name = name;
    }

    @Override
    public String toString() {
      return this.name;
    }
  }

  private String name = null;
  private int replication;
  private int partitions;
  /**
   * LinkedHashMap keeps insertion order, which carries over to the map a built value returns.
   */
  private final LinkedHashMap<String, Object> options = new LinkedHashMap<>();
  /**
   * Starts holding every required property and setters remove entries; only clear() or a copy from
   * a partial adds them back. Until set, replication and partitions hold 0, and the getters refuse
   * to return that placeholder.
   */
  private final EnumSet<Property> _unsetProperties = EnumSet.allOf(Property.class);

  /**
   * Sets the value to be returned by {@link TopicConfig#name()}.
   *
   * @return this {@code Builder} object
   */
  public TopicConfig.Builder name(String name) {
    this.name = Objects.requireNonNull(name);
    return (TopicConfig.Builder) this;
  }

  /**
   * Sets the value to be returned by {@link TopicConfig#name()}.
   *
   * @return this {@code Builder} object
   */
  public TopicConfig.Builder name(Optional<? extends String> name) {
    if (name.isPresent()) {
      return name(name.get());
    } else {
      return clearName();
    }
  }

  /**
   * Sets the value to be returned by {@link TopicConfig#name()}.
   *
   * @return this {@code Builder} object
   */
  public TopicConfig.Builder nullableName(@Nullable String name) {
    if (name != null) {
      return name(name);
    } else {
      return clearName();
    }
  }

  /**
   * Replaces the value to be returned by {@link TopicConfig#name()}
   * with the result of the mapping operation applied to it, if present.
   * If there is no value, or the mapper returns null, the value is cleared.
   *
   * @param mapper the function to apply to the old value of the attribute, not null
   * @return this {@code Builder} object
   * @throws NullPointerException if the specified mapper is null
   */
  public TopicConfig.Builder mapName(UnaryOperator<String> mapper) {
    // Optional.map yields empty when the mapper returns null, so a null result clears the name;
    // the mapper is not called when no name is set.
    return name(name().map(mapper));
  }

  /**
   * Clears the value to be returned by {@link TopicConfig#name()}.
   *
   * @return this {@code Builder} object
   */
  public TopicConfig.Builder clearName() {
        name = null;
    return (TopicConfig.Builder) this;
  }

  /**
   * Returns the optional value of {@link TopicConfig#name()} as an optional.
   * @return an optional attribute of this {@code Builder} object
   */
  public Optional<String> name() {
    return Optional.ofNullable(name);
  }

  /**
   * Sets the value to be returned by {@link TopicConfig#replication()}.
   *
   * @return this {@code Builder} object
   */
  public TopicConfig.Builder replication(int replication) {
    this.replication = replication;
    _unsetProperties.remove(Property.REPLICATION);
    return (TopicConfig.Builder) this;
  }

  /**
   * Replaces the attribute to be returned by {@link TopicConfig#replication()}
   * with the result of the mapping operation applied to it.
   *
   * @param mapper the operation to apply to the current attribute value, not null
   * @return this {@code Builder} object
   * @throws NullPointerException if the specified mapping function is null
   * @throws IllegalStateException if the current attribute is not set
   */
  public TopicConfig.Builder mapReplication(IntUnaryOperator mapper) {
    Objects.requireNonNull(mapper);
    // replication() is evaluated before the mapper runs, so an unset value fails with
    // IllegalStateException and the mapper never sees the placeholder 0.
    return replication(mapper.applyAsInt(replication()));
  }

  /**
   * Returns the value to be returned by {@link TopicConfig#replication()}.
   * @return the attribute value
   */
  public int replication() {
    Preconditions.checkState(!_unsetProperties.contains(Property.REPLICATION), "replication not set");
    return replication;
  }

  /**
   * Sets the value to be returned by {@link TopicConfig#partitions()}.
   *
   * @return this {@code Builder} object
   */
  public TopicConfig.Builder partitions(int partitions) {
    this.partitions = partitions;
    _unsetProperties.remove(Property.PARTITIONS);
    return (TopicConfig.Builder) this;
  }

  /**
   * Replaces the attribute to be returned by {@link TopicConfig#partitions()}
   * with the result of the mapping operation applied to it.
   *
   * @param mapper the operation to apply to the current attribute value, not null
   * @return this {@code Builder} object
   * @throws NullPointerException if the specified mapping function is null
   * @throws IllegalStateException if the current attribute is not set
   */
  public TopicConfig.Builder mapPartitions(IntUnaryOperator mapper) {
    Objects.requireNonNull(mapper);
    return partitions(mapper.applyAsInt(partitions()));
  }

  /**
   * Returns the value to be returned by {@link TopicConfig#partitions()}.
   * @return the attribute value
   */
  public int partitions() {
    Preconditions.checkState(!_unsetProperties.contains(Property.PARTITIONS), "partitions not set");
    return partitions;
  }

  /**
   * Associates the specified value with this key.
   *
   * @param key key with which the specified value is to be associated
   * @param value value to be associated with the specified key
   * @return this {@code Builder} object
   * @throws NullPointerException if the specified key or value is null
   */
  public TopicConfig.Builder putOptions(String key, Object value) {
    Objects.requireNonNull(key);
    Objects.requireNonNull(value);
    this.options.put(key, value);
    return (TopicConfig.Builder) this;
  }

  /**
   * Inserts all entries from the specified map into this map.
   *
   * @param map the map whose entries are to be associated with this map
   * @return this {@code Builder} object
   * @throws NullPointerException if the specified map contains null keys or values,
   *     or if {@code map} is null
   */
  public TopicConfig.Builder putAllOptions(Map<? extends String, ? extends Object> map) {
    // Entries go through putOptions one at a time, so a null key or value throws after earlier
    // entries have already been added; duplicate keys overwrite.
    map.forEach(this::putOptions);
    return (TopicConfig.Builder) this;
  }

  /**
   * Removes any mapping for the specified key.
   *
   * @param key key for which any mapping should be removed
   * @return this {@code Builder} object
   * @throws NullPointerException if the specified key is null
   */
  public TopicConfig.Builder removeOptions(String key) {
    Objects.requireNonNull(key);
    this.options.remove(key);
    return (TopicConfig.Builder) this;
  }

  /**
   * Mutates the collection backing the value to be returned by
   * {@link TopicConfig#options()}.
   * The {@code mutator} code block receives a mutable map which receives mutations in place.
   *
   * @param mutator a consumer which receives a mutable map
   * @return this {@code Builder} object
   * @throws NullPointerException if the specified consumer is null
   */
  public TopicConfig.Builder mutateOptions(Consumer<? super Map<String, Object>> mutator) {
    // The mutator gets the live map, so entries added here skip the null checks in putOptions; a
    // null key or value then makes ImmutableMap.copyOf fail in build() or buildPartial().
    mutator.accept(this.options);
    return (TopicConfig.Builder) this;
  }

  /**
   * Removes all of the mappings from this map. The
   * map will be empty after this call returns.
   *
   * @return this {@code Builder} object
   */
  public TopicConfig.Builder clearOptions() {
    this.options.clear();
    return (TopicConfig.Builder) this;
  }

  /**
   * Returns an unmodifiable view of the collection for the attribute
   * to be returned by {@link TopicConfig#options()}.
   * @return the attribute value
   */
  public Map<String, Object> options() {
    // A read-only view, not a copy: it reflects later changes made through this builder.
    return Collections.unmodifiableMap(this.options);
  }

  /**
   * Copy the values from the specified value into this builder.
   *
   * @return this {@code Builder} object
   */
  public TopicConfig.Builder mergeFrom(TopicConfig value) {
    // An absent name is skipped, so merging never clears a name already in this builder.
    value.name().ifPresent(this::name);
    // A fresh builder supplies the defaults. A property is copied unless the fresh builder already
    // holds an equal value; in that case this builder keeps whatever it currently has.
    BridgeConfig_TopicConfig_Builder defaults = new BridgeConfig.TopicConfig.Builder();
    // For a partial with replication unset, value.replication() throws
    // UnsupportedOperationException, and by then the name has already been copied.
    if (defaults._unsetProperties.contains(Property.REPLICATION) || 
        value.replication() != defaults.replication()) {
      replication(value.replication());
    }
    if (defaults._unsetProperties.contains(Property.PARTITIONS) || 
        value.partitions() != defaults.partitions()) {
      partitions(value.partitions());
    }
    // Options merge key by key: keys only in this builder stay, keys in both take the entry from
    // value.
    putAllOptions(value.options());
    return (TopicConfig.Builder) this;
  }

  public TopicConfig.Builder mergeFrom(TopicConfig.Builder template) {
    // Upcast to access private fields.
    BridgeConfig_TopicConfig_Builder base = template;
    template.name().ifPresent(this::name);
    BridgeConfig_TopicConfig_Builder defaults = new BridgeConfig.TopicConfig.Builder();
    // Properties the template has not set are skipped, which also keeps template.replication()
    // from throwing IllegalStateException.
    if (!base._unsetProperties.contains(Property.REPLICATION) &&
        (defaults._unsetProperties.contains(Property.REPLICATION) ||
            template.replication() != defaults.replication())) {
      replication(template.replication());
    }
    if (!base._unsetProperties.contains(Property.PARTITIONS) &&
        (defaults._unsetProperties.contains(Property.PARTITIONS) ||
            template.partitions() != defaults.partitions())) {
      partitions(template.partitions());
    }
    // Reads the template's backing map rather than its read-only view; shared keys are overwritten
    // and the rest kept.
    putAllOptions(base.options);
    return (TopicConfig.Builder) this;
  }

  /**
   * Resets the state of this builder.
   *
   * @return this {@code Builder} object
   */
  public TopicConfig.Builder clear() {
    // Values come from a fresh builder, so after a reset this builder matches a newly constructed
    // one, unset flags included.
    BridgeConfig_TopicConfig_Builder defaults = new BridgeConfig.TopicConfig.Builder();
    this.name = defaults.name;
    this.replication = defaults.replication;
    this.partitions = defaults.partitions;
    this.options.clear();
    _unsetProperties.clear();
    _unsetProperties.addAll(defaults._unsetProperties);
    return (TopicConfig.Builder) this;
  }

  /**
   * Returns a newly-created implementation of the enclosing type.
   *
   * @return a newly-created instance
   * @throws IllegalStateException if any attribute has not been set
   */
  public TopicConfig build() {
    // With only replication set, this fails with "Not set: [partitions]".
    Preconditions.checkState(_unsetProperties.isEmpty(), "Not set: %s", _unsetProperties);
    return new Value(this);
  }

  /**
   * Returns an newly-created partial of the enclosing type. The {@code build()}
   * method will not check for unset attributes.
   *
   * @return a newly-created instance
   */
  @VisibleForTesting
  public TopicConfig buildPartial() {
    // No required-property check; getters of the result throw for whatever was unset at this
    // moment.
    return new Partial(this);
  }

  /**
   * Common base so from() can rebuild either kind of value without losing its state.
   */
  private abstract static class Rebuildable implements TopicConfig {
    public abstract TopicConfig.Builder toBuilder();
  }

  private static final class Value extends Rebuildable {
    private final String name;
    private final int replication;
    private final int partitions;
    private final ImmutableMap<String, Object> options;

    private Value(BridgeConfig_TopicConfig_Builder builder) {
      this.name = builder.name;
      this.replication = builder.replication;
      this.partitions = builder.partitions;
      // An immutable copy detaches the value from later builder changes and keeps the insertion
      // order.
      this.options = ImmutableMap.copyOf(builder.options);
    }

    @Override
    public Optional<String> name() {
      return Optional.ofNullable(name);
    }

    @Override
    public int replication() {
      return replication;
    }

    @Override
    public int partitions() {
      return partitions;
    }

    @Override
    public Map<String, Object> options() {
      return options;
    }

    /**
     * Returns a modifiable {@code TopicConfig.Builder}
     * initialized with this class value as the template.
     *
     * @return a modifiable builder
     */
    @Override
    public TopicConfig.Builder toBuilder() {
      BridgeConfig_TopicConfig_Builder builder = new BridgeConfig.TopicConfig.Builder();
      builder.name = name;
      builder.replication = replication;
      builder.partitions = partitions;
      builder.options.putAll(options);
      // A Value only comes from build(), which requires every property set, so the new builder
      // starts with none unset.
      builder._unsetProperties.clear();
      return (TopicConfig.Builder) builder;
    }

    @Override
    public boolean equals(Object obj) {
      // A Value never equals a Partial, even with identical fields; hashCode uses the same fields
      // as equals.
      if (!(obj instanceof Value)) {
        return false;
      }
      Value other = (Value) obj;
      return Objects.equals(this.name, other.name)
          && this.replication == other.replication
          && this.partitions == other.partitions
          && Objects.equals(this.options, other.options);
    }

    @Override
    public int hashCode() {
      return Objects.hash(name, replication, partitions, options);
    }

    @Override
    public String toString() {
      // name is left out when absent, e.g. TopicConfig{replication=3, partitions=6, options={}}.
      StringBuilder result = new StringBuilder("TopicConfig{");
      if (name != null) {
        result.append("name=").append(name).append(", ");
      }
      result.append("replication=").append(replication);
      result.append(", partitions=").append(partitions);
      result.append(", options=").append(options);
      return result.append("}").toString();
    }
  }

  private static final class Partial extends Rebuildable {
    private final String name;
    private final int replication;
    private final int partitions;
    private final ImmutableMap<String, Object> options;
    private final EnumSet<Property> _unsetProperties;

    Partial(BridgeConfig_TopicConfig_Builder builder) {
      this.name = builder.name;
      this.replication = builder.replication;
      this.partitions = builder.partitions;
      this.options = ImmutableMap.copyOf(builder.options);
      // Cloned so later changes to the builder's unset set do not alter this partial.
      this._unsetProperties = builder._unsetProperties.clone();
    }

    @Override
    public Optional<String> name() {
      return Optional.ofNullable(name);
    }

    @Override
    public int replication() {
      // Throws UnsupportedOperationException, not the IllegalStateException the builder getters
      // use.
      if (_unsetProperties.contains(Property.REPLICATION)) {
        throw new UnsupportedOperationException("replication not set");
      }
      return replication;
    }

    @Override
    public int partitions() {
      if (_unsetProperties.contains(Property.PARTITIONS)) {
        throw new UnsupportedOperationException("partitions not set");
      }
      return partitions;
    }

    @Override
    public Map<String, Object> options() {
      return options;
    }

    /**
     * A builder rebuilt from a partial keeps producing partials: build() here skips the
     * required-property check.
     */
    private static class PartialBuilder extends TopicConfig.Builder {

      @Override
      public TopicConfig build() {
        return this.buildPartial();
      }
    }

    /**
     * Returns a modifiable {@code TopicConfig.Builder}
     * initialized with the set attributes of this class value as the template.
     *
     * @return a modifiable builder
     */
    @Override
    public TopicConfig.Builder toBuilder() {
      BridgeConfig_TopicConfig_Builder builder = new PartialBuilder();
      builder.name = name;
      builder.replication = replication;
      builder.partitions = partitions;
      builder.options.putAll(options);
      builder._unsetProperties.clear();
      // Carries the missing-property set over so the rebuilt builder still reports what was never
      // set.
      builder._unsetProperties.addAll(_unsetProperties);
      return (TopicConfig.Builder) builder;
    }

    @Override
    public boolean equals(Object obj) {
      if (!(obj instanceof Partial)) {
        return false;
      }
      Partial other = (Partial) obj;
      // Includes the unset set, so a partial with replication unset (held as 0) differs from one
      // with replication set to 0.
      return Objects.equals(this.name, other.name)
          && this.replication == other.replication
          && this.partitions == other.partitions
          && Objects.equals(this.options, other.options)
          && Objects.equals(this._unsetProperties, other._unsetProperties);
    }

    @Override
    public int hashCode() {
      return Objects.hash(name, replication, partitions, options, _unsetProperties);
    }

    @Override
    public String toString() {
      StringBuilder result = new StringBuilder("partial TopicConfig{");
      if (name != null) {
        result.append("name=").append(name).append(", ");
      }
      // Unset properties are omitted rather than printed as 0, e.g. partial
      // TopicConfig{partitions=6, options={}}.
      if (!_unsetProperties.contains(Property.REPLICATION)) {
        result.append("replication=").append(replication).append(", ");
      }
      if (!_unsetProperties.contains(Property.PARTITIONS)) {
        result.append("partitions=").append(partitions).append(", ");
      }
      result.append("options=").append(options);
      return result.append("}").toString();
    }
  }
}
