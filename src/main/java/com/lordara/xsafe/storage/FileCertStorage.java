/*
 * Stores, lists, loads and deletes certificate and private-key files on device storage for the
 * CertStorage interface. getUserCertPaths picks internal and/or external base paths from
 * storageType and keeps the NPKI, GPKI class1/class2 and PPKI/Lordara folders that exist under
 * them. The listing methods walk those folders and pass each certificate file to
 * CertUtil.addCertInfo, threading one running counter through the add*Certs helpers so each entry
 * gets an index. Saving builds a folder from CertUtil.getCertStoragePath, reuses folder names that
 * differ only in case or Unicode form, then writes the encoded certificate and a
 * CertUtil-encrypted key. The constructor sets the fields, which getUserCertPaths and
 * saveCertificateAndPrivateKey then read.
 */
package com.lordara.xsafe.storage;

import android.content.Context;

import com.lordara.xsafe.cert.CertInfo;
import com.lordara.xsafe.cert.INIXSAFEException;
import com.lordara.xsafe.util.Converter;
import com.lordara.xsafe.util.StorageUtil;
import com.lordara.xsafe.util.mlog.IniSafeLog;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.text.Normalizer;
import java.util.ArrayList;

public class FileCertStorage implements CertStorage {
	
	/** EXTERNAL(외부저장소), INTERNAL(내부저장소) 중 지정한 저장소에서 인증서를 파일로 관리 */
	public Context context = null;
	
	/** 1: external, 2: internal, 3: both */
	public int storageType = 0;
	
	/**
	 * When true and storageType is 2 or 3, getUserCertPaths also scans every path from
	 * StorageUtil.getInternalOtherBasePathList; saving never writes to these extra paths.
	 */
	public boolean includeOtherBasePaths = false;

	/**
	 * Values are stored unchecked; a storageType outside 1–3 makes saving throw code 6305 and
	 * leaves getUserCertPaths with no base path, so the listing methods return empty results.
	 */
	public FileCertStorage(Context ctx, int storageType, boolean includeOtherBasePaths) {
		this.context = ctx;
		this.storageType = storageType;
		this.includeOtherBasePaths = includeOtherBasePaths;
	}

	/**
	 * loadCACerts only handles paths containing "NPKI" or "PPKI", so GPKI folders add nothing to
	 * this list.
	 */
	@Override
	public ArrayList<CertInfo> listCaCerts(String[] filters, String option, boolean removeNotYetValid) {
		ArrayList<CertInfo> collection = new ArrayList<CertInfo>();
		
		ArrayList<String> paths = getUserCertPaths();	
		loadCACerts(paths, collection, filters, option, removeNotYetValid);
		
		return collection;
	}
	
	/**
	 * The result has three lists filled in one pass: signing certificates from all three PKI
	 * trees, KM certificates from NPKI and PPKI, and GPKI encryption certificates.
	 */
	@Override
	public ArrayList<CertInfo>[] loadUserCertList(String[] filters, String option, boolean removeNotYetValid) {
		ArrayList<CertInfo> vSignCerts = new ArrayList<CertInfo>();
		ArrayList<CertInfo> vKmCerts = new ArrayList<CertInfo>();
		ArrayList<CertInfo> vGpkiEnvCerts = new ArrayList<CertInfo>();
		
		ArrayList<String> paths = getUserCertPaths();		
		addCertsFromPaths(paths, vSignCerts, vKmCerts, vGpkiEnvCerts, filters, option, removeNotYetValid);
		
		// Java cannot create a generic array directly, so a raw array is used; callers depend on
		// the index order 0 sign, 1 KM, 2 GPKI encryption.
		ArrayList<CertInfo>[] arCertInfo = new ArrayList[3];
		arCertInfo[0] = vSignCerts;
		arCertInfo[1] = vKmCerts;
		arCertInfo[2] = vGpkiEnvCerts;
		
		return arCertInfo;
	}
	
