/*
 * Builds CMP request messages (initialization, key update, general message and confirmation) whose
 * new RSA key pair and signatures come from a USIM adapter, then protects each message with either
 * a password-based MAC or an adapter signature. format picks a builder by body type; each builder
 * fills the header and body from the CMPContext, stores its chosen protection algorithm back on
 * that context, and only then calls protectMessage, which reads the algorithm from the context.
 * The context is shared, mutable state: builders write the signing public key, request ID, key
 * size and protection algorithm into it. The adapter also keeps state between calls: a key pair
 * must be generated before its public key is read, and it is handed the EVID random that the
 * builder just produced.
 */
package com.lordara.pkix.cmp.client;

import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.EVID;
import com.lordara.asn1.useful.GeneralName;
import com.lordara.asn1.useful.HashContent;
import com.lordara.asn1.useful.IssuerAndSerialNumber;
import com.lordara.asn1.useful.Name;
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
import com.lordara.x509.X509CertImpl;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

public class USIM_PKIMessageFormatter_YesSign {
	
	/**
	 * Adapter that holds the buffered key pair and random; it signs both the proof of possession
	 * and, in the signing branch of protectMessage, the whole message.
	 */
	public USIMAdapter usimAdapter;
	
	public USIM_PKIMessageFormatter_YesSign(USIMAdapter adapter){
		this.usimAdapter = adapter;
	}
	
