package io.confluent.amq.config;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;

import java.util.EnumSet;
import java.util.Objects;
import java.util.function.UnaryOperator;

abstract class RoutingConfig_RoutedTopic_Builder {
  private String match;

  private String addressTemplate;

  private String messageType;

  private String keyProperty;

  private boolean correlationKeyOverride;

  private boolean consumeAlways;

  private boolean resumeAtLatest;

  public static RoutingConfig.RoutedTopic.Builder from(RoutingConfig.RoutedTopic value) {
    // Value and Partial rebuild from their exact fields and set/unset state. A Partial therefore
    // yields a builder whose build() still allows gaps. Other RoutedTopic implementations go
    // through mergeFrom, which reads every getter.
    if (value instanceof Rebuildable) {
      return ((Rebuildable) value).toBuilder();
    } else {

      return new RoutingConfig.RoutedTopic.Builder()
          .mergeFrom(value);
    }
  }

  /**
   * Each constant's string is the attribute name, so the "not set" messages and build()'s list
   * name the accessor a caller must set.
   */
  private static enum Property {
    MATCH("match"),
    ADDRESS_TEMPLATE("addressTemplate"),
    MESSAGE_TYPE("messageType"),
    KEY_PROPERTY("keyProperty"),
    CORRELATION_KEY_OVERRIDE("correlationKeyOverride"),
    CONSUME_ALWAYS("consumeAlways"),
    RESUME_AT_LATEST("resumeAtLatest");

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
   * Every property starts unset, the booleans included, so build() fails until each one is set or
   * copied in. The getters refuse to read a property while it is listed here. The setters are the
   * only path that removes entries, besides clear() and the toBuilder() methods.
   */
  private final EnumSet<Property> _unsetProperties =
      EnumSet.allOf(Property.class);

  /**
   * Initializes the value for the {@link RoutingConfig.RoutedTopic#match() match}
   * attribute.
   * @param match The value for match 
   * @return {@code this} builder for use in a chained invocation
   */
  public RoutingConfig.RoutedTopic.Builder match(String match) {
    // requireNonNull runs before the property is marked set. A null argument throws and leaves
    // both the field and its unset state unchanged.
    this.match = Objects.requireNonNull(match);
    _unsetProperties.remove(Property.MATCH);
    // The cast holds only while every instance is a RoutingConfig.RoutedTopic.Builder. This class
    // is abstract, and all instances come from that Builder or a subclass of it.
    return (RoutingConfig.RoutedTopic.Builder) this;
  }

  /**
   * Replaces the value to be returned by {@link RoutingConfig.RoutedTopic#match() match}
   * by applying {@code mapper} to it and using the result.
   * @param mapper a function to be applied to the attribute's value
   * @return {@code this} builder for use in a chained invocation
   * @throws NullPointerException if the result of the function is {@code null}
   */
  public RoutingConfig.RoutedTopic.Builder mapMatch(UnaryOperator<String> mapper) {
    Objects.requireNonNull(mapper);
    // The getter throws IllegalStateException if match was never set, so a mapper can only
    // transform an existing value. It cannot supply a first one.
    return match(mapper.apply(match()));
  }

  /**
   * Returns the value that was set for the {@link RoutingConfig.RoutedTopic#match() match}
   * attribute.
   * @return the match 
   * @throws IllegalStateException if the attribute was not set
   */
  public String match() {
    Preconditions.checkState(!_unsetProperties.contains(Property.MATCH), "match not set");
    return match;
  }

  /**
   * Initializes the value for the {@link RoutingConfig.RoutedTopic#addressTemplate()
   * addressTemplate} attribute.
   * @param addressTemplate The value for addressTemplate 
   * @return {@code this} builder for use in a chained invocation
   */
  public RoutingConfig.RoutedTopic.Builder addressTemplate(String addressTemplate) {
    this.addressTemplate = Objects.requireNonNull(addressTemplate);
    _unsetProperties.remove(Property.ADDRESS_TEMPLATE);
    return (RoutingConfig.RoutedTopic.Builder) this;
  }

