/*
 * Copies each request into a builder, sets three app headers from InfoV2, and reads the stored
 * session on every call, so a newly stored session applies to the very next request.
 */
package com.sysania.data.datamanager.api.shotl.v3.interceptors

import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.utils.InfoV2
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the session, language, user agent and passenger app of every request to the backend. A
 * request that already names an Authorization header (devices/{id}) keeps its own.
 */
class HeadersInterceptor(
    private val info: InfoV2,
    private val localUserDataSourceV2: LocalUserDataSourceV2
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // header() replaces any value of the same name, so these three overwrite whatever the
        // request already carried.
        val builder = request.newBuilder()
            .header("Accept-Language", info.header.acceptanceLanguage)
            .header("User-Agent", info.header.userAgent)
            .header("X-Passenger-App", info.header.shotlPassengerApp)
        val session = localUserDataSourceV2.getUserSession()
        // An empty session adds no Authorization. A request's own Authorization survives because
        // the builder started from that request.
        if (session.isNotEmpty() && request.header("Authorization") == null) {
            builder.header("Authorization", info.header.authorization(session))
        }
        return chain.proceed(builder.build())
    }
}
