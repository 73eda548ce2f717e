@file:JvmName("QuickCacheKt")

package common.storage

import lib.util.Clock

/**
 * T::class.java drops type arguments, so a generic T loses them.
 */
inline fun <reified T: Any> QuickCache(
    name: String,
    clock: Clock,
    storage: QuickStorage,
) = QuickCache<T>(name, clock, T::class.java, storage)
