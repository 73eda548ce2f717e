/*
 * Helpers that walk a throwable's cause chain, testing for a type or finding the innermost cause.
 */
package lib.logging

inline fun <reified T: Throwable> Throwable.isOrHasCause(): Boolean = isOrHasCause(T::class.java)

fun <T: Throwable> Throwable.isOrHasCause(type: Class<T>): Boolean {
    var current: Throwable = this

    while(true) {
        // Subclasses match too, so any IOException matches type Exception.
        if(type.isAssignableFrom(current::class.java))
            return true
        current = current.cause ?: break
    }

    return false
}

fun Throwable?.getRootCause(): Throwable? {
    if(this == null)
        return null

    // Recurses until a throwable has no cause, then returns it.
    return cause?.getRootCause() ?: this
}
