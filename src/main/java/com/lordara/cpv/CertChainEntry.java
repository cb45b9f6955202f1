/*
 * Holds one certificate of an X.509 certification path together with the validation state that
 * travels from one certificate to the next. The state consists of the explicit-policy,
 * policy-mapping, inhibit-any-policy and max-path-length counters, the permitted and excluded name
 * subtrees, the working issuer name and public key, and a set of policy nodes linked into a tree
 * through parent and child references. process(previous) first copies the previous entry's state
 * through setFromEntry. It then checks key usage, basic constraints, the signature, the validity
 * period, the revocation status, the issuer name, name constraints and certificate policies.
 * prepare() then folds a CA certificate's extensions into the copied state so the next entry can
 * inherit it, and wrapUp() applies the final policy steps to the last entry. prepare() and
 * wrapUp() dereference workingPublicKey, so it must already be set, for example by process through
 * setFromEntry.
 */
package com.lordara.cpv;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.GeneralName;
import com.lordara.asn1.useful.IssuerAndSerialNumber;
import com.lordara.asn1.useful.Name;
import com.lordara.asn1.useful.PublicKeyInfo;
import com.lordara.core.INISAFECore;
import com.lordara.cpv.exception.BasicConstraintsViolateException;
import com.lordara.cpv.exception.CertRevokedException;
import com.lordara.cpv.exception.CertSigVerifyFailException;
import com.lordara.cpv.exception.CertTimeVerifyFailException;
import com.lordara.cpv.exception.ExplicitPolicyRequiredException;
import com.lordara.cpv.exception.InvalidPolicyMappingException;
import com.lordara.cpv.exception.IssuerNotMatchedException;
import com.lordara.cpv.exception.KeyUsageViolateException;
import com.lordara.cpv.exception.MaxPathLengthLimitException;
import com.lordara.cpv.exception.NameConstraintsViolationException;
import com.lordara.cpv.exception.NotCACertificateException;
import com.lordara.cpv.exception.PathValidateException;
import com.lordara.cpv.exception.PublicKeyInfoFailException;
import com.lordara.cpv.exception.UndeterminedCertStatusException;
import com.lordara.cpv.manager.CertStatusManager;
import com.lordara.cpv.util.Debug;
import com.lordara.pki.util.Hex;
import com.lordara.x509.X509CertImpl;
import com.lordara.x509.extensions.BasicConstraints;
import com.lordara.x509.extensions.CertificatePolicies;
import com.lordara.x509.extensions.GeneralSubTrees;
import com.lordara.x509.extensions.InhibitAnyPolicy;
import com.lordara.x509.extensions.KeyUsage;
import com.lordara.x509.extensions.NameConstraints;
import com.lordara.x509.extensions.PolicyConstraints;
import com.lordara.x509.extensions.PolicyInfo;
import com.lordara.x509.extensions.PolicyMappings;
import com.lordara.x509.extensions.PolicyQualifier;
import com.lordara.x509.extensions.SubjectAltName;

