/*
 * Keeps X.509 CRLs in an on-disk store, with an optional in-memory Hashtable, keyed by the
 * location string of a CRL distribution point. getInstance builds one shared manager from a
 * properties file and settles the cache flag, store root, digest algorithm, auto-clear and debug
 * output. loadCRL turns a distribution point into GeneralNames and looks each one up through
 * loadCRLFromStore. When a CRL is missing or past its nextUpdate, storeCRL fetches it, writes it
 * and loads it again. Files sit at root/hex-digest-of-location/cert.crl or cert_delta.crl, and
 * memory keys are the raw location with "_DELTA" added for delta CRLs.
 */
package com.lordara.cpv.crl.manager;

import com.lordara.asn1.useful.GeneralName;
import com.lordara.asn1.useful.GeneralNames;
import com.lordara.asn1.useful.Name;
import com.lordara.asn1.useful.RDN;
import com.lordara.cpv.crl.CRLAutoClear;
import com.lordara.cpv.crl.CRLDPEntry;
import com.lordara.cpv.crl.fetcher.CRLFetcher;
import com.lordara.cpv.crl.fetcher.TransportException;
import com.lordara.cpv.util.Debug;
import com.lordara.cpv.util.PropertyUtil;
import com.lordara.pki.util.Hex;
import com.lordara.x509.CRLs;
import com.lordara.x509.extensions.DistPoint;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * CRL 저장소(Store)를 관리한다.
 * <p>
 * 본 클래스는 특정 CRL Distributed Point 에 해당하는 CRL를 주어진 CRL store에서 가져오거나,
 * CRL 다운로드 후 store에 저장하는 기능을 수행한다. CRL Store는 파일 시스템에 구축된 또는 메모리에 구축된 <br>
 * Hashtable로 정의된다.
 * <p>
 * 알고리즘 및 CRL store 경로는 환경 파일("CRLStorePath" and "HashAlgorithm")에서 읽어들인다.
 */
public class CRLStoreManager {

	/**
	 * CRL store의 경로. (=CRLStorePath)
	 */
	public static final String PATH_CRL_STORE = "crl.store.path";
	/**
	 * Alternate key for the store root; storePath reads it only when crl.store.path is unset.
	 */
	public static final String PATH_CRL_STORE_SF = "CRLStorePath";

	/**
	 * CRL 이름을 해쉬할 때의 해쉬 알고리즘. (=HashAlgorithm)
	 */
	public static final String HASH_ALGORITHM = "default.hashAlg";
	/**
	 * Alternate key for the digest algorithm, read only when default.hashAlg gives "SHA1".
	 */
	public static final String HASH_ALGORITHM_SF = "HashAlgorithm";

	/**
	 * 이 값이 true이면,메모리 캐시를 사용한다.
	 */
	public static final String USE_MEMORY_CACHE = "memory.cache.use";
	/**
	 * Integer-valued alternate of memory.cache.use, where any nonzero value turns the cache on.
	 */
	public static final String USE_MEMORY_CACHE_SF = "MemoryCacheUse";

	/**
	 * The value "1" makes getInstance start CRLAutoClear on the store root; anything else leaves
	 * it off.
	 */
	public static final String CRL_AUTO_CLEAR = "CRLAutoClear";

	/**
	 * The value "1" turns on the global Debug.debug flag; any other value turns it off.
	 */
	public static final String CRL_ERROR_DEBUG = "CRLErrorDebug";

	public static final String DEFAULT_PATH_CRL_STORE_SF = "lordara_crl";

	/**
	 * Relative default, put after user.home or java.io.tmpdir by getInstance.
	 */
	public static final String DEFAULT_PATH_CRL_STORE = "lordara"
			+ System.getProperty("file.separator") + "crls";

	/**
	 * Holds the path of the properties file given to the constructor, not the store root, which
	 * comes from properties.
	 */
	public String crlStorePath;
	
