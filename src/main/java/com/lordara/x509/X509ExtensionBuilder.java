/*
 * Turns an extension OID and its encoded value into an Extension object, using a specific subclass
 * when one is registered for that OID and a generic Extension otherwise. A static block fills one
 * shared table when the class is initialized, mapping dotted OID strings to each subclass's public
 * constructor that takes the raw value bytes. All build overloads funnel into a table lookup
 * followed by reflective construction, and a failure falls back to the generic object instead of
 * throwing. The table is written only during class initialization and only read afterwards.
 */
package com.lordara.x509;

import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.useful.Extension;
import com.lordara.asn1.useful.ExtensionBuilder;
import com.lordara.x509.extensions.AuthorityInfoAccess;
import com.lordara.x509.extensions.AuthorityKeyIdentifier;
import com.lordara.x509.extensions.BasicConstraints;
import com.lordara.x509.extensions.CRLDistPoints;
import com.lordara.x509.extensions.CRLNumber;
import com.lordara.x509.extensions.CRLReason;
import com.lordara.x509.extensions.CertificatePolicies;
import com.lordara.x509.extensions.DeltaCRLIndicator;
import com.lordara.x509.extensions.ExtKeyUsage;
import com.lordara.x509.extensions.HoldInstruction;
import com.lordara.x509.extensions.InhibitAnyPolicy;
import com.lordara.x509.extensions.InvalidityDate;
import com.lordara.x509.extensions.IssuerAltName;
import com.lordara.x509.extensions.IssuingDistPoint;
import com.lordara.x509.extensions.KeyUsage;
import com.lordara.x509.extensions.NameConstraints;
import com.lordara.x509.extensions.PolicyConstraints;
import com.lordara.x509.extensions.PolicyMappings;
import com.lordara.x509.extensions.PrivKeyUsagePeriod;
import com.lordara.x509.extensions.SubjectAltName;
import com.lordara.x509.extensions.SubjectInfoAccess;
import com.lordara.x509.extensions.SubjectKeyIdentifier;

import java.lang.reflect.Constructor;
import java.util.Hashtable;

public final class X509ExtensionBuilder implements ExtensionBuilder {
	/**
	 * Keys are dotted-decimal OID strings, so a lookup matches only that exact text; 22 OIDs are
	 * registered below.
	 */
	private static Hashtable constructors = new Hashtable(32);

