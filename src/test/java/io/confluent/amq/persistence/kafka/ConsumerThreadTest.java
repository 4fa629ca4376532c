/*
 * Runs ConsumerThread against one local broker started once for the whole class. The first test
 * sends records to two topics, checks that each topic's records reach the receiver in order, and
 * checks that stop() ends even a long poll. The second checks that a receiver exception reaches
 * the thread's handler and that the consumer still closes. The third checks the builder's equality
 * and its list of unset required properties. Each test uses its own topics and group id, so tests
 * don't read each other's records.
 */
package io.confluent.amq.persistence.kafka;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.kafka.clients.consumer.ConsumerConfig;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerConfig;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.apache.kafka.common.serialization.StringSerializer;
import org.apache.kafka.common.test.KafkaClusterTestKit;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ConsumerThreadTest {

  /**
   * Shared by every test and closed once after all of them.
   */
  private static KafkaClusterTestKit kafka;

  @BeforeAll
  static void startBroker() throws Exception {
    kafka = LocalKafka.start();
  }

  @AfterAll
  static void stopBroker() throws Exception {
    kafka.close();
  }

  private static void produce(String topic, String... values) throws Exception {
    Map<String, Object> props = Map.of(ProducerConfig.BOOTSTRAP_SERVERS_CONFIG, kafka.bootstrapServers());
    try (KafkaProducer<String, String> producer =
        new KafkaProducer<>(props, new StringSerializer(), new StringSerializer())) {
      for (int i = 0; i < values.length; i++) {
        // An explicit partition 0 keeps one topic's records in send order. Keys are topic and
        // index, e.g. "orders-1" for "o2", and get() waits for each send.
        producer.send(new ProducerRecord<>(topic, 0, topic + "-" + i, values[i])).get();
      }
    }
  }

  /**
   * earliest makes a new group read records that were produced before it subscribed.
   */
  private static ConsumerThread.Builder<String, String> consumer(String groupId) {
    return ConsumerThread.<String, String>newBuilder()
        .groupId(groupId)
        .putConsumerProps(ConsumerConfig.BOOTSTRAP_SERVERS_CONFIG, kafka.bootstrapServers())
        .putConsumerProps(ConsumerConfig.AUTO_OFFSET_RESET_CONFIG, "earliest")
        .keyDeser(new StringDeserializer())
        .valueDeser(new StringDeserializer());
  }

  @Test
  void handsEveryRecordToTheReceiverUntilStopped() throws Exception {
    produce("orders", "o1", "o2", "o3");
    produce("payments", "p1", "p2");
    BlockingQueue<ConsumerRecord<String, String>> received = new LinkedBlockingQueue<>();
    AtomicInteger closed = new AtomicInteger();
    ConsumerThread<String, String> consumer = consumer("both-topics")
        .addTopics("orders", "payments")
        .receiver(received::add)
        .closeListener(closed::incrementAndGet)
        // A poll this long only ends at once if stop() wakes the consumer up.
        .pollMs(120_000L)
        .build();

    Thread thread = consumer.start();
    // Order holds only within a partition, so records are grouped per topic, letting the two
    // topics interleave freely. TreeMap keeps the failure message stable.
    Map<String, List<String>> byTopic = new TreeMap<>();
    for (int i = 0; i < 5; i++) {
      // Waits up to 60 seconds for each record. null means a timeout, and the message then shows
      // what had arrived.
      ConsumerRecord<String, String> record = received.poll(60, SECONDS);
      assertNotNull(record, "records received so far: " + byTopic);
      byTopic.computeIfAbsent(record.topic(), t -> new ArrayList<>())
          .add(record.key() + "=" + record.value());
    }
    consumer.stop();
    // A bounded join, so a consumer that ignores stop() fails the test instead of hanging it.
    thread.join(30_000);

    assertFalse(thread.isAlive());
    // The close listener must run exactly once, not once per poll or per stop.
    assertEquals(1, closed.get());
    assertEquals(Map.of(
        "orders", List.of("orders-0=o1", "orders-1=o2", "orders-2=o3"),
        "payments", List.of("payments-0=p1", "payments-1=p2")), byTopic);
  }

  @Test
  void receiverFailureReachesTheExceptionHandlerAndTheConsumerStillCloses() throws Exception {
    produce("failing", "bad");
    CompletableFuture<Throwable> failure = new CompletableFuture<>();
    AtomicInteger closed = new AtomicInteger();
    ConsumerThread<String, String> consumer = consumer("failing")
        .addTopics("failing")
        .receiver(record -> {
          // Throws on the first record, which ends run(). The consumer is closed and the listener
          // told before the handler runs.
          throw new IllegalArgumentException("cannot take " + record.value());
        })
        .closeListener(closed::incrementAndGet)
        .exceptionHandler((thread, e) -> failure.complete(e))
        .build();

    Thread thread = consumer.start();
    // The handler runs after run()'s finally block, so by the time the failure arrives the close
    // count is already 1.
    Throwable e = failure.get(60, SECONDS);
    thread.join(30_000);

    assertEquals("cannot take bad", e.getMessage());
    assertFalse(thread.isAlive());
    assertEquals(1, closed.get());
  }

  @Test
  void builderRefusesUnsetPropertiesAndRebuildsEqualValues() {
    ConsumerThread<String, String> consumer = consumer("g").addTopics("a", "b")
        .receiver(record -> { }).build();

    // Both from() and mergeFrom() must give a value equal to the one they copied.
    assertEquals(consumer, ConsumerThread.Builder.from(consumer).build());
    assertEquals(consumer, ConsumerThread.<String, String>newBuilder().mergeFrom(consumer).build());
    IllegalStateException e = assertThrows(IllegalStateException.class,
        () -> ConsumerThread.newBuilder().groupId("g").build());
    // consumerProps, topics, the handlers and pollMs are not listed, so only these three
    // properties are required.
    assertEquals("Not set: [keyDeser, valueDeser, receiver]", e.getMessage());
  }
}
