/*
 * Thin wrappers over the default MMKV instance, which HmcMyApplication initialises. Keys that were
 * never set read as MMKV's defaults: false, 0 and null.
 */
package com.gm.camera.telvetra.util

import com.tencent.mmkv.MMKV

/**
 * Values that outlive the process, kept in MMKV.
 */
object HmcMmkvUtil {

    fun getBoolean(key: String): Boolean = MMKV.defaultMMKV().decodeBool(key)

    fun getInt(key: String): Int = MMKV.defaultMMKV().decodeInt(key)

    fun getString(key: String): String? = MMKV.defaultMMKV().decodeString(key)

    fun set(key: String, value: Boolean) {
        MMKV.defaultMMKV().encode(key, value)
    }

    fun set(key: String, value: Int) {
        MMKV.defaultMMKV().encode(key, value)
    }

    fun set(key: String, value: String) {
        MMKV.defaultMMKV().encode(key, value)
    }
}
