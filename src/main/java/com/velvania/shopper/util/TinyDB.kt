package com.velvania.shopper.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Objects and lists kept as JSON (Gson) in SharedPreferences, and doubles kept as text.
 */
class TinyDB(context: Context) {

    /**
     * This file is separate from Share's, so keys in the two never collide.
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences("velvania_tiny_db", Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * Null when nothing is stored under [key].
     */
    fun <T> getObject(key: String, classOfT: Class<T>): T? {
        val json = preferences.getString(key, null) ?: return null
        // Throws when the stored JSON does not fit classOfT.
        return gson.fromJson(json, classOfT)
    }

    fun putObject(key: String, value: Any?) {
        if (value == null) {
            // Null removes the key, so getObject then returns null.
            preferences.edit().remove(key).apply()
        } else {
            preferences.edit().putString(key, gson.toJson(value)).apply()
        }
    }

    /**
     * Null when nothing is stored under [key]; throws when the stored text is not a list of
     * [classOfT].
     */
    fun <T> getListObject(key: String, classOfT: Class<T>): ArrayList<T>? {
        val json = preferences.getString(key, null) ?: return null
        // The element class goes into the type. Without it Gson would build maps instead of T.
        val type = TypeToken.getParameterized(ArrayList::class.java, classOfT).type
        return gson.fromJson<ArrayList<T>>(json, type)
    }

    fun putListObject(key: String, list: ArrayList<Any>?) {
        if (list == null) {
            preferences.edit().remove(key).apply()
        } else {
            preferences.edit().putString(key, gson.toJson(list)).apply()
        }
    }

    fun getDouble(key: String, defaultValue: Double): Double {
        // Missing or unparsable text gives the default.
        return preferences.getString(key, null)?.toDoubleOrNull() ?: defaultValue
    }

    fun putDouble(key: String, value: Double) {
        // Doubles are kept as text because SharedPreferences has no double type. toString
        // round-trips the exact value.
        preferences.edit().putString(key, value.toString()).apply()
    }
}
