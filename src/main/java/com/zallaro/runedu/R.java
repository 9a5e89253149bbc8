package com.zallaro.runedu;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
}
