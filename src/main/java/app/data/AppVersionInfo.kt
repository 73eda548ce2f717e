/*
 * Builds version strings lazily, each computed once on first read. The app UUID is read from the
 * blackboard only once, so later changes to that key are not picked up.
 */
package app.data

import android.content.Context

import com.prironia.android.serviceapp.R

import common.data.PersistentBlackboard
import common.misc.VersionInfo

class AppVersionInfo(
    private val context: Context,
    private val blackboard: PersistentBlackboard
) : VersionInfo {
    override val keycloakVersionName: String by lazy {
        val cowVersion = "5.0.469476"
        "${context.getString(R.string.app_name)} 10.2.50.5126-F4DD96FB0 ($cowVersion)"
    }

    override val keycloakAppUuid: String by lazy {
        blackboard.get(PersistentBlackboard.Key.AppUuid) ?: ""
    }

    /**
     * "release" is uppercased to "RELEASE", and the suffix "-RELEASE" is then removed, leaving
     * "ISA-5126".
     */
    override val plainVersionName: String by lazy {
        "ISA-5126-${"release".uppercase()}".removeSuffix("-RELEASE")
    }
}
