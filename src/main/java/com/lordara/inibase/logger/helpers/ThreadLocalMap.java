package com.lordara.inibase.logger.helpers;

import java.util.Hashtable;

/**
 * The MDC's per-thread context table; a new thread starts with a copy of its parent's table.
 */
public class ThreadLocalMap extends InheritableThreadLocal {

	protected Object childValue(Object parentValue) {
		Hashtable ht = (Hashtable) parentValue;
		// Hashtable clone is shallow, so keys and values are shared but the tables are not.
		return (ht == null) ? null : ht.clone();
	}
}
