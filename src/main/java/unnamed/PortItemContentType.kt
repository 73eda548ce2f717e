/*
 * Adapts a per-port content-type function into an index-based one by looking the port up in the
 * list.
 */
package unnamed

import feature.digitalcharging.data.model.Port

class PortItemContentType(
    private val contentType: (Port) -> Any?,
    private val items: List<Port>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
