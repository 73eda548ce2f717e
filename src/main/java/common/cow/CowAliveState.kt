/*
 * Exposes the current alive state as a snapshot and as a flow.
 */
package common.cow

import kotlinx.coroutines.flow.Flow

interface CowAliveState {
    enum class AliveState { Alive, Connecting, Offline, NoServiceAccount }

    fun now(): AliveState
    fun flow(): Flow<AliveState>
}
