package io.confluent.amq.persistence.kafka.journal.impl;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import io.confluent.amq.persistence.kafka.journal.KJournal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;
import java.util.Properties;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;
import java.util.stream.BaseStream;

@SuppressWarnings({"all"})
abstract class JournalTopology_TopologySpec_Builder {
  // toString gives the attribute name, so error messages show "bridgeId" rather than the constant
  // name.
  private enum Property {
    BRIDGE_ID("bridgeId"),
    COORDINATOR("coordinator"),
    TOPOLOGY_PROPS("topologyProps");
    
    private final String name;
    
    Property(String name) {
      this.name = name;
    }
    
    @Override
    public String toString() {
      return name;
    }
  }
  
  // Every required attribute starts unset, and each setter removes its own entry. journals is not
  // tracked because an empty list is valid.
  private final EnumSet<Property> _unsetProperties = EnumSet.allOf(Property.class);
  
  /**
   * Fill a builder with attribute values from the provided {@code io.confluent.amq.persistence.kafka.journal.impl.JournalTopology.TopologySpec} instance.
   * Regular attribute values will be replaced with those from the given instance.
   * Collection elements and entries will be added, not replaced.
   */
  public static JournalTopology.TopologySpec.Builder from(JournalTopology.TopologySpec instance) {
    // Value and Partial rebuild through toBuilder, which keeps their set/unset state. Rebuilding a
    // Partial gives a PartialBuilder. Any other implementation goes through mergeFrom, which calls
    // every accessor.
    if (instance instanceof Rebuildable) {
      return ((Rebuildable) instance).toBuilder();
    }
    
    return new JournalTopology.TopologySpec.Builder()
        .mergeFrom(instance);
  }
  
  private String bridgeId;
  private List<KJournal> journals = ImmutableList.of();
  private EpochCoordinator coordinator;
  private Properties topologyProps;
  
  /**
   * Initializes the value for the {@link JournalTopology.TopologySpec#bridgeId() bridgeId} attribute.
   * @param bridgeId The value for bridgeId 
   * @return {@code this} builder for use in a chained invocation
   */
  public JournalTopology.TopologySpec.Builder bridgeId(String bridgeId) {
    // requireNonNull throws before assignment, so a null argument leaves both the field and the
    // unset state unchanged.
    this.bridgeId = Objects.requireNonNull(bridgeId);
    _unsetProperties.remove(Property.BRIDGE_ID);
    return (JournalTopology.TopologySpec.Builder) this;
  }
  
  /**
   * Replace the attribute value for the {@link JournalTopology.TopologySpec#bridgeId() bridgeId} attribute.
   * @param mapper A function mapping the current bridgeId to its replacement
   * @return {@code this} builder for use in a chained invocation
   */
  public JournalTopology.TopologySpec.Builder mapBridgeId(UnaryOperator<String> mapper) {
    Objects.requireNonNull(mapper);
    // Reads through bridgeId(), so it throws IllegalStateException when nothing is set yet. A null
    // result from the mapper is rejected by the setter.
    return bridgeId(mapper.apply(bridgeId()));
  }
  
  /**
   * Returns the value of the {@link JournalTopology.TopologySpec#bridgeId() bridgeId} attribute.
   * @return The value of bridgeId
   * @throws java.lang.IllegalStateException if the value is not set
   */
  public String bridgeId() {
    Preconditions.checkState(!_unsetProperties.contains(Property.BRIDGE_ID), "bridgeId not set");
    return bridgeId;
  }
  
  /**
   * Adds one element to {@link JournalTopology.TopologySpec#journals() journals} list.
   * @param element A journals element
   * @return {@code this} builder for use in a chained invocation
   */
  public JournalTopology.TopologySpec.Builder addJournals(KJournal element) {
    // journals keeps an ImmutableList, possibly shared with a Value through toBuilder, until the
    // first change. It is swapped for a private ArrayList before adding. Without this the add
    // would throw UnsupportedOperationException.
    if (journals instanceof ImmutableList<?>) {
      this.journals = new ArrayList<>(this.journals);
    }
    this.journals.add(Objects.requireNonNull(element));
    return (JournalTopology.TopologySpec.Builder) this;
  }
  
