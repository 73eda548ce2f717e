/*
 * Provides the fixed configuration the network tests build a Backend from. testEnvironment points
 * every host at one LocalServer url. FixedEnvironment hands that environment out through a
 * callback, a suspend call and a one-item flow. TestVersionInfo supplies constant version strings.
 */
package common.network

import androidx.core.util.Consumer
import com.prironia.android.base.configuration.Environment
import common.auth.CurrentEnvironment
import common.misc.VersionInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** An environment whose hosts are all [url], for tests against a [LocalServer]. */
fun testEnvironment(url: String) = Environment(
    name = "Test",
    free2moveHost = url,
    fmmUrl = url,
    fmmGraphQLGatewayUrl = url,
    fmmAssetsUrl = "$url/assets/",
    adminMopsHost = url,
    keycloakSecret = "secret",
)

/** Always the one given environment. */
class FixedEnvironment(private val environment: Environment) : CurrentEnvironment {
    // Calls the callback before acquire returns, so callers get the environment synchronously.
    override fun acquire(callback: Consumer<Environment>) = callback.accept(environment)

    override suspend fun acquireCx(): Environment = environment

    // Emits the environment once and completes.
    override fun flow(): Flow<Environment> = flowOf(environment)

    override fun isAvailable(): Boolean = true
}

object TestVersionInfo : VersionInfo {
    override val keycloakAppUuid = "uuid"
    override val keycloakVersionName = "1.0"
    override val plainVersionName = "1.0"
}
