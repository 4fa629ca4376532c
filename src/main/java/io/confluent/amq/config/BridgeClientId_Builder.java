package io.confluent.amq.config;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;

import java.util.EnumSet;
import java.util.Objects;
import java.util.Optional;
import java.util.function.UnaryOperator;

import javax.annotation.Nullable;

abstract class BridgeClientId_Builder {
  private String bridgeId;
  private String acceleratorOwner;
  private String partnerSFDCId = null;
  private String acceleratorId;
  private String acceleratorVersion;
  private String moreClientId = null;
  
  /**
   * Returns a new {@code BridgeClientId} builder that is based on the state of the provided
   * {@code instance}. This is done by copying the value of each attribute from the
   * {@code instance} into the new builder. This builder can be further customized and used to
   * create a new {@code BridgeClientId} instance.
   * 
   * @param instance a non-null instance to be used as a template for the new builder's state
   * @return a new {@code BridgeClientId} builder that is based on the state of {@code instance}
   */
  public static BridgeClientId.Builder from(BridgeClientId instance) {
    // Rebuildable instances copy their fields directly; this also keeps the unset state of a
    // Partial.
    if (instance instanceof Rebuildable) {
      // fast path for Rebuildable instances; convert them to builders directly
      return ((Rebuildable) instance).toBuilder();
    }
    // otherwise build a new builder from scratch and merge the state of the instance
    return new BridgeClientId.Builder().mergeFrom(instance);
  }
  
  private enum Property {
    BRIDGE_ID("bridgeId");
    
    private final String name;
    
    /**
     * The name is what appears in the "not set" messages.
     */
    private Property(String name) {
      this.name = name;
    }
    
    @Override
    public String toString() {
      return name;
    }
  }
  
  /**
   * Starts with every Property and shrinks as attributes are set. BRIDGE_ID is the only entry, so
   * bridgeId is the only attribute build() insists on; the other non-optional fields may still be
   * null.
   */
  private final EnumSet<Property> _unsetProperties =
      EnumSet.allOf(Property.class);
  
  BridgeClientId_Builder() {
  }
  
  /**
   * Sets the value for the {@link BridgeClientId#bridgeId() bridgeId} attribute.
   * @param bridgeId The value for bridgeId 
   * @return this {@code Builder} object
   * @throws NullPointerException if {@code bridgeId} is null
   */
  public BridgeClientId.Builder bridgeId(String bridgeId) {
    this.bridgeId = Objects.requireNonNull(bridgeId);
    // Once removed, BRIDGE_ID is only re-added by clear().
    _unsetProperties.remove(Property.BRIDGE_ID);
    return (BridgeClientId.Builder) this;
  }
  
  /**
   * Modifies the {@link BridgeClientId#bridgeId() bridgeId} attribute.
   * @param mapper the modifier function to apply
   * @return this {@code Builder} object
   * @throws NullPointerException if {@code mapper} is null
   * @throws IllegalStateException if the attribute is unset
   */
  public BridgeClientId.Builder mapBridgeId(UnaryOperator<String> mapper) {
    Objects.requireNonNull(mapper);
    // bridgeId() throws IllegalStateException before the mapper runs if bridgeId is unset; a null
    // result fails in bridgeId(String).
    return bridgeId(mapper.apply(bridgeId()));
  }
  
  /**
   * Returns the value that was set for the {@link BridgeClientId#bridgeId() bridgeId} attribute.
   * @return The value for bridgeId 
   * @throws IllegalStateException if the attribute was not set or is unset
   */
  public String bridgeId() {
    Preconditions.checkState(
        !_unsetProperties.contains(Property.BRIDGE_ID),
        "bridgeId not set");
    return bridgeId;
  }
    
  /**
   * Sets the value for the {@link BridgeClientId#acceleratorOwner() acceleratorOwner} attribute.
   * @param acceleratorOwner The value for acceleratorOwner 
   * @return this {@code Builder} object
   * @throws NullPointerException if {@code acceleratorOwner} is null
   */
  public BridgeClientId.Builder acceleratorOwner(String acceleratorOwner) {
    this.acceleratorOwner = Objects.requireNonNull(acceleratorOwner);
    return (BridgeClientId.Builder) this;
  }
  