  /**
   * Adds elements to {@link JournalTopology.TopologySpec#journals() journals} list.
   * @param elements An array of journals elements
   * @return {@code this} builder for use in a chained invocation
   */
  public JournalTopology.TopologySpec.Builder addJournals(KJournal... elements) {
    return addAllJournals(Arrays.asList(elements));
  }
  
  
  /**
   * Adds elements to {@link JournalTopology.TopologySpec#journals() journals} list.
   * @param elements A spliterator of journals elements
   * @return {@code this} builder for use in a chained invocation
   */
  public JournalTopology.TopologySpec.Builder addAllJournals(Spliterator<? extends KJournal> elements) {
    // Pre-size the list when the number of incoming elements is known
    if ((elements.characteristics() & Spliterator.SIZED) != 0) {
      long elementsSize = elements.estimateSize();
      // A zero size skips the copy and reservation entirely, and sizes above the int range would
      // overflow the cast. Example: 3 journals held plus a SIZED source of 5 reserves capacity 8.
      if (elementsSize > 0L && elementsSize <= Integer.MAX_VALUE) {
        if (this.journals instanceof ImmutableList<?>) {
          this.journals = new ArrayList<>(this.journals);
        }
        ((ArrayList<KJournal>) this.journals).ensureCapacity(this.journals.size() + (int) elementsSize);
      }
    }
    // Each element goes through addJournals, so a null element throws NullPointerException, and
    // the elements added before it stay in the list.
    elements.forEachRemaining(this::addJournals);
    return (JournalTopology.TopologySpec.Builder) this;
  }
  
  /**
   * Adds elements to {@link JournalTopology.TopologySpec#journals() journals} list.
   * @param elements A stream of journals elements
   * @return {@code this} builder for use in a chained invocation
   */
  public JournalTopology.TopologySpec.Builder addAllJournals(BaseStream<? extends KJournal, ?> elements) {
    // Taking the spliterator is a terminal operation, so the stream cannot be used afterwards.
    return addAllJournals(elements.spliterator());
  }
  
  /**
   * Adds elements to {@link JournalTopology.TopologySpec#journals() journals} list.
   * @param elements An iterable of journals elements
   * @return {@code this} builder for use in a chained invocation
   */
  public JournalTopology.TopologySpec.Builder addAllJournals(Iterable<? extends KJournal> elements) {
    return addAllJournals(elements.spliterator());
  }
  
  /**
   * Applies a mutation to the {@link JournalTopology.TopologySpec#journals() journals} list.
   * @param mutator A consumer that modifies the journals list
   * @return {@code this} builder for use in a chained invocation
   */
  public JournalTopology.TopologySpec.Builder mutateJournals(Consumer<? super List<KJournal>> mutator) {
    if (journals instanceof ImmutableList<?>) {
      this.journals = new ArrayList<>(this.journals);
    }
    mutator.accept(this.journals);
    return (JournalTopology.TopologySpec.Builder) this;
  }
  
  /** Clears the entire list on {@link JournalTopology.TopologySpec#journals() journals} list. */
  public JournalTopology.TopologySpec.Builder clearJournals() {
    // The list is reset rather than cleared because an ImmutableList cannot be cleared and may
    // belong to a Value. This also restores the identity that mergeFrom(instance) tests for.
    if (journals instanceof ImmutableList<?>) {
      journals = ImmutableList.of();
    }
    else {
      this.journals.clear();
    }
    return (JournalTopology.TopologySpec.Builder) this;
  }
  
  /** Returns an unmodifiable view of the current journals list. */
  public List<KJournal> journals() {
    // The list is converted first so the returned view wraps the list later adds modify in place.
    // A view of the ImmutableList would go stale once the first add replaced the field.
    if (journals instanceof ImmutableList<?>) {
      journals = new ArrayList<>(this.journals);
    }
    return Collections.unmodifiableList(this.journals);
  }
  
