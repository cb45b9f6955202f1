package com.lordara.cpv.wrapper;

import com.lordara.core.exception.INICoreException;
import com.lordara.cpv.CertPathContext;
import com.lordara.cpv.CertPathValidateResult;
import com.lordara.cpv.CertPathValidator;
import com.lordara.cpv.builder.CertPathBuilder;
import com.lordara.cpv.builder.impl.DefaultCertPathBuilderParameters;
import com.lordara.cpv.manager.CertStatusManager;
import com.lordara.cpv.manager.CertStatusManagerParameters;
import com.lordara.cpv.manager.TrustManager;
import com.lordara.cpv.manager.impl.CRLCertStatusManagerParameters;
import com.lordara.cpv.manager.impl.DefaultTrustManagerParameters;
import com.lordara.cpv.manager.impl.OCSPGDCertStatusManagerParameters;
import com.lordara.cpv.manager.impl.OPPRACertStatusManagerParameters;
import com.lordara.cpv.manager.impl.VFSVRCertStatusManagerParameters;

import java.io.FileInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Validates a certificate's path (RFC 5280) in one call: builds the path context from the
 * settings, then runs CertPathValidator.
 * <p>
 * Settings: TrustAnchor (certificate files of the trust anchors, comma separated),
 * CertStatus (the status provider: CRL, VFSVR, OPPRA, OCSPGD; none means no status check) and
 * CertStatusConfig (the provider's settings file).
 */
public class CPVWrapper {

	public Properties options;
	public String language;

	public CPVWrapper(Properties options, String language) {
		this.options = options;
		this.language = language;
	}

	/**
	 * A validator without settings of its own: it holds no trust anchor.
	 */
	public static CPVWrapper getInstance(String language, String countryTerritory) {
		return new CPVWrapper(new Properties(), language);
	}

	public CertPathValidateResult validate(X509Certificate cert) throws INICoreException {
		return validate(cert, null);
	}

	/**
	 * @param certOid the policy the path must hold, null for any
	 * @throws INICoreException wrapping the reason the path does not validate
	 */
	public CertPathValidateResult validate(X509Certificate cert, String certOid) throws INICoreException {
		try {
			return validatePath(cert, certOid);
		} catch (Exception e) {
			throw new INICoreException(e);
		}
	}

	private CertPathValidateResult validatePath(X509Certificate cert, String certOid) throws Exception {
		DefaultCertPathBuilderParameters params = new DefaultCertPathBuilderParameters();
		params.setCertChain(new X509Certificate[] { cert });

		DefaultTrustManagerParameters trust = new DefaultTrustManagerParameters();
		CertificateFactory cf = CertificateFactory.getInstance("X.509");
		StringTokenizer st = new StringTokenizer(options.getProperty("TrustAnchor", ""), ",");
		while (st.hasMoreTokens()) {
			FileInputStream fis = new FileInputStream(st.nextToken().trim());
			try {
				trust.addTrustCert((X509Certificate) cf.generateCertificate(fis));
			} finally {
				fis.close();
			}
		}
		params.setTrustManager(TrustManager.getInstance("Default", trust));

		String status = options.getProperty("CertStatus");
		params.setCheckCertStatus(status != null);
		if (status != null) {
			String config = options.getProperty("CertStatusConfig");
			CertStatusManagerParameters statusParams;
			if (status.equals("VFSVR"))
				statusParams = new VFSVRCertStatusManagerParameters(config);
			else if (status.equals("OPPRA"))
				statusParams = new OPPRACertStatusManagerParameters(config);
			else if (status.equals("OCSPGD"))
				statusParams = new OCSPGDCertStatusManagerParameters(config);
			else
				statusParams = new CRLCertStatusManagerParameters();
			params.setCertStatusChecker(CertStatusManager.getInstance(status, statusParams));
		}
		params.setVerifyCertSign(true);

		if (certOid != null)
			params.addUserInitialPolicy(certOid);
		else
			params.setInitialExplicitPolicy(false);

		CertPathContext context = CertPathBuilder.getInstance("Default").build(params);
		return new CertPathValidator(context).validate();
	}
}
