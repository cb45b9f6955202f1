/*
 * Holds an X.500 distinguished name as a Vector of RDNs in encoding order and converts it to and
 * from DER and comma-separated strings. String parsing reverses the written order into the Vector,
 * and every string form prints the Vector from last to first, so text round-trips in its written
 * order. Four string forms are cached, each with a stale flag, and every method that changes the
 * RDNs sets all four flags. The class also acts as general name type 4: it compares against other
 * names by Vector prefix for narrowing and widening, and derives parents, prefixes, suffixes and
 * common ancestors as copies.
 */
package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.OIDDictionary;

import java.io.IOException;
import java.security.Principal;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Handle X.500 directory name
 */
public class Name implements ASN1Type, GeneralNameInterface, Cloneable,Principal {

	public static final String CANONICAL = "CANONICAL";
	public static final String RFC1779 = "RFC1779";
	public static final String RFC2253 = "RFC2253";
	public static final String DIRECTORY_STRING_TO_UTF8 = "DIRECTORY_STRING_TO_UTF8";
	public static final String WHOLE_TO_UTF8 = "WHOLE_TO_UTF8";

        /** serialization UID */
        private static final long serialVersionUID = 6119432067588009521L;

	/**
	 * OIDs
	 */
	
	public static final ASN1OID    CN	 = new ASN1OID("2.5.4.3");
	public static final ASN1OID   	SURNAME  = new ASN1OID("2.5.4.4");
	public static final ASN1OID   	SERIAL  = new ASN1OID("2.5.4.5");	
	public static final ASN1OID   	C	 = new ASN1OID("2.5.4.6");
	public static final ASN1OID   	L 	 = new ASN1OID("2.5.4.7");
	public static final ASN1OID   	ST	 = new ASN1OID("2.5.4.8");
	public static final ASN1OID   	STREET	 = new ASN1OID("2.5.4.9");
	public static final ASN1OID   	O 	 = new ASN1OID("2.5.4.10");
	public static final ASN1OID   	OU	 = new ASN1OID("2.5.4.11");
	public static final ASN1OID   	T	 = new ASN1OID("2.5.4.12");
	public static final ASN1OID   	GIVENNAME= new ASN1OID("2.5.4.42");
	public static final ASN1OID   	INITIALS = new ASN1OID("2.5.4.43");
	public static final ASN1OID   	GENERATION = new ASN1OID("2.5.4.44"); 
	public static final ASN1OID   	DNQ	 = new ASN1OID("2.5.4.46"); 

	public static final ASN1OID	EMAIL	= new ASN1OID("1.2.840.113549.1.9.1") ;
	public static final ASN1OID	UID	= new ASN1OID("0.9.2342.19200300.100.1.1"); 
	public static final ASN1OID 	MAIL	= new ASN1OID("0.9.2342.19200300.100.1.3");
	public static final ASN1OID	DC	= new ASN1OID("0.9.2342.19200300.100.1.25");

	// Directory Name

	// object name cache
	private boolean stringStale, rfc1779Stale, rfc2253Stale, canonicalStale;
	/**
	 * Each cache is reused only while its stale flag is false and the cached value is non-null,
	 * which also covers the initial state where both are unset.
	 */
	private String  cachedString, cachedRfc1779,  cachedRfc2253, cachedCanonical;

	/**
	 * Index 0 is the first RDN in the DER encoding and the last one in the string forms.
	 */
	private Vector rdns = new Vector(8);

	public Name() {}

	public Name(String name) throws IllegalArgumentException {
		set(name);
	}

	public Name(byte[] encName) throws ASN1Exception {
		decode(new DERDecoder(encName));
	}

	/*
	** Deep copy
	*/
	public Object clone() {
		Name newName = new Name();
		// Copies each RDN through its own clone method; add marks the new Name's caches stale.
		for(int i=0;i<rdns.size();i++)
			newName.add( (RDN)((RDN)rdns.elementAt(i)).clone());
		return newName;
	}