  /**
   * Replaces the value to be returned by {@link RoutingConfig.RoutedTopic#addressTemplate()
   * addressTemplate} by applying {@code mapper} to it and using the result.
   * @param mapper a function to be applied to the attribute's value
   * @return {@code this} builder for use in a chained invocation
   * @throws NullPointerException if the result of the function is {@code null}
   */
  public RoutingConfig.RoutedTopic.Builder mapAddressTemplate(UnaryOperator<String> mapper) {
    Objects.requireNonNull(mapper);
    return addressTemplate(mapper.apply(addressTemplate()));
  }

  /**
   * Returns the value that was set for the {@link RoutingConfig.RoutedTopic#addressTemplate()
   * addressTemplate} attribute.
   * @return the addressTemplate 
   * @throws IllegalStateException if the attribute was not set
   */
  public String addressTemplate() {
    Preconditions.checkState(!_unsetProperties.contains(Property.ADDRESS_TEMPLATE), "addressTemplate not set");
    return addressTemplate;
  }

  /**
   * Initializes the value for the {@link RoutingConfig.RoutedTopic#messageType() messageType}
   * attribute.
   * @param messageType The value for messageType 
   * @return {@code this} builder for use in a chained invocation
   */
  public RoutingConfig.RoutedTopic.Builder messageType(String messageType) {
    this.messageType = Objects.requireNonNull(messageType);
    _unsetProperties.remove(Property.MESSAGE_TYPE);
    return (RoutingConfig.RoutedTopic.Builder) this;
  }

  /**
   * Replaces the value to be returned by {@link RoutingConfig.RoutedTopic#messageType()
   * messageType} by applying {@code mapper} to it and using the result.
   * @param mapper a function to be applied to the attribute's value
   * @return {@code this} builder for use in a chained invocation
   * @throws NullPointerException if the result of the function is {@code null}
   */
  public RoutingConfig.RoutedTopic.Builder mapMessageType(UnaryOperator<String> mapper) {
    Objects.requireNonNull(mapper);
    return messageType(mapper.apply(messageType()));
  }

  /**
   * Returns the value that was set for the {@link RoutingConfig.RoutedTopic#messageType()
   * messageType} attribute.
   * @return the messageType 
   * @throws IllegalStateException if the attribute was not set
   */
  public String messageType() {
    Preconditions.checkState(!_unsetProperties.contains(Property.MESSAGE_TYPE), "messageType not set");
    return messageType;
  }

  /**
   * Initializes the value for the {@link RoutingConfig.RoutedTopic#keyProperty() keyProperty}
   * attribute.
   * @param keyProperty The value for keyProperty 
   * @return {@code this} builder for use in a chained invocation
   */
  public RoutingConfig.RoutedTopic.Builder keyProperty(String keyProperty) {
    this.keyProperty = Objects.requireNonNull(keyProperty);
    _unsetProperties.remove(Property.KEY_PROPERTY);
    return (RoutingConfig.RoutedTopic.Builder) this;
  }

  /**
   * Replaces the value to be returned by {@link RoutingConfig.RoutedTopic#keyProperty()
   * keyProperty} by applying {@code mapper} to it and using the result.
   * @param mapper a function to be applied to the attribute's value
   * @return {@code this} builder for use in a chained invocation
   * @throws NullPointerException if the result of the function is {@code null}
   */
  public RoutingConfig.RoutedTopic.Builder mapKeyProperty(UnaryOperator<String> mapper) {
    Objects.requireNonNull(mapper);
    return keyProperty(mapper.apply(keyProperty()));
  }

  /**
   * Returns the value that was set for the {@link RoutingConfig.RoutedTopic#keyProperty()
   * keyProperty} attribute.
   * @return the keyProperty 
   * @throws IllegalStateException if the attribute was not set
   */
  public String keyProperty() {
    Preconditions.checkState(!_unsetProperties.contains(Property.KEY_PROPERTY), "keyProperty not set");
    return keyProperty;
  }

  /**
   * Initializes the value for the {@link RoutingConfig.RoutedTopic#correlationKeyOverride()
   * correlationKeyOverride} attribute.
   * @param correlationKeyOverride The value for correlationKeyOverride 
   * @return {@code this} builder for use in a chained invocation
   */
  public RoutingConfig.RoutedTopic.Builder correlationKeyOverride(boolean correlationKeyOverride) {
    this.correlationKeyOverride = correlationKeyOverride;
    _unsetProperties.remove(Property.CORRELATION_KEY_OVERRIDE);
    return (RoutingConfig.RoutedTopic.Builder) this;
  }

