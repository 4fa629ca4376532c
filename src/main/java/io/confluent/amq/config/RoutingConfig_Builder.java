/*
 * Assembles immutable RoutingConfig objects from two insertion-ordered string maps (producer and
 * consumer), a list of routed topics, and a required metadataRefreshMs integer. Every mutator
 * changes builder state and returns the builder cast to RoutingConfig.Builder, so instances must
 * be that subclass. build() refuses to run while any required property is still recorded in
 * _unsetProperties and snapshots the state into a Value. buildPartial() skips that check and
 * yields a Partial whose getter throws for unset properties. Both result types reopen into
 * builders through toBuilder, which from() relies on; topics are stored as a mix of finished
 * values and builders, converted to builders only when read through the List interface.
 */
package io.confluent.amq.config;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.RandomAccess;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;
import java.util.stream.BaseStream;

/**
 * Each setter casts this to RoutingConfig.Builder, so only that subclass or its own subclasses can
 * be instantiated without a ClassCastException.
 */
abstract class RoutingConfig_Builder {

  /**
   * Results of build or buildPartial copy their fields straight into a new builder, so a partial's
   * unset set survives. Any other RoutingConfig implementation goes through mergeFrom, which calls
   * metadataRefreshMs() and therefore needs that value to be readable.
   */
  public static io.confluent.amq.config.RoutingConfig.Builder from(io.confluent.amq.config.RoutingConfig value) {
    if (value instanceof RoutingConfig_Builder.Rebuildable) {
      return ((RoutingConfig_Builder.Rebuildable)value).toBuilder();
    } else {
      return new io.confluent.amq.config.RoutingConfig.Builder().mergeFrom(value);
    }
  }

  /**
   * Lists the required scalar properties; toString returns the field name so the "Not set: %s"
   * message in build prints readable names.
   */
  private enum Property {
    METADATA_REFRESH_MS("metadataRefreshMs");

    private final String name;

    private Property(String name) {
      this.name = name;
    }

    @Override
    public String toString() {
      return name;
    }
  }

  /**
   * LinkedHashMap keeps first-insertion order into the built ImmutableMap; putting an existing key
   * again replaces its value without moving it.
   */
  private final LinkedHashMap<String, String> producer = new LinkedHashMap<>();
  private final LinkedHashMap<String, String> consumer = new LinkedHashMap<>();
  private final RoutingConfig_Builder.RoutedTopicBuilderList topics = new RoutingConfig_Builder.RoutedTopicBuilderList();
  private Integer metadataRefreshMs;
  /**
   * Starts holding every Property; the matching setter removes an entry, and only clear() can add
   * entries back.
   */
  private final EnumSet<RoutingConfig_Builder.Property> _unsetProperties = EnumSet.allOf(RoutingConfig_Builder.Property.class);

  /**
   * Nulls are rejected before the map is touched, so entries added through this method never carry
   * null keys or values.
   */
  public RoutingConfig.Builder putProducer(String key, String value) {
    Objects.requireNonNull(key);
    Objects.requireNonNull(value);
    this.producer.put(key, value);
    return (RoutingConfig.Builder) this;
  }

  /**
   * Entries are added one at a time, so a null part-way through throws after the earlier entries
   * are already in the map.
   */
  public RoutingConfig.Builder putAllProducer(Map<? extends String, ? extends String> map) {
    for (Map.Entry<? extends String, ? extends String> entry : map.entrySet()) {
      putProducer(entry.getKey(), entry.getValue());
    }
    return (RoutingConfig.Builder) this;
  }

  public RoutingConfig.Builder removeProducer(String key) {
    Objects.requireNonNull(key);
    this.producer.remove(key);
    return (RoutingConfig.Builder) this;
  }

  /**
   * The mutator receives the live map rather than a copy, so its puts skip the null checks; a null
   * stored this way surfaces only when ImmutableMap.copyOf throws during build.
   */
  public RoutingConfig.Builder mutateProducer(Consumer<? super Map<String, String>> mutator) {
    mutator.accept(this.producer);
    return (RoutingConfig.Builder) this;
  }

  public RoutingConfig.Builder clearProducer() {
    this.producer.clear();
    return (RoutingConfig.Builder) this;
  }

  /**
   * The unmodifiable view is backed by the live map and reflects later puts and removals.
   */
  public Map<String, String> producer() {
    return Collections.unmodifiableMap(this.producer);
  }

