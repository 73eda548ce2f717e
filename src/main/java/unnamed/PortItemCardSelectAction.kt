/*
 * Zero-argument callable that passes its fixed port to the select callback.
 */
package unnamed

import feature.digitalcharging.data.model.Port

class PortItemCardSelectAction(
    private val onSelect: (Port) -> Unit,
    private val port: Port,
) : () -> Unit {
    override fun invoke() {
        onSelect(port)
    }
}
