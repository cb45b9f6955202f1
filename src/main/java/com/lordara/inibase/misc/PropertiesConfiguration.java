/*
 * Loads a properties file, hands it to the logger's PropertyConfigurator, and caches the result
 * per path in a static map. configFileCompare is the cached entry point: it rereads the file
 * through loadProperties only when the file's last-modified time differs from the one stored with
 * the cached copy. loadProperties itself reads from disk on every call. The timestamp is stored
 * inside each cached Properties under lastModifiedKey, so it appears among the returned
 * properties.
 */
package com.lordara.inibase.misc;

import com.lordara.inibase.logger.PropertyConfigurator;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

/**
 * 프로퍼티 설정 파일
 * 
 * 샘플)
 * 
 * ============================= key1=dir1 key2=dir2
 * ===============================
 * 
 * 
 */
public class PropertiesConfiguration {
	/**
	 * Shared by all instances; maps each file path to the Properties last loaded from it.
	 */
	public static Properties configCache = new Properties();
	/**
	 * Holds the key for the stored lastModified millis and is also the cache lock; the literal is
	 * interned, so every instance locks the same object unless the field is reassigned.
	 */
	public String lastModifiedKey = "lm_time";

	/**
	 * Properties 읽기
	 * 
	 * @param path
	 *            파일 경로
	 * @return Properties 오브젝트
	 */
	public static Properties loadProperties(final String path)
			throws Exception {

		Properties p = new Properties();

		File f = new File(path);

		// Checked before opening, so a missing or unreadable file throws the same message as a
		// failed read.
		if (!f.exists() || !f.canRead()) {
			throw new Exception("설정파일이 존재 하지 않거나, 읽을 수 없습니다.");
		}

		BufferedInputStream bis = null;

		FileInputStream fis = null;

		try {
			fis = new FileInputStream(f);

			bis = new BufferedInputStream(fis);

			p.load(bis);
		} catch (Exception e) {
			throw new Exception("설정파일이 존재 하지 않거나, 읽을 수 없습니다.");
		} finally {
			if (bis != null) {
				try {
					bis.close();
				} catch (Exception e) {
				}
			}

			try {
				fis.close();
			} catch (Exception e) {
			}
		}

		// Every successful read also reconfigures the logger from these properties.
		PropertyConfigurator.configure(p);

		return p;
	}

	/**
	 * main 확인
	 * 
	 * @param args 
	 * @throws Exception
	 */
	public static void main(final String[] args) throws Exception {
		PropertiesConfiguration pc = new PropertiesConfiguration();

		Properties ps = pc
				.configFileCompare("D:/workspace/project/properties/app.properties");

		System.out.println(ps.getProperty("OPPRA_SERVER"));
		System.out.println(ps.getProperty("OPPRA_PORT.OPPRA.01"));
	}

	/**
	 * 설정파일 갱신
	 * 
	 * @param path
	 *            파일 경로
	 * @return Properties
	 * @throws Exception
	 */
	public Properties configFileCompare(final String path) throws Exception {
		File f = new File(path);

		// Compared as a string; File.lastModified gives 0 for a missing file, which becomes "0".
		String lm_time = String.valueOf(f.lastModified());

		Properties p = null;

		synchronized (lastModifiedKey) {
			p = (Properties) configCache.get(path);

			if (p != null) {
				String old_lm_time = (String) p.get(lastModifiedKey);

				// Same timestamp: the cached object is returned without rereading the file.
				if (old_lm_time.equals(lm_time)) {
					System.out.println("nothing");
				} else {
					// 설정파일 변경됨
					p = loadProperties(path);

					// Stamped after loading so the next call has a value to compare against.
					p.put(lastModifiedKey, lm_time);

					configCache.put(path, p);
				}
			} else {
				p = loadProperties(path);

				p.put(lastModifiedKey, lm_time);

				configCache.put(path, p);
			}
		}
		return p;
	}
}
