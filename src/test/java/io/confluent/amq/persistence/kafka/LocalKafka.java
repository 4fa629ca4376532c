/*
 * Starts a single-node Kafka cluster for local use. start() builds one combined broker and
 * controller node, formats its storage, starts it, waits until the broker is ready and returns it
 * to the caller, who must close it. main() adds a shutdown hook that closes the cluster and then
 * blocks until the process is stopped.
 */
package io.confluent.amq.persistence.kafka;

import java.util.concurrent.CountDownLatch;

import org.apache.kafka.common.test.KafkaClusterTestKit;
import org.apache.kafka.common.test.TestKitNodes;

/**
 * A single-node Kafka broker in KRaft mode on a free localhost port, started by the tests and, for
 * the example, by main(), which prints the broker's address and runs until stopped.
 */
public final class LocalKafka {

  private LocalKafka() {
  }

  public static KafkaClusterTestKit start() throws Exception {
    // With one broker, the offsets topic needs replication factor 1. A zero initial rebalance
    // delay lets consumer groups join without waiting.
    KafkaClusterTestKit cluster = new KafkaClusterTestKit.Builder(new TestKitNodes.Builder()
        .setCombined(true)
        .setNumBrokerNodes(1)
        .setNumControllerNodes(1)
        .build())
        .setConfigProp("offsets.topic.replication.factor", "1")
        .setConfigProp("offsets.topic.num.partitions", "1")
        .setConfigProp("group.initial.rebalance.delay.ms", "0")
        .build();
    // Storage must be formatted before startup. Callers get the cluster back only after the broker
    // reports ready.
    cluster.format();
    cluster.startup();
    cluster.waitForReadyBrokers();
    return cluster;
  }

  public static void main(String[] args) throws Exception {
    KafkaClusterTestKit cluster = start();
    // Ctrl-C runs the hook, which closes the cluster and prints any failure to do so.
    Runtime.getRuntime().addShutdownHook(new Thread(() -> {
      try {
        cluster.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }));
    System.out.println("Kafka broker running at " + cluster.bootstrapServers() + " (Ctrl-C stops it)");
    // Nothing ever counts this latch down, so main blocks until the process is stopped.
    new CountDownLatch(1).await();
  }
}
