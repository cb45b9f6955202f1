/*
 * Returns the device's installed packages, queried through a package manager method that is looked
 * up by reflection. The result is cached for five seconds behind a single lock. Callers share the
 * same cached list object, and a failed query leaves the previous list in place.
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class InstalledPackageList {

  private static final int CACHE_INTERVAL_MS = 5 * 1000; // 5초
  private static List<PackageInfo> cachedPackages = new ArrayList<PackageInfo>();

  private static final Object LOCK = new Object();

  private static long lastQueryTime;

  private InstalledPackageList() {}

  public static List<PackageInfo> getInstalledPackages(Context context) throws Throwable {

    synchronized (LOCK) {
      // Example: a query at 10,000 ms sets lastQueryTime to 10,000. Calls before 15,000 ms then
      // get the cached list, and later calls query again.
      if (SystemClock.elapsedRealtime() < lastQueryTime + CACHE_INTERVAL_MS) {
        return cachedPackages;
      }

      try {
        PackageManager pm = context.getPackageManager();

        // decode the name of the class that declares the looked-up method
        short classKey = (short) (SeedGenerator.getIntSeed() ^ 0xffffcc4f);
        short classOffset = (short) (SeedGenerator.getIntSeed() ^ 0xffffbf78);
        int[] classChars = new int["".length()];
        CharCursor classCursor = new CharCursor("");
        int classLength = 0;
        while (classCursor.hasNext()) {
          int encoded = classCursor.next();
          CharCodec codec = CharCodec.of(encoded);
          classChars[classLength] = codec.toChar(classKey + classLength + codec.toInt(encoded) + classOffset);
          classLength++;
        }
        Class<?> declaringClass = Class.forName(new String(classChars, 0, classLength));

        Method packagesMethod = declaringClass
            .getMethod(StringDecoder.decode("", (short) (0x7a04 ^ KeySource.value())), int.class);

        Object result = null;
        try {
          packagesMethod.setAccessible(true);
          // The method is invoked on the context's package manager with the int argument 0.
          result = packagesMethod.invoke(pm, 0);
        }
        catch(InvocationTargetException invocationError) {
          // The target's own failure is rethrown. An Exception is then caught by the outer
          // handler, while an Error escapes, which is why the method declares Throwable.
          throw invocationError.getCause();
        }

        cachedPackages = (List<PackageInfo>) result;

      }
      catch(Exception e) {
        // fallback…
        return cachedPackages;
      }

      // Only a successful query refreshes the timestamp, so after a failure the next call retries
      // instead of waiting out the interval.
      lastQueryTime = SystemClock.elapsedRealtime();

      return cachedPackages;
    }
  }
}
