/*
 * Declares TopicSpec, which describes a journal topic by name, partition count, replication count
 * and string-valued topic configs. Specs are made through its Builder.
 */
package io.confluent.amq.persistence.kafka.journal.impl;

import java.util.Map;

/**
 * Processes the journal topics in Kafka.
 */
public class KafkaJournalProcessor {

  public interface TopicSpec {

    /**
     * The name of the topic to add the processor.
     */
    String name();

    /**
     * The number of topic partitions to create.
     */
    int partitions();

    /**
     * The number of topic replicants to create.
     */
    int replication();

    Map<String, String> configs();

    class Builder extends KafkaJournalProcessor_TopicSpec_Builder {
    }
  }
}
