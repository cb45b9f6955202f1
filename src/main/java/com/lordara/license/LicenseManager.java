package com.lordara.license;

import com.lordara.license.v10.LicenseManager_v10;
import com.lordara.license.setup.LicenseManager_v20;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Description: 라이센스 파일 버전별 Verifier를 생성하여 반환하는 역할을 한다.
 * 
 * @see com.lordara.license.setup.LicenseManager_v20#createVerifier(java.lang.String)
 * @see com.lordara.license.v10.LicenseManager_v10#createVerifier(java.lang.String)
 */

public abstract class LicenseManager {
	/**
	 * default 라이센스 파일명.
	 */
	public static final String DEFAULT_LICENSEFILE = "lordara.lic";

	// 라이센스 파일 경로를 key 값으로 하고, 라이센스 파일의 manager의 객체를 value로 하는 Hashtable.
	public static final Hashtable managersByPath = new Hashtable();

	// 마지막 수정일시 : 라이센스 파일의 수정일시가 변경되면 새롭게 라이센스 파일을 읽는다.
	public long lastModified = -1;
	
	/**
	 * Static and shared by every load. It holds the version of the most recently loaded file,
	 * whichever path that came from.
	 */
	public static String licenseVersion = null;

	/**
	 * 
	 * 전달 받은 라이선스 InputStream 에서 버전에 맞는 LicenseManager 를 생성해서 반환한다.
	 * 
	 * @param input
	 * 
	 * @return LicenseManager Object
	 */
	public static LicenseManager loadManager(InputStream input) throws LicenseException {
		LicenseFileLoader licenseFileLoader = new LicenseFileLoader();
		try {
			licenseFileLoader.load(input);
		} catch (LicenseException e) {
			throw e;
		} catch (Exception e) {
			throw new LicenseException(LicenseException.INVALID_LICENSEFILE, "라이센스 파일을 읽는도중 오류가 발생하였습니다. " + e.toString());
		}
		// Assigned before any version check, so an unsupported version still stays visible through
		// getLicenseVersion.
		licenseVersion = licenseFileLoader.getVersion();
		
		if(licenseVersion == null){
			throw new LicenseException(LicenseException.INVALID_LICENSEFILE);
		}
		LicenseManager manager = null;
		// "1.0" must match exactly, while 2.0 and 2.1 match by prefix, for example "2.1.3". Both
		// 2.x lines build the same v20 manager.
		if (licenseVersion.equals("1.0")) {
			String content = licenseFileLoader.getContent().toString();
			if(content == null){
				throw new LicenseException(LicenseException.INVALID_LICENSEFILE);
			}
			manager = new LicenseManager_v10(content);
		} else if (licenseVersion.startsWith("2.0")) {
			String content = licenseFileLoader.getContent().toString();
			if(content == null){
				throw new LicenseException(LicenseException.INVALID_LICENSEFILE);
			}
			manager = new LicenseManager_v20(content);
		} else if (licenseVersion.startsWith("2.1")) {
			String content = licenseFileLoader.getContent().toString();
			if(content == null){
				throw new LicenseException(LicenseException.INVALID_LICENSEFILE);
			}
			manager = new LicenseManager_v20(content);
		}
		if(manager == null){
			throw new LicenseException(LicenseException.INVALID_LICENSEFILE, "해당 라이센스파일 버전(" + licenseFileLoader.getVersion() + ")은 지원되지 않습니다");
		}
		return manager;
	}
	
	public static String getLicenseVersion() {
		return licenseVersion;
	}

