/*
 * Closes LeaveOnIdle screens whenever the rental state reports that no rental is running. Each new
 * rental value restarts the check through collectLatest and hands it to activities.withLatest.
 */
package app.glue

import common.di.Component
import common.rental.RentalState

import feature.base.LeaveOnIdle

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import lib.util.AutoCancelCx
import lib.util.ui.Activities

@Singleton
class AppAutoLeaveScreens @Inject constructor(
    internal val activities: Activities,
    private val rentalState: RentalState,
): Component, AutoCancelCx by AutoCancelCx("AppAutoLeaveScreens") {

    override fun onCreate() {
        launch {
            rentalState.inRental().collectLatest { inRental ->
                activities.withLatest {
                    // Nothing is closed during a rental, and only screens marked LeaveOnIdle are
                    // ever finished.
                    if (inRental || it !is LeaveOnIdle) return@withLatest

                    it.finish()
                }
            }
        }
    }

}
