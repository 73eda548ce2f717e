/*
 * Models the region list's load state: loading, failed, or the loaded regions.
 */
package feature.login

import com.prironia.android.base.configuration.Region

sealed class LoginRegions {
    object Loading : LoginRegions()
    object Failed : LoginRegions()
    data class Available(val regions: List<Region>) : LoginRegions()
}
