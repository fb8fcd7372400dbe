/*
 * Creates a new random UUID string for each session id.
 */
package com.obraren.sceneadsdk.base.utils;

import java.util.UUID;

public final class SceneUtil {

    private SceneUtil() {
    }

    public static String newSessionId() {
        return UUID.randomUUID().toString();
    }
}
