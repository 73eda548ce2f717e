/*
 * Enumerates the two map sources, MyVehicles and PoolVehicles.
 */
package feature.map

enum class MapSource {
    MyVehicles,
    PoolVehicles
}
