/*
 * Dagger module that binds IsaVolleyLegacyClient as the singleton LegacyClient and
 * LegacyConnectivity as the singleton Connectivity. @JvmName gives each internal provider a fixed
 * JVM method name.
 */
package common.network

import common.net.Connectivity
import common.network.legacy.IsaVolleyLegacyClient
import common.network.legacy.LegacyClient
import common.network.legacy.LegacyConnectivity
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class CommonNetworkModule {
    @Provides
    @Singleton
    @JvmName("providesLegacyClient\$network_release")
    internal fun providesLegacyClient(it: IsaVolleyLegacyClient): LegacyClient {
        return it
    }

    @Provides
    @Singleton
    @JvmName("providesConnectivity\$network_release")
    internal fun providesConnectivity(it: LegacyConnectivity): Connectivity {
        return it
    }

}