  /**
   * Replaces the value to be returned by {@link RoutingConfig.RoutedTopic#correlationKeyOverride()
   * correlationKeyOverride} by applying {@code mapper} to it and using the result.
   * @param mapper a function to be applied to the attribute's value
   * @return {@code this} builder for use in a chained invocation
   * @throws NullPointerException if the result of the function is {@code null}
   */
  public RoutingConfig.RoutedTopic.Builder mapCorrelationKeyOverride(UnaryOperator<Boolean> mapper) {
    Objects.requireNonNull(mapper);
    // A mapper returning null fails when the result is unboxed to boolean, before the setter runs.
    return correlationKeyOverride(mapper.apply(correlationKeyOverride()));
  }

  /**
   * Returns the value that was set for the {@link RoutingConfig.RoutedTopic#correlationKeyOverride()
   * correlationKeyOverride} attribute.
   * @return the correlationKeyOverride 
   * @throws IllegalStateException if the attribute was not set
   */
  public boolean correlationKeyOverride() {
    Preconditions.checkState(!_unsetProperties.contains(Property.CORRELATION_KEY_OVERRIDE), "correlationKeyOverride not set");
    return correlationKeyOverride;
  }

  /**
   * Initializes the value for the {@link RoutingConfig.RoutedTopic#consumeAlways() consumeAlways}
   * attribute.
   * @param consumeAlways The value for consumeAlways 
   * @return {@code this} builder for use in a chained invocation
   */
  public RoutingConfig.RoutedTopic.Builder consumeAlways(boolean consumeAlways) {
    this.consumeAlways = consumeAlways;
    _unsetProperties.remove(Property.CONSUME_ALWAYS);
    return (RoutingConfig.RoutedTopic.Builder) this;
  }

  /**
   * Replaces the value to be returned by {@link RoutingConfig.RoutedTopic#consumeAlways()
   * consumeAlways} by applying {@code mapper} to it and using the result.
   * @param mapper a function to be applied to the attribute's value
   * @return {@code this} builder for use in a chained invocation
   * @throws NullPointerException if the result of the function is {@code null}
   */
  public RoutingConfig.RoutedTopic.Builder mapConsumeAlways(UnaryOperator<Boolean> mapper) {
    Objects.requireNonNull(mapper);
    return consumeAlways(mapper.apply(consumeAlways()));
  }

  /**
   * Returns the value that was set for the {@link RoutingConfig.RoutedTopic#consumeAlways()
   * consumeAlways} attribute.
   * @return the consumeAlways 
   * @throws IllegalStateException if the attribute was not set
   */
  public boolean consumeAlways() {
    Preconditions.checkState(!_unsetProperties.contains(Property.CONSUME_ALWAYS), "consumeAlways not set");
    return consumeAlways;
  }

  /**
   * Initializes the value for the {@link RoutingConfig.RoutedTopic#resumeAtLatest() resumeAtLatest}
   * attribute.
   * @param resumeAtLatest The value for resumeAtLatest 
   * @return {@code this} builder for use in a chained invocation
   */
  public RoutingConfig.RoutedTopic.Builder resumeAtLatest(boolean resumeAtLatest) {
    this.resumeAtLatest = resumeAtLatest;
    _unsetProperties.remove(Property.RESUME_AT_LATEST);
    return (RoutingConfig.RoutedTopic.Builder) this;
  }

  /**
   * Replaces the value to be returned by {@link RoutingConfig.RoutedTopic#resumeAtLatest()
   * resumeAtLatest} by applying {@code mapper} to it and using the result.
   * @param mapper a function to be applied to the attribute's value
   * @return {@code this} builder for use in a chained invocation
   * @throws NullPointerException if the result of the function is {@code null}
   */
  public RoutingConfig.RoutedTopic.Builder mapResumeAtLatest(UnaryOperator<Boolean> mapper) {
    Objects.requireNonNull(mapper);
    return resumeAtLatest(mapper.apply(resumeAtLatest()));
  }