  /**
   * Initializes the value for the {@link JournalTopology.TopologySpec#coordinator() coordinator} attribute.
   * @param coordinator The value for coordinator 
   * @return {@code this} builder for use in a chained invocation
   */
  public JournalTopology.TopologySpec.Builder coordinator(EpochCoordinator coordinator) {
    this.coordinator = Objects.requireNonNull(coordinator);
    _unsetProperties.remove(Property.COORDINATOR);
    return (JournalTopology.TopologySpec.Builder) this;
  }
  
  /**
   * Replace the attribute value for the {@link JournalTopology.TopologySpec#coordinator() coordinator} attribute.
   * @param mapper A function mapping the current coordinator to its replacement
   * @return {@code this} builder for use in a chained invocation
   */
  public JournalTopology.TopologySpec.Builder mapCoordinator(UnaryOperator<EpochCoordinator> mapper) {
    Objects.requireNonNull(mapper);
    return coordinator(mapper.apply(coordinator()));
  }
  
  /**
   * Returns the value of the {@link JournalTopology.TopologySpec#coordinator() coordinator} attribute.
   * @return The value of coordinator
   * @throws java.lang.IllegalStateException if the value is not set
   */
  public EpochCoordinator coordinator() {
    Preconditions.checkState(!_unsetProperties.contains(Property.COORDINATOR), "coordinator not set");
    return coordinator;
  }
  
  /**
   * Initializes the value for the {@link JournalTopology.TopologySpec#topologyProps() topologyProps} attribute.
   * @param topologyProps The value for topologyProps 
   * @return {@code this} builder for use in a chained invocation
   */
  public JournalTopology.TopologySpec.Builder topologyProps(Properties topologyProps) {
    this.topologyProps = Objects.requireNonNull(topologyProps);
    _unsetProperties.remove(Property.TOPOLOGY_PROPS);
    return (JournalTopology.TopologySpec.Builder) this;
  }
  
  /**
   * Replace the attribute value for the {@link JournalTopology.TopologySpec#topologyProps() topologyProps} attribute.
   * @param mapper A function mapping the current topologyProps to its replacement
   * @return {@code this} builder for use in a chained invocation
   */
  public JournalTopology.TopologySpec.Builder mapTopologyProps(UnaryOperator<Properties> mapper) {
    Objects.requireNonNull(mapper);
    return topologyProps(mapper.apply(topologyProps()));
  }
  
  /**
   * Returns the value of the {@link JournalTopology.TopologySpec#topologyProps() topologyProps} attribute.
   * @return The value of topologyProps
   * @throws java.lang.IllegalStateException if the value is not set
   */
  public Properties topologyProps() {
    Preconditions.checkState(!_unsetProperties.contains(Property.TOPOLOGY_PROPS), "topologyProps not set");
    return topologyProps;
  }
  
  /**
   * Copy the attribute values from the given
   * {@link io.confluent.amq.persistence.kafka.journal.impl.JournalTopology.TopologySpec} object.
   */
  public JournalTopology.TopologySpec.Builder mergeFrom(JournalTopology.TopologySpec instance) {
    JournalTopology_TopologySpec_Builder defaults = new JournalTopology.TopologySpec.Builder();
    // A Partial's accessors throw UnsupportedOperationException for unset attributes, so merging a
    // Partial with missing values fails here. from() avoids this by using toBuilder. The value is
    // copied unless a fresh Builder already holds an equal one.
    if (defaults._unsetProperties.contains(Property.BRIDGE_ID) || !Objects.equals(instance.bridgeId(), defaults.bridgeId())) {
      bridgeId(instance.bridgeId());
    }
    // The identity test passes only while journals is still the shared empty ImmutableList it
    // started as or that clearJournals restored. In that case a Value's list is taken whole
    // instead of copied element by element. Anything else, including an ArrayList the builder
    // already filled, gets the instance's journals appended.
    if (instance instanceof Value && this.journals == ImmutableList.<KJournal>of()) {
      this.journals = ImmutableList.copyOf(instance.journals());
    }
    else {
      addAllJournals(instance.journals());
    }
    if (defaults._unsetProperties.contains(Property.COORDINATOR) || !Objects.equals(instance.coordinator(), defaults.coordinator())) {
      coordinator(instance.coordinator());
    }
    if (defaults._unsetProperties.contains(Property.TOPOLOGY_PROPS) || !Objects.equals(instance.topologyProps(), defaults.topologyProps())) {
      topologyProps(instance.topologyProps());
    }
    return (JournalTopology.TopologySpec.Builder) this;
  }
  
