/*
 * Builds the client's CMP request messages: the initialization request, key update request,
 * general message and certificate confirmation, chosen in format by body tag. Each builder fills a
 * PKIHeader from CMPContext, generates RSA key pairs and writes them back into the context, adds
 * EVID registration info, controls and proof of possession, then sets the body. It records a
 * protection algorithm in the context before calling protectMessage, which either MACs the message
 * with the auth code or signs it with the old signing key. CMPContext is the shared state:
 * builders read settings from it and store keys, request ids and the protection algorithm in it.
 * createCertConfirmMessage reuses the transaction ID, nonces and protection algorithm already held
 * there, so these must be set before it runs.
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
import com.lordara.pkix.cmp.crmf.PKMACValue;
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

/**
 * Holds only static builders and keeps no fields; all state passes through the CMPContext
 * argument.
 */
public class PKIMessageFormatter_YesSign
{
        /**
         * Builds a key update request with body tag 7, which format pairs with the kur dump file.
         * A new RSA signing pair replaces the context's signing keys, and the request keeps the
         * old certificate's subject and refers to it through an oldCertID control. The message is
         * protected with the old signing private key, using the old certificate's signature
         * algorithm.
         */
        public static PKIMessage
                createKeyUpdateMessage(CMPContext cmpContext)
                throws CMPException
        {
                PKIMessage request = new PKIMessage();

                // A key size of -1 means none was configured, so the old signing certificate's
                // modulus length is used instead; a 2048-bit modulus gives a 2048-bit key. This
                // step is outside any try block, so an old certificate without an RSA key fails
                // with ClassCastException rather than CMPException.
                int keySize = cmpContext.getKeysize();
                if(keySize == -1) {
                    RSAPublicKey oldkey = (RSAPublicKey) ((X509CertImpl) cmpContext.getOldSignCertificate()).getPublicKey();
                    keySize = oldkey.getModulus().bitLength();
                }

                PKIHeader header = request.getHeader();

                // Keeps the protection algorithm field in the header, matching the protection that
                // protectMessage applies at the end.
                header.setProtectionAlgOmit(false);
                header.setVersion(cmpContext.getVersion());
                header.setSender(cmpContext.getSender());

                GeneralName recipient = new GeneralName();
                recipient.set(1, " ");
                header.setSenderKID(cmpContext.getSenderKID());
                header.setRecipKID(cmpContext.getRecipientKID());

                // Each call asks the context for a new transaction ID and sender nonce.
                header.setTransacID(cmpContext.genTransactionID());
                header.setSenderNonce(cmpContext.genSenderNonce());

                CertReqMessages certReqMessages = new CertReqMessages();
                KeyPairGenerator keyGen;

                try {
                        // One generator serves both the signing pair and, when two certificates
                        // are requested, the encryption pair, so both keys have the same size.
                        keyGen = KeyPairGenerator.getInstance("RSA");
                        keyGen.initialize(keySize);
                }
                catch(Exception e) {
                        throw new CMPException(1, 
                                "fail to initialize keypair generator[" + e.toString() + "]");
                }
               
                CertReqMsg certreqmsg = new CertReqMsg();
                // Id 0 marks the signing request and is also stored in the context as the signing
                // request id; the encryption request below uses 1.
                certreqmsg.setCertReqId(0);
                cmpContext.setSignCertReqID(0);

                CertTemplate certtemplate = new CertTemplate();
                try {
                        KeyPair keyPair = keyGen.generateKeyPair();
                        PrivateKey genSignPrivKey = keyPair.getPrivate();
                        PublicKey genSignPubKey = keyPair.getPublic();

                        // The new pair replaces any signing keys in the context, and later steps
                        // read the private key back from there.
                        cmpContext.setSignPubKey(genSignPubKey);
                        cmpContext.setSignPrivKey(genSignPrivKey);

                        certtemplate.setPublicKey(genSignPubKey);
                } catch(Exception e) {
                        throw new CMPException(1,
                                 "keypair generate failed[" + e.toString() + "]");
                }


                // The subject DN is copied from the old signing certificate, so the request asks
                // for the same subject.
                certtemplate.setSubjectDN(((X509Certificate) cmpContext.getOldSignCertificate()).getSubjectDN().toString());
                certreqmsg.setCertTemplate(certtemplate);


                // EVID.
                try {
                        // The random held by this HashContent is used twice: inside the EVID and
                        // as an attribute on the new private key.
                        HashContent hashContent = new HashContent(cmpContext.getIdn());
                        X509CertImpl usimCert = (X509CertImpl) cmpContext.getIssuerEncCert();
                        IssuerAndSerialNumber isssn = new IssuerAndSerialNumber();
                        isssn.set(usimCert);

                        EVID evid = new EVID();
                        // The EVID combines SHA256 and rsaEncryption identifiers, the issuer and
                        // serial of the issuer encryption certificate, the hash content and that
                        // certificate's public key. Its encoding is added as registration info
                        // under EVID.OID.
                        evid.set(0, AlgorithmID.SHA256, AlgorithmID.rsaEncryption, isssn, hashContent, usimCert.getPublicKey());
                        certreqmsg.addRegInfo(EVID.OID, evid.getEncoded());
 
                        // The private key is reparsed as a PKCS#8 PrivateKeyInfo so that an
                        // attribute can be attached to it.
                        byte[] bPrivateKeyInfo   = cmpContext.getSignPrivKey().getEncoded();
                        PrivateKeyInfo pkeyInfo  = new PrivateKeyInfo(bPrivateKeyInfo);

                        Attribute attr = new Attribute("1.2.410.200004.10.1.1.3");
                        DEREncoder encSN = new DEREncoder();
                        // The HashContent random is DER-encoded as a BIT STRING and becomes the
                        // attribute's single value.
                        encSN.encodeBitString(new ASN1BitString(0, hashContent.getRandom()));
                        attr.add(encSN.toByteArray());
                        pkeyInfo.addAttribute(attr);
                        // The context's signing private key is replaced by one rebuilt from the
                        // extended encoding, so the POP below signs with the key that carries the
                        // attribute. The original key encoding must therefore be an RSA CRT key.
                        cmpContext.setSignPrivKey(new RSAPrivateCrtKeyImpl(pkeyInfo.getEncoded()));
                } catch(Exception e) {
                        e.printStackTrace();
                        throw new CMPException(1, 
                                "fail to generate EVID[" + e.toString() + "]");
                }


                try {
                        // The oldCertID control carries the serial number and issuer of the old
                        // signing certificate, which tells the CA which certificate is being
                        // updated.
                        X509Certificate oldCert = (X509Certificate) cmpContext.getOldSignCertificate();
                        Name name = new Name(oldCert.getIssuerDN().getName());
                        CertId certId = new CertId();

                        certId.setSerialNumber(oldCert.getSerialNumber());
                        certId.setIssuer(name);
                        certreqmsg.addControl(new ASN1OID("1.3.6.1.5.5.7.5.1.5"), certId);
                } catch(Exception e) {
                        e.printStackTrace();
                        throw new CMPException(1, 
                                "fail to add oldCertID control[" + e.toString() +"]");
                }
                

                try {
                        ProofOfPossession pop = certreqmsg.getProofOfPossession();
                        // The POP is switched to the signature form for the new signing public key
                        // before it is signed.
                        pop.setSignature(new PKMACValue((new String("dummy")).getBytes(), cmpContext.getSignPubKey()),
                                                                cmpContext.getSignPubKey());
                        AlgorithmID algorithmID;
                        // A configured algorithm must be one of the four SHA-x withRSA names. An
                        // empty value falls back to the old certificate's algorithm, where only
                        // SHA1withRSA and SHA256withRSA are accepted. For example, an empty value
                        // with an old SHA256withRSA certificate gives SHA256WithRSA, while
                        // MD5withRSA ends as a CMPException "fail to generate POP".
                        String algorithm = cmpContext.getSignAlgorithm();
                        if(!algorithm.equals("")) {
                                if(algorithm.equals("SHA1withRSA"))
                                    algorithmID = AlgorithmID.SHA1WithRSA;
                                else if(algorithm.equals("SHA256withRSA"))
                                    algorithmID = AlgorithmID.SHA256WithRSA;
                                else if(algorithm.equals("SHA384withRSA"))
                                    algorithmID = AlgorithmID.SHA384WithRSA;
                                else if(algorithm.equals("SHA512withRSA"))
                                    algorithmID = AlgorithmID.SHA512WithRSA;
                                else
                                    throw new Exception("Invalid algorithm: " + algorithm);
                        } else {
                                String pwrSigAlgName = ((X509CertImpl) cmpContext.getOldSignCertificate()).getSigAlgName();
                                if(pwrSigAlgName.equals("SHA1withRSA"))
                                        algorithmID = AlgorithmID.SHA1WithRSA;
                                else if(pwrSigAlgName.equals("SHA256withRSA"))
                                        algorithmID = AlgorithmID.SHA256WithRSA;
                                else
                                        throw new Exception("Invalid signAlgorithm: " + pwrSigAlgName);
                        }

                        // Signs the POP with the attribute-carrying private key from the context;
                        // the third argument is a fixed string.
                        pop.signSignature(cmpContext.getSignPrivKey(), algorithmID, "Lordara");
                } catch(Exception e) {
                        e.printStackTrace();
                        throw new CMPException(1, 
                                "fail to generate POP[" + e.toString() + "]");
                }
                certReqMessages.add(certreqmsg);

                // Only a count of exactly 2 adds the encryption request; any other value sends
                // just the signing request.
                if(cmpContext.getRequestCertNum() == 2) {
                        CertReqMsg certreqmsg1 = new CertReqMsg();
                        certreqmsg1.setCertReqId(1);
                        cmpContext.setEncCertReqID(1);

                        CertTemplate certtemplate1 = new CertTemplate();
                        try {
                                // The second pair comes from the same generator and is stored in
                                // the context as the encryption keys.
                                KeyPair keyPair = keyGen.generateKeyPair();

                                RSAPrivateKey genEncPrivKey = (RSAPrivateKey)keyPair.getPrivate();
                                RSAPublicKey genEncPubKey = (RSAPublicKey)keyPair.getPublic();

                                cmpContext.setEncPubKey(genEncPubKey);
                                cmpContext.setEncPrivKey(genEncPrivKey);

                                certtemplate1.setPublicKey((PublicKey)genEncPubKey);
                        } catch(Exception e) {
                                throw new CMPException(1, 
                                        "keypair generate failed[" + e.toString() +"]");
                        }
                        // The subject comes from the old encryption certificate, and this step
                        // runs outside a try block, so a missing certificate fails before any
                        // CMPException wrapping.
                        certtemplate1.setSubjectDN(((X509Certificate) cmpContext.getOldEncCertificate()).
                                getSubjectDN().toString());
                        certreqmsg1.setCertTemplate(certtemplate1);

                        try {
                                CertId certId = new CertId(((X509Certificate) cmpContext.getOldEncCertificate()).getSerialNumber(),
                                        (Name) ((X509Certificate) cmpContext.getOldEncCertificate()).getIssuerDN());
                                // Adds the same oldCertID control, this time naming the old
                                // encryption certificate.
                                certreqmsg1.addControl(new ASN1OID("1.3.6.1.5.5.7.5.1.5"), certId);
                        } catch(Exception e) {
                                e.printStackTrace();
                                throw new CMPException(1, 
                                        "failt to add old certid[" + e.toString() + "]");
                        }

                        try {
                                ProofOfPossession pop1 = certreqmsg1.getProofOfPossession();

                                // The encryption key gets no signature; its POP is set through
                                // setPOPSubSeqMsg instead.
                                pop1.setPOPSubSeqMsg(2, 0);
                        } catch(Exception e) {
                            e.printStackTrace();
                            throw new CMPException(1, 
                                    "failt to generate POP[" + e.toString() + "]");
                        }
                        certReqMessages.add(certreqmsg1);
                }

                try {
                        // Tag 7 is the body type that format maps to the kur dump.
                        request.setContent(7, certReqMessages);
                } catch(Exception e) {
                        throw new CMPException(1, 
                                        "fail to generate PKIMessage[" +e.toString() +"]");
                }

                // The old signing certificate travels in extraCerts together with the signature
                // that protectMessage makes with the old signing private key.
                request.addExtraCertificate((X509Certificate) cmpContext.getOldSignCertificate());


                // The protection algorithm is built from the old certificate's signature algorithm
                // name, so protectMessage takes its signing branch. The body and extra certificate
                // are set before protectMessage runs, because protection is computed when that
                // call is made.
                String algorithm = ((X509Certificate) cmpContext.getOldSignCertificate()).getSigAlgName();
                cmpContext.setProtectionAlgID(new AlgorithmID(algorithm));

                protectMessage(cmpContext, request);

                return request;
        }

