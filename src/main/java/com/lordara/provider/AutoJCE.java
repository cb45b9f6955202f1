/*
 * Converts JCE objects to counterparts in a cryptox package by reflection. An object whose package
 * name contains "cryptox" counts as already converted and is returned as it is. Other objects are
 * mapped by class name into the cryptox spec package and wrapped through a constructor that takes
 * the original object. Any failure returns null.
 */
package com.lordara.provider;

import com.lordara.provider.crypto.LordaraProvider;

import java.lang.reflect.Constructor;

public class AutoJCE {
	
    /**
     * True when "cryptox" appears anywhere in the package name.
     */
    public static boolean isJCEX(Object o) {
        String isCryptoxClass = o.getClass().getPackage().getName();
        if(isCryptoxClass.indexOf("cryptox") >= 0) return true;
        else return false;
    }
    
    // JCEX와 호환되는 새로운 객체를 생성한다.
    // 만일,  지능형 객체중에서 JCEX 관련 객체가 넘어오는 경우 JCEX와 호환되는 객체로 처리한다.
    public static Object toJCEX(Object o) {
    	if(o==null) {
            return null;
        } else {
            String packageName = null;
            // getPackage can return null, and the resulting exception is swallowed, so the class's
            // toString is tried instead.
            try { packageName = o.getClass().getPackage().getName(); } catch(Exception e) {}
            if(packageName==null) {
                try { packageName = o.getClass().toString(); } catch(Exception e) {}
            }
            // JCEX로 제작되어 만들어진 객체인경우 호환을 위해 별도의 처리작업이 필요없다.
            if(packageName==null) {
            	// Diagnostics print only when isPrint is set; the method then returns null.
            	if(LordaraProvider.isPrint) System.out.println("JCE ??? JCEX \u6fe1?\u8e42????? ?\u317b? \u8adb??!");
            	try { if(LordaraProvider.isPrint) System.out.println( "o = " + o.toString() ); } catch(Exception e) {}
            	try { if(LordaraProvider.isPrint) System.out.println( "o.getClass() = " + o.getClass().toString() ); } catch(Exception e) {}
            	try { if(LordaraProvider.isPrint) System.out.println( "o.getClass().getName = " + o.getClass().getName() ); } catch(Exception e) {}
            	try { if(LordaraProvider.isPrint) System.out.println( "o.getClass().getPackage() = " + o.getClass().getPackage().toString() ); } catch(Exception e) {}
            	try { if(LordaraProvider.isPrint) System.out.println( "o.getClass().getPackage().getName() = " + o.getClass().getPackage().getName() ); } catch(Exception e) {}

            	return null;
            } else {
            	if( packageName.indexOf("cryptox") >= 0 ) return o;
            }

        	// 현재 객체의 클래스명 만들기
        	String newClassName = "com.lordara.cryptox.spec." + o.getClass().getName().substring(18);

        	// The class name loses its first 18 characters, so javax.crypto.spec.IvParameterSpec
        	// maps to IvParameterSpec under the cryptox spec package.
        	Class thisClass = null;
        	// getDeclaredConstructor needs a parameter of exactly o's runtime class; a constructor
        	// declared with a supertype is not found and ends in NoSuchMethodException.
        	try {
	            // 현재 객체의 클래스 만들기
        		thisClass = Class.forName( newClassName );
	            
	            // 생성자 생성하기
	            Constructor thisClassConstructor = thisClass.getDeclaredConstructor(new Class[]{Class.forName(o.getClass().getName())});
	        		            
	            // 객체 생성하여 리턴하기
	            return thisClassConstructor.newInstance(new Object[]{o});
        	} catch(ClassNotFoundException cnfe) {
        		if(LordaraProvider.isPrint) System.out.println( "JCEX Error : Initech JCEX \u5a9b?\u8b70\ub301???? ??????. com.initech.cryptox \u5a9b?\u8b70\ub301????\uf9de?\u8b70\uacd7???????.");
        		// The exception itself is printed whether or not isPrint is set.
        		System.out.println(cnfe);
        	} catch(NoSuchMethodException nsme) {
        		if(LordaraProvider.isPrint) System.out.println( "JCEX Error : Initech JCEX ??JCE \u6fe1?\u8e42????? \u7337\u2466?????????. com.initech.cryptox \u8e30????\u8b70\uacd7???????.");
        		System.out.println(nsme);
        	} catch(Exception e) {
        		if(LordaraProvider.isPrint) System.out.println( "JCEX Error : JCE ?\ub300??\u317b? JCEX ?\ub300??\u317b? \u8e42????? ??? ?\u317b?\u5a9b?\u8adb????????.");
        		System.out.println(e);
        	}

        	// Every failed lookup or construction ends here with null.
        	return null;
    	}
    }
}
