/*
 * Names the parts of a bridge client id. Values are built through Builder, and two of the parts
 * are Optional and may be absent.
 */
package io.confluent.amq.config;

import java.util.Optional;

/**
 * The parts a bridge client id is made of.
 */
public interface BridgeClientId {

  String bridgeId();

  String acceleratorOwner();

  Optional<String> partnerSFDCId();

  String acceleratorId();

  String acceleratorVersion();

  Optional<String> moreClientId();

  class Builder extends BridgeClientId_Builder {
  }
}