        /**
         * Builds an initialization request with body tag 0. Keys and the EVID already in the
         * context are reused when present. When an adapter is given, it receives the EVID random
         * and produces the POP signature externally; otherwise the POP is RA-verified or signed
         * locally. The message is always given a password-based MAC protection algorithm.
         */
        public static PKIMessage
                createInitRequestMessage(CMPContext cmpContext, PKICMPAdapter adapter)
                throws CMPException
        {
                PKIMessage request = new PKIMessage();

                String keySize;
                // The key size is kept as a string: a configured 2048 becomes "2048", and -1 falls
                // back to the free-text entry "key_size". A missing entry leaves null, which
                // parseInt below rejects, and the error is wrapped as "fail to initialize keypair
                // generator".
                int contextKeySize = cmpContext.getKeysize();
                if(contextKeySize != -1)
                    keySize = contextKeySize + "";
                else
                    keySize = (String) cmpContext.getFreeText().get("key_size");

                PKIHeader header = request.getHeader();

                header.setProtectionAlgOmit(false);
                header.setVersion(cmpContext.getVersion());

                GeneralName recipient = new GeneralName();
                recipient.set(1, " ");
                header.setRecipient(recipient);
                header.setSenderKID(cmpContext.getSenderKID());
                header.setRecipKID(cmpContext.getRecipientKID());

                header.setTransacID(cmpContext.genTransactionID());
                header.setSenderNonce(cmpContext.genSenderNonce());

                CertReqMessages certReqMessages = new CertReqMessages();
                KeyPairGenerator keyGen;

                try {
                        keyGen = KeyPairGenerator.getInstance("RSA");
                        keyGen.initialize(Integer.parseInt(keySize));
                }
                catch(Exception e) {
                        throw new CMPException(1, 
                                "fail to initialize keypair generator[" + e.toString() + "]");
                }
               
                CertReqMsg certreqmsg = new CertReqMsg();
                certreqmsg.setCertReqId(0);
                cmpContext.setSignCertReqID(0);

                PublicKey signPublicKey;
                CertTemplate certtemplate = new CertTemplate();
                try {
                        // A signing public key already in the context is reused and no pair is
                        // generated. The context's private key is then used as it stands, which
                        // may be null.
                        signPublicKey = cmpContext.getSignPubKey();
                        if(signPublicKey == null) {
                                KeyPair keyPair = keyGen.generateKeyPair();
                                RSAPrivateKey genSignPrivKey = (RSAPrivateKey)keyPair.getPrivate();
                                RSAPublicKey genSignPubKey = (RSAPublicKey)keyPair.getPublic();
                                signPublicKey = genSignPubKey;
                                cmpContext.setSignPubKey(genSignPubKey);
                                cmpContext.setSignPrivKey(genSignPrivKey);
                        }

                        certtemplate.setPublicKey(signPublicKey);
                } catch(Exception e) {
                        throw new CMPException(1,
                                 "keypair generate failed[" + e.toString() + "]");
                }

                certreqmsg.setCertTemplate(certtemplate);


                // hashContent stays null when the EVID comes from the context, and that later
                // decides whether the private key attribute gets a value.
                HashContent hashContent = null;
                try {
                        // if external evid and saved privatekey info is exist, should use this.
                        EVID evid = cmpContext.getEVID();
                        // An EVID is built here only when the context holds none, in the same way
                        // as for key update.
                        if(evid == null) {
                                hashContent = new HashContent(cmpContext.getIdn());
                                X509CertImpl encCert = (X509CertImpl) cmpContext.getIssuerEncCert();
                                IssuerAndSerialNumber isssn = new IssuerAndSerialNumber();
                                isssn.set(encCert);
                                evid = new EVID();
                                evid.set(0, AlgorithmID.SHA256, AlgorithmID.rsaEncryption, isssn,
                                                        hashContent, encCert.getPublicKey());
                                if(adapter != null) {
                                        // get random
                                        byte[] rand = hashContent.getRandom();
                                        // A null or empty random stops the request. This
                                        // CMPException is caught by the surrounding catch and
                                        // rethrown wrapped as "fail to generate EVID[...]".
                                        if(rand == null || rand.length <= 0) {
                                                throw new CMPException(1,
                                                        "fail to generate EVID[fail to create Certificate R]");
                                        }
                                        // The adapter receives the random so that it can keep it
                                        // outside this class.
                                        adapter.onCreatedCertificateR(rand);
                                }
                        }
                        certreqmsg.addRegInfo(EVID.OID, evid.getEncoded());
 
                        PrivateKey privkey = cmpContext.getSignPrivKey();
                        // The attribute step runs only when a private key exists. The attribute is
                        // always added, but it holds the random only when the EVID was built in
                        // this call. Only an RSA private key is written back to the context.
                        if(privkey != null) {
                            byte[] bPrivateKeyInfo   = privkey.getEncoded();
                            PrivateKeyInfo pkeyInfo  = new PrivateKeyInfo(bPrivateKeyInfo);

                            Attribute attr = new Attribute("1.2.410.200004.10.1.1.3");
                            if(hashContent != null){
                                    DEREncoder encSN = new DEREncoder();
                                    encSN.encodeBitString(new ASN1BitString(0, hashContent.getRandom()));
                                    attr.add(encSN.toByteArray());
                            }
                            pkeyInfo.addAttribute(attr);
                            if(privkey instanceof RSAPrivateKey)
                                cmpContext.setSignPrivKey(new RSAPrivateCrtKeyImpl(pkeyInfo.getEncoded()));
                            else if(privkey instanceof ECDSAPrivateKey)
                                new ECDSA_Fp_PublicKeyImpl(pkeyInfo.getEncoded());
                        }
                } catch(Exception e) {
                        e.printStackTrace();
                        throw new CMPException(1, 
                                "fail to generate EVID[" +e.toString() +"]");
                }


                try {
                        ProofOfPossession pop = certreqmsg.getProofOfPossession();
 
                        // With an adapter, the POP public key and signature both come from the
                        // adapter, and no local private key is used.
                        if(adapter != null) {
                                PublicKey popPublicKey = adapter.getPublicKey();
                                if(popPublicKey == null)
                                    throw new CMPException(1, 
                                                "fail to generate POP[PublicKey is null.]");

                                // The PKMACValue is built from the auth code and the adapter's
                                // public key.
                                pop.setSignature(new PKMACValue(cmpContext.getAuthCode(), popPublicKey),
                                                                popPublicKey);

                                AlgorithmID algorithmID;
                                // The algorithm follows the key size string: "1024" gives
                                // SHA1WithRSA and "2048" gives SHA256WithRSA. Any other value,
                                // such as "4096", is rejected and wrapped as "fail to generate
                                // POP".
                                if(keySize.equals("1024"))
                                    algorithmID = AlgorithmID.SHA1WithRSA;
                                else if(keySize.equals("2048"))
                                    algorithmID = AlgorithmID.SHA256WithRSA;
                                else
                                    throw new Exception("Invalid key_size: " + keySize);

                                // The signing input is read only after setSignature has filled the
                                // POP, and an empty input stops the request before the adapter is
                                // called.
                                byte[] dataToSign = pop.getSigningKeyInputData();
                                if(dataToSign == null || dataToSign.length == 0)
                                    throw new CMPException(1, 
                                                "fail to generate POP[SigningKeyInput is null.]");

                                // The adapter signs the bytes externally, and the result is
                                // attached together with the algorithm chosen above.
                                byte[] signature = adapter.getProofOfPossessionSignature(dataToSign);
                                if(signature == null || signature.length == 0)
                                    throw new CMPException(1, 
                                                "fail to generate POP[Signature is null.]");

                                // assign the signature
                                pop.signSignature(signature, algorithmID);
                        } else {

                                // A sign POP mode of 0 marks the POP as RA-verified, so no
                                // signature is made. Any other mode signs locally with the
                                // context's private key.
                                if(cmpContext.getSignPopMode() == 0) {
                                        //ra verified
                                        pop.setRAVerified();
                                } else {
                                        pop.setSignature(new PKMACValue(cmpContext.getAuthCode(), cmpContext.getSignPubKey()),
                                                                                        cmpContext.getSignPubKey());
                                        AlgorithmID algorithmID;
                                        String algorithm = cmpContext.getSignAlgorithm();
                                        // Algorithm choice follows the key update rules, except
                                        // that an empty configured algorithm falls back to the key
                                        // size string rather than to a certificate.
                                        if(!algorithm.equals("")) {
                                                if(algorithm.equals("SHA1withRSA"))
                                                    algorithmID = AlgorithmID.SHA1WithRSA;
                                                else if(algorithm.equals("SHA256withRSA"))
                                                    algorithmID = AlgorithmID.SHA256WithRSA;
                                                else if(algorithm.equals("SHA384withRSA"))
                                                    algorithmID = AlgorithmID.SHA384WithRSA;
                                                else if(algorithm.equals("SHA512withRSA"))
                                                    algorithmID = AlgorithmID.SHA512WithRSA;
                                                else
                                                    throw new Exception("Invalid algorithm: " + algorithm);
                                        } else {
                                                if(keySize.equals("1024"))
                                                    algorithmID = AlgorithmID.SHA1WithRSA;
                                                else if(keySize.equals("2048"))
                                                    algorithmID = AlgorithmID.SHA256WithRSA;
                                                else
                                                    throw new Exception("Invalid key_size: " + keySize);
                                        }

                                        pop.signSignature(cmpContext.getSignPrivKey(), algorithmID, "Lordara");
                                }
                        }
                } catch(Exception e) {
                        e.printStackTrace();
                        throw new CMPException(1, 
                                "fail to generate POP[" +e.toString() +"]");
                }
                certReqMessages.add(certreqmsg);

                // The encryption request matches the one built for key update, but it has no
                // subject and no oldCertID control.
                if(cmpContext.getRequestCertNum() == 2) {
                        CertReqMsg certreqmsg1 = new CertReqMsg();
                        certreqmsg1.setCertReqId(1);
                        cmpContext.setEncCertReqID(1);

                        CertTemplate certtemplate1 = new CertTemplate();
                        try {
                                KeyPair keyPair = keyGen.generateKeyPair();

                                RSAPrivateKey genEncPrivKey = (RSAPrivateKey)keyPair.getPrivate();
                                RSAPublicKey genEncPubKey = (RSAPublicKey)keyPair.getPublic();

                                cmpContext.setEncPubKey(genEncPubKey);
                                cmpContext.setEncPrivKey(genEncPrivKey);

                                certtemplate1.setPublicKey((PublicKey)genEncPubKey);
                        } catch(Exception e) {
                                throw new CMPException(1, 
                                        "keypair generate failed[" + e.toString() +"]");
                        }

                        certreqmsg1.setCertTemplate(certtemplate1);

                        try {
                                ProofOfPossession pop1 = certreqmsg1.getProofOfPossession();

                                pop1.setPOPSubSeqMsg(2, 0);
                        } catch(Exception e) {
                            e.printStackTrace();
                            throw new CMPException(1, 
                                        "fail to generate POP[" + e.toString() +"]");
                        }
                        certReqMessages.add(certreqmsg1);
                }

                try {
                        // Tag 0 is the body type that format maps to the ir dump.
                        request.setContent(0, certReqMessages);
                } catch(Exception e) {
                        throw new CMPException(1, 
                                        "fail to generate PKIMessage[" +e.toString() +"]");
                }

                // The protection identifier is fixed to the password-based MAC OID with encoded
                // PBMParameter values. If encoding throws, algid stays null and is stored as null.
                // protectMessage then fails, and that failure is wrapped as "fail to generate
                // PKIProtection".
                PBMParameter param = new PBMParameter();
                param.setETRIParam();
                AlgorithmID algid = null;

                try {
                        algid = new AlgorithmID("1.2.840.113533.7.66.13", param.getEncoded());
                } catch(Exception ig) {
                }

                cmpContext.setProtectionAlgID(algid);
                protectMessage(cmpContext, request);

                return request;
        }


