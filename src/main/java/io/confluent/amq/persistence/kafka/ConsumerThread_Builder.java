package io.confluent.amq.persistence.kafka;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;
import java.util.stream.BaseStream;

import org.apache.kafka.common.serialization.Deserializer;

@SuppressWarnings({"UnstableApiUsage", "ImmutableEnumChecker", "unused"})
abstract class ConsumerThread_Builder<K, V> {
  // The names are what build() prints when required properties are missing.
  private enum Property {
    GROUP_ID("groupId"),

    KEY_DESER("keyDeser"),

    VALUE_DESER("valueDeser"),

    RECEIVER("receiver");

    private final String name;

    Property(String name) {
      this.name = name;
    }

    @Override
    public String toString() {
      return name;
    }
  }

  private Thread.UncaughtExceptionHandler exceptionHandler;

  // LinkedHashMap keeps insertion order, which ImmutableMap.copyOf keeps in the built value and
  // its toString. Re-putting an existing key changes its value but not its position.
  private final LinkedHashMap<String, Object> consumerProps = new LinkedHashMap<>();

  private String groupId;

  private Deserializer<K> keyDeser;

  private Deserializer<V> valueDeser;

  // Topics start as the shared empty ImmutableList and are copied into an ArrayList on the first
  // mutation (copy on write). This lets toBuilder() share a built value's list without copying.
  // Every mutator must do the conversion first, since add or clear on the immutable list would
  // throw.
  private List<String> topics = ImmutableList.of();

  private ConsumerThread.MessageReciever<K, V> receiver;

  private ConsumerThread.ConsumerCloseListener closeListener;

  private Long pollMs;

  // Required properties start out here and are removed by their setters. Getters throw while a
  // property is listed, and build() refuses to run unless the set is empty. exceptionHandler,
  // closeListener and pollMs are not tracked, so they may stay null in a built value.
  private final EnumSet<Property> _unsetProperties = EnumSet.allOf(Property.class);

  /**
   * Copy builder from {@code value}, either from {@code Rebuildable#toBuilder()},
   * or a new builder initialized
   * from value's attributes.
   * @param value initial value
   * @return new builder primed from {@code value}
   */
  public static <K, V> ConsumerThread.Builder<K, V> from(ConsumerThread<K, V> value) {
    // A Rebuildable hands back its own builder with its unset flags intact, so a Partial yields a
    // builder whose build() stays partial. Any other ConsumerThread is read through its getters,
    // which must not throw for the required fields.
    if (value instanceof Rebuildable) {
      return ((Rebuildable<K, V>) value).toBuilder();
    }

    return ConsumerThread.<K, V>newBuilder().mergeFrom(value);
  }

  /**
   * Sets the value for exception handler, replacing any existing value.
   * @param exceptionHandler exception handler
   * @return this {@code ConsumerThread.Builder} object
   */
  public ConsumerThread.Builder<K, V> exceptionHandler(Thread.UncaughtExceptionHandler exceptionHandler) {
    this.exceptionHandler = Objects.requireNonNull(exceptionHandler);
    return (ConsumerThread.Builder<K, V>) this;
  }

  /**
   * Replaces value of "exceptionHandler" properties in builder by transforming associated value using the supplied mapper.
   * @param mapper transforming function
   * @return this {@code ConsumerThread.Builder} object
   */
  public ConsumerThread.Builder<K, V> mapExceptionHandler(UnaryOperator<Thread.UncaughtExceptionHandler> mapper) {
    // The mapper receives null when no handler is set, and it must return a non-null handler.
    return exceptionHandler(mapper.apply(exceptionHandler()));
  }

  /**
   * The uncaught exception handler for the consumer thread.
   * @return exception handler
   */
  public Thread.UncaughtExceptionHandler exceptionHandler() {
    return exceptionHandler;
  }

  /**
   * Adds a single mapping of consumer.
   * @param key the key
   * @param value the value associated to {@code key}
   * @return this {@code ConsumerThread.Builder} object
   * @throws NullPointerException if key or value is null
   */
  public ConsumerThread.Builder<K, V> putConsumerProps(String key, Object value) {
    Objects.requireNonNull(key);
    Objects.requireNonNull(value);
    consumerProps.put(key, value);
    return (ConsumerThread.Builder<K, V>) this;
  }