	/**
	 * Only direct entries of certDir are deleted before the folder itself, so a non-empty
	 * subfolder makes a delete fail and throw; files removed before the failure stay removed. A
	 * missing certDir gives a null listing, the folder delete fails and the method throws.
	 */
	@Override
	public void removeCertificateAndPrivateKey(String certDir) throws INIXSAFEException {
		IniSafeLog.debug("인증서 삭제 : " + certDir);
		File certDirFile = new File(certDir);
		boolean isSuccess = true;
		File[] listFiles = certDirFile.listFiles();

		if (listFiles != null) {
			for (int i = 0; i < listFiles.length; i++) {
				isSuccess = listFiles[i].delete();
				if (!isSuccess) {
					throw new INIXSAFEException("\uc778\uc99d\uc11c \ubc0f \uc778\uc99d\uc11c \uc0ad\uc81c \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4. \ud30c\uc77c\uc744 \uc0ad\uc81c\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
				}
			}
		}

		isSuccess = certDirFile.delete();
		if (!isSuccess) {
			throw new INIXSAFEException("\uc778\uc99d\uc11c \ubc0f \uc778\uc99d\uc11c \uc0ad\uc81c \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4. \ud3f4\ub354\ub97c \uc0ad\uc81c\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
		}
		
	}
	
	/**
	 * FileOutputStream creates or truncates the file; a missing parent folder or an unwritable
	 * path gives code 2003, any other I/O error code 2001, and an error while closing is ignored.
	 */
	public final void writeFile(String filePath, byte[] data) throws INIXSAFEException {
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(filePath);
				IniSafeLog.debug("- data length: " + data.length);
				fos.write(data);
				fos.flush();
			} catch (FileNotFoundException e) {
				IniSafeLog.error("CANNOT find file." + e.toString(), e);
				throw new INIXSAFEException("\ud30c\uc77c\uc744 \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.", "2003"); 
			} catch (IOException e) {
				IniSafeLog.error("Error occurred during saving data." + e.toString(), e);
				throw new INIXSAFEException("\ub370\uc774\ud130\ub97c \uc800\uc7a5\ud558\ub294 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4.", "2001");
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (Exception e) {
					}
				}
			}
	}
	
	/**
	 * A missing file is a no-op, and a failed delete is only logged, so callers carry on either
	 * way.
	 */
	public final void deleteFile(String filePath) {
		IniSafeLog.debug("delFile : " + filePath);
		File file = new File(filePath);
		
		if (file.exists()) {
			boolean b_result = file.delete();
			IniSafeLog.debug("result : " + b_result);
		}
	}
	
	/**
	 * The certificate is written first; if the key write then throws, the certificate file stays
	 * on disk.
	 */
	public final void writeCertAndKey(String signCertPath, byte[] certBytes, String signKeyPath, byte[] encPriKey) throws INIXSAFEException {			
			writeFile(signCertPath, certBytes);		
			writeFile(signKeyPath, encPriKey);
	}

