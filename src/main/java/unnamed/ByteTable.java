/*
 * Holds one public, mutable 32-byte array that any class can read, overwrite or replace.
 */
package unnamed;

public class ByteTable {
    // 32 字节密钥（占位值）
    public static byte[] TABLE = new byte[32];
}
