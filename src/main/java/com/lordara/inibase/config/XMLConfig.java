/*
 * Implements Config for the XML choice of ConfigFactory without reading the given location: every
 * lookup returns null, false or zero, and both putAll forms do nothing.
 */
package com.lordara.inibase.config;

import java.text.MessageFormat;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class XMLConfig
  implements Config
{
  public XMLConfig()
  {
  }

  public XMLConfig(String location)
  {
  }

  public String get(String key)
  {
    return null;
  }

  /**
   * Wraps the single argument in a one-element array, so formatting follows the array form below.
   */
  public String get(String key, Object argument) {
    return get(key, new Object[] { argument });
  }

  /**
   * get(key) always returns null here, so there is no pattern to format and null is returned.
   */
  public String get(String key, Object[] arguments)
  {
    String pattern = get(key);
    String message = null;
    if (pattern == null) {
      return null;
    }
    try {
      Object[] args = arguments;
      for (int loop = 0; loop < arguments.length; loop++) {
        if (arguments[loop] == null) {
          if (args == arguments) {
            args = arguments.clone();
          }
          args[loop] = "null";
        }
      }

      message = MessageFormat.format(pattern, args);
    } catch (IllegalArgumentException e) {
      StringBuffer buf = new StringBuffer();
      buf.append(pattern);
      for (int loop = 0; loop < arguments.length; loop++) {
        buf.append(" arg[" + loop + "]=" + arguments[loop]);
      }
      message = buf.toString();
    }
    return message;
  }

  /**
   * getBoolean, getInt and getLong declare no ConfigException and never throw, so a missing key
   * cannot be told apart from false or zero.
   */
  public boolean getBoolean(String key)
  {
    return false;
  }

  public int getInt(String key) {
    return 0;
  }

  public List getList(String key) {
    return null;
  }

  public long getLong(String key) {
    return 0L;
  }

  /**
   * getObject and getProperties return null here, so callers that use the value directly must
   * handle null.
   */
  public Object getObject(String key) {
    return null;
  }

  public Properties getProperties()
  {
    return null;
  }

  public void putAll(String fileName)
  {
  }

  public void putAll(Map map)
  {
  }
}
