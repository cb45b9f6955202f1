/*
 * Checks at verify time that the Base64 license certificate names an address of this host, turning
 * a failed check or an IO error into a LicenseException. A static block sets linuxLegacy once per
 * class load, and messages go to System.out until setOut replaces the stream.
 */
package com.lordara.license.v10;

import com.lordara.license.LicenseException;
import com.lordara.license.LicenseVerifier;
import com.lordara.license.LocalSystem;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.SocketException;

/**
 * This class validates that the license certificate grants the local host.
 * 
 */
public final class HostLicenseVerifier implements LicenseVerifier {

	public PrintStream out = null;
	public String certificate; 
	public static boolean linuxLegacy = false;
	static {
		// linuxLegacy becomes true only for a Linux OS name with LocalSystem.getJavaVersion() at
		// or below 1.3.
		String os = System.getProperty("os.name").toLowerCase();

		// Linux 에서 JDK1.3 이하인 경우
		if(os == null || os.indexOf("linux") == -1 || LocalSystem.getJavaVersion() > 1.3)
			linuxLegacy = false;
		else
			linuxLegacy = true;

	}

	public HostLicenseVerifier(String b64Certificate) {
		this.certificate = b64Certificate;
		setOut(System.out);
	}


	@Override
	public final void doVerify() throws LicenseException {
		LicenseChecker checker = new LicenseChecker();
	
		try {
			if(checker.checkSystemLicenseB64(certificate) == false) {
				if(linuxLegacy)
					out.println("Linux OS 환경의 JDK1.4 이하의 시스템에서는 /etc/hosts 의 파일을 변경(실아이피:시스템도메인명)해야 합니다.");
				
				throw new LicenseException(LicenseException.NOT_GRATED_HOST);
			}
		} catch (SocketException e) {
			// This handler must precede the IOException one because SocketException is its
			// subclass, and the reverse order would not compile.
			throw new LicenseException(LicenseException.UNKNOWN_ERROR, "네트워크 어드레스 획득 오류 : " + e.toString() );
		} catch (IOException e) {
			throw new LicenseException(LicenseException.UNKNOWN_ERROR, "IO 오류 : " + e.toString() );
		}

	}

	@Override
	public final void setOut(OutputStream out)
	{
		if( out instanceof PrintStream){
			this.out = (PrintStream)out;
		}
		else{
			this.out = new PrintStream(out);
		}
	}
}