  /**
   * Modifies the {@link BridgeClientId#acceleratorOwner() acceleratorOwner} attribute.
   * @param mapper the modifier function to apply
   * @return this {@code Builder} object
   * @throws NullPointerException if {@code mapper} or its result is null
   */
  public BridgeClientId.Builder mapAcceleratorOwner(UnaryOperator<String> mapper) {
    // The mapper is not null-checked first, and it receives null when acceleratorOwner was never
    // set.
    return acceleratorOwner(mapper.apply(acceleratorOwner()));
  }
  
  /**
   * Returns the value that was set for the {@link BridgeClientId#acceleratorOwner()
   * acceleratorOwner} attribute.
   * @return The value for acceleratorOwner, or null if it was not set
   */
  public String acceleratorOwner() {
    return acceleratorOwner;
  }
    
  /**
   * Initializes the optional value {@link BridgeClientId#partnerSFDCId() partnerSFDCId} to partnerSFDCId.
   * @param partnerSFDCId The value for partnerSFDCId 
   * @return {@code this} builder for chained invocation
   */
  public BridgeClientId.Builder partnerSFDCId(String partnerSFDCId) {
    this.partnerSFDCId = Objects.requireNonNull(partnerSFDCId);
    return (BridgeClientId.Builder) this;
  }
  
  /**
   * Initializes the optional value {@link BridgeClientId#partnerSFDCId() partnerSFDCId} to partnerSFDCId.
   * @param partnerSFDCId The value for partnerSFDCId 
   * @return {@code this} builder for use in a chained invocation
   */
  public BridgeClientId.Builder partnerSFDCId(Optional<? extends String> partnerSFDCId) {
    // An empty Optional clears the stored value instead of leaving it as is; a null Optional
    // throws NullPointerException.
    if (partnerSFDCId.isPresent()) {
      return partnerSFDCId(partnerSFDCId.get());
    }
    return clearPartnerSFDCId();
  }
  
  /**
   * Initializes the optional value {@link BridgeClientId#partnerSFDCId() partnerSFDCId} to partnerSFDCId.
   * @param partnerSFDCId The value for partnerSFDCId 
   * @return {@code this} builder for use in a chained invocation
   */
  public BridgeClientId.Builder nullablePartnerSFDCId(@Nullable String partnerSFDCId) {
    // null clears the value instead of throwing, unlike partnerSFDCId(String).
    if (partnerSFDCId != null) {
      return partnerSFDCId(partnerSFDCId);
    }
    return clearPartnerSFDCId();
  }
  
  /**
   * Modifies the {@link BridgeClientId#partnerSFDCId() partnerSFDCId} attribute.
   * @param mapper the modifier function to apply
   * @return this {@code Builder} object
   * @throws NullPointerException if the result of {@code mapper} is null
   */
  public BridgeClientId.Builder mapPartnerSFDCId(UnaryOperator<String> mapper) {
    // When partnerSFDCId is absent the mapper is never called. When the mapper returns null,
    // Optional.map yields empty, so the attribute is cleared rather than rejected.
    return partnerSFDCId(partnerSFDCId().map(mapper));
  }
  
  /**
   * Clears the value of {@link BridgeClientId#partnerSFDCId() partnerSFDCId} to empty optional.
   * @return {@code this} builder for use in a chained invocation
   */
  public BridgeClientId.Builder clearPartnerSFDCId() {
    this.partnerSFDCId = null;
    return (BridgeClientId.Builder) this;
  }
  
  /**
   * Returns the optional value of the {@link BridgeClientId#partnerSFDCId() partnerSFDCId} attribute.
   * @return The value of partnerSFDCId 
   */
  public Optional<String> partnerSFDCId() {
    return Optional.ofNullable(partnerSFDCId);
  }
  
  /**
   * Sets the value for the {@link BridgeClientId#acceleratorId() acceleratorId} attribute.
   * @param acceleratorId The value for acceleratorId 
   * @return this {@code Builder} object
   * @throws NullPointerException if {@code acceleratorId} is null
   */
  public BridgeClientId.Builder acceleratorId(String acceleratorId) {
    this.acceleratorId = Objects.requireNonNull(acceleratorId);
    return (BridgeClientId.Builder) this;
  }
  
