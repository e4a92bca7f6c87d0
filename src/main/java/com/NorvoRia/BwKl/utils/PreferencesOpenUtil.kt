/*
 * Every call does nothing, or returns null, while GameApp.sharedPreferences is null. Writes use
 * apply, so they reach disk asynchronously. Missing keys read as "", 0 or false, so a stored 0
 * looks the same as an absent key.
 */
package com.NorvoRia.BwKl.utils

import com.NorvoRia.BwKl.GameApp

/**
 * Reads and writes GameApp's "data" preferences, the same file SplashActivity reads directly.
 */
object PreferencesOpenUtil {

    fun saveInt(key: String, value: Int) {
        GameApp.sharedPreferences?.edit()?.putInt(key, value)?.apply()
    }

    fun saveString(key: String, value: String?) {
        GameApp.sharedPreferences?.edit()?.putString(key, value)?.apply()
    }

    fun saveBool(key: String, value: Boolean) {
        GameApp.sharedPreferences?.edit()?.putBoolean(key, value)?.apply()
    }

    fun getString(key: String): String? = GameApp.sharedPreferences?.getString(key, "")

    fun getInt(key: String): Int? = GameApp.sharedPreferences?.getInt(key, 0)

    fun getBool(key: String): Boolean? = GameApp.sharedPreferences?.getBoolean(key, false)
}