	/**
	 * Assigned only in getInstance; managers built straight from a constructor keep it null.
	 */
	public String hashAlgorithm; // 기본 값: SHA1
	/**
	 * Unbounded map from location string (with "_DELTA" for delta CRLs) to X509CRL, filled by
	 * storeCRL and by disk hits in loadCRLFromStore.
	 */
	public Hashtable crlCache = new Hashtable();
	/**
	 * Shared manager created lazily by getInstance.
	 */
	public static CRLStoreManager instance;

	/**
	 * Settings loaded from the file at crlStorePath; getInstance also writes defaults into it.
	 */
	public Properties properties = new Properties();
	public boolean memoryCacheUse = false;

	/**
	 * Leaves properties empty, so getInstance fills in every default.
	 */
	public CRLStoreManager() {
		this(false);
	}

	public CRLStoreManager(boolean dummy) {
	}

	/**
	 * A file that can't be read is only reported through Debug, which leaves properties empty so
	 * defaults apply.
	 */
	public CRLStoreManager(String crlStorePath) {
		this();
		this.crlStorePath = crlStorePath;
		FileInputStream in = null;
		try {
			in = new FileInputStream(this.crlStorePath);
			properties.load(in);
		} catch (Exception e) {
			Debug.handleException(e);
		} finally {
			if (in != null) {
				try {in.close();}catch(Exception ignore){}
			}
		}
	}

	/**
	 * instance를 돌려준다. instance가 아직 없으면 생성하며, crlStorePath가 null이 아닌 경우
	 * 이 경로의 환경파일을 읽어들인다.
	 *
	 * 추가로, 환경파일에 "CRLAutoClear 1" 이 지정되어 있으면 CRL 캐쉬 디렉토리를 자동 관리할
	 * 수 있도록 CRLAutoClear를 준비한다.
	 *
	 * @param crlStorePath
	 *            읽어들일 환경파일 경로
	 * @return instance 리턴된 CRLStoreManager 인스턴스
	 */
	public static synchronized CRLStoreManager getInstance(String crlStorePath) {
		// Only the first call builds the manager, so a path passed on later calls is ignored.
		if (instance == null) {
			if (crlStorePath != null) {
				instance = new CRLStoreManager(crlStorePath);
			} else {
				instance = new CRLStoreManager();
			}
			CRLStoreManager mgr = instance;

			// The boolean key wins when true; otherwise the integer key decides, e.g.
			// "MemoryCacheUse 1" gives true and "MemoryCacheUse 0" or absent gives false.
			if (!(mgr.memoryCacheUse = PropertyUtil.getBoolean(
					mgr.properties, USE_MEMORY_CACHE, false))) {
				if (PropertyUtil.getInt(mgr.properties,
						USE_MEMORY_CACHE_SF, 0) == 0) {
					mgr.memoryCacheUse = false;
				} else {
					mgr.memoryCacheUse = true;
				}
			}

			String _crlStorePath = "";

			// CRL Store 경로가 지정되지 않은 경우 기본 경로를 설정한다.
			if (mgr.properties.getProperty(PATH_CRL_STORE) == null
					&& mgr.properties.getProperty(PATH_CRL_STORE_SF) == null) {
				// Applied only when neither root key exists, giving user.home + separator +
				// "lordara" + separator + "crls".
				mgr.properties
						.setProperty(
								PATH_CRL_STORE,
								System.getProperty("user.home")
										+ System
												.getProperty("file.separator")
										+ DEFAULT_PATH_CRL_STORE);
			}

			String storePathSF = mgr.properties.getProperty(PATH_CRL_STORE_SF);

			// A root containing this placeholder is replaced by a path under java.io.tmpdir;
			// crl.store.path still takes precedence when both keys are set.
			if (storePathSF != null
					&& storePathSF.indexOf("{$LordaraSHTTPRootPath}") >= 0) {
				_crlStorePath = System.getProperty("java.io.tmpdir")
						+ System.getProperty("file.separator")
						+ DEFAULT_PATH_CRL_STORE;
				mgr.properties.setProperty(PATH_CRL_STORE_SF, _crlStorePath);

			}

			// Returns "SHA1" both when the key is absent and when it says SHA1, so the alternate
			// key is then consulted, also defaulting to SHA1.
			mgr.hashAlgorithm = mgr.properties.getProperty(
					HASH_ALGORITHM, "SHA1");

			/**
			 * "default.hashAlg" 또는 "HashAlgorithm" 속성을 읽는다.
			 */
			if (mgr.hashAlgorithm.equals("SHA1")) {
				mgr.hashAlgorithm = mgr.properties.getProperty(
						HASH_ALGORITHM_SF, "SHA1");
			}

			// default 값이 0 이고, 1 이 설정되면 CRLAutoClear가 실행되며, CRL 캐쉬 디렉토리를 자동
			// 관리한다.
			String get_CRLAutoClear = mgr.properties.getProperty(CRL_AUTO_CLEAR,
					"0").trim();

			if (get_CRLAutoClear.equals("1")) {
				// Runs after the root defaults above, so auto-clear gets the final store root.
				CRLAutoClear.startClear(mgr.storePath());
			}

			String get_ErrorDebug = mgr.properties.getProperty(CRL_ERROR_DEBUG,
					"0").trim();

			if (get_ErrorDebug.equals("1")) {
				// 콘솔에 에러 메시지를 출력한다.
				Debug.debug = true;
			} else {
				// 콘솔에 에러 메시지를 출력하지 않는다.
				Debug.debug = false;
			}
		}
		return instance;
	}

