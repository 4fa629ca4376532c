/*
 * Round-trips protobuf journal entries through Kafka. main sends one entry per transaction id and
 * waits for each send to finish. A ConsumerThread then reads the topic from the earliest offset,
 * parses every value back into a JournalEntry and counts down a latch once per record. The main
 * thread waits at most 60 seconds on that latch, stops the consumer, joins its thread and exits
 * with status 1 if entries are still missing.
 */
package io.confluent.amq.example;

import io.confluent.amq.persistence.domain.proto.JournalEntry;
import io.confluent.amq.persistence.domain.proto.TransactionReference;
import io.confluent.amq.persistence.kafka.ConsumerThread;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.kafka.clients.consumer.ConsumerConfig;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerConfig;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.errors.SerializationException;
import org.apache.kafka.common.serialization.ByteArrayDeserializer;
import org.apache.kafka.common.serialization.ByteArraySerializer;

/**
 * Writes one JournalEntry per transaction id to a topic, then reads them back with a
 * ConsumerThread and prints one line per entry.
 *
 * <p>Arguments: bootstrap servers, topic, one or more transaction ids.
 */
public final class JournalExample {

  private JournalExample() {
  }

  public static void main(String[] args) throws Exception {
    // Fewer than three arguments means there is no transaction id, so the program exits with
    // status 2 before it connects to anything.
    if (args.length < 3) {
      System.err.println("usage: JournalExample <bootstrap servers> <topic> <txId>...");
      System.exit(2);
    }
    String bootstrapServers = args[0];
    String topic = args[1];
    // Every argument from index 2 on becomes a tx id; for example "host:9092 t 5 9" gives {5, 9}.
    // A non-numeric id throws NumberFormatException before anything is sent.
    long[] txIds = Arrays.stream(args, 2, args.length).mapToLong(Long::parseLong).toArray();

    Map<String, Object> producerProps = Map.of(ProducerConfig.BOOTSTRAP_SERVERS_CONFIG, bootstrapServers);
    try (KafkaProducer<byte[], byte[]> producer =
        new KafkaProducer<>(producerProps, new ByteArraySerializer(), new ByteArraySerializer())) {
      for (long txId : txIds) {
        JournalEntry entry = JournalEntry.newBuilder()
            .setTransactionReference(TransactionReference.newBuilder().setTxId(txId))
            .build();
        // get() blocks until the broker acknowledges the record, so every entry is written before
        // the consumer starts. Records carry no key.
        producer.send(new ProducerRecord<>(topic, entry.toByteArray())).get();
      }
    }

    // The latch counts one per tx id, duplicates included. Any record read counts it down,
    // including entries left on the topic by earlier runs.
    CountDownLatch remaining = new CountDownLatch(txIds.length);
    // With the fixed group id, earliest only applies while the group has no committed offset. A
    // rerun may resume after the entries of earlier runs but still sees the new ones.
    ConsumerThread<byte[], JournalEntry> consumer = ConsumerThread.<byte[], JournalEntry>newBuilder()
        .groupId("journal-example")
        .putConsumerProps(ConsumerConfig.BOOTSTRAP_SERVERS_CONFIG, bootstrapServers)
        .putConsumerProps(ConsumerConfig.AUTO_OFFSET_RESET_CONFIG, "earliest")
        .keyDeser(new ByteArrayDeserializer())
        .valueDeser((t, data) -> {
          try {
            return JournalEntry.parseFrom(data);
          } catch (InvalidProtocolBufferException e) {
            // A Kafka Deserializer cannot throw checked exceptions, so the protobuf parse failure
            // is wrapped in an unchecked one.
            throw new SerializationException(e);
          }
        })
        .addTopics(topic)
        .receiver(record -> {
          JournalEntry entry = record.value();
          System.out.printf("offset=%d entry=%s txId=%d%n", record.offset(), entry.getEntryCase(),
              entry.getTransactionReference().getTxId());
          remaining.countDown();
        })
        .build();
    Thread thread = consumer.start();
    // await returns false when the 60 seconds run out before every record has arrived.
    boolean all = remaining.await(60, TimeUnit.SECONDS);
    // stop() wakes the consumer out of poll. join() then waits for the thread to close the
    // consumer before the program may exit.
    consumer.stop();
    thread.join();
    if (!all) {
      System.err.println("timed out waiting for " + remaining.getCount() + " entries");
      System.exit(1);
    }
  }
}