  /**
   * Copy the set fields from the builder passed in as a parameter.
   */
  public JournalTopology.TopologySpec.Builder mergeFrom(JournalTopology.TopologySpec.Builder template) {
    JournalTopology_TopologySpec_Builder base = template;
    JournalTopology_TopologySpec_Builder defaults = new JournalTopology.TopologySpec.Builder();
    // Only attributes the template has actually set are copied. Its unset ones leave this
    // builder's values alone.
    if (!base._unsetProperties.contains(Property.BRIDGE_ID)
        && (defaults._unsetProperties.contains(Property.BRIDGE_ID)
          || !Objects.equals(template.bridgeId(), defaults.bridgeId()))) {
      bridgeId(template.bridgeId());
    }
    // The template's field is read directly because journals() would convert the template's list
    // as a side effect. Journals are always appended, never replaced.
    addAllJournals(base.journals);
    if (!base._unsetProperties.contains(Property.COORDINATOR)
        && (defaults._unsetProperties.contains(Property.COORDINATOR)
          || !Objects.equals(template.coordinator(), defaults.coordinator()))) {
      coordinator(template.coordinator());
    }
    if (!base._unsetProperties.contains(Property.TOPOLOGY_PROPS)
        && (defaults._unsetProperties.contains(Property.TOPOLOGY_PROPS)
          || !Objects.equals(template.topologyProps(), defaults.topologyProps()))) {
      topologyProps(template.topologyProps());
    }
    return (JournalTopology.TopologySpec.Builder) this;
  }
  
  /**
   * Resets the builder to its original constructor defaults.
   */
  public JournalTopology.TopologySpec.Builder clear() {
    // Values come from a fresh Builder, so build() again requires whatever that builder leaves
    // unset.
    JournalTopology_TopologySpec_Builder defaults = new JournalTopology.TopologySpec.Builder();
    this.bridgeId = defaults.bridgeId;
    clearJournals();
    this.coordinator = defaults.coordinator;
    this.topologyProps = defaults.topologyProps;
    _unsetProperties.clear();
    _unsetProperties.addAll(defaults._unsetProperties);
    return (JournalTopology.TopologySpec.Builder) this;
  }
  
  /**
   * Returns a newly-created immutable instance of
   * {@link JournalTopology.TopologySpec}.
   * Use the builder to set all attributes to populate a new instance.
   * @return An immutable instance of TopologySpec
   * @throws java.lang.IllegalStateException if any required attributes are missing
   */
  public JournalTopology.TopologySpec build() {
    // Fails with the remaining names in declaration order. Example: with only bridgeId set, the
    // message reads "Not set: [coordinator, topologyProps]".
    Preconditions.checkState(_unsetProperties.isEmpty(), "Not set: %s", _unsetProperties);
    return new Value(this);
  }
  
  /**
   * Builds an instance of the {@code TopologySpec} containing only the values provided to the {@code builder}.   
   * Absent attributes, other than collection or map, will result in corresponding {@link JournalTopology.TopologySpec}'s accessor method throwing {@link java.lang.UnsupportedOperationException}.   
   * While present attributes will be returned with the contained value, including {@code empty} or {@code zero} value.
   */
  @VisibleForTesting
  public JournalTopology.TopologySpec buildPartial() {
    // No check is made here, so any subset of attributes may be missing.
    return new Partial(this);
  }
  
