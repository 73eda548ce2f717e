/*
 * Turns vehicles, gas stations, parking spots and the home operation area into Google Maps markers
 * and polygons, with each layer switched by a persisted toggle. incremental merges the vehicle
 * flow with the two toggle-driven loads and folds them with scan into one Items snapshot.
 * Duplicate snapshots are dropped, parking spots are split into occupied clusters and empty spots,
 * and the result is paired with the badge toggle and turned into an Update of MarkerItems. Static
 * pins are built lazily once, while vehicle icons are cached by operation state and priority in
 * iconCache.
 */
package feature.map

import android.content.Context
import androidx.core.graphics.drawable.toBitmap
import com.prironia.android.base.model.TaskPriority
import com.prironia.android.base.model.gson.gasstation.GasStation
import com.prironia.android.base.model.gson.gasstation.GasStations
import com.prironia.android.base.model.gson.parking.ParkingSpot
import com.prironia.android.base.model.gson.parking.ParkingSpots
import com.prironia.android.base.util.createMarkerDescriptor
import com.prironia.android.base.util.createSelectedMarker
import com.prironia.android.base.util.getBitmapResource
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions
import common.cow.misc.IsaOperationState
import common.ux.PersistentSettings
import common.ux.Tracking
import common.ux.Tracking.Event.MapEvent
import core.vehicles.VehicleData
import feature.map.legacy.ClusteredParkingSpot
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import lib.logging.Log
import lib.util.flow.calculate

/**
 * Because this is a singleton, the lazy pins and iconCache are shared by every caller that gets
 * this instance from the injector.
 */