	/**
	 * 주어진 CRL 위치에 해당하는 CRL을 CRL Store 또는 Memory Cache에서 읽어들인다. <br>
	 * 메모리 캐쉬 설정이 활성화된 경우는 캐쉬를 우선적으로 참조하여, 없는 경우에만, CRL Store로 부터 로드한다.
	 * 여기서 메모리 캐쉬라 함은 본 클래스가 가지는 crlCache 해쉬테이블을 의미하며, 메모리 저장 용량에 제한을 두지
	 * 않는다. 따라서, 메모리 캐쉬 사용시 메모리 과다 사용 문제가 발생할 수 있다.
	 * <p>
	 *
	 * @param crlFilePath
	 *            CRL 위치(URI) 문자열
	 * @param deltaCRL
	 *            delta crl 여부
	 * @return loaded CRL
	 * @throws CRLManagerException
	 *             CRL 로드 실패시
	 */
	public final X509CRL loadCRLFromStore(String crlFilePath, boolean deltaCRL)
			throws CRLManagerException {
		// The memory cache is consulted first and only in cache mode; a miss falls through to the
		// file store.
		if (memoryCacheUse) {
			String extendedFilePath = null;

			if (deltaCRL) {
				extendedFilePath = crlFilePath + "_DELTA";
			} else {
				extendedFilePath = crlFilePath;
			}

			// 메모리 캐쉬 설정이 활성화된 경우는 캐쉬를 우선적으로 참조하여, 없는 경우에만, CRL Store로
			// 부터 로드한다.
			if (crlCache.containsKey(extendedFilePath)) {
				X509CRL crl = ( X509CRL ) crlCache.get(extendedFilePath); // 캐쉬에서 찾는다.
				// A key that maps to null counts as a miss, and the file store is read instead.
				if (crl != null) {
					return crl;
				}
			}
		}

		// 메모리에도 없는 경우는 CRL StorePath에서 찾는다.
		File rootDir = new File(storePath());

		// CRL Store Path 경로에서 crlFilePath 해쉬명을 가진 디렉토리가 있는지 확인한다.
		String hashFilePath = null;

		String filename = null;

		try {
			// The digest must match storeCRL's computation exactly, since the hex value names the
			// directory that storeCRL created.
			MessageDigest md = MessageDigest.getInstance(hashAlgorithm,
					"Lordara");

			md.update(crlFilePath.getBytes("UTF8"));

			hashFilePath = Hex.dumpHex(md.digest());

			if (deltaCRL) {
				filename = "cert_delta.crl";
			} else {
				filename = "cert.crl";
			}
		} catch (Exception e) {
			// Any digest or encoding failure is turned into CRLManagerException rather than a null
			// result.
			Debug.handleException(e);
			throw new CRLManagerException(e);
		}

		File dir1 = new File(rootDir, hashFilePath);
		File crlFile = new File(dir1, filename);

		// A missing directory or file returns null instead of throwing, which lets loadCRL go on
		// to fetch the CRL.
		if (dir1.exists()) {
			// 디렉토리가 있으면, cert.crl 파일이 있는지 확인한다.
			if (crlFile.exists()) {
				X509CRL crl = readCRL(crlFile);
				// A disk hit fills the memory cache under the same key form storeCRL uses.
				if (crl != null && memoryCacheUse) {
					crlCache.put(deltaCRL ? crlFilePath + "_DELTA" : crlFilePath, crl);
				}
				return crl;
			}
		}

		return null;
	}

