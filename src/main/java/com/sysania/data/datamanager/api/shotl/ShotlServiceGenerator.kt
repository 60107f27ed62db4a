/*
 * Builds the ShotlService client against a base URL kept in the shared FlavorManagement config.
 * The constructor picks the stored environment URL or the configured default, writes it back into
 * that config, then builds the service; reloadEnvironments repeats these steps for a new URL. Each
 * build gets a fresh OkHttpClient, with the headers interceptor first and the debug-only
 * interceptors after it.
 */
package com.sysania.data.datamanager.api.shotl

import android.content.Context

import com.sysania.data.datamanager.api.shotl.v3.interceptors.HeadersInterceptor
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.utils.FlavorManagement
import com.sysania.utils.InfoV2
import com.chuckerteam.chucker.api.ChuckerInterceptor

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ShotlServiceGenerator(
    val localUserDataSourceV2: LocalUserDataSourceV2,
    private val info: InfoV2,
    private val context: Context,
) {
    private var apiBaseUrlV2: String = ""
    var retrofit: Retrofit? = null

    /**
     * This is a getter, not a stored value: every access builds a new client, so each
     * createService call gets its own connection pool.
     */
    private val okHttpClient: OkHttpClient
        get() {
            val okHttpClient = OkHttpClient.Builder().addInterceptor(HeadersInterceptor(info, localUserDataSourceV2))

            // Bodies are logged and kept by Chucker only in a debuggable build
            if (FlavorManagement.instance.isDebug) {
                //setting logging
                val logging = HttpLoggingInterceptor()
                logging.level = HttpLoggingInterceptor.Level.BODY
                // keep the session token out of the logs
                logging.redactHeader("Authorization")
                okHttpClient.addInterceptor(logging)
                okHttpClient.addInterceptor(ChuckerInterceptor.Builder(this.context).build())
            }

            return okHttpClient.readTimeout(
                60, TimeUnit.SECONDS
            ).connectTimeout(60, TimeUnit.SECONDS).build()
        }

    init {
        val url = localUserDataSourceV2.getUrlEnvironmentV2()

        apiBaseUrlV2 = if (url.isEmpty()) FlavorManagement.instance.config.apiUrlV2 else url
        // The URL must be written into the shared config before createService runs, because
        // createService reads the URL from there and not from apiBaseUrlV2.
        FlavorManagement.instance.config.apiUrlV2 = apiBaseUrlV2

        createService()
    }

    fun reloadEnvironments(urlEnvironmentV2: String) {
        // An empty argument falls back to the config value, which init already overwrote, so the
        // service is rebuilt with the last applied URL.
        apiBaseUrlV2 = if (urlEnvironmentV2.isEmpty()) FlavorManagement.instance.config.apiUrlV2 else urlEnvironmentV2
        FlavorManagement.instance.config.apiUrlV2 = apiBaseUrlV2

        createService()
    }

    /**
     * A new service is returned on each call and only the Retrofit instance is stored, so services
     * obtained earlier keep the old base URL.
     */
    fun createService(): ShotlService {
        val builder = Retrofit.Builder()
            .baseUrl(FlavorManagement.instance.config.apiUrlV2)
            .addConverterFactory(GsonConverterFactory.create()).client(okHttpClient)
        retrofit = builder.build()
        return retrofit!!.create(ShotlService::class.java)
    }
}