	public void setEncodingRule( String encRule ) {
		for( int i=0; i<rdns.size(); i++ ) 
			((RDN)rdns.elementAt(i)).setEncodingRule( encRule );

		// The RDNs may now render differently, so all cached strings are invalidated.
		stringStale = true;
		rfc1779Stale = true;
		rfc2253Stale = true;
		canonicalStale = true;
	}

	/**
	 * Get the parent object of this <code>DN</code> object.
	 *
	 * @return The parent object, or <code>null</code> if this name has a single RDN.
	 */
	public Name getParent() 
	{
		Name dn = new Name();

		// A one-RDN name yields null. An empty name skips the loop and returns an empty Name.
		if(rdns.size() == 1) {
			// cannot make parent dn object
			return null;
		}

		// Drops the last Vector element, which is the leftmost RDN in strings. For example,
		// "CN=a,O=b,C=c" gives "O=b,C=c".
		for(int i = 0; i < rdns.size()-1; i++)
			dn.add((RDN)((RDN)rdns.elementAt(i)).clone());

		return dn;
	}
		

	public Name getPrefix(int pos) throws ArrayIndexOutOfBoundsException 
	{
		// pos may equal size, which returns a full copy; pos 0 returns an empty Name.
		if(pos < 0 || pos > rdns.size()) throw new ArrayIndexOutOfBoundsException();

		Name dn = new Name();
		for(int i = 0; i < pos; i++)
			dn.add( (RDN)((RDN)rdns.elementAt(i)).clone());

		return dn;
	}

	public Name getSuffix(int pos) throws ArrayIndexOutOfBoundsException 
	{
		// Keeps elements pos through the end, so pos equal to size gives an empty Name.
		if(pos < 0 || pos > rdns.size()) throw new ArrayIndexOutOfBoundsException();

		Name dn = new Name();
		for(int i = pos;i < rdns.size(); i++)
			dn.add( (RDN)((RDN)rdns.elementAt(i)).clone());

		return dn;
	}
		
	
//------------ Vector delegation
				   
	public boolean isNullDN(){
	   return rdns.size() <= 0 ? true : false;
	}

	public void clear() {
	  rdns.removeAllElements();
		stringStale = true;
		rfc1779Stale = true;
		rfc2253Stale = true;
		canonicalStale = true;
	}

	public Enumeration elements(){
	  // Enumerates the live Vector in encoding order.
	  return rdns.elements();
	}

	public int size() {
	  return rdns.size();
	}
	
	public void add(RDN rdn) { 
		rdns.addElement(rdn); 
		stringStale = true;
		rfc1779Stale = true;
		rfc2253Stale = true;
		canonicalStale = true;
	}

	public byte[] getEncoded() {
          byte[] enc=null;

		try {
			DEREncoder enc_dn = new DEREncoder();
			encode(enc_dn);
			enc = enc_dn.toByteArray();
		} catch (ASN1Exception asne) {
			// An encoding failure is reported as null rather than thrown.
			return null; 
		}

		return enc; 
	}

	//-- ASN1Type interface

	public void decode(ASN1Decoder asn) throws ASN1Exception {
		// Clears first so that decoding into a reused Name replaces its content instead of
		// appending to it.
		rdns.removeAllElements();
		int ctx = asn.decodeSequenceOf();
		// The decoder's endOf reports whether the SEQUENCE OF has been fully read.
		while(!asn.endOf(ctx)) {
			RDN rdn = new RDN();
			rdn.decode(asn);
			rdns.addElement(rdn);
		}
		stringStale = true;
		rfc1779Stale = true;
		rfc2253Stale = true;
		canonicalStale = true;
	}

	public void encode(ASN1Encoder asn) throws ASN1Exception {

		// RDNs are written in Vector order, the same order decode appends them.
		int ctx = asn.encodeSequenceOf();
		for(Enumeration e=rdns.elements(); e.hasMoreElements(); )
			((RDN)e.nextElement()).encode(asn);
		asn.endOf(ctx);
	}
	
