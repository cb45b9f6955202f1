/*
 * Holds the DSA domain values p, q and g for the JCA AlgorithmParameters framework and converts
 * them between a DSAParameterSpec and a DER SEQUENCE of three INTEGERs. Both kinds of engineInit
 * fill the three fields, and the encoding and spec getters read them back, so an init call must
 * come before any getter. The inner DSAParameterData class does the ASN.1 work: encoding builds
 * one from the fields, and decoding copies the fields out of one. Format strings are accepted but
 * not examined.
 */
package com.lordara.provider.crypto.dsa;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.useful.ASN1Object;

import java.io.IOException;
import java.math.BigInteger;
import java.security.AlgorithmParametersSpi;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.DSAParameterSpec;
import java.security.spec.InvalidParameterSpecException;

public class DSAParameters extends AlgorithmParametersSpi
{
	/**
	 * Domain values shared by every engine method; they stay null until one of the engineInit
	 * overloads runs.
	 */
	protected BigInteger G;
	protected BigInteger P;
	protected BigInteger Q;

	protected byte[] engineGetEncoded() throws IOException
	{
		try
		{
			// The constructor takes p, q, g in that order, which is also the order encode writes
			// them, unlike the G, P, Q order in which the fields are declared.
			DSAParameterData asn1 = new DSAParameterData(P,Q,G);
			return asn1.getEncoded();
		}
		catch(ASN1Exception e)
		{
			// ASN.1 failures surface as IOException, the only checked exception this SPI method
			// declares.
			throw new IOException(e.toString());
		}
	}

	protected byte[] engineGetEncoded(String format) throws IOException
	{
		// Only one encoding exists, so the format name is ignored and the DER form is returned.
		return engineGetEncoded();
	}

	protected AlgorithmParameterSpec engineGetParameterSpec(Class clazz)
	throws InvalidParameterSpecException
	{
		try
		{
			// isAssignableFrom passes when the requested class is DSAParameterSpec or one of its
			// supertypes, so DSAParameterSpec.class, DSAParams.class and
			// AlgorithmParameterSpec.class are all accepted.
			if (!Class.forName("java.security.spec.DSAParameterSpec").isAssignableFrom(clazz))
			{
				throw new InvalidParameterSpecException("Inappropriate parameter Specification");
			}
			return new DSAParameterSpec(P,Q,G);
		}
		catch(ClassNotFoundException e)
		{
			throw new InvalidParameterSpecException("Unsupported parameter specification: " + e.getMessage());
		}
	}

	protected void engineInit(AlgorithmParameterSpec paramSpec)
	throws InvalidParameterSpecException
	{
		if (!(paramSpec instanceof DSAParameterSpec))
		{
			throw new InvalidParameterSpecException("Inappropriate parameter specification");
		}
		DSAParameterSpec param = (DSAParameterSpec)paramSpec;
		P = param.getP();
		Q = param.getQ();
		G = param.getG();
	}

	protected void engineInit(byte[] params) throws IOException
	{
		try
		{
			// Any decode problem, including malformed DER, is caught broadly and rethrown as
			// IOException carrying the cause's text.
			DSAParameterData param = new DSAParameterData(params);
			P = param.getP();
			Q = param.getQ();
			G = param.getG();
		}
		catch(Exception e)
		{
			throw new IOException(e.toString());
		}
	}

	protected void engineInit(byte[] params, String format) throws IOException
	{
		engineInit(params);
	}

	protected String engineToString()
	{
		String ret = "\n";
		ret += "\tp: " + P.toString() + "\n";
		ret += "\tq: " + Q.toString() + "\n";
		ret += "\tg: " + G.toString() + "\n";
		return ret;
	}

	/**
	 * A non-static inner class, so each instance is bound to the DSAParameters object that created
	 * it.
	 */
	public class DSAParameterData extends ASN1Object
	{
		private DSAParameters owner = DSAParameters.this;
		private BigInteger p = null;
		private BigInteger q = null;
		private BigInteger g = null;

		protected DSAParameterData()
		{
		}

		protected DSAParameterData(BigInteger p, BigInteger q, BigInteger g)
		{
			this.modified = true;
			this.p = p;
			this.q = q;
			this.g = g;
		}

		public DSAParameterData(byte[] bytes) throws ASN1Exception
		{
			decode(new DERDecoder(bytes));
			// Keeps its own copy of the input, so later changes to the caller's array do not alter
			// the stored encoding.
			encoded = bytes.clone();
			modified = false;
		}

		/**
		 * set value of p
		 */
		public void setP(BigInteger p)
		{
			this.modified = true;
			this.p = p;
		}

		/**
		 * set value of q
		 */
		public void setQ(BigInteger q)
		{
			this.modified= true;
			this.q = q;
		}

		/**
		 * set value of g
		 */
		public void setG(BigInteger g)
		{
			this.modified = true;
			this.g = g;
		}

		/**
		 * get value of p
		 */
		public BigInteger getP()
		{
			return p;
		}

		/**
		 * get value of q
		 */
		public BigInteger getQ()
		{
			return q;
		}

		/**
		 * get value of g
		 */
		public BigInteger getG()
		{
			return g;
		}

		public void encode(ASN1Encoder encoder) throws ASN1Exception
		{
			// Writes SEQUENCE { p, q, g }; decode reads the same three INTEGERs in the same order,
			// so the two methods must change together.
			int id = encoder.encodeSequence();
			encoder.encodeInteger(p);
			encoder.encodeInteger(q);
			encoder.encodeInteger(g);
			encoder.endOf(id);
		}

		public void decode(ASN1Decoder decoder) throws ASN1Exception
		{
			int id = decoder.decodeSequence();
			p = decoder.decodeInteger();
			q = decoder.decodeInteger();
			g = decoder.decodeInteger();
			decoder.endOf(id);
		}
	}
}