  /**
   * Adds a mapping of consumer.
   * @param entries mappings of consumer
   * @return this {@code ConsumerThread.Builder} object
   * @throws NullPointerException keys or values is null
   */
  public ConsumerThread.Builder<K, V> putAllConsumerProps(Map<? extends String, ? extends Object> entries) {
    // The mappings are added one at a time. A null key or value stops the loop with
    // NullPointerException, and entries added before it remain.
    for (final Map.Entry<? extends String, ? extends Object> e : entries.entrySet()) {
      putConsumerProps(e.getKey(), e.getValue());
    }
    return (ConsumerThread.Builder<K, V>) this;
  }

  /**
   * Removes a single mapping of consumer.
   * @param key key to remove
   * @return this {@code ConsumerThread.Builder} object
   */
  public ConsumerThread.Builder<K, V> removeConsumerProps(String key) {
    Objects.requireNonNull(key);
    consumerProps.remove(key);
    return (ConsumerThread.Builder<K, V>) this;
  }

  /**
   * Call mutating operation(s) on map using the supplied consumer.
   * @param consumer mutating consumer taking map as the argument
   * @return this {@code ConsumerThread.Builder} object
   */
  public ConsumerThread.Builder<K, V> mutateConsumerProps(Consumer<? super Map<String, Object>> consumer) {
    // The live map is handed over, so entries added here skip the null checks in putConsumerProps.
    // A null key or value would then make build() fail, because ImmutableMap.copyOf rejects nulls.
    consumer.accept(consumerProps);
    return (ConsumerThread.Builder<K, V>) this;
  }

  /**
   * Removes all mappings of consumer.
   * @return this {@code ConsumerThread.Builder} object
   */
  public ConsumerThread.Builder<K, V> clearConsumerProps() {
    consumerProps.clear();
    return (ConsumerThread.Builder<K, V>) this;
  }

  /**
   * Consumer config key value pairs to supply the consumer.
   * @return immutable map
   */
  public Map<String, Object> consumerProps() {
    // This is a read-only view of the live map, so later puts and removes on the builder show
    // through.
    return Collections.unmodifiableMap(consumerProps);
  }

  /**
   * Initializes the value for groupId.
   * @param groupId groupId
   * @return this {@code ConsumerThread.Builder} object
   */
  public ConsumerThread.Builder<K, V> groupId(String groupId) {
    this.groupId = Objects.requireNonNull(groupId);
    _unsetProperties.remove(Property.GROUP_ID);
    return (ConsumerThread.Builder<K, V>) this;
  }

  /**
   * Replaces value of "groupId" properties in builder by transforming associated value using the supplied mapper.
   * @param mapper transforming function
   * @return this {@code ConsumerThread.Builder} object
   */
  public ConsumerThread.Builder<K, V> mapGroupId(UnaryOperator<String> mapper) {
    Objects.requireNonNull(mapper);
    // groupId() throws IllegalStateException before groupId is set, so this only works on a
    // builder that already has a value.
    return groupId(mapper.apply(groupId()));
  }

  /**
   * the consumer group id to use
   * @return the value
   */
  public String groupId() {
    Preconditions.checkState(!_unsetProperties.contains(Property.GROUP_ID),
        "groupId not set");
    return groupId;
  }

  /**
   * Initializes the value for keyDeser.
   * @param keyDeser keyDeser
   * @return this {@code ConsumerThread.Builder} object
   */
  public ConsumerThread.Builder<K, V> keyDeser(Deserializer<K> keyDeser) {
    this.keyDeser = Objects.requireNonNull(keyDeser);
    _unsetProperties.remove(Property.KEY_DESER);
    return (ConsumerThread.Builder<K, V>) this;
  }

  /**
   * Replaces value of "keyDeser" properties in builder by transforming associated value using the supplied mapper.
   * @param mapper transforming function
   * @return this {@code ConsumerThread.Builder} object
   */
  public ConsumerThread.Builder<K, V> mapKeyDeser(UnaryOperator<Deserializer<K>> mapper) {
    Objects.requireNonNull(mapper);
    // The mapper runs only after keyDeser is set, and a null result throws NullPointerException.
    return keyDeser(mapper.apply(keyDeser()));
  }

  /**
   * the key deserializer for the consumer to use
   * @return the value
   */
  public Deserializer<K> keyDeser() {
    Preconditions.checkState(!_unsetProperties.contains(Property.KEY_DESER),
        "keyDeser not set");
    return keyDeser;
  }

