/*
 * Keeps a process-wide map from a features string to a RequestStats object and forwards named
 * timing and marker calls to it. register parses one numeric config value out of the features
 * string and stores a fresh RequestStats under that same string. Every other method looks the name
 * up and forwards to the matching RequestStats method, doing nothing when the name was never
 * registered, so a name must be registered before its calls have any effect.
 */
package com.obraren.sceneadsdk.base.net.okhttp;

import com.quavafen.template.TextHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * <p>
 * 维护注册的统计器
 * </p>
 */
public class StatsRegistry {
    /**
     * 注册表
     */
    private static Map<String, RequestStats> registry = new HashMap<>();

    /**
     * 注册统计器
     * <p>
     * 从第一个带前缀的片段中解析数值，解析失败或没有该片段时为 0
     *
     * @param features 注册键，同时作为解析来源
     */
    public static void register(String features) {
        // A new object is created on each call, so registering an existing key replaces its entry
        // and drops whatever state the old one held.
        RequestStats stats = new RequestStats();

        // Every character of the looked-up delimiter string separates tokens, and StringTokenizer
        // skips runs of delimiters, so empty tokens are never produced.
        StringTokenizer st = new StringTokenizer(features, TextHelper.lookupText("Eh4="));
        long configValue = 0;
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            // Only the first token that starts with the prefix is examined; the loop breaks after
            // it whether parsing succeeds or not, so later prefixed tokens are ignored.
            if (token != null && token.startsWith(TextHelper.lookupText("X1wL"))) {
                try {
                    // replace strips every occurrence of the prefix, not only the leading one; for
                    // example, the prefix followed by 42 gives 42, the prefix alone leaves an
                    // empty string that fails to parse and keeps 0, and a minus sign after the
                    // prefix yields a negative value.
                    configValue = Long.parseLong(token.replace(TextHelper.lookupText("X1wL"), ""));
                    break;
                } catch (Exception ex) {
                    // 解析失败时停止查找，数值保持为 0
                    break;
                }
            }
        }

        stats.setConfigValue(configValue);
        // The whole unparsed string is the key, so later lookups must pass exactly the same text
        // given here.
        registry.put(features, stats);
    }

    /**
     * 获取统计器
     *
     * @param name 注册键
     * @return 统计器，未注册时为 null
     */
    public static RequestStats get(String name) {
        // Returns null for names never registered, so unlike the forwarding methods below, callers
        // must check the result.
        return registry.get(name);
    }

    /**
     * Each forwarding method below follows this pattern: an unknown name is silently ignored
     * rather than raising an error.
     */
    public static void startTiming(String name) {
        RequestStats stats = registry.get(name);
        if (stats != null) {
            stats.startTiming();
        }
    }

    public static void stopTiming(String name) {
        RequestStats stats = registry.get(name);
        if (stats != null) {
            stats.stopTiming();
        }
    }


    public static void resetTiming(String name) {
        RequestStats stats = registry.get(name);
        if (stats != null) {
            stats.resetTiming();
        }
    }


    public static void pauseTiming(String name) {
        RequestStats stats = registry.get(name);
        if (stats != null) {
            stats.pauseTiming();
        }
    }


    public static void resumeTiming(String name) {
        RequestStats stats = registry.get(name);
        if (stats != null) {
            stats.resumeTiming();
        }
    }


    public static void markStart(String name) {
        RequestStats stats = registry.get(name);
        if (stats != null) {
            stats.markStart();
        }
    }


    public static void markEnd(String name) {
        RequestStats stats = registry.get(name);
        if (stats != null) {
            stats.markEnd();
        }
    }


    public static void markLap(String name) {
        RequestStats stats = registry.get(name);
        if (stats != null) {
            stats.markLap();
        }
    }


    public static void markSplit(String name) {
        RequestStats stats = registry.get(name);
        if (stats != null) {
            stats.markSplit();
        }
    }


    public static void markPause(String name) {
        RequestStats stats = registry.get(name);
        if (stats != null) {
            stats.markPause();
        }
    }


    public static void markResume(String name) {
        RequestStats stats = registry.get(name);
        if (stats != null) {
            stats.markResume();
        }
    }


    public static void markStop(String name) {
        RequestStats stats = registry.get(name);
        if (stats != null) {
            stats.markStop();
        }
    }


    public static void markReset(String name) {
        RequestStats stats = registry.get(name);
        if (stats != null) {
            stats.markReset();
        }
    }


    public static void markFlush(String name) {
        RequestStats stats = registry.get(name);
        if (stats != null) {
            stats.markFlush();
        }
    }


    public static void markCommit(String name) {
        RequestStats stats = registry.get(name);
        if (stats != null) {
            stats.markCommit();
        }
    }


    public static void markDone(String name) {
        RequestStats stats = registry.get(name);
        if (stats != null) {
            stats.markDone();
        }
    }


    public static void markFinish(String name) {
        RequestStats stats = registry.get(name);
        if (stats != null) {
            stats.markFinish();
        }
    }
}