	/**
	 * Store에 캐쉬된 CRL에 대한 경로 리스트를 돌려준다.
	 *
	 * @return 경로 Enumeration
	 */
	public final Enumeration listStoredKeys() {
		// Cache mode lists location strings, while file mode lists digest directory names, so
		// callers must interpret keys by mode.
		if (memoryCacheUse) {
			if (crlCache.keys() != null)
				return crlCache.keys();
		}

		Vector dirList = new Vector();

		File rootDir = null;
		if (properties.getProperty(PATH_CRL_STORE) != null) {
			rootDir = new File(properties.getProperty(PATH_CRL_STORE));
		} else {
			rootDir = new File(properties.getProperty(PATH_CRL_STORE_SF));
		}

		// listFiles gives null when the root is missing or not a directory, which yields an empty
		// enumeration.
		File[] dirs = rootDir.listFiles();
		if (dirs != null) {
			for (int i = 0; i < dirs.length; i++) {
				if (dirs[i].isDirectory()) {
					dirList.add(dirs[i].getName());
				}
			}
		}

		return dirList.elements();
	}

	/**
	 * CRL 로드.
	 * <p>
	 * CRL 로드의 우선 순위는 다음과 같다.
	 * <p>
	 * <ol>
	 * <li>메모리 (메모리 캐시를 사용하는 경우만 해당)</li>
	 * <li>저장소(파일)</li>
	 * <li>CRL 배포 지점</li>
	 * </ol>
	 * <p>
	 * 설정에 따라, LDAP에서 가져올 수도 있다. CRL을 구성하는 시그니처를 검증하지 않는다.
	 * <p>
	 * 저장할 CRL 이름은 알고리즘 이름과 DistributionPoint에 정의된 CRL_URI 를 토대로
	 * 정해진다.
	 *
	 * @param cdpEntry
	 *            CRL Distibution Point Entry
	 * @return CRL 로드된 CRL
	 * @throws CRLManagerException
	 *             유효한 CRL이 없음
	 */
	public X509CRL loadCRL(CRLDPEntry cdpEntry) throws CRLManagerException {

		// Throws when the distribution point yields no usable name, before any lookup happens.
		GeneralName[] generalNames = getGeneralNames(cdpEntry.getDp(), cdpEntry
				.getIssuerName());

		X509CRL crl = null;

		for (int i = 0; i < generalNames.length; i++) {

			String locationURI = null;

			if (generalNames[i].toString().toLowerCase().startsWith("ldap")) {
				locationURI = generalNames[i].toString(true);
			}

			locationURI = generalNames[i].toString();

			// The store is tried first; fetching over the network happens only on a miss.
			crl = loadCRLFromStore(locationURI, cdpEntry.isForDeltaCRL());

			// Refreshes when nothing is stored or nextUpdate is already in the past, then reads
			// the freshly written file back.
			if (crl == null || crl.getNextUpdate().before(new Date())) {
				// storeCRL fetches every name of the entry, not just this one, and throws if it
				// ends without a CRL, which ends this loop.
				this.storeCRL(cdpEntry);
				crl = loadCRLFromStore(locationURI, cdpEntry.isForDeltaCRL());
			}
			
			
			// The first name that yields a CRL decides the result; later names are not tried.
			if (crl != null) {
				break;
			}
		}

		if (crl == null) {
			throw new CRLManagerException("Available CRL cannot be found.");
		}
		return crl;

	}