  @SuppressWarnings({"all"})
  private static abstract class Rebuildable implements JournalTopology.TopologySpec {
    /**
     * Returns a {@code TopologySpec.Builder} containing all attributes from this {@code TopologySpec} instance,
     * used to "rebuild" this instance.
     */
    public abstract JournalTopology.TopologySpec.Builder toBuilder();
  }
  
  @SuppressWarnings({"all"})
  private static final class Value extends Rebuildable {
    private final String bridgeId;
    private final ImmutableList<KJournal> journals;
    private final EpochCoordinator coordinator;
    private final Properties topologyProps;
    
    private Value(JournalTopology_TopologySpec_Builder builder) {
      this.bridgeId = builder.bridgeId;
      // journals is snapshotted so later builder changes do not reach the value. topologyProps is
      // stored as given, so changes to that Properties object show through the built value.
      this.journals = ImmutableList.copyOf(builder.journals);
      this.coordinator = builder.coordinator;
      this.topologyProps = builder.topologyProps;
    }
    
    /**
     * @return The value of the {@code bridgeId} attribute
     */
    @Override
    public String bridgeId() {
      return bridgeId;
    }
    
    /**
     * @return The value of the {@code journals} attribute
     */
    @Override
    public Collection<? extends KJournal> journals() {
      return journals;
    }
    
    /**
     * @return The value of the {@code coordinator} attribute
     */
    @Override
    public EpochCoordinator coordinator() {
      return coordinator;
    }
    
    /**
     * @return The value of the {@code topologyProps} attribute
     */
    @Override
    public Properties topologyProps() {
      return topologyProps;
    }
    
    /**
     * This instance is equal to all instances of {@code Value} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
      // A Partial is never equal to a Value, even with identical attributes, because the type test
      // fails first.
      if (!(another instanceof Value)) {
        return false;
      }
      Value other = (Value) another;
      return Objects.equals(bridgeId, other.bridgeId)
          && Objects.equals(journals, other.journals)
          && Objects.equals(coordinator, other.coordinator)
          && Objects.equals(topologyProps, other.topologyProps);
    }
    
    /**
     * Computes a hash code from attributes: {@code bridgeId}, {@code journals}, {@code coordinator}, {@code topologyProps}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      return Objects.hash(bridgeId, journals, coordinator, topologyProps);
    }
    
    @Override
    public JournalTopology.TopologySpec.Builder toBuilder() {
      JournalTopology_TopologySpec_Builder builder = new JournalTopology.TopologySpec.Builder();
      builder.bridgeId = this.bridgeId;
      // The Value's immutable list is shared, not copied. The copy-on-write in the add and mutate
      // methods keeps it from ever being changed. A Value always has every attribute set, so
      // nothing stays unset.
      builder.journals = this.journals;
      builder.coordinator = this.coordinator;
      builder.topologyProps = this.topologyProps;
      builder._unsetProperties.clear();
      return (JournalTopology.TopologySpec.Builder) builder;
    }
    
    /**
     * Prints the immutable value {@code TopologySpec} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return "TopologySpec{"
          + "bridgeId=" + bridgeId
          + ", journals=" + journals
          + ", coordinator=" + coordinator
          + ", topologyProps=" + topologyProps
          + "}";
    }
    
  }
  
  @SuppressWarnings({"all"})
  private static final class Partial extends Rebuildable {
    private final String bridgeId;
    private final ImmutableList<KJournal> journals;
    private final EpochCoordinator coordinator;
    private final Properties topologyProps;
    private final EnumSet<Property> _unsetProperties;
    
    Partial(JournalTopology_TopologySpec_Builder builder) {
      this.bridgeId = builder.bridgeId;
      this.journals = ImmutableList.copyOf(builder.journals);
      this.coordinator = builder.coordinator;
      this.topologyProps = builder.topologyProps;
      // The set is cloned so later setter calls on the builder cannot change which attributes this
      // partial reports as set.
      this._unsetProperties = builder._unsetProperties.clone();
    }
    
    /**
     * @return The value of the {@code bridgeId} attribute
     * @throws java.lang.UnsupportedOperationException if the attribute was not set
     */
    @Override
    public String bridgeId() {
      // Unset attributes throw instead of returning null, which tells "not set" apart from any
      // stored value.
      if (_unsetProperties.contains(Property.BRIDGE_ID)) {
        throw new UnsupportedOperationException("bridgeId not set");
      }
      return bridgeId;
    }
    
