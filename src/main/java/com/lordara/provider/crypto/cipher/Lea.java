/*
 * Implements a 16-byte block cipher with 128, 192 or 256-bit keys as a BlockCipher subclass.
 * setKey must run first: it checks the key length, records keySize in bits and expands the key
 * into roundKeys, a table of six 32-bit words per round. encryptBlock and decryptBlock each load
 * 16 bytes as four little-endian words, take the round count from keySize, and run an
 * add-rotate-xor round either forwards or, for decryption, inverted with the round keys in reverse
 * order. The four words are then stored back little-endian. Words are Java ints, with rotations
 * computed in long arithmetic by ROL and ROR.
 */
package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.IllegalBlockSizeException;

import java.security.InvalidKeyException;
import java.security.Key;

public class Lea extends BlockCipher {

  // 라운드 수.
  private int rounds;
  // 키 길이.
  private int keySize = 0;
  // 라운드 키 테이블.
  private int[][] roundKeys = null;

  public Lea() {
      // Both block methods always read and write exactly 16 bytes at the given offsets, whatever
      // len says.
      setBlockSize(16);
  }

  protected int encryptBlock(byte in[], int inOff, int len, byte output[],
          int outOff) throws IllegalBlockSizeException {
      int[] buffer = new int[4];
      // bytesToInt reads big-endian and SWAP then reverses the bytes, giving a little-endian load:
      // bytes 01 02 03 04 become 0x01020304 and then 0x04030201.
      buffer[0] = SWAP( bytesToInt(in[0+inOff], in[1+inOff], in[2+inOff], in[3+inOff]));
      buffer[1] = SWAP( bytesToInt(in[4+inOff], in[5+inOff], in[6+inOff], in[7+inOff]));
      buffer[2] = SWAP( bytesToInt(in[8+inOff], in[9+inOff],in[10+inOff],in[11+inOff]));
      buffer[3] = SWAP( bytesToInt(in[12+inOff],in[13+inOff],in[14+inOff],in[15+inOff]));

      int buffer0 = buffer[0];
      int buffer1 = buffer[1];
      int buffer2 = buffer[2];
      int buffer3 = buffer[3];
      // Round count comes from the key size: 24, 28 or 32. It is stored in a field of this
      // instance.
      if (keySize == 128)
          rounds = 24;
      else if (keySize == 192)
          rounds = 28;
      else if (keySize == 256)
          rounds = 32;

      // Each new word is the 32-bit wrapping sum of two neighbouring words, each XORed with its
      // own round key, rotated left 9 or right 5 or 3; the last word takes the old first word, so
      // the words shift down one place per round.
      for (int rnd = 0; rnd < rounds; rnd++) {
          // The old values must be saved because buffer0 and buffer1 are overwritten before the
          // next lines read them; buffer3 is read before its own reassignment.
          int temp0 = buffer0;
          int temp1 = buffer1;
          int temp2 = buffer2;
          buffer0 = (int)ROL(((temp0 ^ roundKeys[rnd][0]) + (temp1 ^ roundKeys[rnd][1])), 9);
          buffer1 = (int)ROR(((temp1 ^ roundKeys[rnd][2]) + (temp2 ^ roundKeys[rnd][3])), 5);
          buffer2 = (int)ROR(((temp2 ^ roundKeys[rnd][4]) + (buffer3 ^ roundKeys[rnd][5])), 3);
          buffer3 = temp0;
      }

      // intToBytes writes the low byte first, undoing the SWAP from the load, so the output uses
      // the same byte layout as the input.
      System.arraycopy(intToBytes(buffer0),0, output, outOff + 0, 4);
      System.arraycopy(intToBytes(buffer1),0, output, outOff + 4, 4);
      System.arraycopy(intToBytes(buffer2),0, output, outOff + 8, 4);
      System.arraycopy(intToBytes(buffer3),0, output, outOff + 12, 4);

      // Returns the caller's len unchanged rather than a fixed 16.
      return len;
  }