  /**
   * Modifies the {@link BridgeClientId#acceleratorId() acceleratorId} attribute.
   * @param mapper the modifier function to apply
   * @return this {@code Builder} object
   * @throws NullPointerException if {@code mapper} or its result is null
   */
  public BridgeClientId.Builder mapAcceleratorId(UnaryOperator<String> mapper) {
    // The mapper receives null when acceleratorId was never set.
    return acceleratorId(mapper.apply(acceleratorId()));
  }
  
  /**
   * Returns the value that was set for the {@link BridgeClientId#acceleratorId() acceleratorId}
   * attribute.
   * @return The value for acceleratorId, or null if it was not set
   */
  public String acceleratorId() {
    return acceleratorId;
  }
    
  /**
   * Sets the value for the {@link BridgeClientId#acceleratorVersion() acceleratorVersion} attribute.
   * @param acceleratorVersion The value for acceleratorVersion 
   * @return this {@code Builder} object
   * @throws NullPointerException if {@code acceleratorVersion} is null
   */
  public BridgeClientId.Builder acceleratorVersion(String acceleratorVersion) {
    this.acceleratorVersion = Objects.requireNonNull(acceleratorVersion);
    return (BridgeClientId.Builder) this;
  }
  
  /**
   * Modifies the {@link BridgeClientId#acceleratorVersion() acceleratorVersion} attribute.
   * @param mapper the modifier function to apply
   * @return this {@code Builder} object
   * @throws NullPointerException if {@code mapper} or its result is null
   */
  public BridgeClientId.Builder mapAcceleratorVersion(UnaryOperator<String> mapper) {
    // The mapper receives null when acceleratorVersion was never set.
    return acceleratorVersion(mapper.apply(acceleratorVersion()));
  }
  
  /**
   * Returns the value that was set for the {@link BridgeClientId#acceleratorVersion()
   * acceleratorVersion} attribute.
   * @return The value for acceleratorVersion, or null if it was not set
   */
  public String acceleratorVersion() {
    return acceleratorVersion;
  }
    
  /**
   * Initializes the optional value {@link BridgeClientId#moreClientId() moreClientId} to moreClientId.
   * @param moreClientId The value for moreClientId 
   * @return {@code this} builder for chained invocation
   */
  public BridgeClientId.Builder moreClientId(String moreClientId) {
    this.moreClientId = Objects.requireNonNull(moreClientId);
    return (BridgeClientId.Builder) this;
  }
  
  /**
   * Initializes the optional value {@link BridgeClientId#moreClientId() moreClientId} to moreClientId.
   * @param moreClientId The value for moreClientId 
   * @return {@code this} builder for use in a chained invocation
   */
  public BridgeClientId.Builder moreClientId(Optional<? extends String> moreClientId) {
    if (moreClientId.isPresent()) {
      return moreClientId(moreClientId.get());
    }
    return clearMoreClientId();
  }
  
  /**
   * Initializes the optional value {@link BridgeClientId#moreClientId() moreClientId} to moreClientId.
   * @param moreClientId The value for moreClientId 
   * @return {@code this} builder for use in a chained invocation
   */
  public BridgeClientId.Builder nullableMoreClientId(@Nullable String moreClientId) {
    // null clears the value instead of throwing, unlike moreClientId(String).
    if (moreClientId != null) {
      return moreClientId(moreClientId);
    }
    return clearMoreClientId();
  }
  
  /**
   * Modifies the {@link BridgeClientId#moreClientId() moreClientId} attribute.
   * @param mapper the modifier function to apply
   * @return this {@code Builder} object
   * @throws NullPointerException if the result of {@code mapper} is null
   */
  public BridgeClientId.Builder mapMoreClientId(UnaryOperator<String> mapper) {
    // When moreClientId is absent the mapper is never called. When the mapper returns null,
    // Optional.map yields empty, so the attribute is cleared.
    return moreClientId(moreClientId().map(mapper));
  }
  
  /**
   * Clears the value of {@link BridgeClientId#moreClientId() moreClientId} to empty optional.
   * @return {@code this} builder for use in a chained invocation
   */
  public BridgeClientId.Builder clearMoreClientId() {
    this.moreClientId = null;
    return (BridgeClientId.Builder) this;
  }
  
  /**
   * Returns the optional value of the {@link BridgeClientId#moreClientId() moreClientId} attribute.
   * @return The value of moreClientId 
   */
  public Optional<String> moreClientId() {
    return Optional.ofNullable(moreClientId);
  }
  
