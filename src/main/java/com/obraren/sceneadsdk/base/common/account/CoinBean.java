package com.obraren.sceneadsdk.base.common.account;

/**
 * 金币信息
 */
public class CoinBean {
}
