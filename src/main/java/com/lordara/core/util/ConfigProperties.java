package com.lordara.core.util;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

/**
 *	설정 속성들을 기본형, 열거형, 그룹형으로 나누어 담고 있다.
 *
 **/
public final class ConfigProperties {

	/**
	 * A key belongs to a group only while this is non-null; see addProperty.
	 */
	public String groupPrefix = null;
	public String groupKeyName = null;

	@SuppressWarnings("unchecked")
	public HashMap basicProps = new HashMap();
	@SuppressWarnings("unchecked")
	public HashMap enumProps = new HashMap();
	@SuppressWarnings("unchecked")
	public HashMap groupProps = new HashMap();

	@SuppressWarnings("unchecked")
	public HashMap rawBasicProps = new HashMap();
	@SuppressWarnings("unchecked")
	public HashMap rawEnumProps = new HashMap();
	@SuppressWarnings("unchecked")
	public HashMap rawGroupProps = new HashMap();
	public String[] enumPrefixes = null;

	/**
	 * Any key holding this text that falls into neither groups nor enums is dropped from the basic
	 * properties.
	 */
	public String logPrefix = "inilog4j.";

	public final String getBasic(String args) {
		return (String)this.basicProps.get(args);
	}

	/**
	 * Only the raw maps are reset; the built maps keep their values until build() runs again.
	 */
	public final void clearRaw() {
		this.rawBasicProps = new HashMap();
		this.rawEnumProps = new HashMap();
		this.rawGroupProps = new HashMap();
	}

	public final void setKeys(String groupPrefix, String groupKeyName) {
		this.groupPrefix = groupPrefix;
		this.groupKeyName = groupKeyName;
	}

	/**
	 * Properties 객체의 속성들을 읽어들인다.
	 *
	 * @param p  Properteis 객체
	 * @param encode UTF8의 경우와 같이 특정 encoding을 사용하는 경우 사용법을 설정할 수 있다.
	 * @throws UnsupportedEncodingException
	 */
	public final void load(Properties p, String encode) throws UnsupportedEncodingException {
		// Properties are classified in enumeration order; since groupPrefix and enumPrefixes are
		// read per key, both must be set before load.
		Enumeration e = p.keys();
		String key;
		String value;
		while (e.hasMoreElements()) {
			key = (String)e.nextElement();
			value = p.getProperty(key);
			if (!StringUtil.isNullEmpty(encode)) {
				// Properties files are read as ISO-8859-1, so turning the value back into its
				// original bytes and decoding them with the given charset recovers text such as
				// UTF-8.
				addProperty(key, new String(value.getBytes("ISO-8859-1"), encode));
			}
			else {
				addProperty(key, value);
			}
		}
	}

	public final void setEnumPrefixes(final String[] values) {
		this.enumPrefixes = values;
	}

	public final String getEnumValue(String alias, String key) {
		HashMap m = (HashMap)this.enumProps.get(alias);
		// Throws NullPointerException when alias has no enum entry; getEnumMap returns null
		// instead.
		return (String)m.get(key);
	}

	@SuppressWarnings("unchecked")
	public final HashMap getEnumMap(String alias) {
		return (HashMap)this.enumProps.get(alias);
	}

	/*
	 * 읽어들인 raw 속성들로 basic, enum, group properties 를 만든다.
	 * 
	 * basicProps : 그룹형, 열거형에 해당하지 않는 속성
	 * 
	 * enumProps : String key = 접두 부분, HashMap value = <마지막 key 부분-값, ...>
	 * 
	 * groupProps : String key = 그룹 내 groupKeyName 속성의 값, HashMap value = <key-value>
	 *		(값이 비어 있는 속성은 제외한다.)
	 */
	public final void build() {
		// 기본형 속성
		this.basicProps = new HashMap();
		// build() copies into fresh maps, so an addProperty call made later takes effect only
		// after the next build().
		this.basicProps.putAll(this.rawBasicProps);

		// 열거형 속성
		this.enumProps = new HashMap();
		this.enumProps.putAll(this.rawEnumProps);

		// 그룹형 속성
		this.groupProps = new HashMap();

		Set keys = this.rawGroupProps.keySet();
		HashMap rawgroup;
		String groupname;
		String groupkey;
		String groupval;
		HashMap group;
		Iterator iter = keys.iterator();
		while (iter.hasNext()) {
			groupname = (String)iter.next();
			rawgroup = (HashMap)this.rawGroupProps.get(groupname);
			// 그룹 이름은 그룹 내 groupKeyName 속성의 값으로 정한다.
			groupname = (String)rawgroup.get(groupKeyName);

			// 값이 있는 멤버들만 가진 HashMap 을 생성한다.
			group = new HashMap();
			Set groupKeys = rawgroup.keySet();
			Iterator groupIter = groupKeys.iterator();
			while (groupIter.hasNext()) {
				groupkey = (String)groupIter.next();
				groupval = (String)rawgroup.get(groupkey);
				// Members with null or empty values are left out of the built group, but they stay
				// in rawGroupProps.
				if (StringUtil.isNullEmpty(groupval)) {
					continue;
				}
				group.put(groupkey, groupval);
			}
			this.groupProps.put(groupname, group);
		}
	}

