/*
 * FileFilter that accepts only regular files whose extension matches one of the given extensions,
 * ignoring case; a null list accepts every file.
 */
package com.lordara.xsafe.cert;

import java.io.File;
import java.io.FileFilter;

public class InnerExtensionFilter implements FileFilter {

    public final String[] extensions;

    public InnerExtensionFilter(String[] extensions) {
        this.extensions = extensions;
    }

    public final String getFileExtension(String filename) {
        int index = filename.lastIndexOf('.');
        // The dot must be neither first nor last: "cert.DER" gives "der", while ".key" and "cert."
        // give no extension.
        if (index > 0 && index < filename.length() - 1) {
            return filename.substring(index + 1).toLowerCase();
        }
        return "";
    }

    @Override
    public boolean accept(File pathname) {
        if (pathname.isFile()) {
        	String extension = getFileExtension(pathname.getName());
            if (extensions == null) return true;
            for (String item : extensions) {
                if (extension.equalsIgnoreCase(item)) {
                    return true;
                }
            }
        }
        return false;
    }

}
