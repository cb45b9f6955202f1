package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.Extension;
import com.lordara.asn1.useful.GeneralName;
import com.lordara.asn1.useful.GeneralNameInterface;
import com.lordara.asn1.useful.Name;
import com.lordara.x509.X509CertImpl;
import com.lordara.x509.X509SubjectName;

import java.io.IOException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Properties;

/**
 * This class represents Name Constraints Extension
 */
public class NameConstraints
	extends Extension
	implements MultiValueExtension
{
	public static final String OID = "2.5.29.30";

	private static final long serialVersionUID = 5813447559000882861L;

	/**
	 * Both lists are never null. An empty list stands for an absent field.
	 */
	private GeneralSubTrees permittedSubTrees = new GeneralSubTrees();
	private GeneralSubTrees excludedSubTrees = new GeneralSubTrees();

	/**
	 * Constructor.
	 * <p/>
	 */
	public NameConstraints()
	{
		setExtensionID(OID);
		setCritical(true);
	}

	/**
	 * Constructor from ASN.1 DER encoded data
	 * <p/>
	 *
	 * @param extVal
	 * 		ASN.1 DER encoded data
	 * @throws ASN1Exception
	 * 		if invalid extension value supplied
	 */
	public NameConstraints(byte[] extVal)
		throws ASN1Exception
	{
		this();
		this.extVal = extVal.clone();
		decodeExtValue0();
	}

	/**
	 * get PermittedSubTrees.
	 * <p/>
	 *
	 * @return GeneralSubtrees
	 */
	public GeneralSubTrees getPermittedSubTrees()
	{
		return permittedSubTrees;
	}

	/**
	 * get ExcludedSubTrees.
	 * <p/>
	 *
	 * @return GeneralSubtrees
	 */
	public GeneralSubTrees getExcludedSubTrees()
	{
		return excludedSubTrees;
	}

	/**
	 * get size of PermittedSubTree.
	 * <p/>
	 *
	 * @return size of PermittedSubTree
	 */
	public int sizeOfPermittedSubTree()
	{
		return permittedSubTrees.size();
	}

	/**
	 * get size of ExcludedSubTree.
	 * <p/>
	 *
	 * @return size of ExcludedSubTree
	 */
	public int sizeOfExcludedSubTree()
	{
		return excludedSubTrees.size();
	}

	/**
	 * clear only PermittedSubTree
	 * <p/>
	 */
	public void clearPermittedSubTree()
	{
		modified = true;
		permittedSubTrees.clear();
	}

	/**
	 * clear only ExcludedSubTree
	 * <p/>
	 */
	public void clearExcludedSubTree()
	{
		modified = true;
		excludedSubTrees.clear();
	}

	/**
	 * Add GeneralSubTree to PermittedSubTree
	 * <p/>
	 *
	 * @param tree
	 * 		GeneralSubTree
	 */
	public void addPermittedSubTree(GeneralSubTree tree)
	{
		modified = true;
		permittedSubTrees.add(tree);
	}

	public void addPermittedSubTree(GeneralName name, int min)
	{
		modified = true;
		// -1 as the maximum means no upper bound.
		permittedSubTrees.add(new GeneralSubTree(name, min, -1));
	}

	public void addPermittedSubTree(GeneralName name, int min, int max)
	{
		modified = true;
		permittedSubTrees.add(new GeneralSubTree(name, min, max));
	}

	/**
	 * Add GeneralSubTree to ExcludedSubTrees
	 * <p/>
	 *
	 * @param tree
	 * 		GeneralSubTree
	 */
	public void addExcludedSubTree(GeneralSubTree tree)
	{
		modified = true;
		excludedSubTrees.add(tree);
	}

	public void addExcludedSubTree(GeneralName name, int min)
	{
		modified = true;
		excludedSubTrees.add(new GeneralSubTree(name, min, -1));
	}

	public void addExcludedSubTree(GeneralName name, int min, int max)
	{
		modified = true;
		excludedSubTrees.add(new GeneralSubTree(name, min, max));
	}

	/**
	 * encode extension value into DER encoded data.
	 * <p/>
	 *
	 * @see com.lordara.asn1.useful.Extension#encodeExtValue()
	 */
	protected void encodeExtValue()
		throws ASN1Exception
	{
		DEREncoder encoder = new DEREncoder();
		int pos = encoder.encodeSequence();
		/* constructor : SEQUENCE
		   OPTIONAL members : 2 ( INCLUDE )
		permittedSubtrees  [0] GeneralSubtrees OPTIONAL,
		excludedSubtrees   [1] GeneralSubtrees OPTIONAL
		 */

		if(permittedSubTrees.size() > 0)
		{
			// GeneralSubtrees is a SEQUENCE, so an implicit tag replaces its own tag.
			encoder.nextIsImplicit(ASN1Tag.makeContextTag(0));
			permittedSubTrees.encode(encoder);
		}

		if(excludedSubTrees.size() > 0)
		{
			encoder.nextIsImplicit(ASN1Tag.makeContextTag(1));
			excludedSubTrees.encode(encoder);
		}

		encoder.endOf(pos);

		extVal = encoder.toByteArray();
	}

	/**
	 * decode extension value from DER encoded data.
	 * <p/>
	 *
	 * @see com.lordara.asn1.useful.Extension#decodeExtValue()
	 */
	protected void decodeExtValue()
		throws ASN1Exception
	{
		DERDecoder decoder = new DERDecoder(extVal);
		int pos = decoder.decodeSequence();

		// An absent field clears the list, so earlier entries do not survive a decode.
		if(decoder.nextIsOptional(ASN1Tag.makeExplicitTag(0)))
			permittedSubTrees.clear();
		else
		{
			decoder.nextIsImplicit(ASN1Tag.makeContextTag(0));
			permittedSubTrees.decode(decoder);
		}

		if(decoder.nextIsOptional(ASN1Tag.makeExplicitTag(1)))
			excludedSubTrees.clear();
		else
		{
			decoder.nextIsImplicit(ASN1Tag.makeContextTag(1));
			excludedSubTrees.decode(decoder);
		}

		decoder.endOf(pos);
	}

	/**
	 * check if this extension should be omitted or not.
	 * <p/>
	 *
	 * @see com.lordara.asn1.useful.Extension#shouldOmitted()
	 */
	protected boolean shouldOmitted()
	{
		// Without either list, the extension is left out of the certificate.
		if(permittedSubTrees.size() == 0)
			if(excludedSubTrees.size() == 0)
				return true;
		return false;
	}

	/* reads numbered "<value><n>.base/.min/.max" entries into the given trees */
	private static void parseSubTrees(
		String value,
		Properties prop,
		GeneralSubTrees trees)
	{
		String property = null;
		String minStr = null;
		String maxStr = null;
		int min, max;
		// Existing entries are discarded before loading.
		trees.clear();
		for(int i = 1;; i++)
		{
			// Keys are read as value plus a number plus ".base", for example "permit.1.base".
			// Reading stops at the first missing number.
			property = prop.getProperty(value + i + ".base");
			if(property == null)
				break;

			minStr = prop.getProperty(value + i + ".min");
			maxStr = prop.getProperty(value + i + ".max");
			// A negative min becomes 0. A missing or negative max, or one below min, becomes -1
			// (no maximum). For example, min 2 and max 1 give max -1. Non-numeric text makes
			// parseInt throw NumberFormatException.
			min = minStr == null ? 0 : Integer.parseInt(minStr);
			min = min < 0 ? 0 : min;
			max = maxStr == null ? -1 : Integer.parseInt(maxStr);
			max = max < 0 ? -1 : max;
			max = max < min ? -1 : max;

			GeneralName name = new GeneralName();
			name.setFromString(property);
			trees.add(new GeneralSubTree(name, min, max));
		}
	}

	/**
	 * load values from Property into this instance.
	 * <p/>
	 *
	 * @see MultiValueExtension#loadExtension(boolean,String,java.security.cert.X509Certificate,String,java.util.Properties)
	 */
	public boolean loadExtension(
		boolean critical,
		String value,
		X509Certificate cert,
		String prefix,
		Properties profile)
	{
		parseSubTrees(prefix + "permit.", profile, permittedSubTrees);
		parseSubTrees(prefix + "exclude.", profile, excludedSubTrees);
		// Returns false when no subtree was loaded, so the extension can be skipped.
		return permittedSubTrees.size()>0 || excludedSubTrees.size()>0;
	}

	/**
	 * Append string representation of this extension to StringBuffer
	 * <p/>
	 *
	 * @param buffer
	 * 		StringBuffer to append
	 * @param skip
	 * 		Skip level
	 */
	public void toString(StringBuffer buffer, int skip)
	{
		indent(buffer, skip);
		buffer.append("X509v3 Name Constraints:");
		if(critical)
			buffer.append(" critical");
		buffer.append('\n');

		if(shouldOmitted() == true)
		{
			indent(buffer, skip + 1);
			buffer.append("<empty>");
			return;
		}

		if(permittedSubTrees.size() > 0)
		{
			indent(buffer, skip + 1);
			buffer.append("Permitted Sub Trees:");
			buffer.append('\n');
			permittedSubTrees.toString(buffer, skip + 2);
		}

		if(excludedSubTrees.size() > 0)
		{
			indent(buffer, skip + 1);
			buffer.append("Excluded Sub Trees:");
			buffer.append('\n');
			excludedSubTrees.toString(buffer, skip + 2);
		}
	}

	/**
	 * merge given NameConstraints into this instance.
	 * <p/>
	 *
	 * @param nc
	 * 		NameConstraints
	 */
	public void merge(NameConstraints nc)
	{
		GeneralSubTrees trees = null;

		trees = nc.getExcludedSubTrees();
		// Exclusions accumulate as a union.
		this.excludedSubTrees.union(trees);

		trees = nc.getPermittedSubTrees();
		if(trees.size() == 0)
			return;
		// An empty permitted list means no restriction. It is widened first so that the
		// intersection yields nc's trees and not an empty set.
		if(this.permittedSubTrees.size() == 0)
			this.permittedSubTrees=GeneralSubTrees.getWidestSubTrees();
		this.permittedSubTrees = this.permittedSubTrees.intersect(trees);
	}

	public boolean verify(X509SubjectName name)
		throws CertificateException
	{
		if(name == null)
			return false;

		// The subject name is checked first. Every alternative name must then pass as well.
		if(verify(name.getSubjectName()) == false)
			return false;

		SubjectAltName altName = name.getSubjectAltName();

		/* no SubjectAltName means verification is succeed */
		if(altName == null)
			return true;

		int size = altName.size();
		GeneralNameInterface gi = null;
		for(int i = 0; i < size; i++)
		{
			gi = altName.elementAt(i).getGeneralNameInterface();
			if(verify(gi) != true)
				return false;
		}
		return true;
	}

	/**
	 * verify input X509Certificate's SubjectName and SubjectAltName
	 * with this NameConstraints
	 *
	 * @param cert
	 * 		X509Certificate
	 * @return true if verification succeed, false otherwise
	 * @throws IOException
	 * 		if problem occurs
	 */
	public boolean verify(X509Certificate cert)
		throws IOException
	{
		if(cert == null)
			return false;

		X509CertImpl impl = null;
		try
		{
			// Other certificate implementations are parsed again from their encoding.
			if(cert instanceof X509CertImpl)
				impl = (X509CertImpl)cert;
			else
				impl = new X509CertImpl(cert.getEncoded());

			if(verify((Name)impl.getSubjectDN()) == false)
				return false;

			/* 2.5.29.17 is the SubjectAltName extension */
			byte altNameBytes[] = impl.getExtensionValue("2.5.29.17");
			/* no SubjectAltName means verification is succeed */
			if(altNameBytes == null)
				return true;

			SubjectAltName altName = new SubjectAltName(altNameBytes);

			int size = altName.size();
			GeneralNameInterface gi = null;
			for(int i = 0; i < size; i++)
			{
				gi = altName.elementAt(i).getGeneralNameInterface();
				if(verify(gi) != true)
					return false;
			}
			return true;
		}
		catch(Exception e)
		{
			// Any failure, including parse errors, is reported as an IOException carrying the
			// cause's message.
			throw new IOException("Failed to verify Certificate : " +
				e.getMessage());
		}

	}

	/**
	 * verif input GeneralNameInterface with this NameConstraints.
	 *
	 * @param gni
	 * 		GeneralNameInterface
	 * @return true if succeed, false otherwise
	 */
	public boolean verify(GeneralNameInterface gni)
	{
		int constrain_result;

		if(gni == null)
			return false;

		if(permittedSubTrees == null)
			return false;

		/* Check excluded subtree */
		if(excludedSubTrees.size() > 0)
		{
			for(int i = 0; i < excludedSubTrees.size(); i++)
			{
				GeneralNameInterface subtreeInterface = excludedSubTrees
					.getGeneralNameInterface(i);

				constrain_result = subtreeInterface.constrains(gni);

				// A result of 0 or 2 counts as the name falling within the subtree.
				if(constrain_result == 0)
					return false;

				if(constrain_result == 2)
					return false;
			}
		}

		/* Check permitted subtree */
		if(permittedSubTrees.size() > 0)
		{
			boolean sameNameType = false;

			for(int i = 0; i < permittedSubTrees.size(); i++)
			{
				GeneralNameInterface subtreeInterface = permittedSubTrees
					.getGeneralNameInterface(i);

				constrain_result = subtreeInterface.constrains(gni);

				// The first permitted subtree that covers the name accepts it.
				if(constrain_result == 0)
					return true;

				if(constrain_result == 2)
					return true;

				/* a name of the same type that did not match */
				if(constrain_result == 1 || constrain_result == 3)
					sameNameType = true;
			}

			// Rejection happens only if some permitted subtree had the same name type. Name types
			// with no permitted entry pass.
			if(sameNameType)
				return false;
		}

		return true;
	}

}
