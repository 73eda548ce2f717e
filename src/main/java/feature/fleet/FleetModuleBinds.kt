/*
 * Dagger module binding FleetOps to OverlayFleetOps as one singleton instance.
 */
package feature.fleet

import core.fmm.FleetOps

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
internal abstract class FleetModuleBinds {

	@Singleton
	@Binds
	internal abstract fun providesFleetOps(overlayFleetOps: OverlayFleetOps): FleetOps

}
