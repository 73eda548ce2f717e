/*
 * Content-type function that ignores its argument and always returns null.
 */
package unnamed

object PortItemNullContentType : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? = null
}