import java.security.AlgorithmParameters;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class CertChainEntry {
	public static final int ROOTCA_CERT = 0;
	public static final int RELAYCA_CERT = 1;
	public static final int USER_CERT = 2;
	
	/**
	 * Becomes true after a self-signed certificate's signature has been checked in process, so
	 * calling process again on the same entry skips that check.
	 */
	public boolean certVerifyFlag = false;
	
	/**
	 * Parsed copy of the certificate made by the constructor or setCert; it stays null when
	 * re-parsing fails.
	 */
	public X509CertImpl cert;
	
	// context
	public CertPathContext context;
	
	// depth
	public int depth;
	
	/**
	 * Counters inherited from the previous entry, decremented and capped in prepare;
	 * explicitPolicy at or below zero makes an empty policy result fatal whenever this certificate
	 * carries a policies extension.
	 */
	public int explicitPolicy, policyMapping, inhibitAnyPolicy, maxPathLength;
	/**
	 * Name subtrees inherited by reference from the previous entry; process throws
	 * PathValidateException if either is null when name constraints are checked.
	 */
	public GeneralSubTrees permittedSubTrees, excludedSubTrees;
	
	// processing states
	public IssuerAndSerialNumber issuerAndSerialNumber;
	
	/**
	 * Key material of the issuing certificate, used by process to verify this certificate's
	 * signature and replaced by this certificate's key in prepare and wrapUp.
	 */
	public AlgorithmID workingPublicKeyAlgorithm;
	public PublicKey workingPublicKey;
	public AlgorithmParameters workingPublicKeyParameters;
	/**
	 * String form of the expected issuer DN, compared in process with this certificate's issuer
	 * DN.
	 */
	public Name workingIssuerName;
	
	/**
	 * Raw set of PolicyNode leaves; null means no valid policy, and process and wrapUp turn an
	 * empty set into null so later checks only test for null.
	 */
	public HashSet validPolicySet;
	
	/**
	 * True when this certificate has a certificate policies extension; it is only set in process
	 * when the previous entry still had a policy set.
	 */
	public boolean hasCertPolicies;

	/**
	 * Depth and context are stored as given; the certificate is turned into the library's own
	 * parsed form before its issuer and serial number are taken.
	 */
	public CertChainEntry(int depth, CertPathContext context, X509Certificate cert, int type) {
		
		this.depth = depth;
		this.context = context;
		
		if(cert != null && cert instanceof X509Certificate){
			try{
				// Re-parses the DER encoding so the library's extension decoders can work on it; a
				// parse error is only passed to Debug, which leaves cert null.
				this.cert = new X509CertImpl(cert.getEncoded());
			}catch(Exception e){
				Debug.handleException(e);
			}
		}else if(cert != null && cert instanceof X509CertImpl){
			this.cert = ((X509CertImpl)cert);
		}
		
		// Built from the parsed certificate, so its content depends on the parse above.
		issuerAndSerialNumber = new IssuerAndSerialNumber();
		issuerAndSerialNumber.set(this.cert);
	}

	public final BasicConstraints getBasicConstraints(){
		try{
			byte[] extBytes = cert.getExtensionValue("2.5.29.19");
			if(extBytes != null){
				return new BasicConstraints(extBytes);
			}
		}catch(ASN1Exception e){
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Expands an anyPolicy entry: for every parent node and every OID in that parent's
	 * expected-policy map, one child node is created for that OID, carrying the qualifiers of ns.
	 * Example: a parent expecting {A, B} gets two children, A and B, each expecting only itself.
	 * validPolicySet must already be non-null, as process ensures.
	 */
	public final void addAnyPolicyNodes(HashSet parent, PolicyInfo ns, boolean isCritical) {
		for(Iterator p = parent.iterator(); p.hasNext();) {
			PolicyNode noc = (PolicyNode)p.next();
			Set keys = noc.getExpectedPolicies().keySet();

			for(Iterator q = keys.iterator(); q.hasNext();) {
				PolicyNode node = new PolicyNode();

				ASN1OID oid = (ASN1OID)q.next();
				PolicyInfo pi = new PolicyInfo(oid);

				// Qualifiers are copied from the anyPolicy entry of this certificate, not from the
				// parent node.
				@SuppressWarnings("unchecked")
				Enumeration<PolicyQualifier> en = ns.elementsQualifiers();
				while(en.hasMoreElements()){
					pi.addQualifier(en.nextElement());
				}

				node.setValidPolicy(pi);
				node.setCritical(isCritical);
				node.addExpectedPolicy(oid);

				node.setParent(noc);
				noc.addChild(node);
				validPolicySet.add(node);
			}
		}
	}
	
	/**
	 * Creates the set on first use, so it can be called before process has set one up.
	 */
	public void addValidPolicy(PolicyNode node){
		if(validPolicySet == null){
			validPolicySet = new HashSet();
		}
		
		validPolicySet.add(node);
	}
	
	/**
	 * Attaches a node for the policy ns only under parents whose expected policies contain its
	 * OID. Example: policy A with parents expecting {A} and {B} adds one child, under the first
	 * parent; if no parent expects A, nothing is added. validPolicySet must be non-null.
	 */
	public final void addPolicyNodes(HashSet parent, PolicyInfo ns, boolean isCritical) {
		for(Iterator p = parent.iterator(); p.hasNext();) {
			PolicyNode noc = (PolicyNode)p.next();

			if(noc.hasExpectedPolicy(ns.getPolicyID())){

				PolicyNode node = new PolicyNode();

				PolicyInfo pi = new PolicyInfo(ns.getPolicyID());

				@SuppressWarnings("unchecked")
				Enumeration<PolicyQualifier> en = ns.elementsQualifiers();
				while(en.hasMoreElements()){
					pi.addQualifier(en.nextElement());
				}

				node.setValidPolicy(pi);
				node.setCritical(isCritical);
				node.addExpectedPolicy(ns.getPolicyID());

				node.setParent(noc);
				noc.addChild(node);

				validPolicySet.add(node);
			}
		}
	}
	
	public X509Certificate getCert() {
		return cert;
	}

	public CertPathContext getContext() {
		return context;
	}

	public int getDepth() {
		return depth;
	}

	public GeneralSubTrees getExcludedSubTrees() {
		return excludedSubTrees;
	}

	public int getExplicitPolicy() {
		return explicitPolicy;
	}

	public int getInhibitAnyPolicy() {
		return inhibitAnyPolicy;
	}

	public int getMaxPathLength() {
		return maxPathLength;
	}

	public GeneralSubTrees getPermittedSubTrees() {
		return permittedSubTrees;
	}

	public int getPolicyMapping() {
		return policyMapping;
	}

	public HashSet getValidPolicySet() {
		return validPolicySet;
	}

	public Name getWorkingIssuerName() {
		return workingIssuerName;
	}

	public PublicKey getWorkingPublicKey() {
		return workingPublicKey;
	}

	public AlgorithmID getWorkingPublicKeyAlgorithm() {
		return workingPublicKeyAlgorithm;
	}

	public AlgorithmParameters getWorkingPublicKeyParameters() {
		return workingPublicKeyParameters;
	}

	/**
	 * Folds this CA certificate into the state for the next certificate: policy mappings, working
	 * issuer name and key, name constraints, the counters, basic constraints and key usage, in
	 * that order. Every violation is raised as a PathValidateException or a subclass of it, and
	 * the steps run in sequence, so a later check may throw after earlier state has already been
	 * changed.
	 */
	public void prepare() throws PathValidateException{
		// policyMappings
		byte[] extBytes = cert.getExtensionValue("2.5.29.33");
		PolicyMappings policyMappings = null;
		
		if(extBytes != null){
			try{
				policyMappings = new PolicyMappings(extBytes);
			}catch(ASN1Exception e){
				e.printStackTrace();
				throw new PathValidateException("Policy mappings extension cannot be decoded. : " + e.getMessage());
			}
		}
		
		if(policyMappings != null && validPolicySet != null) {
			for(Enumeration en = policyMappings.elements(); en.hasMoreElements();) {
				PolicyMappings.PolicyMapping pm = (PolicyMappings.PolicyMapping)en.nextElement();

				ASN1OID p1 = pm.getIssuerPolicy();
				ASN1OID p2 = pm.getSubjectPolicy();

				// anyPolicy on either side of a mapping makes the whole path fail.
				if(p1.equals(PolicyInfo.anyPolicy) || p2.equals(PolicyInfo.anyPolicy)){
					throw new InvalidPolicyMappingException("Any-policy is not allowed in policy mappings.");
				}

				// new nodes are collected here and added once the iteration is done
				HashSet addedNodes = new HashSet();

				// The set cannot be added to while this iterator is open, since a HashSet iterator
				// fails after such a change; removal goes through iter.remove for the same reason.
				for(Iterator iter = validPolicySet.iterator(); iter.hasNext();){
					PolicyNode node = (PolicyNode)iter.next();
					
					// Mapping is allowed here: a node for p1 has p1 replaced by p2 in its expected
					// policies. Example: a node for p1 expecting {p1} ends up expecting {p2}.
					if(this.policyMapping > 0) {
						if(node.isPolicy(p1)){
							if(node.getExpectedPolicies().containsKey(p1)){
								node.getExpectedPolicies().remove(p1);
							}
							node.addExpectedPolicy(p2);
							
						}else if(node.isPolicy(PolicyInfo.anyPolicy)){
							if(node.getExpectedPolicies().containsKey(p1)){
								node.getExpectedPolicies().remove(p1);
							}
							
							PolicyNode pn = new PolicyNode();

							PolicyInfo pi = new PolicyInfo(p1);
							
							@SuppressWarnings("unchecked")
							Enumeration<PolicyQualifier> en2 = node.getValidPolicy().elementsQualifiers();
							while(en2.hasMoreElements()){
								pi.addQualifier(en2.nextElement());
							}

							pn.setCritical(node.isCritical());
							pn.setValidPolicy(pi);
							node.addExpectedPolicy(p2);

							pn.setParent(node);
							node.addChild(pn);
							
							addedNodes.add(pn);
						}
					}else{
						// With mapping inhibited (counter at zero), nodes whose policy is p1 are
						// removed from the set.
						if(node.isPolicy(p1)){
							iter.remove();
						}
					}
				}

				validPolicySet.addAll(addedNodes);
			}
		}
		
		// The next certificate's issuer DN must equal this subject DN as a string.
		workingIssuerName = new Name(cert.getSubjectDN().getName());
		
		// A key in X.509 SubjectPublicKeyInfo format is rebuilt through PublicKeyInfo; when it has
		// the same algorithm as the current working key but no parameters, it takes the parameters
		// of that key. A null workingPublicKey raises an exception here that is reported as
		// PublicKeyInfoFailException.
		if(cert.getPublicKey().getFormat().equals("X.509")){
			try{
				PublicKeyInfo pki = new PublicKeyInfo(cert.getPublicKey().getEncoded());
				
				if(workingPublicKey.getAlgorithm().equals(pki.getAlgorithm()) && pki.getAlgParameter() == null){
					pki.setAlgParameter((new PublicKeyInfo(workingPublicKey.getEncoded()).getAlgParameter()));
				}
				
				workingPublicKey = pki.getPublicKey();
			}catch(Exception e1){
				throw new PublicKeyInfoFailException("PublicKey(X.509 format) key fails. : " + e1.getMessage());
			}
		}else{
			workingPublicKey = cert.getPublicKey();
		}
		
		// nameConstraints
		extBytes = cert.getExtensionValue("2.5.29.30");
		NameConstraints nameConstraints = null;
		
		if(extBytes != null){
			try{
				nameConstraints = new NameConstraints(extBytes);
			}catch(ASN1Exception e){
				Debug.handleException(e);
				throw new PathValidateException("Name constraints extension cannot be decoded. : " + e.getMessage());
			}
		}
		
		if(nameConstraints != null) {
			GeneralSubTrees permittedSubTrees = nameConstraints.getPermittedSubTrees();
			GeneralSubTrees excludedSubTrees = nameConstraints.getExcludedSubTrees();
			
			if(permittedSubTrees.size() > 0){
				this.permittedSubTrees = this.permittedSubTrees.intersect(permittedSubTrees);
			}

			if(excludedSubTrees.size() > 0){
				this.excludedSubTrees.union(excludedSubTrees);
			}
		}
		
		// Self-signed certificates do not use up the counters. Example: explicitPolicy 2 becomes
		// 1, and 0 stays 0 because the counters never go below zero.
		if(!cert.isSelfSigned()){
			// explicit_policy
			if(explicitPolicy > 0){
				explicitPolicy--;
			}
			
			// policy_mapping
			if(policyMapping > 0){
				policyMapping--;
			}
			
			// inhibit_any_policy
			if(inhibitAnyPolicy > 0){
				inhibitAnyPolicy--;
			}
		}
		
		// policyConstraints
		extBytes = cert.getExtensionValue("2.5.29.36");
		PolicyConstraints policyConstraints = null;
		
		if(extBytes != null){
			try{
				policyConstraints = new PolicyConstraints(extBytes);
			}catch(ASN1Exception e){
				Debug.handleException(e);
				throw new PathValidateException("Policy constraints extension cannot be decoded. : " + e.getMessage());
			}
		}
		
		if(policyConstraints != null) {
			int requireExplicitPolicy = policyConstraints.getRequireExplicitPolicy();
			if(requireExplicitPolicy >= 0){
				if(requireExplicitPolicy < explicitPolicy){
					explicitPolicy = requireExplicitPolicy;
				}
			}

			int inhibitPolicyMapping = policyConstraints.getInhibitPolicyMapping();
			if(inhibitPolicyMapping >= 0){
				if(inhibitPolicyMapping < policyMapping){
					policyMapping = inhibitPolicyMapping;
				}
			}
		}
		
		// inhibitAnyPolicy
		extBytes = cert.getExtensionValue("2.5.29.54");
		// This local variable hides the field of the same name, so the counter is referred to
		// below as this.inhibitAnyPolicy.
		InhibitAnyPolicy inhibitAnyPolicy = null;
		
		if(extBytes != null){
			try{
				inhibitAnyPolicy = new InhibitAnyPolicy(extBytes);
			}catch(ASN1Exception e){
				Debug.handleException(e);
				throw new PathValidateException("Inhibit any-policy extension cannot be decoded. : " + e.getMessage());
			}
		}
		
		if(inhibitAnyPolicy != null){
			// inhibit_any_policy
			int skipCerts = inhibitAnyPolicy.getSkipCerts();
			if(skipCerts >= 0){
				if(skipCerts < this.inhibitAnyPolicy){
					this.inhibitAnyPolicy = skipCerts;
				}
			}
		}

		// basicConstraints
		extBytes = cert.getExtensionValue("2.5.29.19");
		BasicConstraints basicConstraints = null;
		if(extBytes != null){
			try{
				basicConstraints = new BasicConstraints(extBytes);
			}catch(ASN1Exception e){
				Debug.handleException(e);
			}
		}
		
		if(basicConstraints == null){
			throw new NotCACertificateException("Certificate is not a CA certificate : Basic Constraints extension not exist.");
		}else{
			if(!basicConstraints.isCA()){
				throw new NotCACertificateException("Certificate is not a CA certificate : Not a CA certificate.");
			}
		}
		
		// Each non-self-signed CA uses up one unit of path length. Example: 1 becomes 0, and the
		// next non-self-signed CA passed to prepare throws MaxPathLengthLimitException.
		if(!cert.isSelfSigned()) {
			if(maxPathLength <= 0){
				throw new MaxPathLengthLimitException("Max path length is exceeded.");
			}else{
				maxPathLength--;
			}
		}
		
		// A pathLen of zero or more lowers the remaining length; a negative value is skipped.
		if(basicConstraints != null && basicConstraints.getPathLen() >= 0 && basicConstraints.getPathLen() < maxPathLength) {
			maxPathLength = basicConstraints.getPathLen();
		}
		
		// keyUsage
		extBytes = cert.getExtensionValue("2.5.29.15");
		KeyUsage keyUsage = null;
		if(extBytes != null){
			try{
				keyUsage = new KeyUsage(extBytes);
			}catch(ASN1Exception e){
				Debug.handleException(e);
				throw new PathValidateException("Key usage extension cannot be decoded. : " + e.getMessage());
			}
		}
		
		// 1024: keyCertSign
		if(keyUsage != null && !keyUsage.isProperUsage(1024)){
			throw new KeyUsageViolateException("Key usage is not correct : Key usage does not include keyCertSign bit.");
		}
	}
	
	/**
	 * Validates this certificate against the state of entry, the entry that came before it in the
	 * path, whose state is copied in first. Key usage, basic constraints, the signature, the
	 * validity time, the revocation status, the issuer name, name constraints and policies are
	 * checked in that order, and the first failure throws.
	 */
	public void process(CertChainEntry entry) throws PathValidateException{
		//process certificate
		setFromEntry(entry);
		
		if(cert == null){
			throw new PathValidateException("Cert is null");
		}
		
		// The flag array follows the X509Certificate.getKeyUsage order: index 0 digitalSignature,
		// 1 nonRepudiation, 2 keyEncipherment, 5 keyCertSign, 6 cRLSign.
		boolean[] usage = cert.getKeyUsage();
		
		// Three cases: a CA without a key usage extension skips this check; a CA with key usage
		// needs bits 5 and 6; everything else needs bit 0, 1 or 2. Example: a certificate with no
		// key usage and no basicConstraints falls into the last case and fails because usage is
		// null.
		if(!((cert.getKeyUsage() == null && getBasicConstraints() != null) ? getBasicConstraints().isCA() : false)){
			if((cert.getKeyUsage() != null && getBasicConstraints() != null) ? getBasicConstraints().isCA() : false){
				// keyCertSign and cRLSign
				if(usage == null || !(usage[5] && usage[6])){
					throw new KeyUsageViolateException("[" + cert.getSubjectDN() + "][" + cert.getKeyUsage() + "]");
				}
			}else{
				// digitalSignature, nonRepudiation or keyEncipherment
				if(usage == null || (!usage[0] && !usage[1] && !usage[2])){
					throw new KeyUsageViolateException("[" + cert.getSubjectDN() + "][" + cert.getKeyUsage() + "]");
				}
			}
		}
		
		BasicConstraints basicConstraints = getBasicConstraints();
		
		// A CA without key usage must have a pathLen equal to Integer.MAX_VALUE, a CA with key
		// usage needs pathLen 0 or more, and a non-CA that has the extension must have cA false
		// and pathLen -1.
		if((cert.getKeyUsage() == null && getBasicConstraints() != null) ? getBasicConstraints().isCA() : false){
			if(basicConstraints == null || !basicConstraints.isCA() || Integer.MAX_VALUE != basicConstraints.getPathLen()){
				throw new BasicConstraintsViolateException(this.cert.toString());
			}
		}else if((cert.getKeyUsage() != null && getBasicConstraints() != null) ? getBasicConstraints().isCA() : false){
			if(basicConstraints == null || !basicConstraints.isCA() || basicConstraints.getPathLen() < 0){
				throw new BasicConstraintsViolateException(this.cert.toString());
			}
		}else if(basicConstraints != null && (basicConstraints.isCA() || basicConstraints.getPathLen() != -1)){
			throw new BasicConstraintsViolateException(this.cert.toString());
		}
		
		// step (a.1)
		try{
			INISAFECore.CoreLogger(INISAFECore.DEBUG,"현재 검증 하는 인증서 dn: " + cert.getSubjectDN().toString());
			
			// When the context's HSM selection is "1", signatures are checked through verify()
			// with the provider name passed to it, which returns false on every error; otherwise
			// X509Certificate.verify is used, and its exceptions become CertSigVerifyFailException
			// below.
			if(context.getHSMSelecte().equals("1")){
				
				INISAFECore.CoreLogger(INISAFECore.DEBUG,"인증서 검증 시 HSM(nCipher)을 사용합니다.");
				// A self-signed certificate is checked with its own key, once per entry; any other
				// certificate is checked with the working key inherited from the previous entry.
				// With isVerifyCertSign off, no signature is checked.
				if(cert.isSelfSigned() && context.isVerifyCertSign()) {
					//Root 인증서 서명 검증
					if(certVerifyFlag == false){
						INISAFECore.CoreLogger(INISAFECore.DEBUG,"최상위 인증서 서명 검증을 수행합니다.");
						if(!verify(cert.getTBSCertificate(), cert.getSignature(), cert.getSigAlgName(), cert.getPublicKey(), "nCipherKM")){
							//Error
							INISAFECore.CoreLogger(INISAFECore.ERROR,"최상위 인증서 서명 검증 중 오류가 발생했습니다.");
							throw new PathValidateException("an error occurred during the root certificate signature validation .");
						}

						certVerifyFlag = true;
					}
				}else if(context.isVerifyCertSign() && !verify(cert.getTBSCertificate(), cert.getSignature(), cert.getSigAlgName(), workingPublicKey, "nCipherKM")){
					//Error
					INISAFECore.CoreLogger(INISAFECore.ERROR,"인증서 서명 검증 중 오류가 발생했습니다. Certificate SubjectDN=[" + cert.getSubjectDN().toString() + "]");
					throw new PathValidateException("an error occurred during the certificate signature validation. Certificate SubjectDN=[" + cert.getSubjectDN().toString() + "]");
				}
			}else{
				if(cert.isSelfSigned() && context.isVerifyCertSign()) {
					//Root 인증서 서명 검증
					if(certVerifyFlag == false){
						INISAFECore.CoreLogger(INISAFECore.DEBUG,"최상위 인증서 서명 검증을 수행합니다.");
						cert.verify(cert.getPublicKey());
						certVerifyFlag = true;
					}
				}else if(context.isVerifyCertSign()){
					//Normal 인증서 서명 검증
					cert.verify(workingPublicKey);
				}
			}
			
		}catch(InvalidKeyException e){
			Debug.handleException(e);
			throw new CertSigVerifyFailException(e);
		}catch(CertificateException e){
			Debug.handleException(e);
			throw new CertSigVerifyFailException(e);
		}catch(NoSuchAlgorithmException e){
			Debug.handleException(e);
			throw new CertSigVerifyFailException(e);
		}catch(NoSuchProviderException e){
			Debug.handleException(e);
			throw new CertSigVerifyFailException(e);
		}catch(SignatureException e){
			Debug.handleException(e);
			throw new CertSigVerifyFailException(e);
		}
		
		// With NTP enabled, the time is the system clock plus the offset reported by INISAFECore;
		// otherwise the context supplies it.
		Date currentTime = null;
		if(INISAFECore.NTPEnable()){
			long timeDiff = INISAFECore.getNTPnSysTimeDiff();
			currentTime = new Date(System.currentTimeMillis()+timeDiff);
		} else{
			currentTime = context.getCurrentTime();
		}
		
		Date notBefore = cert.getNotBefore(),
			 notAfter  = cert.getNotAfter(); 
		
		// Time verification
		if(currentTime.before(notBefore)){
			throw new CertTimeVerifyFailException("Certificate is not valid yet.");
		}
		
		if(currentTime.after(notAfter)){
			
			INISAFECore.CoreLogger(INISAFECore.DEBUG,"========================================");
			INISAFECore.CoreLogger(INISAFECore.DEBUG,"cert: " + cert);
			INISAFECore.CoreLogger(INISAFECore.DEBUG,"currentTime: " + currentTime);
			INISAFECore.CoreLogger(INISAFECore.DEBUG,"notAfter: " + notAfter);
			INISAFECore.CoreLogger(INISAFECore.DEBUG,"========================================");
			
			throw new CertTimeVerifyFailException("Certificate is expired.");
		}
		
		// A revoked result is thrown inside the try and caught by the general catch, which is why
		// that catch rethrows CertRevokedException. Any other error becomes
		// UndeterminedCertStatusException unless the context ignores undetermined status, in which
		// case processing continues.
		if(context.isCheckCertStatus()){
			// certificate status check
			CertStatusManager certStatusChecker = context.getCertStatusChecker();
			certStatusChecker.setCertificate(cert);
			try{
				if(!certStatusChecker.isValid()){
					throw new CertRevokedException("Certificate is revoked.");
				}
			}catch(UndeterminedCertStatusException e){
				Debug.handleException(e);
				if(!context.isIgnoreUndeterminedCertStatus()){
					throw e;
				}
			}catch(Exception e){
				Debug.handleException(e);
				if(e instanceof CertRevokedException){
					throw (PathValidateException)e;
				}else{
					if(!context.isIgnoreUndeterminedCertStatus()){
						throw new UndeterminedCertStatusException(e);
					}
				}
			}
		}
		
		// issuer verification
		boolean issuerOK = true;
		
		// Names are compared by their string forms; a mismatch is fatal only when signature
		// checking is on.
		if(!workingIssuerName.toString().equals(cert.getIssuerDN().toString())){
			issuerOK = false;
		}
		
		if(context.isVerifyCertSign() && !issuerOK){
			System.out.println("workingIssuerName : " + workingIssuerName);
			System.out.println("cert.getIssuerDN(): " + cert.getIssuerDN());
			throw new IssuerNotMatchedException("Issuer not matched.");
		}
		
		// step(b), (c)
		// nameConstraints verification
		if(!cert.isSelfSigned() || depth == context.getCertChain().length){
			Name name = new Name(cert.getSubjectDN().getName());
			
			// subjectAltName
			byte[] extBytes = cert.getExtensionValue("2.5.29.17");
			SubjectAltName subjectAltNames = null;
			
			if(extBytes != null){
				try{
					subjectAltNames = new SubjectAltName(extBytes);
				}catch(ASN1Exception e){
					Debug.handleException(e);
					throw new PathValidateException("Subject alternative name extension cannot be decoded. : " + e.getMessage());
				}
			}
			
			boolean permitOK = true;
			
			if(permittedSubTrees == null){
				throw new PathValidateException("permittedSubTrees is null");
			}
			
			// constrains(): -1 different type, 0 match, 1 narrows
			if(name.isNullDN()){
				permitOK = true;
			}else{
				permitOK = false;
				
				for(int k=0; k<permittedSubTrees.size(); k++) {
					GeneralName permittedName = permittedSubTrees.getName(k);
					int constraintsMatchResult = name.constrains(permittedName.getGeneralNameInterface());

					if(constraintsMatchResult != -1){
						if(constraintsMatchResult == 0 || 
								constraintsMatchResult == 1){
							permitOK = true;
						}else if(permittedName.getType() != name.getType()){
							permitOK = false;
							break;
						}
					}
				}
			}

			boolean altNamePermitOK = true;
			
			if(subjectAltNames != null) {
				altNamePermitOK = false;
				Enumeration en = subjectAltNames.elements();

				while(en.hasMoreElements()){
					GeneralName name1 = (GeneralName)en.nextElement();
					// Null names and names of types 0, 3, 5 and 8 are not compared with the
					// subtrees and count as permitted.
					if(name1.isNullName() || 
									name1.getType() == 8 || name1.getType() == 3 || 
									name1.getType() == 5 || name1.getType() == 0){
						altNamePermitOK = true;
						
						continue;
					}
					
					for(int k=0; k<permittedSubTrees.size(); k++){
						GeneralName permittedName = permittedSubTrees.getName(k);
						int constraintsMatchResult = name1.getGeneralNameInterface().constrains(permittedName.getGeneralNameInterface());

						if(constraintsMatchResult != -1){
							if(constraintsMatchResult == 0 || 
									constraintsMatchResult == 1) {
								altNamePermitOK = true;
							}else if(permittedName.getType() != name1.getType()) {
								altNamePermitOK = false;
								
								break;
							}
						}
					}

					// The first alternative name that fails ends the scan.
					if(!altNamePermitOK) {
						break;
					}
				}
			}

			// subjectName
			if(!permitOK){
				throw new NameConstraintsViolationException("Subject Name violates name constraints. (Not exist in permitted names.)");
			}
			// subjectAltName
			if(!altNamePermitOK) {
				throw new NameConstraintsViolationException("Subject Alternative Name violates name constraints. (Not exist in permitted names.)");
			}

			if(excludedSubTrees == null){
				throw new PathValidateException("excludedSubTrees is null");
			}
			
			// A subject DN that matches or falls within any excluded subtree fails, and so does
			// any alternative name of any type that does.
			for(int k=0; k<excludedSubTrees.size(); k++) {
				GeneralName excludedName = excludedSubTrees.getName(k);
				int constraintsMatchResult = name.constrains(excludedName.getGeneralNameInterface());
				if(constraintsMatchResult == 0 || 
					constraintsMatchResult == 1){
					throw new NameConstraintsViolationException("Subject Name violates name constraints. (Exist in excluded names.)");
				}
				
				if(subjectAltNames != null) {
					Enumeration en = subjectAltNames.elements();

					while(en.hasMoreElements()) {
						GeneralName excludedName1 = (GeneralName)en.nextElement();
						constraintsMatchResult = excludedName1.getGeneralNameInterface().constrains(excludedName.getGeneralNameInterface());
						if(constraintsMatchResult != -1 && 
							(constraintsMatchResult == 0 || 
							constraintsMatchResult == 1)){
							throw new NameConstraintsViolationException("Subject Alternative Name violates name constraints. (Exist in excluded names.)");
						}
					}
				}
			}
		}

		// certificatePolicies
		validPolicySet = new HashSet();
		HashSet previousValidPolicySet = entry.getValidPolicySet();
		
		if(previousValidPolicySet != null){
			byte[] extBytes = cert.getExtensionValue("2.5.29.32");
			CertificatePolicies certPolicies = null;
			
			try{
				if(extBytes != null){
					certPolicies = new CertificatePolicies(extBytes);
					hasCertPolicies = true;
				}else{
					hasCertPolicies = false;
				}
			}catch(ASN1Exception e){
				Debug.handleException(e);
				throw new PathValidateException("Certificate policies extension cannot be decoded. : " + e.getMessage());
			}
			
			if(certPolicies != null){
				for(Enumeration en = certPolicies.elements(); en.hasMoreElements();){
					PolicyInfo pi = (PolicyInfo)en.nextElement();
					// Explicit policies are attached under matching parents. anyPolicy is expanded
					// only when the previous entry's inhibit counter is positive, or for a
					// self-signed certificate whose depth is below the chain length; otherwise it
					// adds nothing.
					if(pi.isAnyPolicy() == false) {
						addPolicyNodes(previousValidPolicySet, pi, certPolicies.isCritical());
					}else if(entry.getInhibitAnyPolicy() > 0 || 
							(depth < context.getCertChain().length && cert.isSelfSigned())){
						addAnyPolicyNodes(previousValidPolicySet, pi, certPolicies.isCritical());
					}
				}
			}else{
				// Without a certificate policies extension no policy survives.
				validPolicySet = null;
			}
		}else{
			validPolicySet = null;
		}

		if(validPolicySet != null && validPolicySet.size() <= 0){
			validPolicySet = null;
		}

		// Fails only when this certificate has policies, the explicit-policy counter has run out
		// and no valid policy node is left.
		if(hasCertPolicies && explicitPolicy <= 0 && validPolicySet == null) {
			throw new ExplicitPolicyRequiredException("explicit_policy is required, but valid policy set is null.");
		}
	}

	/**
	 * Same conversion as in the constructor, except that a parse error leaves the current cert
	 * unchanged without any report.
	 */
	public void setCert(X509Certificate cert) {
		if(cert instanceof X509Certificate){
			try{
				this.cert = new X509CertImpl(cert.getEncoded());
			}catch(Exception e){
			}
		}else if(cert instanceof X509CertImpl){
			this.cert = ((X509CertImpl)cert);
		}
	}

	public void setContext(CertPathContext context) {
		this.context = context;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public void setExcludedSubTrees(GeneralSubTrees excludedSubTrees) {
		this.excludedSubTrees = excludedSubTrees;
	}

	public void setExplicitPolicy(int explicitPolicy) {
		this.explicitPolicy = explicitPolicy;
	}

	/**
	 * Copies references, not copies of the objects: the subtree objects, name and key are shared
	 * with the parent entry, so an in-place change to a subtree object is seen by both. The policy
	 * set, cert, depth and hasCertPolicies are not copied; process reads the parent's policy set
	 * directly.
	 */
	public void setFromEntry(CertChainEntry parent){
		setPermittedSubTrees(parent.getPermittedSubTrees());
		setExcludedSubTrees(parent.getExcludedSubTrees());
		setExplicitPolicy(parent.getExplicitPolicy());
		setPolicyMapping(parent.getPolicyMapping());
		setInhibitAnyPolicy(parent.getInhibitAnyPolicy());
		setMaxPathLength(parent.getMaxPathLength());
		
		// processing states
		setWorkingIssuerName(parent.getWorkingIssuerName());
		setWorkingPublicKey(parent.getWorkingPublicKey());
		setWorkingPublicKeyAlgorithm(parent.getWorkingPublicKeyAlgorithm());
		setWorkingPublicKeyParameters(parent.getWorkingPublicKeyParameters());
	}
	
	public void setInhibitAnyPolicy(int inhibitAnyPolicy) {
		this.inhibitAnyPolicy = inhibitAnyPolicy;
	}

	public void setMaxPathLength(int maxPathLength) {
		this.maxPathLength = maxPathLength;
	}

	public void setPermittedSubTrees(GeneralSubTrees permittedSubTrees) {
		this.permittedSubTrees = permittedSubTrees;
	}

	public void setPolicyMapping(int policyMapping) {
		this.policyMapping = policyMapping;
	}

	public void setValidPolicySet(HashSet validPolicySet) {
		this.validPolicySet = validPolicySet;
	}

	public void setWorkingIssuerName(Name workingIssuerName) {
		this.workingIssuerName = workingIssuerName;
	}

	public void setWorkingPublicKey(PublicKey workingPublicKey) {
		this.workingPublicKey = workingPublicKey;
	}

	public void setWorkingPublicKeyAlgorithm(AlgorithmID workingPublicKeyAlgorithm) {
		this.workingPublicKeyAlgorithm = workingPublicKeyAlgorithm;
	}

	public void setWorkingPublicKeyParameters(AlgorithmParameters workingPublicKeyParameters) {
		this.workingPublicKeyParameters = workingPublicKeyParameters;
	}
	
	/**
	 * Dumps the state section by section; a null value leaves its heading with no content.
	 */
	public String toString(){
		StringBuffer result = new StringBuffer();
		
		result.append("PermittedSubtrees : \n");
		if(permittedSubTrees != null) {permittedSubTrees.toString(result, 1);}
		result.append("ExcludedSubtrees : \n");
		if(excludedSubTrees != null) {excludedSubTrees.toString(result, 1);}
		result.append("Explicit Policy : ");
		result.append(explicitPolicy);
		result.append("\n");
		result.append("Policy Mapping : ");
		result.append(policyMapping);
		result.append("\n");
		result.append("Inhibit Any-Policy : ");
		result.append(inhibitAnyPolicy);
		result.append("\n");
		result.append("Max Path Length : ");
		result.append(maxPathLength);
		result.append("\n");
		result.append("Valid Policy Nodes : \n");
		if(validPolicySet != null){
			for(Iterator iter = validPolicySet.iterator(); iter.hasNext();){
				PolicyNode node = (PolicyNode)iter.next();
				result.append(node.toString(1));
				result.append("\n");
			}
		}
		result.append("Working Issuer Name : ");
		if(workingIssuerName != null) {result.append(workingIssuerName.toString(true));}
		result.append("\n");
		result.append("Working PublicKey : \n");
		if(workingPublicKey != null){result.append(Hex.prettyDump(workingPublicKey.getEncoded()));}
		result.append("\n");
		result.append("Working PublicKey Algorithm : \n");
		if(workingPublicKeyAlgorithm != null){result.append(workingPublicKeyAlgorithm.toString());}
		result.append("\n");
		result.append("Working PublicKey Parameters : \n");
		if(workingPublicKeyParameters != null){result.append(workingPublicKeyParameters.toString());}
		result.append("\n");
		result.append("Current Certificate : \n");
		if(cert != null){
			result.append(cert.toString());
		}
		
		return result.toString();
	}
	
	/**
	 * Returns true only when the JCA Signature engine accepts the signature. A missing algorithm
	 * or provider, an unusable key or a signature error is printed and returns false, so callers
	 * cannot tell a failure from a bad signature.
	 */
	public boolean verify(byte[] tbs, byte[] signature, String sigAlgName, PublicKey verifyKey, String provider) {
		
		boolean result = false;
		
		try{
			Signature sigEng = Signature.getInstance(sigAlgName, provider);
			sigEng.initVerify(verifyKey);
			sigEng.update(tbs);
			result = sigEng.verify(signature);

		} catch(NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch(NoSuchProviderException e) {
			e.printStackTrace();
		} catch(InvalidKeyException e) {
			e.printStackTrace();
		} catch(SignatureException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Final step for the last certificate: the explicit-policy counter is adjusted, the working
	 * key is set to this certificate's key, and the valid policy set is intersected with the
	 * user's initial policy set before the explicit-policy check is repeated.
	 */
	public void wrapUp() throws PathValidateException{
		// explicit_policy
		if(!cert.isSelfSigned() && explicitPolicy > 0){
			explicitPolicy--;
		}
		
		// policyConstraints
		byte[] extBytes = cert.getExtensionValue("2.5.29.36");
		PolicyConstraints policyConstraints = null;
		
		if(extBytes != null){
			try{
				policyConstraints = new PolicyConstraints(extBytes);
			}catch(ASN1Exception e){
				Debug.handleException(e);
				throw new PathValidateException("Policy constraints extension cannot be decoded. : " + e.getMessage());
			}
		}
		
		if(policyConstraints != null) {
			int requireExplicitPolicy = policyConstraints.getRequireExplicitPolicy();
			// Only a requireExplicitPolicy of 0 is applied here, forcing the counter to 0; other
			// values are skipped.
			if(requireExplicitPolicy == 0){
				explicitPolicy = requireExplicitPolicy;
			}
		}
		
		if(cert.getPublicKey().getFormat().equals("X.509")){
			try{
				PublicKeyInfo pki = new PublicKeyInfo(cert.getPublicKey().getEncoded());
				if(workingPublicKey.getAlgorithm().equals(pki.getAlgorithm()) && pki.getAlgParameter() == null){
					pki.setAlgParameter((new PublicKeyInfo(workingPublicKey.getEncoded())).getAlgParameter());
				}

				workingPublicKey = pki.getPublicKey();
			}catch(Exception e){
				throw new PublicKeyInfoFailException("PublicKey(X.509 format) key fails. : " + e.getMessage());
			}
		}else{
			workingPublicKey = cert.getPublicKey();
		}
		
		// step (g)
		@SuppressWarnings("unchecked")
		HashMap<ASN1OID, PolicyInfo> userInitialPolicySet = context.getUserInitialPolicySet();
		
		if(validPolicySet != null && userInitialPolicySet != null){
			// If the user set contains anyPolicy, the valid set is kept as it is; the result of
			// clone is not stored.
			if(userInitialPolicySet.get(PolicyInfo.anyPolicy) != null){
				validPolicySet.clone();
			}else{
				// 6.1.5 (g)(1)
				HashMap oids = new HashMap(); // <ASN1OID, PolicyNode>

				// Walks from each leaf up to the root. Each node whose parent is anyPolicy has its
				// OID recorded, and the leaf is dropped from the valid set when that OID is
				// neither anyPolicy nor in the user set. Example: leaf C under B under anyPolicy,
				// with B not in the user set, removes C.
				for(Iterator iter = validPolicySet.iterator(); iter.hasNext();){
					PolicyNode node = (PolicyNode)iter.next();
					while(true){
						PolicyNode parentNode = node.getParent();
						if(parentNode == null){
							break;
						}else{
							if(parentNode.isPolicy(PolicyInfo.anyPolicy)){
								oids.put(node.getValidPolicy().getPolicyID(), node);
								// remove
								ASN1OID oid = node.getValidPolicy().getPolicyID();
								if(!oid.equals(PolicyInfo.anyPolicy) && userInitialPolicySet.get(oid) == null){
									iter.remove();
									break;
								}
							}
							node = parentNode;
						}
					}
				}

				// 6.1.5 (g)(2)
				HashSet rest = new HashSet();
				Iterator it = userInitialPolicySet.keySet().iterator();

				while(it.hasNext()){
					ASN1OID oid1 = (ASN1OID)it.next();
					if(!oids.containsKey(oid1)){
						rest.add(oid1);
					}
				}

				// 6.1.5 (g)(3)
				// new nodes are collected here and added once the iteration is done
				HashSet addedNodes = new HashSet();

				// Each anyPolicy leaf is replaced by siblings, one per OID in rest, that copy its
				// qualifiers and criticality; the parent of such a leaf must not be null.
				for(Iterator iter = validPolicySet.iterator(); iter.hasNext();){
					PolicyNode node = (PolicyNode)iter.next();
					if(node.isPolicy(PolicyInfo.anyPolicy) && userInitialPolicySet.get(PolicyInfo.anyPolicy) == null){
						for(Iterator iter2 = rest.iterator(); iter2.hasNext();){
							ASN1OID oid2 = (ASN1OID)iter2.next();

							PolicyNode pn = new PolicyNode();
							PolicyInfo pi = new PolicyInfo(oid2);

							Enumeration<PolicyQualifier> en = node.getValidPolicy().elementsQualifiers();
							while(en.hasMoreElements()){
								pi.addQualifier(en.nextElement());
							}
							pn.setValidPolicy(pi);
							pn.setCritical(node.isCritical());
							pn.addExpectedPolicy(oid2);

							pn.setParent(node.getParent());
							node.getParent().addChild(pn);

							addedNodes.add(pn);
						}
						iter.remove();
					}
				}

				validPolicySet.addAll(addedNodes);
			}
		}
		
		// As in process, an empty set becomes null before the final explicit-policy check.
		if(validPolicySet != null && validPolicySet.size() <= 0){
			validPolicySet = null;
		}

		if(hasCertPolicies && explicitPolicy <= 0 && validPolicySet == null) {
			throw new ExplicitPolicyRequiredException("explicit_policy is required, but valid policy set is null.");
		}
	}
}