@Singleton
class MapMarkers @Inject constructor(
    private val settings: PersistentSettings,
    private val repository: MapRepository,
    private val context: Context,
    private val tracking: Tracking,
) {

    /**
     * loading stays true until stations, spots and vehicles have each arrived at least once;
     * parkings does not count toward it.
     */
    data class Update(
        val items : Set<MarkerItem>,
        val loading : Boolean,
    )

    /**
     * Lazy, so each bitmap is decoded on first use rather than at construction, and then one
     * descriptor is reused for every marker of that kind.
     */
    private val gasStationIcon by lazy { BitmapDescriptorFactory.fromBitmap(context.getBitmapResource(R.drawable.ic_gasstation_pin).toBitmap()) }
    private val chargingIcon by lazy { BitmapDescriptorFactory.fromBitmap(context.getBitmapResource(R.drawable.ic_parking_pin_charge).toBitmap()) }
    private val parkingIcon by lazy { BitmapDescriptorFactory.fromBitmap(context.getBitmapResource(R.drawable.ic_parking_pin).toBitmap()) }

    /**
     * Values are nullable, and iconFor checks key membership, so a null result from
     * createMarkerDescriptor is cached as well and is not rebuilt.
     */
    private val iconCache = mutableMapOf<IconCacheKey, BitmapDescriptor?>()

    /**
     * Each toggle emission is tracked; when it is on, the area is loaded and converted, and the
     * second polygon group is placed ahead of the first in the insertion-ordered set.
     */
    fun operationArea(): Flow<Set<PolygonOptions>> = settings.flow(PersistentSettings.Toggle.MapShowHomeArea)
        .map {
            tracking.track(MapEvent("MapShowHomeArea", it.toString()))
            if (it) {
                val op = repository.operationArea()
                val data = OperationArea.toPolygons(context.resources, op)
                (data.second + data.first).toSet()
            } else emptySet()
        }

    /**
     * Swaps in a highlighted icon according to the dto's type; a vehicle with no operationState
     * falls back to YELLOW, and unknown types are returned unchanged.
     */
    fun selected(it: MarkerItem) = when (val dto = it._dto) {
        is VehicleData ->
            it.copy(_icon = createMarkerDescriptor(context, dto.operationState ?: IsaOperationState.YELLOW, dto.priority, highlight = true))

        is ParkingSpot ->
            it.copy(_icon = createSelectedMarker(context, R.drawable.ic_parking_pin))

        is ClusteredParkingSpot ->
            it.copy(_icon = createSelectedMarker(context, R.drawable.ic_parking_pin))

        is GasStation ->
            it.copy(_icon = createSelectedMarker(context, R.drawable.ic_gasstation_pin))

        else -> {
            Log.warn("unsupported selection: $it")
            it
        }
    }

    /**
     * mapLatest cancels a load that is still running if the toggle changes again. The branch reads
     * the current value with settings.get, so the emission only acts as a trigger. When a toggle
     * is off, an empty GasStations or ParkingSpots is emitted, not null, so that source still
     * counts as loaded.
     */
    fun incremental(vehicles: Flow<List<VehicleData>>) =
        merge(
            vehicles.map { VehiclesUpdate(it) },
            settings.flow(PersistentSettings.Toggle.MapShowGasStations).mapLatest {
                (settings.get(PersistentSettings.Toggle.MapShowGasStations)).let {
                    tracking.track(MapEvent("MapShowGasStations", it.toString()))
                    if (it) repository.gasStations() else GasStations()
                }
            },
            settings.flow(PersistentSettings.Toggle.MapShowEmptyParkSpots).mapLatest {
                (settings.get(PersistentSettings.Toggle.MapShowEmptyParkSpots)).let {
                    tracking.track(MapEvent("MapShowEmptyParkSpots", it.toString()))
                    if (it) repository.parkingSpots() else ParkingSpots()
                }
            }
        )
        .scan(Items()) { items, update ->
            calculate {
                // Each update replaces only its own field, starting from an all-null Items().
                // Because scan also emits that seed first, the first Update is an empty one with
                // loading set to true.
                when (update) {
                    is GasStations -> items.copy(stations = update.placemarks)
                    is ParkingSpots -> items.copy(spots = update)
                    is VehiclesUpdate -> items.copy(vehicles = update.vehicles)
                    else -> error("unexpected: $update")
                }
            }
        }
        .distinctUntilChanged() // only emit updates when items have really changed
        .map { mergeSpots(it) }
        .flatMapLatest { items ->
            settings.flow(PersistentSettings.Toggle.MapPriorityBadges)
                .map { items to it }
        }
        .map { (items, setting) ->
            calculate {
                // listOfNotNull skips layers that have not loaded yet. flatMapLatest re-subscribes
                // to the badge toggle for each snapshot, so flipping badges rebuilds the same
                // items. For example, vehicles and stations loaded but spots still null gives
                // loading = true.
                Update(
                    items = listOfNotNull(
                        items.stations?.mapNotNull { asMarkerItem(it) },
                        items.spots?.mapNotNull { asMarkerItem(it) },
                        items.parkings?.mapNotNull { asMarkerItem(it) },
                        items.vehicles?.mapNotNull { asMarkerItem(it, setting) },
                    ).flatten().toSet(),
                    loading = (items.stations != null && items.spots != null && items.vehicles != null).not(),
                )
            }
        }
        .onEach { update -> 
            if (update.loading.not()) {
                // Bucketing example: 180 markers hits 250 first and is tracked as "< 250", 100 is
                // tracked as "< 100", and 6000 matches no bucket and is tracked as "6000".
                val count = update.items.size
                val value = trackingCountCategories.firstOrNull { it >= count }?.let { "< $it" } ?: count.toString()
                tracking.track(MapEvent("MarkerCount", value))
            }
        }

    // Splits the parking spots into spots occupied by vehicles and empty spots
    internal fun mergeSpots(items: Items) =
        if (items.vehicles != null && items.spots != null) {
            // mergeSpots runs after scan, so the scan state never holds parkings; when either
            // input is still null, the items pass through with parkings null. Empty spots are the
            // loaded spots minus every spot that a cluster references, compared by equality.
            val (vehicles, parkings) = ParkingSpotMerger.mergeParking(items.vehicles, items.spots)
            val empty = items.spots - parkings.map { it.spot }.toSet()
            Log.verbose("parkings: ${parkings.size} empty: ${empty.size}")

            // This is tracked on every merged snapshot, not only when the count changes.
            tracking.track(MapEvent("NonEmptyParkingSpots", parkings.size.toString()))

            items.copy(
                vehicles = vehicles,
                spots = empty,
                parkings = parkings,
            )
        } else items

    /**
     * Index 1 is read as latitude and index 0 as longitude. Any throw, for example from a
     * coordinates list that is too short, logs the error and drops that station.
     */
    private fun asMarkerItem(it: GasStation) = try {
        MarkerItem(
            _position = LatLng(it.coordinates[1].toDouble(), it.coordinates[0].toDouble()),
            _title = it.name,
            _dto = it,
            _icon = gasStationIcon
        )
    } catch (it: Throwable) {
        Log.error(it, "failed converting gas station - ignored: $it")
        null
    }

    /**
     * Spots with a charging station get the charge pin instead of the plain parking pin.
     */
    private fun asMarkerItem(it: ParkingSpot) = try {
        MarkerItem(
            _position = LatLng(it.latitude, it.longitude),
            _title = it.name,
            _dto = it,
            _icon = if(it.chargingStation) chargingIcon else parkingIcon
        )
    } catch (it: Throwable) {
        Log.error(it, "failed converting parking spot - ignored: $it")
        null
    }

    /**
     * The snippet shows how many vehicles the cluster holds.
     */
    private fun asMarkerItem(it: ClusteredParkingSpot) = try {
        MarkerItem(
            _position = LatLng(it.spot.latitude, it.spot.longitude),
            _title = it.spot.name,
            _snippet = "${it.vehicles.size}",
            _dto = it,
            _icon = if (it.spot.chargingStation) chargingIcon else parkingIcon,
        )
    } catch (it: Throwable) {
        Log.error(it, "failed converting parking spot - ignored: $it")
        null
    }

    /**
     * A vehicle missing latitude, longitude or operationState gets no marker. With badges off, the
     * priority passed on is null, so those icons share cache entries across priorities.
     */
    internal fun asMarkerItem(it: VehicleData, badges: Boolean): MarkerItem? {
        val latitude = it.latitude ?: return null
        val longitude = it.longitude ?: return null
        val state = it.operationState ?: return null
        return MarkerItem(
            _position = LatLng(latitude, longitude),
            _title = it.vin,
            _snippet = it.vehicleCode,
            _dto = it,
            _icon = iconFor(state, if (badges) it.priority else null)
        )
    }

    /**
     * Icons are built at most once per (state, priority) pair and then served from iconCache.
     */
    private fun iconFor(state: IsaOperationState, priority: TaskPriority?): BitmapDescriptor? {
        val key = IconCacheKey(state, priority)
        if (key !in iconCache) {
            Log.verbose("create bitmap $key // ${iconCache.keys}")
            iconCache[key] = createMarkerDescriptor(context, state, priority)
        }
        return iconCache[key]
    }

    // MARK: Internal

    private data class IconCacheKey(val state: IsaOperationState, val priority: TaskPriority?)

    /**
     * A null field means that layer has not arrived yet; parkings is only filled by mergeSpots.
     */
    internal data class Items(
        val vehicles: List<VehicleData>? = null,
        val stations: List<GasStation>? = null,
        val spots: List<ParkingSpot>? = null,
        val parkings: List<ClusteredParkingSpot>? = null,
    )

    /**
     * Wrapping the list gives vehicle emissions their own class for the when dispatch in scan,
     * because a generic List type cannot be checked at runtime.
     */
    internal data class VehiclesUpdate(
        val vehicles: List<VehicleData>
    )

    /**
     * The buckets must stay in ascending order, because firstOrNull picks the first bound that is
     * greater than or equal to the count.
     */
    private val trackingCountCategories = listOf(100, 250, 500, 1000, 2000, 5000)

}