	/**
	 * 메니저에서 Store되어 로드되어 사용되고 있는 모든 CRL을 돌려주는 메소드로 그 범위는 Store Caching
	 * 또는 Memory Caching의 범위를 말한다.
	 *
	 * @return 모든 CRL 리스트
	 * @throws CRLManagerException
	 *             CRL가 가져와지지않았을경우.
	 */
	public CRLs loadCachedCRLs() throws CRLManagerException {
		CRLs crls = new CRLs();

		Enumeration em = listStoredKeys();

		while (em.hasMoreElements()) {
			String key = ( String ) em.nextElement();
			// Cache keys are locations read through loadCRLFromStore, while directory names go to
			// loadStoredCRL, which reads only cert.crl, so delta CRLs are left out either way.
			crls.add(memoryCacheUse ? loadCRLFromStore(key, false) : loadStoredCRL(key));
		}

		return crls;
	}

	/**
	 * Store에서 주어진 Target Name에 매핑되어 있는 CRL을 읽는다.
	 *
	 * @param name
	 *            검색 A name
	 * @return CRLs
	 * @throws CRLManagerException
	 *             유효한 CRLs가 없음.
	 */
	public CRLs loadCachedCRLs(Name name) throws CRLManagerException {

		// The name is written as a GeneralName string and hashed only in file mode, so it compares
		// against directory names there and against raw location keys in cache mode.
		String hashedName = new GeneralName(name).toString();

		if (!memoryCacheUse) {
			try {
				MessageDigest md = MessageDigest.getInstance(hashAlgorithm,
						"Lordara");
				md.update(hashedName.getBytes("UTF8"));
				hashedName = Hex.dumpHex(md.digest());
			} catch (Exception e) {
				Debug.handleException(e);
				throw new CRLManagerException(e);
			}
		}

		CRLs crls = new CRLs();

		Enumeration em = listStoredKeys();

		while (em.hasMoreElements()) {
			String ss = ( String ) em.nextElement();

			// Exact string equality, so only a stored key built from the same name string is
			// matched.
			if (ss.equals(hashedName)) {
				crls.add(memoryCacheUse ? loadCRLFromStore(ss, false) : loadStoredCRL(ss));
			}
		}

		return crls;
	}

	private X509CRL loadStoredCRL(String hashFilePath) {
		// Reads only the full CRL file, never cert_delta.crl.
		File crlFile = new File(new File(storePath(), hashFilePath), "cert.crl");
		return crlFile.exists() ? readCRL(crlFile) : null;
	}

	/** The store's root folder: crl.store.path when set, else CRLStorePath. */
	private String storePath() {
		return properties.getProperty(PATH_CRL_STORE) != null
				? properties.getProperty(PATH_CRL_STORE)
				: properties.getProperty(PATH_CRL_STORE_SF);
	}

	/** Reads one stored CRL file; null when it can't be read. */
	private X509CRL readCRL(File crlFile) {
		FileInputStream in = null;
		try {
			in = new FileInputStream(crlFile);
			// Any open or parse failure is reported and gives null rather than an exception.
			return ( X509CRL ) CertificateFactory.getInstance("X.509",
					"Lordara").generateCRL(in);
		} catch (Exception e) {
			Debug.handleException(e);
		} finally {
			if (in != null) {
				try {in.close();}catch(Exception ignore){}
			}
		}
		return null;
	}

