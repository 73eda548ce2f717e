/*
 * Drives the login selection screen by holding a LoginState with connectivity, the chosen
 * environment and region, the region list, the location wait and the login progress. On creation
 * it restores the saved environment and region names from the persistent blackboard, checks the
 * environment against the loaded list, and reloads regions each time the current environment
 * emits. Region choice goes through the state's pickRegion, which either saves a region or asks
 * for a location switch; while waitingForLocation is set, that choice is deferred until
 * observeLocation finishes. Login runs authentication together with a cow alive state wait and
 * reports the outcome through screen effects.
 */
package feature.login

import com.prironia.android.base.configuration.Environment
import com.prironia.android.base.configuration.Region
import common.auth.Authentication
import common.auth.CurrentEnvironment
import common.auth.Environments
import common.cow.CowAliveState
import common.cow.CowAliveState.AliveState
import common.data.PersistentBlackboard
import common.data.PersistentBlackboard.Key
import common.location.UserLocation
import common.net.Connectivity
import common.ux.Screens
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import lib.logging.Log
import lib.util.BaseViewModel
import lib.util.Effects
import lib.util.ScreenEffects
import lib.util.tryCatching
import lib.util.ui.Message

internal class LoginSelectionModel @Inject constructor(
    environments: Environments,
    private val currentEnvironment: CurrentEnvironment,
    private val connectivity: Connectivity,
    private val blackboard: PersistentBlackboard,
    private val authentication: Authentication,
    private val regionsLoader: RegionsLoader,
    private val userLocation: UserLocation,
    private val cowAliveState: CowAliveState,
) : BaseViewModel<LoginState>(LoginState()),
    Effects by Effects(),
    ScreenEffects<LoginSelectionEffect> {

    /**
     * The saved names go into the state right away; the environment list loads asynchronously
     * afterwards and may replace the saved environment if it is not in that list.
     */
    init {
        launch {
            connectivity.debounced().collect {
                update { data -> data.copy(online = it) }
            }
        }
        update { data ->
            data.copy(
                selectedEnvironment = blackboard.get(Key.EnvironmentName),
            )
        }
        update { data ->
            data.copy(
                selectedRegion = blackboard.get(Key.LocationName),
            )
        }

        launch {
            updateEnvironmentSelection(environments.all.await())
        }
        reloadRegions()
    }

    fun observeLocation() {
        // Returns at once unless the state is still waiting; the launch below clears the flag, so
        // calling again after it finishes does nothing.
        if (data.value.waitingForLocation.not()) return

        launch {
            // With no location within 2000 ms, location is null, yet the flag is still cleared and
            // pickRegion still runs.
            val location = withTimeoutOrNull(2000L) { userLocation.flow().first() }

            update { data ->
                data.copy(
                    waitingForLocation = false,
                    location = location,
                )
            }
            pickRegion()
        }.autoCancel("observeLocation")
    }

    fun reloadRegions() {
        launch {
            // transformLatest cancels a region load still running when a new environment arrives,
            // and collectLatest drops an older selection pass, so only regions of the latest
            // environment reach the state.
            currentEnvironment.flow()
                .transformLatest { emitAll(loadRegions(it)) }
                .collectLatest { updateRegionSelection(it) }
        }.autoCancel("reloadRegions")
    }

    private fun updateEnvironmentSelection(environments: List<Environment>) {
        update { data ->
            val selectedEnvironment = environments.firstOrNull { it.name == blackboard.get(Key.EnvironmentName) }
            val environment = selectedEnvironment ?: environments.firstOrNull()

            // The blackboard is written only when the chosen name differs from the saved one.
            if (blackboard.get(Key.EnvironmentName) != environment?.name) {
                Log.info("preselecting valid environment")
                blackboard.set(Key.EnvironmentName, environment?.name)
            }

            data.copy(environments = environments, selectedEnvironment = environment?.name)
        }
    }

    private fun loadRegions(environment: Environment): Flow<LoginRegions> {
        // debounce(100) drops Loading when Available follows within 100 ms, so a fast load never
        // shows a loading state.
        return flow {
            emit(LoginRegions.Loading)
            val regions = regionsLoader.loadFor(environment)
            emit(LoginRegions.Available(regions))
        }.catch { error ->
            emitScreenEffect(LoginSelectionEffect.LoadRegionsFailed)
            emit(LoginRegions.Failed)
            Log.error(error, "failed loading regions")
        }.debounce(100)
    }

    private fun updateRegionSelection(regions: LoginRegions) {
        update { data -> data.copy(regions = regions) }

        // A region is picked only from an Available list and only once the location wait is over;
        // otherwise observeLocation calls pickRegion later.
        if (regions !is LoginRegions.Available) return
        if (data.value.waitingForLocation) return

        pickRegion()
    }

    private fun pickRegion() {
        // A non-null region from locationSwitch asks the user to confirm the switch; a null one
        // clears the location in the state.
        data.value.pickRegion(::saveSelectedRegion,
            locationSwitch = { region ->
                if (region != null) {
                    emitScreenEffect(LoginSelectionEffect.ConfirmLocationSwitch(region))
                } else {
                    update { data -> data.copy(location = null) }
                }
            })
    }

    fun toggleConfiguration(enable: Boolean = true) {
        update { data -> data.copy(changeConfiguration = enable) }
    }

    fun saveSelectedEnvironment(environment: Environment) {
        Log.info("saveSelectedEnvironment ${environment.name}")

        blackboard.set(Key.EnvironmentName, environment.name)
        update { data -> data.copy(selectedEnvironment = environment.name) }
    }

    fun saveSelectedRegion(region: Region) {
        Log.info("saveSelectedRegion $region")

        // All connection values of the region are persisted, while the state keeps only its name.
        blackboard.set(Key.LocationId, region.locationId)
        blackboard.set(Key.LocationName, region.name)
        blackboard.set(Key.RegionPort, region.sslPort)
        blackboard.set(Key.RegionUri, region.vServerMqttUri)
        blackboard.set(Key.RegionTopic, region.region)
        update { data -> data.copy(selectedRegion = region.name) }
    }

    fun login(credentials: Authentication.Credentials) = launch {
        Log.info("login ${credentials.username} - ${data.value.selectedEnvironment} - ${data.value.selectedRegion}")
        tryCatching {
            update { data -> data.copy(loggingIn = true) }
            // The cow state wait starts before authentication.login is called, so both run
            // together; the block passed to login awaits it and throws NoServiceAccount for that
            // state.
            val sync = awaitCowState()
            authentication.login(credentials) {
                if (sync.await() == AliveState.NoServiceAccount) throw NoServiceAccount
            }
            emitScreenEffect(LoginSelectionEffect.Launch(Screens.Target.Home))
        }.onFailure { error ->
            Log.error("login failure: $error")

            // NoServiceAccount gets its own message; every other failure gets the generic login
            // error.
            val message = when (error) {
                NoServiceAccount -> Message.res(R.string.error_message_no_service_account)
                else -> Message.res(R.string.keycloak_login_error)
            }
            emitScreenEffect(LoginSelectionEffect.ShowError(message))
            // loggingIn is reset on both the failure and the success path.
            update { data -> data.copy(loggingIn = false) }
        }.onSuccess {
            update { data -> data.copy(loggingIn = false) }
        }
    }

    private fun awaitCowState(): Deferred<AliveState> = async {
        // Waits at most 15 seconds. States other than Alive and NoServiceAccount are skipped.
        // A timeout is thrown as a plain failure: a cancellation would end the login silently.
        withTimeoutOrNull(15000L) {
            cowAliveState.flow().first {
                it == AliveState.Alive || it == AliveState.NoServiceAccount
            }
        } ?: throw TimeoutException("no vehicle server session within 15 s")
    }

    /**
     * A single instance, so the when above matches it by identity.
     */
    private object NoServiceAccount : RuntimeException()
}
