/*
 * Lists available environments, both through a suspend call and as a deferred value.
 */
package common.auth

import com.prironia.android.base.configuration.Environment
import kotlinx.coroutines.Deferred

interface Environments {
    suspend fun acquire(): List<Environment>

    val all: Deferred<List<Environment>>
}