  /**
   * Returns the value that was set for the {@link RoutingConfig.RoutedTopic#resumeAtLatest()
   * resumeAtLatest} attribute.
   * @return the resumeAtLatest 
   * @throws IllegalStateException if the attribute was not set
   */
  public boolean resumeAtLatest() {
    Preconditions.checkState(!_unsetProperties.contains(Property.RESUME_AT_LATEST), "resumeAtLatest not set");
    return resumeAtLatest;
  }

  /**
   * Copy the values of the given {@code RoutedTopic} into this builder.
   * @param value The template
   * @return {@code this} builder for use in a chained invocation
   */
  public RoutingConfig.RoutedTopic.Builder mergeFrom(RoutingConfig.RoutedTopic value) {
    // A property is copied when a fresh Builder leaves it unset, or when the given value differs
    // from what a fresh Builder holds. A value equal to that default is skipped, so this builder's
    // current value survives. For example, if Builder() presets consumeAlways to false and this
    // builder holds true, merging a value whose consumeAlways is false leaves true in place. A
    // Partial with unset properties makes this throw UnsupportedOperationException from its
    // getter.
    final RoutingConfig_RoutedTopic_Builder defaults = new RoutingConfig.RoutedTopic.Builder();
    if (defaults._unsetProperties.contains(Property.MATCH) || !Objects.equals(value.match(), defaults.match())) {
      this.match(value.match());
    }

    if (defaults._unsetProperties.contains(Property.ADDRESS_TEMPLATE) || !Objects.equals(value.addressTemplate(), defaults.addressTemplate())) {
      this.addressTemplate(value.addressTemplate());
    }

    if (defaults._unsetProperties.contains(Property.MESSAGE_TYPE) || !Objects.equals(value.messageType(), defaults.messageType())) {
      this.messageType(value.messageType());
    }

    if (defaults._unsetProperties.contains(Property.KEY_PROPERTY) || !Objects.equals(value.keyProperty(), defaults.keyProperty())) {
      this.keyProperty(value.keyProperty());
    }

    if (defaults._unsetProperties.contains(Property.CORRELATION_KEY_OVERRIDE) || value.correlationKeyOverride() != defaults.correlationKeyOverride()) {
      this.correlationKeyOverride(value.correlationKeyOverride());
    }

    if (defaults._unsetProperties.contains(Property.CONSUME_ALWAYS) || value.consumeAlways() != defaults.consumeAlways()) {
      this.consumeAlways(value.consumeAlways());
    }

    if (defaults._unsetProperties.contains(Property.RESUME_AT_LATEST) || value.resumeAtLatest() != defaults.resumeAtLatest()) {
      this.resumeAtLatest(value.resumeAtLatest());
    }

    return (RoutingConfig.RoutedTopic.Builder) this;
  }

  /**
   * Copy the values of the given {@code Builder} into this builder.
   * @param template The template
   * @return {@code this} builder for use in a chained invocation
   */
  public RoutingConfig.RoutedTopic.Builder mergeFrom(RoutingConfig.RoutedTopic.Builder template) {
    RoutingConfig_RoutedTopic_Builder base = template;
    final RoutingConfig_RoutedTopic_Builder defaults = new RoutingConfig.RoutedTopic.Builder();
    // The check that the template has the property set must come first. The && short-circuits, so
    // template.match() is only called when set and cannot throw IllegalStateException. Unset
    // template properties never overwrite this builder, and the same default-skipping rule as the
    // value overload applies.
    if (!base._unsetProperties.contains(Property.MATCH) && (defaults._unsetProperties.contains(Property.MATCH) || !Objects.equals(template.match(), defaults.match()))) {
      this.match(template.match());
    }

    if (!base._unsetProperties.contains(Property.ADDRESS_TEMPLATE) && (defaults._unsetProperties.contains(Property.ADDRESS_TEMPLATE) || !Objects.equals(template.addressTemplate(), defaults.addressTemplate()))) {
      this.addressTemplate(template.addressTemplate());
    }

    if (!base._unsetProperties.contains(Property.MESSAGE_TYPE) && (defaults._unsetProperties.contains(Property.MESSAGE_TYPE) || !Objects.equals(template.messageType(), defaults.messageType()))) {
      this.messageType(template.messageType());
    }

    if (!base._unsetProperties.contains(Property.KEY_PROPERTY) && (defaults._unsetProperties.contains(Property.KEY_PROPERTY) || !Objects.equals(template.keyProperty(), defaults.keyProperty()))) {
      this.keyProperty(template.keyProperty());
    }

    if (!base._unsetProperties.contains(Property.CORRELATION_KEY_OVERRIDE) && (defaults._unsetProperties.contains(Property.CORRELATION_KEY_OVERRIDE) || template.correlationKeyOverride() != defaults.correlationKeyOverride())) {
      this.correlationKeyOverride(template.correlationKeyOverride());
    }

    if (!base._unsetProperties.contains(Property.CONSUME_ALWAYS) && (defaults._unsetProperties.contains(Property.CONSUME_ALWAYS) || template.consumeAlways() != defaults.consumeAlways())) {
      this.consumeAlways(template.consumeAlways());
    }

    if (!base._unsetProperties.contains(Property.RESUME_AT_LATEST) && (defaults._unsetProperties.contains(Property.RESUME_AT_LATEST) || template.resumeAtLatest() != defaults.resumeAtLatest())) {
      this.resumeAtLatest(template.resumeAtLatest());
    }

    return (RoutingConfig.RoutedTopic.Builder) this;
  }

