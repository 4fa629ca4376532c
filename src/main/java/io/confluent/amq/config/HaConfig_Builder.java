package io.confluent.amq.config;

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
 * Mutable state behind HaConfig.Builder. groupId and initTimeoutMs are required and tracked in
 * _unsetProperties; consumerConfig may stay empty.
 */
abstract class HaConfig_Builder {

  /**
   * A value built here is copied directly, keeping its unset flags; any other implementation is
   * read through its getters by mergeFrom.
   */
  public static HaConfig.Builder from(HaConfig value) {
    if (value instanceof Rebuildable) {
      return ((Rebuildable) value).toBuilder();
    } else {
      return
          new HaConfig.Builder()
              .mergeFrom(value);
    }
  }

  private enum Property {
    GROUP_ID("groupId"),
    INIT_TIMEOUT_MS("initTimeoutMs")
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

  private String groupId;
  private final LinkedHashMap<String, Object> consumerConfig = new LinkedHashMap<>();
  private int initTimeoutMs;
  private final EnumSet<Property> _unsetProperties = EnumSet.allOf(Property.class);

  /**
   * Sets the value to be returned by {@link HaConfig#groupId()}.
   *
   * @return this {@code Builder} object
   */
  public HaConfig.Builder groupId(String groupId) {
    // Null is rejected here, so once groupId is marked set through this setter it holds a non-null
    // string.
    this.groupId = Objects.requireNonNull(groupId);
    _unsetProperties.remove(Property.GROUP_ID);
    return (HaConfig.Builder) this;
  }

  /**
   * Replaces the attribute to be returned by {@link HaConfig#groupId()}
   * with the result of the mapping operation applied to it.
   *
   * @param mapper the operation to apply to the current attribute value, not null
   * @return this {@code Builder} object
   * @throws NullPointerException if the specified mapping function is null or returns
   *     null
   * @throws IllegalStateException if the current attribute is not set
   */
  public HaConfig.Builder mapGroupId(UnaryOperator<String> mapper) {
    Objects.requireNonNull(mapper);
    // The current value is read first, so an unset groupId fails before the mapper runs; a null
    // result is rejected by groupId(String) and the old value stays.
    return groupId(mapper.apply(groupId()));
  }

  /**
   * Returns the value to be returned by {@link HaConfig#groupId()}.
   * @return the attribute value
   */
  public String groupId() {
    Preconditions.checkState(!_unsetProperties.contains(Property.GROUP_ID), "groupId not set");
    return groupId;
  }

  /**
   * Associates the specified value with this key.
   *
   * @param key key with which the specified value is to be associated
   * @param value value to be associated with the specified key
   * @return this {@code Builder} object
   * @throws NullPointerException if the specified key or value is null
   */
  public HaConfig.Builder putConsumerConfig(String key, Object value) {
    Objects.requireNonNull(key);
    Objects.requireNonNull(value);
    this.consumerConfig.put(key, value);
    return (HaConfig.Builder) this;
  }

  /**
   * Inserts all entries from the specified map into this map.
   *
   * @param map the map whose entries are to be associated with this map
   * @return this {@code Builder} object
   * @throws NullPointerException if the specified map contains null keys or values,
   *     or if {@code map} is null
   */
  public HaConfig.Builder putAllConsumerConfig(Map<? extends String, ? extends Object> map) {
    // Each entry goes through putConsumerConfig: a null key or value throws with earlier entries
    // already added, and duplicate keys overwrite.
    map.forEach(this::putConsumerConfig);
    return (HaConfig.Builder) this;
  }

  /**
   * Removes any mapping for the specified key.
   *
   * @param key key for which any mapping should be removed
   * @return this {@code Builder} object
   * @throws NullPointerException if the specified key is null
   */
  public HaConfig.Builder removeConsumerConfig(String key) {
    Objects.requireNonNull(key);
    this.consumerConfig.remove(key);
    return (HaConfig.Builder) this;
  }

  /**
   * Mutates the collection backing the value to be returned by
   * {@link HaConfig#consumerConfig()}.
   * The {@code mutator} code block receives a mutable map which receives mutations in place.
   *
   * @param mutator a consumer which receives a mutable map
   * @return this {@code Builder} object
   * @throws NullPointerException if the specified consumer is null
   */
  public HaConfig.Builder mutateConsumerConfig(Consumer<? super Map<String, Object>> mutator) {
    // The mutator gets the live map, so entries added here bypass the null checks, and
    // ImmutableMap.copyOf then rejects a null key or value when building.
    mutator.accept(this.consumerConfig);
    return (HaConfig.Builder) this;
  }

  /**
   * Removes all of the mappings from this map. The
   * map will be empty after this call returns.
   *
   * @return this {@code Builder} object
   */
  public HaConfig.Builder clearConsumerConfig() {
    this.consumerConfig.clear();
    return (HaConfig.Builder) this;
  }

  /**
   * Returns an unmodifiable view of the collection for the attribute
   * to be returned by {@link HaConfig#consumerConfig()}.
   * @return the attribute value
   */
  public Map<String, Object> consumerConfig() {
    // A view, not a copy: later edits through this builder show up in it.
    return Collections.unmodifiableMap(this.consumerConfig);
  }