	@SuppressWarnings("unchecked")
	public final HashMap getGroups() {
		return this.groupProps;
	}

	public final HashMap getGroup(String args) {
		return (HashMap)this.groupProps.get(args);
	}

	@SuppressWarnings("unchecked")
	public final void addProperty(String k, String v) {
		boolean b = false;

		String newK = k;
		String lastK = k;

		// groupPrefix를 통해 group property들을 분리
		if (this.groupPrefix != null) {
			// indexOf matches the prefix anywhere in the key, not just at its start; the key must
			// also split into exactly three dot-separated parts, e.g. "x.grp1.name".
			if (k.indexOf(this.groupPrefix) >= 0 && k.split("\\.").length == 3) {
				// a.b.c -> a.b 는 그룹 key, c 는 그룹 내 속성 key
				newK = k.substring(0, k.lastIndexOf("."));
				// For "x.grp1.name", newK is "x.grp1" and lastK is "name".
				lastK = k.substring(k.lastIndexOf(".")+1, k.length());

				HashMap ginfo;
				if (this.rawGroupProps.containsKey(newK)) {
					ginfo = (HashMap)this.rawGroupProps.get(newK);
				} else {
					ginfo = new HashMap();
				}
				ginfo.put(lastK, v);
				// A remove followed by put replaces the entry with the same map object; a repeated
				// key simply overwrites lastK.
				this.rawGroupProps.remove(newK);
				this.rawGroupProps.put(newK, ginfo);
				b = true;
			}
		}

		// enumPrefixes를 통해 enum property들을 분리
		if (!b) {
			if (this.enumPrefixes != null) {
				int s = this.enumPrefixes.length;
				for (int i = 0; i < s; i++) {
					// Only two-part keys count, e.g. "cipher.mode" gives enum "cipher", member
					// "mode"; the first matching prefix wins.
					if (k.indexOf(this.enumPrefixes[i]) >= 0 && k.split("\\.").length == 2) {
						// a.b -> a 는 열거형 key, b 는 그 안의 속성 key
						newK = k.substring(0, k.lastIndexOf("."));
						lastK = k.substring(k.lastIndexOf(".")+1, k.length());

						HashMap einfo;
						if (this.rawEnumProps.containsKey(newK)) {
							einfo = (HashMap)this.rawEnumProps.get(newK);
						} else {
							einfo = new HashMap();
						}
						einfo.put(lastK, v);
						this.rawEnumProps.remove(newK);
						this.rawEnumProps.put(newK, einfo);
						b = true;
						break;
					}
				}
			}
		}

		if (!b) {
			// logPrefix를 포함한 속성은 무시한다.
			if (k.indexOf(this.logPrefix) >= 0) {
				// The log-prefix filter runs only after the group and enum checks, so a three-part
				// log key matching groupPrefix is still grouped.
				return;
			}
			// 그룹형, 열거형에 해당하지 않는 값은 basic property(기본형)으로 처리한다.
			this.rawBasicProps.put(k, v);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public final String toString() {
		StringBuffer sb = new StringBuffer();
		Set keys = null;
		String k;
		if (this.basicProps.size() > 0) {
			sb.append("#기본형 속성\n");
			keys = this.basicProps.keySet();
			Iterator iter = keys.iterator();
			while (iter.hasNext()) {
				k = (String)iter.next();
				sb.append(k).append("=");
				sb.append(this.basicProps.get(k)).append("\n");
			}
		}
		if (this.enumProps.size() > 0) {
			sb.append("#열거형 속성\n");
			keys = this.enumProps.keySet();
			Iterator iter = keys.iterator();
			while (iter.hasNext()) {
				k = (String)iter.next();
				sb.append(k).append("=");
				sb.append(this.enumProps.get(k)).append("\n");
			}
		}
		if (this.groupProps.size() > 0) {
			sb.append("#그룹형 속성\n");
			keys = this.groupProps.keySet();
			Iterator iter = keys.iterator();
			while (iter.hasNext()) {
				k = (String)iter.next();
				sb.append(k).append("=");
				sb.append(this.groupProps.get(k)).append("\n");
			}
		}
		return sb.toString();
	}

}
