/*
 * Builds Certificate Management Protocol messages from a CMPContext: initialization, key update
 * and key recovery requests, general messages and confirmations. format picks the builder from the
 * body tag and then writes a debug dump. Each builder fills a PKIHeader from the context and
 * generates or reuses RSA key pairs, storing them back in the context. It then assembles
 * CertReqMsg entries with an EVID registration value, a re-encoded private key and proof of
 * possession, sets the body and calls protectMessage. The context is the shared state: builders
 * write keys, request IDs and the protection algorithm into it, and protectMessage reads that
 * algorithm back, so it must be set before protection runs.
 */
package com.lordara.pkix.cmp.client;

import com.lordara.asn1.ASN1BitString;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.Attribute;
import com.lordara.asn1.useful.EVID;
import com.lordara.asn1.useful.GeneralName;
import com.lordara.asn1.useful.HashContent;
import com.lordara.asn1.useful.IssuerAndSerialNumber;
import com.lordara.asn1.useful.Name;
import com.lordara.pkcs.pkcs8.PrivateKeyInfo;
import com.lordara.pkix.cmp.GeneralMessage;
import com.lordara.pkix.cmp.PBMParameter;
import com.lordara.pkix.cmp.PKIHeader;
import com.lordara.pkix.cmp.PKIMessage;
import com.lordara.pkix.cmp.client.util.PKIMessageDump;
import com.lordara.pkix.cmp.crmf.CertReqMessages;
import com.lordara.pkix.cmp.crmf.CertReqMsg;
import com.lordara.pkix.cmp.crmf.CertTemplate;
import com.lordara.pkix.cmp.crmf.ProofOfPossession;
import com.lordara.pkix.cmp.crmf.control.CertId;
import com.lordara.provider.crypto.ecdsa.ECDSA_Fp_PublicKeyImpl;
import com.lordara.provider.crypto.interfaces.ECDSAPrivateKey;
import com.lordara.provider.crypto.rsa.RSAPrivateCrtKeyImpl;
import com.lordara.x509.X509CertImpl;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Date;

/**
 * Has only static methods and no fields; every input comes from the CMPContext argument, and every
 * generated key, request ID or protection choice is written back into that same context.
 */
public class PKIMessageFormatter_SignKorea
{
    /**
     * Builds a general message with an empty GeneralMessage body. Protection is a password-based
     * MAC when the context has an auth code and an RSA signature otherwise.
     */
    public static PKIMessage buildGenmMessage(CMPContext cmc)
            throws CMPException
    {
        PKIMessage m = new PKIMessage();

        PKIHeader header = m.getHeader();

        header.setVersion(cmc.getVersion());

        header.setSender(cmc.getSender());
        header.setRecipient(cmc.getRecipient());
        header.setSenderKID(cmc.getSenderKID());

        // Transaction ID and sender nonce come from the context's gen methods, whereas
        // buildConfirmMessage copies the stored sender nonce instead of generating one.
        header.setTransacID(cmc.genTransactionID());
        header.setSenderNonce(cmc.genSenderNonce());
        header.setMessageTime(new Date());

        GeneralMessage genm = new GeneralMessage();

        // Only types 1 and 2 are accepted; any other value throws before a body is set. Type 1
        // leaves the header exactly as filled above.
        int genmType = cmc.getGENMType();
        switch (genmType)
        {
        case 1:
            break;

        // Type 2 adds the recipient key ID, restamps the message time with the no-argument setter,
        // and replaces the recipient with a tag-1 name holding "INI_RENEW", the same recipient
        // buildKeyUpdateRequestMessage uses.
        case 2:
            header.setRecipKID(cmc.getRecipientKID());
            header.setMessageTime();

            GeneralName i = new GeneralName();
            i.set(1, "INI_RENEW");
            header.setRecipient(i);

            X509Certificate cert =
                    (X509Certificate) cmc.getRACertificate();

            // A missing RA certificate is not an error; the message simply carries no extra
            // certificate.
            if (cert != null)
            {   
                m.addExtraCertificate(cert);
            }

            break;

        default:
            throw new CMPException(1, 
                    "not supported info type");
        }

        try
        {
            // Tag 21 is the value format maps to this builder; the GeneralMessage is added without
            // any entries.
            m.setContent(21, genm);
        }
        catch (Exception e)
        {
            throw new CMPException(1, 
                    "fail to generate PKIMessage[" + e.toString() + "]");
        }

        // A non-null auth code selects the MAC algorithm ID; otherwise SHA256withRSA is stored,
        // and protectMessage then signs with the RA or old signing private key.
        if ((cmc.getAuthCode() != null))
        {
            PBMParameter param = new PBMParameter();
            // The parameter preset is encoded into the algorithm ID, but protectMessage compares
            // only the OID string to choose MAC over signature.
            param.setETRIParam();

            AlgorithmID algID = null;
            // If encoding fails, algID stays null and is stored as null; protectMessage then fails
            // inside its own try and reports a CMPException with code 1.
            try
            {
                algID = new AlgorithmID(
                        "1.2.840.113533.7.66.13", param.getEncoded());
            }
            catch (Exception e)
            {
                //　This case can be occured.
            }

            cmc.setProtectionAlgID(algID);
        }
        else
        {
            cmc.setProtectionAlgID(AlgorithmID.SHA256WithRSA);
        }

        protectMessage(cmc, m);

        return m;
    }