	/**
	 * Distribution point에서 CRL을 가져올 GeneralName 목록을 구한다.
	 *
	 * @param distributionPoint
	 *            CRL distribution point
	 * @param issuerName
	 *            인증서 발급자 이름
	 * @return GeneralName 목록
	 * @throws CRLManagerException
	 *             이름을 구할 수 없는 경우
	 */
	public static GeneralName[] getGeneralNames(DistPoint distributionPoint,
			Name issuerName) throws CRLManagerException {
		ArrayList nameList = new ArrayList();

		// Three shapes are handled: no name at all uses the cRLIssuer names, a fullName uses its
		// names, and nameRelativeToCRLIssuer appends that RDN to an issuer DN.
		if (!distributionPoint.containsFullName() && distributionPoint.getRDN() == null) {
			/**
			 * fullName 필드와 nameRelativeToCRLIssuer 필드가 모두 없는 경우는 cRLIssuer의 이름을 사용한다.
			 */
			GeneralNames crlIssuer = distributionPoint.getIssuer();

			// Without a name, the cRLIssuer field is the only source, so an absent or empty one is
			// an error.
			if (crlIssuer == null || crlIssuer.size() <= 0) {
				throw new CRLManagerException("cRLIssuer is null.");
			}

			for (Enumeration em = crlIssuer.elements(); em.hasMoreElements();) {
				nameList.add(( GeneralName ) em.nextElement());
			}
		}
		else {
			GeneralNames fullname = distributionPoint.getFullName();
			
			if (fullname != null && fullname.size() > 0) {
				for (Enumeration em = fullname.elements(); em.hasMoreElements();){
					nameList.add(( GeneralName ) em.nextElement());
				}
			}
			else {
				// FullName Field와 Name relative to cRLIssuer Field모두 없을경우
				if (distributionPoint.getRDN() == null) {
					throw new CRLManagerException(
							"nameRelativeToCRLIssuer field cannot be found. It must be "
									+ "present when fullName field omited.");
				}

				/**
				 * Name Relative to cRLIssuer
				 */
				RDN rdn = distributionPoint.getRDN();

				GeneralNames crlIssuer = distributionPoint.getIssuer();

				GeneralName gn = null;

				if (crlIssuer != null && crlIssuer.size() > 0) {
					// Appending an RDN needs exactly one issuer DN, so more than one entry is
					// rejected.
					if (crlIssuer.size() != 1) {
						throw new CRLManagerException("cRLIssuer contains only one "
								+ "distinguished name when use nameRelativeToCRLIssuer.");
					}

					GeneralName issuer = crlIssuer.elementAt(0);

					if (issuer.isNullName()) {
						throw new CRLManagerException("cRLIssuer contains only one "
								+ "distinguished name when use nameRelativeToCRLIssuer.");
					}

					// distribution point name이 directory name(4)의 형태로서만 가능하다.
					if (issuer.getType() != 4) {
						throw new CRLManagerException("cRLIssuer must be a directory name "
								+ "when use nameRelativeToCRLIssuer.");
					}

					if (rdn.isNull()) {
						throw new CRLManagerException(
								"nameRelativeToCRLIssuer is null.");
					}

					// The RDN is appended to a clone of the issuer DN, e.g. issuer "C=KR, O=X"
					// with RDN "CN=CRL1" gives "C=KR, O=X, CN=CRL1".
					Name tmpDN = ( Name ) ( ( Name ) issuer
							.getGeneralNameInterface ()).clone();
					tmpDN.add(rdn);

					gn = new GeneralName(tmpDN);
				}
				else {
					// Without a cRLIssuer field, the certificate's issuer name is the base for the
					// relative name.
					if (issuerName == null || issuerName.isNullDN()) {
						throw new CRLManagerException(
								"Certificate issuer name is null.");
					}
					
					Name tmpDN = ( Name ) issuerName.clone();
					tmpDN.add(rdn);
					gn = new GeneralName(tmpDN);
				}

				nameList.add(gn);
			}
		}

		// Always holds at least one name, since every branch that would add none throws instead.
		return ( GeneralName[] ) nameList.toArray(new GeneralName[0]);
	}

