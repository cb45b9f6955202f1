/*
 * Holds one process-wide properties table behind a lazily created singleton and serves static
 * lookups from it. Whichever getInstance form runs first fixes the instance, and later calls
 * return it and ignore their argument. Every static getter calls the no-argument getInstance, so
 * calling one before getInstance(config) or getInstance(Properties) creates an empty instance, and
 * the later initialising call then loads nothing.
 */
package com.lordara.inibase.config;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

public class SingleConfig
{
  public static final String DELIM = ",";
  public static SingleConfig instance = null;
  /**
   * Stays null in an instance made by the no-argument constructor, which get, list and
   * propertyNames check for.
   */
  public Properties properties = null;

  public SingleConfig()
  {
    this.properties = null;
  }

  public SingleConfig(String config) throws ConfigException
  {
    this.properties = null;
    if ((config == null) || (config.length() <= 0)) {
      throw new ConfigException("Constructor Argument is NULL");
    }
    File configPath = new File(config);
    // The file must exist and be readable before any loading starts; otherwise the error names the
    // path.
    if ((!configPath.exists()) || (!configPath.canRead()))
    {
      throw new ConfigException(
        "Can't Read File! so, Checking access policy in [" + config + "]");
    }

    BufferedInputStream configReader = null;
    try {
      configReader = new BufferedInputStream(new FileInputStream(configPath));
      this.properties = new Properties();
      this.properties.load(configReader);
    } catch (FileNotFoundException e) {
      throw new ConfigException("Properties File Not Found!", e);
    } catch (IOException e) {
      throw new ConfigException(
        "Properties load InputStream Error Occurence!", e);
    } finally {
      if (configReader != null)
        try {
          configReader.close();
        }
        catch (Exception e)
        {
        }
    }
  }

  public SingleConfig(Properties init) throws ConfigException
  {
    this.properties = null;
    // An empty table is rejected like null; a non-empty one is kept by reference, so later changes
    // to it show through the getters.
    if ((init == null) || (init.size() <= 0)) {
      throw new ConfigException("Constructor Argument is NULL");
    }
    this.properties = init;
  }

  public static String get(String key) {
    SingleConfig instance = getInstance();

    if ((instance != null) && (instance.properties != null)) {
      return instance.properties.getProperty(key);
    }
    return null;
  }

  public static String get(String key, String defaultValue) {
    if (get(key) == null) {
      return defaultValue;
    }
    return get(key);
  }

  public static boolean getBoolean(String key)
  {
    try
    {
      return new Boolean(get(key)).booleanValue();
    } catch (Exception e) {
      throw new IllegalArgumentException("Illegal Boolean Key : " + key);
    }
  }

  public static synchronized SingleConfig getInstance() {
    if (instance == null) {
      instance = new SingleConfig();
    }
    return instance;
  }

  public static synchronized SingleConfig getInstance(String config)
    throws ConfigException
  {
    if (instance == null) {
      instance = new SingleConfig(config);
    }
    return instance;
  }

  public static synchronized SingleConfig getInstance(Properties init)
    throws ConfigException
  {
    if (instance == null) {
      instance = new SingleConfig(init);
    }
    return instance;
  }

  public static int getInt(String key)
  {
    try
    {
      // A missing key, or no loaded table, gives parseInt null, which throws; this surfaces as an
      // unchecked IllegalArgumentException with no cause attached.
      return Integer.parseInt(get(key));
    } catch (Exception e) {
      throw new IllegalArgumentException("Illegal Integer Key : " + key);
    }
  }

  public static List getList(String key)
  {
    String target = get(key);
    if ((target != null) && (target.length() > 0)) {
      List list = new ArrayList();
      // Same splitting as PropertyConfig.getList: comma separated and trimmed, with a missing or
      // empty value giving null.
      StringTokenizer st = new StringTokenizer(target, ",");
      while (st.hasMoreTokens()) {
        list.add(st.nextToken().trim());
      }
      return list;
    }
    return null;
  }

  public static Properties getProperties()
  {
    // Null when the instance has no table loaded.
    return getInstance().properties;
  }

  public static void list(PrintStream out) {
    SingleConfig instance = getInstance();

    if ((instance != null) && 
      (instance.properties != null))
      if (out != null) {
        instance.properties.list(out);
      }
  }

  public static void list(PrintWriter out)
  {
    SingleConfig instance = getInstance();

    if ((instance != null) && (instance.properties != null))
      instance.properties.list(out);
  }

  public static Enumeration propertyNames()
  {
    SingleConfig instance = getInstance();

    if ((instance != null) && (instance.properties != null)) {
      return instance.properties.propertyNames();
    }
    // Null, not an empty enumeration, when nothing is loaded.
    return null;
  }
}
