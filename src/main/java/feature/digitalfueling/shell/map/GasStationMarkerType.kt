/*
 * Marker styles: Shell, or Q8 split into marked and unmarked variants. MarkerUtil picks an icon
 * for each case.
 */
package feature.digitalfueling.shell.map

public sealed class GasStationMarkerType {

    public object Shell : GasStationMarkerType()

    public sealed class Q8 : GasStationMarkerType() {
        public object Marked : Q8()

        public object Unmarked : Q8()
    }
}
