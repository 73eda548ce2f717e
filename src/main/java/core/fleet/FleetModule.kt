/*
 * Dagger module that provides MyVehicles and FmmAccount as singletons backed by FleetRepository.
 * MyVehicles forwards to the repository's VIN watch. FmmAccount combines connectivity and
 * authentication state and fetches the FMM account only when both allow it. Its availability
 * checks turn that stream into booleans, and the location variant follows the persisted location
 * id.
 */
package core.fleet

import com.melbebex.android.graphql.FmmAccountQuery
import common.auth.Authentication
import common.data.PersistentBlackboard
import common.net.Connectivity
import core.fleet.data.FleetRepository
import core.fmm.FmmAccount
import core.fmm.MyVehicles
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest
import lib.logging.Log

@Module
class FleetModule {

    @Provides
    @Singleton
    fun providesMyVehicles(fleetRepository: FleetRepository): MyVehicles =
        object : MyVehicles {
            override fun watch() = fleetRepository.watchMyVehicleVins()
        }

    @Provides
    @Singleton
    @JvmName("providesFmmAccount\$fleet_release")
    internal fun providesFmmAccount(
        connectivity: Connectivity,
        authentication: Authentication,
        fleetRepository: FleetRepository,
        blackboard: PersistentBlackboard,
    ): FmmAccount =
        object : FmmAccount {
            // Fetches the FMM account only while online and logged in, otherwise emits null.
            private fun fmmAccountData(): Flow<FmmAccountQuery.CurrentUser?> =
                connectivity.flow()
                    .combine(authentication.stateFlow().map { it != Authentication.State.LoggedOut }) { online, loggedIn ->
                        Log.info("online=$online loggedIn=$loggedIn")
                        // Any authentication state other than LoggedOut counts as logged in here;
                        // each change on either input is logged.
                        online && loggedIn
                    }
                    .mapLatest { if (it) fleetRepository.fmmAccount().data() else null }

            // Each call builds a fresh flow, so every collector triggers its own fetch, and
            // mapLatest cancels an in-flight fetch when connectivity or login changes.
            override fun isFmmAvailable() =
                fmmAccountData()
                    .map { it != null }

            // A missing account gives an empty list, so this emits false; locations without a
            // backofficeId never match.
            override fun isFmmAvailableAt(location: Int) =
                fmmAccountData()
                    .map { it?.locations.orEmpty() }
                    .map { locations ->
                        locations
                            .mapNotNull { it.backofficeId }
                    }
                    .map { location in it }

            override fun isFmmAvailableAtLocation() =
                blackboard.flow(PersistentBlackboard.Key.LocationId)
                    .filterNotNull()
                    .transformLatest {
                        // A new location id cancels the previous check and restarts it for the new
                        // id.
                        emitAll(isFmmAvailableAt(it.toInt()))
                    }
        }
}
