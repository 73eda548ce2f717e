/*
 * Wires the real KeycloakApi, KeycloakStorage and Backend over one MemoryBlackboard to the local
 * back end. It logs in once in the constructor and hands that backend to both repositories. Tests
 * read damages and carvaloo and pass connectivity and cowAliveState to view models; flipping
 * online or cowAlive changes what those objects report. The companion's two functions swap the
 * main dispatchers, and tests call useUnconfinedMain before each test and resetMain after.
 */
package com.prironia.android.serviceapp.feature.fleet

import android.app.Application
import androidx.core.util.Consumer
import backend.LocalBackend
import com.prironia.android.serviceapp.feature.fleet.carvaloo.data.CarvalooRepository
import com.prironia.android.serviceapp.feature.fleet.damage.data.DamageRepository
import common.auth.Authentication
import common.auth.KeycloakApi
import common.auth.KeycloakStorage
import common.cow.CowAliveState
import common.cow.CowAliveState.AliveState
import common.data.MemoryBlackboard
import common.di.Cx
import common.net.Connectivity
import common.network.Backend
import common.network.TestVersionInfo
import common.network.UserAgentInterceptor
import core.domain.CoreCurrentEnvironment
import core.domain.CoreDomainModule
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import lib.util.Clock
import lib.util.Concurrency
import lib.util.DirectDispatch

/**
 * The app's damage and Carvaloo repositories in its Local environment, signed in as [user], talking
 * to the back end replacement (stubs/backend/Damages.kt); the device's connectivity and the COW link's
 * state are switches ([online], [cowAlive]).
 */
class LocalFleetSession(context: Application, user: String = SERVICE_USER, password: String = "service-pass") {

    /**
     * MutableStateFlows, so anyone collecting observeCx or flow() sees every later value.
     */
    val online = MutableStateFlow(true)
    val cowAlive = MutableStateFlow(AliveState.Alive)
    val damages: DamageRepository
    val carvaloo: CarvalooRepository

    val connectivity = object : Connectivity {
        override fun observeCx() = online
        // Launches a collector that never ends on its own; the returned job is the only handle to
        // stop it.
        override fun observeCx(callback: Consumer<Boolean>) =
            CoroutineScope(Dispatchers.Unconfined).launch { online.collect { callback.accept(it) } }
        // Emits only the value current at the call; later switches of online do not reach Rx
        // observers.
        override fun observeRx(): Observable<Boolean> = Observable.just(online.value)
        override fun isOnline() = online.value
    }

    val cowAliveState = object : CowAliveState {
        override fun now() = cowAlive.value
        override fun flow() = cowAlive
    }

    init {
        // Started before any request is built, since the login below already sends one.
        LocalBackend.start()
        val blackboard = MemoryBlackboard()
        val environment = CoreCurrentEnvironment(blackboard, CoreDomainModule().providesEnvironments(context))
        val storage = KeycloakStorage(blackboard, DirectDispatch(Concurrency()), Clock())
        val backend = Backend(blackboard, UserAgentInterceptor(TestVersionInfo), context, environment)
        val api = KeycloakApi(backend, storage, environment, TestVersionInfo)
        // Blocks until the login finishes and is saved, so both repositories are created with a
        // signed-in session.
        runBlocking { storage.saveLogin(user, api.login(Authentication.Credentials(user, password))) }
        damages = DamageRepository(backend)
        carvaloo = CarvalooRepository(backend)
    }

    companion object {
        const val SERVICE_USER = "service@example.com"

        /** View models run their coroutines at once, on the thread that resumes them. */
        fun useUnconfinedMain() {
            Dispatchers.setMain(UnconfinedTestDispatcher())
            Cx.main = Dispatchers.Unconfined
            Cx.mainImmediate = Dispatchers.Unconfined
        }

        fun resetMain() {
            // Cx is set back before Dispatchers.resetMain runs.
            Cx.main = Dispatchers.Main
            Cx.mainImmediate = Dispatchers.Main.immediate
            Dispatchers.resetMain()
        }
    }
}
