package com.lordara.pki.util;

import java.util.Stack;

import org.xml.sax.Attributes;

/**
 * State of an XmlMapper run, handed to each XmlAction: the stack of objects made so far, the
 * current element's path, attributes and text, and the parameters gathered for a method call.
 */
public class SaxContext {

    /**
     * The bottom object is the root; XmlMapper never pops the last object, so it stays for the
     * whole run.
     */
    private final Stack objects = new Stack();
    private String path = "";
    private Attributes attributes;
    /**
     * Set only when an element ends, so during a start this still holds the text of the last
     * element that ended.
     */
    private String body = "";
    private final Stack params = new Stack();

    public Stack getObjectStack() {
        return objects;
    }

    public Object currentObject() {
        return objects.peek();
    }

    /**
     * @return the object below the current one
     */
    public Object previousObject() {
        // Needs at least two objects on the stack; with one, elementAt gets index -1 and throws.
        return objects.elementAt(objects.size() - 2);
    }

    public String getPath() {
        return path;
    }

    /**
     * Slash-separated element names from the root, "" outside any element; only XmlMapper sets it.
     */
    void setPath(String path) {
        this.path = path;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    /**
     * @return the text of the element that is ending
     */
    public String getBody() {
        return body;
    }

    void setBody(String body) {
        this.body = body;
    }

    /**
     * @return the parameters of the method call being gathered for the current element
     */
    public Stack getParamStack() {
        return params;
    }
}
