/*
 * Marks loader classes with an ad source name and an ad type. Class retention keeps it in class
 * files but not at run time.
 */
package com.obraren.sceneadsdk.processor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记广告源的加载器类，由注解处理器按广告源和广告类型收集。
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface AutoComponentAdLoader {

    String adSource();

    int adType();
}
