package io.confluent.amq.persistence.kafka.journal.impl;

/**
 * Coordinates the epochs of a journal topology.
 */
public class EpochCoordinator {
}
