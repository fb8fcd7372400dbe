package com.obraren.tool.network.core;

/**
 * 网络请求
 */
public class NetworkRequest {
}