  /**
   * Initializes the value for valueDeser.
   * @param valueDeser valueDeser
   * @return this {@code ConsumerThread.Builder} object
   */
  public ConsumerThread.Builder<K, V> valueDeser(Deserializer<V> valueDeser) {
    this.valueDeser = Objects.requireNonNull(valueDeser);
    _unsetProperties.remove(Property.VALUE_DESER);
    return (ConsumerThread.Builder<K, V>) this;
  }

  /**
   * Replaces value of "valueDeser" properties in builder by transforming associated value using the supplied mapper.
   * @param mapper transforming function
   * @return this {@code ConsumerThread.Builder} object
   */
  public ConsumerThread.Builder<K, V> mapValueDeser(UnaryOperator<Deserializer<V>> mapper) {
    Objects.requireNonNull(mapper);
    return valueDeser(mapper.apply(valueDeser()));
  }

  /**
   * the value deserializer for the consumer to use
   * @return the value
   */
  public Deserializer<V> valueDeser() {
    Preconditions.checkState(!_unsetProperties.contains(Property.VALUE_DESER),
        "valueDeser not set");
    return valueDeser;
  }

  /**
   * Adds one element to {@code topics} list.
   * @param element A topics element
   * @return this {@code ConsumerThread.Builder} object
   * @throws NullPointerException if the element is null
   */
  public ConsumerThread.Builder<K, V> addTopics(String element) {
    if (topics instanceof ImmutableList<?>) {
      topics = new ArrayList<>(topics);
    }
    topics.add(Objects.requireNonNull(element));
    return (ConsumerThread.Builder<K, V>) this;
  }

  /**
   * Adds elements to {@code topics} list.
   * @param elements An array of topics elements
   * @return this {@code ConsumerThread.Builder} object
   * @throws NullPointerException if the element is null
   */
  public ConsumerThread.Builder<K, V> addTopics(String... elements) {
    // A null array throws NullPointerException, as does a null element.
    return addAllTopics(Arrays.asList(elements));
  }

  /**
   * Adds elements to {@code topics} list.
   * @param elements A spliterator of topics elements
   * @return this {@code ConsumerThread.Builder} object
   * @throws NullPointerException if the element is null
   */
  public ConsumerThread.Builder<K, V> addAllTopics(Spliterator<? extends String> elements) {
    // Presizing happens only for SIZED sources with a size from 1 to Integer.MAX_VALUE, so the int
    // cast cannot wrap. For example, 3 existing topics plus a SIZED source of 2 reserves capacity
    // 5.
    if ((elements.characteristics() & Spliterator.SIZED) != 0) {
      long size = elements.estimateSize();
      if (size > 0 && size <= Integer.MAX_VALUE) {
        if (topics instanceof ImmutableList<?>) {
          topics = new ArrayList<>(topics);
        }
        ((ArrayList<String>) topics).ensureCapacity(topics.size() + (int) size);
      }
    }
    // Each element goes through addTopics(String), so a null element throws NullPointerException.
    // Elements before the null have already been added and stay in the list.
    elements.forEachRemaining(this::addTopics);
    return (ConsumerThread.Builder<K, V>) this;
  }

  /**
   * Adds elements to {@code topics} list.
   * @param elements A stream of topics elements
   * @return this {@code ConsumerThread.Builder} object
   * @throws NullPointerException if the element is null
   */
  public ConsumerThread.Builder<K, V> addAllTopics(BaseStream<? extends String, ?> elements) {
    return addAllTopics(elements.spliterator());
  }

  /**
   * Adds elements to {@code topics} list.
   * @param elements An iterable of topics elements
   * @return this {@code ConsumerThread.Builder} object
   * @throws NullPointerException if the element is null
   */
  public ConsumerThread.Builder<K, V> addAllTopics(Iterable<? extends String> elements) {
    return addAllTopics(elements.spliterator());
  }

  /**
   * Apply mutating operation on list using the supplied consumer.
   * @param consumer mutating consumer taking list as the argument
   * @return this {@code ConsumerThread.Builder} object
   */
  public ConsumerThread.Builder<K, V> mutateTopics(Consumer<? super List<String>> consumer) {
    if (topics instanceof ImmutableList<?>) {
      topics = new ArrayList<>(topics);
    }
    consumer.accept(topics);
    return (ConsumerThread.Builder<K, V>) this;
  }

