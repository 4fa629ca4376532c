/*
 * Groups the bridge's configuration value types. TopicConfig holds a topic's optional name, its
 * replication, partitions and free-form options. JournalsConfig nests one TopicConfig and two
 * JournalConfig values beside its size and readiness timing. Each type is made through its own
 * Builder.
 */
package io.confluent.amq.config;

import java.time.Duration;
import java.util.Map;
import java.util.Optional;

/**
 * Holds the bridge's configuration types.
 */
public interface BridgeConfig {

  interface TopicConfig {

    Optional<String> name();

    int replication();

    int partitions();

    Map<String, Object> options();

    class Builder extends BridgeConfig_TopicConfig_Builder {
    }
  }

  interface JournalsConfig {

    int maxMessageSize();

    TopicConfig topic();

    Duration readyTimeout();

    Duration readyCheckInterval();

    JournalConfig bindings();

    JournalConfig messages();

    class Builder extends BridgeConfig_JournalsConfig_Builder {
    }
  }

  interface JournalConfig {

    class Builder extends BridgeConfig_JournalConfig_Builder {
    }
  }
}
