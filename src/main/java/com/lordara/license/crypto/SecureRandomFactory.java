/*
 * Creates the objects that SecureRandom uses as its delegate, by reflection on a class loaded by
 * name.
 */
package com.lordara.license.crypto;

/**
 * Factory class for <code>SecureRandom</code>.
 * 
 */
public abstract class SecureRandomFactory extends SecureRandom
{

  public static Class defaultClass;
  public static Class sha1RandomClass;

  static {
    // Runs once at class initialization; if SHA1Random cannot be found, loadClass throws
    // NoClassDefFoundError.
    if (sha1RandomClass == null) {
      sha1RandomClass = loadClass("com.lordara.license.crypto.SHA1Random");
    }
    defaultClass = sha1RandomClass;
  }

  public static SecureRandom createInstance(Class clazz) throws RuntimeException
  {
    try {
      // Needs an accessible no-argument constructor; any failure is printed and rethrown as
      // RuntimeException.
      return (SecureRandom) clazz.newInstance();

    } catch (Exception e) {
      e.printStackTrace();
      throw new RuntimeException(
                            "SecureRandom 인스턴스 생성 중 내부 오류 발생: "
                                    + e.getMessage());
    }
  }

  public static Class loadClass(String className)
  {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * 기본 <code>SecureRandom</code> 객체를 생성한다.
   *
   * @return 새로 생성한 <code>SecureRandom</code> 객체
   */
  public static final SecureRandom createDefault()
  {
    return createInstance(defaultClass);
  }
}
