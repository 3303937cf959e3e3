package com.symedor.bigfont.datalayers.retrofit

import com.symedor.bigfont.R
import com.symedor.bigfont.application.BaseApplication
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the ad server's API. Its base URL is the setting R.string.ad_server_url, which the
 * system property bigfont.adServerUrl overrides (a run or test points it at this machine).
 */
object RetrofitProvider {
    const val BASE_URL_PROPERTY = "bigfont.adServerUrl"

    /**
     * Null when the base URL is not a usable http(s) URL.
     */
    @JvmStatic
    fun <T> createAdService(service: Class<T>): T? {
        val baseUrl = System.getProperty(BASE_URL_PROPERTY)
            ?: BaseApplication.getInstance().getString(R.string.ad_server_url)
        return try {
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
