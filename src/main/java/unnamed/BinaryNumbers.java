/*
 * Interprets Java's signed byte, short, int and long values as unsigned numbers. It converts them
 * to long, to double or float through BigInteger, and to decimal or radix strings, and it compares
 * them in unsigned order. It also wraps ByteBuffer, IntBuffer and RandomAccessFile reads and
 * writes, and narrowing casts from floating-point types, as one-line static helpers. Widening goes
 * through the masking helpers near the end, such as unsignedByteToLong and unsignedIntToLong. Only
 * long values, which have no wider primitive, go through the private toUnsignedBigInteger. The
 * class keeps no state, so its methods can be called in any order.
 */
package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

/**
 * 二进制数表示转换工具
 * <p>
 * Java中没有无符号类型，这里提供按无符号解释数值的转换，以及缓冲区和文件的读写封装。
 * </p>
 */
public final class BinaryNumbers {

    /**
     * Throws instead of returning, so even a reflective call cannot create an instance of this
     * static-only class.
     */
    private BinaryNumbers() {
        throw new Error("Do not instantiate");
    }

    /**
     * Absolute write: stores two bytes at index in the buffer's current byte order without moving
     * its position, and throws IndexOutOfBoundsException unless both bytes fit below the limit.
     */
    public static ByteBuffer putShortAt(ByteBuffer buffer, int index, short value) {
        return buffer.putShort(index, value);
    }

    /**
     * Relative write: stores two bytes at the position and advances it by 2, throwing
     * BufferOverflowException when fewer than 2 bytes remain.
     */
    public static ByteBuffer appendShort(ByteBuffer buffer, short value) {
        return buffer.putShort(value);
    }

    /**
     * Blocks until the whole array is filled and throws EOFException if the file ends first,
     * unlike readBytes below.
     */
    public static void readBytesFully(RandomAccessFile file, byte[] buffer) throws IOException {
        file.readFully(buffer);
    }

    /**
     * May return fewer than len bytes and returns -1 at end of file, so callers must check the
     * count.
     */
    public static int readBytes(RandomAccessFile file, byte[] buffer, int offset, int len) throws IOException {
        return file.read(buffer, offset, len);
    }

    /**
     * Each single-value reader here advances the file pointer by the value's size, reads
     * multi-byte values high byte first, and throws EOFException if the file ends first.
     */
    public static byte readByteFromFile(RandomAccessFile file) throws IOException {
        return file.readByte();
    }

    public static char readCharFromFile(RandomAccessFile file) throws IOException {
        return file.readChar();
    }

    public static int readIntFromFile(RandomAccessFile file) throws IOException {
        return file.readInt();
    }

    public static long readLongFromFile(RandomAccessFile file) throws IOException {
        return file.readLong();
    }

    public static short readShortFromFile(RandomAccessFile file) throws IOException {
        return file.readShort();
    }

    /**
     * The masked value is never negative, so toUnsignedBigInteger takes its valueOf path; for
     * example, (byte) -1 gives 255.0.
     */
    public static double unsignedByteToDouble(byte signed) {
        return toUnsignedBigInteger(unsignedByteToLong(signed)).doubleValue();
    }

    public static double unsignedIntToDouble(int signed) {
        return toUnsignedBigInteger(unsignedIntToLong(signed)).doubleValue();
    }

    /**
     * Covers the full 64-bit range: -1L stands for 2^64 - 1 and rounds to 1.8446744073709552E19 as
     * a double.
     */
    public static double unsignedLongToDouble(long signed) {
        return toUnsignedBigInteger(signed).doubleValue();
    }

    public static double unsignedShortToDouble(short signed) {
        return toUnsignedBigInteger(unsignedShortToLong(signed)).doubleValue();
    }

    public static float unsignedByteToFloat(byte signed) {
        return toUnsignedBigInteger(unsignedByteToLong(signed)).floatValue();
    }

    public static float unsignedIntToFloat(int signed) {
        return toUnsignedBigInteger(unsignedIntToLong(signed)).floatValue();
    }