  /**
   * Resets the state of this builder to the default attribute values.
   * @return {@code this} builder for use in a chained invocation
   */
  public RoutingConfig.RoutedTopic.Builder clear() {
    // Values are taken from a fresh Builder rather than reset to null or false, so any presets
    // made by the Builder constructor come back. The unset set is replaced to match that Builder.
    final RoutingConfig_RoutedTopic_Builder defaults = new RoutingConfig.RoutedTopic.Builder();

    this.match = defaults.match;
    this.addressTemplate = defaults.addressTemplate;
    this.messageType = defaults.messageType;
    this.keyProperty = defaults.keyProperty;
    this.correlationKeyOverride = defaults.correlationKeyOverride;
    this.consumeAlways = defaults.consumeAlways;
    this.resumeAtLatest = defaults.resumeAtLatest;
    _unsetProperties.clear(); 
    _unsetProperties.addAll(defaults._unsetProperties);
    return (RoutingConfig.RoutedTopic.Builder) this;
  }

  /**
   * Returns a newly created {@code RoutedTopic} based on the contents of the {@code Builder}.
   * @return A new {@code RoutedTopic}
   * @throws IllegalStateException if any required attributes are missing
   */
  public RoutingConfig.RoutedTopic build() {
    // EnumSet lists the names in declaration order via Property.toString. For example, leaving
    // match and keyProperty unset gives "Not set: [match, keyProperty]".
    Preconditions.checkState(_unsetProperties.isEmpty(), "Not set: %s", _unsetProperties);
    // Value copies the fields directly and does no checks of its own. The check above is what
    // guarantees every field was set.
    return new Value(this);
  }

  @VisibleForTesting
  public RoutingConfig.RoutedTopic buildPartial() {
    return new Partial(this);
  }

  /**
   * The shared supertype lets from() recognize values of this builder and rebuild them without
   * going through their getters.
   */
  private static abstract class Rebuildable implements RoutingConfig.RoutedTopic {
    public abstract RoutingConfig.RoutedTopic.Builder toBuilder();
  }

  private static final class Value extends Rebuildable {
    private final String match;

    private final String addressTemplate;

    private final String messageType;

    private final String keyProperty;

    private final boolean correlationKeyOverride;

    private final boolean consumeAlways;

    private final boolean resumeAtLatest;

    /**
     * Reached only from build() after the all-set check. The strings are therefore non-null here,
     * because the setters reject null.
     */
    private Value(RoutingConfig_RoutedTopic_Builder builder) {
      this.match = builder.match;
      this.addressTemplate = builder.addressTemplate;
      this.messageType = builder.messageType;
      this.keyProperty = builder.keyProperty;
      this.correlationKeyOverride = builder.correlationKeyOverride;
      this.consumeAlways = builder.consumeAlways;
      this.resumeAtLatest = builder.resumeAtLatest;
    }

    @Override
    public String match() {
      return match;
    }

    @Override
    public String addressTemplate() {
      return addressTemplate;
    }

