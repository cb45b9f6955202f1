/*
 * Checks a certificate's revocation status by sending a fixed-format text request over TCP to a
 * configured status server and parsing the reply. Every constructor calls loadConfiguration, which
 * reads up to 100 numbered OPPRA entries into the static arrays of
 * OPPRACertStatusManagerParameters and registers their hosts with SocketManager. engineIsValid
 * takes the first entry whose issuer, and optional subject, substring matches the certificate. It
 * builds a v4 or v5 request, writes it, reads until the server closes the stream, and hands the
 * bytes to the parser of the same version. The server table and raCode are static, so all
 * instances see what the latest constructor loaded.
 */
package com.lordara.cpv.manager.impl;

import com.lordara.core.INISAFECore;
import com.lordara.cpv.exception.UndeterminedCertStatusException;
import com.lordara.cpv.manager.CertStatusManagerParameters;
import com.lordara.cpv.manager.CertStatusManagerSpi;
import com.lordara.cpv.util.SocketManager;
import com.lordara.x509.extensions.CertificatePolicies;
import com.lordara.x509.extensions.PolicyInfo;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.security.InvalidAlgorithmParameterException;
import java.security.cert.X509Certificate;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class OPPRACertStatusManager extends CertStatusManagerSpi 
{
	/**
	 * Set by every constructor once the type check passes; loadConfiguration reads propertiesPath
	 * from it.
	 */
	public OPPRACertStatusManagerParameters parameters;
	/**
	 * When a constructor stores caller properties here, loadConfiguration uses them and skips
	 * reading the file.
	 */
	public Properties properties = null;

	/**
	 * Static, so a constructor taking a policy overwrites it for every instance, and passing null
	 * clears it. While it is null or empty, each request builder derives a code from the
	 * certificate instead.
	 */
	public static String policyCode = null;
	
	/**
	 * Leaves policyCode at whatever an earlier constructor set.
	 */
	public OPPRACertStatusManager(CertStatusManagerParameters parameters) 
	throws InvalidAlgorithmParameterException 
	{
		super(parameters);

		// The type check follows super because super must be the first statement; a wrong type
		// throws before any configuration is loaded.
		if( !(parameters instanceof OPPRACertStatusManagerParameters) )
			throw new InvalidAlgorithmParameterException("Parameters must be OPPRACertStatusManagerParameters.");

		this.parameters = (OPPRACertStatusManagerParameters)parameters;
		loadConfiguration();
	}
	
	public OPPRACertStatusManager(CertStatusManagerParameters parameters, String policy) 
	throws InvalidAlgorithmParameterException 
	{
		super(parameters);

		if( !(parameters instanceof OPPRACertStatusManagerParameters) )
			throw new InvalidAlgorithmParameterException("Parameters must be OPPRACertStatusManagerParameters.");

		this.parameters = (OPPRACertStatusManagerParameters)parameters;
		// A null policy clears any earlier shared value, so later requests fall back to
		// per-certificate derivation.
		policyCode=policy;
		loadConfiguration();
	}
	
	public OPPRACertStatusManager(CertStatusManagerParameters parameters,
		String policy, Properties props) 
	throws InvalidAlgorithmParameterException 
	{
		super(parameters);

		if ( !(parameters instanceof OPPRACertStatusManagerParameters) )
			throw new InvalidAlgorithmParameterException("Parameters must be OPPRACertStatusManagerParameters.");

		this.parameters = (OPPRACertStatusManagerParameters)parameters;
		policyCode=policy;
		
		// With null props, properties stays null and loadConfiguration reads the file at
		// parameters.propertiesPath.
		if ( props!=null )
		{
			properties=props;
		}
		loadConfiguration();
	}
	
	public OPPRACertStatusManager(CertStatusManagerParameters parameters,
			Properties props) 
	throws InvalidAlgorithmParameterException 
	{
		super(parameters);

		if( !(parameters instanceof OPPRACertStatusManagerParameters) )
			throw new InvalidAlgorithmParameterException("Parameters must be OPPRACertStatusManagerParameters.");

		this.parameters = (OPPRACertStatusManagerParameters)parameters;		

		if ( props!=null )
		{			
			properties=props;
		}
		
		loadConfiguration();
	}

	/**
	 * Builds a v5 request made of a 20-character header, a four-digit body length and a
	 * '$'-separated body. A configured policyCode is used as is; otherwise the policy code is
	 * derived from this certificate for this request only.
	 */
	public static String buildRequestV5(X509Certificate cert) 
	{
		String issuerName = cert.getIssuerDN().toString();
		// Issuer substrings are tested in order and the first match wins; a DN that contains none
		// of them keeps 99. indexOf is case-sensitive.
		String caCode = "99";
		
		if( issuerName.indexOf("yessign") >= 0 )
			caCode = "01";
		else if( issuerName.indexOf("TradeSign") >= 0 )
			caCode = "02";
		else if( issuerName.indexOf("CrossCert") >= 0 )
			caCode = "03";
		else if( issuerName.indexOf("SignKorea") >= 0 )
			caCode = "04";
		else if( issuerName.indexOf("signGATE") >= 0 )
			caCode = "05";
		else if( issuerName.indexOf("NCASign") >= 0 )
			caCode = "06";

		// The serial is left-padded with zeros to 12 digits, so 12345 becomes 000000012345; a
		// serial with 12 or more digits stays whole and makes the field longer.
		String sn = cert.getSerialNumber().toString(10).toUpperCase();
		int snLength = sn.length();
		for(int i=0; i < (12 - snLength); i++) sn = "0" + sn;

		Timestamp oTime = new Timestamp(System.currentTimeMillis());
		// Timestamp.toString yields yyyy-mm-dd hh:mm:ss.f… in the JVM's default zone, so the fixed
		// substrings below pick out its digits.
		String time = oTime.toString() + "000";

		StringBuffer buf = new StringBuffer();
				
		// This runs only while no policy code is configured. A code derived here applies to this
		// certificate only.
		String policyCode = OPPRACertStatusManager.policyCode;
		if(policyCode==null||policyCode.equals(""))
		{
			INISAFECore.CoreLogger(INISAFECore.DEBUG, " OID.ini 필드가 추가되어 있지 않습니다. 디폴트 값으로 CertPolicy 값을 셋팅합니다.");
			CertificatePolicies certPolicies = null;
			byte [] policyExt = null;
			
			policyExt = cert.getExtensionValue("2.5.29.32");


			if(policyExt!=null&&policyExt.length!=0)
			{
				try
				{
					certPolicies = new CertificatePolicies(policyExt);
					Enumeration policies = certPolicies.elements();
					String policy=null;
					// The loop keeps overwriting policy, so only the last policy in the extension
					// decides the code.
					while(policies.hasMoreElements())
					{
						policy=((PolicyInfo)policies.nextElement()).getPolicyID().getName().trim();
					}
					
					if(policy!=null)
					{
					if(policy.equals("1.2.410.200005.1.1.5")||
						policy.equals("1.2.410.200004.5.1.1.7")||
						policy.equals("1.2.410.200004.5.4.1.2"))
						policyCode="05";
					else if(policy.equals("1.2.410.200005.1.1.2"))
						policyCode="02";
					else if(policy.equals("1.2.410.200005.1.1.1")||
							policy.equals("1.2.410.200004.5.1.1.5")||
							policy.equals("1.2.410.200004.5.4.1.1"))
						policyCode="01";
					else if(policy.equals("1.2.410.200005.1.1.6.8"))
						policyCode="68";
					else
						policyCode="04";
					}
					else
						policyCode="04";
				}
				catch(Exception e)
				{
					// Any failure to parse the extension maps to 04, the same as an unknown or
					// absent policy.
					policyCode="04";
				}
			}
			else
			{
				policyCode="04";
			}	
							
		}

		// Header is 50, then 14 date-time digits, then 0001: 20 characters in all.
		buf.append("50")
			.append(time.substring(0, 4))		// YYYY
			.append(time.substring(5, 7))		// MM
			.append(time.substring(8, 10))		// DD
			.append(time.substring(11, 13))		// HH
			.append(time.substring(14, 16))		// mm
			.append(time.substring(17, 19))		// ss
			.append("0001");

		// With two-character CA and policy codes and a 12-digit serial, this body is 44 characters
		// long, so the length field below becomes 0044.
		String msg = new StringBuffer()
			.append("SHTTPServer").append("$")
			.append("01").append("$")
			.append(caCode).append("$")			// CA ID
			.append(policyCode).append("$")			// 인증서 정책 코드
			.append("1").append("$")
			.append(sn).append("$")				// SN
			.append("000").append("$")
			.append("001").append("$")
			.toString();

		String strLen = Integer.toString(msg.length());
		int strLenLength = strLen.length();
		// Zero-pads the body length to four digits; a length of 44 becomes 0044.
		for(int i=0; i < (4 - strLenLength); i++) strLen = "0" + strLen;

		return buf.toString() + strLen + msg;
	}

	/**
	 * Builds the same v5 header and body as buildRequestV5; when fs is true it appends 00001$
	 * followed by five empty $-terminated fields. It logs the whole request and returns header,
	 * length and body joined.
	 */
	public static String buildAdvancedRequestV5(X509Certificate cert, boolean fs) 
	{
		// Copies the static code into a local, so a code derived below affects this request only.
		String policyCode = OPPRACertStatusManager.policyCode;
		String issuerName = cert.getIssuerDN().toString();
		String caCode = "99";
		
		if( issuerName.indexOf("yessign") >= 0 )
			caCode = "01";
		else if( issuerName.indexOf("TradeSign") >= 0 )
			caCode = "02";
		else if( issuerName.indexOf("CrossCert") >= 0 )
			caCode = "03";
		else if( issuerName.indexOf("SignKorea") >= 0 )
			caCode = "04";
		else if( issuerName.indexOf("signGATE") >= 0 )
			caCode = "05";
		else if( issuerName.indexOf("NCASign") >= 0 )
			caCode = "06";

		String sn = cert.getSerialNumber().toString(10).toUpperCase();
		int snLength = sn.length();
		for(int i=0; i < (12 - snLength); i++) sn = "0" + sn;

		Timestamp oTime = new Timestamp(System.currentTimeMillis());
		String time = oTime.toString() + "000";

		StringBuffer buf = new StringBuffer();
				
		if(policyCode==null||policyCode.equals(""))
		{
			INISAFECore.CoreLogger(INISAFECore.DEBUG, " OID.ini 필드가 추가되어 있지 않습니다. 디폴트 값으로 CertPolicy 값을 셋팅합니다.");
			CertificatePolicies certPolicies = null;
			byte [] policyExt = null;
			
			policyExt = cert.getExtensionValue("2.5.29.32");


			if(policyExt!=null&&policyExt.length!=0)
			{
				try
				{
					certPolicies = new CertificatePolicies(policyExt);
					Enumeration policies = certPolicies.elements();
					String policy=null;
					while(policies.hasMoreElements())
					{
						policy=((PolicyInfo)policies.nextElement()).getPolicyID().getName().trim();
					}
					
					if(policy!=null)
					{
					if(policy.equals("1.2.410.200005.1.1.5")||
						policy.equals("1.2.410.200004.5.1.1.7")||
						policy.equals("1.2.410.200004.5.4.1.2"))
						policyCode="05";
					else if(policy.equals("1.2.410.200005.1.1.2"))
						policyCode="02";
					else if(policy.equals("1.2.410.200005.1.1.1")||
							policy.equals("1.2.410.200004.5.1.1.5")||
							policy.equals("1.2.410.200004.5.4.1.1"))
						policyCode="01";
					else if(policy.equals("1.2.410.200005.1.1.6.8"))
						policyCode = "68";
					else
						policyCode="04";
					}
					else
						policyCode="04";
				}
				catch(Exception e)
				{
					policyCode="04";
				}
			}
			else
			{
				policyCode="04";
			}	
							
		}

		buf.append("50")
		.append(time.substring(0, 4)) // YYYY
		.append(time.substring(5, 7)) // MM
		.append(time.substring(8, 10)) // DD
		.append(time.substring(11, 13)) // HH
		.append(time.substring(14, 16)) // mm
		.append(time.substring(17, 19)) // ss
		.append("0001");
				StringBuffer buf1 = new StringBuffer()
					.append("SHTTPServer")
					.append("$")
					.append("01")
					.append("$")
					.append(caCode)
					.append("$") // CA ID
					.append(policyCode)
					.append("$") // 인증서 정책 코드
					.append("1")
					.append("$")
					.append(sn)
					.append("$") // SN
					.append("000")
					.append("$")
					.append("001")
					.append("$");
		
								
		String msg = null;
		if ( fs )
		{	
			// The extra text is 11 characters (00001$ plus five $), so the usual 44-character body
			// grows to 55 and the length field to 0055.
			msg = buf1.append("00001")
			.append("$")
			.append("").append("$")
			.append("").append("$")
			.append("").append("$")
			.append("").append("$")
			.append("").append("$")
			.toString();
		}
		else
		{
			msg = buf1.toString();
		}

		String strLen = Integer.toString(msg.length());
		int strLenLength = strLen.length();
		for(int i=0; i < (4 - strLenLength); i++) strLen = "0" + strLen;

		// The length is appended to buf before logging, so the log and the return value both carry
		// header, length and body.
		buf.append(strLen);
		INISAFECore.CoreLogger(INISAFECore.DEBUG, "OPPRA v5 요청 전문=[ "+buf.toString()+msg+" ]");
		return buf.toString() + msg;
	}
	
	/**
	 * Builds a v4 request with the same 20-character header and four-digit length. The body starts
	 * with the static raCode, has no CA code, and derives the policy code the same way the v5
	 * builders do.
	 */
	public static String buildRequestV4(X509Certificate cert) 
	{
		String policyCode = OPPRACertStatusManager.policyCode;
		String issuerName = cert.getIssuerDN().toString();
		String caCode = "99";
		
		if( issuerName.indexOf("yessign") >= 0 )
			caCode = "01";
		else if( issuerName.indexOf("TradeSign") >= 0 )
			caCode = "02";
		else if( issuerName.indexOf("CrossCert") >= 0 )
			caCode = "03";
		else if( issuerName.indexOf("SignKorea") >= 0 )
			caCode = "04";
		else if( issuerName.indexOf("signGATE") >= 0 )
			caCode = "05";
		else if( issuerName.indexOf("NCASign") >= 0 )
			caCode = "06";

		String sn = cert.getSerialNumber().toString(10).toUpperCase();
		int snLength = sn.length();
		for(int i=0; i < (12 - snLength); i++) sn = "0" + sn;

		Timestamp oTime = new Timestamp(System.currentTimeMillis());
		String time = oTime.toString() + "000";

		StringBuffer buf = new StringBuffer();
				
		if(policyCode==null||policyCode.equals(""))
		{
			INISAFECore.CoreLogger(INISAFECore.DEBUG, " OID.ini 필드가 추가되어 있지 않습니다. 디폴트 값으로 CertPolicy 값을 셋팅합니다.");
			CertificatePolicies certPolicies = null;
			byte [] policyExt = null;
			
			policyExt = cert.getExtensionValue("2.5.29.32");


			if(policyExt!=null&&policyExt.length!=0)
			{
				try
				{
					certPolicies = new CertificatePolicies(policyExt);
					Enumeration policies = certPolicies.elements();
					String policy=null;
					while(policies.hasMoreElements())
					{
						policy=((PolicyInfo)policies.nextElement()).getPolicyID().getName().trim();
					}
					
					if(policy!=null)
					{
					if(policy.equals("1.2.410.200005.1.1.5")||
						policy.equals("1.2.410.200004.5.1.1.7")||
						policy.equals("1.2.410.200004.5.4.1.2"))
						policyCode="05";
					else if(policy.equals("1.2.410.200005.1.1.2"))
						policyCode="02";
					else if(policy.equals("1.2.410.200005.1.1.1")||
							policy.equals("1.2.410.200004.5.1.1.5")||
							policy.equals("1.2.410.200004.5.4.1.1"))
						policyCode="01";
					else if(policy.equals("1.2.410.200005.1.1.6.8"))
						policyCode = "68";
					else
						policyCode="04";
					}
					else
						policyCode="04";
				}
				catch(Exception e)
				{
					policyCode="04";
				}
			}
			else
			{
				policyCode="04";
			}	
							
		}

		buf.append("50")
			.append(time.substring(0, 4))		// YYYY
			.append(time.substring(5, 7))		// MM
			.append(time.substring(8, 10))		// DD
			.append(time.substring(11, 13))		// HH
			.append(time.substring(14, 16))		// mm
			.append(time.substring(17, 19))		// ss
			.append("0001");

		// With the default raCode 0000, a two-character policy code and a 12-digit serial, this
		// body is 42 characters, giving length 0042.
		String msg = new StringBuffer()
			.append(OPPRACertStatusManagerParameters.raCode).append("$")
			.append("SFilterSVR").append("$")
			.append(policyCode).append("$")			// 인증서 정책 코드
			.append("1").append("$")
			.append(sn).append("$")				// SN
			.append("000").append("$")
			.append("001").append("$")
			.toString();

		String strLen = Integer.toString(msg.length());
		int strLenLength = strLen.length();
		for(int i=0; i < (4 - strLenLength); i++) strLen = "0" + strLen;

		buf.append(strLen);

		INISAFECore.CoreLogger(INISAFECore.DEBUG, "OPPRA v4 요청 전문=[ "+buf.toString()+msg+" ]");
		return buf.toString() + msg;
	}
	
	/**
	 * final keeps subclasses from overriding a method the constructors call. Each call rebuilds
	 * the shared server table from scratch.
	 */
	public final void loadConfiguration() 
	{
		if( properties == null ) 
		{
			properties = new Properties();

			FileInputStream fis = null;
			try 
			{
				// A missing or unreadable file is only printed, so loading goes on with whatever
				// was read; if the file could not be opened, no entries survive and the arrays
				// below end up empty.
				fis = new FileInputStream(parameters.propertiesPath);
				properties.load(fis);
			} 
			catch(FileNotFoundException e) 
			{
				e.printStackTrace();
			} 
			catch(IOException e) 
			{
				e.printStackTrace();
			} 
			finally 
			{
				if(fis != null) try { fis.close(); } catch(Exception e) {}
			}
		}

		Vector vecVersion	= new Vector();
		Vector vecIP		= new Vector();
		Vector vecPort		= new Vector();
		Vector vecIssuer	= new Vector();
		Vector vecSubject	= new Vector();
		Vector vecAdvanced  = new Vector();

		// Stored statically for buildRequestV4; it defaults to 0000 when the key is absent.
		OPPRACertStatusManagerParameters.raCode
			= properties.getProperty("OPPRA.RACode", "0000").trim();

		// OPPRA.1 부터 OPPRA.100 까지의 설정 항목을 읽는다.
		for(int i=1; i <= 100; i++) 
		{
			String version = properties.getProperty("OPPRA."+i+".Version", "");
			String ip = properties.getProperty("OPPRA."+i+".IP", "");
			String port = properties.getProperty("OPPRA."+i+".Port", "");
			String issuer = properties.getProperty("OPPRA."+i+".Issuer", "");
			String subject = properties.getProperty("OPPRA."+i+".Subject", "");
			String advanced = properties.getProperty("OPPRA."+i+".Advanced", "false");
			// Entries without version, IP, port or issuer are skipped, so numbering may have gaps.
			// Subject may be empty, meaning any subject. Advanced defaults to false, so it is
			// skipped only when set to an empty value.
			if( version.equals("") || ip.equals("") || port.equals("") 
				|| issuer.equals("") || advanced.equals("")) 
			{
				continue;
			}

			StringBuilder errmsg = null;
			int version_int = 0;
			int port_int = 0;

			// A bad version skips the port parse, and either failure drops the whole entry after
			// logging it.
			try 
			{
				version_int = Integer.parseInt(version);
			} 
			catch(Exception e) 
			{
				errmsg = new StringBuilder();
				errmsg.append("OPPRA 버전 형식이 잘못되었습니다. ");
				errmsg.append("입력정보(OPPRA").append(".").append(i)
					.append(".Version").append(") : ").append(version);
				
				e.printStackTrace();
			}

			if( errmsg == null ) 
			{
				try 
				{
					port_int = Integer.parseInt(port);
				} 
				catch(Exception e) 
				{
					errmsg = new StringBuilder();
					errmsg.append("OPPRA 포트 형식이 잘못되었습니다. ");
					errmsg.append("입력정보(OPPRA").append(".").append(i)
						.append(".Port").append(") : ").append(port);
					
					e.printStackTrace();
				}
			}

			if( errmsg != null ) 
			{
				INISAFECore.CoreLogger(
					2, errmsg.toString());
			} 
			else 
			{
				// All six vectors are appended together, so index i refers to the same entry in
				// each.
				vecVersion.add(new Integer(version_int));
				vecIP.addElement(ip);
				vecPort.addElement(new Integer(port_int));
				vecIssuer.addElement(issuer);
				vecSubject.addElement(subject);
				vecAdvanced.addElement(advanced);
			}
		}

		// 이전 설정이 남아 있을 수 있으므로 설정을 모두 제거한다.
		SocketManager.removeHost("OPPRA Client");

		// Replacing these static arrays changes the table for every instance. All are sized alike
		// because the vectors grew in step.
		OPPRACertStatusManagerParameters.versions = new int[vecIP.size()];
		OPPRACertStatusManagerParameters.ipAddrs = new String[vecIP.size()];
		OPPRACertStatusManagerParameters.ports = new int[vecPort.size()];
		OPPRACertStatusManagerParameters.issuers = new String[vecIssuer.size()];
		OPPRACertStatusManagerParameters.subjects = new String[vecSubject.size()];
		OPPRACertStatusManagerParameters.advanced = new String[vecAdvanced.size()];

		for(int i=0; i < OPPRACertStatusManagerParameters.ipAddrs.length; i++) 
		{
			OPPRACertStatusManagerParameters.versions[i] = ((Integer)vecVersion.elementAt(i)).intValue();
			OPPRACertStatusManagerParameters.ipAddrs[i] = (String)vecIP.elementAt(i);
			OPPRACertStatusManagerParameters.ports[i] = ((Integer)vecPort.elementAt(i)).intValue();
			OPPRACertStatusManagerParameters.issuers[i] = (String)vecIssuer.elementAt(i);
			OPPRACertStatusManagerParameters.subjects[i] = (String)vecSubject.elementAt(i);
			OPPRACertStatusManagerParameters.advanced[i] = (String)vecAdvanced.elementAt(i);

			
			// Registers each entry under the same label that removeHost cleared above.
			SocketManager.addHost(OPPRACertStatusManagerParameters.ipAddrs[i],
				OPPRACertStatusManagerParameters.ports[i], "OPPRA Client");
		}
	}

	/**
	 * Reports false and sets errorMessage when no certificate is set, no issuers are configured,
	 * or no configured issuer is a substring of the certificate's issuer DN. Subjects are not
	 * checked here, so a usable certificate can still find no matching entry in engineIsValid.
	 */
	@Override
	public boolean engineIsUsable() 
	{
		String error = null;

		// do-while(false) lets each check break out to the shared failure path at the end.
		do 
		{
			if( super.cert == null ) 
			{
				error = "검증할 사용자 인증서가 설정되지 않았습니다.";
				break;
			}

			if( OPPRACertStatusManagerParameters.issuers == null
				|| OPPRACertStatusManagerParameters.issuers.length == 0 ) 
			{
				error = "OPPRA 를 제공할 수 있는 등록된 CA(Issuer) 정보가 설정되지 않았습니다.";
				break;
			}

			String issuer = cert.getIssuerDN().toString();
			for(int i=0; i < OPPRACertStatusManagerParameters.issuers.length; i++) 
			{
				if( issuer.indexOf(OPPRACertStatusManagerParameters.issuers[i]) >= 0 ) 
				{
					return true;
				}
			}
			
			error = "현재 인증서는 OPPRA 에 등록된 CA(Issuer)에서 발급한 인증서가 아닙니다.";
		} 
		while(false);

		errorMessage = error;
		return false;
	}

	@Override
	public boolean engineIsValid()
		throws UndeterminedCertStatusException
	{
		// Cleared first so a suspended result from an earlier call does not carry over; only the
		// parsers set it to true.
		inefficacy = false;
		String issuer = cert.getIssuerDN().toString();
		String subject = cert.getSubjectDN().toString();

		// The first entry whose issuer is a substring of the issuer DN and whose subject is empty
		// or a substring of the subject DN is used. Every path inside returns or throws, so later
		// entries are never tried.
		for(int i=0; i < OPPRACertStatusManagerParameters.issuers.length; i++) 
		{
			if( issuer.indexOf(OPPRACertStatusManagerParameters.issuers[i]) >= 0
				&& ( OPPRACertStatusManagerParameters.subjects[i].equals("")
					|| subject.indexOf(OPPRACertStatusManagerParameters.subjects[i]) >= 0 )) 
			{
				int version = OPPRACertStatusManagerParameters.versions[i];
				String ip = OPPRACertStatusManagerParameters.ipAddrs[i];
				int port = OPPRACertStatusManagerParameters.ports[i];
				// The string true, compared ignoring case, selects the extended v5 request with
				// the extra fields; any other value sends the plain field set.
				String advanced = OPPRACertStatusManagerParameters.advanced[i];
				String request = null;

				// 1. 버전 검사
				if( version == 5 )
					if(advanced.equalsIgnoreCase("true"))
						request = OPPRACertStatusManager.buildAdvancedRequestV5(cert, true);
					else
						request = OPPRACertStatusManager.buildAdvancedRequestV5(cert, false);
				else if( version == 4 )
					request = OPPRACertStatusManager.buildRequestV4(cert);
				else
					throw new UndeterminedCertStatusException(
						"버전 " + version + " 은(는) 현재 OPPRA 에서 지원하지 않는 버전입니다.");

				if( request == null )
					throw new UndeterminedCertStatusException("OPPRA 인증서 상태 조회 요청 전문 생성에 실패했습니다.");

				INISAFECore.CoreLogger(INISAFECore.DEBUG, "2. OPPRA 조회 요청 전문 생성에 성공했습니다.");
				INISAFECore.CoreLogger(INISAFECore.DEBUG, ">> 요청 전문 : "+request);

				INISAFECore.CoreLogger(INISAFECore.DEBUG, "3. OPPRA 서비스 데몬에 접속하기 위한 소켓을 생성합니다.");

				OutputStream os = null;
				InputStream is = null;
				Socket sock = null;

				try
				{
					sock = SocketManager.getSocket(ip, port);

					// Each read below waits at most 15000 ms for data before throwing
					// SocketTimeoutException.
					sock.setSoTimeout(15000);
					// Linger on with a zero timeout makes close discard unsent data and reset the
					// connection instead of a graceful shutdown.
					sock.setSoLinger(true, 0);

					is = sock.getInputStream();
					os = sock.getOutputStream();
				}
				catch(Exception e)
				{
					if( sock != null ) 
						try { sock.close(); } catch(Exception e2) {}
					
					if( is != null ) 
						try { is.close(); } catch(Exception e2) {}

					throw new UndeterminedCertStatusException(
						"OPPRA 서버 연결에 실패했습니다. IP=[" + ip + "], PORT=[" + port + "]");
				}

				INISAFECore.CoreLogger(INISAFECore.DEBUG, "4. OPPRA 조회 요청 전문을 전송합니다.");

				try
				{
					// getBytes uses the platform default charset.
					os.write(request.getBytes());
				}
				catch(Exception e)
				{
					if( sock != null )
						try { sock.close(); } catch(Exception e2) {}

					if( is != null )
						try { is.close(); } catch(Exception e2) {}
					
					if( os != null )
						try { os.close(); } catch(Exception e2) {}

					throw new UndeterminedCertStatusException(
						"OPPRA 서버로 인증서 상태 조회 요청 전문 송신에 실패했습니다. 요청 전문 : "+request);
				}

				INISAFECore.CoreLogger(INISAFECore.DEBUG, "5. OPPRA 조회 응답 전문을 수신합니다.");

				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				try
				{
					byte buf[] = new byte[512];
					int len;
					// Collects the reply until read returns -1 because the server closed its side.
					// A server that stays silent for 15 s trips the timeout, and the catch reports
					// what had arrived so far.
					do 
					{
						len = is.read(buf);
						if( len > 0 )
							bos.write(buf, 0, len);
					} 
					while(len > 0);
				}
				catch(Exception e)
				{
					/*
					 * 응답 처리 중에 예외가 발생하면 전송이 완료되지
					 * 않았기 때문에 예외 처리의 간소화를 위해 일단 모든
					 * 소켓을 닫은 후 소켓이 닫혀있지 않기 때문에 발생하는
					 * 예외는 무시한다.
					 */
					if( sock != null )
						try { sock.close(); } catch(Exception e2) {}

					if( is != null )
						try { is.close(); } catch(Exception e2) {}
					
					if( os != null )
						try { os.close(); } catch(Exception e2) {}

					throw new UndeterminedCertStatusException(
						"OPPRA 서버로 부터 인증서 상태 조회 응답 전문 수신 중 " +
						"오류가 발생했습니다. 응답 전문 : " + new String(bos.toByteArray()) );
				}
				finally
				{
					// Runs on success as well, so the streams are already closed when the close
					// block further down runs.
					if( sock != null )
						try { sock.close(); } catch(Exception e2) {}
	
					if( is != null ) 
						try { is.close(); } catch(Exception e2) {}

					if( os != null )
						try { os.close(); } catch(Exception e2) {}
				}

				INISAFECore.CoreLogger(INISAFECore.DEBUG, ">> 응답 전문 : " + bos.toString());

				INISAFECore.CoreLogger(INISAFECore.DEBUG, "6. OPPRA 소켓 통신을 종료합니다.");

				try
				{
					sock.close();
					is.close();
					os.close();
				}
				catch(Exception e)
				{
					/* 소켓이 닫혀있어서 발생하는 예외 */
				}

				INISAFECore.CoreLogger(INISAFECore.DEBUG, "7. OPPRA 응답 전문을 파싱 후 결과를 리턴합니다.");

				// The parser is picked by the same version that chose the request format.
				if( version == 5 ) 
				{
					return isValidFromResponse_v50( bos.toByteArray() );
				}
				else if( version == 4 ) 
				{
					return isValidFromResponse_v40( bos.toByteArray() );
				}
				else 
				{
					throw new UndeterminedCertStatusException(
						"버전 " + version + " 은(는) 현재 OPPRA 에서 지원하지 않는 버전입니다.");
				}
			}
		}

		// Unlike the overload that takes a certificate, a missing match here throws instead of
		// returning false.
		errorMessage = "현재 인증서는 OPPRA 에 등록된 CA(Issuer)에서 발급한 인증서가 아닙니다.";
		throw new UndeterminedCertStatusException(errorMessage);
	}

	/**
	 * Follows the same flow for the certificate passed in, not the stored one. For version 5 it
	 * always sends the plain buildRequestV5 request, whatever the entry's Advanced value, and
	 * returns false when no entry matches.
	 */
	@Override
	public boolean engineIsValid(X509Certificate cert)
		throws UndeterminedCertStatusException
	{
		inefficacy = false;
		String issuer = cert.getIssuerDN().toString();
		String subject = cert.getSubjectDN().toString();

		for(int i=0; i < OPPRACertStatusManagerParameters.issuers.length; i++) 
		{
			if( issuer.indexOf(OPPRACertStatusManagerParameters.issuers[i]) >= 0
				&& (OPPRACertStatusManagerParameters.subjects[i].equals("")
					|| subject.indexOf(OPPRACertStatusManagerParameters.subjects[i]) >= 0) ) 
			{
				int version = OPPRACertStatusManagerParameters.versions[i];
				String ip = OPPRACertStatusManagerParameters.ipAddrs[i];
				int port = OPPRACertStatusManagerParameters.ports[i];
				String request = null;

				// 1. 버전 검사
				INISAFECore.CoreLogger(INISAFECore.DEBUG, "1. OPPRA 버전 정보를 체크합니다.");

				if( version == 5 )
					request = OPPRACertStatusManager.buildRequestV5(cert);
				else if( version == 4 )
					request = OPPRACertStatusManager.buildRequestV4(cert);
				else
					throw new UndeterminedCertStatusException(
						"버전 " + version + " 은(는) 현재 OPPRA 에서 지원하지 않는 버전입니다.");

				if( request == null )
					throw new UndeterminedCertStatusException(
						"OPPRA 인증서 상태 조회 요청 전문 생성에 실패했습니다.");

				INISAFECore.CoreLogger(INISAFECore.DEBUG, "2. OPPRA 조회 요청 전문 생성에 성공했습니다.");
				INISAFECore.CoreLogger(INISAFECore.DEBUG, ">> 요청 전문 : " + request);

				INISAFECore.CoreLogger(INISAFECore.DEBUG, "3. OPPRA 서비스 데몬에 접속하기 위한 소켓을 생성합니다.");

				Socket sock = null;
				// Left without initial values: the catch below always throws, so both are
				// definitely assigned afterwards.
				InputStream is;
				OutputStream os;
				try 
				{
					sock = SocketManager.getSocket(ip, port);

					sock.setSoTimeout(15000);
					sock.setSoLinger(true, 0);

					is = sock.getInputStream();
					os = sock.getOutputStream();
				} 
				catch(Exception e) 
				{
					if( sock != null )
						try { sock.close(); } catch(Exception e2) {}

					e.printStackTrace();
					throw new UndeterminedCertStatusException(
						"OPPRA 서버 연결에 실패했습니다. IP=[" + ip + "], PORT=[" + port + "]");
				}

				INISAFECore.CoreLogger(INISAFECore.DEBUG, "4. OPPRA 조회 요청 전문을 전송합니다.");

				try 
				{
					os.write(request.getBytes());
				} 
				catch(Exception e) 
				{
					if( sock != null )
						try { sock.close(); } catch(Exception e2) {}

					e.printStackTrace();
					throw new UndeterminedCertStatusException(
						"OPPRA 서버로 인증서 상태 조회 요청 전문 송신에 실패했습니다." +
						" 요청 전문 : " + request );
				}

				INISAFECore.CoreLogger(INISAFECore.DEBUG, "5. OPPRA 조회 응답 전문을 수신합니다.");

				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				try 
				{
					byte buf[] = new byte[512];
					int len;
					do 
					{
						len = is.read(buf);
						if( len > 0 )
							bos.write(buf, 0, len);
					} 
					while(len > 0);
				}
				catch(Exception e) 
				{
					/*
					 * 응답 처리 중에 예외가 발생하면 전송이 완료되지
					 * 않았기 때문에 예외 처리의 간소화를 위해 일단 모든
					 * 소켓을 닫은 후 소켓이 닫혀있지 않기 때문에 발생하는
					 * 예외는 무시한다.
					 */
					if( sock != null )
						try { sock.close(); } catch(Exception e2) {}

					e.printStackTrace();
					throw new UndeterminedCertStatusException(
						"OPPRA 서버로 부터 인증서 상태 조회 응답 전문 수신 중 " +
						"오류가 발생했습니다. 응답 전문 : " + new String( bos.toByteArray() ) );
				} 
				finally {
					// Closing here on every path means the later close attempts only raise
					// exceptions that are swallowed.
					if( sock != null )
						try { sock.close(); } catch(Exception e2) {}

					if( is != null )
						try { is.close(); } catch(Exception e2) {}

					if( os != null )
						try { os.close(); } catch(Exception e2) {}
				}

				INISAFECore.CoreLogger(INISAFECore.DEBUG, ">> 응답 전문 : " + bos.toString());

				INISAFECore.CoreLogger(INISAFECore.DEBUG, "6. OPPRA 소켓 통신을 종료합니다.");

				try 
				{
					sock.close();
					is.close();
					os.close();
				} 
				catch(Exception e) 
				{
					/* 소켓이 닫혀있어서 발생하는 예외 */
				}

				INISAFECore.CoreLogger(INISAFECore.DEBUG, "7. OPPRA 응답 전문을 파싱 후 결과를 리턴합니다.");

				if( version == 5 ) 
				{
					return isValidFromResponse_v50( bos.toByteArray() );
				}
				else if( version == 4 ) 
				{
					return isValidFromResponse_v40( bos.toByteArray() );
				}
				else 
				{
					throw new UndeterminedCertStatusException(
						"버전 " + version + " 은(는) 현재 OPPRA 에서 지원하지 않는 버전입니다.");
				}
			}
		}

		// A certificate outside the configured issuers and subjects gives false with errorMessage
		// set, not an exception.
		errorMessage = "현재 인증서는 OPPRA 에 등록된 CA(Issuer)에서 발급한 인증서가 아닙니다.";
		return false;
	}

	/**
	 * Returns true only for status 10. Every other outcome returns false with errorMessage set,
	 * and inefficacy distinguishes suspension from revocation.
	 */
	public boolean isValidFromResponse_v40(byte[] response) 
	{
		if(response == null) 
		{
			errorMessage = "OPPRA 에서 온 응답 메시지 길이가 0 입니다.";
			return false;
		}

		INISAFECore.CoreLogger(INISAFECore.DEBUG, "OPPRA v4 응답 전문=[ "+new String(response)+" ]");

		// At least 27 bytes are needed so the three-byte result code at offsets 24 to 26 can be
		// read.
		if( response.length < 27 ) 
		{
			errorMessage = "OPPRA 에서 온 응답 메시지가 정상적이지 않습니다. 응답 전문 : "+new String(response);
			INISAFECore.CoreLogger(INISAFECore.DEBUG, "OPPRA v4 에서 온 응답 메시지가 정상적이지 않습니다");
			return false;
		}

		// The code is decoded with the platform default charset; only 000 goes on to the status
		// field.
		String errMsg = new String(response, 24, 3);
		if( errMsg.equals("000") ) 
		{
			// The body parsed starts at offset 28, so the byte at 27 is skipped. A body that is
			// empty makes split return null, which is reported as malformed.
			String message[] = split(new String(response, 28, response.length - 28), '$');

			if( message != null ) 
			{
				// At least 11 $-separated fields must be present; field index 10 holds the status
				// code.
				if( message.length > 10 ) 
				{
					String cert_status = message[10];

					if( cert_status.equals("10") ) 
					{
						errorMessage = null;
						return true;
					}
					else if( cert_status.equals("30") ) 
					{
						// Revocation leaves inefficacy false; only status 40 sets it true.
						inefficacy = false;
						errorMessage = "제출한 인증서가 폐기 되었습니다 .";
						return false;
					}
					else if( cert_status.equals("40") ) 
					{
						inefficacy = true;
						errorMessage = "제출한 인증서가 효력정지 되었습니다. ";
						return false;
					}
					else 
					{// 알 수 없는 상태 코드
						errorMessage = "알수 없는 인증서 상태 코드("+cert_status+") 입니다. 응답 전문 : " + new String(response);
						return false;
					}
				}
				
				errorMessage = "OPPRA 에서 온 응답 메시지가 정상적이지 않습니다. 응답 전문 : "+new String(response);
				return false;
			}
			
			errorMessage = "OPPRA 에서 온 응답 메시지가 정상적이지 않습니다. 응답 전문 : "+new String(response);
			return false;
		}
		else 
		{
			errorMessage = "OPPRA 를 통해 인증서 검증에 실패했습니다. 응답 전문 : "+new String(response);
			return false;
		}
	}
    
	/**
	 * Uses the same offsets, minimum length, field index and status codes as the v4 parser; only
	 * its logging differs.
	 */
	public boolean isValidFromResponse_v50(byte[] response) 
	{
		if(response == null) 
		{
			errorMessage = "OPPRA 에서 온 응답 메시지 길이가 0 입니다.";
			return false;
		}
		
		INISAFECore.CoreLogger(INISAFECore.DEBUG, "OPPRA v5 응답 전문=[ "+new String(response)+" ]");

		if( response.length < 27 ) 
		{
			errorMessage = "OPPRA 에서 온 응답 메시지가 정상적이지 않습니다. 응답 전문 : "+new String(response);
			// The short response is logged at WARN here, where the v4 parser logs at DEBUG.
			INISAFECore.CoreLogger(INISAFECore.WARN, "OPPRA v5 응답  전문=[ "+new String(response)+" ]");
			return false;
		}

		String errMsg = new String(response, 24, 3);
		if( errMsg.equals("000") ) 
		{
			String message[] = split(new String(response, 28, response.length-28), '$');

			if( message != null ) 
			{
				if( message.length > 10 ) 
				{
					String cert_status = message[10];

					if( cert_status.equals("10") ) 
					{
						errorMessage = null;
						return true;
					}
					else if( cert_status.equals("30") ) 
					{
						inefficacy = false;
						errorMessage = "제출한 인증서가 폐기되었습니다. ";
						return false;
					}
					else if( cert_status.equals("40") ) 
					{
						inefficacy = true;
						errorMessage = "제출한 인증서가 효력정지 되었습니다. ";
						return false;
					}
					else 
					{// 알 수 없는 상태 코드
						errorMessage = "알수 없는 인증서 상태 코드("+cert_status+") 입니다. 응답 전문 : " + new String(response);
						return false;
					}
				}
				else 
				{
					errorMessage = "OPPRA 에서 온 응답 메시지가 정상적이지 않습니다. 응답 전문 : "+new String(response);
					return false;
				}
			}
			else 
			{
				errorMessage = "OPPRA 에서 온 응답 메시지가 정상적이지 않습니다. 응답 전문 : "+new String(response);
				INISAFECore.CoreLogger(INISAFECore.DEBUG, "OPPRA v5 에서 온 응답 메시지가 정상적이지 않습니다");
				return false;
			}
		}
		else 
		{
			errorMessage = "OPPRA 를 통해 인증서 검증에 실패했습니다. 응답 전문 : "+new String(response);
			return false;
		}
	}
	
	/**
	 * Splits on delimiter while treating text inside double quotes as one field, and keeps empty
	 * fields. For example, a$$b yields a, empty, b.
	 */
	public static String[] split( String data_string, char delimiter ) 
	{
		Vector vec = new Vector();
		// Returns null, not an empty array, for null or empty input; the parsers treat null as a
		// malformed response.
		if( data_string==null || data_string.equals( "" ) ) return null;

		char data[] = data_string.toCharArray();

		// quote is true inside a quoted run; conti marks that a closing quote just ended a field.
		boolean quote = false;
		boolean conti = false;
		int spos = 0;
		int epos = 0;
		for(int i=0; i < data.length; i++) 
		{
			// epos counts the characters of the current field plus the one being looked at, which
			// is why the substring below uses epos - 1.
			epos++;
			if( data[i] == '"' ) 
			{
				if( quote ) 
				{
					// A closing quote ends the field itself, so the delimiter right after it
					// produces one more, empty, element: "a$b"$c splits into a$b, empty and c.
					quote = false;
					conti = true;
				}
				else 
				{
					quote = true;
					// Moving spos past the opening quote assumes the quote is the field's first
					// character.
					spos++;
					epos--;
					conti = false;
				}
			}

			if( ( data[i] == delimiter && ! quote ) || conti ) 
			{
				// Tracing a$b: at the first $, spos is 0 and epos is 2, giving new String(data, 0,
				// 1), which is a; spos then moves past the delimiter.
				vec.addElement( new String( data, spos, epos - 1 ) );
				spos = i + 1;
				epos = 0;
				conti = false;
				continue;
			}
		}

		// Adds the text after the last delimiter; with a trailing delimiter spos already equals
		// the length and nothing is added here.
		if( spos < data.length ) vec.addElement( data_string.substring( spos ) );

		// A trailing delimiter adds a final empty element, so a$b$ yields a, b and an empty
		// string.
		if( data_string.charAt( data_string.length() - 1 ) == delimiter ) 
		{
			vec.addElement( "" );
		}

		return (String[]) vec.toArray( new String[0] );
	}
}