  public RoutingConfig.Builder putConsumer(String key, String value) {
    Objects.requireNonNull(key);
    Objects.requireNonNull(value);
    this.consumer.put(key, value);
    return (RoutingConfig.Builder) this;
  }

  public RoutingConfig.Builder putAllConsumer(Map<? extends String, ? extends String> map) {
    for (Map.Entry<? extends String, ? extends String> entry : map.entrySet()) {
      putConsumer(entry.getKey(), entry.getValue());
    }
    return (RoutingConfig.Builder) this;
  }

  public RoutingConfig.Builder removeConsumer(String key) {
    Objects.requireNonNull(key);
    this.consumer.remove(key);
    return (RoutingConfig.Builder) this;
  }

  public RoutingConfig.Builder mutateConsumer(Consumer<? super Map<String, String>> mutator) {
    mutator.accept(this.consumer);
    return (RoutingConfig.Builder) this;
  }

  public RoutingConfig.Builder clearConsumer() {
    this.consumer.clear();
    return (RoutingConfig.Builder) this;
  }

  public Map<String, String> consumer() {
    return Collections.unmodifiableMap(this.consumer);
  }

  /**
   * The value is stored as-is, not wrapped in a builder; addValue rejects null.
   */
  public RoutingConfig.Builder addTopics(RoutingConfig.RoutedTopic element) {
    this.topics.addValue(element);
    return (RoutingConfig.Builder) this;
  }

  /**
   * The argument is copied into a new builder, so later edits to the caller's builder do not reach
   * this list.
   */
  public RoutingConfig.Builder addTopics(RoutingConfig.RoutedTopic.Builder builder) {
    this.topics.add(new RoutingConfig.RoutedTopic.Builder().mergeFrom(builder));
    return (RoutingConfig.Builder) this;
  }

  public RoutingConfig.Builder addTopics(RoutingConfig.RoutedTopic... elements) {
    return addAllTopics(Arrays.asList(elements));
  }

  public RoutingConfig.Builder addTopics(RoutingConfig.RoutedTopic.Builder... elementBuilders) {
    return addAllBuildersOfTopics(Arrays.asList(elementBuilders));
  }

  /**
   * When the source reports SIZED, the backing list is pre-grown to current size plus the
   * estimate, e.g. 3 held plus 5 incoming gives capacity 8. A sum above Integer.MAX_VALUE skips
   * pre-sizing, and elements are still added one by one.
   */
  public RoutingConfig.Builder addAllTopics(Spliterator<? extends RoutingConfig.RoutedTopic> elements) {
    if ((elements.characteristics() & Spliterator.SIZED) != 0) {
      long newSize = elements.estimateSize() + this.topics.size();
      if (newSize <= Integer.MAX_VALUE) {
        this.topics.ensureCapacity((int) newSize);
      }
    }
    elements.forEachRemaining(this::addTopics);
    return (RoutingConfig.Builder) this;
  }

  public RoutingConfig.Builder addAllBuildersOfTopics(Spliterator<? extends RoutingConfig.RoutedTopic.Builder> elementBuilders) {
    if ((elementBuilders.characteristics() & Spliterator.SIZED) != 0) {
      long newSize = elementBuilders.estimateSize() + this.topics.size();
      if (newSize <= Integer.MAX_VALUE) {
        this.topics.ensureCapacity((int) newSize);
      }
    }
    // The method reference resolves to addTopics(Builder), so each incoming builder is copied, not
    // shared.
    elementBuilders.forEachRemaining(this::addTopics);
    return (RoutingConfig.Builder) this;
  }

  /**
   * Goes through addAllValues, which can adopt an ImmutableList outright when no topics are held
   * yet.
   */
  public RoutingConfig.Builder addAllTopics(Iterable<? extends RoutingConfig.RoutedTopic> elements) {
    this.topics.addAllValues(elements);
    return (RoutingConfig.Builder) this;
  }

  public RoutingConfig.Builder addAllBuildersOfTopics(Iterable<? extends RoutingConfig.RoutedTopic.Builder> elementBuilders) {
    return addAllBuildersOfTopics(elementBuilders.spliterator());
  }

  public RoutingConfig.Builder addAllTopics(BaseStream<? extends RoutingConfig.RoutedTopic, ?> elements) {
    return addAllTopics(elements.spliterator());
  }

