/*
 * Loads a properties file in its constructor. Unless the property PureProperties is "1", which is
 * also its default, it then captures the OS environment by running a shell command and replaces
 * {$NAME} placeholders in every value. The constructor first records the file's directory under
 * PROPERTIES_FILE_PATH and loads the file, then calls loadSystemEnv. That method picks the Windows
 * or Unix loader, and both pass the command's output to parseSystemEnv, which fills systemEnv.
 * supportDynamicProperties runs last because it reads systemEnv. Calling load directly throws, so
 * loading happens only in the constructor.
 */
package com.lordara.inibase.misc;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.HashMap;

public class SystemEnvProperties extends java.util.Properties
{
	private static final long serialVersionUID = 6843971401591801313L;

	/** Properties 파일의 경로를 나타내는 PROPERTIES_FILE_PATH */
	public static final String PROPERTIES_FILE_PATH = "PROPERTIES_FILE_PATH" ;
	/**
	 * Stays null when PureProperties is "1"; otherwise holds environment variable names mapped to
	 * trimmed values.
	 */
	public HashMap systemEnv = null ;
	public SystemEnvProperties(File propFile) throws FileNotFoundException, IOException
	{
		
	    FileInputStream propfile = null ;
		// PropertiesFilePath: directory of the properties file
	    String full_path = propFile.getAbsolutePath();
	    // Cuts the file name and the separator before it from the absolute path, so
	    // /etc/app/conf.properties gives /etc/app. Because it is set before loading, an entry in
	    // the file with the same key replaces it.
	    setProperty(SystemEnvProperties.PROPERTIES_FILE_PATH, full_path.substring(0, full_path.length()-propFile.getName().length()-1));
		try
		{
			propfile = new FileInputStream(propFile);
			// Calls super.load directly because this class's own load override always throws.
			super.load(propfile);
		}
		catch ( Exception ex )
		{
			// A read failure is only printed, and construction continues with whatever was loaded.
			ex.printStackTrace();
		}
		finally
		{
			if(propfile != null)
			{
				try {propfile.close();} catch ( Exception ex ){}
			}
		}
			
		// Read after loading, so the file itself decides whether environment capture and expansion
		// run.
		String psp = getProperty("PureProperties", "1");
		
		if (!psp.equals("1"))
		{
		    try
		    {	 
		    	systemEnv = new HashMap();
		        loadSystemEnv();
		    	
		    }
		    catch (FileNotFoundException e)
		    {
		        // PureProperties 가 아닌 경우는 Exception 발생.
		        if (!psp.equals("1"))
		        {
		            throw e;
		        }
		    }
		    catch (IOException e)
		    {
		        // PureProperties 가 아닌 경우는 Exception 발생.
		        if (!psp.equals("1"))
		        {
		            throw e;
		        }
		    }
		    // Runs after loadSystemEnv so that placeholders can resolve from the captured
		    // environment.
		    supportDynamicProperties();
		}
	}

	public String getSystemProperty(String key)
	 {
	   return (String)systemEnv.get(key);
	 }

	/*
	 SystemProperties 생성자를 통해 load를 하도록 한다.
	 */
	@Override
	public void load(InputStream in)
	  throws IOException
	{
	  throw new IOException("SystemProperties.load 함수는 제한되어 있습니다. 생성자에서 load 하도록 구현 하십시오");
	}

	 public void loadSystemEnv()
	  throws IOException
	 {
	   String osName = System.getProperty("os.name");
	   // Any os.name that starts with "windows", ignoring case, uses cmd.exe; every other OS runs
	   // env.
	   if (osName.toLowerCase().startsWith("windows"))
	     loadWin32SystemEnv();
	   else
	     loadUnixSystemEnv();
	 }

	public void loadUnixSystemEnv()
	   throws IOException
	{
		Runtime runtime = Runtime.getRuntime();
		Process process = runtime.exec("env");
		InputStream in = process.getInputStream();
		try
		{
			parseSystemEnv(in);
			in.close();
			process.destroy();
		}
		catch (Exception e)
		{
			throw new IOException();
		}
		finally
		{
			if (in != null)
				try
				{
					in.close();
				}
				catch (Exception ignored) { }
		}
	}

	public void loadWin32SystemEnv()
	  throws IOException
	{
	  Runtime runtime = Runtime.getRuntime();
	  Process process = runtime.exec("cmd.exe");
	  InputStream in = process.getInputStream();
	  BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
	  try
	  {
	    // Sends set to the shell's stdin and then closes it, so the shell reaches end of input and
	    // its output stream ends; lines without '=' are skipped by parseSystemEnv.
	    writer.write("set");
	    writer.newLine();
	    writer.flush();
	    writer.close();
	    parseSystemEnv(in);
	    in.close();
	    process.destroy();
	  }
	  catch (Exception e)
	  {
	    throw new IOException();
	  }
	  finally
	  {
	    if (in != null)
	      try
	      {
	        in.close();
	      }
	      catch (Exception ignored)
	      {
	      }
	    try
	    {
	      writer.close();
	    }
	    catch (Exception ignored)
	    {
	    }
	  }
	}

	public void parseSystemEnv(InputStream in)
	    throws IOException
	{
	    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
	    String line = null;
	    while ((line = reader.readLine()) != null)
	    {
	        // Splits at the first '=', so in A=b=c the key is A and the value is b=c. Values are
	        // trimmed but keys are not, and a later duplicate key overwrites an earlier one.
	        int i = line.indexOf("=");
	        if (i != -1)
	        {
	            try
	            {
	            	systemEnv.put(line.substring(0, i),line.substring(i + 1, line.length()).trim());
	            }
	            catch (Exception exception)
	            {
	            }
	        }
	    }
	}

	public void supportDynamicProperties()
	{
		// NAME in each {$NAME} placeholder is looked up in systemEnv first and then among these
		// properties. Whether it sees another property's expanded or raw value depends on the
		// order in which keys() returns them.
		for (Enumeration enumeration = keys(); enumeration.hasMoreElements();)
		{
			String key = (String)enumeration.nextElement();
			String value = "";
			value = getProperty(key, "");
			if (value == null)
				value = "";
			StringBuffer expanded = new StringBuffer();
			// i holds the index of the last consumed '}', or -1 at the start, so j = i + 1 is
			// where the next run of literal text begins.
			int i = -1;
			do
			{
				int j = i + 1;
				i = value.indexOf("{$", j);
				if (i != -1)
				{
					expanded.append(value.substring(j, i));
					j = i;
					// If '{$' has no closing '}', i becomes -1 and the tail from j, including
					// '{$', is appended as literal text.
					i = value.indexOf("}", j);
					if (i != -1)
					{
						String envName = value.substring(j + 2, i);
						// With HOME=/home/u, "{$HOME}/log" becomes "/home/u/log"; an unresolved
						// name is dropped, so "{$X}/bin" becomes "/bin" when X is defined nowhere.
						String envValue = (String)systemEnv.get(envName);
						if (envValue == null)
							envValue = getProperty(envName);
						if (envValue != null)
							expanded.append(envValue);
						continue;
					}
				}
				expanded.append(value.substring(j));
				value = expanded.toString();
				setProperty(key, value);

				break;
			}
			while (true);
		}
	}
}
