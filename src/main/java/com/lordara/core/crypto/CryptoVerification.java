/*
 * Registers the provider in a static initializer, and offers switches that either load the
 * provider class or re-register it in proven mode. The outcome is recorded in
 * INISAFECore.cryptoMode.
 */
package com.lordara.core.crypto;

import com.lordara.core.INISAFECore;
import com.lordara.provider.crypto.LordaraProvider;

public class CryptoVerification
{
	static
	{
		LordaraProvider.addAsProvider(false,false);
		INISAFECore.cryptoMode = false;
	}
	public static boolean loadProviderClass(){
			Class<?> forName;
			try {
				forName = Class.forName("com.lordara.provider.crypto.LordaraProvider");
			} catch (Exception e) {
				e.printStackTrace();
			}
		return false;
	}

	public static void changeNoProvenMode(){
		loadProviderClass();
	}
	
	public static void changeProvenMode(){
		loadProviderClass();
		try{
			LordaraProvider.addAsProvider(true,true);
			INISAFECore.cryptoMode = true;
			System.out.println("현재 Crypto를 [검증 모드]로 전환합니다.");
		}catch(NoSuchMethodError e){
			System.out.println("");
			System.out.println("[Checklist]");
			System.out.println("Must apply over version 4.0.4 of INISAFE Crypto.");
			System.out.println("Must use over version 1.4 of JDK/JRE.");
			System.out.println("");
		}

	}
}