  public RoutingConfig.Builder addAllBuildersOfTopics(BaseStream<? extends RoutingConfig.RoutedTopic.Builder, ?> elementBuilders) {
    return addAllBuildersOfTopics(elementBuilders.spliterator());
  }

  /**
   * The mutator gets the RoutedTopicBuilderList itself; any element it reads is converted from a
   * value to a builder in place.
   */
  public RoutingConfig.Builder mutateTopics(Consumer<? super List<RoutingConfig.RoutedTopic.Builder>> mutator) {
    mutator.accept(this.topics);
    return (RoutingConfig.Builder) this;
  }

  public RoutingConfig.Builder clearTopics() {
    this.topics.clear();
    return (RoutingConfig.Builder) this;
  }

  /**
   * The view blocks structural changes, but get still converts stored values and returns the
   * stored builders, so edits to them change what build produces.
   */
  public List<RoutingConfig.RoutedTopic.Builder> buildersOfTopics() {
    return Collections.unmodifiableList(this.topics);
  }

  /**
   * The null check runs first, so a rejected call leaves both the field and the unset marker
   * unchanged.
   */
  public RoutingConfig.Builder metadataRefreshMs(Integer metadataRefreshMs) {
    this.metadataRefreshMs = Objects.requireNonNull(metadataRefreshMs);
    _unsetProperties.remove(Property.METADATA_REFRESH_MS);
    return (RoutingConfig.Builder) this;
  }

  /**
   * Reads through the checked getter, so it throws IllegalStateException when metadataRefreshMs
   * has not been set yet.
   */
  public RoutingConfig.Builder mapMetadataRefreshMs(UnaryOperator<Integer> mapper) {
    Objects.requireNonNull(mapper);
    return metadataRefreshMs(mapper.apply(metadataRefreshMs()));
  }

  public Integer metadataRefreshMs() {
    Preconditions.checkState(!_unsetProperties.contains(Property.METADATA_REFRESH_MS), "metadataRefreshMs not set");
    return metadataRefreshMs;
  }

  /**
   * Incoming map entries override existing keys, and topics are appended. metadataRefreshMs is
   * copied when a fresh RoutingConfig.Builder leaves it unset, or when the value differs from that
   * fresh builder's default; a value equal to the default is skipped, so it cannot overwrite what
   * this builder already holds. A Partial with it unset throws UnsupportedOperationException here.
   */
  public RoutingConfig.Builder mergeFrom(io.confluent.amq.config.RoutingConfig value) {
    putAllProducer(value.producer());
    putAllConsumer(value.consumer());
    addAllTopics(value.topics());
    RoutingConfig_Builder defaults = new RoutingConfig.Builder();
    if (defaults._unsetProperties.contains(Property.METADATA_REFRESH_MS)
        || !Objects.equals(value.metadataRefreshMs(), defaults.metadataRefreshMs())) {
      metadataRefreshMs(value.metadataRefreshMs());
    }
    return (RoutingConfig.Builder) this;
  }

  /**
   * Topic builders from the template are copied through addTopics(Builder). metadataRefreshMs is
   * taken only if the template has set it, and then under the same default comparison as the value
   * overload.
   */
  public RoutingConfig.Builder mergeFrom(RoutingConfig.Builder template) {
    // Upcast to reach the private fields of the template.
    RoutingConfig_Builder base = template;
    putAllProducer(base.producer);
    putAllConsumer(base.consumer);
    addAllBuildersOfTopics(base.topics);
    RoutingConfig_Builder defaults = new RoutingConfig.Builder();
    if (!base._unsetProperties.contains(Property.METADATA_REFRESH_MS)
        && (defaults._unsetProperties.contains(Property.METADATA_REFRESH_MS)
            || !Objects.equals(template.metadataRefreshMs(), defaults.metadataRefreshMs()))) {
      metadataRefreshMs(template.metadataRefreshMs());
    }
    return (RoutingConfig.Builder) this;
  }

  /**
   * Resets to the state of a fresh RoutingConfig.Builder, including any default its constructor
   * assigns, instead of merely emptying the unset set.
   */
  public RoutingConfig.Builder clear() {
    this.producer.clear();
    this.consumer.clear();
    clearTopics();
    RoutingConfig_Builder defaults = new RoutingConfig.Builder();
    this.metadataRefreshMs = defaults.metadataRefreshMs;
    _unsetProperties.clear();
    _unsetProperties.addAll(defaults._unsetProperties);
    return (RoutingConfig.Builder) this;
  }

