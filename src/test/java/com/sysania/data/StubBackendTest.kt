/*
 * Each test gets its own replacement backend on the fixed Local port, and the maps service and the
 * Local environment URL are pointed at it. Koin then starts with the app's data modules plus one
 * extra module, and subclasses resolve collaborators through get(). signIn() and smsCode() let
 * tests act as the seeded passenger and read codes the backend has sent. The @After method stops
 * Koin before the server, so the next test can start a new graph and a new server from the seed.
 */
package com.sysania.data

import android.app.Application
import com.sysania.data.datamanager.api.gmaps.GMapsServiceV2
import com.sysania.data.datamanager.api.gmaps.v2.di.gMapsApiModule
import com.sysania.data.datamanager.api.shotl.v3.di.apiModule
import com.sysania.data.datamanager.api.shotl.v3.di.localUserModule
import com.sysania.data.datasource.cloud.CloudUserDataSourceV2
import com.sysania.data.datasource.cloud.CloudUserDataSourceV2Impl
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.shotl.features.loading.domain.ReloadEnvironmentsUrlUseCase
import com.sysania.shotl.features.login.domain.LoginParams
import com.sysania.shotl.features.login.domain.LoginUseCase
import com.sysania.shotl.features.login.domain.StoreUserSessionUseCase
import com.sysania.stubs.backend.BackendServer
import com.sysania.utils.FlavorManagement
import com.sysania.utils.InfoV2
import com.sysania.utils.common.MyResultV2
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.core.component.KoinComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.URL

/**
 * The data layer as Koin joins it (the app's api, local-user and maps modules, InfoV2 as the
 * common module gives it), pointed at the replacement backend through the stored Local
 * environment URL (and the Directions API setting). Each test gets a fresh server from the seed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class StubBackendTest : KoinComponent {
    lateinit var server: BackendServer

    /**
     * signIn sends these credentials, so they must match an account in the backend's seed.
     */
    val phone = "+34600000001"
    val password = "shotl1234"

    @Before
    fun startAll() {
        // The port is fixed (the Local setting's), so wait while another test run holds it
        server = generateSequence(1) { it + 1 }.take(240).firstNotNullOf { attempt ->
            runCatching { BackendServer().start() }.getOrElse { if (attempt == 240) throw it; Thread.sleep(500); null }
        }
        // Directions requests then go to this test's server rather than the public maps endpoint.
        GMapsServiceV2.baseUrl = server.baseUrl()
        // Fixed before Koin starts, so every run uses the same flavor's settings whatever the
        // build flavor is.
        FlavorManagement.instance.setConfigBy("clickbus")
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // The inline module supplies InfoV2 and binds the cloud user interface to its Impl,
            // which takes one dependency resolved from the same graph.
            modules(apiModule, localUserModule, gMapsApiModule, module {
                single { InfoV2(androidContext()) }
                single<CloudUserDataSourceV2> { CloudUserDataSourceV2Impl(get()) }
            })
        }
        // This must run after startKoin because both constructor arguments come from the graph.
        // The Local URL is stored and then reloaded so the API clients call 127.0.0.1.
        ReloadEnvironmentsUrlUseCase(get(), get()).apply {
            setEnvironmentLOCAL("127.0.0.1")
            reloadEnvironment()
        }
    }

    @After
    fun stopAll() {
        // Koin is stopped first, because startKoin in the next test throws if a Koin application
        // is still running.
        stopKoin()
        server.stop()
    }

    /**
     * The type is resolved from the graph that startAll started, so calling this outside a test's
     * lifetime fails.
     */
    inline fun <reified T : Any> get(): T = getKoin().get()

    /** Signs in as the seeded passenger and keeps the session, as the login screen does. */
    suspend fun signIn(): String {
        // The use case's three collaborators are resolved by type from the graph.
        val result = LoginUseCase(get(), get(), get())(LoginParams(phone, password))
        // A failed login makes the cast throw ClassCastException, and a missing session throws
        // NullPointerException, which fails the calling test at this point.
        val session = (result as MyResultV2.Ok).value.session!!
        // The session goes into the local user source, where later calls made through the graph
        // can find it.
        StoreUserSessionUseCase(get<LocalUserDataSourceV2>())(session)
        return session
    }

    /** The last SMS code the replacement backend sent to a phone. */
    fun smsCode(phone: String): String =
        JsonParser.parseString(URL(server.baseUrl() + "debug/sms?phone=" + java.net.URLEncoder.encode(phone, "UTF-8")).readText())
            .asJsonObject.get("code").asString
}
