/*
 * Keeps diagnostic key/value pairs in a Hashtable held by contextMap. The table is reached through
 * one shared instance by the static put, get, remove and getContext methods. The first put creates
 * the table; until then get and getContext return null.
 */
package com.lordara.inibase.logger;

import com.lordara.inibase.logger.helpers.Loader;
import com.lordara.inibase.logger.helpers.ThreadLocalMap;

import java.util.Hashtable;


public class MDC {
  public static MDC instance = new MDC();
  
  // On Java 1 no thread-local context is kept and all operations are no-ops
  public boolean java1;  
  public ThreadLocalMap contextMap;  
  
  public MDC() {
    java1 = Loader.isJava1();
    
    if( !java1 )
      contextMap = new ThreadLocalMap();
  }
  
  
  
  public static void  put(String key, Object o) {    
    MDC mdc = MDC.instance;
    if( mdc.java1 )
      return;
    
    // Hashtable rejects nulls, so a null key or value makes put throw NullPointerException.
    Hashtable h = (Hashtable) mdc.contextMap.get();
    if( h == null) {
      h = new Hashtable(7);
      mdc.contextMap.set(h);
    }
    
    h.put(key, o);    
  }
  
  
  public static Object get(String key) {
    MDC mdc = MDC.instance;
    if( mdc.java1 ) return null;
    
    Hashtable h = (Hashtable) mdc.contextMap.get();
    // The null-key check stops get from throwing; a missing table or an absent key yields null.
    if( h != null && key != null)
      return h.get(key);
    else
      return null;
  }
  
  
  public static void remove(String key) {
    MDC mdc = MDC.instance;
    if( mdc.java1) return;
    
    Hashtable h = (Hashtable) mdc.contextMap.get();
    if( h != null)
      h.remove(key);
  }
  
  
  public static Hashtable getContext() {
    MDC mdc = MDC.instance;
    if( mdc.java1 ) return null;
    
    return (Hashtable) mdc.contextMap.get();    
  }
}