	static {
		Constructor constructor = null;
		// Each extension class is looked up by a public constructor taking a single byte[]; if a
		// class lacks one, getConstructor throws, the empty catch swallows it, and that OID is
		// treated as unregistered.
		Class[] classes = {byte[].class};
		try {
			constructor = AuthorityInfoAccess.class.getConstructor(classes);
			if (constructor != null) {
				constructors.put("1.3.6.1.5.5.7.1.1", constructor);
			}
		} catch (Exception e) {}
		// Each registration has its own try, so one failing lookup does not stop the ones after
		// it.
		try {
			constructor = SubjectInfoAccess.class.getConstructor(classes);
			if (constructor != null) {
				constructors.put("1.3.6.1.5.5.7.1.11", constructor);
			}
		} catch (Exception e) {}

		try {
			constructor = SubjectKeyIdentifier.class.getConstructor(classes);
			if (constructor != null) {
				constructors.put("2.5.29.14", constructor);
			}
		} catch (Exception e) {}

		try {
			constructor = KeyUsage.class.getConstructor(classes);
			if (constructor != null) {
				constructors.put("2.5.29.15", constructor);
			}
		} catch (Exception e) {}

		try {
			constructor = PrivKeyUsagePeriod.class.getConstructor(classes);
			if (constructor != null) {
				constructors.put("2.5.29.16", constructor);
			}
		} catch (Exception e) {}

		try {
			constructor = SubjectAltName.class.getConstructor(classes);
			if (constructor != null) {
				constructors.put("2.5.29.17", constructor);
			}
		} catch (Exception e) {}

		try {
			constructor = IssuerAltName.class.getConstructor(classes);
			if (constructor != null) {
				constructors.put("2.5.29.18", constructor);
			}
		} catch (Exception e) {}

		try {
			constructor = BasicConstraints.class.getConstructor(classes);
			if (constructor != null) {
				constructors.put("2.5.29.19", constructor);
			}
		} catch (Exception e) {}

		try {
			constructor = CRLNumber.class.getConstructor(classes);
			if (constructor != null) {
				constructors.put("2.5.29.20", constructor);
			}
		} catch (Exception e) {}

		try {
			constructor = CRLReason.class.getConstructor(classes);
			if (constructor != null) {
				constructors.put("2.5.29.21", constructor);
			}
		} catch (Exception e) {}

		try {
			constructor = HoldInstruction.class.getConstructor(classes);
			if (constructor != null) {
				constructors.put("2.5.29.23", constructor);
			}
		} catch (Exception e) {}

		try {
			constructor = InvalidityDate.class.getConstructor(classes);
			if (constructor != null) {
				constructors.put("2.5.29.24", constructor);
			}
		} catch (Exception e) {}

		try {
			constructor = DeltaCRLIndicator.class.getConstructor(classes);
			if (constructor != null) {
				constructors.put("2.5.29.27", constructor);
			}
		} catch (Exception e) {}

		try {
			constructor = IssuingDistPoint.class.getConstructor(classes);
			if (constructor != null) {
				constructors.put("2.5.29.28", constructor);
			}
		} catch (Exception e) {}

		try {
			constructor = NameConstraints.class.getConstructor(classes);
			if (constructor != null) {
				constructors.put("2.5.29.30", constructor);
			}
		} catch (Exception e) {}

		try {
			constructor = CRLDistPoints.class.getConstructor(classes);
			if (constructor != null) {
				constructors.put("2.5.29.31", constructor);
			}
		} catch (Exception e) {}

		try {
			constructor = CertificatePolicies.class.getConstructor(classes);
			if (constructor != null) {
				constructors.put("2.5.29.32", constructor);
			}
		} catch (Exception e) {}

		try {
			constructor = PolicyMappings.class.getConstructor(classes);
			if (constructor != null) {
				constructors.put("2.5.29.33", constructor);
			}
		} catch (Exception e) {}

		try {
			constructor = AuthorityKeyIdentifier.class.getConstructor(classes);
			if (constructor != null) {
				constructors.put("2.5.29.35", constructor);
			}
		} catch (Exception e) {}

		try {
			constructor = PolicyConstraints.class.getConstructor(classes);
			if (constructor != null) {
				constructors.put("2.5.29.36", constructor);
			}
		} catch (Exception e) {}

		try {
			constructor = ExtKeyUsage.class.getConstructor(classes);
			if (constructor != null) {
				constructors.put("2.5.29.37", constructor);
			}
		} catch (Exception e) {}

		try {
			constructor = InhibitAnyPolicy.class.getConstructor(classes);
			if (constructor != null) {
				constructors.put("2.5.29.54", constructor);
			}
		} catch (Exception e) {}
    }


	/**
	 * Convenience overloads default criticality to false and turn an ASN1OID into its string form,
	 * all ending in the four-argument build.
	 */
	public final Extension build(String extOid, byte[] extValue) {
		return build(extOid, false, extValue);
	}

	public final Extension build(ASN1OID extID, byte[] extValue) {
		return build(extID.get(), false, extValue);
	}

	public final Extension build(ASN1OID extID, boolean critical, byte[] extValue) {
		return build(extID.get(), critical, extValue);
	}

	public final Extension build(String extOid, boolean critical, byte[] extValue) {
		Constructor target = null;
		Extension ext = null;
		try {
			target = (Constructor)constructors.get(extOid);
			// Unregistered OIDs return a generic extension at once, without parsing the value.
			if (target == null) {
				ext = new Extension();
				ext.setExtensionID(extOid);
				ext.setCritical(critical);
				ext.setExtension(extValue);
				return ext;
			}
			// A typed instance receives only the value bytes, and criticality is applied after
			// construction; reflection wraps an exception thrown by the constructor in
			// InvocationTargetException, which lands in the catch below.
			ext = (com.lordara.asn1.useful.Extension)target.newInstance(new Object[] {extValue});
			ext.setCritical(critical);
		} catch (Exception e) {
			// Parse failures are printed rather than thrown, and the caller still gets a generic
			// extension holding the raw bytes, so a malformed value is not rejected at this point.
			e.printStackTrace();
			ext = new Extension();
			ext.setExtensionID(extOid);
			ext.setCritical(critical);
			ext.setExtension(extValue);
		}

		return ext;
	}

	/**
	 * Re-types an already decoded generic extension: it returns the same object when no
	 * constructor is registered or construction fails, and otherwise a new typed object carrying
	 * the original criticality, so callers must use the return value.
	 */
	public final Extension build(Extension ext) {
		Constructor target = null;
		Extension result = ext;
		try {
			target = (Constructor)constructors.get(ext.getExtOID());
			if (target == null) {
				return result;
			}
			Extension built = (com.lordara.asn1.useful.Extension)target.newInstance(new Object[] {ext.getExtValue()});
			built.setCritical(ext.isCritical());
			result = built;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
}