    /**
     * Chooses protection from the context's algorithm ID: an OID equal to the MAC OID used by the
     * builders calls mac with the auth code, and any other ID signs. Builders set the body and the
     * algorithm ID before calling this.
     */
    public static void protectMessage(CMPContext cmc, PKIMessage m)
            throws CMPException
            {
        try
        {
            AlgorithmID protAlg = cmc.getProtectionAlgID();

            if (protAlg.getAlg().equals("1.2.840.113533.7.66.13"))
            {
                m.mac(cmc.getAuthCode(), cmc.getProtectionAlgID());
            }
            else // signature
            {
                // Signing key precedence: the RA private key when present, otherwise the old
                // signing private key.
                PrivateKey raPrivKey = cmc.getRAPrivKey();
                if(raPrivKey == null) {
                    raPrivKey = cmc.getOldSignPrivKey();
                }
                m.sign(raPrivKey, cmc.getProtectionAlgID());

            }
        }
        catch (Exception e)
        {
            // Every failure, including a null algorithm ID or key, is printed and rethrown as a
            // CMPException with code 1.
            e.printStackTrace();
            throw new CMPException(1,
                    "fail to generate PKIProtection["
                            + e.toString() + "]");
        }
            }

    /**
     * Builds an initialization request, body tag 0. It holds a signing CertReqMsg with ID 0 and,
     * when two certificates are requested, an encryption CertReqMsg with ID 1. It is always
     * MAC-protected, whatever the auth code.
     */
    public static PKIMessage buildInitRequestMessage(CMPContext cmc)
            throws CMPException
    {
        // step 1. PKIMessage 만들기
        PKIMessage m = new PKIMessage();

        // step 2. PKIHeader 만들기
        PKIHeader header = m.getHeader();

        header.setVersion(cmc.getVersion());
        header.setRecipient(cmc.getRecipient());
        header.setMessageTime(); //use system's current time
        header.setSenderKID(cmc.getSenderKID());
        header.setRecipKID(cmc.getRecipientKID());

        header.setSenderNonce(cmc.genSenderNonce());

        // step 3.
        int keysize = cmc.getKeysize();
        // Key size comes from the context unless it is -1, in which case the free-text "key_size"
        // string is used. For example, getKeysize() 2048 gives "2048", and -1 with free text
        // "3072" gives "3072". A null or non-numeric value makes parseInt throw below, reported as
        // a generator failure.
        String key_size;
        if (keysize != -1)
            key_size = keysize + "";
        else
            key_size = (String)cmc.getFreeText().get("key_size");

        // step 4. CertReqMessages를 구성함
        CertReqMessages certReqMessages = new CertReqMessages();

        // One generator, initialized once, produces both the signing and the encryption pair, so
        // both share the same modulus size.
        KeyPairGenerator keyPairGen;

        try
        {
            keyPairGen = KeyPairGenerator.getInstance("RSA");
            keyPairGen.initialize(Integer.parseInt(key_size));
        }
        catch (Exception e)
        {
            throw new CMPException(1,
                    "fail to initialize keypair generator["
                            + e.toString() + "]");
        }

        // signature
        CertReqMsg certReqMsg = new CertReqMsg();

        // The signing request always takes ID 0 and records it with setSignCertReqID; the
        // encryption request below takes ID 1.
        certReqMsg.setCertReqId(0);
        cmc.setSignCertReqID(0);

        CertTemplate certTemplate = new CertTemplate();
        try
        {
            // A signing public key already in the context is reused and no pair is generated. Only
            // when it is null is a new pair made and both halves stored back in the context.
            PublicKey pubKey = cmc.getSignPubKey();
            if (pubKey == null)
            {
                KeyPair keyPair = keyPairGen.generateKeyPair();

                RSAPrivateKey privKey = (RSAPrivateKey)keyPair.getPrivate();
                pubKey = (RSAPublicKey)keyPair.getPublic();

                cmc.setSignPubKey(pubKey);
                cmc.setSignPrivKey(privKey);
            }
            certTemplate.setPublicKey(pubKey);
        }
        catch (Exception e)
        {
            throw new CMPException(1,
                    "keypair generate failed["
                            + e.toString() + "]");
        }

        certReqMsg.setCertTemplate(certTemplate);

        // build reg info of message regarding EVID
        try {
            // hashContent stays null when the context already holds an EVID, and that null later
            // skips putting a random value into the key attribute.
            HashContent hashContent = null;
            EVID evid = cmc.getEVID();
            if (evid == null) {
                // The new EVID uses version 0, SHA-256, rsaEncryption, the issuer and serial
                // number of the issuer encryption certificate, a HashContent built from getIdn,
                // and that certificate's public key.
                hashContent= new HashContent(cmc.getIdn());
                X509CertImpl  issuercert 
                = (X509CertImpl) cmc.getIssuerEncCert();
                IssuerAndSerialNumber issuerSrl = new IssuerAndSerialNumber();
                issuerSrl.set(issuercert);

                evid = new EVID();
                evid.set(0, AlgorithmID.SHA256, AlgorithmID.rsaEncryption,
                        issuerSrl, hashContent,
                        issuercert.getPublicKey());

            }

            // add reg info for CRMF 
            certReqMsg.addRegInfo(EVID.OID, evid.getEncoded());

            // When a signing private key exists, its encoding is wrapped as PrivateKeyInfo and
            // given an attribute with OID 1.2.410.200004.10.1.1.3. Here the attribute is added
            // even when it stays empty because the EVID was reused.
            PrivateKey key = cmc.getSignPrivKey();
            if (key != null) {
                byte [] keyb = key.getEncoded();

                PrivateKeyInfo pki = new PrivateKeyInfo(keyb);

                Attribute attr= new Attribute("1.2.410.200004.10.1.1.3");

                // Only a freshly built HashContent contributes a value: its random bytes
                // DER-encoded as a bit string with 0 unused bits.
                if (hashContent != null){
                    DEREncoder enc = new DEREncoder();
                    enc.encodeBitString(new ASN1BitString(
                            0, hashContent.getRandom()));

                    attr.add(enc.toByteArray());
                }

                pki.addAttribute(attr);

                // For RSA keys the context's signing private key is replaced by one rebuilt from
                // the attribute-bearing encoding, so the signature POP below signs with this
                // rebuilt key.
                if (key instanceof RSAPrivateKey)
                {
                    cmc.setSignPrivKey(new RSAPrivateCrtKeyImpl(pki.getEncoded()));
                }
                else if(key instanceof ECDSAPrivateKey)
                {
                    new ECDSA_Fp_PublicKeyImpl(pki.getEncoded()); 
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw new CMPException(1,
                    "fail to generate EVID["
                            + e.toString() + "]");
        }

        try
        {
            ProofOfPossession pop = certReqMsg.getProofOfPossession();

            // POP mode 0 marks the request as RA-verified with no signature. Any other mode builds
            // a signature POP over the recipient name and signing public key, signed with
            // SHA256withRSA.
            if (cmc.getSignPopMode() == 0)
            {
                pop.setRAVerified();
            }
            else
            {
                pop.setSignature(cmc.getRecipient(), cmc.getSignPubKey());
                pop.signSignature(cmc.getSignPrivKey(),
                        AlgorithmID.SHA256WithRSA, "Lordara");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new CMPException(1,
                    "fail to generate POP["
                            + e.toString() + "]");
        }

        certReqMessages.add(certReqMsg);

        // encrypt
        if (cmc.getRequestCertNum() == 2)
        {
            CertReqMsg certReqMsg2 = new CertReqMsg();

            certReqMsg2.setCertReqId(1);
            cmc.setEncCertReqID(1);

            CertTemplate certTemplate2 = new CertTemplate();
            try
            {
                // The encryption pair is always newly generated, unlike the signing pair, and
                // overwrites any encryption keys already in the context.
                KeyPair keyPair = keyPairGen.generateKeyPair();

                RSAPrivateKey privKey = (RSAPrivateKey)keyPair.getPrivate();
                RSAPublicKey pubKey = (RSAPublicKey)keyPair.getPublic();

                cmc.setEncPubKey(pubKey);
                cmc.setEncPrivKey(privKey);

                certTemplate2.setPublicKey(pubKey);
            }
            catch (Exception e)
            {
                throw new CMPException(1,
                        "keypair generate failed["
                                + e.toString() + "]");
            }

            certReqMsg2.setCertTemplate(certTemplate2);

            try
            {
                ProofOfPossession pop = certReqMsg2.getProofOfPossession();

                // The encryption request sets the subsequent-message POP values and then also a
                // signature POP signed with the new encryption private key.
                pop.setPOPSubSeqMsg(2, 0);

                pop.setSignature(cmc.getRecipient(), cmc.getEncPubKey());
                pop.signSignature(cmc.getEncPrivKey(),
                        AlgorithmID.SHA256WithRSA, "Lordara");
            }
            catch (Exception e)
            {
                e.printStackTrace();
                throw new CMPException(1,
                        "fail to generate POP["
                                + e.toString() + "]");
            }

            certReqMessages.add(certReqMsg2);
        }

        // set pkibody
        try
        {
            // Tag 0 is the body type format maps to this builder.
            m.setContent(0, certReqMessages);
        }
        catch (Exception e)
        {
            throw new CMPException(1,
                    "fail to generate PKIMessage[" + e.toString() + "]");
        }

        // MAC protection is chosen here without checking getAuthCode(), unlike buildGenmMessage.
        PBMParameter param = new PBMParameter();
        param.setETRIParam();

        AlgorithmID algID = null;
        try
        {
            algID = new AlgorithmID(
                    "1.2.840.113533.7.66.13", param.getEncoded());
        }
        catch (Exception e)
        {
            //　This case can be occured.
        }

        cmc.setProtectionAlgID(algID);

        protectMessage(cmc, m);

        return m;
    }

    /**
     * Builds a key recovery request, body tag 9. Unlike the initialization request, it sets a
     * transaction ID, always generates a new signing pair, always builds a new EVID and always
     * uses a signature POP. Protection is again MAC.
     */
    public static PKIMessage buildKeyRecoveryRequestMessage(CMPContext cmc)
            throws CMPException
    {
        // step 1. PKIMessage 만들기
        PKIMessage m = new PKIMessage();

        // step 2. PKIHeader 만들기
        PKIHeader header = m.getHeader();

        header.setVersion(cmc.getVersion());
        header.setRecipient(cmc.getRecipient());
        header.setMessageTime(); //use system's current time
        header.setSenderKID(cmc.getSenderKID());
        header.setRecipKID(cmc.getRecipientKID());

        header.setTransacID(cmc.genTransactionID());
        header.setSenderNonce(cmc.genSenderNonce());

        // step 3.
        int keysize = cmc.getKeysize();
        // Same key-size rule as buildInitRequestMessage: the context value unless it is -1, then
        // the free-text "key_size" string.
        String key_size;
        if (keysize != -1)
            key_size = keysize + "";
        else
            key_size = (String)cmc.getFreeText().get("key_size");

        // step 4. CertReqMessages를 구성함
        CertReqMessages certReqMessages = new CertReqMessages();

        KeyPairGenerator keyPairGen;

        try
        {
            keyPairGen = KeyPairGenerator.getInstance("RSA");
            keyPairGen.initialize(Integer.parseInt(key_size));
        }
        catch (Exception e)
        {
            throw new CMPException(1,
                    "fail to initialize keypair generator["
                            + e.toString() + "]");
        }

        // new signature
        CertReqMsg certReqMsg = new CertReqMsg();

        certReqMsg.setCertReqId(0);
        cmc.setSignCertReqID(0);

        CertTemplate certTemplate = new CertTemplate();
        try
        {
            // A signing key already in the context is never reused here; the new pair replaces
            // both signing keys in the context.
            KeyPair keyPair = keyPairGen.generateKeyPair();

            RSAPrivateKey privKey = (RSAPrivateKey)keyPair.getPrivate();
            RSAPublicKey pubKey = (RSAPublicKey)keyPair.getPublic();

            cmc.setSignPubKey(pubKey);
            cmc.setSignPrivKey(privKey);

            certTemplate.setPublicKey(pubKey);
        }
        catch (Exception e)
        {
            throw new CMPException(1,
                    "keypair generate failed["
                            + e.toString() + "]");
        }

        certReqMsg.setCertTemplate(certTemplate);

        // build EVID
        try {
            // The EVID is always built fresh and any EVID in the context is ignored, so the key
            // attribute always carries the random value.
            HashContent hashContent= new HashContent(cmc.getIdn());

            X509CertImpl  issuercert 
            = (X509CertImpl) cmc.getIssuerEncCert();
            IssuerAndSerialNumber issuerSrl = new IssuerAndSerialNumber();
            issuerSrl.set(issuercert);

            EVID evid = new EVID();
            evid.set(0, AlgorithmID.SHA256, AlgorithmID.rsaEncryption,
                    issuerSrl, hashContent,
                    issuercert.getPublicKey());

            // add reg info for CRMF 
            certReqMsg.addRegInfo(EVID.OID, evid.getEncoded());

            PrivateKey key = cmc.getSignPrivKey();
            // The key is the RSA key just generated, so it is non-null, and the rebuilt key is
            // always an RSAPrivateCrtKeyImpl.
            byte [] keyb = key.getEncoded();

            PrivateKeyInfo pki = new PrivateKeyInfo(keyb);

            Attribute attr= new Attribute("1.2.410.200004.10.1.1.3");

            DEREncoder enc = new DEREncoder();
            enc.encodeBitString(new ASN1BitString(0, hashContent.getRandom()));

            attr.add(enc.toByteArray());

            pki.addAttribute(attr);

            cmc.setSignPrivKey(new RSAPrivateCrtKeyImpl(pki.getEncoded()));

        } catch (Exception e) {
            e.printStackTrace();
            throw new CMPException(1,
                    "fail to generate EVID["
                            + e.toString() + "]");
        }

        try
        {
            ProofOfPossession pop = certReqMsg.getProofOfPossession();

            // There is no POP-mode check: the signing request always carries a signature POP over
            // the recipient and the new public key.
            pop.setSignature(cmc.getRecipient(), cmc.getSignPubKey());
            pop.signSignature(cmc.getSignPrivKey(),
                    AlgorithmID.SHA256WithRSA, "Lordara");

        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new CMPException(1,
                    "fail to generate POP["
                            + e.toString() + "]");
        }

        certReqMessages.add(certReqMsg);

        // encrypt
        if (cmc.getRequestCertNum() == 2)
        {
            // Same optional encryption request as in buildInitRequestMessage, with ID 1 and a
            // freshly generated pair.
            CertReqMsg certReqMsg2 = new CertReqMsg();

            certReqMsg2.setCertReqId(1);
            cmc.setEncCertReqID(1);

            CertTemplate certTemplate2 = new CertTemplate();
            try
            {
                KeyPair keyPair = keyPairGen.generateKeyPair();

                RSAPrivateKey privKey = (RSAPrivateKey)keyPair.getPrivate();
                RSAPublicKey pubKey = (RSAPublicKey)keyPair.getPublic();

                cmc.setEncPubKey(pubKey);
                cmc.setEncPrivKey(privKey);

                certTemplate2.setPublicKey(pubKey);
            }
            catch (Exception e)
            {
                throw new CMPException(1,
                        "keypair generate failed["
                                + e.toString() + "]");
            }

            certReqMsg2.setCertTemplate(certTemplate2);

            try
            {
                ProofOfPossession pop = certReqMsg2.getProofOfPossession();

                pop.setPOPSubSeqMsg(2, 0);

                pop.setSignature(cmc.getRecipient(), cmc.getEncPubKey());
                pop.signSignature(cmc.getEncPrivKey(),
                        AlgorithmID.SHA256WithRSA, "Lordara");

            }
            catch (Exception e)
            {
                e.printStackTrace();
                throw new CMPException(1,
                        "fail to generate POP["
                                + e.toString() + "]");
            }

            certReqMessages.add(certReqMsg2);
        }

        // set pkibody
        try
        {
            // Tag 9 is the body type format maps to this builder.
            m.setContent(9, certReqMessages);
        }
        catch (Exception e)
        {
            throw new CMPException(1,
                    "fail to generate PKIMessage[" + e.toString() + "]");
        }

        PBMParameter param = new PBMParameter();
        param.setETRIParam();

        AlgorithmID algID = null;
        try
        {
            algID = new AlgorithmID(
                    "1.2.840.113533.7.66.13", param.getEncoded());
        }
        catch (Exception e)
        {
            //　This case can be occured.
        }

        // As in the initialization request, MAC protection is set unconditionally before
        // protectMessage runs.
        cmc.setProtectionAlgID(algID);

        protectMessage(cmc, m);

        return m;
    }

    /**
     * Builds a key update request, body tag 7, with oldCertID controls pointing at the
     * certificates being replaced. It is signed with SHA256withRSA rather than MAC-protected and
     * may carry the RA certificate.
     */
    public static PKIMessage buildKeyUpdateRequestMessage(CMPContext cmc)
            throws CMPException
    {
        // step 1. PKIMessage 만들기
        PKIMessage m = new PKIMessage();

        // Sender and recipient are written into the context itself, so later users of the same
        // context see them. The POPs below sign over getSender(), which is this single-space name.
        GeneralName i = new GeneralName();
        i.set(1, " ");
        cmc.setSender(i);

        GeneralName r = new GeneralName();
        r.set(1, "INI_RENEW");
        cmc.setRecipient(r);

        // step 2. PKIHeader 만들기
        PKIHeader header = m.getHeader();

        header.setVersion(cmc.getVersion());
        header.setRecipient(r);
        header.setMessageTime(new Date()); //use system's current time
        header.setSenderKID(cmc.getSenderKID());
        header.setRecipKID(cmc.getRecipientKID());

        header.setSenderNonce(cmc.genSenderNonce());

        // step 3.
        int keysize = cmc.getKeysize();
        String key_size;
        if (keysize != -1)
            key_size = keysize + "";
        else
        {
            // With key size -1, the size is the bit length of the old signing certificate's RSA
            // modulus, e.g. a 2048-bit modulus gives "2048". The old certificate must hold an RSA
            // public key for the cast to succeed.
            X509CertImpl oldCert = 
                (X509CertImpl) cmc.getOldSignCertificate();

            RSAPublicKey oldPubKey = (RSAPublicKey) oldCert.getPublicKey();
            key_size = oldPubKey.getModulus().bitLength() + "";
        }

        // step 4. CertReqMessages를 구성함
        CertReqMessages certReqMessages = new CertReqMessages();

        KeyPairGenerator keyPairGen;

        try
        {
            keyPairGen = KeyPairGenerator.getInstance("RSA");
            keyPairGen.initialize(Integer.parseInt(key_size));
        }
        catch (Exception e)
        {
            throw new CMPException(1,
                    "fail to initialize keypair generator["
                            + e.toString() + "]");
        }

        // signature
        CertReqMsg certReqMsg = new CertReqMsg();

        certReqMsg.setCertReqId(0);
        cmc.setSignCertReqID(0);

        CertTemplate certTemplate = new CertTemplate();
        try
        {
            // Reuses or generates the signing pair as in the initialization request. Here the keys
            // are kept as generic PrivateKey and PublicKey, not cast to RSA types.
            PublicKey pubKey = cmc.getSignPubKey();
            if (pubKey == null)
            {
                KeyPair keyPair = keyPairGen.generateKeyPair();

                PrivateKey privKey = keyPair.getPrivate();
                pubKey = keyPair.getPublic();

                cmc.setSignPubKey(pubKey);
                cmc.setSignPrivKey(privKey);

            }
            certTemplate.setPublicKey(pubKey);
        }
        catch (Exception e)
        {
            throw new CMPException(1,
                    "keypair generate failed["
                            + e.toString() + "]");
        }

        certReqMsg.setCertTemplate(certTemplate);

        // build EVID
        try {
            HashContent hashContent = null;
            EVID evid = cmc.getEVID();

            if (evid == null) {
                hashContent= new HashContent(cmc.getIdn());

                X509CertImpl  issuercert 
                = (X509CertImpl) cmc.getIssuerEncCert();
                IssuerAndSerialNumber issuerSrl = new IssuerAndSerialNumber();
                issuerSrl.set(issuercert);

                evid = new EVID();
                evid.set(0, AlgorithmID.SHA256, AlgorithmID.rsaEncryption,
                        issuerSrl, hashContent,
                        issuercert.getPublicKey());
            }
            // add reg info for CRMF 
            certReqMsg.addRegInfo(EVID.OID, evid.getEncoded());

            PrivateKey key = cmc.getSignPrivKey();
            if (key != null) {
                byte [] keyb = key.getEncoded();

                PrivateKeyInfo pki = new PrivateKeyInfo(keyb);

                // Unlike the initialization request, the attribute is created and added only when
                // a new HashContent was made. With a reused EVID the key is re-encoded without it.
                if (hashContent != null){
                    Attribute attr= new Attribute("1.2.410.200004.10.1.1.3");

                    DEREncoder enc = new DEREncoder();
                    enc.encodeBitString(new ASN1BitString(
                            0, hashContent.getRandom()));

                    attr.add(enc.toByteArray());

                    pki.addAttribute(attr);

                }
                if (key instanceof RSAPrivateKey)
                {
                    cmc.setSignPrivKey(new RSAPrivateCrtKeyImpl(pki.getEncoded()));
                }
                else if(key instanceof ECDSAPrivateKey)
                {
                    new ECDSA_Fp_PublicKeyImpl(pki.getEncoded()); 
                }    
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new CMPException(1,
                    "fail to generate EVID["
                            + e.toString() + "]");
        }

        //set oldCertID control
        try
        {
            // The oldCertID control for the signing request uses the old signing certificate's
            // serial number and an issuer Name parsed from its DN string.
            X509Certificate oldCert = (X509Certificate) cmc.getOldSignCertificate();
            Name issuer = new Name(oldCert.getIssuerDN().getName());

            CertId certID = new CertId();
            certID.setSerialNumber(oldCert.getSerialNumber());
            certID.setIssuer(issuer);
            certReqMsg.addControl(new ASN1OID("1.3.6.1.5.5.7.5.1.5"), certID);    
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new CMPException(1,
                    "fail to add oldCertID control["
                            + e.toString() + "]");
        }

        try
        {
            ProofOfPossession pop = certReqMsg.getProofOfPossession();

            if (cmc.getSignPopMode() == 0)
            {
                pop.setRAVerified();
            }
            else
            {
                // The POP is signed over the sender name, whereas the initialization request signs
                // over the recipient.
                pop.setSignature(cmc.getSender(), cmc.getSignPubKey());
                pop.signSignature(cmc.getSignPrivKey(),
                        AlgorithmID.SHA256WithRSA, "Lordara");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new CMPException(1,
                    "fail to generate POP["
                            + e.toString() + "]");
        }

        certReqMessages.add(certReqMsg);

        // encrypt
        if (cmc.getRequestCertNum() == 2)
        {
            CertReqMsg certReqMsg2 = new CertReqMsg();

            certReqMsg2.setCertReqId(1);
            cmc.setEncCertReqID(1);

            CertTemplate certTemplate2 = new CertTemplate();
            try
            {
                KeyPair keyPair = keyPairGen.generateKeyPair();

                RSAPrivateKey privKey = (RSAPrivateKey)keyPair.getPrivate();
                RSAPublicKey pubKey = (RSAPublicKey)keyPair.getPublic();

                cmc.setEncPubKey(pubKey);
                cmc.setEncPrivKey(privKey);

                certTemplate2.setPublicKey(pubKey);
            }
            catch (Exception e)
            {
                throw new CMPException(1,
                        "keypair generate failed["
                                + e.toString() + "]");
            }

            certReqMsg2.setCertTemplate(certTemplate2);

            //set old cert id
            try
            {
                // The encryption request's control takes serial and issuer from the old encryption
                // certificate, so requesting two certificates needs that certificate in the
                // context.
                CertId certID =
                        new CertId(((X509Certificate)cmc.getOldEncCertificate()).getSerialNumber(),
                                (Name) ((X509Certificate)cmc.getOldEncCertificate()).getIssuerDN());

                certReqMsg2.addControl(new ASN1OID("1.3.6.1.5.5.7.5.1.5"), certID);    
            }
            catch (Exception e)
            {
                e.printStackTrace();
                throw new CMPException(1,
                        "failt to add old certid["
                                + e.toString() + "]");
            }

            try
            {
                ProofOfPossession pop = certReqMsg2.getProofOfPossession();

                pop.setPOPSubSeqMsg(2, 0);

                pop.setSignature(cmc.getSender(), cmc.getEncPubKey());
                pop.signSignature(cmc.getEncPrivKey(),
                        AlgorithmID.SHA256WithRSA, "Lordara");
            }
            catch (Exception e)
            {
                e.printStackTrace();
                throw new CMPException(1,
                        "fail to generate POP["
                                + e.toString() + "]");
            }

            certReqMessages.add(certReqMsg2);
        }

        // set pkibody
        try
        {
            // Tag 7 is the body type format maps to this builder.
            m.setContent(7, certReqMessages);
        }
        catch (Exception e)
        {
            throw new CMPException(1,
                    "fail to generate PKIMessage[" + e.toString() + "]");
        }

        X509Certificate cert =
                (X509Certificate) cmc.getRACertificate();

        // The RA certificate is attached only when the context provides one.
        if (cert != null)
        {   
            m.addExtraCertificate(cert);
        }

        // Always signature protection. protectMessage signs with the RA private key, or failing
        // that the old signing private key, never with the newly generated key.
        cmc.setProtectionAlgID(AlgorithmID.SHA256WithRSA);

        protectMessage(cmc, m);

        return m;
    }

    /**
     * Builds a confirmation message. It copies the stored sender and recipient nonces instead of
     * generating them, uses body tag 19 with null content, and is returned without protectMessage.
     */
    public static PKIMessage buildConfirmMessage(CMPContext cmc)
            throws CMPException
    {
        // step 1. PKIMessage 만들기
        PKIMessage m = new PKIMessage();

        // step 2. PKIHeader 만들기
        PKIHeader header = m.getHeader();

        header.setVersion(cmc.getVersion());
        header.setRecipient(cmc.getRecipient());
        header.setSenderNonce(cmc.getSenderNonce());
        header.setRecipNonce(cmc.getRecipientNonce());
        header.setSenderKID(cmc.getSenderKID());
        header.setRecipKID(cmc.getRecipientKID());

        header.setMessageTime(new Date()); //use system's current time

        // confirmation body carries no content
        try
        {
            // Null content is passed deliberately; any exception from it is still wrapped as a
            // CMPException.
            m.setContent(19, null);
        }
        catch (Exception e)
        {
            System.err.println("this can't emerge!");
            throw new CMPException(1,
                    "fail to generate PKIMessage[" + e.toString() + "]");
        }

        return m;
    }

    /**
     * Maps infoType to a builder: 0 initialization, 7 key update, 9 key recovery, 21 general, 19
     * confirmation. Any other value throws a plain Exception before anything is built.
     */
    public static PKIMessage format(CMPContext context, int infoType)
            throws Exception
    {
        PKIMessage m = null;
        String dumpFileName = null;

        //SignKorea Generation
        switch (infoType)
        {
        case 0:
            m = buildInitRequestMessage(context);

            dumpFileName = "ir_signkorea.dump";
            break;

        case 7:
            m = buildKeyUpdateRequestMessage(context);
            dumpFileName = "kur_signkorea.dump";
            break;

        case 9:
            m = buildKeyRecoveryRequestMessage(context);
            dumpFileName = "krr_signkorea.dump";
            break;

        case 21:
            m = buildGenmMessage(context);
            dumpFileName = "genm_signkorea.dump";
            break;

        case 19:
            m = buildConfirmMessage(context);
            dumpFileName = "conf_signkorea.dump";
            break;

        default:
            throw new Exception("Not Yet Implemented");
        }

        //Utility for debugging
        try
        {
            // The dump runs after the builder returns, so it captures the message with protection
            // applied. Dump failures are printed and ignored, so the returned message does not
            // depend on them.
            PKIMessageDump.dumpFile(m, dumpFileName);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return m;
    }
}
