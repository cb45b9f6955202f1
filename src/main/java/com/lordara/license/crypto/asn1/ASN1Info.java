/*
 * Holds one ASN.1 object together with its encoded bytes, built either by DER-encoding a given
 * object or by reading a stream. load detects three input shapes: text opening with a "-----BEGIN"
 * header line, headerless text whose first byte looks like Base64, and binary. The first two are
 * read through Base64InputStream and set format to 2, while binary sets it to 1. Decoding runs
 * through a RecordingInputStream, so encoded holds the bytes the decoder consumed. The static
 * helpers readLength and formatTree parse lengths and print trees for any ASN1 object.
 */
package com.lordara.license.crypto.asn1;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

public class ASN1Info {
   public ASN1 asn1;
   public byte[] encoded;
   public int format = 1;

   public ASN1Info() {
   }

   public ASN1Info(ASN1 obj) throws ASN1Exception {
      this.asn1 = obj;
      this.encoded = (new DERCoder()).encode(this.asn1);
   }

   public ASN1Info(InputStream in) throws IOException, ASN1Exception {
      this.load(in);
   }

   public ASN1Info(byte[] encoded) throws ASN1Exception {
      try {
         this.load(new ByteArrayInputStream(encoded));
      } catch (IOException exception) {
         throw new ASN1Exception("예상치 못한 ASN.1 객체의 마지막에 도달했습니다.");
      }
   }

   /**
    * Reads the BER length starting at lengthOctetPos, stores the index just past the length octets
    * (where content begins) in bytesRead[0], and returns the content length. Short form: 0x05
    * returns 5 with bytesRead[0] = pos + 1. Long form: 0x82 0x01 0x00 reads two bytes, giving 256
    * with bytesRead[0] = pos + 3.
    */
   public static int readLength(byte[] encoded, int lengthOctetPos, int[] bytesRead) throws ASN1Exception {
      int off = lengthOctetPos + 1;
      int lengthOctet = encoded[lengthOctetPos] & 255;
      if(lengthOctet <= 127) {
         bytesRead[0] = off;
         return lengthOctet;
      } else if(lengthOctet == 128) {
         bytesRead[0] = off;
         // In indefinite form the returned length counts the content bytes before the terminating
         // 00 00 pair, not the pair itself.
         int length = off;

         // the content ends at the first two consecutive zero octets
         try {
            while(encoded[length] != 0 || encoded[length + 1] != 0) {
               ++length;
            }
         } catch (Exception e) {
            // Reached when no 00 00 pair appears before the end of the array and indexing runs
            // past it.
            throw new ASN1Exception("ASN.1 무한 길이(indefinite length) 형식에 대한 복호화 오류 발생!");
         }

         return length - off;
      } else {
         int lengthBytes = lengthOctet & 127;
         // At most four length octets are accepted, and all of them must lie inside the array; for
         // example, 0x85 is rejected before any read.
         if(lengthBytes > 4 || lengthBytes > encoded.length - off) {
            throw new ASN1Exception("ASN.1 객체의 크기가 너무 큽니다.");
         } else {
            int lengthSize;
            for(lengthSize = 0; --lengthBytes >= 0; ++off) {
               lengthSize = lengthSize << 8 | encoded[off] & 255;
            }

            // Four octets with the top bit set, such as 0x84 0x80 0x00 0x00 0x00, shift into a
            // negative int and are rejected here.
            if(lengthSize < 0) {
               throw new ASN1Exception("ASN.1 객체의 크기가 너무 큽니다.");
            }

            bytesRead[0] = off;
            return lengthSize;
         }
      }
   }

   /**
    * Renders obj on one line and, when it is Constructed, each of its components below it,
    * recursing with four more spaces of indent per level; a null object renders as an empty
    * string.
    */
   public static String formatTree(ASN1 obj, String indent) {
      String nextIndent = indent.concat("    ");
      if(obj == null) {
         nextIndent = nextIndent.substring(2);
         return "";
      } else {
         StringBuffer sb = new StringBuffer(obj.toString());
         sb.append("\n");
         if(obj instanceof Constructed) {
            try {
               for(int i = 0; i < obj.countComponents(); ++i) {
                  sb.append(nextIndent);
                  sb.append(formatTree(obj.getComponentAt(i), nextIndent));
               }
            } catch (ASN1Exception exception) {
               throw new RuntimeException(exception.toString());
            }
         }

         nextIndent = nextIndent.substring(2);
         return sb.toString();
      }
   }

   public static String print(ASN1 obj) {
      return formatTree(obj, "");
   }