        /**
         * Reads the protection algorithm from the context, so a builder must store one before
         * calling this. The PBM OID gives a MAC keyed by the auth code; any other identifier gives
         * a signature with the old signing private key. Any failure, including a missing
         * algorithm, is wrapped as "fail to generate PKIProtection".
         */
        public static void 
                protectMessage(CMPContext cmpContext, PKIMessage request)
                throws CMPException
        {
                try {
                    // password based MAC protection, otherwise signed with the old signing key
                    if(cmpContext.getProtectionAlgID().getAlg().equals("1.2.840.113533.7.66.13"))
                        request.mac(cmpContext.getAuthCode(), cmpContext.getProtectionAlgID());
                    else
                        request.sign(cmpContext.getOldSignPrivKey(), cmpContext.getProtectionAlgID());
                } catch(Exception e) {
                        e.printStackTrace();
                        throw new CMPException(1,
                                "fail to generate PKIProtection[" + e.toString() + "]");
                }
        }


        /**
         * Builds a general message with body tag 21. The info type controls the extra header
         * fields, and the presence of an auth code decides between MAC protection and signature
         * protection.
         */
        public static PKIMessage
                createGeneralMessage(CMPContext cmpContext)
                throws CMPException
        {
                PKIMessage request = new PKIMessage();

                PKIHeader header = request.getHeader();

                header.setProtectionAlgOmit(false);
                header.setVersion(cmpContext.getVersion());
                header.setSender(cmpContext.getSender());

                GeneralName recipient = new GeneralName();
                recipient.set(1, " ");
                header.setRecipient(recipient);
                header.setSenderKID(cmpContext.getSenderKID());

                header.setTransacID(cmpContext.genTransactionID());
                header.setSenderNonce(cmpContext.genSenderNonce());

                // No info entries are added to the general message here.
                GeneralMessage generalMessage = new GeneralMessage();

                switch(cmpContext.getGENMType())
                {
                        // Type 2 adds the recipient KID, a message time and the old signing
                        // certificate in extraCerts.
                        case 2:
                        {
                                header.setRecipKID(cmpContext.getRecipientKID());
                                header.setMessageTime();

                                request.addExtraCertificate((X509Certificate) cmpContext.getOldSignCertificate());
                        }
                        break;

                        // Type 1 adds nothing beyond the common header.
                        case 1:
                        {
                        }
                        break;

                        default:
                        {
                                // Any other type is rejected before the body is set.
                                throw new  CMPException(1, "not supported info type");
                        }
                }

                try {
                        request.setContent(21, generalMessage);
                } catch(Exception e) {
                        throw new CMPException(1, 
                                        "fail to generate PKIMessage[" +e.toString() +"]");
                }

                AlgorithmID algid;
                // An auth code selects PBM MAC protection. Without one, SHA1WithRSA is stored, so
                // protectMessage signs with the old signing private key.
                if(cmpContext.getAuthCode() != null) {
                    PBMParameter param = new PBMParameter();
                    param.setETRIParam();
                    algid = null;

                    try {
                            algid = new AlgorithmID("1.2.840.113533.7.66.13", param.getEncoded());
                    } catch(Exception ig) {
                    }
                } else {
                    algid = AlgorithmID.SHA1WithRSA;
                }

                cmpContext.setProtectionAlgID(algid);
                protectMessage(cmpContext, request);

                return request;
        }



