/*
 * Splits a URL string into protocol, host, optional port and file path, keeping each in public
 * fields that the getters return. parse does the work, either through the String constructor or
 * called directly on a default-built instance, and throws IllegalArgumentException for every
 * malformed shape. The separator fields drive both parse and the rebuilding in getURL and
 * toString, so changing one affects both directions.
 */
package com.lordara.pki.util;

public class URLData {
	public String protocol;
	public String host;
    public String pathSeparator       = "/";
    public String authoritySeparator  = "//";
    public String schemeDelimiter     = ":";
    
    /**
     * A value of -1 marks that no port was given; getURL and toString then leave out the colon and
     * number.
     */
    public int port                   = -1;
	
	public String file                = "";
	
	public URLData() {}
	
	public URLData(String url) throws Exception {
		parse(url);
	}
    
    public static void main(String[] argv) throws Exception {
        URLData url = new URLData(argv[0]);
        
        System.out.println("input: " + argv[0]);
        System.out.println("output: " + url.toString());
    }
    
    /*
     * - protocol
     * - host
     * - port
     * - path
     */
    public final void parse(String url) throws Exception {
        int      prevIndex   = 0;
        int      curIndex    = 0;
        
        if (url == null) {
            throw new IllegalArgumentException("malformed url: " + url);
        }
        
        int end = url.length();
        
        // get the protocol field
        curIndex = url.indexOf(schemeDelimiter, prevIndex);
        // A missing delimiter, or one at index 0, would leave no protocol, so both are rejected.
        if ((curIndex == -1) || (curIndex == 0)) {
            throw new IllegalArgumentException("malformed url: " + url);
        }
        
        protocol = url.substring(prevIndex, curIndex);

        // get the host field
        prevIndex = url.indexOf(authoritySeparator, curIndex);
        if (prevIndex == -1) {
            throw new IllegalArgumentException("malformed url: " + url);            
        }        

        // Skips the two-character authority separator so prevIndex points at the host; if that is
        // already the end of the string, nothing follows and the URL is rejected.
        prevIndex += 2;
        if (prevIndex != end) {
            
            curIndex = url.indexOf(pathSeparator, prevIndex);
            if (curIndex != -1) {
                // A path separator directly after the authority separator means the host is empty.
                if (prevIndex == curIndex) {
                    throw new IllegalArgumentException("malformed url: " + url);
                }
                
                file = url.substring(curIndex, end);
            } else {
                curIndex = end;
            }
            
            // look to see if a port was specified with the host field
            int portIndex = url.indexOf(schemeDelimiter, prevIndex);
            // A colon at or after the first path separator belongs to the path, so the whole span
            // up to curIndex becomes the host.
            if ((portIndex == -1) || (portIndex >= curIndex)) {
                host = url.substring(prevIndex, curIndex);
            } else {
                if (prevIndex == portIndex) {
                    throw new IllegalArgumentException("malformed url: " + 
                        url);
                }
                
                portIndex += 1;
                if (portIndex != end) {
                    host = 
                        url.substring(prevIndex, portIndex - 1);
                
                    // A NumberFormatException and the range check's own exception are both caught
                    // here and rethrown as the same IllegalArgumentException.
                    try {
                        port = Integer.parseInt(url.substring(portIndex, 
                            curIndex));
                        
                        // valid port range
                        if ((port < 0) || (port > 0xffff)) {
                            throw new IllegalArgumentException(
                                "malformed url: " + url);
                        }
                    } catch (Exception e) {
                        throw new IllegalArgumentException("malformed url: " +
                            url);
                    }
                } else {
                    throw new IllegalArgumentException("malformed url: " + 
                        url);
                }
            }
        } else {
            throw new IllegalArgumentException("malformed url: " + url);
        }
    }
	
	public String getFile() {
		return file;
	}
	
	public String getHost() {
		return host;
	}
	
	public int getPort() {
		return port;
	}
	
	public String getProtocol() {
		return protocol;
	}
	
	public String getRelativeFile() {
		// Drops the leading separator, so "/a/b" gives "a/b"; a lone "/" or an empty file comes
		// back unchanged.
		if (file.length() > 1) {
			return file.substring(1);
		} else {
			return file;
		}
	}
    
    /**
     * Builds the same string as toString but without the file.
     */
    public String getURL() {
        StringBuffer buf = new StringBuffer();
                
        buf.append(protocol);
        buf.append(schemeDelimiter);
        buf.append(authoritySeparator);
        
        buf.append(host);
        if (port != -1) {
            buf.append(schemeDelimiter);
            buf.append(port);
        }
        
        return buf.toString();
    }
    
    public String toString() {
        StringBuffer buf = new StringBuffer();
        
        buf.append(protocol);
        buf.append(schemeDelimiter);
        buf.append(authoritySeparator);
        
        buf.append(host);
        if (port != -1) {
            buf.append(schemeDelimiter);
            buf.append(port);
        }
        
        // the file already starts with the path separator
        if (file.length() != 0) {
            buf.append(file);
        }
        
        return buf.toString();
    }
}
