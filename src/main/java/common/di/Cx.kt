/*
 * Holds the coroutine dispatchers as mutable properties that start as the standard Dispatchers
 * values, so callers can reassign them process-wide.
 */
package common.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object Cx {
  var main: CoroutineDispatcher = Dispatchers.Main
  var mainImmediate: CoroutineDispatcher = Dispatchers.Main.immediate
  var IO: CoroutineDispatcher = Dispatchers.IO
  var default: CoroutineDispatcher = Dispatchers.Default
  var unconfined: CoroutineDispatcher = Dispatchers.Unconfined
}