	@Override
	public String[] saveCertificateAndPrivateKey(X509Certificate cert, byte[] priKey, boolean removeNotYetValid, boolean overwrite) throws INIXSAFEException {
		
		String base_path = null;
		
		// storageType 3 saves to internal storage only, although listing reads both stores.
		if(storageType == 1) {
			base_path =StorageUtil.getExternalBasePath();
			IniSafeLog.debug("외부 저장소 기반 경로: "+base_path);
		} else if(storageType == 2 || storageType == 3) {
			base_path = StorageUtil.getInternalBasePath(context);
			IniSafeLog.debug("내부 저장소 기반 경로: "+base_path);
		} else {
			throw new INIXSAFEException("\uc678\ubd80 \ub610\ub294 \ub0b4\ubd80 \uc800\uc7a5\uc18c\uc5d0 \uc778\uc99d\uc11c\ub97c \uc800\uc7a5\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc678\ubd80 \ub610\ub294 \ub0b4\ubd80 \uc800\uc7a5\uc18c \uc0ac\uc6a9 \uc635\uc158\uc744 \uc124\uc815\ud574 \uc8fc\uc138\uc694.", "6305");
		}
		
		
		
		String certStoragePath = CertUtil.getCertStoragePath(cert);
		IniSafeLog.debug("base_path: " + base_path);
		String changePath;

		// Each segment after the first is matched against what already exists on disk. For
		// example, with certStoragePath "A/b/C" and an existing folder A holding "B", paths
		// becomes [A, B, C] and changePath ends in "A/B/C".
		String[] paths = certStoragePath.split("/");
		changePath = (base_path) + paths[0];
		IniSafeLog.debug("paths len : " + paths.length + " , changePath : " + changePath);
		for (int i = 1; i <= (paths.length - 1); i++) {
			File files = new File(changePath);
			IniSafeLog.debug("[Path] : " + paths[i]);

			// When changePath is not yet an existing folder, the segment is appended unchanged
			// because there is nothing to match.
			if (files.isDirectory()) {

				File[] f = files.listFiles();

				if (f != null) {

					for (File tmp : f) {
						String file_name = tmp.getName();
						IniSafeLog.debug("- list File name : " + file_name);

						// An exact match stops the scan; a match differing only in letter case
						// replaces paths[i] with the on-disk spelling so no second folder is
						// created.
						if (file_name.equalsIgnoreCase(paths[i])) {
							if (file_name.equals(paths[i])) {
								IniSafeLog.debug("- equals case : " + paths[i]);
								break;
							}

							IniSafeLog.debug("- equals Ignore case : " + paths[i]);
							paths[i] = file_name;
						}
					}
				}

				changePath += ("/" + paths[i]);
			} else {

				changePath += ("/" + paths[i]);
			}
		}

		String sparePath = null;

		// Looks under the first segment for another entry equal to paths[1] ignoring case. For
		// example, if paths[1] is "Certificate" and "certificate" also exists, sparePath is
		// changePath with "/Certificate" swapped for "/certificate".
		File gpkiFile = new File(base_path + paths[0]);
		String[] gpkiSubPaths = gpkiFile.list();

		if (gpkiSubPaths != null) {

			for (String subPaths : gpkiSubPaths) {
				if (subPaths.equalsIgnoreCase(paths[1]) && !subPaths.equals(paths[1])) {
					sparePath = changePath.replaceFirst("/" + paths[1], "/" + subPaths);
					break;
				}
			}
		}

		IniSafeLog.debug("[changePath] : " + changePath);
		if (sparePath != null) {
			IniSafeLog.debug("[sparePath] : " + sparePath);
		}

		// Converts the path to the composed (NFC) Unicode form before creating it; mkdirs returns
		// false both when creation fails and when the folder already exists.
		String fileDir = Normalizer.normalize(changePath, Normalizer.Form.NFC);
		File f = new File(fileDir);
		boolean succ = f.mkdirs();

		if (!succ) {

			// On that false result, looks for a sibling whose NFC form equals the last segment but
			// which is stored in a non-NFC form, that is, the same name in a different Unicode
			// form.
			File[] files = f.getParentFile().listFiles();

			String endPath = paths[paths.length - 1];

			if (files != null) {

				for (File tmp : files) {

					String file_name = tmp.getName();
					IniSafeLog.debug("[directory name] : " + file_name);

					if (Normalizer.normalize( file_name, Normalizer.Form.NFC).equals( endPath)) {

						if (!Normalizer.isNormalized(file_name, Normalizer.Form.NFC)) {

							File[] certAndKey = tmp.listFiles();

							if (certAndKey != null) {

								for (File find : certAndKey) {

									String name = find.getName();

									// This is a substring test, so any name containing ".der" or
									// ".key" anywhere is moved.
									if (name.toLowerCase().contains(".der") || name.toLowerCase().contains(".key")) {

										String normalize_path = Normalizer.normalize( find.getPath(),
												Normalizer.Form.NFC);
										File copy = new File(normalize_path);
										// Renaming each file to the NFC form of its own path moves
										// it into the NFC-named directory. When the rename fails,
										// the file is left in the decomposed directory.
										boolean copy_result = find.renameTo(copy);
										IniSafeLog.debug("- copy : " + copy_result);

										if (!copy_result) {

											IniSafeLog.debug("- keep : " + find.getPath());
										}
									}

								}

							}

							// After moving the files out, the non-NFC folder is deleted only if
							// nothing is left in it.
							String[] dirFileNames = tmp.list();

							if (dirFileNames.length == 0) {

								boolean delete_result = tmp.delete();
								IniSafeLog.debug("[directory delete] : " + delete_result);
							}
						}
					}

				}

			}
		}
		
		//디렉토리 생성을 실패했을 경우를 모두 처리했는데도 경로가 존재하지않는다면 예외처리
		if (!f.exists()){
			// Thrown with code 2006 when neither mkdirs nor the Unicode clean-up left the target
			// folder in place.
			throw new INIXSAFEException("\uc9c0\uc815\ub41c \uacbd\ub85c\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.", "2006");
		}
		
		/**< "각 PKI별 인증서/키 저장 경로" 지정 */
		String signCertPath = fileDir + File.separator;
		String signKeyPath = fileDir + File.separator;
		String signCertPathSpare = signCertPath;
		String signKeyPathSpare = signKeyPath;
		// A non-zero GPKI class selects GPKI naming: the subject CN plus a suffix. For example, CN
		// "abc" on a signing certificate gives "abc_sig.cer" and "abc_sig.key", and on an
		// encryption certificate "abc_env.cer" and "abc_env.key".
		int iGpkiClass = CertUtil.getGPKIClass(cert);
		
		if (iGpkiClass != 0) {
			String strSign = "_sig";
			String strEncrypt = "_env";
			String fileExt = ".cer";
			String keyFileExt = ".key";
			String fName = "";
			String fKeyName = "";
			
			if (CertUtil.isSignCert(cert) == true) {/** Signature Cert */
				fName += strSign;
				fName += fileExt;
				fKeyName += strSign;
				fKeyName += keyFileExt;
			} else { /** Encryption Cert */
				fName += strEncrypt;
				fName += fileExt;
				fKeyName += strEncrypt;
				fKeyName += keyFileExt;
			}
			String fileName = CertUtil.getCNfromSubjectDN(cert);
			signCertPath += fileName;
			signCertPath += fName;

			signKeyPath += fileName;
			signKeyPath += fKeyName;
			
			if(sparePath != null) {
				signCertPathSpare += fileName;
				signCertPathSpare += fName;

				signKeyPathSpare += fileName;
				signKeyPathSpare += fKeyName;
			}

		} else {
			// NPKI and PPKI use fixed names, so each certificate folder holds at most one signing
			// pair and one KM pair.
			boolean isSignCert = CertUtil.isSignCert(cert);
			String signCert = (isSignCert) ? "signCert.der" : "kmCert.der";
			String signKey = (isSignCert) ? "signPri.key" : "kmPri.key";
			
			signCertPath += signCert;
			signKeyPath += signKey;
			
			if(sparePath != null) {
				signCertPathSpare += signCert;			
				signKeyPathSpare += signKey;
			}
		}
		String[] storePath = new String[2];

		/** If exist, do not save */
		if (removeNotYetValid == true) {
			File fSignCert = new File(signCertPath);
			File fSignKey = new File(signKeyPath);
			if (fSignCert.exists() == true && fSignKey.exists() == true) {
				return null;
			}
		}

		IniSafeLog.debug("Save to " + signCertPath);
		IniSafeLog.debug("Save to " + signKeyPath);

		String certPath, keyPath;
		String specPath, keySpecPath;
		try {

			certPath = signCertPath.toString();
			keyPath = signKeyPath.toString();
			specPath = signCertPathSpare.toString();
			keySpecPath = signKeyPathSpare.toString();

			/** Delete Unnecessary keyFiles */
			if (overwrite) {
				deleteFile(certPath);
				deleteFile(keyPath);
				if(sparePath != null) {
				deleteFile(specPath);
				deleteFile(keySpecPath);
				}
			}
			// The key path is passed to the encryption call, and loadPrivateKeyBytes passes the
			// same path when decrypting, so a key file moved to another path is read back with a
			// different path than it was saved with.
			byte[] priKeyEncrypted = CertUtil.getEncryptedPrivateKey(context, keyPath, priKey);
			writeCertAndKey(certPath, cert.getEncoded(), keyPath, priKeyEncrypted);
			// The second copy is written only when a case-variant folder was found, that folder
			// exists, and storage is external; it reuses the same encrypted key bytes.
			if(sparePath != null && new File(sparePath).exists() && this.storageType == 1) {
				writeCertAndKey(specPath, cert.getEncoded(), keySpecPath, priKeyEncrypted);
			}
			storePath[0] = certPath;
			storePath[1] = keyPath;
		} catch (CertificateEncodingException e) {
			IniSafeLog.error("Error occurred during encoding certificate." + e.toString(), e);
			throw new INIXSAFEException("\uc778\uc99d\uc11c \uc778\ucf54\ub529 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4.", "1002");
		} catch (Exception e) {
			e.printStackTrace();
			IniSafeLog.error("Error occurred during saving certificate." + e.toString(), e);
			throw new INIXSAFEException("\uc778\uc99d\uc11c \uc800\uc7a5 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4. ", "2001");
		}
		// Only the primary certificate and key paths are returned, never the spare ones.
		return storePath;

	}

