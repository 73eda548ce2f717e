/*
 * Reacts to each ISA state-sync signal received from the dispatcher. A connection state of
 * "CONNECTED" or null refreshes the vehicles, and "NO_SERVICE_ACCOUNT" logs the user out. A
 * version state that begins with "UPDATE" also shows a toast. The subscription is registered in
 * onCreate, and the logout runs in a coroutine of this component's auto-cancelling scope.
 */
package app.glue

import com.prironia.android.serviceapp.R

import common.auth.Authentication
import common.di.Component

import core.cow.S2ISA
import core.vehicles.CowVehicles

import feature.base.CommonUi

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.launch

import lib.logging.Log
import lib.util.AutoCancelCx
import lib.util.DirectDispatch

/**
 * This component contains the app logic that should react when the [S2ISA.ISA_STATE_SYNC] signal is fired from the isa component.
 */
@Singleton
class AppIsaStateSync @Inject constructor(
    private val dispatch: DirectDispatch,
    private val vehicles: CowVehicles,
    private val authentication: Authentication,
    private val commonUi: CommonUi,
) : Component, AutoCancelCx by AutoCancelCx("AppIsaStateSync") {

    override fun onCreate() {
        dispatch.subscribe<S2ISA.ISA_STATE_SYNC> {
            Log.verbose { "ISA_STATE_SYNC ${it.isaConnectionState}/${it.driverState}/${it.cowVersionState}" }
            when (it.isaConnectionState) {
                // A missing connection state is treated like "CONNECTED", so a sync without
                // connection info still refreshes the vehicles.
                null, "CONNECTED" -> vehicles.refresh()
                "NO_SERVICE_ACCOUNT" -> onNoServiceAccount()
                else -> { /* Do nothing. */ }
            }
            // This check is separate from the connection branch, so the toast can come with a
            // refresh or a logout; a null version state shows nothing.
            if (it.cowVersionState?.startsWith("UPDATE") == true) {
                commonUi.toast(R.string.updateNecessary)
            }
        }
    }

    /**
     * Launched in this component's scope, so the subscriber returns without waiting for the logout
     * to finish.
     */
    private fun onNoServiceAccount() = launch {
        authentication.logout()
    }

}
