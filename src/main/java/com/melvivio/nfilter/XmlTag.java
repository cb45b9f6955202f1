package com.melvivio.nfilter;

// the key document's element that holds the key (XmlValueHandler)
public enum XmlTag {
    /**
     * This is the only constant, so values() has length one.
     */
    E
}