    /**
     * A float keeps only 24 significant bits, so large unsigned longs lose their low digits; -1L
     * yields about 1.8446744E19.
     */
    public static float unsignedLongToFloat(long signed) {
        return toUnsignedBigInteger(signed).floatValue();
    }

    public static float unsignedShortToFloat(short signed) {
        return toUnsignedBigInteger(unsignedShortToLong(signed)).floatValue();
    }

    /**
     * 将 {@code long} 按无符号数解释并转成大整数
     * <p>
     * 负数时分别取高32位与低32位的无符号值，高位左移32位后与低位相加。
     * </p>
     */
    private static BigInteger toUnsignedBigInteger(long signed) {
        // Non-negative values mean the same signed and unsigned, so no splitting is needed.
        if (signed >= 0) {
            return BigInteger.valueOf(signed);
        }

        // 获取高32位
        int high = (int) (signed >>> 32);

        // For -1L, high and low are both 4294967295; shifting high left by 32 gives
        // 18446744069414584320, and adding low gives 18446744073709551615. The cast (int) signed
        // keeps just the low 32 bits.
        return BigInteger.valueOf(unsignedIntToLong(high)).shiftLeft(32).add(BigInteger.valueOf(unsignedIntToLong((int) signed)));
    }

    /**
     * 按照无符号类型比较两个{@code byte}
     * <p>
     * 通过{@link BinaryNumbers#unsignedByte(byte)} 转换成{@code int}类型进行比较，此时已经去除了{@code byte} 的负数可能
     * </p>
     */
    public static int compareUnsignedBytes(byte x, byte y) {
        // For example, (byte) 0x80 against 1 compares 128 with 1, so the result is positive,
        // whereas a signed compare would give a negative result.
        return BinaryNumbers.compareUnsignedInts(unsignedByte(x), unsignedByte(y));
    }


    /**
     * Adding Integer.MIN_VALUE flips the sign bit through wrap-around. For x = -1 (4294967295
     * unsigned) and y = 1, it compares Integer.MAX_VALUE with Integer.MIN_VALUE + 1, so x ranks
     * higher.
     */
    public static int compareUnsignedInts(int x, int y) {
        // 两边同时加上 Integer.MIN_VALUE，使无符号大小顺序对应有符号大小顺序
        return Integer.compare(x + Integer.MIN_VALUE, y + Integer.MIN_VALUE);
    }

    public static String unsignedByteToString(byte b) {
        return Long.toString(unsignedByteToLong(b));
    }

    /**
     * 按无符号比较两个{@code long}
     * <p>
     * 原理同{@link BinaryNumbers#compareUnsignedInts(int, int)}
     * </p>
     */
    public static int compareUnsignedLongs(long i1, long i2) {
        // For example, -1L against 0L compares Long.MAX_VALUE with Long.MIN_VALUE, so -1L (2^64 -
        // 1) ranks greater.
        return Long.compare(i1 + Long.MIN_VALUE, i2 + Long.MIN_VALUE);
    }

    /**
     * Long.toString falls back to radix 10 when radix lies outside Character.MIN_RADIX..MAX_RADIX;
     * (byte) -1 in radix 16 gives "ff".
     */
    public static String unsignedByteToStringRadix(byte b, int radix) {
        return Long.toString(unsignedByteToLong(b), radix);
    }

    public static int compareUnsignedShorts(short x, short y) {
        return compareUnsignedInts(unsignedShort(x), unsignedShort(y));
    }

    /**
     * For example, -1 becomes "4294967295".
     */
    public static String unsignedIntToString(int b) {
        return Long.toString(unsignedIntToLong(b));
    }


    /**
     * Relative read that advances the position by one and throws BufferUnderflowException at the
     * limit; getByteAt below leaves the position unchanged.
     */
    public static byte getByte(ByteBuffer buffer) {
        return buffer.get();
    }


    public static String unsignedIntToStringRadix(int b, int radix) {
        return Long.toString(unsignedIntToLong(b), radix);
    }

