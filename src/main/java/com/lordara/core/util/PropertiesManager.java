/*
 * Loads a properties file into a Properties object and a ConfigProperties index, and reloads it
 * when the file's modification time grows. load starts a daemon LoadThread that calls
 * passivityLoad, sleeps reloadTime, and repeats only while the file sets property_hot_deploy to
 * true. read calls passivityLoad once on the caller's thread. Readers go through waitLoaded, which
 * holds them while loaded is false during a reload. The file path must be set before either load
 * path, and the charset and backup directory are read on each load.
 */
package com.lordara.core.util;

import com.lordara.cpv.util.Debug;
import com.lordara.inibase.logger.PropertyConfigurator;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Properties;

public class PropertiesManager {
	public Properties               properties        = null;
	public File                     propertyFile      = null;
	public LoadThread               loadThread        = null;
	public PropertiesOutCycle       outCycle          = null;
	public long                     reloadTime        = 1000L * 60;
	public boolean                  hotDeploy         = false;
	public long                     lastModified      = -1L;
	public boolean                  loaded            = false;

	public String filePath = null;

	public String  charSet              = null;
	public String  backupDirectory      = null;
	public boolean logSkip              = false;

	public ConfigProperties listManager = new ConfigProperties();

	public boolean loadStarted = false;

	public PropertiesManager() {}

	/**
	 * Polls every 100 ms for at most 50 rounds, about five seconds, then marks the data loaded
	 * whether or not a load finished, so later calls return at once. An interrupt ends the wait
	 * early the same way. The debug line prints only on the first round, since i stays below 1000.
	 */
	public final void waitLoaded() {
		if (!loaded) {
			int i=0;
			try {
				while (true) {
					if (i %1000 == 0 && Debug.isDebug()) System.out.println(".properties access waiting..." + i);
					i++;
					Thread.sleep(100);
					if (loaded) break;
					if (i >= 50) break;
				}
			} catch (InterruptedException e) {
				;
			}
			loaded = true;
		}
	}


