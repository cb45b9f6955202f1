/*
 * Builds a Config for a file name, choosing the implementation by type, and keeps the latest one
 * in a lazily created shared factory so getCurrentConfig can return it elsewhere.
 */
package com.lordara.inibase.config;

public class ConfigFactory
{
  public static final int PROPERTIES = 0;
  public static final int XML = 1;
  public static ConfigFactory instance;
  public Config currentConfigureObj = null;

  public static synchronized Config getConfig(int type, String config) throws ConfigException
  {
    if (instance == null) {
      instance = new ConfigFactory();
    }

    // Any positive type gives XMLConfig, so 1 and 5 both do; zero or a negative type gives
    // PropertyConfig.
    if (type > 0) {
      instance.currentConfigureObj = new XMLConfig(config);
      return instance.currentConfigureObj;
    }
    instance.currentConfigureObj = new PropertyConfig(config);

    return instance.currentConfigureObj;
  }

  /**
   * Not synchronized; returns null until getConfig has run.
   */
  public static Config getCurrentConfig()
  {
    return getInstance().currentConfigureObj;
  }

  public static synchronized ConfigFactory getInstance() {
    if (instance == null) {
      instance = new ConfigFactory();
    }

    return instance;
  }

  public static synchronized Config getPropertyConfig(String name) throws ConfigException {
    return getConfig(0, name);
  }

  public static synchronized Config getXMLConfig(String name) throws ConfigException {
    return getConfig(1, name);
  }
}