        /**
         * Builds a certificate confirmation with body tag 19 and no content. The header reuses the
         * recipient, nonces and transaction ID already in the context instead of generating new
         * ones.
         */
        public static PKIMessage
                createCertConfirmMessage(CMPContext cmpContext)
                throws CMPException
        {
                PKIMessage request = new PKIMessage();
                PKIHeader header = request.getHeader();

                header.setProtectionAlgOmit(false);
                header.setVersion(cmpContext.getVersion());
                header.setRecipient(cmpContext.getRecipient());
                header.setSenderNonce(cmpContext.getSenderNonce());
                header.setRecipNonce(cmpContext.getRecipientNonce());
                header.setTransacID(cmpContext.getTransactionID());
                header.setSenderKID(cmpContext.getSenderKID());
                header.setRecipKID(cmpContext.getRecipientKID());

                try {
                        // Passes null as the content for tag 19.
                        request.setContent(19, null);
                } catch(Exception e) { //never happens..
                        System.err.println("this can't emerge!");
                        throw new CMPException(1, 
                                        "fail to generate PKIMessage[" +e.toString() +"]");
                }

                // No protection algorithm is set here, so the one left in the context by an
                // earlier builder applies. That is a MAC after an initialization request and a
                // signature after a key update.
                protectMessage(cmpContext, request);

                return request;
        }