  /**
   * Removes all elements of {@code topics} list.
   * @return this {@code ConsumerThread.Builder} object
   */
  public ConsumerThread.Builder<K, V> clearTopics() {
    // The immutable list is replaced by the empty one rather than copied. A mutable list is
    // cleared in place, so a view returned earlier by topics() then shows it as empty.
    if (topics instanceof ImmutableList<?>) {
      topics = ImmutableList.of();
    }
    else {
      topics.clear();
    }
    return (ConsumerThread.Builder<K, V>) this;
  }

  /**
   * The topics to subscribe to
   * @return immutable list
   */
  public List<String> topics() {
    // The list is switched to an ArrayList before wrapping so the returned read-only view stays
    // live. If the view wrapped the immutable list, a later add would swap in a new list and leave
    // the view stale. A side effect is that mergeFrom no longer takes its immutable-list shortcut
    // for this builder.
    if (topics instanceof ImmutableList<?>) {
      topics = new ArrayList<>(topics);
    }
    return Collections.unmodifiableList(topics);
  }

  /**
   * Initializes the value for receiver.
   * @param receiver receiver
   * @return this {@code ConsumerThread.Builder} object
   */
  public ConsumerThread.Builder<K, V> receiver(ConsumerThread.MessageReciever<K, V> receiver) {
    this.receiver = Objects.requireNonNull(receiver);
    _unsetProperties.remove(Property.RECEIVER);
    return (ConsumerThread.Builder<K, V>) this;
  }

  /**
   * Replaces value of "receiver" properties in builder by transforming associated value using the supplied mapper.
   * @param mapper transforming function
   * @return this {@code ConsumerThread.Builder} object
   */
  public ConsumerThread.Builder<K, V> mapReceiver(UnaryOperator<ConsumerThread.MessageReciever<K, V>> mapper) {
    Objects.requireNonNull(mapper);
    return receiver(mapper.apply(receiver()));
  }

  /**
   * the message receiver
   * @return the value
   */
  public ConsumerThread.MessageReciever<K, V> receiver() {
    Preconditions.checkState(!_unsetProperties.contains(Property.RECEIVER),
        "receiver not set");
    return receiver;
  }

  /**
   * Sets the value for closeListener, replacing any existing value.
   * @param closeListener closeListener
   * @return this {@code ConsumerThread.Builder} object
   */
  public ConsumerThread.Builder<K, V> closeListener(ConsumerThread.ConsumerCloseListener closeListener) {
    this.closeListener = Objects.requireNonNull(closeListener);
    return (ConsumerThread.Builder<K, V>) this;
  }

  /**
   * Replaces value of "closeListener" properties in builder by transforming associated value using the supplied mapper.
   * @param mapper transforming function
   * @return this {@code ConsumerThread.Builder} object
   */
  public ConsumerThread.Builder<K, V> mapCloseListener(UnaryOperator<ConsumerThread.ConsumerCloseListener> mapper) {
    // The mapper receives null while no listener is set, and it must return a non-null listener.
    return closeListener(mapper.apply(closeListener()));
  }

  /**
   * optional close listener
   * @return closeListener
   */
  public ConsumerThread.ConsumerCloseListener closeListener() {
    return closeListener;
  }

  /**
   * Sets the value for pollMs, replacing any existing value.
   * @param pollMs pollMs
   * @return this {@code ConsumerThread.Builder} object
   */
  public ConsumerThread.Builder<K, V> pollMs(Long pollMs) {
    // Once set, pollMs cannot be put back to null except through clear().
    this.pollMs = Objects.requireNonNull(pollMs);
    return (ConsumerThread.Builder<K, V>) this;
  }

  /**
   * Replaces value of "pollMs" properties in builder by transforming associated value using the supplied mapper.
   * @param mapper transforming function
   * @return this {@code ConsumerThread.Builder} object
   */
  public ConsumerThread.Builder<K, V> mapPollMs(UnaryOperator<Long> mapper) {
    // The mapper receives null while pollMs is unset, and it must return a non-null value.
    return pollMs(mapper.apply(pollMs()));
  }

  /**
   * the consumer poll timeout in milliseconds
   * @return pollMs
   */
  public Long pollMs() {
    return pollMs;
  }