    public static byte getByteAt(ByteBuffer buffer, int index) {
        return buffer.get(index);
    }

    /**
     * Goes through BigInteger because the unsigned value may exceed Long.MAX_VALUE; -1L prints
     * "18446744073709551615".
     */
    public static String unsignedLongToString(long l) {
        return toUnsignedBigInteger(l).toString();
    }

    /**
     * The index counts int slots, not bytes.
     */
    public static int getIntAt(IntBuffer intBuffer, int index) {
        return intBuffer.get(index);
    }

    public static String unsignedLongToStringRadix(long l, int radix) {
        return toUnsignedBigInteger(l).toString(radix);
    }

    /**
     * Copies length bytes into dst starting at offset and advances the position, throwing
     * BufferUnderflowException if fewer bytes remain.
     */
    public static ByteBuffer getBytesRange(ByteBuffer buffer, byte[] dst, int offset, int length) {
        return buffer.get(dst, offset, length);
    }

    public static String unsignedShortToString(short s) {
        return Long.toString(unsignedShortToLong(s));
    }

    /**
     * Copies exactly dst.length bytes; an empty array copies nothing.
     */
    public static void getBytesAll(ByteBuffer buffer, byte[] dst) {
        buffer.get(dst);
    }

    public static String unsignedShortToStringRadix(short s, int radix) {
        return Long.toString(unsignedShortToLong(s), radix);
    }

    /**
     * Reads 4 bytes at the position in the buffer's byte order and advances by 4.
     */
    public static int getIntValue(ByteBuffer buffer) {
        return buffer.getInt();
    }

    /**
     * The buffer is backed by data, so writes through either one are visible in the other; it
     * starts at position 0 with limit and capacity data.length.
     */
    public static ByteBuffer wrapBytes(byte[] data) {
        return ByteBuffer.wrap(data);
    }

    public static short getShortValue(ByteBuffer buffer) {
        return buffer.getShort();
    }

    /**
     * Position becomes offset and limit becomes offset + length, but capacity stays array.length
     * and index 0 still refers to array[0].
     */
    public static ByteBuffer wrapBytesRange(byte[] array, int offset, int length) {
        return ByteBuffer.wrap(array, offset, length);
    }

    public static void writeBytesRange(RandomAccessFile file, byte[] b, int off, int len) throws IOException {
        file.write(b, off, len);
    }

    /**
     * writeByte keeps the low 8 bits of the int, so the byte written equals v; masking first does
     * not change the output.
     */
    public static void writeUnsignedByte(RandomAccessFile file, byte v) throws IOException {
        file.writeByte(unsignedByte(v));
    }

    /**
     * The char is written as two bytes, high byte first.
     */
    public static void writeCharToFile(RandomAccessFile file, char ch) throws IOException {
        file.writeChar(unsignedChar(ch));
    }

    /**
     * 将 Int值写入文件
     * <p>
     * 当前为写入{@code 4个字节}
     * </p>
     */
    public static void writeIntToFile(RandomAccessFile file, int v) throws IOException {
        // RandomAccessFile writes the bytes high byte first, so readIntFromFile restores the same
        // value.
        file.writeInt(v);
    }

    public static ByteBuffer putByte(ByteBuffer buffer, byte b) {
        return buffer.put(b);
    }

    /**
     * 将Long 值写入文件
     * <p>
     * 当前为写入{@code 8个字节}
     * </p>
     */
    public static void writeLongToFile(RandomAccessFile file, long l) throws IOException {
        file.writeLong(l);
    }

    /**
     * Absolute write that leaves the position unchanged; the index must be below the limit.
     */
    public static ByteBuffer putByteAt(ByteBuffer buffer, int index, byte b) {
        return buffer.put(index, b);
    }

    /**
     * writeShort keeps the low 16 bits, so the same two bytes are written as for v itself.
     */
    public static void writeShortToFile(RandomAccessFile file, short v) throws IOException {
        file.writeShort(unsignedShort(v));
    }

