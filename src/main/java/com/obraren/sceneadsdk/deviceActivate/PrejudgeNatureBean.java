/*
 * Empty class with no fields or methods.
 */
package com.obraren.sceneadsdk.deviceActivate;

public class PrejudgeNatureBean {
}