	/**
	 * 라이센스 파일을 읽어서 verifier를 반환한다.
	 * 
	 * @param input
	 *            라이센스 파일에 대한 Input Stream
	 * @param verifierName
	 *            verifier 이름. "__" 가 포함되면 앞부분은 verifier 이름, 뒷부분은 ApplicationId 로 사용한다.
	 *            
	 * @return LicenseVerifier
	 * @throws LicenseException 
	 * 
	 * @see #getVerifier(String, String)
	 */
	public synchronized static LicenseVerifier getVerifier(InputStream input,
			String verifierName) throws LicenseException {
		LicenseVerifier verifier = null;

		try {
			LicenseManager manager = loadManager(input);

			// Only the first "__" splits the name. For example, "prod__com.x.app" gives pid "prod"
			// and applicationId "com.x.app".
			if(verifierName.contains("__")){
				// ApplicationId 형식은 2.x 라이센스 파일에서만 허용한다.
				if( getLicenseVersion().startsWith("2.") == false){
					throw new LicenseException(LicenseException.INVALID_LICENSEFILE);
				}
				
				int tempIndex = verifierName.indexOf("__");
				String applicationId = verifierName.substring(tempIndex + 2);
				String pid = verifierName.substring(0,tempIndex);
				
				verifier = manager.createVerifier(pid);
				String grantString = LicenseManager_v20.getGrantText();
				
				// ApplicationId 는 라이센스의 grant 값과 같거나 "grant값." 을 포함해야 한다.
				if(grantString == null || !(applicationId.equals(grantString) || applicationId.contains(grantString +"."))){
					throw new LicenseException(LicenseException.NOT_GRANTED_APPLICATION_ID);
				}
				
			}else{
				verifier = manager.createVerifier(verifierName);
			}
			
		} catch (LicenseException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new LicenseException(LicenseException.UNKNOWN_ERROR, e.getMessage());
		} finally {
			try {
				// The input stream is closed on every path, including failures, and errors from
				// close are ignored.
				input.close();
			} catch (Exception e) {
			}
		}
		return verifier;
	}

	/**
	 * 라이센스파일경로를 이용하여 라이센스 검증자를 반환한다.
	 * 
	 * 이 메소드는 한번 로드된 라이센스파일의 수정일시가 바뀌지 않는 한 다시 라이센스파일을 로드하지 않고 캐쉬되어 있는 라이센스매니저를 반환한다.
	 * 
	 * @param licenseFile
	 *            라이센스 파일의 경로
	 * @param verifierName
	 *            getVerifier(InputStream, String)에서 설명한 파라미터
	 * @return LicenseVerifier
	 * 
	 * @see #getVerifier(InputStream, String)
	 */
	public synchronized static LicenseVerifier getVerifier(String licenseFile, String verifierName) throws LicenseException {
		LicenseVerifier verifier = null;
		InputStream input = null;

		try {
			if (licenseFile == null) {
				throw new LicenseException(LicenseException.NOT_EXIST_FILE, "참조된 라이센스 파일경로가 null 입니다");
			}
			// 한번 로드된 라이센스매니저가 있는지 검사
			LicenseManager manager = (LicenseManager) managersByPath.get(licenseFile);
			File file = new File(licenseFile);
			// 로드된 라이센스매니저가 없거나, 변경된 파일이라면 라이센스매니저를 갱신한다.
			if (manager == null || (manager.lastModified != file.lastModified())) {
				if (!file.isFile()) {
					throw new LicenseException(LicenseException.NOT_EXIST_FILE, licenseFile);
				} else if (!file.canRead()) {
					throw new LicenseException(LicenseException.INVALID_LICENSEFILE, "라이센스파일(" + licenseFile + ")을 읽을 수 없습니다. 권한을 확인하여 주십시오.");
				}
				try {
					input = new FileInputStream(licenseFile);
					manager = loadManager(input);
					managersByPath.put(licenseFile, manager);
					// The timestamp is recorded only after a successful load, so a failed load
					// leaves the previous cache entry in place.
					manager.lastModified = file.lastModified();
					verifier = manager.createVerifier(verifierName);
				} catch (FileNotFoundException e) {
					throw new LicenseException(LicenseException.NOT_EXIST_FILE, licenseFile);
				} catch (LicenseException e) {
					throw e;
				} catch (Exception e) {
					e.printStackTrace();
					throw new LicenseException(LicenseException.UNKNOWN_ERROR, e.getMessage());
				} 
			} else {
				// On the cached path, input stays null. The close in finally then throws, and that
				// exception is swallowed.
				verifier = manager.createVerifier(verifierName);
			}
			
		} catch (LicenseException e) {
			throw e;
		} finally {
			try {
				input.close();
			} catch (Exception e) {
			}
		}
		return verifier;
	}

	/**
	 * 라이센스 파일 버전에 맞는 Verifier를 생성한다.
	 * 
	 * @param verifierName
	 *            생성할 verifier 이름
	 */
	public abstract LicenseVerifier createVerifier(String verifierName) throws LicenseException;
	

}
