/*
 * Loads the regions offered for a given environment, suspending until done.
 */
package feature.login

import com.prironia.android.base.configuration.Environment
import com.prironia.android.base.configuration.Region

interface RegionsLoader {
    suspend fun loadFor(env: Environment): List<Region>
}
