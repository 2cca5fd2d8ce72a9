/*
 * Encrypts and decrypts byte arrays with DES using a key derived from a password string, and
 * generates random key strings. encrypt and decrypt build the key the same way, so output from
 * encrypt decrypts only with the same password. encrypt swallows failures and returns null, while
 * decrypt throws.
 */
package com.galravex.mars.lib.common.utils;

import java.security.SecureRandom;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtils {

  public static final String PASS = "PLACEHOLDER_KEY";

  /**
   * Description 根据键值进行加密
   *
   * @param datasource 原始数据
   * @param password 密钥
   * @return byte[] 加密后的数据，失败时返回 null
   */
  public static byte[] encrypt(byte[] datasource, String password) {
    try {
      SecureRandom random = new SecureRandom();
      // DESKeySpec reads only the first 8 bytes of the password's default-charset encoding and
      // throws if there are fewer; that exception is caught below.
      DESKeySpec desKey = new DESKeySpec(password.getBytes());
      //创建一个密匙工厂，然后用它把DESKeySpec转换成SecretKey
      SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
      SecretKey securekey = keyFactory.generateSecret(desKey);
      //Cipher对象实际完成加密操作
      Cipher cipher = Cipher.getInstance("DES");
      //用密匙初始化Cipher对象
      cipher.init(Cipher.ENCRYPT_MODE, securekey, random);
      //正式执行加密操作
      return cipher.doFinal(datasource);
    } catch (Throwable e) {
      e.printStackTrace();
    }
    // Any failure, including a password that is too short, yields null, so callers must check for
    // null.
    return null;
  }

  /**
   * Description 根据键值进行解密
   *
   * @param src byte[] 加密后的数据
   * @param password 密钥
   * @return byte[] 解密后的原始数据
   * @throws Exception
   */
  public static byte[] decrypt(byte[] src, String password) throws Exception {
    // Unlike encrypt, every failure here propagates to the caller instead of becoming null.
    SecureRandom random = new SecureRandom();
    // 创建一个DESKeySpec对象
    DESKeySpec desKey = new DESKeySpec(password.getBytes());
    // 创建一个密匙工厂
    SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
    // 将DESKeySpec对象转换成SecretKey对象
    SecretKey securekey = keyFactory.generateSecret(desKey);
    // Cipher对象实际完成解密操作
    Cipher cipher = Cipher.getInstance("DES");
    // 用密匙初始化Cipher对象
    cipher.init(Cipher.DECRYPT_MODE, securekey, random);
    // 真正开始解密操作
    return cipher.doFinal(src);
  }

  public static String getDesKey() {

    // A UUID string is 36 characters long, so when it is used as a password only its first 8 hex
    // digits feed the DES key.
    return UUID.randomUUID().toString();
  }
}