  /**
   * Sets fields from {@code ConsumerThread} to builder as they being set in template.
   * @param value The source object
   * @return this {@code ConsumerThread.Builder} object
   */
  public ConsumerThread.Builder<K, V> mergeFrom(ConsumerThread<K, V> value) {
    // The fresh builder from ConsumerThread.newBuilder() holds whatever defaults
    // ConsumerThread.Builder applies. A field is copied only when the source differs from that
    // default, so a source value equal to the default leaves this builder's current value alone. A
    // required field the default builder leaves unset is always copied.
    final ConsumerThread_Builder<K, V> defaults = ConsumerThread.newBuilder();
    if (!Objects.equals(value.exceptionHandler(), defaults.exceptionHandler())) {
      exceptionHandler(value.exceptionHandler());
    }
    putAllConsumerProps(value.consumerProps());
    if (defaults._unsetProperties.contains(Property.GROUP_ID)
        || !Objects.equals(value.groupId(), defaults.groupId())) {
      groupId(value.groupId());
    }
    if (defaults._unsetProperties.contains(Property.KEY_DESER)
        || !Objects.equals(value.keyDeser(), defaults.keyDeser())) {
      keyDeser(value.keyDeser());
    }
    if (defaults._unsetProperties.contains(Property.VALUE_DESER)
        || !Objects.equals(value.valueDeser(), defaults.valueDeser())) {
      valueDeser(value.valueDeser());
    }
    // This fast path runs only when the source is a Value and this builder's topics is still the
    // untouched shared empty list, compared by identity. The source's immutable list is then taken
    // over without appending element by element. Once topics has been mutated, cleared from a
    // mutable state, or read through topics(), it is an ArrayList, so the source topics are
    // appended after the existing ones and duplicates are kept.
    if (value instanceof Value<?, ?>
        && this.topics == ImmutableList.<String>of()) {
      this.topics = ImmutableList.copyOf(value.topics());
    }
    else {
      addAllTopics(value.topics());
    }
    if (defaults._unsetProperties.contains(Property.RECEIVER)
        || !Objects.equals(value.receiver(), defaults.receiver())) {
      receiver(value.receiver());
    }
    if (!Objects.equals(value.closeListener(), defaults.closeListener())) {
      closeListener(value.closeListener());
    }
    if (!Objects.equals(value.pollMs(), defaults.pollMs())) {
      pollMs(value.pollMs());
    }
    return (ConsumerThread.Builder<K, V>) this;
  }

  /**
   * Sets fields from {@code ConsumerThread.Builder} to builder as they being set in template.
   * @param template The source object
   * @return this {@code ConsumerThread.Builder} object
   */
  public ConsumerThread.Builder<K, V> mergeFrom(ConsumerThread.Builder<K, V> template) {
    final ConsumerThread_Builder<K, V> defaults = ConsumerThread.newBuilder();
    if (!Objects.equals(template.exceptionHandler(), defaults.exceptionHandler())) {
      exceptionHandler(template.exceptionHandler());
    }
    // The upcast reads the template's private map directly. Keys from the template overwrite
    // existing values with the same key, and all other keys are kept.
    putAllConsumerProps(((ConsumerThread_Builder<K, V>) template).consumerProps);
    // Required fields the template has not set are skipped. Calling the template's getter for them
    // would throw IllegalStateException.
    if (!((ConsumerThread_Builder<K, V>) template)._unsetProperties.contains(Property.GROUP_ID)
        && (defaults._unsetProperties.contains(Property.GROUP_ID)
            || !Objects.equals(template.groupId(), defaults.groupId()))) {
      groupId(template.groupId());
    }
    if (!((ConsumerThread_Builder<K, V>) template)._unsetProperties.contains(Property.KEY_DESER)
        && (defaults._unsetProperties.contains(Property.KEY_DESER)
            || !Objects.equals(template.keyDeser(), defaults.keyDeser()))) {
      keyDeser(template.keyDeser());
    }
    if (!((ConsumerThread_Builder<K, V>) template)._unsetProperties.contains(Property.VALUE_DESER)
        && (defaults._unsetProperties.contains(Property.VALUE_DESER)
            || !Objects.equals(template.valueDeser(), defaults.valueDeser()))) {
      valueDeser(template.valueDeser());
    }
    addAllTopics(((ConsumerThread_Builder<K, V>) template).topics);
    if (!((ConsumerThread_Builder<K, V>) template)._unsetProperties.contains(Property.RECEIVER)
        && (defaults._unsetProperties.contains(Property.RECEIVER)
            || !Objects.equals(template.receiver(), defaults.receiver()))) {
      receiver(template.receiver());
    }
    if (!Objects.equals(template.closeListener(), defaults.closeListener())) {
      closeListener(template.closeListener());
    }
    if (!Objects.equals(template.pollMs(), defaults.pollMs())) {
      pollMs(template.pollMs());
    }
    return (ConsumerThread.Builder<K, V>) this;
  }