	/**
	 * The key size comes from context.getKeysize() unless that is -1, in which case the "key_size"
	 * free-text value is used. For example, 2048 becomes "2048". A null or non-numeric value makes
	 * Integer.parseInt fail inside the key-pair block, which turns it into a CMPException with
	 * code 1.
	 */
	public final PKIMessage buildInitRequest(CMPContext context) throws CMPException{
		PKIMessage 		msg 		= new PKIMessage();
		String 			key_size 	= null;
		int 			keysize		= context.getKeysize();
		
		// if keysize is not set, take it from the free text entry "key_size"
		if(keysize != -1){
			key_size = keysize + "";
		}else{		
			key_size = (String)context.getFreeText().get("key_size");
		}
				
		// build PKIHeader
		PKIHeader 		hdr 		= msg.getHeader();
		hdr.setVersion(context.getVersion());

		GeneralName dn_name = new GeneralName();
		// The recipient is a GeneralName of choice 1 holding a single space; buildGeneralMessage
		// sets the same value.
		dn_name.set(1, " ");
		hdr.setRecipient(dn_name);

		hdr.setSenderKID(context.getSenderKID());
		hdr.setRecipKID(context.getRecipientKID());
		// A fresh transaction ID and sender nonce are generated here. buildConfirmMessage later
		// reads the context's stored values instead of generating new ones.
		hdr.setTransacID(context.genTransactionID());
		hdr.setSenderNonce(context.genSenderNonce());
		
		// build PKIBody
		CertReqMessages crms 		= new CertReqMessages();
		CertReqMsg 		crm 		= new CertReqMsg();
		crm.setCertReqId(0);
		// The request ID 0 is written both into the message and onto the context.
		context.setSignCertReqID(0);
		
		// build certTemplate
		CertTemplate 	certTemplate= new CertTemplate();
		
		// generate keypair.
		try{
			// Generation must come before getBufferPublicKey. If the returned key is not an
			// RSAPublicKey, the cast fails and is reported as a key-pair failure.
			usimAdapter.bufferGenerateKeyPair(Integer.parseInt(key_size));
			RSAPublicKey signKey = (RSAPublicKey)usimAdapter.getBufferPublicKey();
			
			// The key is stored on the context because the POP block below reads it back through
			// getSignPubKey.
			context.setSignPubKey(signKey);
			certTemplate.setPublicKey(signKey);
		}catch(Exception e){
			throw new CMPException(1, "keypair generate failed[" + e.toString() + "]");
		}
	
		crm.setCertTemplate(certTemplate);

		// generate REGINFO EVID
		try{
			// The hash content is built from the context's getIdn value. The EVID is made with
			// SHA-256 and RSA against the issuer encryption certificate's public key and goes in
			// as regInfo.
			HashContent 	hc 				= new HashContent(context.getIdn());
			X509CertImpl	verifyCert		= (X509CertImpl)context.getIssuerEncCert();
			IssuerAndSerialNumber ias   = new IssuerAndSerialNumber();
			ias.set(verifyCert);
			EVID evid = new EVID();
			evid.set(0, AlgorithmID.SHA256, AlgorithmID.rsaEncryption, ias, hc, verifyCert.getPublicKey());
			crm.addRegInfo(EVID.OID, evid.getEncoded());
			// This must run after the HashContent exists so the adapter holds the same random that
			// went into the EVID.
			usimAdapter.setBufferRandom(hc.getRandom());
		}catch(Exception e){
			e.printStackTrace();
			throw new CMPException(1, "fail to generate EVID[" + e.toString() + "]");
		}
		
		// generate POP
		try{
			ProofOfPossession 	pop 			= crm.getProofOfPossession();
			// The POP signature input is a PKMACValue over the new public key, keyed with the auth
			// code; the adapter then signs it.
			PKMACValue			pkmv			= new PKMACValue(context.getAuthCode(), context.getSignPubKey());
			pop.setSignature(pkmv, context.getSignPubKey());
			AlgorithmID protectionAlgID = null;		
			String 	signAlgorithm		= context.getSignAlgorithm();
			
			// With no configured algorithm, the key size decides: "1024" gives SHA1WithRSA and
			// "2048" gives SHA256WithRSA. Any other size, such as "3072", throws and becomes a POP
			// failure. Configured names must match one of the four strings exactly, including
			// case.
			if(signAlgorithm.equals("")){
				if(key_size.equals("1024"))
					protectionAlgID = AlgorithmID.SHA1WithRSA;
				else if(key_size.equals("2048"))
					protectionAlgID = AlgorithmID.SHA256WithRSA;
				else
					throw new Exception("Invalid key_size: " + key_size);
			}else if(signAlgorithm.equals("SHA1withRSA")){
				protectionAlgID = AlgorithmID.SHA1WithRSA;
			}else if(signAlgorithm.equals("SHA256withRSA")){
				protectionAlgID = AlgorithmID.SHA256WithRSA;
			}else if(signAlgorithm.equals("SHA384withRSA")){
				protectionAlgID = AlgorithmID.SHA384WithRSA;
			}else if(signAlgorithm.equals("SHA512withRSA")){
				protectionAlgID = AlgorithmID.SHA512WithRSA;
			}else{
				throw new Exception("Invalid algorithm: " + signAlgorithm);
			}			
			
			pop.signSignature(usimAdapter, protectionAlgID, true);
		}catch(Exception e){
			e.printStackTrace();
			throw new CMPException(1, "fail to generate POP[" + e.toString() + "]");
		}
		
		crms.add(crm);
		try{
			// The body is set only after the POP is signed, so the encoded request carries the
			// finished signature.
			msg.setContent(0, crms);
		}catch (Exception e){
			throw new CMPException(1, "fail to generate PKIMessage[" + e.toString() + "]");
		}
		
		// generate PKIProtection
		PBMParameter parameter = new PBMParameter();
		parameter.setETRIParam();
		
		AlgorithmID protectionAlgID = null;
		// If encoding the PBM parameter fails, the exception is only printed and protectionAlgID
		// stays null. protectMessage then fails inside its try block and reports a PKIProtection
		// error.
		try{
			protectionAlgID = new AlgorithmID(
				"1.2.840.113533.7.66.13", parameter.getEncoded());
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// The algorithm must be on the context before protectMessage, which takes it from there
		// rather than as an argument.
		context.setProtectionAlgID(protectionAlgID);
		protectMessage(context, msg);

		
		return msg;
	}
	
	/**
	 * The protection OID string alone decides the path: the password-based MAC OID uses the auth
	 * code, and any other algorithm makes the adapter sign. Every exception, including a null
	 * algorithm ID, becomes a CMPException with code 1.
	 */
	public final void protectMessage(CMPContext context, PKIMessage msg) throws CMPException{
		try{
			if(context.getProtectionAlgID().getAlg().equals("1.2.840.113533.7.66.13")){
				// password-based MAC
				msg.mac(context.getAuthCode(), context.getProtectionAlgID());
			}else{
				msg.sign(usimAdapter,context.getProtectionAlgID(), false);
			}
		}catch(Exception e){
			e.printStackTrace();
			throw new CMPException(1, "fail to generate PKIProtection[" + e.toString() + "]");
		}
	}
	
	public final PKIMessage buildKeyUpdateRequest(CMPContext context) throws CMPException{
		PKIMessage 		msg 		= new PKIMessage();
		
		int keysize = context.getKeysize();
		if(keysize == -1){
			// When no key size is set, the bit length of the old certificate's RSA modulus is used
			// and stored on the context. For example, a 2048-bit modulus gives 2048.
			keysize = ((RSAPublicKey)((X509CertImpl)context.getOldSignCertificate()).getPublicKey()).getModulus().bitLength();
			context.setKeysize(keysize);
		}
		
		/////////////////////////////
		// build PKIHeader
		/////////////////////////////
		PKIHeader 	hdr 		= msg.getHeader();
		hdr.setVersion(context.getVersion());
		// Unlike the init request, this header carries the sender from the context.
		hdr.setSender(context.getSender());
		GeneralName dn_name;

		dn_name = new GeneralName();
		dn_name.set(1, " ");

		hdr.setSenderKID(context.getSenderKID());
		hdr.setRecipKID(context.getRecipientKID());
		hdr.setTransacID(context.genTransactionID());
		hdr.setSenderNonce(context.genSenderNonce());
		
		/////////////////////////////
		// build PKIBody
		/////////////////////////////
		CertReqMessages crms 	= new CertReqMessages();
		CertReqMsg 		crm 	= new CertReqMsg();
		crm.setCertReqId(0);
		context.setSignCertReqID(0);
		
		////////////////////////
		// build certTemplate
		///////////////////////
		CertTemplate certTemplate = new CertTemplate();
		
		// generate keypair
		try{
			usimAdapter.bufferGenerateKeyPair(keysize);
			PublicKey signKey = usimAdapter.getBufferPublicKey();
			context.setSignPubKey(signKey);
			certTemplate.setPublicKey(signKey);
		}catch(Exception e){
			throw new CMPException(1, "keypair generate failed[" + e.toString() + "]");
		}
		
		X509Certificate cert = (X509Certificate)context.getOldSignCertificate();
		// The subject DN is copied from the certificate being replaced, so the new request asks
		// for the same subject.
		certTemplate.setSubjectDN(cert.getSubjectDN().toString());
		crm.setCertTemplate(certTemplate);

		// generate REGINFO EVID
		try{
			HashContent 	hc 				= new HashContent(context.getIdn());
			X509CertImpl	verifyCert		= (X509CertImpl)context.getIssuerEncCert();
			IssuerAndSerialNumber ias   = new IssuerAndSerialNumber();
			ias.set(verifyCert);
			EVID evid = new EVID();
			evid.set(0, AlgorithmID.SHA256, AlgorithmID.rsaEncryption, ias, hc,	verifyCert.getPublicKey());
			crm.addRegInfo(EVID.OID, evid.getEncoded());
			usimAdapter.setBufferRandom(hc.getRandom());
		}catch(Exception e){
			e.printStackTrace();
			throw new CMPException(1, "fail to generate EVID[" + e.toString() + "]");
		}

		// generate OldCertID Control
		try{
			// The oldCertID control names the replaced certificate by its issuer DN and serial
			// number.
			Name			issuerName 	= new Name(cert.getIssuerDN().getName());
			CertId 			certID 		= new CertId();
			certID.setSerialNumber(cert.getSerialNumber());
			certID.setIssuer(issuerName);
			crm.addControl(new ASN1OID("1.3.6.1.5.5.7.5.1.5"), certID);
		}catch(Exception e){
			e.printStackTrace();
			throw new CMPException(1, "fail to add oldCertID control[" + e.toString() + "]");
		}
		
		// generate POP
		try{
			ProofOfPossession 	pop 		= crm.getProofOfPossession();
			// Here the PKMACValue is keyed with a fixed byte literal instead of the auth code.
			PKMACValue			pkmv		= new PKMACValue("dummy".getBytes(), context.getSignPubKey());
			pop.setSignature(pkmv, context.getSignPubKey());
			AlgorithmID protectionAlgID = null;		
			String 	signAlgorithm		= context.getSignAlgorithm();
			
			// With no configured algorithm, the old certificate's signature algorithm name is
			// used, and only SHA1withRSA or SHA256withRSA are accepted on that path.
			if(signAlgorithm.equals("")){
				// extract from cert
				signAlgorithm = ((X509CertImpl)context.getOldSignCertificate()).getSigAlgName();
				
				if(signAlgorithm.equals("SHA1withRSA")){
					protectionAlgID = AlgorithmID.SHA1WithRSA;
				}else if(signAlgorithm.equals("SHA256withRSA")){
					protectionAlgID = AlgorithmID.SHA256WithRSA;
				}else{
					throw new Exception("Invalid signAlgorithm: " + signAlgorithm);
				}
			}else if(signAlgorithm.equals("SHA1withRSA")){
				protectionAlgID = AlgorithmID.SHA1WithRSA;
			}else if(signAlgorithm.equals("SHA256withRSA")){
				protectionAlgID = AlgorithmID.SHA256WithRSA;
			}else if(signAlgorithm.equals("SHA384withRSA")){
				protectionAlgID = AlgorithmID.SHA384WithRSA;
			}else if(signAlgorithm.equals("SHA512withRSA")){
				protectionAlgID = AlgorithmID.SHA512WithRSA;
			}else{
				throw new Exception("Invalid algorithm: " + signAlgorithm);
			}
			
			pop.signSignature(usimAdapter, protectionAlgID, true);
		}catch(Exception e){
			e.printStackTrace();
			throw new CMPException(1, "fail to generate POP[" + e.toString() + "]");
		}
		
		crms.add(crm);
		try{
			msg.setContent(7, crms);
		}catch (Exception e){
			throw new CMPException(1, "fail to generate PKIMessage[" + e.toString() + "]");
		}
		

		// set ExtraCertificates
		msg.addExtraCertificate((X509Certificate)context.getOldSignCertificate());

		// generate PKIProtection
		String signAlgorithm = ((X509Certificate)context.getOldSignCertificate()).getSigAlgName();
		
		// Message protection follows the old certificate's signature algorithm name; for an RSA
		// signature name, protectMessage takes the adapter-signing branch.
		AlgorithmID protectionAlgID = new AlgorithmID(signAlgorithm);
		
		context.setProtectionAlgID(protectionAlgID);
		protectMessage(context, msg);
		
		return msg;
		
	}
	
	/**
	 * The recipient KID, message time and extra certificate are added only for GENM type 2.
	 */
	public final PKIMessage buildGeneralMessage(CMPContext context)	throws CMPException{
		PKIMessage 	msg 		= new PKIMessage();
		
		// build PKIHeader
		PKIHeader hdr = msg.getHeader();
		hdr.setVersion(context.getVersion());
		
		hdr.setSender(context.getSender());
		
		GeneralName dn_name = new GeneralName();
		dn_name.set(1, " ");
		hdr.setRecipient(dn_name);
		
		hdr.setSenderKID(context.getSenderKID());
		hdr.setTransacID(context.genTransactionID());
		hdr.setSenderNonce(context.genSenderNonce());
		
		// build general message body

		GeneralMessage genMsg = new GeneralMessage();
		int genmType = context.getGENMType();
		
		// Type 1 keeps the basic header. Type 2 adds the recipient KID, the current message time
		// and the old signing certificate. Any other type throws before a body is set.
		switch(genmType){
		case 1:
			break;
		case 2:
			hdr.setRecipKID(context.getRecipientKID());
			hdr.setMessageTime();
			msg.addExtraCertificate((X509Certificate)context.getOldSignCertificate());
			break;
		default:
			throw new CMPException(1, "not supported info type");
		}
				
		try{
			// The GeneralMessage is added with no entries filled in by this method.
			msg.setContent(21, genMsg);
		}catch (Exception e){
			throw new CMPException(1, "fail to generate PKIMessage[" + e.toString() + "]");
		}
			
		// If an auth code is present, the message is MAC-protected with PBM parameters, and an
		// encoding failure leaves the algorithm null, as in the init request. Without an auth
		// code, SHA1WithRSA is used and the adapter signs.
		if(context.getAuthCode() != null){
			PBMParameter parameter = new PBMParameter();
			parameter.setETRIParam();

			AlgorithmID protectionAlgID = null;
			try{
				protectionAlgID = new AlgorithmID(
					"1.2.840.113533.7.66.13", parameter.getEncoded());
			}catch(Exception e){
			}
			
			context.setProtectionAlgID(protectionAlgID);
		}else{
			context.setProtectionAlgID(AlgorithmID.SHA1WithRSA);
		}
		
		protectMessage(context, msg);
		
		return msg;
	}

	/**
	 * Every header value, including the nonces and transaction ID, is read from the context. The
	 * protection algorithm is whatever an earlier build left on the context, so this method relies
	 * on a prior call.
	 */
	public final PKIMessage buildConfirmMessage(CMPContext context) throws CMPException{
		PKIMessage 	msg 		= new PKIMessage();
		
		// build PKIHeader
		PKIHeader hdr = msg.getHeader();
		hdr.setVersion(context.getVersion());
		hdr.setRecipient(context.getRecipient());
		hdr.setSenderNonce(context.getSenderNonce());
		hdr.setRecipNonce(context.getRecipientNonce());
		hdr.setTransacID(context.getTransactionID());
		hdr.setSenderKID(context.getSenderKID());
		hdr.setRecipKID(context.getRecipientKID());

		try{
			// The confirmation body is set with null content.
			msg.setContent(19, null);
		}catch (Exception e){
			System.err.println("this can't emerge!");
			throw new CMPException(1, "fail to generate PKIMessage[" + e.toString() + "]");
		}
		
		protectMessage(context, msg);
		
		return msg;
	}
	
	/**
	 * Dispatches on the CMP body type to a builder and writes a dump file named after the message
	 * kind. A failed dump is only printed, and the built message is still returned.
	 */
	public PKIMessage format(CMPContext context, int type) throws Exception{
		PKIMessage 	msg;
		String 		fileName;
		
		// 0: init request, 7: key update request, 21: general message, 19: confirm
		switch(type){
		case 0:
			msg = buildInitRequest(context);
			fileName = "ir_yessign_usim.dump";
			break;
		case 7:
			msg = buildKeyUpdateRequest(context);
			fileName = "kur_yessign_usim.dump";
			break;
		case 21:
			msg = buildGeneralMessage(context);
			fileName = "genm_yessign_usim.dump";
			break;
		case 19:
			msg = buildConfirmMessage(context);
			fileName = "conf_yessign_usim.dump";
			break;
		default:
			throw new Exception("Not Yet Implemented");
		}
		
		try{
			PKIMessageDump.dumpFile(msg, fileName);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return msg;
	}
}
