package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Type;

/**
 * One alternative of a GeneralName.
 */
public interface GeneralNameInterface extends ASN1Type {

    /**
     * @return the GeneralName choice number of this name (0..8)
     */
    int getType();

    /**
     * Compares this name with another: -1 different type, 0 match, 1 this narrows other,
     * 2 this widens other, 3 same type but no match.
     */
    int constrains(GeneralNameInterface other) throws UnsupportedOperationException;

    /**
     * @return the depth of this name in its name tree
     */
    int subtreeDepth() throws UnsupportedOperationException;

    String toString(boolean lowerCase);

    String toString(boolean lowerCase, boolean withLabel);
}