	/**
	 * 주어진 CRL distribution point entry를 저장한다. 저장한다함은 CRL Store 에 파일로서
	 * 저장됨을 의미한다. 만일, 설정값에 따라 메모리도 함께 지정되는 경우, 동시저장되어 관리되게 한다.
	 *
	 * @param cdpEntry
	 *            CRL Distribution point entry
	 * @throws CRLManagerException
	 *             유효한 CRL을 가져오지 못했거나 저장에 실패한 경우
	 */
	public void storeCRL(CRLDPEntry cdpEntry) throws CRLManagerException {

		GeneralName[] generalNames = getGeneralNames(cdpEntry.getDp(),
				cdpEntry.getIssuerName());

		X509CRL crl = null;
		
		// crlName and crl keep values from the loop and are checked only after all names have been
		// tried.
		String crlName = null;
		
		for (int i = 0; i < generalNames.length; i++) {

			GeneralName generalName = generalNames[i];

			String locationURI = null;

			try {
				if (generalName.toString().toLowerCase().startsWith("ldap")) {
					locationURI = generalName.toString(true);
				}

				locationURI = generalName.toString();
				crlName = locationURI;

				int type = generalName.getType();

				// Directory names are fetched with the entry's default directory server, and every
				// other name type by its location string.
				switch (type) {
				case 4: // directoryName
					crl = CRLFetcher.getCRLByDirectoryName(locationURI,
							cdpEntry.getDefaultDirectoryServer(), cdpEntry
									.isForDeltaCRL());
					break;
				default:
					crl = CRLFetcher.getCRL(locationURI,
							cdpEntry.isForDeltaCRL());
				}

				// A name that yields nothing is skipped so the next name can still be tried.
				if (locationURI == null || crl == null) {
					continue;
				}

				boolean isForDeltaCRL = cdpEntry.isForDeltaCRL();

				/**
				 * memory에 저장한다.
				 */
				if (memoryCacheUse) {
					// Uses the same key form that loadCRLFromStore reads back.
					if (isForDeltaCRL) {
						crlCache.put(locationURI + "_DELTA", crl);
					} else {
						crlCache.put(locationURI, crl);
					}
				}

				/**
				 * CRL Store 에 저장한다.
				 */
				File rootDir = null;

				if (properties.getProperty(PATH_CRL_STORE) != null) {
					rootDir = new File(properties.getProperty(PATH_CRL_STORE));
				} else {
					rootDir = new File(properties
							.getProperty(PATH_CRL_STORE_SF));
				}

				// locationURI의 해쉬값으로 CRL Store Path 아래의 디렉토리 이름을 정한다.
				String hashFilePath = null;

				String filename = null;
				try {
					MessageDigest md = MessageDigest.getInstance(
							hashAlgorithm, "Lordara");

					md.update(locationURI.getBytes("UTF8"));

					// Same digest as in loadCRLFromStore, so the written file lands where later
					// lookups search.
					hashFilePath = Hex.dumpHex(md.digest());

					if (isForDeltaCRL) {
						filename = "cert_delta.crl";
					} else {
						filename = "cert.crl";
					}

				} catch (Exception e) {
					Debug.handleException(e);
					throw new CRLManagerException(e);
				}

				File dir1 = new File(rootDir, hashFilePath);

				File crlFile = new File(dir1, filename);

				if (!dir1.exists()) {
					// Creates the root and digest directory on first store of a location.
					dir1.mkdirs();
				}

				// 항상 덮어써야함.
				FileOutputStream out = null;

				try {
					// FileOutputStream truncates an existing file, so a refreshed CRL replaces the
					// older one.
					out = new FileOutputStream(crlFile);
					out.write(crl.getEncoded());
					out.flush();
				} catch (Exception e) {
					Debug.handleException(e);
					throw new CRLManagerException(e);
				} finally {
					if (out != null) {
						try {out.close();} catch (Exception ignore) {}
					}
				}
			} catch (TransportException te) {
				Debug.handleException(te);
			}
		}

		// Throws when no name was processed or the loop's last fetch left crl null.
		if (crlName == null || crl == null) {
			throw new CRLManagerException("Available CRL cannot be found.");
		}
	}
}
