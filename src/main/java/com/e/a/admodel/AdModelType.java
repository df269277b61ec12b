/*
 * Defines five ad model constants, whose declaration order fixes each ordinal().
 */
package com.e.a.admodel;

public enum AdModelType {
    AD_MODEL_LARGE, AD_MODEL_BIG, AD_MODEL_LIGHT_BIG, AD_MODEL_LIGHT_MIDDLE, AD_MODEL_MIDDLE
}
