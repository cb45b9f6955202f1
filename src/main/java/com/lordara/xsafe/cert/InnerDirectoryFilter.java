/*
 * FileFilter that accepts only directories, and only those whose name equals one of the given
 * names, ignoring case.
 */
package com.lordara.xsafe.cert;

import java.io.File;
import java.io.FileFilter;

public class InnerDirectoryFilter implements FileFilter {

    public final String[] names;

    public InnerDirectoryFilter(String[] names) {
        this.names = names;
    }

    @Override
    public boolean accept(File pathname) {
        if (pathname.isDirectory()) {
            String filename = pathname.getName();
            // A null list accepts every directory; an empty array accepts none.
            if (names == null) return true;
            for (String name : names) {
                if (filename.equalsIgnoreCase(name)) {
                    return true;
                }
            }
        }
        return false;
    }

}