  /**
   * Throws IllegalStateException naming the missing properties, e.g. "Not set:
   * [metadataRefreshMs]".
   */
  public RoutingConfig build() {
    Preconditions.checkState(_unsetProperties.isEmpty(), "Not set: %s", _unsetProperties);
    return new RoutingConfig_Builder.Value(this);
  }

  @VisibleForTesting
  public RoutingConfig buildPartial() {
    return new RoutingConfig_Builder.Partial(this);
  }

  /**
   * Lets from() recognise result objects made here and reopen them without going through the
   * interface getters.
   */
  private static abstract class Rebuildable implements RoutingConfig {
    public abstract RoutingConfig.Builder toBuilder();
  }

  private static final class Value extends RoutingConfig_Builder.Rebuildable {
    private final ImmutableMap<String, String> producer;
    private final ImmutableMap<String, String> consumer;
    private final ImmutableList<RoutingConfig.RoutedTopic> topics;
    private final Integer metadataRefreshMs;

    /**
     * The maps are copied, so later builder changes do not leak into the result. topics.build()
     * fully builds each stored topic builder, so an incomplete topic fails here.
     */
    private Value(RoutingConfig_Builder builder) {
      this.producer = ImmutableMap.copyOf(builder.producer);
      this.consumer = ImmutableMap.copyOf(builder.consumer);
      this.topics = builder.topics.build();
      this.metadataRefreshMs = builder.metadataRefreshMs;
    }

    @Override
    public Map<String, String> producer() {
      return producer;
    }

    @Override
    public Map<String, String> consumer() {
      return consumer;
    }

    @Override
    public List<RoutingConfig.RoutedTopic> topics() {
      return topics;
    }

    @Override
    public Integer metadataRefreshMs() {
      return metadataRefreshMs;
    }

    /**
     * Fields are written directly, and the unset set is emptied because a Value is only made once
     * every property is set.
     */
    @Override
    public RoutingConfig.Builder toBuilder() {
      RoutingConfig_Builder builder = new RoutingConfig.Builder();
      builder.producer.putAll(this.producer);
      builder.consumer.putAll(this.consumer);
      builder.addAllTopics(this.topics);
      builder.metadataRefreshMs = metadataRefreshMs;
      builder._unsetProperties.clear();
      return (RoutingConfig.Builder) builder;
    }

    /**
     * Only another Value can be equal; a Partial with identical content is not.
     */
    @Override
    public boolean equals(Object obj) {
      if (!(obj instanceof RoutingConfig_Builder.Value)) {
        return false;
      }
      RoutingConfig_Builder.Value other = (RoutingConfig_Builder.Value) obj;
      return Objects.equals(this.producer, other.producer)
        && Objects.equals(this.consumer, other.consumer)
        && Objects.equals(this.topics, other.topics)
        && Objects.equals(this.metadataRefreshMs, other.metadataRefreshMs);
    }

    @Override
    public int hashCode() {
      return Objects.hash(this.producer, this.consumer, this.topics, this.metadataRefreshMs);
    }

    @Override
    public String toString() {
      return "RoutingConfig"
          + "{"
          + "producer=" + this.producer
          + ", consumer=" + this.consumer
          + ", topics=" + this.topics
          + ", metadataRefreshMs=" + this.metadataRefreshMs
          + "}";
    }
  }

  private static final class Partial extends RoutingConfig_Builder.Rebuildable {
    private final ImmutableMap<String, String> producer;
    private final ImmutableMap<String, String> consumer;
    private final ImmutableList<RoutingConfig.RoutedTopic> topics;
    private final Integer metadataRefreshMs;
    private final EnumSet<RoutingConfig_Builder.Property> _unsetProperties;

    /**
     * The unset set is cloned so later builder changes cannot alter this object.
     */
    Partial(RoutingConfig_Builder builder) {
      this.producer = ImmutableMap.copyOf(builder.producer);
      this.consumer = ImmutableMap.copyOf(builder.consumer);
      this.topics = builder.topics.buildPartial();
      this.metadataRefreshMs = builder.metadataRefreshMs;
      this._unsetProperties = builder._unsetProperties.clone();
    }

