/*
 * Adapts a per-port key function into an index-based lookup over the port list.
 */
package unnamed

import feature.digitalcharging.data.model.Port

class PortItemKey(
    private val key: (Port) -> Any,
    private val items: List<Port>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
