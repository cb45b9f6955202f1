/*
 * Keeps certificates and private keys as separate entries in the SimpleStore key-value store, with
 * an index entry recording which key entry belongs to each certificate entry. Saving writes the
 * certificate, then the key, then the updated index. Removal reads the index to find the key
 * entry, deletes both entries and rewrites the index. Listing walks the index and sorts
 * certificates into signing, key-management and GPKI lists by marker text in their names. Every
 * operation goes through a new SimpleStoreWrapper built from the stored Context.
 */
package com.lordara.xsafe.storage;

import android.content.Context;
import android.util.Base64;

import com.lordara.core.crypto.INIMessageDigest;
import com.lordara.core.x509.x509CertificateInfo;
import com.lordara.xsafe.cert.CertInfo;
import com.lordara.xsafe.cert.INIXSAFEException;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SimpleStore 기반 인증서 스토리지.
 * 인증서 목록은 "KEY_CERT_LIST" 항목에 인증서 키 -> 개인키 키 형태의 JSON으로 저장됩니다.
 */

public class SimpleStoreCertStorage implements CertStorage{

    public Context context;

    public SimpleStoreCertStorage(Context context) {
        this.context = context;
    }

    /**
     * This backend has no CA certificate store, so the result is always a new empty list, whatever
     * the filters.
     */
    @Override
    public ArrayList<CertInfo> listCaCerts(String[] allowedCAList, String certPolicy, boolean usingCertValidation) {
        return new ArrayList<CertInfo>();
    }

    /**
     * Returns exactly three lists: index 0 holds signing, 1 key-management and 2 GPKI
     * certificates. With no index entry yet, all three are empty.
     */
    @Override
    public ArrayList<CertInfo>[] loadUserCertList(String[] allowedCAList, String certPolicy, boolean usingCertValidation) throws INIXSAFEException {
        try {
            SimpleStoreWrapper ss = new SimpleStoreWrapper(context);

            ArrayList<CertInfo> certVeriKeyList = new ArrayList<CertInfo>();
            ArrayList<CertInfo> certKeyMgmtList = new ArrayList<CertInfo>();
            ArrayList<CertInfo> certGPKIList = new ArrayList<CertInfo>();

            // getData yields null both for a missing and for an empty entry, and the else branch
            // treats either case as an empty index.
            byte[] certListBytes = ss.getData("KEY_CERT_LIST");
            JSONObject jCertList = null;
            if (certListBytes != null) {
                jCertList = new JSONObject(new String(certListBytes));
            } else
                jCertList = new JSONObject();

            Iterator<?> keys = jCertList.keys();
            while (keys.hasNext()) {
                String certKey = (String) keys.next();
                String certPriKeyStr = jCertList.getString(certKey);
                // Certificates are classified by substring of the index key, tested in this order.
                // Keys matching none of the three markers are skipped without error. For example,
                // a key saved as KEY_KM_CERT_h lands in the second list.
                if (certKey.contains("KEY_SIGN_CERT")) {
                    // The store key serves as both certificate name and path, and the index value
                    // is passed as the private-key path, along with the caller's CA list, policy
                    // and validation flag.
                    CertUtil.addCertInfo(0,
                            certKey, certKey, certPriKeyStr,
                            x509CertificateInfo.loadCertificate(ss.getData(certKey)),
                            2,
                            certVeriKeyList, allowedCAList,
                            certPolicy, usingCertValidation);
                } else if (certKey.contains("KEY_KM_CERT")) {
                    CertUtil.addCertInfo(0,
                            certKey, certKey, certPriKeyStr,
                            x509CertificateInfo.loadCertificate(ss.getData(certKey)),
                            2,
                            certKeyMgmtList, allowedCAList,
                            certPolicy, usingCertValidation);
                } else if (certKey.contains("KEY_GPKI_CERT")) {
                    CertUtil.addCertInfo(0,
                            certKey, certKey, certPriKeyStr,
                            x509CertificateInfo.loadCertificate(ss.getData(certKey)),
                            2,
                            certGPKIList, allowedCAList,
                            certPolicy, usingCertValidation);
                }
            }
            return new ArrayList[]{certVeriKeyList, certKeyMgmtList, certGPKIList};
        } catch (CertificateException ce) {
            // Any failure, including one bad certificate entry anywhere in the index, aborts the
            // whole listing with code 6200. No partial lists are returned.
            throw new INIXSAFEException("인증서를 로드할 수 없습니다.\n" + ce.toString(), "6200");
        } catch (JSONException je) {
            throw new INIXSAFEException("인증서 리스트 처리 중 오류가 발생하였습니다.\n" + je.toString(), "6200");
        } catch (Exception e) {
            throw new INIXSAFEException("인증서를 로드할 수 없습니다.\n" + e.toString(), "6200");
        }
    }