  protected int decryptBlock(byte in[], int inOff, int len, byte output[],
          int outOff) {
      int[] buffer = new int[4];
      buffer[0] = SWAP( bytesToInt(in[0+inOff], in[1+inOff], in[2+inOff], in[3+inOff]));
      buffer[1] = SWAP( bytesToInt(in[4+inOff], in[5+inOff], in[6+inOff], in[7+inOff]));
      buffer[2] = SWAP( bytesToInt(in[8+inOff], in[9+inOff],in[10+inOff],in[11+inOff]));
      buffer[3] = SWAP( bytesToInt(in[12+inOff],in[13+inOff],in[14+inOff],in[15+inOff]));


      int buffer0 = buffer[0];
      int buffer1 = buffer[1];
      int buffer2 = buffer[2];
      int buffer3 = buffer[3];

      // rounds is recomputed on every block from keySize, so it always follows the most recent
      // setKey.
      if (keySize == 128)
          rounds = 24;
      else if (keySize == 192)
          rounds = 28;
      else if (keySize == 256)
          rounds = 32;

      // round keys are applied in reverse order
      int last = rounds - 1;
      for (int rnd = 0; rnd < rounds; rnd++) {
          int temp0 = buffer0;
          int temp1 = buffer1;
          int temp2 = buffer2;
          // Inverts one encryption round: the old first word comes back from the last word, then
          // each following word is rebuilt from the word recovered just before it, so these steps
          // must stay in this order.
          buffer0 = buffer3;
          // ROR by 9 undoes the encryption's ROL by 9, and int subtraction exactly undoes the
          // wrapped addition; the XOR then strips the second key word.
          buffer1 = (int)ROR(temp0, 9) - (roundKeys[last-rnd][0] ^ buffer0);
          buffer1 = buffer1 ^ roundKeys[last-rnd][1];
          buffer2 = (int)ROL(temp1,5) - (roundKeys[last-rnd][2] ^ buffer1);
          buffer2 = buffer2  ^ roundKeys[last-rnd][3];
          buffer3 = (int)ROL(temp2,3) - (roundKeys[last-rnd][4] ^ buffer2);
          buffer3 = buffer3 ^  roundKeys[last-rnd][5];
      }

      System.arraycopy(intToBytes(buffer0),0, output, outOff + 0, 4);
      System.arraycopy(intToBytes(buffer1),0, output, outOff + 4, 4);
      System.arraycopy(intToBytes(buffer2),0, output, outOff + 8, 4);
      System.arraycopy(intToBytes(buffer3),0, output, outOff + 12, 4);

      return len;
  }

  /**
   * Reverses the byte order of a word by rotating left and right by 8 and keeping alternate bytes
   * from each, e.g. 0x11223344 becomes 0x44332211.
   */
  protected int SWAP( int i ) {
      return  (int)( ROL(i, 8 )&0x00ff00ff | ROR(i,8)&0xff00ff00 );
  }

