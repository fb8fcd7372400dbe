/*
 * Plain data holder for a game service reply that carries only a token.
 */
package com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data;

/**
 * 宝趣游戏接口的应答
 */
public class BaoQuGameResponse {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