    /**
     * certPath must be a certificate key present in the index. An absent index throws directly. An
     * absent entry makes getString throw a JSONException, which is reported as not found in the
     * list.
     */
    @Override
    public void removeCertificateAndPrivateKey(String certPath) throws INIXSAFEException {
        try {
            SimpleStoreWrapper ss = new SimpleStoreWrapper(context);
            byte[] jCertList = ss.getData("KEY_CERT_LIST");
            if (jCertList == null) {
                throw new INIXSAFEException("인증서 및 인증서 삭제 중 오류가 발생하였습니다. 인증서 리스트가 존재하지 않습니다.");
            }
            JSONObject listJsonObj = new JSONObject(new String(jCertList));
            String keyPath = listJsonObj.getString(certPath);
            // The certificate is deleted before its key, and the index is rewritten last. If
            // either delete fails, the method stops with an exception and the index entry stays.
            if (!ss.deleteData(certPath)) {
                throw new INIXSAFEException("인증서 및 인증서 삭제 중 오류가 발생하였습니다. 인증서를 삭제할 수 없습니다. certPath: " + certPath);
            }
            if (!ss.deleteData(keyPath)) {
                throw new INIXSAFEException("인증서 및 인증서 삭제 중 오류가 발생하였습니다. 개인키를 삭제할 수 없습니다. certPath: " + keyPath);
            }
            listJsonObj.remove(certPath);
            ss.setData("KEY_CERT_LIST", listJsonObj.toString().getBytes());
        } catch (JSONException je) {
            throw new INIXSAFEException("인증서 및 인증서 삭제 중 오류가 발생하였습니다. 인증서 리스트에 인증서가 존재하지 않습니다.\n" + je.toString());
        }
    }

