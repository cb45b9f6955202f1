/*
 * Runs known-answer checks on the HMAC-SHA224, SHA256, SHA384 and SHA512 engines. Each check
 * builds an engine and an HMACKey from hex, calls `_engineInit` with a null spec, passes the whole
 * input in one `_engineUpdate`, and compares the `_engineDoFinal` result with a fixed hex value. A
 * mismatch throws KSXRuntimeException, and any other exception is wrapped in one, so the first
 * failing check stops the run.
 */
package com.lordara.provider.crypto.mac;

import com.lordara.cryptox.KSXRuntimeException;
import com.lordara.cryptox.util.Hex;
import com.lordara.provider.crypto.SelfTestCase;

import java.util.Arrays;

public class MACSelfTestCase implements SelfTestCase {

    /**
     * The `_engine` methods are called directly, which the shared package allows, so no provider
     * lookup or Mac wrapper is involved.
     */
    public void selfTest() {
        // HMAC-SHA224
        HMACwithSHA224 hmac_sha224 = new HMACwithSHA224();
        // The SHA-224 and SHA-256 checks use the same 16-byte key and the same input, so only the
        // digest differs between them.
        HMACKey sha224_key = new HMACKey(Hex.parseHexaString("3dda0a569100221ba17586564a5507f6"));
        byte[] sha224_input = Hex.parseHexaString("48252c2e19f72e0733f49207e6003dd844b5f5717860" +
                "5d395a4c276f404485c91653e05bb1cecdbb60943d63c495f356e2913c077722" +
                "da768bfd419c497506090e4194ccc07e219361f8e013e4a578aa3f72b643c142" +
                "7e7ba6340802e92549435977ae47ef1010d65fa5e5e0ed38b31c82dfcbefffc8" +
                "338fd17ae468c65d35bf");

        try {
            hmac_sha224._engineInit(sha224_key, null);
            hmac_sha224._engineUpdate(sha224_input, 0, sha224_input.length);

            byte[] hmac_sha224_mac = hmac_sha224._engineDoFinal();

            // Arrays.equals is false when the lengths differ or the MAC is null, so a null or
            // truncated result also counts as a failure.
            if(!Arrays.equals(Hex.parseHexaString("3f403545f3140bfd6ae274f3bc5c5d5277808de62732ac0325a21af2"),
            				  hmac_sha224_mac)) {

                throw new KSXRuntimeException("HMACSHA224 SelfTest Failed");

            }
        }catch(KSXRuntimeException ksxe){
            // A mismatch failure is rethrown unchanged, so the catch below does not wrap it as an
            // error.
            throw ksxe;
        }catch(Exception e){
            throw new KSXRuntimeException("HMACSHA256 SelfTest Error", e);
        }

        // HMAC-SHA256
        HMACwithSHA256 hmac_sha256 = new HMACwithSHA256();
        HMACKey sha256_key = new HMACKey(Hex.parseHexaString("3dda0a569100221ba17586564a5507f6"));
        byte[] sha256_input = Hex.parseHexaString("48252c2e19f72e0733f49207e6003dd844b5f5717860" +
                "5d395a4c276f404485c91653e05bb1cecdbb60943d63c495f356e2913c077722" +
                "da768bfd419c497506090e4194ccc07e219361f8e013e4a578aa3f72b643c142" +
                "7e7ba6340802e92549435977ae47ef1010d65fa5e5e0ed38b31c82dfcbefffc8" +
                "338fd17ae468c65d35bf");

        try {
            hmac_sha256._engineInit(sha256_key, null);
            hmac_sha256._engineUpdate(sha256_input, 0, sha256_input.length);

            byte[] hmac_sha256_mac = hmac_sha256._engineDoFinal();

            if(!Arrays.equals(Hex.parseHexaString("fad7554aa6f58bb0c728691cd6e7e58d3e53eab0fa87" +
                                                  "13d88e7cf0dc3add3841")
                           , hmac_sha256_mac)) {

                throw new KSXRuntimeException("HMACSHA256 SelfTest Failed");

            }
        }catch(KSXRuntimeException ksxe){
            throw ksxe;
        }catch(Exception e){
            throw new KSXRuntimeException("HMACSHA256 SelfTest Error", e);
        }

        // HMAC-SHA384
        HMACwithSHA384 hmac_sha384 = new HMACwithSHA384();
        // This key is 48 bytes, which is still shorter than the 128-byte block of SHA-384.
        HMACKey sha384_key = new HMACKey(Hex.parseHexaString("3dda0a569100221ba17586564a5507f6" +
                                                             "48252c2e19f72e0733f49207e6003dd8" +
                                                             "44b5f57178605d395a4c276f404485c9"));

        byte[] sha384_input = Hex.parseHexaString("1653e05bb1cecdbb60943d63c495f356e2913c077722" +
                                                  "da768bfd419c497506090e4194ccc07e219361f8e013" +
                                                  "e4a578aa3f72b643c1427e7ba6340802e92549435977" +
                                                  "ae47ef1010d65fa5e5e0ed38b31c82dfcbefffc8338" +
                                                  "fd17ae468c65d35bf1e7d9895e68b84ce8125b292885" +
                                                  "68cf4d461e3d1d8bae0fb34563d978824b4c4");
        try {
            hmac_sha384._engineInit(sha384_key, null);
            hmac_sha384._engineUpdate(sha384_input, 0, sha384_input.length);

            byte[] hmac_sha384_mac = hmac_sha384._engineDoFinal();

            if(!Arrays.equals(Hex.parseHexaString("915620f25af9cab375ff96f0c5f520847c4887775" +
                                                  "4b0549b969b3b4fa53843fc744728985fa7b0acd60e" +
                                                  "8e9a38efa5a3"), hmac_sha384_mac)) {

                throw new KSXRuntimeException("HMACSHA384 SelfTest Failed");
            }

        }catch(KSXRuntimeException ksxe){
            throw ksxe;
        }catch(Exception e){
            throw new KSXRuntimeException("HMACSHA384 SelfTest Error", e);
        }
        
        
        // HMAC-SHA512
        HMACwithSHA512 hmac_sha512 = new HMACwithSHA512();
        // This key is 64 bytes, which is still shorter than the 128-byte block of SHA-512.
        HMACKey sha512_key = new HMACKey(Hex.parseHexaString("c1de9ae9e8487a8bd711d910465a82e4" +
                                                             "858d0ddd1542aec0c127ec22d68efb02" +
                                                             "8d17ba72c32dcc3f00f6899e237ebaee" +
                                                             "111014d7fd6f207200922bec3bbbe4a1"));

        byte[] sha512_input = Hex.parseHexaString("70bc5c21c81677301ce1ed7a18afbfaa97f0cb8e72ca" +
                                                  "9a7147a7ed6c93a9742d6106ef0ac12f41165ff3c788" +
                                                  "66d9cb6b7aeef351488dffa789452cb4040f9df24872" +
                                                  "9b7d8b9cdb6ece5be1f9865ab6c842825aad5dff3f68" +
                                                  "cfd11c6692dcd4a4e617e82e938af7280a461c34e640" +
                                                  "77dbe1c7406fb6c513d8dabac4f499684605");
        try {
            hmac_sha512._engineInit(sha512_key, null);
            hmac_sha512._engineUpdate(sha512_input, 0, sha512_input.length);

            byte[] hmac_sha512_mac = hmac_sha512._engineDoFinal();

            if(!Arrays.equals(Hex.parseHexaString("E99C6159DF0EE8C7A9338217FECF39D49648C08E31C7A70CEE044B704A8050B04D32681E94EF27F237EE901E1742F88C873B1A5D620E197258D4DE9953806EC1"), hmac_sha512_mac)) {
                // Only the SHA-512 check prints the computed MAC in hex before throwing.
                System.out.println(Hex.dumpHex(hmac_sha512_mac));
                throw new KSXRuntimeException("HMACSHA512 SelfTest Failed");
            }

        }catch(KSXRuntimeException ksxe){
            throw ksxe;
        }catch(Exception e){
            throw new KSXRuntimeException("HMACSHA512 SelfTest Error", e);
        }
    }
}