	//---
	public String getName()
	{
		return toString();
	}

	public String getRFC2253Name() {

		if( !rfc2253Stale && cachedRfc2253 != null ) return cachedRfc2253;	

		// An empty name caches "" without clearing the stale flag, so it is rebuilt on later
		// calls.
		if(rdns.size() == 0) return (cachedRfc2253 = "");

		StringBuffer buf = new StringBuffer(80);

		// Walks the Vector backwards with commas between the parts. For example, [C=c, O=b, CN=a]
		// prints as "CN=a,O=b,C=c", assuming each RDN prints that way.
		for(int i=rdns.size()-1; i>=0; i--) {
			buf.append(((RDN)rdns.elementAt(i)).toRFC2253String());
			if(i > 0) buf.append(',');
		}

		cachedRfc2253 = new String(buf);
		rfc2253Stale = false;
		return cachedRfc2253;
	}

	public String getRFC2253CanonicalName() {

		if( !canonicalStale && cachedCanonical != null ) return cachedCanonical;	

		if(rdns.size() == 0) return (cachedCanonical = "");

		StringBuffer buf = new StringBuffer(80);

		// Built the same way as getRFC2253Name, using each RDN's RFC 2253 string.
		for(int i=rdns.size()-1; i>=0; i--) {
			buf.append(((RDN)rdns.elementAt(i)).toRFC2253String());
			if(i > 0) buf.append(',');
		}

		cachedCanonical = new String(buf);
		canonicalStale = false;
		return cachedCanonical;
	}

	public String getRFC1779Name() {

		if( !rfc1779Stale && cachedRfc1779 != null ) return cachedRfc1779;	

		if(rdns.size() == 0) return (cachedRfc1779 = "");

		StringBuffer buf = new StringBuffer(80);

		for(int i=rdns.size()-1; i>=0; i--) {
			// Uses each RDN's RFC 1779 string, in the same reversed order.
			buf.append(((RDN)rdns.elementAt(i)).toRFC1779String());
			if(i > 0) buf.append(',');
		}

		cachedRfc1779 = new String(buf);
		rfc1779Stale = false;
		return cachedRfc1779;
	}

	public String toString() {

		if( !stringStale && cachedString != null ) return cachedString;	

		if(rdns.size() == 0) return (cachedString = "");

		StringBuffer buf = new StringBuffer(80);

		for(int i=rdns.size()-1; i>=0; i--) {
			buf.append(((RDN)rdns.elementAt(i)).toString());
			if(i > 0) buf.append(',');
		}

		cachedString = new String(buf);
		stringStale = false;
		return cachedString;
	}
	
	// interface method

	public boolean equals(Object o) 
	{
		// A Name is also a Principal, so this branch must come first. Strings and other Principals
		// are parsed, and any parse failure yields false.
		if(o instanceof Name) {
			return equals((Name)o);
		} else if(o instanceof String) {
			try {
				return equals(new Name((String)o));
			} catch (Exception e) { return false; }
		} else if(o instanceof java.security.Principal) {
			try {
				return equals(new Name(((Principal)o).toString()));
			} catch (Exception e) { return false; }
		} else if(o instanceof GeneralName) {
			GeneralName gn = (GeneralName)o;
			// 4: directory name
			if(gn.getType() != 4) return false;
			// Only a GeneralName of type 4, a directory name, is unwrapped and compared.
			return equals((Name)gn.getGeneralNameInterface());
		}

		return false;
	}

	public synchronized boolean equals(Name dn) {
		if(this == dn) return true;
		if(dn == null) return false;

		// An empty name equals any other empty name; otherwise the sizes must match before the
		// RDNs are compared pairwise.
		if(rdns.size() == 0) return dn.isNullDN();
		else if(rdns.size() != dn.size()) return false;

		for(int i = 0; i < rdns.size(); i++) {
			if(!((RDN)rdns.elementAt(i)).equals(dn.get(i)))
				return false;
		}
		return true;
	}
 
