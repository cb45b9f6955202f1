/*
 * Wraps a single ASN.1 object identifier as general name type 8, the registered ID, and encodes it
 * as a bare OBJECT IDENTIFIER. Equality accepts another OIDName, an ASN1OID, or a string holding
 * either dotted digits or a name that OIDDictionary resolves. For type 8 names, constrains
 * supports only exact matching.
 */
package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.OIDDictionary;

/**
 *  Registered ID (OID) general name
 */
public class OIDName implements GeneralNameInterface
{

    /** serialization UID */
    private static final long serialVersionUID = -8933930835541321379L;

    /**
     * Stays null after the no-argument constructor until decode runs. getName, hashCode and
     * toString all read it.
     */
    private ASN1OID oid;

    public OIDName() {}
    
    /**
     * Package-private, so that decoding code can build an instance straight from the stream.
     */
    OIDName(ASN1Decoder asn) throws ASN1Exception { decode(asn); }

    public OIDName(String oid) { this.oid = new ASN1OID(oid); }

    public OIDName(ASN1OID oid) { this.oid = oid; }

    public String getName() { return oid.get(); }

    public ASN1OID getOID() { return oid; }
    
    public int hashCode() { return oid.get().hashCode(); }
  
    public boolean equals(Object o)
    {
        if(this == o) return true;
        if(o instanceof OIDName) {
            return oid.equals(((OIDName)o).oid);
        } else if(o instanceof ASN1OID) {
            return oid.equals((ASN1OID)o);
        } else if(o instanceof String) {
            String s = (String)o;
            // A dotted string is compared as is; otherwise it is first mapped through
            // OIDDictionary, and an unknown name gives false.
            if(ASN1OID.isOID(s)) return oid.equals(o);
            s = OIDDictionary.getOIDbyName(s);
            if(s == null) return false;
            return oid.equals(s);
        }
        return false;
    }


    //-- interface GeneralNameInterface
    public int constrains(GeneralNameInterface other) 
        throws UnsupportedOperationException
    {
        // -1: different name type, 8: registered ID
        int ret = -1;
        // Null or any non-RID name returns -1, meaning a different name type.
        if(other == null || other.getType() != 8)
            return ret;

        // For two RIDs, only equality is defined: a mismatch throws, and a match returns 0.
        if(!this.equals((OIDName)other))
            throw new UnsupportedOperationException(
                    "Narrowing, widening and matching are not supported for OIDName");

        // exact match
        return 0;
    }

    public int getType() { return 8; }


    public int subtreeDepth() 
        throws UnsupportedOperationException
    { throw new UnsupportedOperationException("subtreeDepth() not defined for OIDName"); }

    public String toString() { return toString(false,false); }

    public String toString(boolean verbose) { 
        return toString(verbose, false); 
    } 

    public String toString(boolean verbose, boolean append) { 
        String ret = oid.get();
        
        ret = append ? "RID: "+ret : ret;
        return ret;
    } 

    public void encode(ASN1Encoder asn) throws ASN1Exception {
        asn.encodeObjectIdentifier(oid);
    }

    public void decode(ASN1Decoder asn) throws ASN1Exception {
        oid = asn.decodeObjectIdentifier();
    }
}