  /**
   * Resets builder to empty values, but default.
   * @return this {@code ConsumerThread.Builder} object
   */
  public ConsumerThread.Builder<K, V> clear() {
    // Scalars and the unset flags return to the newBuilder() defaults. The consumer properties and
    // topics are emptied rather than restored from the defaults.
    final ConsumerThread_Builder<K, V> defaults = ConsumerThread.newBuilder();
    exceptionHandler = defaults.exceptionHandler;
    consumerProps.clear();
    groupId = defaults.groupId;
    keyDeser = defaults.keyDeser;
    valueDeser = defaults.valueDeser;
    clearTopics();
    receiver = defaults.receiver;
    closeListener = defaults.closeListener;
    pollMs = defaults.pollMs;
    // Copying the defaults' flags means required fields that newBuilder() already sets still count
    // as set.
    _unsetProperties.clear();
    _unsetProperties.addAll(defaults._unsetProperties);
    return (ConsumerThread.Builder<K, V>) this;
  }

  /**
   * Builds immutable instance of {@link ConsumerThread}.
   * @return immutable instance of ConsumerThread
   * @throws IllegalStateException if any required attributes are missing
   */
  public ConsumerThread<K, V> build() {
    // Missing properties are listed by Property.toString, for example "Not set: [groupId,
    // receiver]".
    Preconditions.checkState(_unsetProperties.isEmpty(), "Not set: %s", _unsetProperties);
    return new Value<>(this);
  }

  /**
   * Builds immutable partial of {@link ConsumerThread}.
   * Uninitialized attributes does throw Exceptions.
   *
   * @return immutable partial instance of ConsumerThread
   */
  @VisibleForTesting
  public ConsumerThread<K, V> buildPartial() {
    return new Partial<>(this);
  }

  // This lets from() take a value's own builder instead of copying it field by field.
  private static abstract class Rebuildable<K, V> extends ConsumerThread<K, V> {
    public abstract ConsumerThread.Builder<K, V> toBuilder();
  }

  private static final class Value<K, V> extends Rebuildable<K, V> {
    private final Thread.UncaughtExceptionHandler exceptionHandler;

    private final ImmutableMap<String, Object> consumerProps;

    private final String groupId;

    private final Deserializer<K> keyDeser;

    private final Deserializer<V> valueDeser;

    private final ImmutableList<String> topics;

    private final ConsumerThread.MessageReciever<K, V> receiver;

    private final ConsumerThread.ConsumerCloseListener closeListener;

    private final Long pollMs;

    /**
     * Collections are copied into immutable ones so later changes to the builder do not show
     * through. Guava's copyOf throws NullPointerException on null entries.
     */
    private Value(ConsumerThread_Builder<K, V> builder) {
      this.exceptionHandler = builder.exceptionHandler;
      this.consumerProps = ImmutableMap.copyOf(builder.consumerProps);
      this.groupId = builder.groupId;
      this.keyDeser = builder.keyDeser;
      this.valueDeser = builder.valueDeser;
      this.topics = ImmutableList.copyOf(builder.topics);
      this.receiver = builder.receiver;
      this.closeListener = builder.closeListener;
      this.pollMs = builder.pollMs;
    }

    @Override
    public Thread.UncaughtExceptionHandler exceptionHandler() {
      return exceptionHandler;
    }

    @Override
    public Map<String, Object> consumerProps() {
      return consumerProps;
    }

    @Override
    public String groupId() {
      return groupId;
    }

    @Override
    public Deserializer<K> keyDeser() {
      return keyDeser;
    }

    @Override
    public Deserializer<V> valueDeser() {
      return valueDeser;
    }

    @Override
    public Collection<String> topics() {
      return topics;
    }

    @Override
    public ConsumerThread.MessageReciever<K, V> receiver() {
      return receiver;
    }

    @Override
    public ConsumerThread.ConsumerCloseListener closeListener() {
      return closeListener;
    }

    @Override
    public Long pollMs() {
      return pollMs;
    }