    @Override
    public Map<String, String> producer() {
      return producer;
    }

    @Override
    public Map<String, String> consumer() {
      return consumer;
    }

    @Override
    public List<RoutingConfig.RoutedTopic> topics() {
      return topics;
    }

    /**
     * Throws rather than returning the stored field, which holds null or a stale value while the
     * property is unset.
     */
    @Override
    public Integer metadataRefreshMs() {
      if (_unsetProperties.contains(Property.METADATA_REFRESH_MS)) {
        throw new UnsupportedOperationException("metadataRefreshMs not set");
      }
      return metadataRefreshMs;
    }

    /**
     * build() is routed to buildPartial, so a builder reopened from a partial keeps producing
     * partials without the completeness check.
     */
    private static class PartialBuilder extends RoutingConfig.Builder {
      @Override
      public RoutingConfig build() {
        return buildPartial();
      }
    }

    /**
     * Copies the unset set into the new builder, so properties missing from the partial are still
     * reported as missing.
     */
    @Override
    public RoutingConfig.Builder toBuilder() {
      RoutingConfig_Builder builder = new RoutingConfig_Builder.Partial.PartialBuilder();
      builder.producer.putAll(this.producer);
      builder.consumer.putAll(this.consumer);
      builder.addAllTopics(this.topics);
      builder.metadataRefreshMs = metadataRefreshMs;
      builder._unsetProperties.clear();
      builder._unsetProperties.addAll(this._unsetProperties);
      return (RoutingConfig.Builder) builder;
    }

    @Override
    public boolean equals(Object obj) {
      if (!(obj instanceof RoutingConfig_Builder.Partial)) {
        return false;
      }
      RoutingConfig_Builder.Partial other = (RoutingConfig_Builder.Partial) obj;
      return Objects.equals(this.producer, other.producer)
        && Objects.equals(this.consumer, other.consumer)
        && Objects.equals(this.topics, other.topics)
        && Objects.equals(this.metadataRefreshMs, other.metadataRefreshMs)
        && Objects.equals(this._unsetProperties, other._unsetProperties);
    }

    @Override
    public int hashCode() {
      return Objects.hash(this.producer, this.consumer, this.topics, this.metadataRefreshMs, this._unsetProperties);
    }

    @Override
    public String toString() {
      // Unset properties are left out of the text instead of printing their stored field.
      StringBuilder result = new StringBuilder("partial RoutingConfig")
          .append('{')
          .append("producer=").append(this.producer)
          .append(", consumer=").append(this.consumer)
          .append(", topics=").append(this.topics);
      if (!_unsetProperties.contains(Property.METADATA_REFRESH_MS)) {
        result.append(", metadataRefreshMs=").append(this.metadataRefreshMs);
      }
      return result.append("}").toString();
    }
  }