	/**
	 * Encryption failures are wrapped in INIXSAFEException, while write failures keep the codes
	 * writeFile gives them.
	 */
	@Override
	public void savePrivateKey(String priKeyPath, byte[] privateKey) throws INIXSAFEException {
		
		byte[] priKeyEncrypted;
		try {
			priKeyEncrypted = CertUtil.getEncryptedPrivateKey(context, priKeyPath, privateKey);
		} catch (Exception e) {
			throw new INIXSAFEException(e);
		}
		writeFile(priKeyPath, priKeyEncrypted);
		
	}

	/**
	 * The bytes are returned as read from the file; any read failure becomes code 2002.
	 */
	@Override
	public byte[] loadCertificateBytes(String certPath) throws INIXSAFEException {
		
		byte[] certBytes = null;
		try {
			/** 읽기 */
			certBytes = Converter.filePathToByteArray(certPath);
		} catch(Exception e) {
			e.printStackTrace();
			throw new INIXSAFEException("\uc778\uc99d\uc11c \ub85c\ub4dc \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4. ", "2002");
		}
		return certBytes;
		
	}

	/**
	 * The file is read with CertUtil and then decrypted using the same path; a failure in either
	 * step becomes code 2002.
	 */
	@Override
	public byte[] loadPrivateKeyBytes(String priKeyPath) throws INIXSAFEException {
		byte[] priKeyBytes = null;
		try {
			/** 읽기 */
			priKeyBytes = CertUtil.filePathToByteArray(priKeyPath);
			priKeyBytes = CertUtil.getDecryptedPrivateKey(context, priKeyPath, priKeyBytes);
		} catch(Exception e) {
			e.printStackTrace();
			throw new INIXSAFEException("\uac1c\uc778\ud0a4 \ub85c\ub4dc \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4. ", "2002");
		}
		
		return priKeyBytes;
	}

	
	/**
	 * Base paths are joined to the subfolder names without a separator, so each one has to end
	 * with one. The order is internal, then the other internal paths, then external, and each base
	 * gives NPKI, GPKI class1, GPKI class2 and PPKI/Lordara in that order.
	 */
	public final ArrayList<String> getUserCertPaths() {
		IniSafeLog.debug("<-- [" + FileCertStorage.class.getName() + ".getUserCertPath()]");
		ArrayList<String> paths = new ArrayList<String>();

		ArrayList<String> base_paths = new ArrayList<String>();
		if(storageType == 2 || storageType == 3) {
			String ip = StorageUtil.getInternalBasePath(context);
			IniSafeLog.debug("- Internal base path : " + ip );
			// A null internal path is skipped here, while a null external path is still added
			// below; it becomes "nullNPKI" and similar strings that are not folders, so nothing is
			// listed for it.
			if(ip != null) base_paths.add(ip);		
			if(includeOtherBasePaths) {
				for(String s: StorageUtil.getInternalOtherBasePathList(context)) {
					IniSafeLog.debug("- Internal other base path : " + s);
					base_paths.add(s);
				}
			}
		}
		
		if(storageType == 1 || storageType == 3) {
			String ep = StorageUtil.getExternalBasePath();
			IniSafeLog.debug("External base path : " + ep );
			base_paths.add(ep);
		}
		

		for (String base_path : base_paths) {
			
			File npki = new File(base_path + "NPKI");
			if (npki.isDirectory()) {
				paths.add(npki.getAbsolutePath());
			}

			File gpki = new File(base_path + "GPKI/Certificate/class1");
			if (gpki.isDirectory()) {
				paths.add(gpki.getAbsolutePath());
			}

			gpki = new File(base_path + "GPKI/Certificate/class2");
			if (gpki.isDirectory()) {
				paths.add(gpki.getAbsolutePath());
			}

			File ppki = new File(base_path + "PPKI/Lordara");
			if (ppki.isDirectory()) {
				paths.add(ppki.getAbsolutePath());
			}
		}
	
		IniSafeLog.debug("--> [" + FileCertStorage.class.getName() + ".getUserCertPath()]");
		return paths;
	}