        /**
         * Delegates with a null adapter, so an initialization request takes the local POP path.
         */
        public static PKIMessage
                format(CMPContext cmpContext, int tagNum) throws Exception
        {
            return format(cmpContext, tagNum, null);
        }

        /**
         * Dispatches on the CMP body tag: 0, 19, 21 and 7 each map to their builder and dump file
         * name. Any other tag throws before anything is built or dumped.
         */
        public static PKIMessage
                format(CMPContext cmpContext, int tagNum, PKICMPAdapter adapter) throws Exception
        {
                PKIMessage pkiMsg = null;
                String dumpfile = null;

                switch(tagNum)
                {
                        case 0 :
                                pkiMsg = createInitRequestMessage(cmpContext, adapter);
                                dumpfile = "ir_yessign.dump";
                                break;
                        case 19 :
                                pkiMsg = createCertConfirmMessage(cmpContext);
                                dumpfile = "conf_yessign.dump";
                                break;
                        case 21 :
                                pkiMsg = createGeneralMessage(cmpContext);
                                dumpfile = "genm_yessign.dump";
                                break;
                        case 7 :
                                pkiMsg = createKeyUpdateMessage(cmpContext);
                                dumpfile = "kur_yessign.dump";
                                break;
                        default :
                                throw new Exception("Not Yet Implemented");
                }

                // A failed dump is only printed; the built message is still returned.
                try {
                    PKIMessageDump.dumpFile(pkiMsg, dumpfile);
                } catch(Exception e) {
                    e.printStackTrace();
                }

                return pkiMsg;
        }

}