	public void set(String dname) throws IllegalArgumentException {

		Vector rdns2 = new Vector(8);

		try {
		int i;
		int j = 0;
		boolean inQuote = false;
		// A backslash skips the next character, so an escaped comma does not split. Double quotes
		// toggle a state in which commas and semicolons are ignored.
		for(i=0; i < dname.length(); i++) {
			if(dname.charAt(i) == '\\') i++;
			else if(dname.charAt(i) == '"') { 
				inQuote = !inQuote;
			} else if( (dname.charAt(i) == ',' ||
				    dname.charAt(i) == ';') && !inQuote ) {
				String str = dname.substring(j,i).trim();
				// An empty segment, as in "CN=a,,O=b" or a leading comma, is rejected. A trailing
				// comma leaves j at the end of the string and raises no error.
				if( str.length() == 0 ) throw new IOException("There's empty RDN in \""+dname+"\"");
				rdns2.addElement(new RDN(str));
				j = i+1;
			}
		}

		// Adds the text after the last separator. For example, "CN=a, O=b" gives "CN=a" and "O=b"
		// after trimming.
		if(j < dname.length()) {
			String str = dname.substring(j).trim();
			if( str.length() == 0 ) throw new IOException("There's empty RDN in \""+dname+"\"");
			rdns2.addElement(new RDN(str));
		}

		// rdns is replaced only after the whole string has parsed, so a failure leaves the
		// previous content intact.
		rdns = new Vector( rdns2.size() + 2 );
	
		// Reverses the parsed order: [CN=a, O=b] is stored as [O=b, CN=a].
		for(i=rdns2.size()-1; i>=0; i--) {
	  	RDN rdn = (RDN)rdns2.elementAt(i);
	  	rdns.addElement(rdn);
		}
		stringStale = true;
		rfc1779Stale = true;
		rfc2253Stale = true;
		canonicalStale = true;
		} catch (Exception ex ) {
			// Any failure, including a null input or an error from the RDN constructor, is
			// rethrown as an IllegalArgumentException with the cause's text.
			throw new IllegalArgumentException(ex.toString());
		}
	}

	public RDN getLastRDN() {
  	// Returns the leftmost RDN of the string forms. Vector.lastElement throws
  	// NoSuchElementException when the name is empty.
  	return (RDN)rdns.lastElement();
	}

	public RDN get(int idx) { return (RDN)rdns.elementAt(idx); }

	public String[] get(String type)
	{
		Vector v = new Vector(2);
	
		// Accepts either a dotted OID or an attribute name resolved through OIDDictionary. An
		// unknown name returns null.
		if(!ASN1OID.isOID(type))
			type = OIDDictionary.getOIDbyName(type);
	
		if(type == null) return null;
	
		// Collects every matching AVA value across all RDNs in encoding order. No match returns an
		// empty array, not null.
		for(Enumeration e=rdns.elements(); e.hasMoreElements(); ) {
			RDN rdn = ((RDN)e.nextElement());
	
			for(Enumeration f=rdn.elements(); f.hasMoreElements(); ) {
				AVA ava = (AVA)f.nextElement();
				if(type.equals(ava.getType())) {
					v.addElement(ava.getValue());
				}
			}
		}
	
		if(v.size() == 0) return new String[0];
	
		String[] ret = new String[v.size()];
		for(int i = v.size()-1; i>=0;i--) 
			ret[i] = (String)v.elementAt(i);
	
	  	return ret;
	}
	
	public int hashCode() {
		// Hashes the canonical RFC 2253 string, which is cached.
		return getRFC2253CanonicalName().hashCode();
	}
	
	//-- interface GeneralNameInterface
	
	/**
  * Compare this DirectoryName with another
  * Possible return values are as follows:
  * <P><code>
  * -1: different name type
  * 0: exact match
	* 1: this narrows other
	* 2: this widens other
  * 3: same type, but no match
	* </code><P>
  *
  * @return the name type difference code.
   */
	
