package com.obraren.sceneadsdk.adcore.web.appOffer.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 应用推荐的状态（安装、运行、已下载、未下载）
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AppOfferType {
}