    /**
     * Relative put that advances the position by one int slot; putIntAt below leaves the position
     * unchanged.
     */
    public static IntBuffer putInt(IntBuffer intBuffer, int b) {
        return intBuffer.put(b);
    }

    public static IntBuffer putIntAt(IntBuffer intBuffer, int index, int b) {
        return intBuffer.put(index, b);
    }

    /**
     * Writes all of src at the position; if fewer than src.length slots remain, it throws
     * BufferOverflowException and transfers nothing.
     */
    public static IntBuffer putInts(IntBuffer intBuffer, int[] src) {
        return intBuffer.put(src);
    }

    public static IntBuffer putIntsRange(IntBuffer intBuffer, int[] src, int offset, int length) {
        return intBuffer.put(src, offset, length);
    }

    public static ByteBuffer appendInt(ByteBuffer buffer, int value) {
        return buffer.putInt(value);
    }

    /**
     * Absolute writes by byte index that leave the position unchanged; the value needs 4 bytes
     * here and 8 for putLongAt.
     */
    public static ByteBuffer putIntAtIndex(ByteBuffer buffer, int index, int value) {
        return buffer.putInt(index, value);
    }

    public static ByteBuffer putLongAt(ByteBuffer buffer, int index, long value) {
        return buffer.putLong(index, value);
    }

    /**
     * Java narrows double to short through int: 70000.0 becomes 70000, then keeps its low 16 bits,
     * giving 4464. Fractions truncate toward zero and NaN gives 0.
     */
    public static short doubleToShort(double d) {
        return (short) d;
    }

    public static short floatToShort(float f) {
        return (short) f;
    }

    /**
     * Masking after sign extension keeps only the original 8 bits, so the range is 0..255; (byte)
     * -1 becomes 255.
     */
    public static int unsignedByte(byte signed) {
        return signed & 0xFF;
    }

    /**
     * Same two-step narrowing: 300.0 becomes 300, then its low 8 bits give 44.
     */
    public static byte doubleToByte(double d) {
        return (byte) d;
    }

    /**
     * A char is already unsigned, so the mask only widens it to 0..65535.
     */
    public static int unsignedChar(char ch) {
        return ch & 0xFFFF;
    }

    public static byte floatToByte(float f) {
        return (byte) f;
    }

    /**
     * 取 {@code byte} 的无符号值，以 {@code short} 返回
     */
    public static short byteToUnsignedShort(byte signed) {
        // Results from 0 to 255 always fit in a short, so the cast never makes them negative.
        return (short) (signed & 0xFF);
    }

    /**
     * Reinterprets the 16 bits: char 0xFFFF becomes -1.
     */
    public static short charToShort(char ch) {
        return (short) ch;
    }

    /**
     * Truncates toward zero and saturates: 3.9 gives 3, values beyond the int range give
     * Integer.MIN_VALUE or MAX_VALUE, and NaN gives 0.
     */
    public static int doubleToInt(double d) {
        return (int) d;
    }

    public static int floatToInt(float f) {
        return (int) f;
    }

    /**
     * For example, (short) -1 becomes 65535.
     */
    public static int unsignedShort(short signed) {
        return signed & 0xFFFF;
    }

    public static long unsignedByteToLong(byte signed) {
        return signed & 0xFFL;
    }

    /**
     * Saturates at Long.MIN_VALUE and MAX_VALUE, and NaN gives 0.
     */
    public static long doubleToLong(double d) {
        return (long) d;
    }

    public static long unsignedCharToLong(char ch) {
        return ch & 0xFFFFL;
    }

    public static long floatToLong(float f) {
        return (long) f;
    }

    /**
     * The mask must be a long literal; an int 0xFFFFFFFF would widen to -1L and keep the sign
     * bits. Here (int) -1 becomes 4294967295.
     */
    public static long unsignedIntToLong(int signed) {
        return signed & 0xFFFFFFFFL;
    }

    public static long unsignedShortToLong(short signed) {
        return signed & 0xFFFFL;
    }
}
