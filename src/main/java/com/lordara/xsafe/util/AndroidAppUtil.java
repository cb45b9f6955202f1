package com.lordara.xsafe.util;

import android.content.pm.Signature;

import com.lordara.core.crypto.INIMessageDigest;
import com.lordara.core.crypto.INISignature;
import com.lordara.pki.util.Base64Util;
import com.lordara.provider.crypto.LordaraProvider;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 *         Appication 관련한 Util 기능
 */
public class AndroidAppUtil {
    /**
     * App 서명정보에 해당하는 해쉬값 리스트를 반환
     *
     * @param algorithm
     *            해쉬값을 구할 알고리즘명
     * @param signatures
     *            서명정보
     * @return 해쉬값 리스트
     */
    public static List<String> getMessageDigestList(String algorithm, Signature[] signatures) {
        // One entry is added per signature, in input order. Any exception ends the loop quietly,
        // so the list holds only the digests computed before it, possibly none.
        List<String> md_list = new ArrayList<String>();

        try {
            INIMessageDigest md = new INIMessageDigest();

            for(Signature s : signatures) {
                byte[] digest = md.doDigest(s.toByteArray(), algorithm);
                // The digest is Base64 encoded and stored as a String, so callers compare encoded
                // text rather than raw bytes.
                md_list.add(new String(Base64Util.encode(digest, false, 64)));
            }

        } catch (Exception e) {
        }

        return md_list;
    }

    /**
     * RSA 서명 검증
     *
     * @param message
     *            메시지 원문
     * @param sign
     *            서명값 Base64 인코딩 값
     * @param pubkey
     *            서명자공개키 Base64 인코딩 값
     * @param algorithm
     *            서명 알고리즘명
     * @return 서명 검증 성공시 true, 실패시 false
     */
    public static boolean isSignatureVerify(byte[] message, byte[] sign, byte[] pubkey, String algorithm) {
        // False covers both a signature that fails to verify and any error, such as bad Base64, a
        // malformed key or an unknown algorithm.
        boolean isSuccess = false;
        try {
            INISignature sig = new INISignature();
            KeyFactory kf = KeyFactory.getInstance("RSA", LordaraProvider.NAME);

            // The public key must be Base64 of an X.509 encoded key, which is read as RSA through
            // LordaraProvider.
            PublicKey pk = kf.generatePublic(new X509EncodedKeySpec(Base64Util.decode(pubkey)));
            isSuccess = sig.doVerify(pk, message, algorithm, Base64Util.decode(sign));
        } catch (Exception e) {
        }

        return isSuccess;
    }
}
