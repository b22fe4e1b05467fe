/*
 * Creates the Retrofit service lazily, once, using double-checked locking over a volatile field.
 * setBaseUrl persists a new address, drops the cached service and points the SDK config at the
 * same address. The address is read from private preferences, falling back to the string resource.
 * An OkHttp interceptor adds the account token to each request when one exists.
 */
package network

import android.content.Context
import app.Application
import com.cyrira.androidplayer.manager.account.AccountManager
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import com.cyrira.androidplayer.R
import config.ApiConfig
import config.SdkConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The backend client. Its address is the setting "api_base_url" (the string resource of that name
 * until [setBaseUrl] changes it), which the attribution SDK reports to as well; each request carries
 * the account's token.
 */
object ApiManager {

    private const val PREFS = "api_settings"
    private const val KEY_BASE_URL = "api_base_url"

    @Volatile
    private var service: ApiService? = null

    fun getApiService(): ApiService {
        return service ?: synchronized(this) {
            // The second null check inside the lock stops two racing threads from each building a
            // service.
            service ?: create().also { service = it }
        }
    }

    fun setBaseUrl(baseUrl: String) {
        prefs().edit().putString(KEY_BASE_URL, baseUrl).apply()
        // The next getApiService call builds a service with the new address; services already
        // handed out keep the old one.
        synchronized(this) { service = null }
        SdkConfig.apiConfig = ApiConfig(baseUrl)
    }

    fun getBaseUrl(): String =
        prefs().getString(KEY_BASE_URL, null) ?: Application.getContext().getString(R.string.api_base_url)

    private fun create(): ApiService {
        val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val token = AccountManager.getUserInfo()?.token
                // The token is read per request, so an account obtained after the client was built
                // is still used; with no token the request goes out unchanged.
                val request = if (token == null) chain.request() else chain.request().newBuilder().header("token", token).build()
                chain.proceed(request)
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(getBaseUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    private fun prefs() = Application.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
