package com.NorvoRia.BwKl.utils

import android.content.Context
import com.NorvoRia.BwKl.GameApp
import org.json.JSONObject

/**
 * The settings the remote config answered (api_key, pri_key, zc_key, ...), kept in their own
 * preferences so that the next launch starts from them.
 */
class AppSettings private constructor() {

    companion object {
        private val shared by lazy { AppSettings() }

        fun getInstance() = shared
    }

    private val prefs get() = GameApp.getInstance().getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    /**
     * Read from the preferences on every call; when nothing has been saved, an empty object.
     */
    private fun settings() = JSONObject(prefs.getString("settings", null) ?: "{}")

    fun save(settings: JSONObject) {
        // apply writes in the background, but a read straight after already sees the new value.
        prefs.edit().putString("settings", settings.toString()).apply()
    }

    /**
     * A missing key and an empty value both give null.
     */
    fun getString(key: String): String? = settings().optString(key).ifEmpty { null }

    fun getArrayString(key: String): List<String> {
        val array = settings().optJSONArray(key) ?: return emptyList()
        return (0 until array.length()).map { array.getString(it) }
    }
}
