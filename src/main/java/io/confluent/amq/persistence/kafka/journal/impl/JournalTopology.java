/*
 * Declares TopologySpec, the inputs a bridge's journal topology is built from: a bridge id, its
 * journals, an EpochCoordinator and Properties. Specs are made through its Builder.
 */
package io.confluent.amq.persistence.kafka.journal.impl;

import io.confluent.amq.persistence.kafka.journal.KJournal;

import java.util.Collection;
import java.util.Properties;

/**
 * The topology that processes a bridge's journals.
 */
public class JournalTopology {

  public interface TopologySpec {

    String bridgeId();

    Collection<? extends KJournal> journals();

    EpochCoordinator coordinator();

    Properties topologyProps();

    class Builder extends JournalTopology_TopologySpec_Builder {
    }
  }
}