  /**
   * Copy the values of a {@link BridgeClientId} instance into this builder
   * @param instance the instance to copy values from
   * @return {@code this} builder for use in a chained invocation
   * @throws NullPointerException if {@code instance} is null
   */
  public BridgeClientId.Builder mergeFrom(BridgeClientId instance) {
    BridgeClientId_Builder _defaults = new BridgeClientId.Builder();
    // A new builder always has BRIDGE_ID unset, so bridgeId is always copied. A Partial source
    // without bridgeId throws UnsupportedOperationException here.
    if (_defaults._unsetProperties.contains(Property.BRIDGE_ID) ||
        !Objects.equals(instance.bridgeId(), _defaults.bridgeId())) {
      bridgeId(instance.bridgeId());
    }
    // Copied only when it differs from the builder default of null. A null in the source therefore
    // leaves this builder's current value untouched, and merging never clears a field.
    if (!Objects.equals(instance.acceleratorOwner(), _defaults.acceleratorOwner())) {
      acceleratorOwner(instance.acceleratorOwner());
    }
    // An absent optional in the source keeps whatever this builder already holds; use
    // clearPartnerSFDCId to drop it.
    instance.partnerSFDCId().ifPresent(this::partnerSFDCId);
    if (!Objects.equals(instance.acceleratorId(), _defaults.acceleratorId())) {
      acceleratorId(instance.acceleratorId());
    }
    if (!Objects.equals(instance.acceleratorVersion(), _defaults.acceleratorVersion())) {
      acceleratorVersion(instance.acceleratorVersion());
    }
    instance.moreClientId().ifPresent(this::moreClientId);
    return (BridgeClientId.Builder) this;
  }
  
  /**
   * Copy the set attributes of another builder into this builder.
   * @param template the builder instance to copy values from
   * @return {@code this} builder
   * @throws NullPointerException if {@code template} is null
   */
  public BridgeClientId.Builder mergeFrom(BridgeClientId.Builder template) {
    // Widened to the base type so the private _unsetProperties of the template is accessible.
    BridgeClientId_Builder base = template;
    BridgeClientId_Builder _defaults = new BridgeClientId.Builder();
    // Reading bridgeId from the template is guarded by its unset check; without it,
    // template.bridgeId() would throw IllegalStateException.
    if (!base._unsetProperties.contains(Property.BRIDGE_ID) &&
        (_defaults._unsetProperties.contains(Property.BRIDGE_ID) ||
        !Objects.equals(template.bridgeId(), _defaults.bridgeId()))) {
      bridgeId(template.bridgeId());
    }
    if (!Objects.equals(template.acceleratorOwner(), _defaults.acceleratorOwner())) {
      acceleratorOwner(template.acceleratorOwner());
    }
    template.partnerSFDCId().ifPresent(this::partnerSFDCId);
    if (!Objects.equals(template.acceleratorId(), _defaults.acceleratorId())) {
      acceleratorId(template.acceleratorId());
    }
    if (!Objects.equals(template.acceleratorVersion(), _defaults.acceleratorVersion())) {
      acceleratorVersion(template.acceleratorVersion());
    }
    template.moreClientId().ifPresent(this::moreClientId);
    return (BridgeClientId.Builder) this;
  }
  
  /**
   * Resets the state of this builder to one equivalent to a newly created builder.
   * @return {@code this} builder
   */
  public BridgeClientId.Builder clear() {
    // Values come from a fresh builder, so the defaults are defined in one place.
    BridgeClientId_Builder _defaults = new BridgeClientId.Builder();
    bridgeId = _defaults.bridgeId;
    acceleratorOwner = _defaults.acceleratorOwner;
    partnerSFDCId = _defaults.partnerSFDCId;
    acceleratorId = _defaults.acceleratorId;
    acceleratorVersion = _defaults.acceleratorVersion;
    moreClientId = _defaults.moreClientId;
    // The set is final, so it is refilled in place rather than replaced.
    _unsetProperties.clear();
    _unsetProperties.addAll(_defaults._unsetProperties);
    return (BridgeClientId.Builder) this;
  }
  