    @Override
    public ConsumerThread.Builder<K, V> toBuilder() {
      // Every field is overwritten after newBuilder(), so no default leaks in. The unset set can
      // be cleared because a Value is only created by build() once every required field is set.
      final ConsumerThread_Builder<K, V> builder = ConsumerThread.newBuilder();
      builder.exceptionHandler = this.exceptionHandler;
      builder.consumerProps.putAll(this.consumerProps);
      builder.groupId = this.groupId;
      builder.keyDeser = this.keyDeser;
      builder.valueDeser = this.valueDeser;
      // Sharing the immutable list is fine because any builder mutation copies it first.
      builder.topics = this.topics;
      builder.receiver = this.receiver;
      builder.closeListener = this.closeListener;
      builder.pollMs = this.pollMs;
      builder._unsetProperties.clear();
      return (ConsumerThread.Builder<K, V>) builder;
    }

    @Override
    public boolean equals(Object obj) {
      // A Value never equals a Partial, even with identical fields, and hashCode uses the same
      // fields as equals.
      if (!(obj instanceof Value<?, ?>)) {
        return false;
      }
      final Value<?, ?> other = (Value<?, ?>) obj;
      return Objects.equals(this.exceptionHandler, other.exceptionHandler)
          && Objects.equals(this.consumerProps, other.consumerProps)
          && Objects.equals(this.groupId, other.groupId)
          && Objects.equals(this.keyDeser, other.keyDeser)
          && Objects.equals(this.valueDeser, other.valueDeser)
          && Objects.equals(this.topics, other.topics)
          && Objects.equals(this.receiver, other.receiver)
          && Objects.equals(this.closeListener, other.closeListener)
          && Objects.equals(this.pollMs, other.pollMs);
    }

    @Override
    public int hashCode() {
      return Objects.hash(this.exceptionHandler,
          this.consumerProps,
          this.groupId,
          this.keyDeser,
          this.valueDeser,
          this.topics,
          this.receiver,
          this.closeListener,
          this.pollMs);
    }

    @Override
    public String toString() {
      return "ConsumerThread{"
          + "exceptionHandler=" + this.exceptionHandler
          + ", consumerProps=" + this.consumerProps
          + ", groupId=" + this.groupId
          + ", keyDeser=" + this.keyDeser
          + ", valueDeser=" + this.valueDeser
          + ", topics=" + this.topics
          + ", receiver=" + this.receiver
          + ", closeListener=" + this.closeListener
          + ", pollMs=" + this.pollMs
          + "}";
    }
  }

  // Unlike the builder, a getter for an unset required field throws UnsupportedOperationException
  // rather than IllegalStateException.
  private static final class Partial<K, V> extends Rebuildable<K, V> {
    private final Thread.UncaughtExceptionHandler exceptionHandler;

    private final ImmutableMap<String, Object> consumerProps;

    private final String groupId;

    private final Deserializer<K> keyDeser;

    private final Deserializer<V> valueDeser;

    private final ImmutableList<String> topics;

    private final ConsumerThread.MessageReciever<K, V> receiver;

    private final ConsumerThread.ConsumerCloseListener closeListener;

    private final Long pollMs;

    private final EnumSet<ConsumerThread_Builder.Property> _unsetProperties;

    Partial(ConsumerThread_Builder<K, V> builder) {
      this.exceptionHandler = builder.exceptionHandler;
      this.consumerProps = ImmutableMap.copyOf(builder.consumerProps);
      this.groupId = builder.groupId;
      this.keyDeser = builder.keyDeser;
      this.valueDeser = builder.valueDeser;
      this.topics = ImmutableList.copyOf(builder.topics);
      this.receiver = builder.receiver;
      this.closeListener = builder.closeListener;
      this.pollMs = builder.pollMs;
      // The flags are cloned so later setter calls on the builder cannot change which getters of
      // this partial throw.
      this._unsetProperties = builder._unsetProperties.clone();
    }

    @Override
    public Thread.UncaughtExceptionHandler exceptionHandler() {
      return exceptionHandler;
    }

    @Override
    public Map<String, Object> consumerProps() {
      return consumerProps;
    }

    @Override
    public String groupId() {
      if (_unsetProperties.contains(ConsumerThread_Builder.Property.GROUP_ID)) {
        throw new UnsupportedOperationException("groupId not set");
      }
      return groupId;
    }

