package com.lordara.pkcs.pkcs7;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.BERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.pki.util.ArrayComparator;
import com.lordara.x509.X509CRLImpl;
import com.lordara.x509.X509CertImpl;

import java.security.MessageDigest;
import java.security.cert.CRLException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <code>SignedData</code> is an implementation of PKCS #7
 * <i>Cryptographic Message Syntax Standard</i>
 * <blockquote><code>
 * SignedData ::= SEQUENCE {<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;version             Version,<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;digestAlgorithms    DigestAlgorithmIdentifiers,<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;contentInfo         ContentInfo,<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;certificates        [0] IMPLICIT CertificateSet OPTIONAL,<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;crls                [1] IMPLICIT CertificateRevocationLists OPTIONAL,<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;signerInfos         SignerInfos<br>
 * }<br>
 * </code></blockquote>
 * <code>[Version, ContentInfo, SignerInfos, DigestAlgorithmIdentifiers</code> are asn1 types
 * <code>signerInfos</code> is a vector of SignerInfo objects.
 */
public class SignedData implements PKCS7Type {
	public int 	version  = 1;
	public Vector messageDigestAlgorithms = new Vector();
	public Vector certificates;
	public Vector crls;
	/** A vector of <code>SignerInfo</code> objects. */
	public Vector signerInfos = new Vector();
	public ContentInfo contentInfo = new ContentInfo();

	/**
	 * Sort the DER Set in place.
	 *
	 * @param Vector with tag, length and value.
	 * @param boolean (true for der, false for ber; only der sets are sorted).
	 */
	public static void sortDERSet(Vector v, boolean der) throws ASN1Exception {
		int 		i,j;
		Object 	  o;
		byte[][] enc;

		if (der) {
			// Each element is encoded once up front, so comparisons never re-encode. Every element
			// must be an ASN1Type or a ClassCastException is thrown.
			enc = new byte[v.size()][];

			for(i=0;i<v.size();i++) {
				DEREncoder tmpEncoder = new DEREncoder();
				((ASN1Type)v.elementAt(i)).encode(tmpEncoder);
				enc[i] = tmpEncoder.toByteArray();
				tmpEncoder = null;	
			}

			// This is a selection-style sort on the DER encodings, comparing byte arrays with
			// ArrayComparator. enc is swapped in step with v so that each encoding stays paired
			// with its element. The cost is quadratic in the set size.
			for(i=0;i<v.size()-1;i++) {
				for(j=i+1;j<v.size();j++) {
					if(ArrayComparator.compare(enc[i],enc[j]) > 0 ) {
						o = v.elementAt(i);
						byte[] tmpBytes = enc[i];
						enc[i] = enc[j];
						enc[j] = tmpBytes;
						v.setElementAt(v.elementAt(j),i);
						v.setElementAt(o,j);
					}
				}
			}
		}
	}

	/**
	 * Determine the length of the header. The format of octet string is defined by ASN.1 grammar.
	 *
	 * @param octet string.
	 * @return length of the tag and length octets.
	 */
	public final int getHeaderLength(byte []data) {
		int ibase = 2;
		// Indefinite-length form (second octet 0x80) has a two-octet header: tag plus the 0x80
		// marker. The content then runs to the end-of-contents octets, which stay inside the slice
		// that callers hash or sign.
		if( data[1] == (byte)0x80 )   { ibase=2;}
		else  {
			// Long definite form: the low seven bits count the length octets that follow. For
			// example, 0x82 gives 2 + 2 = 4 header octets. A single-octet tag is assumed, and data
			// must hold at least two bytes.
			if ( (data[1] & (byte)0x80) != (byte)0 ) {
				ibase=2 + (data[1] & 0x7f);
			} else
				ibase=2; 
		}
		return ibase;
	}

	/**
	 * Adding multiple <code> SignerInfo </code> objects into vector List
	 * @param objects <code> Enumeration </code> objects of <code> SignerInfo </code>
	 * @return void
	 */
	public final void addSignerInfos(Enumeration e) {
		while(e.hasMoreElements())
			signerInfos.add((SignerInfo)e.nextElement());
	}

	/**
	 * Insert vector list of <code>DigestAlgorithmIdentifiers</code> into this SignedData object.
	 * @param objects vector list of <code>DigestAlgorithmIdentifiers</code> objects
	 * @return void
	 */
	public final void addMessageDigestAlgorithms(Vector v)
	{
		Enumeration e = v.elements();
		while(e.hasMoreElements())
			addMessageDigestAlgorithm((AlgorithmID)e.nextElement());
	}


	/**
	 * Add single CRL
	 * @param the <code>X509CRL</code> object
	 */
	public void addCRL(X509CRL crl) throws ASN1Exception {

		if ( crls == null )
			crls = new Vector();
		// Certificates and CRLs are kept as the Impl classes, because encode casts each element to
		// X509CertImpl or X509CRLImpl. Other implementations are re-parsed from their encoding.
		if(crl instanceof X509CRLImpl)
			crls.add(crl);
		else {
			try {
				X509CRLImpl impl = new X509CRLImpl(crl.getEncoded());
				crls.add(impl);
			} catch (CRLException ex){
				throw new ASN1Exception(ex.toString());
			}
		}
	}


	/**
	 * Add single X509Certificate
	 * @param the X509 Certificate Object
	 */
	public void addCertificate(X509Certificate cert) throws ASN1Exception {
		if ( certificates == null )
			certificates = new Vector();
		if(cert instanceof X509CertImpl)
			certificates.add(cert);
		else {
			try {
				X509CertImpl impl = new X509CertImpl(cert.getEncoded());
				certificates.add(impl);
			} catch (CertificateEncodingException ex) {
				throw new ASN1Exception(ex.toString());
			} catch (CertificateException ex) {
				throw new ASN1Exception(ex.toString());
			}
		}
	}

	/**
	 * Insert <code>AlgorithmID</code> into the digest algorithm vector, unless the same algorithm is already present.
	 * @param object <code>AlgorithmID</code>
	 * @return void.
	 */
	public void addMessageDigestAlgorithm(AlgorithmID algId) {
		boolean found=false;
		// A null algorithm is ignored after printing a message, so adding a signer without a
		// digest algorithm still records the signer.
		if(algId == null) {
			System.out.println("SignedData.addMessageDigestAlgorithm [algID == null]");
			return;
		}
		// A Vector's size is never negative, so this branch never runs. Duplicates are filtered by
		// the loop below.
		if ( messageDigestAlgorithms.size() < 0 ) {
			messageDigestAlgorithms = new Vector();
			messageDigestAlgorithms.add(algId);
			return;
		}
		for ( int i = 0; i < messageDigestAlgorithms.size(); i++ ) {
			AlgorithmID id = (AlgorithmID)messageDigestAlgorithms.elementAt(i);
			// Algorithms are treated as equal when their OIDs match; parameters are ignored. The
			// first one added is kept.
			if ( id.getAlg().equals(algId.getAlg()) ) {
				found = true;
				break;
			}
		}
		if ( !found ) 
			messageDigestAlgorithms.add(algId);
	}

	public void addSignerInfo(SignerInfo si) {
		addMessageDigestAlgorithm(si.getDigestAlgorithm());
		signerInfos.add(si);
	}

	/**
	 * Add multiple X509Certificate
	 * @param vector of <code>X509Certificate</code> objects
	 */
	public final void addCertificates(Vector v) throws ASN1Exception {
		if ( v != null ) {
			Enumeration e = v.elements();
			while(e.hasMoreElements())
				addCertificate((X509Certificate)e.nextElement());
		}
	}

	/**
	 * Add multiple CRLs
	 * @param vector of the <code>X509CRL</code> objects
	 */
	public final void addCRLs(Vector v) throws ASN1Exception {
		if ( v != null ) {
			Enumeration e = v.elements();
			while(e.hasMoreElements())
				addCRL((X509CRL)e.nextElement());
		}
	}

	/**
	 * Decode the <code>SignedData</code> asn1 object from octet string
	 * @param asn1 decoder object has contents of <code>SignedData</code>
	 * @return void
	 */
	@Override
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		AlgorithmID alg;
		int jbase;
		dec.decodeSequence();
		version = dec.decodeIntegerAsInt();

		// Decoding replaces the digest algorithms rather than appending to them.
		messageDigestAlgorithms.removeAllElements();
		jbase = dec.decodeSetOf();
		while (!dec.endOf(jbase)) {
			alg = new AlgorithmID();
			alg.decode(dec);
			messageDigestAlgorithms.add(alg);
		}
		contentInfo.decode(dec);
		//certificate set optional, tag = 0
		if ( dec.nextIsOptional(ASN1Tag.makeContextTag(0)) )
			certificates = null;  
		else {
			// add a implicit set type certificate
			dec.nextIsImplicit(ASN1Tag.makeContextTag(0));
			jbase = dec.decodeSetOf();
			X509CertImpl cert;
			while (!dec.endOf(jbase)) {
				cert = new X509CertImpl();
				cert.decode(dec);
				addCertificate(cert);
			}
		}
		// A missing [1] set leaves crls null, and getCRLs would then throw.
		if ( dec.nextIsOptional(ASN1Tag.makeContextTag(1)) )
			crls = null;
		else {
			// add an implicit  set type crl
			dec.nextIsImplicit(ASN1Tag.makeContextTag(1));
			jbase = dec.decodeSetOf();
			X509CRLImpl crl;
			while (!dec.endOf(jbase)) {
				crl = new X509CRLImpl();
				crl.decode(dec);
				addCRL(crl);
			}
		}

		// Set of signer info
		jbase = dec.decodeSetOf();
		while (!dec.endOf(jbase)) {
			SignerInfo tmp = new SignerInfo();
			tmp.decode(dec);
			// Using addSignerInfo also adds each signer's digest algorithm when it is absent from
			// the decoded set.
			addSignerInfo(tmp);
		}
	} // end of decode

	/**
	 * Encode the <code>SignedData</code> asn1 object into octet string
	 * @param asn1 encoder object to encode the contents of <code>SignedData</code> into octet string
	 * @return void
	 */
	@Override
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		encode(encoder, false);
	}

	/**
	 * Encode the <code>SignedData</code> asn1 object into octet string
	 * @param asn1 encoder a object to encode the contents of <code>SignedData</code> into octet string
	 * @param detached signature label (if you want to make detached signeddata, set to true, false if not true)
	 * @return void
	 */
	public void encode(ASN1Encoder encoder, boolean detachedSignature) throws ASN1Exception {
		// Only a DEREncoder triggers sorting of the SET OF components. Other encoders write
		// elements in insertion order.
		boolean der = false;
		if ( encoder instanceof DEREncoder )
			der = true;

		int seqlen = encoder.encodeSequence(true);
		encoder.encodeInteger(version);

		// Sorting reorders the stored vectors themselves, so element order changes after a DER
		// encode.
		sortDERSet(messageDigestAlgorithms, der);
		int setlen = encoder.encodeSetOf();
		for(int i=0; i<messageDigestAlgorithms.size(); i++) {
			AlgorithmID item2 = (AlgorithmID)messageDigestAlgorithms.elementAt(i);
			item2.encode(encoder);
		}
		encoder.endOf(setlen);

		contentInfo.encode(encoder);

		// Empty or null certificate and CRL sets are omitted entirely rather than encoded as empty
		// sets.
		if ( certificates != null && certificates.size() != 0 ) {
			sortDERSet(certificates, der);
			encoder.nextIsImplicit(ASN1Tag.makeContextTag(0));
			setlen = encoder.encodeSetOf();
			for(int i=0; i<certificates.size(); i++) {
				X509CertImpl item1 = (X509CertImpl)certificates.elementAt(i);
				item1.encode(encoder);
			}
			encoder.endOf(setlen);
		}
		if (crls != null && crls.size() != 0) {
			sortDERSet(crls, der);
			encoder.nextIsImplicit(ASN1Tag.makeContextTag(1));
			setlen = encoder.encodeSetOf();
			for(int i=0; i<crls.size(); i++) {
				X509CRLImpl item = (X509CRLImpl)crls.elementAt(i);
				item.encode(encoder);
			}
			encoder.endOf(setlen);
		}

		sortDERSet(signerInfos, der);
		setlen = encoder.encodeSetOf();
		for(int i=0; i<signerInfos.size(); i++) {
			SignerInfo item = (SignerInfo)signerInfos.elementAt(i);
			// Every signer info is given this SignedData's version before encoding.
			item.setVersion(version);
			item.encode(encoder, detachedSignature);
		}
		encoder.endOf(setlen);
		encoder.endOf(seqlen);
	}

	/**
	 * Get certificate revocation list :<code>X509CRLImpl</code> that implements the <code>X509CRL</code> interface.
	 * @param void
	 * @return Enumeration of the CRL list
	 */
	public Enumeration getCRLs() {
		return crls.elements();
	}

	/**
	 * Get CRLs as vector that represent certificate revocation list.
	 * @param void 
	 * @return Vector of <code>X509CRLImpl</code> or <code>X509CRL</code>
	 */
	public Vector getCRLsAsVector() {
		return crls;
	}


	/**
	 * Get an enumeration of X509Certificate objects in this SignedData object
	 * @param void
	 * @return Enumeration object of Certificates
	 */
	public Enumeration getCertificates() {
		return certificates.elements();
	}


	/**
	 * Get vector list of X509Certificate objects in this SignedData object
	 * @param void
	 * @return Vector object of Certificates
	 */
	public Vector getCertificatesAsVector() {
		return certificates;
	}


	/**
	 * Return the <code>PKCS7Type</code> as defined in the <code>contentInfo</code>.
	 * @param void
	 * @return <code>PKCS7type</code>
	 */
	@Override
	public PKCS7Type getContent() throws PKCS7Exception {
		return contentInfo.getContent();
	}


	/**
	 * Return the contentInfo object
	 * @param void
	 * @return <code>ContentInfo</code>
	 */
	public ContentInfo getContentInfo() {
		return contentInfo;
	}


	/**
	 * Returns the content type for this SignedData object
	 * @param void
	 * @return <code>ASN1OID</code>
	 */
	@Override
	public ASN1OID getContentType() {
		return contentInfo.getContentType();
	}

	/**
	 * Return an enumeration of Digest Algorithm objects in this SignedData object.
	 * @param void
	 * @return digestAlgorithms an ennumeration of AlgorithmID object
	 */
	public Enumeration getMessageDigestAlgorithm() {
		return messageDigestAlgorithms.elements();
	}


	/**
	 * Return vector of <code>AlgorithmIdentifier</code>, Digest Algorithm which is defined in SignedData.
	 *
	 * @param no parameter
	 * @return vector of AlgorithmIdentifier
	 */
	public Vector getMessageDigestAlgorithmAsVector() {
		return messageDigestAlgorithms;
	}


	/**
	 * Return an enumeration of SignerInfo objects in this SignedData object.
	 * @param no parameters
	 * @return signerInfos an enumeration of SignerInfo objects
	 */
	public Enumeration getSignerInfos() {
		return signerInfos.elements();
	}


	/**
	 * getType implements the PKCS7Type interface and returns that signedData type.
	 * @param void
	 * @return <code>ASN1OID</code> object
	 */
	@Override
	public ASN1OID getType() {
		return PKCS7Factory.signedData;
	}


	/**
	 * Get version
	 * @param void
	 * @return version
	 */
	public int getVersion() {
		return version;
	}


	/**
	 * Set content of this signedData object
	 * @param a <code>PKCS7Type</code>
	 * @return void
	 */
	@Override
	public void setContent(PKCS7Type o) {
		contentInfo.setContent(o);
	}


	/**
	 * Set content of this object in byte format. If the bytes do not decode as a
	 * <code>ContentInfo</code>, they are wrapped as <code>Data</code>.
	 * @param octet string of the content
	 */
	public void setContent(byte[] content) {
		BERDecoder berDecoder = new BERDecoder(content);
		ContentInfo contentInfoObj = new ContentInfo();
		
		try {
			contentInfoObj.decode(berDecoder);
			// If the bytes parse as a ContentInfo, its type and content are used. Any
			// ASN1Exception falls back to wrapping the raw bytes as Data.
			setContentType(contentInfoObj.getContentType());
			setContent(contentInfoObj.getContent());
		} catch(ASN1Exception e) {
			Data d = new Data();
			d.setContent(content);
			setContentType(d.getContentType());
			setContent(d);
		}
	}

	/**
	 * Set the content type
	 * @param the <code>ASN1OID</code> object as content type
	 */
	public void setContentType(ASN1OID val) {
		contentInfo.setContentType(val);
	}

	/**
	 * Set the version
	 * @param version
	 */
	public void setVersion(int version) {
		this.version = version;
	}

	/**
	 * Sign the pkcs7 Signed Data with signers
	 * @param an array of  <code>SigningSigner</code>
	 */
	public void sign(SigningSigner signers[]) throws PKCS7Exception {
		try {
			byte []tmpContent;
			byte []digestBytes;
			DEREncoder encoder = new DEREncoder();
			contentInfo.encode(encoder);

			// Any earlier signer infos on this object are discarded, so repeated signing does not
			// accumulate stale entries.
			signerInfos = new Vector();

			int len = 0;

			// When the content is itself SignedData, this object takes over its digest algorithms,
			// certificates, CRLs and existing signer infos, and adopts its inner contentInfo. The
			// result is one SignedData holding both old and new signers over the same inner
			// content.
			if(contentInfo.getContentType().get().equals("1.2.840.113549.1.7.2")) {
				SignedData o = (SignedData)contentInfo.getContent();
				addMessageDigestAlgorithms(o.getMessageDigestAlgorithmAsVector());
				addCertificates(o.getCertificatesAsVector());
				addCRLs(o.getCRLsAsVector());
				addSignerInfos(o.getSignerInfos());
				encoder = new DEREncoder();
				o.getContent().encode(encoder);
				tmpContent = encoder.toByteArray();
				contentInfo = o.getContentInfo();
				// Only the value octets of the encoded content are hashed. The tag and length
				// header counted by getHeaderLength is skipped.
				len = getHeaderLength(tmpContent);
			} else {
				encoder = new DEREncoder();
				contentInfo.getContent().encode(encoder);
				tmpContent = encoder.toByteArray();
				len = getHeaderLength(tmpContent);
			}

			// Adding signer infos registers each signer's digest algorithm. This must happen
			// before the digest loop below, so that every signer's algorithm has an entry in mds.
			for (int i = 0; i < signers.length; i++) 
				addSignerInfo(signers[i].getSignerInfo());

			Hashtable mds = new Hashtable();
			// One digest is computed per distinct algorithm, keyed by algorithm name. Signers
			// sharing an algorithm reuse the same digest bytes.
			for (int i = 0; i < messageDigestAlgorithms.size(); i++) {
				AlgorithmID item = (AlgorithmID)messageDigestAlgorithms.elementAt(i);
				// Digests come from the "Lordara" provider. If that provider is not installed,
				// getInstance fails and the error surfaces as a PKCS7Exception.
				MessageDigest md = MessageDigest.getInstance(item.getAlgName(), "Lordara");
				md.update(tmpContent, len, tmpContent.length - len);
				digestBytes = md.digest();
				mds.put(item.getAlgName(), digestBytes);

			}
			for (int i = 0; i < signers.length; i++) {
				signers[i].setContentType(contentInfo.getContentType());
				// With version 0 the raw content octets go to Simple_sign instead of a digest.
				if (version == 0)  {
					byte []buf = new byte[tmpContent.length-len];
					System.arraycopy(tmpContent, len, buf, 0, tmpContent.length-len);
					signers[i].Simple_sign(buf);
				}
				else
					signers[i].sign((byte[]) mds.get(signers[i].getDigestAlgorithm().getAlgName()));

				// Adding the certificate for each signer if the certificate exists.
				if(signers[i].getCertificate() != null)
					addCertificate(signers[i].getCertificate());
			}
		} catch (PKCS7Exception e) {
			// PKCS7Exception is rethrown unchanged. Other failures, such as an unknown algorithm
			// or provider, are wrapped after printing the stack trace.
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new PKCS7Exception(e.toString());
		}
	}

	/**
	 * Sign the pkcs7 Signed Data with signers
	 * @param an array of  <code>SigningSigner</code>
	 */
	public void sign(SigningSigner signers[], PKCS7SignAdapter sAdapter) throws PKCS7Exception {
		try {
			byte []tmpContent = null;
			int len = 0;
			DEREncoder encoder = new DEREncoder();
			contentInfo.encode(encoder);

			signerInfos = new Vector();
			if(contentInfo.getContentType().get().equals("1.2.840.113549.1.7.2")) {
				SignedData o = (SignedData)contentInfo.getContent();
				addMessageDigestAlgorithms(o.getMessageDigestAlgorithmAsVector());
				addCertificates(o.getCertificatesAsVector());
				addCRLs(o.getCRLsAsVector());
				addSignerInfos(o.getSignerInfos());
				encoder = new DEREncoder();
				o.getContent().encode(encoder);
				byte []tmp2Content = encoder.toByteArray();
				contentInfo = o.getContentInfo();
				len = getHeaderLength(tmp2Content);
				tmpContent = tmp2Content;
			} else {
				encoder = new DEREncoder();
				contentInfo.getContent().encode(encoder);
				tmpContent = encoder.toByteArray();
				len = getHeaderLength(tmpContent);
			}

			// The adapter path hands the raw content octets to each signer together with the
			// version. No digest is computed here.
			for (int i = 0; i < signers.length; i++) {
				addSignerInfo(signers[i].getSignerInfo());
				byte []buf = new byte[tmpContent.length-len];
				System.arraycopy(tmpContent, len, buf, 0, tmpContent.length-len);
				signers[i].sign(version, buf, sAdapter);
				// Adding the certificate for each signer if the certificate exists.
				if(signers[i].getCertificate() != null)
					addCertificate(signers[i].getCertificate());
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new PKCS7Exception(e.toString());
		}
	}

	public void sign(SigningSigner signers[], String passphrase) throws PKCS7Exception {
		sign(signers, passphrase, false);
	}

	public void sign(SigningSigner signers[], String passphrase, boolean forceAttr) throws PKCS7Exception {
		sign(signers, passphrase, forceAttr, true);	
	}

	/**
	 * Sign the pkcs7 Signed Data with signers and a passphrase for a key.
	 * @param an array of <code>SigningSigner</code>
	 * @param passphrase string passed to the signers.
	 * @param true to hand the content itself instead of its digest to the signers, false if not.
	 * @param boolean to indicate whether to include signing cert explicitely or not
	 */
	public void sign(SigningSigner signers[], String passphrase, boolean forceAttr, boolean includeCert) 
	throws PKCS7Exception {
		try {
			byte []tmpContent;
			byte []digestBytes;
			DEREncoder encoder = new DEREncoder();
			contentInfo.encode(encoder);

			signerInfos = new Vector();
			int len = 0;
			if(contentInfo.getContentType().get().equals("1.2.840.113549.1.7.2")) {
				SignedData o = (SignedData)contentInfo.getContent();
				addMessageDigestAlgorithms(o.getMessageDigestAlgorithmAsVector());
				addCertificates(o.getCertificatesAsVector());
				addCRLs(o.getCRLsAsVector());
				addSignerInfos(o.getSignerInfos());
				encoder = new DEREncoder();
				o.getContent().encode(encoder);
				tmpContent = encoder.toByteArray();
				contentInfo = o.getContentInfo();
				len = getHeaderLength(tmpContent);
			} else {
				encoder = new DEREncoder();
				contentInfo.getContent().encode(encoder);
				tmpContent = encoder.toByteArray();
				len = getHeaderLength(tmpContent);
			}
			for (int i = 0; i < signers.length; i++) {
				addSignerInfo(signers[i].getSignerInfo());
			}
			Hashtable mds = new Hashtable();
			for (int i = 0; i < messageDigestAlgorithms.size(); i++) {
				AlgorithmID item = (AlgorithmID)messageDigestAlgorithms.elementAt(i);
				byte []forceBytes;
				// With forceAttr set, the content octets themselves are stored under each
				// algorithm name in place of a digest.
				if(forceAttr) {
					forceBytes = new byte[tmpContent.length-len];
					System.arraycopy(tmpContent, len, forceBytes, 0, tmpContent.length-len);
					mds.put(item.getAlgName(), forceBytes);
					continue;
				}
				MessageDigest md = MessageDigest.getInstance(item.getAlgName(), "Lordara");
				md.update(tmpContent, len, tmpContent.length - len);
				digestBytes = md.digest();
				mds.put(item.getAlgName(), digestBytes);
			}
			for (int i = 0; i < signers.length; i++) {
				signers[i].setContentType(contentInfo.getContentType());
				// Only versions 0 and 1 reach a signer. For any other version the signer is left
				// unsigned, though its certificate may still be added.
				if (version == 0) {
					byte []oBuf = new byte[tmpContent.length-len];
					System.arraycopy(tmpContent, len, oBuf, 0, tmpContent.length-len);
					signers[i].Simple_sign(oBuf, passphrase);
				}
				else if ( version == 1 )
					signers[i].sign((byte[]) mds.get(signers[i].getDigestAlgorithm().getAlgName()), passphrase);

				// includeCert lets callers leave signer certificates out of the certificates set.
				if(signers[i].getCertificate() != null && includeCert)
					addCertificate(signers[i].getCertificate());
			}
		} catch (PKCS7Exception e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new PKCS7Exception(e.toString());
		}
	}

	/**
	 * Sign the pkcs7 Signed Data with signers
	 * @param an array of  <code>SigningSigner</code>
	 */
	public void signWithOutPlainData(SigningSigner signers[], String passphrase, boolean forceAttr) 
	throws PKCS7Exception {
		try {
			byte []tmpContent;
			byte []digestBytes;
			DEREncoder encoder = new DEREncoder();
			contentInfo.encode(encoder);

			signerInfos = new Vector();
			int len = 0;
			if(contentInfo.getContentType().get().equals("1.2.840.113549.1.7.2")) {
				SignedData o = (SignedData)contentInfo.getContent();
				addMessageDigestAlgorithms(o.getMessageDigestAlgorithmAsVector());
				addCertificates(o.getCertificatesAsVector());
				addCRLs(o.getCRLsAsVector());
				addSignerInfos(o.getSignerInfos());
				Enumeration e = o.getSignerInfos();
				SignerInfo sInfo = null;
				if(e.hasMoreElements())
					sInfo = (SignerInfo)e.nextElement();

				// The first existing signer's messageDigest attribute replaces the inner content
				// before re-encoding. The new signatures therefore cover that digest value rather
				// than the original plain data.
				byte[] message = sInfo.getAttrMessageDigest();
				// contentInfo here is still the outer wrapper, so this is the same object as o.
				SignedData inner = (SignedData)contentInfo.getContent();
				inner.setContent(message);

				encoder = new DEREncoder();
				inner.getContent().encode(encoder);
				tmpContent = encoder.toByteArray();
				contentInfo = o.getContentInfo();
				len = getHeaderLength(tmpContent);
			} else {
				encoder = new DEREncoder();
				contentInfo.getContent().encode(encoder);
				tmpContent = encoder.toByteArray();
				len = getHeaderLength(tmpContent);
			}
			for (int i = 0; i < signers.length; i++) {
				addSignerInfo(signers[i].getSignerInfo());
			}
			Hashtable mds = new Hashtable();
			for (int i = 0; i < messageDigestAlgorithms.size(); i++) {
				AlgorithmID item = (AlgorithmID)messageDigestAlgorithms.elementAt(i);
				byte []forceBytes;
				if(forceAttr) {
					forceBytes = new byte[tmpContent.length-len];
					System.arraycopy(tmpContent, len, forceBytes, 0, tmpContent.length-len);
					mds.put(item.getAlgName(), forceBytes);
					continue;
				}
				MessageDigest md = MessageDigest.getInstance(item.getAlgName(), "Lordara");
				md.update(tmpContent, len, tmpContent.length - len);
				digestBytes = md.digest();
				mds.put(item.getAlgName(), digestBytes);
			}
			for (int i = 0; i < signers.length; i++) {
				signers[i].setContentType(contentInfo.getContentType());
				if (version == 0) {
					byte []oBuf = new byte[tmpContent.length-len];
					System.arraycopy(tmpContent, len, oBuf, 0, tmpContent.length-len);
					signers[i].Simple_sign(oBuf, passphrase);
				}
				else if ( version == 1 )
					signers[i].sign((byte[]) mds.get(signers[i].getDigestAlgorithm().getAlgName()), passphrase);

				if(signers[i].getCertificate() != null)
					addCertificate(signers[i].getCertificate());
			}
		} catch (PKCS7Exception e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new PKCS7Exception(e.toString());
		}
	}

	/**
	 * Verify <code>SignedData</code> information
	 * @param the <code>KeyManager</code> object that implements the <code>KeyManager</code> interface
	 * @return an array of <code>VerifyingSigner</code>
	 */
	public VerifyingSigner[] verify(PKCS7KeyManager manager) throws PKCS7Exception {
		try {
			DEREncoder encoder = new DEREncoder();
			contentInfo.getContent().encode(encoder);
			byte[] cntValue = encoder.toByteArray();

			// Verification uses the same value-octets slice as signing. The content must therefore
			// re-encode under DER to the same bytes that were signed.
			int len = getHeaderLength(cntValue);
			VerifyingSigner signers[] = new VerifyingSigner[signerInfos.size()];
			for (int i = 0; i < signerInfos.size(); i++) {
				signers[i] = new VerifyingSigner((SignerInfo)signerInfos.elementAt(i));
				// Each signer looks up its certificate through the manager and the embedded
				// certificates. A null certificates vector is passed as an empty enumeration.
				signers[i].setCertificate(manager, certificates != null ? getCertificates() : new Vector().elements());
				signers[i].setContentType(contentInfo.getContentType());
				byte []buf = new byte[cntValue.length-len];
				System.arraycopy(cntValue, len, buf, 0, cntValue.length-len);

				if ( version == 0 )
					signers[i].Simple_verify(buf);
				else
					signers[i].verify(buf);
			}
			return signers;
		} catch (PKCS7Exception e) {
			throw e;
		} catch (Exception e){
			e.printStackTrace();
			throw new PKCS7Exception(e.toString());
		}
	}

	public VerifyingSigner[] verify(PKCS7KeyManager manager, String passphrase) throws PKCS7Exception {
		try {
			DEREncoder encoder = new DEREncoder();
			contentInfo.getContent().encode(encoder);
			byte []cntValue = encoder.toByteArray();
			int len = getHeaderLength(cntValue);
			VerifyingSigner signers[] = new VerifyingSigner[signerInfos.size()];
			for (int i = 0; i < signerInfos.size(); i++) {
				signers[i] = new VerifyingSigner((SignerInfo)signerInfos.elementAt(i));
				signers[i].setCertificate(manager, certificates != null ? getCertificates() : new Vector().elements());
				signers[i].setContentType(contentInfo.getContentType());
				byte []oBuf = new byte[cntValue.length-len];
				System.arraycopy(cntValue, len, oBuf, 0, cntValue.length-len);
				if ( version == 0 )
					signers[i].Simple_verify(oBuf);
				else
					signers[i].verify(oBuf);
			}
			return signers;
		} catch (PKCS7Exception e) {
			throw e;
		} catch (Exception e){ 
			e.printStackTrace();
			throw new PKCS7Exception(e.toString());
		}
	} 
}