	/**
	 * Scans one level of subfolders under each NPKI or PPKI path, matching the path text
	 * case-sensitively. The counter only advances when addCertInfo returns normally, and any
	 * exception is swallowed so the bad file is skipped.
	 */
	public final void loadCACerts(ArrayList<String> paths, ArrayList<CertInfo> vCaCert, String[] filters, String option, boolean removeNotYetValid) {
		IniSafeLog.debug("<-- [" + FileCertStorage.class.getName() + ".loadCACert()]");
		String targetFilePath;
		int intCnt = 0;
		for (int i = 0; i < paths.size(); i++) {
			targetFilePath = paths.get(i);
			File f = new File(targetFilePath);
			if (f.isDirectory() == false) {
				continue;
			}
			
			if (targetFilePath.contains("NPKI") == true) {
				File npkiFile = new File(targetFilePath);
				File[] sub = npkiFile.listFiles();
				if (sub != null) {
					for (File fSub : sub) {
						if (fSub.isDirectory() == true) {
							File[] fileList = fSub.listFiles(CertUtil.certFileFilter);
							assert fileList != null;
							for (File cert : fileList) {
								String fileName = cert.getAbsolutePath();
								try {
									IniSafeLog.debug("- add : " + intCnt + " : " + fileName);
									CertUtil.addCertInfo(intCnt, fileName, vCaCert, filters, option, removeNotYetValid);
									intCnt++;
								} catch (Exception e) {
								}
							}
						}
					}
				}
			} else if (targetFilePath.contains("PPKI") == true) {
				File ppkiFile = new File(targetFilePath);
				if (ppkiFile.isDirectory() == false) {
					continue;
				}
				File[] sub = ppkiFile.listFiles();
				if (sub != null) {
					for (File fSub : sub) {
						if (fSub.isDirectory() == true) {
							File[] fileList = fSub.listFiles(CertUtil.certFileFilter);
							assert fileList != null;
							for (File cert : fileList) {
								String fileName = cert.getAbsolutePath();
								try {
									IniSafeLog.debug("- add : " + intCnt + " : " + fileName);
									CertUtil.addCertInfo(intCnt, fileName, vCaCert, filters, option, removeNotYetValid);
									intCnt++;
								} catch (Exception e) {
								}
							}
						}
					}
				}
			}
		}
		IniSafeLog.debug("--> [" + FileCertStorage.class.getName() + ".loadCACert()]");
	}
	

