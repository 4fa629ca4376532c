/*
 * Tests the config builders. A required property left unset makes build() throw
 * IllegalStateException, whose message names every unset one in declaration order. Optional, map
 * and list properties may stay empty, and nested values can be given either as values or as
 * builders. from() and mergeFrom() copy values, and buildPartial() skips the check, giving values
 * whose unset getters throw UnsupportedOperationException. The helpers return fully set builders
 * so that each test changes only what it checks.
 */
package io.confluent.amq.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class ConfigBuildersTest {

  /**
   * Checks the exact message as well as the type, so both the set of unset names and their order
   * are asserted.
   */
  private static void assertNotSet(String message, Runnable build) {
    IllegalStateException e = assertThrows(IllegalStateException.class, build::run);
    assertEquals(message, e.getMessage());
  }

  /**
   * Sets every RoutedTopic property, so build() succeeds. Topics from this helper differ only by
   * match.
   */
  private static RoutingConfig.RoutedTopic.Builder routedTopic(String match) {
    return new RoutingConfig.RoutedTopic.Builder()
        .match(match)
        .addressTemplate("amq.${topic}")
        .messageType("TEXT")
        .keyProperty("key")
        .correlationKeyOverride(false)
        .consumeAlways(true)
        .resumeAtLatest(false);
  }

  /**
   * Leaves bindings and messages unset, yet journals().build() still succeeds. The topic is given
   * as a builder without a name.
   */
  private static BridgeConfig.JournalsConfig.Builder journals() {
    return new BridgeConfig.JournalsConfig.Builder()
        .maxMessageSize(1024)
        .readyTimeout(Duration.ofSeconds(30))
        .readyCheckInterval(Duration.ofSeconds(1))
        .topic(new BridgeConfig.TopicConfig.Builder().replication(3).partitions(6));
  }

  @Test
  void haConfigBuildsWithRequiredPropertiesAndConsumerConfig() {
    // putConsumerConfig and putAllConsumerConfig add to the same map, so both entries survive.
    HaConfig config = new HaConfig.Builder()
        .groupId("ha-group")
        .initTimeoutMs(5000)
        .putConsumerConfig("max.poll.records", 10)
        .putAllConsumerConfig(Map.of("client.id", "ha"))
        .build();

    assertEquals("ha-group", config.groupId());
    assertEquals(5000, config.initTimeoutMs());
    assertEquals(Map.of("max.poll.records", 10, "client.id", "ha"), config.consumerConfig());
    // consumerConfig is not listed, because an empty map counts as set.
    assertNotSet("Not set: [groupId, initTimeoutMs]", () -> new HaConfig.Builder().build());
  }

  @Test
  void bridgeClientIdNeedsOnlyBridgeId() {
    // acceleratorOwner and acceleratorId are never set, yet build() succeeds.
    // nullableMoreClientId(null) leaves the Optional empty.
    BridgeClientId id = new BridgeClientId.Builder()
        .bridgeId("bridge-1")
        .partnerSFDCId("partner")
        .nullableMoreClientId(null)
        .acceleratorVersion("1.0")
        .build();

    assertEquals("bridge-1", id.bridgeId());
    assertEquals(Optional.of("partner"), id.partnerSFDCId());
    assertEquals(Optional.empty(), id.moreClientId());
    assertEquals("1.0", id.acceleratorVersion());
    // Setting an optional part does not make up for the missing bridgeId.
    assertNotSet("Not set: [bridgeId]",
        () -> new BridgeClientId.Builder().moreClientId("more").build());
  }

  @Test
  void topicConfigNeedsReplicationAndPartitions() {
    BridgeConfig.TopicConfig topic = new BridgeConfig.TopicConfig.Builder()
        .name("journal")
        .replication(3)
        .partitions(6)
        .putOptions("cleanup.policy", "compact")
        .putOptions("retention.ms", -1)
        .build();

    assertEquals(Optional.of("journal"), topic.name());
    assertEquals(3, topic.replication());
    assertEquals(6, topic.partitions());
    // Options keep the order they were put in, so the key set reads cleanup.policy then
    // retention.ms.
    assertEquals(List.of("cleanup.policy", "retention.ms"), List.copyOf(topic.options().keySet()));
    // name is Optional, so only partitions is reported.
    assertNotSet("Not set: [partitions]",
        () -> new BridgeConfig.TopicConfig.Builder().replication(1).build());
  }

  @Test
  void journalsConfigBuildsNestedParts() {
    // mutateTopic edits the nested topic builder in place, bindings is given as a builder and
    // messages is left unset.
    BridgeConfig.JournalsConfig config = journals()
        .mutateTopic(topic -> topic.name("journals"))
        .bindings(new BridgeConfig.JournalConfig.Builder())
        .build();

    assertEquals(1024, config.maxMessageSize());
    assertEquals(Duration.ofSeconds(30), config.readyTimeout());
    assertEquals(Duration.ofSeconds(1), config.readyCheckInterval());
    assertEquals(Optional.of("journals"), config.topic().name());
    assertEquals(6, config.topic().partitions());
    // The unset messages comes back as an empty JournalConfig, equal to any other built one.
    assertEquals(new BridgeConfig.JournalConfig.Builder().build(), config.messages());
    // Only readyTimeout is reported, although topic is never set either.
    assertNotSet("Not set: [readyTimeout]", () -> new BridgeConfig.JournalsConfig.Builder()
        .maxMessageSize(1).readyCheckInterval(Duration.ZERO).build());
  }

  @Test
  void routingConfigTakesTopicsAsValuesAndBuilders() {
    // One topic is added as a built value and one as a builder. Both come out as values, in the
    // order they were added.
    RoutingConfig.RoutedTopic first = routedTopic("orders").build();
    RoutingConfig config = new RoutingConfig.Builder()
        .putProducer("acks", "all")
        .putConsumer("group.id", "routing")
        .addTopics(first)
        .addTopics(routedTopic("payments"))
        .metadataRefreshMs(1000)
        .build();

    assertEquals(Map.of("acks", "all"), config.producer());
    assertEquals(Map.of("group.id", "routing"), config.consumer());
    assertEquals(List.of(first, routedTopic("payments").build()), config.topics());
    assertEquals(1000, config.metadataRefreshMs());
    // Only metadataRefreshMs is reported, since the maps and the topic list may stay empty.
    assertNotSet("Not set: [metadataRefreshMs]", () -> new RoutingConfig.Builder().build());
    // The nested RoutedTopic builder is built during the outer build(). Its own unset properties
    // make up the message, even though metadataRefreshMs is set.
    assertNotSet("Not set: [consumeAlways, resumeAtLatest]",
        () -> new RoutingConfig.Builder().metadataRefreshMs(1).addTopics(new RoutingConfig.RoutedTopic
            .Builder().match("x").addressTemplate("a").messageType("m").keyProperty("k")
            .correlationKeyOverride(true)).build());
  }

  @Test
  void toBuilderAndFromRoundTripToAnEqualValue() {
    HaConfig ha = new HaConfig.Builder().groupId("g").initTimeoutMs(1).putConsumerConfig("k", "v")
        .build();
    BridgeConfig.JournalsConfig journals = journals().build();
    RoutingConfig routing = new RoutingConfig.Builder().metadataRefreshMs(5)
        .addTopics(routedTopic("a"), routedTopic("b")).build();

    assertEquals(ha, HaConfig.Builder.from(ha).build());
    // Rebuilt values must also hash alike, not just be equal.
    assertEquals(ha.hashCode(), HaConfig.Builder.from(ha).build().hashCode());
    assertEquals(journals, BridgeConfig.JournalsConfig.Builder.from(journals).build());
    assertEquals(routing, RoutingConfig.Builder.from(routing).build());
    // Changing metadataRefreshMs from 5 to 6 is enough to break equality.
    assertNotEquals(routing, RoutingConfig.Builder.from(routing).metadataRefreshMs(6).build());
  }

  @Test
  void partialsThrowForUnsetPropertiesAndRebuildAsPartials() {
    // buildPartial() skips the required check, so initTimeoutMs is left unset rather than refused.
    HaConfig partial = new HaConfig.Builder().groupId("g").buildPartial();
    assertThrows(UnsupportedOperationException.class, partial::initTimeoutMs);
    assertEquals("g", partial.groupId());

    // A value built from a partial stays partial: its getter still throws, and it equals the
    // original.
    HaConfig rebuilt = HaConfig.Builder.from(partial).build();
    assertThrows(UnsupportedOperationException.class, rebuilt::initTimeoutMs);
    assertEquals(partial, rebuilt);
    // A partial with initTimeoutMs set differs from one without it. A partial never equals a full
    // value, even when both carry the same properties.
    assertNotEquals(partial, new HaConfig.Builder().groupId("g").initTimeoutMs(0).buildPartial());
    assertNotEquals(new HaConfig.Builder().groupId("g").initTimeoutMs(0).buildPartial(),
        new HaConfig.Builder().groupId("g").initTimeoutMs(0).build());

    // Only maxMessageSize is set. topic() comes back as a partial TopicConfig whose replication()
    // throws.
    BridgeConfig.JournalsConfig journals = new BridgeConfig.JournalsConfig.Builder()
        .maxMessageSize(7).buildPartial();
    assertThrows(UnsupportedOperationException.class, journals::readyTimeout);
    assertThrows(UnsupportedOperationException.class, () -> journals.topic().replication());
    assertEquals(7, BridgeConfig.JournalsConfig.Builder.from(journals).build().maxMessageSize());

    // A partial nested value is copied, or completed in place, without reading its unset getters.
    BridgeConfig.TopicConfig partialTopic = new BridgeConfig.TopicConfig.Builder().replication(1)
        .buildPartial();
    // The outer value is complete while its topic is a partial holding only replication.
    BridgeConfig.JournalsConfig withPartialTopic = journals().topic(partialTopic).build();
    assertEquals(partialTopic,
        BridgeConfig.JournalsConfig.Builder.from(withPartialTopic).build().topic());
    // mutateTopic completes the partial topic: partitions becomes readable as 2.
    assertEquals(2, journals().topic(partialTopic).mutateTopic(t -> t.partitions(2)).build()
        .topic().partitions());
    // Copying a partial routing config gives a builder whose topics are live builders, one per
    // topic.
    RoutingConfig.Builder routing = RoutingConfig.Builder.from(new RoutingConfig.Builder()
        .addTopics(new RoutingConfig.RoutedTopic.Builder().match("a"),
            new RoutingConfig.RoutedTopic.Builder().match("b"),
            new RoutingConfig.RoutedTopic.Builder().match("c"))
        .buildPartial());
    routing.buildersOfTopics().get(0).addressTemplate("t");
    // remove(2) runs first and takes "c", leaving [a, b]; set(1, …) then replaces "b", giving [a,
    // c].
    routing.mutateTopics(topics -> topics.set(1, topics.remove(2)));
    List<RoutingConfig.RoutedTopic> topics = routing.build().topics();
    assertEquals(2, topics.size());
    assertEquals("t", topics.get(0).addressTemplate());
    assertEquals("c", topics.get(1).match());
  }

  @Test
  void mergeFromBuilderSkipsWhatTheTemplateLeftUnset() {
    // mergeFrom with a builder overwrites only what the template set. groupId stays "kept",
    // initTimeoutMs goes from 1 to 2, and the two maps are combined.
    HaConfig merged = new HaConfig.Builder().groupId("kept").initTimeoutMs(1)
        .putConsumerConfig("a", 1)
        .mergeFrom(new HaConfig.Builder().initTimeoutMs(2).putConsumerConfig("b", 2))
        .build();
    assertEquals("kept", merged.groupId());
    assertEquals(2, merged.initTimeoutMs());
    assertEquals(Map.of("a", 1, "b", 2), merged.consumerConfig());

    // The merge reaches into the nested topic: partitions goes from 6 to 12 and replication keeps
    // its 3.
    BridgeConfig.JournalsConfig journals = journals()
        .mergeFrom(new BridgeConfig.JournalsConfig.Builder().maxMessageSize(2048)
            .mutateTopic(topic -> topic.partitions(12)))
        .build();
    assertEquals(2048, journals.maxMessageSize());
    assertEquals(Duration.ofSeconds(30), journals.readyTimeout());
    assertEquals(3, journals.topic().replication());
    assertEquals(12, journals.topic().partitions());
  }

  @Test
  void nestedBuildersEditedInPlaceReachBuild() {
    BridgeConfig.JournalsConfig.Builder journals = journals();
    // topicBuilder() returns the builder held inside journals, so partitions(9) shows up in the
    // next build().
    BridgeConfig.TopicConfig.Builder topic = journals.topicBuilder();
    topic.partitions(9);
    journals.mutateTopic(t -> t.putOptions("min.insync.replicas", 2));
    assertEquals(9, journals.build().topic().partitions());
    // build() is called twice on the same builder, which stays usable and keeps its state.
    assertEquals(Map.of("min.insync.replicas", 2), journals.build().topic().options());

    RoutingConfig.Builder routing = new RoutingConfig.Builder().metadataRefreshMs(1)
        .addTopics(routedTopic("a").build(), routedTopic("b").build());
    // Renames the second topic, "b", to "changed". Removing index 0 then leaves only that topic,
    // which equals routedTopic("changed").build().
    routing.buildersOfTopics().get(1).match("changed");
    routing.mutateTopics(topics -> topics.remove(0));
    assertEquals(List.of(routedTopic("changed").build()), routing.build().topics());
  }
}