    /**
     * Returns {certPath, prvKeyPath}, or null when needCheckOK is set and a certificate entry with
     * the computed name already exists. Without needCheckOK, an existing entry is overwritten and
     * its index entry replaced.
     */
    @Override
    public String[] saveCertificateAndPrivateKey(X509Certificate cert, byte[] privateKeyBytes, boolean needCheckOK, boolean isMultiLogin) throws INIXSAFEException {
        try {
            SimpleStoreWrapper ss = new SimpleStoreWrapper(context);

            String certPath = null, prvKeyPath = null;

            String checksum = certificateKeyHash(cert);
            // The signing prefix is the default. A nonzero GPKI class switches to the GPKI prefix
            // only for non-signing certificates, and other non-signing certificates take the KM
            // prefix. For example, a non-GPKI non-signing certificate with hash h becomes
            // KEY_KM_CERT_h and KEY_KM_PRI_h.
            certPath = "KEY_SIGN_CERT_" + checksum;
            prvKeyPath = "KEY_SIGN_PRI_" + checksum;

            // key path to store cert and key should be determined by type of the cert
            if (CertUtil.getGPKIClass(cert) != 0) {
                if (!CertUtil.isSignCert(cert)) {
                    certPath = "KEY_GPKI_CERT_" + checksum;
                    prvKeyPath = "KEY_GPKI_PRI_" + checksum;
                }
            } else if (!CertUtil.isSignCert(cert)) {
                certPath = "KEY_KM_CERT_" + checksum;
                prvKeyPath = "KEY_KM_PRI_" + checksum;
            }

            // return null (skip) if the certificate already exists.
            if (needCheckOK && ss.getData(certPath) != null) {
                return null;
            }

            // The certificate is written first, then its key, then the index. A failure after the
            // first write leaves the earlier entries stored with no index entry.
            byte[] certBytes = cert.getEncoded();

            if (!ss.setData(certPath, certBytes)) {
                throw new INIXSAFEException(
                        "인증서를 저장할 수 없습니다. KEY("
                                + certPath.length() + "): " + certPath + ", DATA(" + certBytes.length + "): " + Base64.encodeToString(certBytes, Base64.NO_WRAP),
                        "6200");
            }

            if (!ss.setData(prvKeyPath, privateKeyBytes)) {
                throw new INIXSAFEException(
                        "개인키를 저장할 수 없습니다. KEY("
                                + prvKeyPath.length() + "): " + prvKeyPath + ", DATA(" + privateKeyBytes.length + ")",
                        "6200");
            }

            byte[] listBytes = ss.getData("KEY_CERT_LIST");
            JSONObject listJsonObj;
            if (listBytes != null)
                listJsonObj = new JSONObject(new String(listBytes));
            else
                listJsonObj = new JSONObject();

            // put replaces any earlier value for the same certificate name, so re-saving maps it
            // to the new key entry without creating a duplicate.
            listJsonObj.put(certPath, prvKeyPath);
            if (!ss.setData("KEY_CERT_LIST", listJsonObj.toString().getBytes())) {
                throw new INIXSAFEException("인증서 리스트를 저장할 수 없습니다.", "6200");
            }
            return new String[]{certPath, prvKeyPath};


        } catch (CertificateException ce) {
            throw new INIXSAFEException("인증서를 로드할 수 없습니다.\n" + ce.toString(), "6200");
        } catch (JSONException je) {
            throw new INIXSAFEException("인증서 리스트 처리 중 오류가 발생하였습니다.\n" + je.toString(), "6200");
        } catch (Exception e) {
            throw new INIXSAFEException(e);
        }
    }

    /**
     * Returns null when the entry is missing or empty, and raises no exception.
     */
    @Override
    public byte[] loadCertificateBytes(String certPath) {
        SimpleStoreWrapper ss = new SimpleStoreWrapper(context);
        byte[] certBytes = ss.getData(certPath);

        return certBytes;
    }

    @Override
    public void savePrivateKey(String prvKeyPath, byte[] privateKeyBytes) throws INIXSAFEException {
        SimpleStoreWrapper ss = new SimpleStoreWrapper(context);
        boolean result = ss.setData(prvKeyPath, privateKeyBytes);
        if (!result)
            throw new INIXSAFEException("개인키를 저장할 수 없습니다. KEY: " + prvKeyPath + ", LEN: " + privateKeyBytes.length, "6200");
    }

    /**
     * Same null-for-missing rule as loadCertificateBytes.
     */
    @Override
    public byte[] loadPrivateKeyBytes(String prvKeyPath) {
        SimpleStoreWrapper ss = new SimpleStoreWrapper(context);
        return ss.getData(prvKeyPath);
    }

    /**
     * Hashes the certificate's storage-path string with SHA-256. The 32-byte digest is encoded as
     * URL-safe Base64 without padding or line breaks, giving a 43-character suffix of letters,
     * digits, '-' and '_' that is appended to the entry prefix.
     */
    public final String certificateKeyHash(X509Certificate cert) throws Exception {
        String certDN = CertUtil.getCertStoragePath(cert);

        // digest
        INIMessageDigest md = new INIMessageDigest();
        byte[] digest = md.doDigest(certDN, "SHA256");

        return Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