  protected void setKey(Key key)
          throws InvalidKeyException {

      if (key == null)
          throw new InvalidKeyException("Input key is null.('LEA ???\u7531\u044a????\u317b? 128,192,256 bit \uf9cd?\uf9de???\u2478???')");

      byte[] rawKey = key.getEncoded();

      // Only 16, 24 or 32-byte keys pass; keySize is the length in bits, e.g. 24 << 3 = 192, and
      // it selects both the schedule below and the round count used per block.
      if ( (rawKey.length != 16) && (rawKey.length != 24) && (rawKey.length != 32))
          throw new InvalidKeyException("Invaild key size.('LEA ???\u7531\u044a????\u317b? 128,192,256 bit \uf9cd?\uf9de???\u2478???') Input Key Size : " + (rawKey.length<<3));

      keySize = rawKey.length<<3;

      // Eight fixed constants: the 128-bit schedule uses the first four (round & 3), the 192-bit
      // one the first six (round % 6) and the 256-bit one all eight (round & 7).
      int[] deltas = new int[] {0xC3EFE9DB, 0x44626B02, 0x79E27C8A, 0x78DF30EC,
                               0x715EA49E, 0xC785DA0A, 0xE04EF22A, 0xE5C40957};

      if (keySize == 128) {
          // roundKeys is replaced on each setKey, so an instance only holds the latest key's
          // table.
          roundKeys = new int[24][6];
          int[] temp = new int[4];
          temp[0] = SWAP(bytesToInt(rawKey[0], rawKey[1], rawKey[2], rawKey[3]));
          temp[1] = SWAP(bytesToInt(rawKey[4], rawKey[5], rawKey[6], rawKey[7]));
          temp[2] = SWAP(bytesToInt(rawKey[8], rawKey[9], rawKey[10], rawKey[11]));
          temp[3] = SWAP(bytesToInt(rawKey[12],rawKey[13],rawKey[14], rawKey[15]));

          for (int round = 0; round < 24; round++) {
              // The sum is formed in long and cast back to int, which keeps it modulo 2^32; the
              // result is then rotated left by 1, 3, 6 or 11.
              temp[0] = (int)ROL( (int)((long)temp[0]+ROL(deltas[round&3],round)),  1);
              temp[1] = (int)ROL( (int)((long)temp[1]+ROL(deltas[round&3],round+1)),  3);
              temp[2] = (int)ROL( (int)((long)temp[2]+ROL(deltas[round&3],round+2)),  6);
              temp[3] = (int)ROL( (int)((long)temp[3]+ROL(deltas[round&3],round+3)), 11);
              // Only four state words feed six slots: word 1 is reused in slots 1, 3 and 5.
              roundKeys[round][0] = temp[0];
              roundKeys[round][1] = temp[1];
              roundKeys[round][2] = temp[2];
              roundKeys[round][3] = temp[1];
              roundKeys[round][4] = temp[3];
              roundKeys[round][5] = temp[1];
          }
      } else if (keySize == 192) {
          roundKeys = new int[28][6];
          int[] temp = new int[6];
          temp[0] = SWAP( bytesToInt(rawKey[0], rawKey[1], rawKey[2],  rawKey[3]));
          temp[1] = SWAP( bytesToInt(rawKey[4], rawKey[5], rawKey[6],  rawKey[7]));
          temp[2] = SWAP( bytesToInt(rawKey[8], rawKey[9], rawKey[10], rawKey[11]));
          temp[3] = SWAP( bytesToInt(rawKey[12],rawKey[13],rawKey[14], rawKey[15]));
          temp[4] = SWAP( bytesToInt(rawKey[16],rawKey[17],rawKey[18], rawKey[19]));
          temp[5] = SWAP( bytesToInt(rawKey[20],rawKey[21],rawKey[22], rawKey[23]));

          for (int round = 0; round < 28; round++) {
              temp[0] = (int)ROL( (int)((long)temp[0]+ROL(deltas[round%6],round)),1);

              temp[1] = (int)ROL( (int)((long)temp[1]+ROL(deltas[round%6],round+1)),3);

              temp[2] = (int)ROL( (int)((long)temp[2]+ROL(deltas[round%6],round+2)),6);

              temp[3] = (int)ROL( (int)((long)temp[3]+ROL(deltas[round%6],round+3)),11);

              temp[4] = (int)ROL( (int)((long)temp[4]+ROL(deltas[round%6],round+4)),13);

              // Rotation counts reach round + 5 = 32 in the last round; ROL masks the count to
              // five bits, so 32 acts as 0.
              temp[5] = (int)ROL( (int)((long)temp[5]+ROL(deltas[round%6],round+5)),17);

              roundKeys[round][0] = temp[0];
              roundKeys[round][1] = temp[1];
              roundKeys[round][2] = temp[2];
              roundKeys[round][3] = temp[3];
              roundKeys[round][4] = temp[4];
              roundKeys[round][5] = temp[5];
          }
      } else if (keySize == 256) {
          roundKeys = new int[32][6];
          int[] temp = new int[8];
          temp[0] = SWAP( bytesToInt(rawKey[0], rawKey[1], rawKey[2],  rawKey[3]));
          temp[1] = SWAP( bytesToInt(rawKey[4], rawKey[5], rawKey[6],  rawKey[7]));
          temp[2] = SWAP( bytesToInt(rawKey[8], rawKey[9], rawKey[10], rawKey[11]));
          temp[3] = SWAP( bytesToInt(rawKey[12],rawKey[13],rawKey[14], rawKey[15]));
          temp[4] = SWAP( bytesToInt(rawKey[16],rawKey[17],rawKey[18], rawKey[19]));
          temp[5] = SWAP( bytesToInt(rawKey[20],rawKey[21],rawKey[22], rawKey[23]));
          temp[6] = SWAP( bytesToInt(rawKey[24],rawKey[25],rawKey[26], rawKey[27]));
          temp[7] = SWAP( bytesToInt(rawKey[28],rawKey[29],rawKey[30], rawKey[31]));

          for (int round = 0; round < 32; round++) {
              // Six of the eight state words are updated per round, chosen by (round*6 + j) & 7,
              // so the window moves by six: round 0 uses words 0 to 5, round 1 uses words 6, 7, 0,
              // 1, 2, 3, and round 2 uses words 4 to 7, 0, 1.
              temp[(round*6)&7] = (int)ROL( (int)((long)temp[(round*6)&7]+ROL(deltas[round&7],round)),  1);
              temp[(round*6+1)&7] = (int)ROL( (int)((long)temp[(round*6+1)&7]+ROL(deltas[round&7],round+1)),  3);
              temp[(round*6+2)&7] = (int)ROL( (int)((long)temp[(round*6+2)&7]+ROL(deltas[round&7],round+2)),  6);
              temp[(round*6+3)&7] = (int)ROL( (int)((long)temp[(round*6+3)&7]+ROL(deltas[round&7],round+3)), 11);
              temp[(round*6+4)&7] = (int)ROL( (int)((long)temp[(round*6+4)&7]+ROL(deltas[round&7],round+4)), 13);
              temp[(round*6+5)&7] = (int)ROL( (int)((long)temp[(round*6+5)&7]+ROL(deltas[round&7],round+5)), 17);
              roundKeys[round][0] = temp[(round*6)&7];
              roundKeys[round][1] = temp[(round*6+1)&7];
              roundKeys[round][2] = temp[(round*6+2)&7];
              roundKeys[round][3] = temp[(round*6+3)&7];
              roundKeys[round][4] = temp[(round*6+4)&7];
              roundKeys[round][5] = temp[(round*6+5)&7];
          }
      }
  }

