/*
 * Fills a ByteBuffer from the entropy collector that matches the operating system named by
 * os.name, which is read once when the class loads. entropyCollectionOfOS normalises the
 * operation, derives the digest length from the algorithm name and may enlarge the output by half.
 * It then creates a fresh collector for the platform and copies that collector's buffer into a new
 * buffer held by the instance. Operations 0 and 1 call the same plain collector method, and
 * operation 2 calls the mixed one. Any failure is rethrown as IllegalStateException.
 */
package com.lordara.provider.crypto.entropy;

import com.lordara.provider.crypto.SelfTest;

import java.nio.ByteBuffer;

public class EntropyB
{
  private static String osName = System.getProperty("os.name");
  private ByteBuffer buffer = null;
  private WindowsEntropy windowsEntropy = null;
  private LinuxEntropy linuxEntropy = null;
  private SolarisEntropy solarisEntropy = null;
  private HpEntropy hpEntropy = null;
  private AixEntropy aixEntropy = null;

  /**
   * outputEntropyLength sets the buffer capacity. requestEntropyLength is only compared with it,
   * and a larger output gives a console message, not an error. Returns the rewound held buffer,
   * which the next call replaces.
   */
  public ByteBuffer entropyCollectionOfOS(int outputEntropyLength, int operation, int psudoEntropyLength, int requestEntropyLength, String digestAlgorithm, int algorithmModeExpand)
  {
    int OPERATION_LIVE = 0;
    int OPERATION_OLD_MIXED = 1;
    int OPERATION_NEW_MIXED = 2;

    int testState = SelfTest.getState();
    int sizePsudoEntropyByteArray = 0;
    try {
      // Self-test state 3 forces operation 2 whatever the caller asked. Outside that state, any
      // value other than 0, 1 or 2 becomes 0, so the switches below always reach a numbered case.
      if (testState == 3)
      {
        operation = OPERATION_NEW_MIXED;
      }
      else if ((operation != OPERATION_LIVE) && 
        (operation != OPERATION_OLD_MIXED) && 
        (operation != OPERATION_NEW_MIXED))
      {
        operation = OPERATION_LIVE;
      }

      if (outputEntropyLength > requestEntropyLength)
      {
        System.out.println("Input Error of Request Output Entropy Length");
      }

      // Names match case-sensitively, with or without a hyphen; an unrecognised name leaves the
      // digest length at 0.
      if ((digestAlgorithm.equals("SHA1")) || (digestAlgorithm.equals("SHA-1")))
      {
        sizePsudoEntropyByteArray = 20;
      }

      if ((digestAlgorithm.equals("SHA224")) || (digestAlgorithm.equals("SHA-224")))
      {
        sizePsudoEntropyByteArray = 28;
      }

      if ((digestAlgorithm.equals("SHA256")) || (digestAlgorithm.equals("SHA-256")))
      {
        sizePsudoEntropyByteArray = 32;
      }

      if ((digestAlgorithm.equals("SHA384")) || (digestAlgorithm.equals("SHA-384")))
      {
        sizePsudoEntropyByteArray = 48;
      }

      if ((digestAlgorithm.equals("SHA512")) || (digestAlgorithm.equals("SHA-512")))
      {
        sizePsudoEntropyByteArray = 64;
      }

      if (algorithmModeExpand == 1)
      {
        // Integer division rounds down: 32 becomes 48 and 33 becomes 49.
        outputEntropyLength += outputEntropyLength / 2;
      }

      // An OS with no matching prefix has no collector and is rejected.
      if (!osName.startsWith("Windows") && !osName.startsWith("Linux") && !osName.startsWith("SunOS")
        && !osName.startsWith("HP-UX") && !osName.startsWith("AIX"))
      {
        throw new IllegalStateException("No entropy collector for operating system " + osName);
      }
      // AixEntropy returns a buffer of exactly this length, so its put fills this buffer
      // completely. A longer source buffer throws BufferOverflowException, which turns into the
      // IllegalStateException below.
      this.buffer = ByteBuffer.allocate(outputEntropyLength);
      this.buffer.rewind();

      // Each OS branch also stores its collector in a field; the five prefixes do not overlap, so
      // at most one branch runs per call.
      if (osName.startsWith("Windows"))
      {
        WindowsEntropy windwosCollection = new WindowsEntropy(digestAlgorithm);
        this.windowsEntropy = windwosCollection;

        switch (operation)
        {
        case 0:
          this.buffer.put(windwosCollection.fillBuffer(algorithmModeExpand, outputEntropyLength, sizePsudoEntropyByteArray));
          break;
        case 1:
          this.buffer.put(windwosCollection.fillBuffer(algorithmModeExpand, outputEntropyLength, sizePsudoEntropyByteArray));
          break;
        case 2:
          this.buffer.put(windwosCollection.fillBufferMixed(algorithmModeExpand, outputEntropyLength, sizePsudoEntropyByteArray));
          break;
        default:
        	System.out.println("[" + operation + "]Illegal Mode Opeation " + osName);
        }
      }

      if (osName.startsWith("Linux"))
      {
        LinuxEntropy linuxCollection = new LinuxEntropy(digestAlgorithm);
        this.linuxEntropy = linuxCollection;

        switch (operation)
        {
        case 0:
          this.buffer.put(linuxCollection.fillEntropy(algorithmModeExpand, outputEntropyLength, sizePsudoEntropyByteArray));
          break;
        case 1:
          this.buffer.put(linuxCollection.fillEntropy(algorithmModeExpand, outputEntropyLength, sizePsudoEntropyByteArray));
          break;
        case 2:
          this.buffer.put(linuxCollection.fillSeededEntropy(algorithmModeExpand, outputEntropyLength, sizePsudoEntropyByteArray));
          break;
        default:
        	System.out.println("[" + operation + "]Illegal Mode Opeation " + osName);
        }
      }

      if (osName.startsWith("SunOS"))
      {
        SolarisEntropy solarisCollection = new SolarisEntropy(digestAlgorithm);
        this.solarisEntropy = solarisCollection;

        switch (operation)
        {
        case 0:
          this.buffer.put(solarisCollection.fillEntropy(algorithmModeExpand, outputEntropyLength, sizePsudoEntropyByteArray));
          break;
        case 1:
          this.buffer.put(solarisCollection.fillEntropy(algorithmModeExpand, outputEntropyLength, sizePsudoEntropyByteArray));
          break;
        case 2:
          this.buffer.put(solarisCollection.fillSeededEntropy(algorithmModeExpand, outputEntropyLength, sizePsudoEntropyByteArray));
          break;
        default:
        	System.out.println("[" + operation + "]Illegal Mode Opeation " + osName);
        }
      }

      if (osName.startsWith("HP-UX"))
      {
        HpEntropy hpCollection = new HpEntropy(digestAlgorithm);
        this.hpEntropy = hpCollection;
        switch (operation)
        {
        case 0:
          this.buffer.put(hpCollection.mixBuffer(algorithmModeExpand, outputEntropyLength, sizePsudoEntropyByteArray));
          break;
        case 1:
          this.buffer.put(hpCollection.mixBuffer(algorithmModeExpand, outputEntropyLength, sizePsudoEntropyByteArray));
          break;
        case 2:
          this.buffer.put(hpCollection.buildEntropyBuffer(algorithmModeExpand, outputEntropyLength, sizePsudoEntropyByteArray));
          break;
        default:
        	System.out.println("[" + operation + "]Illegal Mode Opeation " + osName);
        }
      }

      if (osName.startsWith("AIX"))
      {
        AixEntropy aixCollection = new AixEntropy(digestAlgorithm);
        this.aixEntropy = aixCollection;
        switch (operation)
        {
        case 0:
        	this.buffer.put(aixCollection.generateEntropy(algorithmModeExpand, outputEntropyLength, sizePsudoEntropyByteArray));
          break;
        case 1:
        	this.buffer.put(aixCollection.generateEntropy(algorithmModeExpand, outputEntropyLength, sizePsudoEntropyByteArray));
        	break;
        case 2:
        	this.buffer.put(aixCollection.generateEntropyWithSystemInfo(algorithmModeExpand, outputEntropyLength, sizePsudoEntropyByteArray));
        	break;
        default:
        	System.out.println("[" + operation + "]Illegal Mode Opeation " + osName);
        }
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      throw new IllegalStateException("Entropy collection failed", e);
    }

    // put left the position at the end, so rewinding lets the caller read from byte 0.
    this.buffer.rewind();
    return this.buffer;
  }

  /**
   * Replaces the held buffer with a zero-capacity one. Buffers already returned by
   * entropyCollectionOfOS are separate references and keep their bytes.
   */
  public final void zeroize() {
		buffer = ByteBuffer.allocate(0);
  }
}
