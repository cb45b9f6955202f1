/*
 * Produces a digest over two samples from a VM-specific entropy source chosen at construction. The
 * constructor checks the running Java version and this class file's major version, then loads one
 * of two VMEntropy implementations by reflection. collection later draws its samples from that
 * implementation.
 */
package com.lordara.provider.crypto.entropy;

import com.lordara.provider.crypto.md.SHA1;
import com.lordara.provider.crypto.md.SHA224;
import com.lordara.provider.crypto.md.SHA256;
import com.lordara.provider.crypto.md.SHA384;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class EntropyAdapter
  implements Entropy
{
  private VMEntropy vmEntropy = null;

  public EntropyAdapter()
  {
    // Java below 1.5 by the java.version property, or a class-file major version under 49 (the
    // Java 5 format), selects the 14 variant.
    double version = parseJavaVersion();
    String vmType;
    if ((version < 1.5D) || (getClassMajorVersion() < 49))
      vmType = "com.lordara.provider.crypto.entropy.VMEntropy14";
    else {
      vmType = "com.lordara.provider.crypto.entropy.VMEntropy15";
    }
    try
    {
      this.vmEntropy = ((VMEntropy)Class.forName(vmType).newInstance());
    }
    catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
    catch (InstantiationException e) {
      e.printStackTrace();
    }
    catch (IllegalAccessException e) {
      e.printStackTrace();
    }
  }

  /**
   * Keeps the text up to the second dot: "1.8.0_292" gives 1.8 and "11.0.2" gives 11.0. "17" has
   * no dot, so substring(0, -1) throws and 1.0 is returned.
   */
  private static double parseJavaVersion()
  {
    String version = System.getProperty("java.version");
    int pos = version.indexOf('.');
    pos = version.indexOf('.', pos + 1);
    try {
      return Double.parseDouble(version.substring(0, pos));
    } catch (Exception e) {
    }
    return 1.0D;
  }

  /**
   * Reads this class's own class file, where the minor and major versions follow the magic number
   * as unsigned shorts; the second read keeps the major. An IOException gives 1.
   */
  private int getClassMajorVersion()
  {
    int version = 0;
    DataInputStream in = null;
    InputStream is;
    try {
      is = 
        getClass().getResourceAsStream("EntropyAdapter.class");

      in = new DataInputStream(is);
      int magic = in.readInt();

      if (magic != -889275714) {
        System.out.println("this class is not a java class!");
      } else {
        // minor version first, then major version
        version = in.readUnsignedShort();
        version = in.readUnsignedShort();
      }
    }
    catch (IOException e) {
      System.out.println("0." + version);
      version = 1;
    }
    finally {
      if (in != null) {
        try {
          in.close();
        }
        catch (IOException closeException) {
          return 1;
        }
      }
    }
    return version;
  }

  public byte[] collection(String digestAlgorithm)
  {
    MessageDigest messageDigest = null;

    if (digestAlgorithm.equalsIgnoreCase("SHA1"))
    {
      messageDigest = new SHA1();
    }

    if (digestAlgorithm.equalsIgnoreCase("SHA224"))
    {
      messageDigest = new SHA224();
    }

    if (digestAlgorithm.equalsIgnoreCase("SHA256"))
    {
      messageDigest = new SHA256();
    }

    if (digestAlgorithm.equalsIgnoreCase("SHA384"))
    {
      messageDigest = new SHA384();
    }

    if (digestAlgorithm.equalsIgnoreCase("SHA512"))
    {
      messageDigest = new SHA384();
    }

    byte[] r1 = this.vmEntropy.getSystementropy();
    byte[] r2 = this.vmEntropy.getSystementropy();

    // Both samples are copied into a zero-filled 128-byte array, so together they must not exceed
    // 128 bytes; any unused tail stays zero in the hashed input.
    byte[] concat = new byte[128];
    System.arraycopy(r1, 0, concat, 0, r1.length);
    System.arraycopy(r2, 0, concat, r1.length, r2.length);
    return messageDigest.digest(concat);
  }

  public void clear()
  {
  }
}
