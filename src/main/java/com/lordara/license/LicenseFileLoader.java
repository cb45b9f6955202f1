/*
 * Reads a whole license stream into memory and classifies it. A stream starting with a PEM
 * certificate header is taken as version 1.0 and kept raw. Otherwise the version,
 * licensed-products and signature sections are pulled out in that order, and the signature is
 * checked over the licensed-products bytes. Callers read the result through getVersion and
 * getContent once load returns.
 */
package com.lordara.license;

import com.lordara.license.crypto.CryptoService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Description: 라이센스 파일을 읽어 버전을 판별하고 전자서명을 검증한다.
 */

public final class LicenseFileLoader {
	public byte[] data = null;
	public StringBuffer content = null;
	public String version, signature;
	
	public static boolean isCertificateStream(ByteArrayInputStream byteInput)
	{
		try {			
			// The probe consumes as many bytes as the PEM header has. A shorter stream makes
			// readFully throw, which is caught and reported as not a certificate.
			byte temp[] = new byte["-----BEGIN CERTIFICATE-----".getBytes().length];
			DataInputStream dataInput = new DataInputStream(byteInput);			
			dataInput.readFully(temp);
			if(temp[0] == 0x30 && temp[1] == 0x82) return true;
			String check = new String(temp);
			if (check.equals("-----BEGIN CERTIFICATE-----")){
				return true;
			}
			
		} catch (IOException e) {
		}		
        
        return false;
    }
	
	public final StringBuffer getContent() {
		if (content == null) {
			this.content = new StringBuffer(new String(data));
		}
		return this.content;
	}

	public final String getVersion() {
		return version;
	}

	public final void load(InputStream inputStream) throws LicenseException, IOException {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		int size = 1024;
		byte[] buffer = new byte[size];

		int read = 0;
		while ((read = inputStream.read(buffer)) != -1) {
			output.write(buffer, 0, read);
		}
		
		ByteArrayInputStream input = new ByteArrayInputStream(output.toByteArray());
		
		if(isCertificateStream(input)){
			version = "1.0";
			data = output.toByteArray();
			return;
		}

		// Rewinds to the start, because the certificate probe has already consumed the first
		// bytes.
		input.reset();
		
		LicenseTagReader reader = new LicenseTagReader(input);
		version = reader.readTaggedText("<version>", "</version>");
		data = reader.readTaggedBytes("<licensed-products>", "</licensed-products>");
		signature = reader.readTaggedText("<signature>", "</signature>");

		if(this.signature == null){
			throw new LicenseException(999, "Signature is null");			
		}else{
			try {
				boolean verify = false;
				if(version.startsWith("2.1")){
					verify = CryptoService.verifySignature(signature, data, "SHA256");
					if(!verify) throw new LicenseException(LicenseException.INVALID_SIGN, "원문과 다릅니다[SHA2]");
				}else{
					verify = CryptoService.verifySignature(signature, data);
					if(!verify) throw new LicenseException(LicenseException.INVALID_SIGN, "원문과 다릅니다[SHA1]");
				}
			} catch (LicenseException e) {
				throw e;
			} catch(Exception e){
				throw new LicenseException(LicenseException.INVALID_SIGN, e.toString());
			}
		}
	}

}
