/*
 * Maps a class and an ASN1Type to an implementation class in one shared static table, and makes
 * new instances of that implementation by reflection. register fills the two-level table, keyed
 * first by class and then by type. create looks up both keys and throws InstantiationException
 * when either one is absent, so the pair must be registered before it is created.
 */
package com.lordara.license.crypto.asn1;

import java.util.Hashtable;

public final class ASN1Factory {
	public static Hashtable registry = new Hashtable();

	static {
		new Hashtable();
	}

	/**
	 * Returns null when newInstance fails, after printing the stack trace, so callers get null
	 * rather than an exception.
	 */
	public static Object instantiate(Class c) throws InstantiationException, IllegalAccessException {
		try {
			return c.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void register(Class cls, ASN1Type type, Class impl) {
		Hashtable val = (Hashtable) registry.get(cls);
		if (val == null) {
			val = new Hashtable();
			registry.put(cls, val);
		}
		val.put(type, impl);
	}

	public final Object create(Class cls, ASN1Type type, boolean mutable) throws InstantiationException {
		Hashtable info = (Hashtable) registry.get(cls);

		if (info == null) throw new InstantiationException(cls.getName() + ".");
		Class val = (Class) info.get(type);
		if (val == null) throw(new InstantiationException(type + "에 대한 구현을 알 수 없습니다."));
		try {
			return instantiate(val);
		} catch (IllegalAccessException e) {
			throw new InstantiationException("클래스 " + val + "를 사용하여 " + type + "의 인스턴스를 생성중 오류 발생 : " + e.getMessage());
		}
	}

}