  /**
   * Sets the value to be returned by {@link HaConfig#initTimeoutMs()}.
   *
   * @return this {@code Builder} object
   */
  public HaConfig.Builder initTimeoutMs(int initTimeoutMs) {
    this.initTimeoutMs = initTimeoutMs;
    _unsetProperties.remove(Property.INIT_TIMEOUT_MS);
    return (HaConfig.Builder) this;
  }

  /**
   * Replaces the attribute to be returned by {@link HaConfig#initTimeoutMs()}
   * with the result of the mapping operation applied to it.
   *
   * @param mapper the operation to apply to the current attribute value, not null
   * @return this {@code Builder} object
   * @throws NullPointerException if the specified mapping function is null
   * @throws IllegalStateException if the current attribute is not set
   */
  public HaConfig.Builder mapInitTimeoutMs(IntUnaryOperator mapper) {
    Objects.requireNonNull(mapper);
    // initTimeoutMs() throws IllegalStateException when unset, before the mapper is called.
    return initTimeoutMs(mapper.applyAsInt(initTimeoutMs()));
  }

  /**
   * Returns the value to be returned by {@link HaConfig#initTimeoutMs()}.
   * @return the attribute value
   */
  public int initTimeoutMs() {
    Preconditions.checkState(!_unsetProperties.contains(Property.INIT_TIMEOUT_MS), "initTimeoutMs not set");
    return initTimeoutMs;
  }

  /**
   * Copy the values from the specified value into this builder.
   *
   * @return this {@code Builder} object
   */
  public HaConfig.Builder mergeFrom(HaConfig value) {
    // Each required property is copied unless a fresh builder already holds an equal value, in
    // which case this builder keeps its current one.
    HaConfig_Builder defaults = new HaConfig.Builder();
    if (defaults._unsetProperties.contains(Property.GROUP_ID) || 
        !Objects.equals(value.groupId(), defaults.groupId())) {
      groupId(value.groupId());
    }
    // Consumer config merges key by key: shared keys take the incoming entry, others already here
    // are kept.
    putAllConsumerConfig(value.consumerConfig());
    if (defaults._unsetProperties.contains(Property.INIT_TIMEOUT_MS) || 
        value.initTimeoutMs() != defaults.initTimeoutMs()) {
      initTimeoutMs(value.initTimeoutMs());
    }
    return (HaConfig.Builder) this;
  }

  public HaConfig.Builder mergeFrom(HaConfig.Builder template) {
    // Upcast to access private fields.
    HaConfig_Builder base = template;
    HaConfig_Builder defaults = new HaConfig.Builder();
    // Unset properties of the template are skipped, so its getters never throw
    // IllegalStateException here.
    if (!base._unsetProperties.contains(Property.GROUP_ID) &&
        (defaults._unsetProperties.contains(Property.GROUP_ID) ||
            !Objects.equals(template.groupId(), defaults.groupId()))) {
      groupId(template.groupId());
    }
    // Reads the template's backing map directly rather than through its read-only view.
    putAllConsumerConfig(base.consumerConfig);
    if (!base._unsetProperties.contains(Property.INIT_TIMEOUT_MS) &&
        (defaults._unsetProperties.contains(Property.INIT_TIMEOUT_MS) ||
            template.initTimeoutMs() != defaults.initTimeoutMs())) {
      initTimeoutMs(template.initTimeoutMs());
    }
    return (HaConfig.Builder) this;
  }

  /**
   * Resets the state of this builder.
   *
   * @return this {@code Builder} object
   */
  public HaConfig.Builder clear() {
    // Values come from a fresh builder, so after clear() this builder matches a new one, unset
    // flags included.
    HaConfig_Builder defaults = new HaConfig.Builder();
    this.groupId = defaults.groupId;
    this.consumerConfig.clear();
    this.initTimeoutMs = defaults.initTimeoutMs;
    _unsetProperties.clear();
    _unsetProperties.addAll(defaults._unsetProperties);
    return (HaConfig.Builder) this;
  }

