/*
 * Fetches an OCSP response over HTTP, turns HTTP and OCSP status failures into OCSPException, and
 * keeps the parsed result in public fields for later queries. One of the getResponseType overloads
 * must run first. It sends the request, requires HTTP 200 and OCSP status 0, then stores the
 * response object, its responses enumeration and its certificates in responseType, responses and
 * certs. cert_verify and getResType_ExtensionValue work on responseType, while getCert and
 * getResponse hand back the stored fields. Separately, getAlgName builds an AlgorithmID and keeps
 * a clone in signAlg, and setMDAlgorithmID then changes that same algorithmId.
 */
package com.lordara.core.x509;

import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.core.INISAFECore;
import com.lordara.core.ocsp.BasicResponse;
import com.lordara.core.ocsp.OCSPRequest;
import com.lordara.core.ocsp.OCSPResponse;
import com.lordara.core.ocsp.OCSPResponseType;
import com.lordara.core.ocsp.ProtocolRequestFactory;
import com.lordara.core.ocsp.RAWResponse;
import com.lordara.core.ocsp.net.HttpOCSPRequest;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

public class OCSPHandler{

	/**
	 * Assigned only by getResponseType, where it holds either a BasicResponse or a RAWResponse; it
	 * stays null until a fetch succeeds, so methods that dereference it fail before then.
	 */
	public OCSPResponseType responseType = null;
	public Enumeration		 responses    = null;
	public X509Certificate[] certs		  = null;

	public AlgorithmID algorithmId = null;
	/**
	 * Holds the result of algorithmId.clone() from the last getAlgName call; it is typed as
	 * Object, so callers must cast it.
	 */
	public Object signAlg = null;

	public OCSPHandler(){
		responseType = null;
		responses    = null;
		certs		 = null;
		algorithmId  = null;
		signAlg		 = null;
	}

	/**
	 * Any exception from verify is rethrown as an unchecked SecurityException with the cause
	 * attached. This includes the NullPointerException raised when no response has been fetched
	 * yet.
	 */
	public void cert_verify(PublicKey pubKey){
		try	{
			responseType.verify(pubKey);
		}catch( Exception e ) {
			e.printStackTrace();
			throw new SecurityException("OCSP response signature verification failed", e);
		}
	}

	/**
	 * Replaces algorithmId on every call, so setMDAlgorithmID always acts on the most recently
	 * built one.
	 */
	public String getAlgName(String oid)
	{
		algorithmId = new AlgorithmID(oid);
		String sigAlgName = algorithmId.getAlgName();
		signAlg = algorithmId.clone();

		return sigAlgName;
	}

	/**
	 * Returns the stored array reference itself, so changes a caller makes to its elements are
	 * seen by later callers.
	 */
	public X509Certificate[] getCert(){
		return certs;
	}

	/**
	 * Precondition: the stored response must be a BasicResponse. After a fetch that stored a
	 * RAWResponse the cast throws ClassCastException; before any fetch the cast yields null and
	 * the next line throws NullPointerException.
	 */
	public byte[] getResType_ExtensionValue(String oid){

		BasicResponse bres = (BasicResponse)responseType;
		return bres.getExtensionValue(oid);
	}

	public Enumeration getResponse(){
		return  responses;
	}