  /**
   * Builds a new {@link BridgeClientId} instance from the current state of the builder.
   * @return the new instance
   * @throws IllegalStateException if a required attribute has not been set
   */
  public BridgeClientId build() {
    // Fails until bridgeId has been set. The message lists names through Property.toString, for
    // example "Not set: [bridgeId]".
    Preconditions.checkState(
        _unsetProperties.isEmpty(),
        "Not set: %s", _unsetProperties);
    // Value copies each field, so later changes to this builder do not affect the built instance.
    return new Value(this);
  }
  
  @VisibleForTesting
  public BridgeClientId buildPartial() {
    // Skips the required-attribute check; reading an unset bridgeId from the result throws
    // UnsupportedOperationException.
    return new Partial(this);
  }
  
  private abstract static class Rebuildable
      implements BridgeClientId {
    public abstract BridgeClientId.Builder toBuilder();
  }
  
  private static final class Value
      extends Rebuildable {
    private final String bridgeId;
    private final String acceleratorOwner;
    private final String partnerSFDCId;
    private final String acceleratorId;
    private final String acceleratorVersion;
    private final String moreClientId;
    
    private Value(BridgeClientId_Builder builder) {
      this.bridgeId = builder.bridgeId;
      this.acceleratorOwner = builder.acceleratorOwner;
      this.partnerSFDCId = builder.partnerSFDCId;
      this.acceleratorId = builder.acceleratorId;
      this.acceleratorVersion = builder.acceleratorVersion;
      this.moreClientId = builder.moreClientId;
    }
    
    @Override
    public String bridgeId() {
      return bridgeId;
    }
    
    @Override
    public String acceleratorOwner() {
      return acceleratorOwner;
    }
    
    @Override
    public Optional<String> partnerSFDCId() {
      return Optional.ofNullable(partnerSFDCId);
    }
    
    @Override
    public String acceleratorId() {
      return acceleratorId;
    }
    
    @Override
    public String acceleratorVersion() {
      return acceleratorVersion;
    }
    
    @Override
    public Optional<String> moreClientId() {
      return Optional.ofNullable(moreClientId);
    }
    
    @Override
    public BridgeClientId.Builder toBuilder() {
      BridgeClientId_Builder builder =
          new BridgeClientId.Builder();
      builder.bridgeId = this.bridgeId;
      builder.acceleratorOwner = this.acceleratorOwner;
      builder.partnerSFDCId = this.partnerSFDCId;
      builder.acceleratorId = this.acceleratorId;
      builder.acceleratorVersion = this.acceleratorVersion;
      builder.moreClientId = this.moreClientId;
      // A Value always came through build(), so every tracked property is marked set in the new
      // builder.
      builder._unsetProperties.clear();
      return (BridgeClientId.Builder) builder;
    }
    
    @Override
    public boolean equals(Object obj) {
      // A Value never equals a Partial, even with identical fields, because the check is on the
      // concrete class.
      if (!(obj instanceof Value)) {
        return false;
      }
      Value other = (Value) obj;
      return Objects.equals(bridgeId, other.bridgeId)
          && Objects.equals(acceleratorOwner, other.acceleratorOwner)
          && Objects.equals(partnerSFDCId, other.partnerSFDCId)
          && Objects.equals(acceleratorId, other.acceleratorId)
          && Objects.equals(acceleratorVersion, other.acceleratorVersion)
          && Objects.equals(moreClientId, other.moreClientId);
    }
    
    @Override
    public int hashCode() {
      return Objects.hash(bridgeId,
          acceleratorOwner,
          partnerSFDCId,
          acceleratorId,
          acceleratorVersion,
          moreClientId);
    }
    
    @Override
    public String toString() {
      StringBuilder result = new StringBuilder("BridgeClientId{")
          .append("bridgeId=").append(bridgeId)
          .append(", acceleratorOwner=").append(acceleratorOwner);
      // Absent optionals are left out. For example: BridgeClientId{bridgeId=b, acceleratorOwner=o,
      // acceleratorId=i, acceleratorVersion=v}
      if (partnerSFDCId != null) {
        result.append(", partnerSFDCId=").append(partnerSFDCId);
      }
      result.append(", acceleratorId=").append(acceleratorId)
          .append(", acceleratorVersion=").append(acceleratorVersion);
      if (moreClientId != null) {
        result.append(", moreClientId=").append(moreClientId);
      }
      return result.append("}").toString();
    }
  }
  
