package network

import android.annotation.SuppressLint
import com.NorvoRia.BwKl.GameApp
import com.NorvoRia.BwKl.R
import com.NorvoRia.BwKl.utils.AppSettings
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Asks the config service (R.string.config_url) for the app's settings, key by key. The first
 * good answer becomes the settings that AppSettings serves, and with them ApiClient's base URL
 * ("api_url"). The callback runs on the main thread: (true, api url) or (false, null).
 */
class RemoteConfigClient private constructor() {

    companion object {
        private val shared by lazy { RemoteConfigClient() }

        fun getInstance() = shared
    }

    private val client = OkHttpClient()

    @SuppressLint("CheckResult")
    fun requestConfig(keys: List<String>, callback: (Boolean, String?) -> Unit) {
        // Keys are tried in order, stopping at the first good answer; when none answers, the Maybe
        // is empty and the callback gets (false, null).
        Maybe.fromCallable<String> { keys.firstNotNullOfOrNull { ask(it) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(true, it) }, { callback(false, null) }, { callback(false, null) })
    }

    /**
     * The api url of a good answer for this key, after saving its settings; null otherwise.
     */
    private fun ask(key: String): String? = try {
        val url = HttpUrl.get(GameApp.getInstance().getString(R.string.config_url)).newBuilder()
            .addPathSegment("config")
            .addQueryParameter("key", key)
            .build()
        // execute blocks, which the io scheduler allows; use closes the response.
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val answer = JSONObject(response.body()?.string() ?: "")
            val settings = answer.optJSONObject("data")
            val apiUrl = settings?.optString("api_url").orEmpty()
            // A good answer is code 200 with a non-empty data.api_url; anything else moves on to
            // the next key.
            if (answer.optInt("code") != 200 || apiUrl.isEmpty()) {
                null
            } else {
                // settings is non-null here, because apiUrl would be empty otherwise.
                AppSettings.getInstance().save(settings!!)
                apiUrl
            }
        }
    } catch (e: Exception) {
        // A network or JSON error for one key counts as no answer.
        null
    }
}
