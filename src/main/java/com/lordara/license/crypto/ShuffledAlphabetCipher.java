package com.lordara.license.crypto;

/**
 * 정수 시드로 섞은 알파벳 치환표를 이용하여 문자열을 치환하는 클래스입니다.
 * 동일한 시드로 생성된 객체는 동일한 치환을 수행합니다.
 *
 */
public final class ShuffledAlphabetCipher
{
  public char shuffled[] = new char[94];
  public char alphabet[] = ("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ"
              + "abcdefghijklmnopqrstuvwxyz!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~")
              .toCharArray();

  /**
   * 정수형의 시드를 기반으로 새로운 알파벳 치환을 생성합니다.
   * @param seed0 치환표 생성에 사용할 시드
   */
  public ShuffledAlphabetCipher(int seed0)
  {
    initShuffle(seed0);
  }

  /**
   * Replace all alphabets in the specified {@link String} with
   * new alphabets according to the mapping encoded in this
   * encryptor.
   *
   * @param text The {@link String} to encrypt or decrypt
   *
   * @return The encrypted or decrypted {@link String}
   */
  public final String translate(String text)
  {
    // Maps shuffled[j] to alphabet[j]. A character missing from the table becomes '\0'. Null and
    // empty input are returned unchanged.
    if (text == null || text.length() == 0) { return text; }
    int i, j;
    StringBuffer buffer = new StringBuffer();
    for (i = 0; i < text.length(); i++) {
      for (j = 0; j < shuffled.length; j++) {
        if (shuffled[j] == text.charAt(i)) {
          buffer.append(alphabet[j]);
          break;
        }
      }
      if (j == shuffled.length) {
        buffer.append('\0');
      }
    }

    return buffer.toString();
  }

  /**
   * 암호시스템 생성시 지정된 시드를 이용하여 전체 알파벳의 위치를 재배치한다.
   *
   * @param seed0 시드 값
   */
  public final void initShuffle(int seed0)
  {
    E2ERandom egg = new E2ERandom();
    egg.init(seed0);

    // Group sizes 10, 26, 26 and 32 add up to the 94 characters.
    int[] kind = new int[] {
            10, 26, 26, 32 };
    String x = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ"
                    + "abcdefghijklmnopqrstuvwxyz!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~";
    int n2, cnt = 0;
    for (int i = 0; i < 4; i++) {
      int count = kind[i];
      for (int j = 0; j < count; j++) {
        // Earlier groups are fully removed from x, so index n2 < kind[i] always falls inside the
        // current group. Each group is shuffled only within itself: digits stay digits, letters
        // keep their case, symbols stay symbols.
        n2 = egg.next() % kind[i];
        shuffled[cnt] = x.charAt(n2);
        kind[i]--;
        x = x.substring(0, n2) + x.substring(n2 + 1);
        cnt++;
      }
    }
  }
}
