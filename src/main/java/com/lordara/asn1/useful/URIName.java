package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;

/**
 * The uniformResourceIdentifier GeneralName: an IA5String URI. In name constraints a URI
 * constraint is a host name, and a leading dot stands for every host of that domain.
 */
public class URIName implements GeneralNameInterface {

    private static final long serialVersionUID = -3245837215619432918L;

    private String name;

    URIName(ASN1Decoder decoder) throws ASN1Exception {
        decode(decoder);
    }

    public URIName(String name) throws IllegalArgumentException {
        // An empty name is the widest constraint base (GeneralSubTrees.getWidestSubTrees).
        if (name == null) {
            throw new IllegalArgumentException("URI name must not be null");
        }
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * @return the host part of the URI; a constraint without a scheme is a host itself
     */
    private static String host(String uri) {
        int start = uri.indexOf("://");
        if (start < 0) {
            return uri;
        }
        start += 3;
        int end = start;
        while (end < uri.length() && "/?#".indexOf(uri.charAt(end)) < 0) {
            end++;
        }
        String host = uri.substring(start, end);
        int at = host.lastIndexOf('@');
        if (at >= 0) host = host.substring(at + 1);
        int colon = host.lastIndexOf(':');
        if (colon >= 0 && host.indexOf(']') < colon) host = host.substring(0, colon);
        return host;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof URIName) {
            return name.equalsIgnoreCase(((URIName) obj).name);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return name.toUpperCase().hashCode();
    }

    @Override
    public int constrains(GeneralNameInterface inputName) throws UnsupportedOperationException {
        // -1: different type, 0: match, 1: narrows, 2: widens, 3: same type
        if (inputName == null || inputName.getType() != 6) {
            return -1;
        }
        String other = ((URIName) inputName).name;
        if (name.equalsIgnoreCase(other)) {
            return 0;
        }
        String thisHost = host(name).toLowerCase();
        String inHost = host(other).toLowerCase();
        if (thisHost.equals(inHost)) {
            return 0;
        }
        if (inHost.startsWith(".") && thisHost.endsWith(inHost)) {
            return 1;
        }
        if ((thisHost.length() == 0 || thisHost.startsWith(".")) && inHost.endsWith(thisHost)) {
            return 2;
        }
        return 3;
    }

    @Override
    public int subtreeDepth() throws UnsupportedOperationException {
        String host = host(name);
        int sum = 1;
        for (int i = 0; i < host.length(); i++) {
            if (host.charAt(i) == '.') sum++;
        }
        return sum;
    }

    @Override
    public String toString() {
        return toString(false, false);
    }

    @Override
    public String toString(boolean lowerCase) {
        return toString(lowerCase, false);
    }

    @Override
    public String toString(boolean lowerCase, boolean withLabel) {
        String answer = lowerCase ? name.toLowerCase() : name;
        return withLabel ? "URIName: " + answer : answer;
    }

    @Override
    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        encoder.encodeIA5String(name);
    }

    @Override
    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        name = decoder.decodeIA5String();
    }

    @Override
    public int getType() {
        return 6;
    }
}
