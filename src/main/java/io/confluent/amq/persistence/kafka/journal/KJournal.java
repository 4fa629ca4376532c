package io.confluent.amq.persistence.kafka.journal;

/**
 * A journal kept in Kafka, as listed in a journal topology.
 */
public interface KJournal {
}
