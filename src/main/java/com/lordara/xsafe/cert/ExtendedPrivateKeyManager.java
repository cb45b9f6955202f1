package com.lordara.xsafe.cert;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ExtendedPrivateKeyManager {
	
	/**
	 * 지정된 파일로 전자서명 확장 개인키가 존재하는지 확인한다.
	 * 
	 * @param file the file
	 * @return 존재 여부
	 */
	public boolean isExtPrivateKey(String file) {
		File f = new File(file);
		return f.exists();
	}
	
	/**
	 * 전자서명 확장 개인키를 저장한다.
	 * 
	 * @param file the file
	 * @param data the data
	 * @throws INIXSAFEException
	 */
	public void saveExtPrivateKey(String file, byte[] data) throws INIXSAFEException {
		File f = new File(file);
		String dir = f.getParent();
		File d = dir != null ? new File(dir) : null;
		// Creates any missing parent directories first so the stream below can open. A bare file
		// name has no parent, so dir is null here.
		if (d != null) {
			d.mkdirs();
		}
		FileOutputStream fos = null;
		
		try {
			fos = new FileOutputStream(file);
			fos.write(data);
			fos.flush();
			fos.close();
		}
		catch (FileNotFoundException e) {
			// Either failure is rewrapped with the exception's text as the message and a file
			// error code.
			throw new INIXSAFEException(e.toString(), INIXSAFEException.FILE_NOT_FOUND);
		} catch (IOException e) {
			throw new INIXSAFEException(e.toString(), INIXSAFEException.FAIL_TO_IO);
		}
	}

}