    @Override
    public Deserializer<K> keyDeser() {
      if (_unsetProperties.contains(ConsumerThread_Builder.Property.KEY_DESER)) {
        throw new UnsupportedOperationException("keyDeser not set");
      }
      return keyDeser;
    }

    @Override
    public Deserializer<V> valueDeser() {
      if (_unsetProperties.contains(ConsumerThread_Builder.Property.VALUE_DESER)) {
        throw new UnsupportedOperationException("valueDeser not set");
      }
      return valueDeser;
    }

    @Override
    public Collection<String> topics() {
      return topics;
    }

    @Override
    public ConsumerThread.MessageReciever<K, V> receiver() {
      if (_unsetProperties.contains(ConsumerThread_Builder.Property.RECEIVER)) {
        throw new UnsupportedOperationException("receiver not set");
      }
      return receiver;
    }

    @Override
    public ConsumerThread.ConsumerCloseListener closeListener() {
      return closeListener;
    }

    @Override
    public Long pollMs() {
      return pollMs;
    }

    /**
     * A builder that came from a partial value also builds partial values, so required fields are
     * still not enforced after a round trip.
     */
    private static class PartialBuilder<K, V> extends ConsumerThread.Builder<K, V> {
      @Override
      public ConsumerThread<K, V> build() {
        return buildPartial();
      }
    }

    @Override
    public ConsumerThread.Builder<K, V> toBuilder() {
      final ConsumerThread_Builder<K, V> builder = new Partial.PartialBuilder<>();
      builder.exceptionHandler = this.exceptionHandler;
      builder.consumerProps.putAll(this.consumerProps);
      builder.groupId = this.groupId;
      builder.keyDeser = this.keyDeser;
      builder.valueDeser = this.valueDeser;
      builder.topics = this.topics;
      builder.receiver = this.receiver;
      builder.closeListener = this.closeListener;
      builder.pollMs = this.pollMs;
      builder._unsetProperties.clear();
      // The partial's unset flags are carried over, so fields that were unset stay unset in the
      // new builder.
      builder._unsetProperties.addAll(this._unsetProperties);
      return (ConsumerThread.Builder<K, V>) builder;
    }

    @Override
    public boolean equals(Object obj) {
      if (!(obj instanceof Partial<?, ?>)) {
        return false;
      }
      final Partial<?, ?> other = (Partial<?, ?>) obj;
      return Objects.equals(this.exceptionHandler, other.exceptionHandler)
          && Objects.equals(this.consumerProps, other.consumerProps)
          && Objects.equals(this.groupId, other.groupId)
          && Objects.equals(this.keyDeser, other.keyDeser)
          && Objects.equals(this.valueDeser, other.valueDeser)
          && Objects.equals(this.topics, other.topics)
          && Objects.equals(this.receiver, other.receiver)
          && Objects.equals(this.closeListener, other.closeListener)
          && Objects.equals(this.pollMs, other.pollMs)
          && Objects.equals(this._unsetProperties, other._unsetProperties);
    }

    @Override
    public int hashCode() {
      return Objects.hash(this.exceptionHandler,
          this.consumerProps,
          this.groupId,
          this.keyDeser,
          this.valueDeser,
          this.topics,
          this.receiver,
          this.closeListener,
          this.pollMs,
          this._unsetProperties);
    }

    @Override
    public String toString() {
      final StringBuilder result = new StringBuilder("partial ConsumerThread{");
      result.append("exceptionHandler=").append(this.exceptionHandler);
      result.append(", consumerProps=").append(this.consumerProps);
      // Unset required fields are left out, so the text shows only what was actually set.
      if (!_unsetProperties.contains(ConsumerThread_Builder.Property.GROUP_ID)) {
        result.append(", groupId=").append(this.groupId);
      }
      if (!_unsetProperties.contains(ConsumerThread_Builder.Property.KEY_DESER)) {
        result.append(", keyDeser=").append(this.keyDeser);
      }
      if (!_unsetProperties.contains(ConsumerThread_Builder.Property.VALUE_DESER)) {
        result.append(", valueDeser=").append(this.valueDeser);
      }
      result.append(", topics=").append(this.topics);
      if (!_unsetProperties.contains(ConsumerThread_Builder.Property.RECEIVER)) {
        result.append(", receiver=").append(this.receiver);
      }
      result.append(", closeListener=").append(this.closeListener);
      result.append(", pollMs=").append(this.pollMs);
      return result.append("}").toString();
    }
  }
}
