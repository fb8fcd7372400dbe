/*
 * Static conversions between units of time, distance, power, angle, speed and temperature. Most
 * work on int with fixed factors of 1000, 60 or 3.6, or with an offset of 273. Integer division
 * truncates toward zero, so a round trip such as millisToSeconds then secondsToMillis can lose the
 * remainder. Integer multiplication is unchecked and wraps when the product leaves the int range.
 */
package unnamed;

/**
 * 单位换算工具
 */
public class UnitConverter {

    public static final int UNIT_FACTOR_A = 1;

    public static final double UNIT_FACTOR_B = 1.0;

    public static final double UNIT_FACTOR_C = 1.0;

    public static final int UNIT_FACTOR_D = 1;

    public static final int UNIT_FACTOR_E = 1;

    public static final int UNIT_FACTOR_F = 1;

    public static final int UNIT_FACTOR_G = 1;

    public static final int UNIT_FACTOR_H = 1;

    public static final int UNIT_FACTOR_I = 1;

    public static final int UNIT_FACTOR_J = 1;

    public static final int UNIT_FACTOR_K = 1;

    public static final int UNIT_FACTOR_L = 1;

    public static final int UNIT_FACTOR_M = 1;

    public static final int UNIT_FACTOR_N = 1;

    public static final int UNIT_FACTOR_O = 1;

    public static final int UNIT_FACTOR_P = 1;

    public static final int UNIT_FACTOR_Q = 1;

    public static final int UNIT_FACTOR_R = 1;

    public static final int UNIT_FACTOR_S = 1;

    public static final int UNIT_FACTOR_T = 1;

    public static final int UNIT_FACTOR_U = 1;

    /** 秒到毫秒 */
    public static int secondsToMillis(int secs) {
        // Wraps above 2147483 seconds: 2147484 * 1000 exceeds Integer.MAX_VALUE and comes out as
        // -2147483296.
        return secs * 1000;
    }

    /** 米到公里 */
    public static int metersToKilometers(int meters) {
        // For example, 1999 m gives 1 km and -1999 gives -1, since truncation is toward zero.
        return meters / 1000;
    }

    /** 公里到米 */
    public static int kilometersToMeters(int kilometers) {
        return kilometers * 1000;
    }

    /** 毫秒到秒 */
    public static int millisToSeconds(int millis) {
        // For example, 1500 ms gives 1 s.
        return millis / 1000;
    }

    /** 秒到分钟 */
    public static int secondsToMinutes(int seconds) {
        // For example, 119 s gives 1 minute.
        return seconds / 60;
    }

    /** 分钟到秒 */
    public static int minutesToSeconds(int mins) {
        return mins * 60;
    }

    /** 分钟到小时 */
    public static int minutesToHours(int mins) {
        return mins / 60;
    }

    /** 小时到分钟 */
    public static int hoursToMinutes(int hours) {
        return hours * 60;
    }

    /** 千瓦到瓦 */
    public static int kilowattsToWatts(int kw) {
        return kw * 1000;
    }

    /** 瓦到千瓦 */
    public static int wattsToKilowatts(int watts) {
        return watts / 1000;
    }

    /** 弧度到角度 */
    public static double radiansToDegrees(double radians) {
        // For example, Math.PI gives 180.0.
        return Math.toDegrees(radians);
    }

    /** 角度到弧度 */
    public static double degreesToRadians(double degrees) {
        return Math.toRadians(degrees);
    }

    /** 千米/时到米/秒的换算 */
    public static double kmhToMetersPerSecond(double kmh) {
        // The factor 3.6 is 3600 seconds per hour divided by 1000 metres per kilometre, so 36 km/h
        // gives 10.0 m/s.
        return (kmh / 3.6);
    }

    /** 米/秒到千米/时的换算 */
    public static double metersPerSecondToKmh(double ms) {
        return (ms * 3.6);
    }

    /** 摄氏度到开尔文（按整数 273 换算） */
    public static int celsiusToKelvin(int celsius) {
        // For example, 25 gives 298, and kelvinToCelsius(298) returns 25, so the pair round-trips
        // exactly within the int range.
        return celsius + 273;
    }

    /** 开尔文到摄氏度（按整数 273 换算） */
    public static int kelvinToCelsius(int kelvin) {
        return kelvin - 273;
    }
}