   public final void load(InputStream in) throws IOException, ASN1Exception {
      // The 20-byte pushback buffer is large enough to unread the 10-byte probe read below.
      PushbackInputStream pin = new PushbackInputStream(in, 20);
      byte[] b = new byte[10];
      pin.read(b);
      boolean encapsulated;
      FilterInputStream source;
      // BEGIN, END 헤더가 있으면, 헤더를 제거한다.
      if((new String(b)).equals("-----BEGIN")) {
         int bb;
         do {
            // Discards the rest of the header line up to CR or LF; after a CR, the read below
            // consumes one more byte as the LF.
            bb = pin.read();
         } while(bb != 13 && bb != 10);

         if(bb == 13) {
            pin.read();
         }

         this.format = 2;
         source = new Base64InputStream(pin);
         encapsulated = true;
      } else {
         pin.unread(b);
         int bb1 = pin.read();
         pin.unread(bb1);
         // Without a header, a first byte of ASCII 'A' to 'M' or 'g' to 'z' is treated as Base64
         // text; a DER SEQUENCE starts with 0x30, which is outside these ranges, so it is read as
         // binary.
         if((bb1 >= 65 && bb1 <= 77) || (bb1 >= 103 && bb1 <= 122)) {
            this.format = 2;
            source = new Base64InputStream(pin);
         } else {
            this.format = 1;
            source = pin;
         }

         encapsulated = false;
      }

      try {
         DERCoder coder = new DERCoder();
         ASN1Info.RecordingInputStream recorder = new ASN1Info.RecordingInputStream(source);
         // Decoding draws its bytes through the recorder, so afterwards encoded holds exactly what
         // the coder read and no trailing input.
         this.asn1 = coder.decode(recorder);
         this.encoded = recorder.getCaptured();
      } catch (ASN1Exception exception) {
         // Both fields are cleared on failure so the object is not left half-loaded while the
         // exception propagates.
         this.asn1 = null;
         this.encoded = null;
         throw exception;
      }

      if(encapsulated) {
         // After the object, skips 10 bytes and then the rest of that line, stopping at CR, LF or
         // end of stream and consuming one byte after a CR.
         pin.skip(10L);

         int bb3;
         do {
            bb3 = pin.read();
         } while(bb3 != 13 && bb3 != 10 && bb3 != -1);

         if(bb3 == 13) {
            pin.read();
         }
      }

   }

   public int countComponents() throws ASN1Exception {
      return this.asn1.countComponents();
   }

   public ASN1 getComponentAt(int index) throws ASN1Exception {
      return this.asn1.getComponentAt(index);
   }

   public byte[] getFingerprint() {
      return null;
   }

   /**
    * Returns the tag, length and content of the first 0x30 byte found after the outer SEQUENCE's
    * length octets. Example: for 30 82 01 0A 30 81 F0 ..., the outer 0x82 gives b = 3, the scan
    * stops at index 4, and readLength at 5 yields 240 with content at 7, so 240 + 7 - 4 = 243
    * bytes are copied.
    */
   public byte[] getFirstSequence() throws ASN1Exception {
      if(this.encoded[0] != 48) {
         throw new ASN1Exception("SEQUENCE 타입의 객체가 아닙니다.");
      } else {
         int lengthOctet = this.encoded[1] & 255;

         int b;
         if(lengthOctet == 128) {
            throw new ASN1Exception("ASN.1 무한 길이(indefinite length) 형식은 지원하지 않습니다.");
         } else {
            b = 1;
            if(lengthOctet > 128) {
               b = b + (lengthOctet & 127);
            }
            // skip to the first nested SEQUENCE tag
            for(b = b + 1; b < this.encoded.length && this.encoded[b] != 48; ++b) {
               ;
            }

            // The found tag must be followed by at least one length octet for readLength.
            if(b + 1 >= this.encoded.length) {
               throw new ASN1Exception("SEQUENCE 타입의 객체가 아닙니다.");
            }

            int[] lengthEnd = new int[1];
            lengthOctet = readLength(this.encoded, b + 1, lengthEnd);
            int contentStart = lengthEnd[0];
            // Rejects a length that would run past the end of encoded, so the copy below stays in
            // bounds.
            if(lengthOctet < 0 || lengthOctet > this.encoded.length - contentStart) {
               throw new ASN1Exception("ASN.1 객체의 크기가 너무 큽니다.");
            }
            byte[] sequence = new byte[lengthOctet + contentStart - b];
            System.arraycopy(this.encoded, b, sequence, 0, lengthOctet + contentStart - b);
            return sequence;
         }
      }
   }

   public int getFormat() {
      return this.format;
   }

   public ASN1 toASN1() {
      return this.asn1;
   }

   public byte[] toByteArray() {
      return this.encoded;
   }

   public String toString() {
      return formatTree(this.asn1, "");
   }

   public void writeTo(OutputStream out) throws IOException {
      out.write(this.toByteArray());
   }

   /**
    * Copies every byte it passes on into buffer, for single-byte and bulk reads alike;
    * end-of-stream results add nothing.
    */
   public final class RecordingInputStream extends FilterInputStream {
      public ByteArrayOutputStream buffer = new ByteArrayOutputStream(8192);

      public RecordingInputStream(InputStream in) {
         super(in);
      }

      public final byte[] getCaptured() {
         return this.buffer.toByteArray();
      }

      public final int read() throws IOException {
         int b = this.in.read();
         if(b != -1) {
            this.buffer.write(b);
         }

         return b;
      }

      public final int read(byte[] buf, int off, int len) throws IOException {
         int bytesRead = this.in.read(buf, off, len);
         if(bytesRead > 0) {
            this.buffer.write(buf, off, bytesRead);
         }

         return bytesRead;
      }
   }
}
