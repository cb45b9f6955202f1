/*
 * Loads a Java properties file, found either at the given path or in a class path directory, into
 * a table and serves typed and formatted lookups from it. The constructors call resolveFile, which
 * finds the file and hands it to loadFile; loadFile reads it and records its absolute path and
 * modification time in static fields. Because those fields and the default table are static, every
 * instance shares one table and one load record, so a later load merges into entries seen by all
 * instances.
 */
package com.lordara.inibase.config;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

public class PropertyConfig
  implements Config
{
  public static final String DELIM = ",";
  public static Properties defaultProperties = new Properties();
  /**
   * Modification time of the last file loaded; zero means nothing has been loaded yet, which turns
   * off the reload check in resolveFile.
   */
  public static long lastModified = 0L;
  public static String lastName = null;

  public static String loadedPath = null;
  /**
   * Points at the shared static table rather than a copy, so putAll or a load through one instance
   * changes what every instance reads.
   */
  public Properties properties = defaultProperties;

  public PropertyConfig() throws ConfigException {
    loadedPath = resolveFile("jenga.properties");
  }

  public PropertyConfig(String config) throws ConfigException {
    if ((config == null) || (config.length() <= 0)) {
      throw new ConfigException("Construct Argument is NULL");
    }

    loadedPath = resolveFile(config);
  }

  public final String loadFile(File file) throws ConfigException {
    BufferedInputStream configReader = null;
    try {
      configReader = new BufferedInputStream(new FileInputStream(file));
      // Properties.load adds to the table, so keys from an earlier file that are absent from this
      // one stay.
      this.properties.load(configReader);
      lastModified = file.lastModified();
      return loadedPath = file.getAbsolutePath();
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

  public final String resolveFile(String fileName) throws ConfigException
  {
    File config = new File(fileName);
    // Repeat request for the last name: the previously loaded file is reused if its timestamp is
    // unchanged and reloaded if it changed and is still readable; otherwise the search starts
    // over.
    if ((lastModified > 0L) && (lastName.equals(fileName))) {
      config = new File(loadedPath);
      if ((config.exists()) && 
        (config.lastModified() == lastModified)) {
        return loadedPath;
      }
      if ((config.exists()) && (config.canRead())) {
        return loadFile(config);
      }
    }
    lastName = fileName;
    if ((config.exists()) && (config.canRead())) {
      return loadFile(config);
    }
    // Not found directly: look in each class path directory (or the directory of an archive)
    String classPath = System.getProperty("java.class.path");
    String pathSep = System.getProperty("path.separator");
    String fileSep = System.getProperty("file.separator");
    StringTokenizer st = new StringTokenizer(classPath, pathSep);
    while (st.hasMoreTokens()) {
      String cp = st.nextToken();
      File f = null;
      if ((cp.endsWith(".zip")) || 
        (cp.endsWith(".jar"))) {
        // A jar or zip entry stands for its containing directory, e.g. lib/app.jar with separator
        // / gives lib; an archive named with no separator is skipped.
        int index = cp.lastIndexOf(fileSep);
        if (index == -1)
          continue;
        f = new File(cp.substring(0, index));
      }
      else {
        f = new File(cp);
      }
      if (f.isDirectory()) {
        String dirPath = f.getAbsolutePath();
        if (!dirPath.endsWith(fileSep))
          dirPath = dirPath + fileSep;
        File file = new File(dirPath, fileName);
        if ((file.isFile()) && (file.canRead())) {
          return loadFile(file);
        }
      }
    }
    // Null means the file was found nowhere; the constructors do not treat this as an error.
    return null;
  }

  public String get(String key) {
    return this.properties.getProperty(key);
  }

  public String get(String key, Object argument) {
    return get(key, new Object[] { argument });
  }

  /**
   * Not part of Config; a String second argument picks this default-value overload over the
   * formatting one.
   */
  public String get(String key, String defaultValue) {
    if (get(key) == null) {
      return defaultValue;
    }
    return get(key);
  }

  public String get(String key, Object[] arguments)
  {
    String pattern = get(key);
    if (pattern == null) {
      return null;
    }
    String message = null;
    try {
      Object[] args = arguments;
      // Null arguments become the text null in a copy made once, so the caller's array is left
      // unchanged.
      for (int loop = 0; loop < arguments.length; loop++) {
        if (arguments[loop] == null) {
          if (args == arguments) {
            args = arguments.clone();
          }
          args[loop] = "null";
        }
      }

      // A missing key has already returned null above, so the pattern is not null here.
      message = MessageFormat.format(pattern, args);
    } catch (IllegalArgumentException e) {
      // MessageFormat rejected the pattern, so the raw pattern and arguments are returned instead,
      // e.g. pattern x { with argument 1 gives x { arg[0]=1.
      StringBuffer buf = new StringBuffer();
      buf.append(pattern);
      for (int loop = 0; loop < arguments.length; loop++) {
        buf.append(" arg[" + loop + "]=" + arguments[loop]);
      }
      message = buf.toString();
    }
    return message;
  }

  public boolean getBoolean(String key) throws ConfigException {
    try {
      // Only a value equal to true ignoring case gives true; a missing key or any other text gives
      // false.
      return new Boolean(this.properties.getProperty(key)).booleanValue();
    } catch (Exception e) {
      throw new ConfigException("Illegal Boolean Key : " + key, e);
    }
  }

  public int getInt(String key) throws ConfigException {
    try {
      // A missing key passes null to parseInt, which throws, so it surfaces as ConfigException
      // like a non-numeric value.
      return Integer.parseInt(this.properties.getProperty(key));
    } catch (Exception e) {
      throw new ConfigException("Illegal Integer Key : " + key, e);
    }
  }

  public List getList(String key) {
    String target = get(key);
    if ((target != null) && (target.length() > 0)) {
      List list = new ArrayList();
      // StringTokenizer drops empty tokens, so a,,b gives [a, b], while a, ,b gives a blank middle
      // element after trimming.
      StringTokenizer st = new StringTokenizer(target, ",");
      while (st.hasMoreTokens()) {
        list.add(st.nextToken().trim());
      }
      return list;
    }
    return null;
  }

  public long getLong(String key) throws ConfigException {
    try {
      return Long.parseLong(this.properties.getProperty(key));
    } catch (Exception e) {
      throw new ConfigException("Illegal Long Key : " + key, e);
    }
  }

  public Object getObject(String key) {
    // Reads the table directly, so a non-string value added through putAll(Map) comes back as is,
    // where get would give null.
    return this.properties.get(key);
  }

  public Properties getProperties()
  {
    return this.properties;
  }

  public void list(PrintStream out) {
    this.properties.list(out);
  }

  public void list(PrintWriter out) {
    this.properties.list(out);
  }

  public Enumeration propertyNames() {
    return this.properties.propertyNames();
  }

  /**
   * Loads the named path as given, with no class path search and no change to the recorded path or
   * timestamp; its keys override existing ones.
   */
  public void putAll(String fileName) throws ConfigException
  {
    Properties p = new Properties();
    BufferedInputStream configReader = null;
    try {
      configReader = new BufferedInputStream(new FileInputStream(fileName));
      p.load(configReader);
      putAll(p);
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

  public void putAll(Map map)
  {
    this.properties.putAll(map);
  }
}