    @Override
    public String messageType() {
      return messageType;
    }

    @Override
    public String keyProperty() {
      return keyProperty;
    }

    @Override
    public boolean correlationKeyOverride() {
      return correlationKeyOverride;
    }

    @Override
    public boolean consumeAlways() {
      return consumeAlways;
    }

    @Override
    public boolean resumeAtLatest() {
      return resumeAtLatest;
    }

    @Override
    public RoutingConfig.RoutedTopic.Builder toBuilder() {
      RoutingConfig_RoutedTopic_Builder builder = new RoutingConfig.RoutedTopic.Builder();
      builder.match = match;
      builder.addressTemplate = addressTemplate;
      builder.messageType = messageType;
      builder.keyProperty = keyProperty;
      builder.correlationKeyOverride = correlationKeyOverride;
      builder.consumeAlways = consumeAlways;
      builder.resumeAtLatest = resumeAtLatest;
      builder._unsetProperties.clear();
      return (RoutingConfig.RoutedTopic.Builder) builder; 
    }

    @Override
    public boolean equals(Object obj) {
      // Only another Value can be equal. A Partial or any other RoutedTopic with identical
      // attribute values is never equal to a Value.
      if (!(obj instanceof Value)) {
        return false;
      }

      Value other = (Value) obj;
      return Objects.equals(match, other.match)
          && Objects.equals(addressTemplate, other.addressTemplate)
          && Objects.equals(messageType, other.messageType)
          && Objects.equals(keyProperty, other.keyProperty)
          && correlationKeyOverride == other.correlationKeyOverride
          && consumeAlways == other.consumeAlways
          && resumeAtLatest == other.resumeAtLatest;
    }

    @Override
    public int hashCode() {
      return Objects.hash(match, addressTemplate, messageType, keyProperty, correlationKeyOverride, consumeAlways, resumeAtLatest);
    }

    @Override
    public String toString() {
      return "RoutedTopic{match=" + match + ", addressTemplate=" + addressTemplate + ", messageType=" + messageType + ", keyProperty=" + keyProperty + ", correlationKeyOverride=" + correlationKeyOverride + ", consumeAlways=" + consumeAlways + ", resumeAtLatest=" + resumeAtLatest + "}";
    }
  }

  private static final class Partial extends Rebuildable {
    private final String match;

    private final String addressTemplate;

    private final String messageType;

    private final String keyProperty;

    private final boolean correlationKeyOverride;

    private final boolean consumeAlways;

    private final boolean resumeAtLatest;

    private final EnumSet<Property> _unsetProperties;

    Partial(RoutingConfig_RoutedTopic_Builder builder) {
      this.match = builder.match;
      this.addressTemplate = builder.addressTemplate;
      this.messageType = builder.messageType;
      this.keyProperty = builder.keyProperty;
      this.correlationKeyOverride = builder.correlationKeyOverride;
      this.consumeAlways = builder.consumeAlways;
      this.resumeAtLatest = builder.resumeAtLatest;
      // The set is cloned so that later setter calls on the builder cannot change what this
      // Partial reports as unset.
      this._unsetProperties = builder._unsetProperties.clone();
    }

    @Override
    public String match() {
      // A Partial throws UnsupportedOperationException for an unset property, not the
      // IllegalStateException thrown by the builder getters.
      if (_unsetProperties.contains(Property.MATCH)) throw new UnsupportedOperationException("match not set");
      return match;
    }

    @Override
    public String addressTemplate() {
      if (_unsetProperties.contains(Property.ADDRESS_TEMPLATE)) throw new UnsupportedOperationException("addressTemplate not set");
      return addressTemplate;
    }

    @Override
    public String messageType() {
      if (_unsetProperties.contains(Property.MESSAGE_TYPE)) throw new UnsupportedOperationException("messageType not set");
      return messageType;
    }

    @Override
    public String keyProperty() {
      if (_unsetProperties.contains(Property.KEY_PROPERTY)) throw new UnsupportedOperationException("keyProperty not set");
      return keyProperty;
    }

    @Override
    public boolean correlationKeyOverride() {
      if (_unsetProperties.contains(Property.CORRELATION_KEY_OVERRIDE)) throw new UnsupportedOperationException("correlationKeyOverride not set");
      return correlationKeyOverride;
    }