	/*
	 * for Load Certificate at NPKI
	 */
	public final int addNpkiCerts(int iCnt, File[] fileList, ArrayList<CertInfo> vSign, ArrayList<CertInfo> vEnc, String[] removeList, String option, boolean removeNotYetValid) {

		String userString = "USER";
		for (File f1 : fileList) {
			for (String caName: CertUtil.caDirNames) {
				if (f1.toString().toUpperCase().contains( caName.toUpperCase() ) == true) {
					
					if (f1.isDirectory() == true 
							) {	
					File[] fList = f1.listFiles();
							for (File f2 : fList) {
								
								if (f2.toString().toUpperCase().contains(userString) == true) {
									
									if (f2.isDirectory() == true) {
										String fileName = f2.toString();
										File f = new File(fileName);
										File[] fList2 = f.listFiles();                 
										if (fList2 != null) {
											for (File f3 : fList2) {
												IniSafeLog.debug("- NPKI - User Dir : " + f3.toString());
												File dir = f3;
												File[] fDirList = dir.listFiles(CertUtil.certFileFilter);
												if (dir.isDirectory() && fDirList!= null) {
													String[] encPaths = new String[2];
													for (File f4 : fDirList) {
														fileName = f4.getAbsolutePath();
														IniSafeLog.debug("- NPKI - User Cert : " + fileName);

														// When several files match, the last one listed
														// fills the slot.
														if (fileName.toLowerCase().contains("signcert") == true) {
															encPaths[0] = fileName;
														} else if (fileName.toLowerCase().contains("kmcert") == true) {
															encPaths[1] = fileName;	
														}	
													}
													try {

														// A signing certificate and its KM certificate share
														// one index. A KM certificate on its own also takes
														// an index, and a folder with neither skips the
														// increment.
														if (encPaths[0] != null && encPaths[0].length() > 0) {
															IniSafeLog.debug("- NPKI - make to SignCerts : (cnt)" + iCnt + " : " + encPaths[0]);
															CertUtil.addCertInfo(iCnt, encPaths[0], vSign, removeList, option, removeNotYetValid);
															if (encPaths[1] != null && encPaths[1].length() > 0) {
																IniSafeLog.debug("- NPKI - make to KMCerts : (cnt)" + iCnt + " : " + encPaths[1]);
																CertUtil.addCertInfo(iCnt, encPaths[1], vEnc, removeList, option, removeNotYetValid);
															}											
														} else if (encPaths[1] != null && encPaths[1].length() > 0) {
															IniSafeLog.debug("- NPKI - make to KMCerts : (kmCnt)" + iCnt + " : " + encPaths[1]);
															CertUtil.addCertInfo(iCnt, encPaths[1], vEnc, removeList, option, removeNotYetValid);
														} else {
															continue;
														}
														// Reached only if addCertInfo did not throw, so a
														// failed pair leaves the counter unchanged.
														iCnt++;
													} catch (Exception e) {
														e.printStackTrace();
													}														
												}								
											}
										}
									}
								}
														
							}																			
					}
				}
			}
		}
		return iCnt;
	}

