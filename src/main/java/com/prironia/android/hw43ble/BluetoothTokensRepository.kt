/*
 * Keeps Bluetooth tokens in memory, keyed by usage and VIN, and serves them as direct lookups and
 * as flows. Lookups drop expired tokens by comparing validUntil with the injected clock. A
 * background coroutine writes the whole map to QuickStorage on SaveInstanceState events. A second
 * coroutine restores the map at construction and discards expired entries. acquire publishes a
 * token request and suspends until overrideTokens or putToken supplies a valid token for that key.
 */
package com.prironia.android.hw43ble

import com.prironia.android.hw43ble.data.BluetoothTokenUsage
import common.cow.rental.BluetoothTokenDto
import common.di.Cx
import common.storage.QuickStorage
import feature.base.CowRequest
import feature.base.UiEvent
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import lib.logging.Log
import lib.util.AutoCancelCx
import lib.util.Clock
import lib.util.DirectDispatch
import lib.util.getCurrentTime
import lib.util.ellipsized

@Singleton
class BluetoothTokensRepository @Inject constructor(
    private val dispatch: DirectDispatch,
    private val storage: QuickStorage,
    private val clock: Clock,
) : AutoCancelCx by AutoCancelCx("BluetoothTokensRepository") {

    init {
        // Persist the tokens (keyed as "<vin>@<usage>") whenever the instance state is saved
        launch {
            callbackFlow<UiEvent.SaveInstanceState> {
                val subscription = dispatch.subscribe(UiEvent.SaveInstanceState::class.java) { trySend(it) }
                awaitClose { subscription.dismiss() }
            }
                .flowOn(Cx.main)
                .collectLatest {
                    // The snapshot is taken when the event is handled, and collectLatest cancels a
                    // store still running if a newer event arrives.
                    val data = Data(tokens = tokensStorageFlow.value.mapKeys { "${it.key.vin}@${it.key.usage}" })
                    storage.store("BluetoothTokensRepository", data)
                }
        }

        launch {
            // Each stored key is split on "@" back into VIN and usage name, and valueOf throws for
            // a name that is not a BluetoothTokenUsage constant.
            storage.restore("BluetoothTokensRepository", Data::class.java)?.let { restoredData ->
                tokensStorageFlow.update { previousState ->
                    val tokens = restoredData.tokens
                        .mapKeys { (key, _) ->
                            val (vin, usage) = key.split("@")
                            TokenKey(usage = BluetoothTokenUsage.valueOf(usage), vin = vin)
                        }
                        .filterValues { getStillValid(it) }

                    // If tokens were written before the restore ran, the restored tokens are
                    // dropped in favour of the existing map and an error is tracked.
                    if (previousState.isNotEmpty()) {
                        Log.trackedError("tokens before restored - revisit")
                    }
                    if (previousState.isEmpty()) tokens else previousState
                }
            }
        }
    }

    /**
     * Every write replaces the whole map, so each collector always sees a complete, consistent set
     * of tokens.
     */
    private val tokensStorageFlow: MutableStateFlow<Map<TokenKey, BluetoothTokenDto>> = MutableStateFlow(emptyMap())

    /**
     * A valid cached token is returned at once; otherwise a token is requested and the first
     * non-null, still valid value is awaited for up to 5000 ms, after which withTimeout throws.
     */
    suspend fun acquire(vin: String, usage: BluetoothTokenUsage) = getToken(vin, usage) ?: withTimeout(5000) {
        tokensFlow(vin, usage)
            .onStart {
                // Because the source is a StateFlow, a token stored right after this publish is
                // still seen as the current value when collection starts.
                dispatch.publish(CowRequest.RequestInversToken)
            }
            .filterNotNull()
            .first { getStillValid(it) }
    }

    fun overrideTokens(tokens: List<BluetoothTokenDto>) {
        Log.verbose("Overriding tokens: ${tokens.map { it.copy(token = it.token.ellipsized()) }}")
        Log.info(
            "Overriding tokens with the following ones: ${
                tokens.joinToString(", ") { "[VIN = ${it.vin}, usage = ${it.useCase}]" }.ifEmpty { "none" }
            }",
        )

        // The new map replaces the old one outright: tokens missing from the list are dropped, an
        // empty list clears everything, and for duplicate keys the last token wins.
        val newTokensMap = tokens.associateBy { token ->
            val vin = token.vin
            // An unknown useCase makes valueOf throw before the assignment, so the stored tokens
            // stay unchanged.
            val usage = BluetoothTokenUsage.valueOf(token.useCase)
            TokenKey(usage, vin)
        }
        tokensStorageFlow.value = newTokensMap
    }

    fun putToken(token: BluetoothTokenDto) {
        Log.verbose("Adding token: ${token.copy(token = token.token.ellipsized())}")
        Log.info("Adding token for VIN = ${token.vin} and usage = ${token.useCase}")
        // update applies the change atomically, and a token already stored under the same key is
        // overwritten.
        tokensStorageFlow.update {
            val key = TokenKey(vin = token.vin, usage = BluetoothTokenUsage.valueOf(token.useCase))
            val value = token
            it + (key to value)
        }
    }

    fun removeToken(vin: String, usage: BluetoothTokenUsage) {
        Log.info("Removing token for VIN = $vin and usage = $usage")
        tokensStorageFlow.update { tokens ->
            tokens - TokenKey(usage = usage, vin = vin)
        }
    }

    fun removeTokens(vin: String) {
        removeToken(vin, BluetoothTokenUsage.VEHICLE_CONFIG)
        removeToken(vin, BluetoothTokenUsage.SERVICE_DRIVE)
        removeToken(vin, BluetoothTokenUsage.EVA)
    }

    fun getToken(vin: String, usage: BluetoothTokenUsage, checkValidity: Boolean = true): BluetoothTokenDto? {
        val key = TokenKey(usage, vin)
        val token = tokensStorageFlow.value[key]
        // With checkValidity set to false, expired tokens are returned as well.
        return if (token == null || checkValidity && !getStillValid(token)) {
            null
        } else {
            token
        }
    }

    fun getAnyToken(vin: String, checkValidity: Boolean = true): BluetoothTokenDto? {
        // Tokens are tried in the order SERVICE_DRIVE, EVA, VEHICLE_CONFIG, and the first one
        // found wins.
        var token = getToken(vin, BluetoothTokenUsage.SERVICE_DRIVE, checkValidity)
        if (token == null) {
            token = getToken(vin, BluetoothTokenUsage.EVA, checkValidity)
            if (token == null) {
                token = getToken(vin, BluetoothTokenUsage.VEHICLE_CONFIG, checkValidity)
            }
        }
        return token
    }

    fun tokensFlow(vin: String, usage: BluetoothTokenUsage): Flow<BluetoothTokenDto?> {
        val key = TokenKey(usage, vin)
        return tokensStorageFlow
            .map { it[key] }
            .distinctUntilChanged()
    }

    fun evacTokensFlow(usage: BluetoothTokenUsage): Flow<List<BluetoothTokenDto?>> {
        // Gathers the tokens of every VIN with this usage, without an expiry check, and emits
        // again on any change to the map.
        return tokensStorageFlow.map { tokensByKey ->
            tokensByKey.keys
                .filter { it.usage == usage }
                .map { key -> tokensByKey[key] }
        }
    }

    private fun getStillValid(token: BluetoothTokenDto): Boolean {
        val timeNow = clock.getCurrentTime()
        val tokenValidUntilMilliSeconds = token.validUntil.time
        // The bound is inclusive: with validUntil at 1000 ms, a token is valid at 1000 ms and
        // expired at 1001 ms.
        return tokenValidUntilMilliSeconds >= timeNow
    }

    private data class Data(
        val tokens: Map<String, BluetoothTokenDto> = emptyMap(),
    )

    /**
     * Equality comes from the data class, so lookups match by usage and VIN values.
     */
    private data class TokenKey(
        val usage: BluetoothTokenUsage,
        val vin: String,
    )
}
