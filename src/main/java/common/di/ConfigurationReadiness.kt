/*
 * Exposes readiness as a Boolean flow, with a suspending wait for true.
 */
package common.di

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

interface ConfigurationReadiness {
  val isReady: Flow<Boolean>

  suspend fun awaitReady() {
    isReady.filter { it }.first()
  }
}