	/*
	 * for Load Certificate at PPKI
	 */
	public final int addPpkiCerts(int iCnt, File[] fileList, ArrayList<CertInfo> vSign, ArrayList<CertInfo> vEnc, String[] removeList, String option, boolean removeNotYetValid) {

		String userString = "USER";
		String f_sep = System.getProperty("file.separator");
		for (File f1 : fileList) {
			File f = new File(f1.getAbsolutePath() + f_sep + userString);
			if (f.isDirectory() == true) {
				File[] fList = f.listFiles();
				if (fList != null) {
					for (File f2 : fList) {
						IniSafeLog.debug("- PPKI - User Dir : " + f2);
						if (f2.isDirectory() == true) {
							File dir = f2;
							File[] fDirList = dir.listFiles(CertUtil.certFileFilter);
							if (fDirList != null) {
								String[] encPaths = new String[2];
								for (File f3 : fDirList) {
									String fileName = f3.getAbsolutePath();
									IniSafeLog.debug("- PPKI - User Cert : " + fileName);
									try {
										// Both tests run independently, so a name containing both
										// "signcert" and "kmcert" fills both slots.
										if (fileName.toLowerCase().contains("signcert") == true) {
											encPaths[0] = fileName;
										}
										if (fileName.toLowerCase().contains("kmcert") == true) {
											encPaths[1] = fileName;
										}
									} catch (Exception e) {
									}
								}
								try {
									if (encPaths[0] != null && encPaths[0].length() > 0) {
										IniSafeLog.debug("- PPKI - make to SignCerts : (cnt)" + iCnt + " : " + encPaths[0]);
										CertUtil.addCertInfo(iCnt, encPaths[0], vSign, removeList, option, removeNotYetValid);
										if (encPaths[1] != null && encPaths[1].length() > 0) {
											IniSafeLog.debug("- PPKI - make to KMCerts : (cnt)" + iCnt + " : " + encPaths[1]);
											CertUtil.addCertInfo(iCnt, encPaths[1], vEnc, removeList, option, removeNotYetValid);
										}
									} else if (encPaths[1] != null && encPaths[1].length() > 0) {
										IniSafeLog.debug("- PPKI - make to KMCerts : (kmCnt)" + iCnt + " : " + encPaths[1]);
										CertUtil.addCertInfo(iCnt, encPaths[1], vEnc, removeList, option, removeNotYetValid);
									} else {
										continue;
									}
									iCnt++;
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			}
		}
		return iCnt;
	}

	/*
	 * for Load Certificate at GPKI
	 */
	public final int addGpkiCerts(int iCnt, File[] fileList, ArrayList<CertInfo> vSign, ArrayList<CertInfo> vEnc, String[] removeList, String option, boolean removeNotYetValid) {

		int cmpRet = 0;
		String f1Name, f2Name;

		while (true) {
			boolean isOrder = true;
			for (int i = 0; i < fileList.length - 1; i++) {
				f1Name = fileList[i].getName();
				f2Name = fileList[i + 1].getName();
				cmpRet = f1Name.compareTo(f2Name);
				if (cmpRet > 0) {
					File temp = fileList[i];
					fileList[i] = fileList[i + 1];
					fileList[i + 1] = temp;
					isOrder = false;
				}
			}
			if (isOrder == true) {
				break;
			}
		}

		String[] encPaths = new String[2];
		for (File f3 : fileList) {
			String fileName = f3.getAbsolutePath();

			try {
				// Matching runs on the absolute path after the sort, so when several names match,
				// the lexicographically last one wins.
				if (fileName.toLowerCase().contains("sig") == true) {
					encPaths[0] = fileName;
				}
				if (fileName.toLowerCase().contains("env") == true) {
					encPaths[1] = fileName;
				}
			} catch (Exception e) {
			}
		}
		try {

			if (encPaths[0] != null && encPaths[0].length() > 0) {
				IniSafeLog.debug("- GPKI - make to SignCerts : (cnt)" + iCnt + " : " + encPaths[0]);
				CertUtil.addCertInfo(iCnt, encPaths[0], vSign, removeList, option, removeNotYetValid);

				if (encPaths[1] != null && encPaths[1].length() > 0) {
					IniSafeLog.debug("- GPKI - make to GPKIEnc : (cnt)" + iCnt + " : " + encPaths[1]);
					CertUtil.addCertInfo(iCnt, encPaths[1], vEnc, removeList, option, removeNotYetValid);
				}
			} else if (encPaths[1] != null && encPaths[1].length() > 0) {
				IniSafeLog.debug("- GPKI - make to GPKIEnc : (envCnt)" + iCnt + " : " + encPaths[1]);
				CertUtil.addCertInfo(iCnt, encPaths[1], vEnc, removeList, option, removeNotYetValid);
			} else {
				return iCnt;
			}

			iCnt++;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return iCnt;
	}

	/**
	 * Only GPKI folders are filtered with CertUtil.certFileFilter; NPKI and PPKI folders list
	 * every entry so the helpers can descend into them. One counter runs across all paths, so
	 * indices keep rising from one PKI tree to the next.
	 */
	public final void addCertsFromPaths(ArrayList<String> paths, ArrayList<CertInfo> vSign, ArrayList<CertInfo> vEnc, ArrayList<CertInfo> vGPKIEnc, String[] removeList, String option, boolean removeNotYetValid) {

		String path;
		int iCnt = 0;
		for (int i = 0; i < paths.size(); i++) {
			path = paths.get(i);
			IniSafeLog.debug("- " + path);
			File[] fileList = null;
			File f;
			FileFilter fileFilter = null;
			if (path.toUpperCase().contains("GPKI") == true) {
				fileFilter = CertUtil.certFileFilter;			
			}
			f = new File(path);
			fileList = f.listFiles(fileFilter);

			if (fileList != null) {
				// The checks are upper-cased and run in the order NPKI, PPKI, GPKI, so a path
				// whose text contains more than one of these is handled by the first match.
				if (path.toUpperCase().contains("NPKI") == true) {
					iCnt = addNpkiCerts(iCnt, fileList, vSign, vEnc, removeList, option, removeNotYetValid);
				} else if (path.toUpperCase().contains("PPKI") == true) {
					iCnt = addPpkiCerts(iCnt, fileList, vSign, vEnc, removeList, option, removeNotYetValid);
				} else if (path.toUpperCase().contains("GPKI") == true) {
					iCnt = addGpkiCerts(iCnt, fileList, vSign, vGPKIEnc, removeList, option, removeNotYetValid);
				}
			}
		}
	}

}
