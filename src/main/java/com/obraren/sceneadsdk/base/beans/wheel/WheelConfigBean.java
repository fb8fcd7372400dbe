package com.obraren.sceneadsdk.base.beans.wheel;

import java.io.Serializable;

/**
 * 转盘配置
 */
public class WheelConfigBean implements Serializable {
}
