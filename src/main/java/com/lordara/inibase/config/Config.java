/*
 * Defines a read interface for configuration values looked up by string key, with typed getters
 * that throw ConfigException when conversion fails, pattern-formatted lookups, and two putAll
 * forms that merge more entries from a file or a map.
 */
package com.lordara.inibase.config;

import java.util.List;
import java.util.Map;
import java.util.Properties;

public abstract interface Config {
  public abstract String get(String key);

  public abstract String get(String key, Object argument);

  public abstract String get(String key, Object[] arguments);

  public abstract boolean getBoolean(String key) throws ConfigException;

  public abstract int getInt(String key) throws ConfigException;

  public abstract List getList(String key);

  public abstract long getLong(String key) throws ConfigException;

  public abstract Object getObject(String key);

  public abstract Properties getProperties();

  public abstract void putAll(String fileName) throws ConfigException;

  public abstract void putAll(Map map);
}