  private static final class Partial
      extends Rebuildable {
    private final String bridgeId;
    private final String acceleratorOwner;
    private final String partnerSFDCId;
    private final String acceleratorId;
    private final String acceleratorVersion;
    private final String moreClientId;
    private final EnumSet<Property> _unsetProperties;
    
    Partial(BridgeClientId_Builder builder) {
      this.bridgeId = builder.bridgeId;
      this.acceleratorOwner = builder.acceleratorOwner;
      this.partnerSFDCId = builder.partnerSFDCId;
      this.acceleratorId = builder.acceleratorId;
      this.acceleratorVersion = builder.acceleratorVersion;
      this.moreClientId = builder.moreClientId;
      // Cloned so that later changes to the source builder cannot alter which attributes this
      // partial reports as unset.
      this._unsetProperties = builder._unsetProperties.clone();
    }
    
    @Override
    public String bridgeId() {
      // Throws UnsupportedOperationException, not the IllegalStateException thrown by the builder
      // getter.
      if (_unsetProperties.contains(Property.BRIDGE_ID)) throw new UnsupportedOperationException("bridgeId not set");
      return bridgeId;
    }
    
    @Override
    public String acceleratorOwner() {
      return acceleratorOwner;
    }
    
    @Override
    public Optional<String> partnerSFDCId() {
      return Optional.ofNullable(partnerSFDCId);
    }
    
    @Override
    public String acceleratorId() {
      return acceleratorId;
    }
    
    @Override
    public String acceleratorVersion() {
      return acceleratorVersion;
    }
    
    @Override
    public Optional<String> moreClientId() {
      return Optional.ofNullable(moreClientId);
    }
    
    /**
     * build() returns another partial, so rebuilding a partial never runs the required-attribute
     * check and stays partial.
     */
    private static class PartialBuilder
        extends BridgeClientId.Builder {
      @Override
      public BridgeClientId build() {
        return buildPartial();
      }
    }
    
    @Override
    public BridgeClientId.Builder toBuilder() {
      BridgeClientId_Builder builder =
          new PartialBuilder();
      builder.bridgeId = this.bridgeId;
      builder.acceleratorOwner = this.acceleratorOwner;
      builder.partnerSFDCId = this.partnerSFDCId;
      builder.acceleratorId = this.acceleratorId;
      builder.acceleratorVersion = this.acceleratorVersion;
      builder.moreClientId = this.moreClientId;
      builder._unsetProperties.clear();
      // Carries the partial's unset set over, so an unset bridgeId stays unset in the new builder.
      builder._unsetProperties.addAll(this._unsetProperties);
      return (BridgeClientId.Builder) builder;
    }
    
    @Override
    public boolean equals(Object obj) {
      if (!(obj instanceof Partial)) {
        return false;
      }
      Partial other = (Partial) obj;
      // The unset set is part of equality, so two partials with equal fields but different unset
      // sets differ.
      return Objects.equals(bridgeId, other.bridgeId)
          && Objects.equals(acceleratorOwner, other.acceleratorOwner)
          && Objects.equals(partnerSFDCId, other.partnerSFDCId)
          && Objects.equals(acceleratorId, other.acceleratorId)
          && Objects.equals(acceleratorVersion, other.acceleratorVersion)
          && Objects.equals(moreClientId, other.moreClientId)
          && Objects.equals(_unsetProperties, other._unsetProperties);
    }
    
    @Override
    public int hashCode() {
      return Objects.hash(bridgeId,
          acceleratorOwner,
          partnerSFDCId,
          acceleratorId,
          acceleratorVersion,
          moreClientId,
          _unsetProperties);
    }
    
    @Override
    public String toString() {
      StringBuilder result = new StringBuilder("partial BridgeClientId{");
      // bridgeId is left out when unset, since its value is not meaningful then.
      if (!_unsetProperties.contains(Property.BRIDGE_ID)) {
        result.append("bridgeId=").append(bridgeId).append(", ");
      }
      result.append("acceleratorOwner=").append(acceleratorOwner);
      if (partnerSFDCId != null) {
        result.append(", partnerSFDCId=").append(partnerSFDCId);
      }
      result.append(", acceleratorId=").append(acceleratorId)
          .append(", acceleratorVersion=").append(acceleratorVersion);
      if (moreClientId != null) {
        result.append(", moreClientId=").append(moreClientId);
      }
      return result.append("}").toString();
    }
  }
}
