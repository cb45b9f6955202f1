/*
 * Describes one publication target as a method number and an optional GeneralName location. decode
 * leaves the location null when the sequence ends after the method, and encode omits the location
 * whenever it is a null name, so an absent location round-trips as absent. Setters mark the object
 * modified; the constructors do not.
 */
package com.lordara.pkix.cmp.crmf.control;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.useful.ASN1Object;
import com.lordara.asn1.useful.GeneralName;

import java.net.URL;

public class SinglePubInfo extends ASN1Object implements PKIXControl {
    public static final int DONT_CARE = 0;
    public static final int X500 = 1;
    public static final int WEB = 2;
    public static final int LDAP = 3;
    public int method = 0;
    public GeneralName location = new GeneralName();

    public SinglePubInfo() {
    }

    public SinglePubInfo(int method) {
        this.method = method;
    }

    public SinglePubInfo(int method, String location) {
        this.method = method;
        // The string goes to GeneralName.set with the same choice number that the web and LDAP
        // string setters use, and the method is taken as given.
        this.location.set(6, location);
    }

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        int sequenceLength = decoder.decodeSequence();
        this.method = decoder.decodeIntegerAsInt();
        // A true result from endOf means the sequence is exhausted, which is how an absent
        // optional location is detected.
        if(!decoder.endOf(sequenceLength)) {
            this.location.decode(decoder);
            decoder.endOf(sequenceLength);
        } else {
            this.location.setNull();
        }

    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        int sequenceLength = encoder.encodeSequence();
        encoder.encodeInteger(this.method);
        if(!this.location.isNullName()) {
            this.location.encode(encoder);
        }

        encoder.endOf(sequenceLength);
    }

    public GeneralName getLocation() {
        return this.location;
    }

    public int getMethod() {
        return this.method;
    }

    public void setLDAPLocatoin(String location) {
        this.modified = true;
        this.method = 3;
        this.location.set(6, location);
    }

    public void setLDAPLocatoin(URL url) {
        this.modified = true;
        this.method = 3;
        this.location.set(url);
    }

    public void setLocation(GeneralName location) {
        this.modified = true;
        // Replaces the GeneralName object itself, so later changes to the caller's instance show
        // up here; the other setters write into the current one.
        this.location = location;
    }

    public void setMethod(int method) {
        this.modified = true;
        this.method = method;
    }

    public void setWebLocation(String location) {
        this.modified = true;
        this.method = 2;
        this.location.set(6, location);
    }

    public void setWebLocation(URL url) {
        this.modified = true;
        this.method = 2;
        this.location.set(url);
    }
}