	public int constrains(GeneralNameInterface other) 
		throws UnsupportedOperationException
	{
		int ret = -1;

		if (other == null) return ret;

		switch(other.getType()) {
			case 1: // RFC822 name
			RFC822Name rfc822 = null;
			// Uses the first value of the EMAIL attribute as an RFC822Name. With no such value or
			// an unparsable one, the result stays -1.
			String[] e = get("1.2.840.113549.1.9.1");

			if(e.length > 0) {
				try {
					rfc822 = new RFC822Name(e[0]);
				} catch(IllegalArgumentException iae) { 
					break; 
				}
				ret = rfc822.constrains((RFC822Name)other);	
			}

			break;
			

			case 4: // directory name
			Name other_name = (Name)other;
			// Prefixes are compared in encoding order from the root. For example, this = [C=c] and
			// other = [C=c, O=b] gives 2, meaning this widens other.
			if(other_name.equals(this)) ret = 0;
			else if(other_name.startsWith(this)) ret = 2;
			else if(this.startsWith(other_name)) ret = 1;
			else ret = 3;
			break;
		}

		return ret;
	}

	private synchronized boolean startsWith(Name dn) {

		if(this == dn) return true;
		if(dn == null) return false;
	
		// An empty dn is a prefix of every name, and an empty this is a prefix of no non-empty dn.
		if(dn.isNullDN()) return true;
		if(this.isNullDN()) return false;

		if(this.size() < dn.size()) return false;

		RDN rdn;
		for(int i = 0; i < dn.size(); i++) {
			rdn = dn.get(i);
			if(!this.get(i).equals(rdn)) return false;
		}

		return true;
	}
	
	/**
  * Get this name type, which is the directory name type (4).
  *
  * @return the name type.
   */

	public int getType() { return 4; }

	/**
  * Present the subtree as a depth in a tree, with the root as 0.
  *
  * @return the number of sub DN rdns.
   */
	
	public int subtreeDepth() 
		throws UnsupportedOperationException
	{
		if(this.isNullDN()) return 0;
		// The depth is the RDN count, so [C=c, O=b] has depth 2.
		return this.size();
	}

	
	/**
  * Get the string descriptive representation of this name.
  *
  * @param verbose whether to use the RFC2253 canonical form
  * @return String descriptor of Name.
   */
	
	public String toString(boolean verbose)
	{
	  return toString(verbose,false);
	}

	/**
  * Get the string descriptive representation of this name.
  *
  * @param verbose whether to use the RFC2253 canonical form
  * @param append whether to prefix the name type
  * @return String descriptor of Name.
   */
	
	public String toString(boolean verbose, boolean append)
	{
		if(verbose)
			return append ? "DirectoryName: "+getRFC2253CanonicalName() : getRFC2253CanonicalName();
		else
			return append ? "DirectoryName: "+toString() : toString();
	}
	

  /**
   * Returns the common ancestor of this and the given Name 
   * or <code>null</code> if none.
   *
   * @returns Name representing the common ancestor, or <code>null</code>
   *          if there is no common ancestor
   */

	public Name commonAncestor(Name other)
	{
		// Either name being null or empty means there is no common ancestor.
		if(other == null || other.isNullDN() || this.isNullDN() ||
		   other.size() == 0 || this.size() == 0)
			return null;

		int i;
		int smaller = other.size() < this.size() ? other.size() : this.size();

		// Finds the length of the shared leading run of RDNs. A mismatch at index 0 returns null.
		// For example, [C=c, O=b, CN=a] and [C=c, O=b, CN=z] stop at i = 2 and return [C=c, O=b].
		// If every pair matches, i equals the smaller size and a copy of the shorter name is
		// returned.
		for(i = 0; i < smaller; i++) {
			if(!this.get(i).equals(other.get(i))) {
				if(i != 0)
					break;
				else
					return null;	
			}
		}

		try {
			return getPrefix(i);
		}catch(Exception exp) { 
			return null; 
		}
	}
}
