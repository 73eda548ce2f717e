package lib.util.flow

import common.di.Cx
import kotlinx.coroutines.withContext

/**
 * Like [withContext], but uses [Cx.default] context. This is intended for performing *relatively light* CPU-bound
 * tasks.
 */
suspend fun <R> calculate(
    something: suspend () -> R
) = withContext(Cx.default) { something() }