  /**
   * Returns a newly-created implementation of the enclosing type.
   *
   * @return a newly-created instance
   * @throws IllegalStateException if any attribute has not been set
   */
  public HaConfig build() {
    // With neither property set this fails with "Not set: [groupId, initTimeoutMs]".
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
  public HaConfig buildPartial() {
    return new Partial(this);
  }

  private abstract static class Rebuildable implements HaConfig {
    public abstract HaConfig.Builder toBuilder();
  }

  private static final class Value extends Rebuildable {
    private final String groupId;
    private final ImmutableMap<String, Object> consumerConfig;
    private final int initTimeoutMs;

    private Value(HaConfig_Builder builder) {
      this.groupId = builder.groupId;
      // An immutable copy: later builder edits do not reach the value, and entry order follows
      // insertion.
      this.consumerConfig = ImmutableMap.copyOf(builder.consumerConfig);
      this.initTimeoutMs = builder.initTimeoutMs;
    }

    @Override
    public String groupId() {
      return groupId;
    }

    @Override
    public Map<String, Object> consumerConfig() {
      return consumerConfig;
    }

    @Override
    public int initTimeoutMs() {
      return initTimeoutMs;
    }

    /**
     * Returns a modifiable {@code HaConfig.Builder}
     * initialized with this class value as the template.
     *
     * @return a modifiable builder
     */
    @Override
    public HaConfig.Builder toBuilder() {
      HaConfig_Builder builder = new HaConfig.Builder();
      builder.groupId = groupId;
      builder.consumerConfig.putAll(consumerConfig);
      builder.initTimeoutMs = initTimeoutMs;
      // Value instances come only from build(), so every property is already set.
      builder._unsetProperties.clear();
      return (HaConfig.Builder) builder;
    }

    @Override
    public boolean equals(Object obj) {
      // Value and Partial never compare equal to each other.
      if (!(obj instanceof Value)) {
        return false;
      }
      Value other = (Value) obj;
      return Objects.equals(this.groupId, other.groupId)
          && Objects.equals(this.consumerConfig, other.consumerConfig)
          && this.initTimeoutMs == other.initTimeoutMs;
    }

    @Override
    public int hashCode() {
      return Objects.hash(groupId, consumerConfig, initTimeoutMs);
    }

    @Override
    public String toString() {
      // Every field is printed, e.g. HaConfig{groupId=g, consumerConfig={}, initTimeoutMs=5000}.
      return "HaConfig{" +
          "groupId=" + groupId + ", " +
          "consumerConfig=" + consumerConfig + ", " +
          "initTimeoutMs=" + initTimeoutMs +
          "}";
    }
  }

  private static final class Partial extends Rebuildable {
    private final String groupId;
    private final ImmutableMap<String, Object> consumerConfig;
    private final int initTimeoutMs;
    private final EnumSet<Property> _unsetProperties;

    Partial(HaConfig_Builder builder) {
      this.groupId = builder.groupId;
      this.consumerConfig = ImmutableMap.copyOf(builder.consumerConfig);
      this.initTimeoutMs = builder.initTimeoutMs;
      // A snapshot of the unset set, independent of later builder changes.
      this._unsetProperties = builder._unsetProperties.clone();
    }

    @Override
    public String groupId() {
      // UnsupportedOperationException here, unlike the IllegalStateException from the builder
      // getters.
      if (_unsetProperties.contains(Property.GROUP_ID)) {
        throw new UnsupportedOperationException("groupId not set");
      }
      return groupId;
    }

    @Override
    public Map<String, Object> consumerConfig() {
      return consumerConfig;
    }

    @Override
    public int initTimeoutMs() {
      if (_unsetProperties.contains(Property.INIT_TIMEOUT_MS)) {
        throw new UnsupportedOperationException("initTimeoutMs not set");
      }
      return initTimeoutMs;
    }

    /**
     * build() delegates to buildPartial, so builders rebuilt from a partial never enforce required
     * properties.
     */
    private static class PartialBuilder extends HaConfig.Builder {

      @Override
      public HaConfig build() {
        return this.buildPartial();
      }
    }

    /**
     * Returns a modifiable {@code HaConfig.Builder}
     * initialized with the set attributes of this class value as the template.
     *
     * @return a modifiable builder
     */
    @Override
    public HaConfig.Builder toBuilder() {
      HaConfig_Builder builder = new PartialBuilder();
      builder.groupId = groupId;
      builder.consumerConfig.putAll(consumerConfig);
      builder.initTimeoutMs = initTimeoutMs;
      builder._unsetProperties.clear();
      builder._unsetProperties.addAll(_unsetProperties);
      return (HaConfig.Builder) builder;
    }

    @Override
    public boolean equals(Object obj) {
      if (!(obj instanceof Partial)) {
        return false;
      }
      Partial other = (Partial) obj;
      // Includes the unset set: a partial with initTimeoutMs unset (held as 0) is not equal to one
      // with it set to 0.
      return Objects.equals(this.groupId, other.groupId)
          && Objects.equals(this.consumerConfig, other.consumerConfig)
          && this.initTimeoutMs == other.initTimeoutMs
          && Objects.equals(this._unsetProperties, other._unsetProperties);
    }

    @Override
    public int hashCode() {
      return Objects.hash(groupId, consumerConfig, initTimeoutMs, _unsetProperties);
    }

    @Override
    public String toString() {
      StringBuilder result = new StringBuilder("partial HaConfig{");
      // consumerConfig is always printed while unset properties are dropped, so a partial with
      // nothing set prints partial HaConfig{consumerConfig={}}.
      if (!_unsetProperties.contains(Property.GROUP_ID)) {
        result.append("groupId=").append(groupId).append(", ");
      }
      result.append("consumerConfig=").append(consumerConfig);
      if (!_unsetProperties.contains(Property.INIT_TIMEOUT_MS)) {
        result.append(", initTimeoutMs=").append(initTimeoutMs);
      }
      return result.append("}").toString();
    }
  }
}
