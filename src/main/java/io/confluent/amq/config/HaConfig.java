/*
 * Read-only view of the HA settings, filled in through Builder, whose build() refuses an unset
 * groupId or initTimeoutMs.
 */
package io.confluent.amq.config;

import java.util.Map;

/**
 * Settings for the HA consumer group: its id, the consumer config handed to it and how long to
 * wait for it to initialise.
 */
public interface HaConfig {

  String groupId();

  Map<String, Object> consumerConfig();

  int initTimeoutMs();

  class Builder extends HaConfig_Builder {
  }
}
