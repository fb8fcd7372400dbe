package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ SDK's constants (see StandInAd).
 */
public interface TTAdConstant {

    int VERTICAL = 1;

    enum RitScenes {
        GAME_GIFT_BONUS
    }
}
