/*
 * Runs a KafkaConsumer loop on a thread of its own. start() creates and starts the thread, and
 * run() builds the consumer, subscribes and polls until stop(). The abstract getters are the
 * properties that Builder fills in. The two volatile fields are shared between the polling thread
 * and whichever thread calls stop(). stop() sets the flag and wakes the consumer, and run() ends
 * by closing the consumer and notifying closeListener().
 */
package io.confluent.amq.persistence.kafka;

import java.time.Duration;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.kafka.clients.consumer.ConsumerConfig;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.errors.WakeupException;
import org.apache.kafka.common.serialization.Deserializer;

/**
 * A Kafka consumer on a thread of its own, handing every record it polls to a receiver until it
 * is stopped.
 */
public abstract class ConsumerThread<K, V> implements Runnable {

  /**
   * The poll timeout used when pollMs() is not set.
   */
  public static final long DEFAULT_POLL_MS = 100L;

  /**
   * Volatile so that the polling thread sees a stop() made on another thread at its next loop
   * check.
   */
  private volatile boolean stopped;

  /**
   * Null until run() has created the consumer. A stop() before then only sets the flag, and the
   * loop then exits before its first poll.
   */
  private volatile KafkaConsumer<K, V> consumer;

  public static <K, V> Builder<K, V> newBuilder() {
    return new Builder<>();
  }

  /**
   * The uncaught exception handler for the consumer thread.
   */
  public abstract Thread.UncaughtExceptionHandler exceptionHandler();

  /**
   * Consumer config key value pairs to supply the consumer.
   */
  public abstract Map<String, Object> consumerProps();

  /**
   * the consumer group id to use
   */
  public abstract String groupId();

  /**
   * the key deserializer for the consumer to use
   */
  public abstract Deserializer<K> keyDeser();

  /**
   * the value deserializer for the consumer to use
   */
  public abstract Deserializer<V> valueDeser();

  /**
   * The topics to subscribe to
   */
  public abstract Collection<String> topics();

  /**
   * the message receiver
   */
  public abstract MessageReciever<K, V> receiver();

  /**
   * optional close listener
   */
  public abstract ConsumerCloseListener closeListener();

  /**
   * the consumer poll timeout in milliseconds
   */
  public abstract Long pollMs();

  /**
   * Runs this consumer on a new thread, whose uncaught exception handler is exceptionHandler()
   * when one is set.
   *
   * @return the started thread
   */
  public Thread start() {
    // The thread is named after the group, e.g. "consumer-g" for group "g".
    Thread thread = new Thread(this, "consumer-" + groupId());
    if (exceptionHandler() != null) {
      thread.setUncaughtExceptionHandler(exceptionHandler());
    }
    thread.start();
    return thread;
  }

  /**
   * Subscribes to topics() and hands every polled record, in order, to receiver() until stop() is
   * called. The consumer is closed however the loop ends, and closeListener() is then told once.
   */
  @Override
  public void run() {
    // Works on a copy so that consumerProps() is never changed. groupId() always overrides any
    // group.id already in the props.
    Map<String, Object> props = new HashMap<>(consumerProps());
    props.put(ConsumerConfig.GROUP_ID_CONFIG, groupId());
    // A null pollMs() falls back to DEFAULT_POLL_MS, i.e. a 100 ms timeout.
    Duration timeout = Duration.ofMillis(pollMs() != null ? pollMs() : DEFAULT_POLL_MS);
    try (KafkaConsumer<K, V> kafkaConsumer = new KafkaConsumer<>(props, keyDeser(), valueDeser())) {
      consumer = kafkaConsumer;
      kafkaConsumer.subscribe(topics());
      while (!stopped) {
        // Records are handed over one by one in the order poll returns them. An exception from the
        // receiver leaves run(), closes the consumer and goes on to the thread's uncaught
        // exception handler.
        for (ConsumerRecord<K, V> record : kafkaConsumer.poll(timeout)) {
          receiver().onMessage(record);
        }
      }
    } catch (WakeupException e) {
      // stop() woke the consumer up; only a wakeup nobody asked for is an error.
      if (!stopped) {
        // Rethrown so that an unexpected wakeup still ends the thread as a failure.
        throw e;
      }
    } finally {
      // Runs on every exit path, after try-with-resources has closed the consumer. It runs even if
      // the KafkaConsumer constructor threw and no consumer ever existed.
      if (closeListener() != null) {
        closeListener().onClose();
      }
    }
  }

  /**
   * Ends the poll loop at once; safe to call from any thread.
   */
  public void stop() {
    stopped = true;
    KafkaConsumer<K, V> current = consumer;
    if (current != null) {
      // wakeup makes the poll in progress, or the next one, throw WakeupException, so even a long
      // poll timeout ends at once.
      current.wakeup();
    }
  }

  public static class Builder<K, V> extends ConsumerThread_Builder<K, V> {
  }

  /**
   * Receives each record the consumer polls.
   */
  public interface MessageReciever<K, V> {
    void onMessage(ConsumerRecord<K, V> record);
  }

  /**
   * Told once when the consumer has closed.
   */
  public interface ConsumerCloseListener {
    void onClose();
  }
}
