/*
 * Hilt module that supplies one singleton BleScan, built on the application context.
 */
package feature.vehicledetails

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import feature.vehicledetails.scan.BleScan

import javax.inject.Singleton

@Module
class FeatureVehicleDetailsModule {
    @Provides
    @Singleton
    @JvmName("providesBleScan\$vehicledetails_release")
    internal fun providesBleScan(@ApplicationContext context: Context): BleScan = BleScan(context)
}
