package com.lordara.pkcs.pkcs7;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.core.crypto.INICipher;
import com.lordara.provider.crypto.LordaraProvider;

import java.util.Arrays;

import javax.crypto.SecretKey;

import org.junit.Test;

public class EnvelopedDataTest {

    private static byte[] sealWithIv(SecretKey key, byte fill) throws Exception {
        byte[] iv = new byte[8];
        Arrays.fill(iv, fill);
        DEREncoder ivDER = new DEREncoder();
        ivDER.encodeOctetString(iv);

        Data content = new Data();
        content.setContent("the same message".getBytes());
        EnvelopedData enveloped = new EnvelopedData();
        enveloped.setContent(content);
        enveloped.seal(new AlgorithmID("DESedecbc", ivDER.toByteArray()), key, new Sealer[0]);
        return enveloped.getEncryptedContentInfo().encryptedContent;
    }

    @Test
    public void sealWithSuppliedKeyUsesTheIvOfTheAlgorithmID() throws Exception {
        LordaraProvider.addAsProvider(false, false);
        SecretKey key = new INICipher().Symmetric_makeSessionKey("DESede");

        assertFalse(Arrays.equals(sealWithIv(key, (byte) 1), sealWithIv(key, (byte) 2)));
    }

    @Test
    public void encryptedContentInfoReadsBackWhatItWrites() throws Exception {
        DEREncoder ivDER = new DEREncoder();
        ivDER.encodeOctetString(new byte[8]);
        EncryptedContentInfo info = new EncryptedContentInfo();
        info.setContentType(PKCS7Factory.data);
        info.setContentEncryptionAlgorithm(new AlgorithmID("DESedecbc", ivDER.toByteArray()));
        info.setEncryptedContent("sealed bytes".getBytes());
        DEREncoder encoder = new DEREncoder();
        info.encode(encoder);

        EncryptedContentInfo read = new EncryptedContentInfo();
        read.decode(new DERDecoder(encoder.toByteArray()));
        assertArrayEquals("sealed bytes".getBytes(), read.getEncryptedContent());
    }
}
