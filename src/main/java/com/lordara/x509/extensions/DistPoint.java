/*
 * Represents one distribution point with three optional parts: a distribution point name, reason
 * flags and a list of CRL issuer names. The name part has two alternatives selected by
 * distPointName.choice. Choice 0 is a general-name list built by addDistPointURI and
 * addDistPointName, and choice 1 is a relative name set by setDistPointRDN. The getters return
 * only the alternative that choice selects. encode writes the present parts inside one SEQUENCE in
 * fixed order under their own tags, and decode reads them back in the same order.
 */
package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.useful.ASN1Object;
import com.lordara.asn1.useful.GeneralName;
import com.lordara.asn1.useful.GeneralNames;
import com.lordara.asn1.useful.Name;
import com.lordara.asn1.useful.RDN;
import com.lordara.cryptox.util.StringUtil;

public class DistPoint extends ASN1Object {

	private static final long serialVersionUID = 3159464150588282555L;

	/**
	 * Null means the name part is absent, and encode and toString then skip it.
	 */
	private DistributionPointName distPointName = null;

	/**
	 * Null means no reason flags are given, which isAReason treats as covering every reason.
	 */
	private ReasonFlags reasonFlags = null;

	private GeneralNames crlIssuers = new GeneralNames();

	public DistPoint() {
	}

	public void setReason(int flag) {
		modified = true;
		// Flags are created on first use, so the first setReason turns an absent field into a
		// present one that encode will write.
		if (reasonFlags == null)
			reasonFlags = new ReasonFlags();
		reasonFlags.set(flag);
	}

	public void unsetReason(int flag) {
		modified = true;
		// Unsetting on a point with no flags still creates an empty ReasonFlags, so isAReason
		// stops taking the null shortcut and defers to that object.
		if (reasonFlags == null)
			reasonFlags = new ReasonFlags();
		reasonFlags.unset(flag);
	}

	public void setReasons(String reasons) {
		modified = true;
		if (reasonFlags == null)
			reasonFlags = new ReasonFlags();
		reasonFlags.setReasons(reasons);
	}

	public boolean isAReason(int reason) {
		if (reasonFlags == null)
			return true;
		return reasonFlags.isAReason(reason);
	}

	// Adds a CRL issuer parsed from its string form.
	public void addIssuer(String orName) {
		modified = true;
		GeneralName gn = new GeneralName();
		gn.setFromString(orName);
		crlIssuers.add(gn);
	}

	public void addIssuer(Name name) {
		modified = true;
		GeneralName gn = new GeneralName(name);
		crlIssuers.add(gn);
	}

	public void addDistPointURI(String[] uris) {
		// An empty array adds nothing and leaves modified unchanged.
		for (int i = 0; i < uris.length; i++)
			addDistPointURI(uris[i]);
	}

	public void addDistPointURI(String uri) {
		modified = true;
		GeneralName gn = new GeneralName();
		// 6: uniformResourceIdentifier
		gn.set(6, uri);
		if (distPointName == null)
			distPointName = new DistributionPointName();
		distPointName.fullName.add(gn);
		// Selecting choice 0 after setDistPointRDN switches the reported alternative back to the
		// full name. The relative name stays stored, but getRDN now returns null.
		distPointName.choice = 0;
	}

	public void addDistPointName(String name) {
		modified = true;
		GeneralName gn = new GeneralName();
		// 4: directoryName
		gn.set(4, name);
		if (distPointName == null)
			distPointName = new DistributionPointName();
		distPointName.fullName.add(gn);
		distPointName.choice = 0;
	}

	public void setDistPointRDN(String name) throws IllegalArgumentException {
		modified = true;
		if (distPointName == null)
			distPointName = new DistributionPointName();
		distPointName.nameRelativeToIssuer.set(name);
		distPointName.choice = 1;
	}

	public GeneralNames getIssuer() {
		return crlIssuers;
	}

	public boolean containsFullName() {
		return ((distPointName != null) && (distPointName.choice == 0));
	}

	public GeneralNames getFullName() {
		if ((distPointName == null) || (distPointName.choice == 1))
			return null;
		return distPointName.fullName;
	}

	public RDN getRDN() {
		if ((distPointName == null) || (distPointName.choice == 0))
			return null;
		return distPointName.nameRelativeToIssuer;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int temp = enc.encodeSequence();
		if (distPointName != null) {
			int explicitTemp = enc.encodeExplicit(160);
			distPointName.encode(enc);
			enc.endOf(explicitTemp);
		}
		if (reasonFlags != null) {
			enc.nextIsImplicit(129);
			reasonFlags.encode(enc);
		}
		if (crlIssuers.size() > 0) {
			enc.nextIsImplicit(162);
			crlIssuers.encode(enc);
		}
		enc.endOf(temp);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int temp = dec.decodeSequence();
		// Each absent optional part is reset, so decoding into a reused object does not keep
		// values from an earlier decode or setter.
		if (dec.nextIsOptional(160))
			distPointName = null;
		else {
			distPointName = new DistributionPointName();
			int explicitTemp = dec.decodeExplicit(160);
			distPointName.decode(dec);
			dec.endOf(explicitTemp);
		}

		if (dec.nextIsOptional(129))
			reasonFlags = null;
		else {
			reasonFlags = new ReasonFlags();
			dec.nextIsImplicit(129);
			reasonFlags.decode(dec);
		}

		if (dec.nextIsOptional(162))
			crlIssuers.clear();
		else {
			dec.nextIsImplicit(162);
			crlIssuers.decode(dec);
		}
		dec.endOf(temp);
	}

	protected boolean shouldOmitted() {
		return (distPointName == null
						&& reasonFlags == null
						&& crlIssuers.size() == 0);
	}

	public void toString(StringBuffer buf, int left) {
		if (distPointName != null) {
			StringUtil.indent(buf, left);
			buf.append("Distribution Point Name:\n");
			distPointName.appendName(buf, left + 1);
		}
		// Flags that isClean reports as clean are not printed, even though encode still writes
		// them.
		if (reasonFlags != null && !reasonFlags.isClean()) {
			StringUtil.indent(buf, left);
			buf.append("Reasons :\n");
			StringUtil.indent(buf, left + 1);
			buf.append(reasonFlags.toString());
			buf.append('\n');
		}
		if (crlIssuers.size() > 0) {
			StringUtil.indent(buf, left);
			buf.append("CRL Issuer :\n");
			crlIssuers.toString(buf, left + 1, true);
		}
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(40);
		toString(sb, 0);
		return new String(sb);
	}
}