	/**
	 * Because Java passes references by value, assigning ocspRes below never changes the caller's
	 * object, so results are read only through the fields. The fields are written only after every
	 * HTTP and status check has passed.
	 */
	@SuppressWarnings("unused")
	public void getResponseType(String ocspURL, OCSPRequest ocspReq, OCSPResponse ocspRes)
		throws com.lordara.core.ocsp.OCSPException{
		try	{
			ProtocolRequestFactory  protocolReq = new HttpOCSPRequest(ocspURL);
			int responseCode = protocolReq.request(ocspReq);

			// Only HTTP 200 goes on. 403, 500 and 401 get OCSP_0001, OCSP_0002 and OCSP_0003, and
			// any other status, for example 404, gets OCSP_0004 with the number appended.
			if(responseCode == HttpURLConnection.HTTP_OK){
				ocspRes = protocolReq.getOCSPResponse();
				int status = ocspRes.getStatus();
				// Status 0 is the only value that reaches the parsing below. Every other status
				// logs an error and throws its own code: 3 gives OCSP_0008 and 6 gives OCSP_0010,
				// while values such as 4 or 7 fall to the default, OCSP_0011.
				switch (status){
				case 0 :
					break;
				case 5:
					INISAFECore.CoreLogger(INISAFECore.ERROR,
							"[SIG_REQUIRED] \ud074\ub77c\uc774\uc5b8\ud2b8 \uc11c\uba85\uc774 \ud544\uc694\ud569\ub2c8\ub2e4.");

					throw new com.lordara.core.ocsp.OCSPException(
							"OCSP_0009",
							"OCSPManager:request:[SIG_REQUIRED]");

				case 3:
					INISAFECore.CoreLogger(INISAFECore.ERROR,
							"[TRY_LATER] OCSP\uc11c\ubc84\uc5d0 \uc77c\uc2dc\uc801\uc778 \ubb38\uc81c\ub85c \uc751\ub2f5\uc744 \ud560\uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");

					throw new com.lordara.core.ocsp.OCSPException(
							"OCSP_0008",
							"OCSPManager:request:[TRY_LATER]");

				case 2:
					INISAFECore.CoreLogger(INISAFECore.ERROR,
							"[INTERNAL_ERROR] OCSP \uc11c\ubc84 \ub0b4\ubd80 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. CA\uae30\uad00 \ud655\uc778\uc774 \ud544\uc694\ud569\ub2c8\ub2e4.");

						throw new com.lordara.core.ocsp.OCSPException(
							"OCSP_0007",
							"OCSPManager:request:[INTERNAL_ERROR]");

				case 1:
					INISAFECore.CoreLogger(INISAFECore.ERROR,
							"[MALFORMED_REQUEST] OCSP \uad6c\ubb38 \ud655\uc778\uc774 \ud544\uc694\ud569\ub2c8\ub2e4.");

					throw new com.lordara.core.ocsp.OCSPException(
							"OCSP_0006",
							"OCSPManager:request:[MALFORMED_REQUEST])");

				case 6:
					INISAFECore.CoreLogger(INISAFECore.ERROR,
							"[UNAUTHORIZED] \ud574\ub2f9 \ud074\ub77c\uc774\uc5b8\ud2b8\ub294 OCSP\uc11c\ubc84\uc5d0 \uc11c\ube44\uc2a4\ub97c \uc694\uccad\ud560 \uad8c\ud55c\uc774 \uc5c6\uc2b5\ub2c8\ub2e4..");
					throw new com.lordara.core.ocsp.OCSPException(
							"OCSP_0010",
							"OCSPManager:request:[UNAUTHORIZED]");

				default:
					INISAFECore.CoreLogger(INISAFECore.ERROR,
							"[Unknown] OCSP\ud1b5\uc2e0\uc911 \uc54c\uc218 \uc5c6\ub294 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4.");

					throw new com.lordara.core.ocsp.OCSPException(
							"OCSP_0011",
							"OCSPManager:request:[Unknown]");
				}
			}else if(responseCode == HttpURLConnection.HTTP_FORBIDDEN){
				throw new com.lordara.core.ocsp.OCSPException(
						"OCSP_0001", "HttpStatusCode:Forbidden");
			}else if(responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR){
				throw new com.lordara.core.ocsp.OCSPException(
						"OCSP_0002", "HttpStatusCode:Internal Server Error");
			}else if(responseCode == HttpURLConnection.HTTP_UNAUTHORIZED){
				throw new com.lordara.core.ocsp.OCSPException(
						"OCSP_0003", "HttpStatusCode:Unauthorized");
			}else{
				throw new com.lordara.core.ocsp.OCSPException(
						"OCSP_0004", "OCSP\ud1b5\uc2e0 \uc911\uc5d0 \ubb38\uc81c\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. " + "HttpStatusCode:" + responseCode);
			}
		}catch(MalformedURLException mue) {
			mue.printStackTrace();
			// Only the message of the URL or I/O failure is carried into the OCSPException; the
			// original exception is not passed as a cause.
			throw new com.lordara.core.ocsp.OCSPException("OCSP request failed: " + mue.getMessage());
		}catch(IOException ioe) {
			ioe.printStackTrace();
			throw new com.lordara.core.ocsp.OCSPException("OCSP request failed: " + ioe.getMessage());
		}

		// A null type string throws here, before any field has been updated.
		String rtype = ocspRes.getResponseType();
		if(rtype==null)
			throw new com.lordara.core.ocsp.OCSPException("rtype is null");

		BasicResponse bres;
		RAWResponse rres ;

		// This OID selects the BasicResponse cast; any other type string is cast to RAWResponse.
		if(rtype.equals("1.3.6.1.5.5.7.48.1.1"))
		{
			bres = (BasicResponse) ocspRes.getResponse();
			responseType = bres;
		}
		else
		{
			rres = (RAWResponse) ocspRes.getResponse();
			responseType = rres;
		}

		// responseType is already assigned when these calls run, so if either call throws,
		// responseType holds the new response while responses or certs may keep older values.
		responses = responseType.getResponses();
		certs	  = responseType.getCerts();
	}

