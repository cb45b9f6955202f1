/*
 * Keeps one PropertiesManager per key in a static map, so every lookup with the same name, or a
 * class's fully qualified name, gets the same instance.
 */
package com.lordara.core.util;

import java.util.HashMap;

public class PropertiesRepository {

	public static HashMap repositories;
	
	static {
		repositories = new HashMap();
	}
	
	/**
	 * A new manager is stored unconfigured; callers set its file path before loading.
	 */
	public static PropertiesManager getOrCreate(String key) {
		if (PropertiesRepository.repositories.containsKey(key))
			return (PropertiesManager)PropertiesRepository.repositories.get(key);
		
		PropertiesManager pm = new PropertiesManager();
		PropertiesRepository.repositories.put(key, pm);
		return pm;
	}
	
	/**
	 * 이 프로젝트 내에서는 클래스명(패키지포함)을 키로 사용한다.
	 */
	public static PropertiesManager getPropertyRepository(Class clazz) {
		return PropertiesRepository.getOrCreate(clazz.getName());
	}
	
	public static PropertiesManager getPropertyRepository(String name) {
		return PropertiesRepository.getOrCreate(name);
	}
	
	
}