	public void close() {
		try {
    		if (loadThread != null) {
    			loadThread.interrupt();
    			if (Debug.isDebug()) System.out.println(filePath + " [Load stop]");
    		}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public HashMap getGroupProperties() {
		waitLoaded();
		return listManager.getGroups();
	}

	public HashMap getGroupProperties(String key) {
		waitLoaded();
		return listManager.getGroup(key);
	}

	public HashMap getListProperties(String property) {
		waitLoaded();
		return listManager.getEnumMap(property);
	}

	public String getListProperty(String property, String key) {
		waitLoaded();
		return listManager.getEnumValue(property, key);
	}

	public Properties getProperties() {
		waitLoaded() ;
		return properties ;
	}

	public String getSingleProperty(String key) {
		waitLoaded();
		return listManager.getBasic(key);
	}


	public Object[] getSortListProperties( String property ) {
		waitLoaded();
		HashMap map = listManager.getEnumMap(property);
		Object[] keys = map.keySet().toArray();
		Arrays.sort(keys, CollectionUtil.keyStringSort);
		return keys;
	}

	/**
	 * Starts the background loader once per instance. When the file is missing it returns without
	 * setting loadStarted, so a later call can try again.
	 */
	public synchronized void load() {
		if (!loadStarted) {
			propertyFile = new File(filePath);
	    	if (!propertyFile.isFile() || !propertyFile.exists()) {
	    		if (Debug.isDebug()) System.out.println(filePath + " 파일이 존재하지 않습니다.");
	    		return ;
	    	}

	    	loadThread = new LoadThread();
	    	loadThread.setDaemon(true);
	    	loadThread.start();
	    	loadStarted = true;
	    	if (Debug.isDebug()) System.out.println(filePath + " [Load start]");
		}
		else {
			if (Debug.isDebug()) System.out.println("이미 스레드가 기동 중입니다.");
		}

	}

	public void loadLogSkip() {
		logSkip = true;
		load();
	}

	public void passivityLoad() {
		FileInputStream fis = null;

		propertyFile = new File(filePath);

    	if (!propertyFile.isFile() || !propertyFile.exists()) {
    		if (Debug.isDebug()) System.out.println(filePath + " 파일이 존재하지 않습니다.");
    		return ;
    	}

    	long lastModifiedCheck = propertyFile.lastModified();

		if (Debug.isDebug()) 	System.out.println("properties Loading Check...");

		if (Debug.isDebug()) System.out.println("[old:" + lastModified + "/now:" + lastModifiedCheck + "]" + propertyFile.getName());

		// lastModified starts at -1, so the first call always loads; later calls reload only when
		// the file time is newer.
		if (lastModified < lastModifiedCheck) {
			try {
				// Cleared so that readers calling waitLoaded wait while the new data is built.
				loaded = false;

				if (Debug.isDebug()) System.out.println("[" + filePath + "] Loading start...");

				fis = new FileInputStream(propertyFile);

				properties = new Properties();
				properties.load(fis);

				if (!logSkip) {
					PropertyConfigurator.configure(properties);
				}
				// hotDeploy is set before the parse, so a bad property_reload_time keeps the
				// hot-deploy flag and only resets the interval to 60000 ms.
				try {
					hotDeploy = "true".equalsIgnoreCase(properties.getProperty("property_hot_deploy"));
					reloadTime = Long.parseLong(properties.getProperty("property_reload_time", "60000"));
				} catch(Exception e) {
					reloadTime = 1000L*60;
				}

				listManager.clearRaw();

				listManager.load(properties, charSet);
				listManager.build();

				if (Debug.isDebug()) System.out.println("[" + filePath + "] Loading end...");

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Set even when reading fails, and lastModified is still advanced below, so a
				// broken file is not read again until it changes.
				loaded = true;
				try {
					if (fis != null) fis.close();
				} catch (IOException e) {}
			}

			// A backup failure propagates unchecked and skips the lastModified update, so the next
			// call reloads the file.
			if (backupDirectory != null && backupDirectory.trim().length() >0){
				try {
					String tempOld = FileUtil.completeFileName(backupDirectory, propertyFile.getName());
					tempOld = FileUtil.backupFileName(tempOld);
					FileUtil.backupFile(filePath, tempOld);
				} catch ( Exception e ) {
					throw rethrow(e);
				}
	    	}

			lastModified = lastModifiedCheck;
		}

		// Runs on every call that finds the file, whether or not anything was reloaded.
		if (outCycle != null) {
			outCycle.confirmFirst();
			outCycle.confirmSecond();
		}
	}

	public void read(boolean skip ){
		logSkip = skip;
		passivityLoad();
	}

	public void setBackupDirectory(String backupDirectory) {
		this.backupDirectory = backupDirectory;
	}

	public void setGroupAttributyKeyWord(String groupTitle, String codeKey) {
		listManager.setKeys(groupTitle, codeKey);
	}

	public void setListAttributesKeyWord(String[] ap_saAttributes) {
		listManager.setEnumPrefixes(ap_saAttributes);
	}

	public void setPropertiesOutCycle(PropertiesOutCycle cycle) {
		this.outCycle = cycle;
	}

	public void setPropertyCharSet(String charSet) {
		this.charSet = charSet;
	}


	public void setPropertyFilePath(String filePath) {
		this.filePath = filePath;
	}


	public String toString() {
		waitLoaded();
		return listManager.toString();
	}

	// Passes a checked exception on to the caller without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

    public final class LoadThread extends Thread {
    	public PropertiesManager owner = PropertiesManager.this;
    	/**
    	 * Stops after a load once hotDeploy is false or the thread was interrupted. An interrupt
    	 * from close during the sleep raises InterruptedException, which also ends the loop.
    	 */
    	public final void run() {
    		try {
	    		while(true) {
	    			owner.passivityLoad();
	    			Thread.sleep(owner.reloadTime);

	    			// Thread.interrupted clears the interrupt flag as it checks it.
	    			if (!owner.hotDeploy || Thread.interrupted())
	    				break;
	    		}
    			if (Debug.isDebug()) System.out.println("Properties Load Thread를 종료합니다. : " + owner.hotDeploy);
    		} catch (InterruptedException e) {
    			e.printStackTrace();
    		}
    	}
    }
}
