package com.lordara.cpv.manager;

import com.lordara.cpv.exception.UndeterminedCertStatusException;
import com.lordara.cpv.manager.impl.CRLCertStatusManager;
import com.lordara.cpv.manager.impl.EnhancedCRLCertStatusManager;
import com.lordara.cpv.manager.impl.OCSPGDCertStatusManager;
import com.lordara.cpv.manager.impl.OPPRACertStatusManager;
import com.lordara.cpv.manager.impl.VFSVRCertStatusManager;

import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.HashMap;

/**
 * Checks whether a certificate is revoked, through the provider named by the algorithm
 * (CRL, EnhancedCRL, VFSVR, OPPRA, OCSPGD), as TrustManager does for trust anchors.
 */
public class CertStatusManager {

	public CertStatusManagerSpi provider;

	public CertStatusManager(CertStatusManagerSpi provider){
		this.provider = provider;
	}

	public static CertStatusManager getInstance(String algorithm, CertStatusManagerParameters param)
	throws NoSuchAlgorithmException, InvalidAlgorithmParameterException{
		if(algorithm==null||algorithm.equals("CRL"))
			return new CertStatusManager(new CRLCertStatusManager(param));
		else if(algorithm.equals("EnhancedCRL"))
			return new CertStatusManager(new EnhancedCRLCertStatusManager(param));
		else if(algorithm.equals("VFSVR"))
			return new CertStatusManager(new VFSVRCertStatusManager(param));
		else if(algorithm.equals("OPPRA"))
			return new CertStatusManager(new OPPRACertStatusManager(param));
		else if(algorithm.equals("OCSPGD"))
			return new CertStatusManager(new OCSPGDCertStatusManager(param));
		else
			throw new NoSuchAlgorithmException("CertStatusManager : Algorithm "+algorithm+" does not exist.");
	}

	/**
	 * @param policy the certificate's policy code, for providers that ask per policy (OPPRA)
	 */
	public static CertStatusManager getInstance(String algorithm, String policy, CertStatusManagerParameters param)
	throws NoSuchAlgorithmException, InvalidAlgorithmParameterException{
		if(algorithm.equals("OPPRA"))
			return new CertStatusManager(new OPPRACertStatusManager(param, policy));
		return getInstance(algorithm, param);
	}

	/**
	 * @param infoKey name of the client information sent with the request
	 * @param infoValue its value
	 */
	public void setClientInfo(String infoKey, String infoValue){
		provider.clientInfo = infoKey;
		provider.req_URI = infoValue;
	}

	public void setCertificate(X509Certificate cert){
		provider.engineSetCertificate(cert);
	}

	public boolean isUsable(){
		return provider.engineIsUsable();
	}

	public boolean isValid() throws UndeterminedCertStatusException{
		return provider.engineIsValid();
	}

	public boolean isInefficacy(){
		return provider.engineIsInefficacy();
	}

	public String getErrorMessage(){
		return provider.getErrorMessage();
	}

	public HashMap getResultInfo(){
		return provider.getResultInfo();
	}
}
