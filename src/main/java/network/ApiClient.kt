package network

import com.NorvoRia.BwKl.GameApp
import com.NorvoRia.BwKl.R
import com.NorvoRia.BwKl.utils.AppSettings
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds the Retrofit API. Its base URL is the "api_url" that the remote config answered
 * (RemoteConfigClient); until one has answered, the config service's own address.
 */
class ApiClient private constructor() {

    companion object {
        /**
         * The config keys asked when no "api_key" list has been saved yet.
         */
        val DEFAULT_KEYS = listOf("norvo_main", "norvo_backup")

        private val shared by lazy { ApiClient() }

        fun getInstance() = shared
    }

    private var baseUrl: String? = null
    private var service: ApiService? = null

    val api: ApiService
        /**
         * Synchronized so that two threads cannot build services at once or see baseUrl and
         * service out of step.
         */
        @Synchronized get() {
            // Read on every access, so a config saved later switches the base URL at the next
            // call.
            val url = AppSettings.getInstance().getString("api_url")
                ?: GameApp.getInstance().getString(R.string.config_url)
            // Rebuilt only when the URL changes, e.g. once, from config_url to the saved api_url.
            if (url != baseUrl) {
                service = Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService::class.java)
                baseUrl = url
            }
            return service!!
        }
}
