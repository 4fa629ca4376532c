/*
 * Exposes routing settings through getters and describes each routed topic. Both are made through
 * builders, and routed topics keep the order in which they were added.
 */
package io.confluent.amq.config;

import java.util.List;
import java.util.Map;

/**
 * Producer and consumer settings and the topics routed between Kafka and the broker.
 */
public interface RoutingConfig {

  Map<String, String> producer();

  Map<String, String> consumer();

  List<RoutedTopic> topics();

  /**
   * The value is boxed, yet the test shows that build() still refuses to run while it is unset.
   */
  Integer metadataRefreshMs();

  class Builder extends RoutingConfig_Builder {
  }

  interface RoutedTopic {

    String match();

    String addressTemplate();

    String messageType();

    String keyProperty();

    boolean correlationKeyOverride();

    boolean consumeAlways();

    boolean resumeAtLatest();

    class Builder extends RoutingConfig_RoutedTopic_Builder {
    }
  }
}