	/**
	 * Follows the same flow as the three-argument overload: the error codes, status handling and
	 * field updates are identical. The only difference is that the HTTP request object is also
	 * given viparam.
	 */
	@SuppressWarnings("unused")
	public void getResponseType(String ocspURL,
								OCSPRequest ocspReq,
								OCSPResponse ocspRes,
								String viparam ) throws com.lordara.core.ocsp.OCSPException
	{
		try	{
			// viparam goes straight to HttpOCSPRequest, and how it is used is decided there.
			ProtocolRequestFactory  protocolReq = new HttpOCSPRequest(ocspURL, viparam);
			int responseCode 			  = protocolReq.request(ocspReq);

			if(responseCode == HttpURLConnection.HTTP_OK)
			{
				ocspRes = protocolReq.getOCSPResponse();
				int status = ocspRes.getStatus();
				switch (status){
				case 0 :
					break;
				case 5:
					INISAFECore.CoreLogger(INISAFECore.ERROR,
							"[SIG_REQUIRED] \ud074\ub77c\uc774\uc5b8\ud2b8 \uc11c\uba85\uc774 \ud544\uc694\ud569\ub2c8\ub2e4.");

					throw new com.lordara.core.ocsp.OCSPException(
							"OCSP_0009",
							"OCSPManager:request:[SIG_REQUIRED]");

				case 3:
					INISAFECore.CoreLogger(INISAFECore.ERROR,
							"[TRY_LATER] OCSP\uc11c\ubc84\uc5d0 \uc77c\uc2dc\uc801\uc778 \ubb38\uc81c\ub85c \uc751\ub2f5\uc744 \ud560\uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");

					throw new com.lordara.core.ocsp.OCSPException(
							"OCSP_0008",
							"OCSPManager:request:[TRY_LATER]");

				case 2:
					INISAFECore.CoreLogger(INISAFECore.ERROR,
							"[INTERNAL_ERROR] OCSP \uc11c\ubc84 \ub0b4\ubd80 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. CA\uae30\uad00 \ud655\uc778\uc774 \ud544\uc694\ud569\ub2c8\ub2e4.");

					throw new com.lordara.core.ocsp.OCSPException(
							"OCSP_0007",
							"OCSPManager:request:[INTERNAL_ERROR]");

				case 1:
					INISAFECore.CoreLogger(INISAFECore.ERROR,
							"[MALFORMED_REQUEST] OCSP \uad6c\ubb38 \ud655\uc778\uc774 \ud544\uc694\ud569\ub2c8\ub2e4.");

					throw new com.lordara.core.ocsp.OCSPException(
							"OCSP_0006",
							"OCSPManager:request:[MALFORMED_REQUEST])");

				case 6:
					INISAFECore.CoreLogger(INISAFECore.ERROR,
							"[UNAUTHORIZED] \ud574\ub2f9 \ud074\ub77c\uc774\uc5b8\ud2b8\ub294 OCSP\uc11c\ubc84\uc5d0 \uc11c\ube44\uc2a4\ub97c \uc694\uccad\ud560 \uad8c\ud55c\uc774 \uc5c6\uc2b5\ub2c8\ub2e4..");
					throw new com.lordara.core.ocsp.OCSPException(
							"OCSP_0010",
							"OCSPManager:request:[UNAUTHORIZED]");

				default:
					INISAFECore.CoreLogger(INISAFECore.ERROR,
							"[Unknown] OCSP\ud1b5\uc2e0\uc911 \uc54c\uc218 \uc5c6\ub294 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4.");

					throw new com.lordara.core.ocsp.OCSPException(
							"OCSP_0011",
							"OCSPManager:request:[Unknown]");
				}
			}else if(responseCode == HttpURLConnection.HTTP_FORBIDDEN){

				throw new com.lordara.core.ocsp.OCSPException(
						"OCSP_0001", "HttpStatusCode:Forbidden");
			}else if(responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR){

				throw new com.lordara.core.ocsp.OCSPException(
						"OCSP_0002", "HttpStatusCode:Internal Server Error");
			}else if(responseCode == HttpURLConnection.HTTP_UNAUTHORIZED){

				throw new com.lordara.core.ocsp.OCSPException(
						"OCSP_0003", "HttpStatusCode:Unauthorized");
			}else{

				throw new com.lordara.core.ocsp.OCSPException(
						"OCSP_0004",
						"OCSP\ud1b5\uc2e0 \uc911\uc5d0 \ubb38\uc81c\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. " + "HttpStatusCode:" + responseCode);
			}
		}catch(MalformedURLException mue) {
			mue.printStackTrace();
			throw new com.lordara.core.ocsp.OCSPException("OCSP request failed: " + mue.getMessage());
		}catch(IOException ioe) {
			ioe.printStackTrace();
			throw new com.lordara.core.ocsp.OCSPException("OCSP request failed: " + ioe.getMessage());
		}

		String rtype = ocspRes.getResponseType();
		if(rtype==null)
		{
			throw new com.lordara.core.ocsp.OCSPException("response type is null");
		}

		BasicResponse bres;
		RAWResponse rres ;

		if(rtype.equals("1.3.6.1.5.5.7.48.1.1"))
		{
			bres = (BasicResponse) ocspRes.getResponse();

			responseType = bres;
		}
		else
		{
			rres = (RAWResponse) ocspRes.getResponse();

			responseType = rres;
		}

		responses = responseType.getResponses();
		certs	  = responseType.getCerts();
	}

	/**
	 * Returns null until getAlgName has run at least once.
	 */
	public Object getSignAlg()
	{
		return signAlg;
	}

	/**
	 * Precondition: getAlgName must have been called first; otherwise algorithmId is null and this
	 * throws NullPointerException.
	 */
	public void setMDAlgorithmID(String oid)
	{
		algorithmId.setAlgorithm(oid);
	}
}
