/*
 * Presents the installed packages as an Enumeration of package-name strings; the list is fetched
 * once in the constructor, so packages installed afterwards never appear.
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.Enumeration;
import java.util.Iterator;

public class PackageNameEnumeration
implements Enumeration<String> {
    private final Iterator<PackageInfo> packages;

    /**
     * Any Throwable from the package lookup reaches the caller.
     */
    public PackageNameEnumeration(Context context) throws Throwable {
        this.packages = app.ui.InstalledPackageList.getInstalledPackages(context).iterator();
    }

    @Override
    public boolean hasMoreElements() {
        return this.packages.hasNext();
    }

    @Override
    public String nextElement() {
        return this.packages.next().packageName;
    }
}
