/*
 * Base for callbacks whose start, end and cleanup hooks do nothing by default.
 */
package com.lordara.pki.util;

public abstract class XmlAction {

    public void cleanup(SaxContext ctx) throws Exception {
    }

    public void end(SaxContext ctx) throws Exception {
    }

    public void start(SaxContext ctx) throws Exception {
    }
}
