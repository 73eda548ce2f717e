/*
 * Turns a stream of single card-reader sightings into the list of readers seen recently. Each
 * sighting gets the clock time, replaces any older entry for its MAC in a map, stale entries are
 * dropped, and the map is emitted sorted by MAC.
 */
package feature.cardreader.data.usecases

import feature.cardreader.data.CardReaderDeviceState
import feature.cardreader.data.CardReadersScanner
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan
import lib.util.Clock
import lib.util.getCurrentTime

class AggregateCardReaderStatesUseCase @Inject constructor(
  private val cardReadersScanner: CardReadersScanner,
  private val clock: Clock
) {
  private data class TimestampedState(val timestamp: Long, val cardReaderDeviceState: CardReaderDeviceState)

  /**
   * The first emission is an empty list because scan emits its seed, and expiry is checked only
   * when a new sighting arrives.
   */
  fun aggregateAvailableCardReaders(): Flow<List<CardReaderDeviceState>> {
    return cardReadersScanner
      .scanAvailableCardReaders()
      .map { value -> TimestampedState(clock.getCurrentTime(), value) }
      .scan(emptyMap<String, TimestampedState>()) { statesMap, cardReaderState ->
        // Keep the latest state per reader and drop readers not seen within the timeout
        statesMap
          .toMutableMap()
          .apply { put(cardReaderState.cardReaderDeviceState.mac, cardReaderState) }
          .filterValues { state ->
            (clock.getCurrentTime() - state.timestamp) <= CARD_READER_LOST_TIMEOUT_MS
          }
      }
      .map { states -> states.values.map { it.cardReaderDeviceState }.sortedBy { it.mac } }
  }

  companion object {
    /**
     * 3000 ms: a reader stamped at 1000 survives a sighting at 4000 but is dropped at 4001.
     */
    val CARD_READER_LOST_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(3)
  }
}
