package com.lordara.inibase.config;

import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Read-only lookups by key plus merging of extra entries; the typed getters throw ConfigException
 * when a value is missing or cannot be parsed.
 */
public abstract interface Config {
  public abstract String get(String paramString);

  public abstract String get(String paramString, Object paramObject);

  public abstract String get(String paramString, Object[] paramArrayOfObject);

  public abstract boolean getBoolean(String paramString) throws ConfigException;

  public abstract int getInt(String paramString) throws ConfigException;

  public abstract List getList(String paramString);

  public abstract long getLong(String paramString) throws ConfigException;

  public abstract Object getObject(String paramString);

  public abstract Properties getProperties();

  /**
   * Loads entries from the named file and merges them into the current set, so a key that already
   * exists takes the new value.
   */
  public abstract void putAll(String paramString) throws ConfigException;

  public abstract void putAll(Map paramMap);
}