    @Override
    public boolean consumeAlways() {
      if (_unsetProperties.contains(Property.CONSUME_ALWAYS)) throw new UnsupportedOperationException("consumeAlways not set");
      return consumeAlways;
    }

    @Override
    public boolean resumeAtLatest() {
      if (_unsetProperties.contains(Property.RESUME_AT_LATEST)) throw new UnsupportedOperationException("resumeAtLatest not set");
      return resumeAtLatest;
    }

    /**
     * Makes a builder obtained from a Partial keep producing Partials, so build() here skips the
     * all-set check that the base build() enforces.
     */
    private static class PartialBuilder extends RoutingConfig.RoutedTopic.Builder {
      @Override
      public RoutingConfig.RoutedTopic build() {
        return buildPartial();
      }
    }

    @Override
    public RoutingConfig.RoutedTopic.Builder toBuilder() {
      RoutingConfig_RoutedTopic_Builder builder = new PartialBuilder();
      builder.match = match;
      builder.addressTemplate = addressTemplate;
      builder.messageType = messageType;
      builder.keyProperty = keyProperty;
      builder.correlationKeyOverride = correlationKeyOverride;
      builder.consumeAlways = consumeAlways;
      builder.resumeAtLatest = resumeAtLatest;
      builder._unsetProperties.clear();
      builder._unsetProperties.addAll(_unsetProperties);
      return (RoutingConfig.RoutedTopic.Builder) builder; 
    }

    @Override
    public boolean equals(Object obj) {
      // Unlike Value, the unset set is part of equality. Two Partials with the same field contents
      // differ if different properties were set. Fields of unset properties are compared too,
      // whatever the builder held for them.
      if (!(obj instanceof Partial)) {
        return false;
      }

      Partial other = (Partial) obj;
      return Objects.equals(match, other.match)
          && Objects.equals(addressTemplate, other.addressTemplate)
          && Objects.equals(messageType, other.messageType)
          && Objects.equals(keyProperty, other.keyProperty)
          && correlationKeyOverride == other.correlationKeyOverride
          && consumeAlways == other.consumeAlways
          && resumeAtLatest == other.resumeAtLatest
          && Objects.equals(_unsetProperties, other._unsetProperties);
    }

    @Override
    public int hashCode() {
      // Includes the unset set, so the hash stays consistent with equals.
      return Objects.hash(match, addressTemplate, messageType, keyProperty, correlationKeyOverride, consumeAlways, resumeAtLatest, _unsetProperties);
    }

    @Override
    public String toString() {
      // Unset properties are omitted, and the separator stays empty until something is printed.
      // With only keyProperty "k" and consumeAlways true set, the result is "partial
      // RoutedTopic{keyProperty=k, consumeAlways=true}".
      StringBuilder result = new StringBuilder("partial RoutedTopic{");
      String separator = "";
      if (!_unsetProperties.contains(Property.MATCH)) {
        result.append("match=").append(match);
        separator = ", ";
      }
      if (!_unsetProperties.contains(Property.ADDRESS_TEMPLATE)) {
        result.append(separator).append("addressTemplate=").append(addressTemplate);
        separator = ", ";
      }
      if (!_unsetProperties.contains(Property.MESSAGE_TYPE)) {
        result.append(separator).append("messageType=").append(messageType);
        separator = ", ";
      }
      if (!_unsetProperties.contains(Property.KEY_PROPERTY)) {
        result.append(separator).append("keyProperty=").append(keyProperty);
        separator = ", ";
      }
      if (!_unsetProperties.contains(Property.CORRELATION_KEY_OVERRIDE)) {
        result.append(separator).append("correlationKeyOverride=").append(correlationKeyOverride);
        separator = ", ";
      }
      if (!_unsetProperties.contains(Property.CONSUME_ALWAYS)) {
        result.append(separator).append("consumeAlways=").append(consumeAlways);
        separator = ", ";
      }
      if (!_unsetProperties.contains(Property.RESUME_AT_LATEST)) {
        result.append(separator).append("resumeAtLatest=").append(resumeAtLatest);
      }
      return result.append("}").toString();
    }
  }
}
