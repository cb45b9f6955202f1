package com.lordara.pki.util;

import java.net.MalformedURLException;

/**
 * Splits a URI into scheme, optional authority (host and port), path and query.
 */
public class Uri {

    public boolean hasAuthority;
    public int port = -1;
    
    public String host = null;
    public String query = null;
    
    public String path;
    public String scheme;
    public String uri;

    /**
     * Default Constructor
     */
    public Uri() {}

    public Uri(String u) throws MalformedURLException {
        init(u);
    }

    /**
     * Splits the URI into scheme, host, port, path and query.
     *
     * @param u the URI to parse
     *
     * @throws MalformedURLException if the URI has no scheme or a bad host
     */
    public final void parse(String u) throws MalformedURLException {
        // Only the first ':' ends the scheme, so "a:b:c" gives the scheme "a".
        int i = u.indexOf(':');
        if (i < 0)
            throw new MalformedURLException("Invalid URI: " + u);
        scheme = u.substring(0, i);
        i++;
        hasAuthority = u.startsWith("//", i);

        int j = 0, k = i;

        if (hasAuthority) {

            i += 2;
            // k marks the end of the authority, meaning the first '/' after it or the end of the
            // string.
            k = u.indexOf('/', i);
            if (k < 0) {
                k = u.length();
            }

            // A bracketed host keeps its brackets and may hold ':' characters, for example
            // "[::1]".
            if (u.startsWith("[", i)) {
                int end = u.indexOf(']', i + 1);
                // The closing bracket must come before the path, or the URI is rejected.
                if (end < 0 || end > k) {
                    throw new MalformedURLException("Invalid URI: " + u);
                }
                j = end + 1;
                host = u.substring(i, j);
            } else {
                j = u.indexOf(':', i);
                if (j < 0 || j > k) {
                    // A ':' found only inside the path does not count as a port separator.
                    j = k;
                }
                // An empty host leaves host as null.
                if (i < j) {
                    host = u.substring(i, j);
                }
            }

            // port, if present
            j++;
            if ((j < k) && u.startsWith(":", j - 1)) {
                // A port that is not a number throws NumberFormatException, not
                // MalformedURLException.
                port = Integer.parseInt(u.substring(j, k));
            }
        }

        // path and query
        i = u.indexOf('?', k);
        // The query keeps its leading '?'.
        if (i < 0) {
            path = u.substring(k);
        } else {
            path = u.substring(k, i);
            query = u.substring(i);
        }
    }

    /**
     * Returns the host of the URI.
     *
     * @return the host of the URI.
     */
    public String getHost() {
        return host;
    }

    /**
     * Returns the path of the URI.
     *
     * @return the path of the URI.
     */
    public String getPath() {
        return path;
    }

    /**
     * Returns the port of the URI.
     *
     * @return the port of the URI.
     */
    public int getPort() {
        return port;
    }

    /**
     * Returns the query of the URI.
     *
     * @return the query of the URI.
     */
    public String getQuery() {
        return query;
    }

    /**
     * Returns the scheme of the URI.
     *
     * @return the scheme of the URI.
     */
    public String getScheme() {
        return scheme;
    }

    public void init(String u) throws MalformedURLException {
        // The original string is kept so that toString returns it unchanged.
        uri = u;
        parse(u);
    }

    public String toString() {
        return uri;
    }
}
