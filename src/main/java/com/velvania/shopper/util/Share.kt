/*
 * Reads and writes single typed values in one private SharedPreferences file, which is looked up
 * through the application context on every access; all writes go through put.
 */
package com.velvania.shopper.util

import android.content.Context
import android.content.SharedPreferences
import com.velvania.shopper.VelvaniaApplication

/**
 * Simple values kept in the app's SharedPreferences.
 */
object Share {

    private const val PREFERENCES_NAME = "velvania_share"

    private val preferences: SharedPreferences
        get() = VelvaniaApplication.getAppContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun getString(key: String, defaultValue: String): String = preferences.getString(key, defaultValue) ?: defaultValue

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    fun getLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

    fun getFloat(key: String, defaultValue: Float): Float = preferences.getFloat(key, defaultValue)

    /**
     * Stores a String, Int, Long, Boolean or Float; null removes the key, so the next read returns
     * the default.
     */
    fun put(key: String, value: Any?) {
        val editor = preferences.edit()
        // Only these types have their own getters. A Double is narrowed and must be read back with
        // getFloat, and any other object is stored as its toString text, to be read with
        // getString.
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Double -> editor.putFloat(key, value.toFloat())
            else -> editor.putString(key, value.toString())
        }
        // apply updates the in-memory values at once and writes the file in the background, so a
        // read right after put already sees the new value.
        editor.apply()
    }
}
