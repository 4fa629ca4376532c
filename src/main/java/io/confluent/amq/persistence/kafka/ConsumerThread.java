package io.confluent.amq.persistence.kafka;

import java.util.Collection;
import java.util.Map;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.common.serialization.Deserializer;

/**
 * A Kafka consumer on a thread of its own, handing every record it polls to a receiver.
 */
public abstract class ConsumerThread<K, V> {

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
