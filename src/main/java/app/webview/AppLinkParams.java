/*
 * Mutable holder of five public string fields describing a link; no behavior.
 */
package app.webview;

public class AppLinkParams {
    public String url;
    public String scheme;
    public String host;
    public String params;
    public String extra;
}
