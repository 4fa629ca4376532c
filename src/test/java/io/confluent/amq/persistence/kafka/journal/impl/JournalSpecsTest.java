/*
 * Checks the spec builders for topics and topologies: build returns the values that were set,
 * build throws IllegalStateException naming the required fields left unset, and a topology builder
 * can start from an existing spec.
 */
package io.confluent.amq.persistence.kafka.journal.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.confluent.amq.persistence.kafka.journal.KJournal;

import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class JournalSpecsTest {

  @Test
  void topicSpecNeedsNamePartitionsAndReplication() {
    KafkaJournalProcessor.TopicSpec spec = new KafkaJournalProcessor.TopicSpec.Builder()
        .name("_journal")
        .partitions(6)
        .replication(3)
        .putConfigs("cleanup.policy", "compact")
        .putConfigs("min.insync.replicas", "2")
        .build();

    assertEquals("_journal", spec.name());
    assertEquals(6, spec.partitions());
    assertEquals(3, spec.replication());
    assertEquals(Map.of("cleanup.policy", "compact", "min.insync.replicas", "2"), spec.configs());
    IllegalStateException e = assertThrows(IllegalStateException.class,
        () -> new KafkaJournalProcessor.TopicSpec.Builder().name("t").build());
    // Configs are optional, since only partitions and replication are listed, in this order.
    assertEquals("Not set: [partitions, replication]", e.getMessage());
  }

  @Test
  void topologySpecNeedsBridgeIdCoordinatorAndProps() {
    // Each anonymous journal equals only itself, so the list checks below test which journals were
    // kept and in what order.
    KJournal bindings = new KJournal() { };
    KJournal messages = new KJournal() { };
    EpochCoordinator coordinator = new EpochCoordinator();
    Properties props = new Properties();
    props.setProperty("application.id", "bridge");

    JournalTopology.TopologySpec spec = new JournalTopology.TopologySpec.Builder()
        .bridgeId("bridge-1")
        .addJournals(bindings, messages)
        .coordinator(coordinator)
        .topologyProps(props)
        .build();

    assertEquals("bridge-1", spec.bridgeId());
    assertEquals(List.of(bindings, messages), spec.journals());
    assertSame(coordinator, spec.coordinator());
    // The builder keeps the given Properties object itself, not a copy.
    assertSame(props, spec.topologyProps());
    IllegalStateException e = assertThrows(IllegalStateException.class,
        () -> new JournalTopology.TopologySpec.Builder().bridgeId("b").build());
    // Journals are not required, since a build with no journals fails only on coordinator and
    // topologyProps.
    assertEquals("Not set: [coordinator, topologyProps]", e.getMessage());

    // mergeFrom copies spec's journals and addJournals appends to them, giving [bindings,
    // messages] plus [bindings].
    JournalTopology.TopologySpec copy = new JournalTopology.TopologySpec.Builder()
        .mergeFrom(spec).addJournals(bindings).build();
    assertEquals(List.of(bindings, messages, bindings), copy.journals());
    // A rebuilt spec is a separate object, so this passes only because specs compare by value.
    assertEquals(spec, JournalTopology.TopologySpec.Builder.from(spec).build());
  }
}
