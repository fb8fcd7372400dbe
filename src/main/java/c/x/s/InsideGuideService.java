/*
 * Holds only a log tag constant.
 */
package c.x.s;

/**
 * 应用内引导的服务：日志标签
 */
public class InsideGuideService {

    public static final String TAG = "InsideGuideService";
}