  // Holds RoutedTopic values and builders side by side; values are turned into builders only when accessed.
  private class RoutedTopicBuilderList
      extends AbstractList<RoutingConfig.RoutedTopic.Builder>
      implements RandomAccess {

    /**
     * Raw list holding RoutedTopic values and RoutedTopic.Builder objects together. It starts as a
     * shared empty ImmutableList, and every mutating method first replaces an ImmutableList with
     * an ArrayList copy, so later casts to ArrayList hold.
     */
    private List elements = ImmutableList.of();

    @Override
    public int size() {
      return this.elements.size();
    }

    /**
     * A stored value is replaced by Builder.from(value) and that builder is returned. E.g. with
     * [value A, builder B], get(0) stores and returns a builder for A, so edits to it are kept in
     * the list.
     */
    @Override
    public RoutingConfig.RoutedTopic.Builder  get(int index) {
      Object element = this.elements.get(index);
      if (element instanceof RoutingConfig.RoutedTopic) {
        if (elements instanceof ImmutableList) {
          elements = new ArrayList<>(elements);
        }
        element = RoutingConfig.RoutedTopic.Builder.from((RoutingConfig.RoutedTopic) element);
        elements.set(index, element);
      }
      return (RoutingConfig.RoutedTopic.Builder) element;
    }

    /**
     * When the replaced element was a value, the returned builder is freshly made and not stored
     * anywhere.
     */
    @Override
    public RoutingConfig.RoutedTopic.Builder set(int index, RoutingConfig.RoutedTopic.Builder element) {
      if (elements instanceof ImmutableList) {
        elements = new ArrayList<>(elements);
      }
      Object oldElement = elements.set(index, element);
      if (oldElement instanceof RoutingConfig.RoutedTopic) {
        oldElement = RoutingConfig.RoutedTopic.Builder.from((RoutingConfig.RoutedTopic) oldElement);
      }
      return (RoutingConfig.RoutedTopic.Builder) oldElement;
    }

    @Override
    public void add(int index, RoutingConfig.RoutedTopic.Builder element) {
      if (elements instanceof ImmutableList) {
        elements = new ArrayList<>(elements);
      }
      elements.add(index, element);
    }

    @Override
    public RoutingConfig.RoutedTopic.Builder  remove(int index) {
      if (elements instanceof ImmutableList) {
        elements = new ArrayList<>(elements);
      }
      // As with set, a removed value comes back as a new builder, not as the value object.
      Object oldElement = elements.remove(index);
      if (oldElement instanceof RoutingConfig.RoutedTopic) {
        oldElement = RoutingConfig.RoutedTopic.Builder.from((RoutingConfig.RoutedTopic) oldElement);
      }
      return (RoutingConfig.RoutedTopic.Builder) oldElement;
    }

    /**
     * The swap to ArrayList comes first, because an ImmutableList cannot be cast to ArrayList.
     */
    void ensureCapacity(int minCapacity) {
      if (elements instanceof ImmutableList) {
        elements = new ArrayList<>(elements);
      }
      ((ArrayList) elements).ensureCapacity(minCapacity);
    }

    void addValue(RoutingConfig.RoutedTopic element) {
      Objects.requireNonNull(element);
      if (elements instanceof ImmutableList) {
        elements = new ArrayList<>(elements);
      }
      elements.add(element);
    }

    /**
     * With no topics held and an ImmutableList given, the list is adopted without copying; the
     * next mutation copies it. Otherwise a Collection source pre-sizes the list, e.g. 2 held plus
     * 4 incoming gives capacity 6, and each element goes through addValue, which rejects nulls.
     */
    void addAllValues(Iterable<? extends RoutingConfig.RoutedTopic> values) {
      if (elements.isEmpty() && values instanceof ImmutableList) {
        // lazy optimization
        elements = (ImmutableList) values;
      } else {
        if (elements instanceof ImmutableList) {
          elements = new ArrayList<>(elements);
        }
        if (values instanceof Collection) {
          int newSize = elements.size() + ((Collection) values).size();
          ((ArrayList) elements).ensureCapacity(newSize);
        }
        values.forEach(this::addValue);
      }
    }

    /**
     * A list that is still immutable holds only values, because builders are added only after the
     * swap to ArrayList, so it can be returned as-is. Otherwise each builder is built fully and
     * values pass through.
     */
    ImmutableList<RoutingConfig.RoutedTopic> build() {
      if (this.elements instanceof ImmutableList) {
        // fast path
        return (ImmutableList<RoutingConfig.RoutedTopic>) this.elements;
      }
      ImmutableList.Builder<RoutingConfig.RoutedTopic> values = ImmutableList.builder();
      for (Object element : this.elements) {
        values.add(build(element));
      }
      return values.build();
    }

    private RoutingConfig.RoutedTopic build(Object element) {
      if (element instanceof RoutingConfig.RoutedTopic) {
        return (RoutingConfig.RoutedTopic) element;
      }
      return ((RoutingConfig.RoutedTopic.Builder) element).build();
    }

    /**
     * Same as build, except that stored builders are built with buildPartial, so incomplete topics
     * do not fail.
     */
    ImmutableList<RoutingConfig.RoutedTopic> buildPartial() {
      if (this.elements instanceof ImmutableList) {
        // fast path
        return (ImmutableList<RoutingConfig.RoutedTopic>) this.elements;
      }
      ImmutableList.Builder<RoutingConfig.RoutedTopic> values = ImmutableList.builder();
      for (Object element : this.elements) {
        values.add(buildPartial(element));
      }
      return values.build();
    }

    private RoutingConfig.RoutedTopic buildPartial(Object element) {
      if (element instanceof RoutingConfig.RoutedTopic) {
        return (RoutingConfig.RoutedTopic) element;
      }
      return ((RoutingConfig.RoutedTopic.Builder) element).buildPartial();
    }
  }
}
