package com.lordara.inibase.config;

/**
 * A configuration could not be read or holds an invalid value.
 */
public class ConfigException extends JengaException
{
  public ConfigException(String message) {
    super(message);
  }

  /**
   * Passes the underlying exception on to JengaException along with the message.
   */
  public ConfigException(String message, Exception cause) {
    super(message, cause);
  }
}
