/*
 * Supplies the current Environment by callback, suspend call or flow, plus an availability check.
 */
package common.auth

import androidx.core.util.Consumer
import com.prironia.android.base.configuration.Environment
import kotlinx.coroutines.flow.Flow

interface CurrentEnvironment {
    fun acquire(callback: Consumer<Environment>)

    suspend fun acquireCx(): Environment

    fun flow(): Flow<Environment>

    fun isAvailable(): Boolean
}