  private static int bytesToInt(byte b0, byte b1, byte b2,
      byte b3) {
      // Packs the bytes big-endian; masking with 0xff prevents sign extension of negative bytes,
      // and XOR acts as OR because the shifted bytes never overlap.
      return ((b0&0xff) << 24) ^ ((b1&0xff) << 16) ^
          ((b2&0xff) << 8) ^ (b3&0xff);
  }

  private static byte[] intToBytes(int input) {
      byte[] output = new byte[4];
      // Stores the low byte first, the reverse of bytesToInt; paired with SWAP on load, a load
      // followed by a store gives back the same four bytes.
      output[3] = (byte)(input>>>24);
      output[2] = (byte)(input>>>16);
      output[1] = (byte)(input>>>8);
      output[0] = (byte)(input);
      return output;
  }

  /**
   * <pre>
   *     :      ROL 연산
   * </pre>
   */
  protected long ROL(int A, int B){
      // The count is masked to 0..31. With a count of 0, the long right shift by 32 gives 0 and
      // the int left shift is by 0, so the word comes back unchanged; the final mask keeps the
      // result in unsigned 32-bit range for callers to cast back to int.
      B &=  0x0000001F;
      return (((A & 0xffffffffL)>>(32-B)) | (A<<B)) & 0xffffffffL;
  }

  /**
   * <pre>
   *     :      ROR 연산
   * </pre>
   */
  protected long ROR(int A, int B){
      // Uses the same masking; with a count of 0, Java takes the int shift by 32 mod 32, so the
      // word is again returned unchanged.
      B &=  0x0000001F;
      return ((A<<(32-B)) | ((A & 0xffffffffL)>>B)) & 0xffffffffL;
  }

}