    /**
     * @return The value of the {@code journals} attribute
     */
    @Override
    public Collection<? extends KJournal> journals() {
      return journals;
    }
    
    /**
     * @return The value of the {@code coordinator} attribute
     * @throws java.lang.UnsupportedOperationException if the attribute was not set
     */
    @Override
    public EpochCoordinator coordinator() {
      if (_unsetProperties.contains(Property.COORDINATOR)) {
        throw new UnsupportedOperationException("coordinator not set");
      }
      return coordinator;
    }
    
    /**
     * @return The value of the {@code topologyProps} attribute
     * @throws java.lang.UnsupportedOperationException if the attribute was not set
     */
    @Override
    public Properties topologyProps() {
      if (_unsetProperties.contains(Property.TOPOLOGY_PROPS)) {
        throw new UnsupportedOperationException("topologyProps not set");
      }
      return topologyProps;
    }
    
    @SuppressWarnings({"all"})
    private static class PartialBuilder extends JournalTopology.TopologySpec.Builder {
      PartialBuilder() {
      }
      
      @Override
      public JournalTopology.TopologySpec build() {
        return buildPartial();
      }
    }
    
    @Override
    public JournalTopology.TopologySpec.Builder toBuilder() {
      // PartialBuilder makes build() on a rebuilt partial produce another partial, instead of
      // failing the all-set check when attributes are missing.
      JournalTopology_TopologySpec_Builder builder = new PartialBuilder();
      builder.bridgeId = this.bridgeId;
      builder.journals = this.journals;
      builder.coordinator = this.coordinator;
      builder.topologyProps = this.topologyProps;
      builder._unsetProperties.clear();
      builder._unsetProperties.addAll(this._unsetProperties);
      return (JournalTopology.TopologySpec.Builder) builder;
    }
    
    /**
     * This instance is equal to all instances of {@code Partial} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
      if (!(another instanceof Partial)) {
        return false;
      }
      Partial other = (Partial) another;
      // Unset state is part of equality, so two partials differing only in which attributes were
      // set are not equal.
      return Objects.equals(bridgeId, other.bridgeId)
          && Objects.equals(journals, other.journals)
          && Objects.equals(coordinator, other.coordinator)
          && Objects.equals(topologyProps, other.topologyProps)
          && Objects.equals(_unsetProperties, other._unsetProperties);
    }
    
    /**
     * Computes a hash code from attributes: {@code bridgeId}, {@code journals}, {@code coordinator}, {@code topologyProps}
     * and the set of unset properties.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      return Objects.hash(bridgeId, journals, coordinator, topologyProps, _unsetProperties);
    }
    
    /**
     * Prints the immutable value {@code partial} {@code TopologySpec}, explicitly highlighting absent values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      StringBuilder result = new StringBuilder("partial TopologySpec{");
      // Unset attributes are left out. journals is always printed, even when empty.
      if (!_unsetProperties.contains(Property.BRIDGE_ID)) {
        result.append("bridgeId=").append(bridgeId).append(", ");
      }
      result.append("journals=").append(journals);
      if (!_unsetProperties.contains(Property.COORDINATOR)) {
        result.append(", ").append("coordinator=").append(coordinator);
      }
      if (!_unsetProperties.contains(Property.TOPOLOGY_PROPS)) {
        result.append(", ").append("topologyProps=").append(topologyProps);
      }
      return result.append("}").toString();
    }
    
  }
}
