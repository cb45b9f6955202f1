package com.lordara.license;

import com.lordara.license.srt.Resource;
import com.lordara.license.textpattern.PatternUtil;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 * Description: 로컬 시스템의 Java 버전, 클래스패스, 호스트 주소, 타임존 정보를 제공한다.
 */

public final class LocalSystem {
	public static String[] localHostAddresses;
	public static float cachedJavaVersion = -1;
	public static TimeZone defaultTimeZone = null;

	/**
	 * The zone is fixed at GMT+09:00 and never read from the JVM or OS settings.
	 */
	public static TimeZone getDefaultTimeZone() {
		if (defaultTimeZone != null) return defaultTimeZone;
		else{
			defaultTimeZone = TimeZone.getTimeZone("GMT+09:00");
			return defaultTimeZone;
		}
	}
	
	/**
	 * 네트워크 인터페이스의 주소 중 127.0.0.1 을 제외한 주소를 반환한다.
	 * 
	 * @return 주소 String 배열, 오류 시 null
	 */
	public static String[] getNetworkHostAddresses(){
		try {
			ArrayList<String> addrTmp = new ArrayList<String>();
			Enumeration nets = NetworkInterface.getNetworkInterfaces();
			while (nets.hasMoreElements()) {
				NetworkInterface nif = (NetworkInterface) nets.nextElement();
				Enumeration addrs = nif.getInetAddresses();
				while (addrs.hasMoreElements()) {
					String add =((InetAddress)addrs.nextElement()).getHostAddress();
					// Only the IPv4 loopback is excluded. Other loopback forms such as ::1 are
					// kept.
					if (add.equals("127.0.0.1") == false){
						addrTmp.add(add);
					}
				}
				
 				
			}
			
			String addrs[] = new String[addrTmp.size()];
			addrTmp.toArray(addrs);
			return addrs;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 현재 설정된 클래스 패스의 항목 목록을 반환한다.
	 * 
	 * @return classpath항목에 설정된 파일/디렉토리의 목록을 배열로서 반환한다.
	 */
	public synchronized static String[] getClassPathList() {
		String separator = System.getProperty("path.separator");
		// Falls back to an OS-based separator when the property is missing or blank.
		if (!(separator != null && !separator.trim().equals("")))
			separator = (System.getProperty("os.name").toUpperCase().startsWith("WINDOWS")) ? ";" : ":";

		StringTokenizer st = new StringTokenizer(
				System.getProperty("java.class.path"), separator);

		int count = st.countTokens();
		String[] result = new String[count];
		for (int i = 0; i < count; i++)
			result[i] = st.nextToken();

		return result;
	}

	/**
	 * 사용중인 java 버전을 반환
	 * 
	 * @return java 버전
	 */
	public static float getJavaVersion() {
		if (cachedJavaVersion == -1) {
			try {
				// Uses the first three characters of the version string. "1.8.0_292" gives 1.8,
				// and "11.0.2" gives "11." which parses to 11.0. If parsing fails, the value stays
				// -1 and is tried again on every call.
				cachedJavaVersion = Float.parseFloat(System.getProperty(
						"java.version").substring(0, 3));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return cachedJavaVersion;
	}

	/**
	 * Local Host Address를 반환한다.
	 * 
	 * @return 로컬 호스트 주소 String 배열, 오류 시 null
	 */
	public static String[] getLocalHostAddress() {
		try {
			// Any parsed version of 1.4 or higher, including 11.0, uses the NetworkInterface
			// listing.
			if (getJavaVersion() >= 1.4f) {
				return getNetworkHostAddresses();
			} else {
				InetAddress[] addresses = InetAddress.getAllByName(InetAddress
						.getLocalHost().getHostName());

				ArrayList<String> addrTmp = new ArrayList<String>();
				for (int i = 0; i < addresses.length; i++) {
					String addr = addresses[i].getHostAddress();

					if (addr.equals("127.0.0.1") == false) {
						addrTmp.add(addr);
					}
				}

				String addrs[] = new String[addrTmp.size()];
				addrTmp.toArray(addrs);

				return addrs;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Resource 클래스를 기준으로 리소스를 읽기 위한 InputStream을 반환한다.
	 * 
	 * @param resourceName
	 *            리소스명
	 * @return 특정 리소스를 불러들이기 위한 InputStream
	 */
	public static synchronized InputStream getLocalJarInputStream(String resourceName) {
		return Resource.class.getResourceAsStream(resourceName);
	}

	/**
	 * 주어진 주소 패턴이 로컬 호스트 주소 중 하나와 일치하는지 검사한다.
	 * 
	 * @return 일치하는 주소가 있으면 true
	 */
	public static synchronized boolean isLocalHostAddress(String address){
		// The addresses are cached after the first successful lookup. A null result is not cached,
		// so the next call looks them up again.
		if (localHostAddresses == null)	localHostAddresses = getLocalHostAddress();

		if (localHostAddresses == null) return false;

		// The argument is passed first as the pattern and is matched against each local address.
		for (int i = 0; i < localHostAddresses.length; i++)	if (PatternUtil.isPatternMatch(address, localHostAddresses[i])) return true;

		return false;
	}

}
