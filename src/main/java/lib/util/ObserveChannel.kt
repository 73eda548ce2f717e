/*
 * Ties receiving from a channel to a LifecycleOwner: on ON_START a coroutine in the receiver scope
 * takes each element and hands it to observer, ON_STOP cancels it, and ON_DESTROY unregisters.
 */
package lib.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import lib.logging.Log

fun <E> CoroutineScope.observe(
  owner: LifecycleOwner,
  channel: Channel<E>,
  observer: (E) -> Unit
) {
  object : LifecycleEventObserver {
    private var job: Job? = null;

    init {
      // On registration the lifecycle replays events up to its current state, so an owner that has
      // already started begins receiving at once.
      owner.lifecycle.addObserver(this)
    }

    private suspend fun loop() {
      while (isActive) {
        val msg = channel.receive()
        observer(msg)
      }

      Log.verbose { "effects observer loop terminated" }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
      when (event) {
        Lifecycle.Event.ON_START -> onStart()
        Lifecycle.Event.ON_STOP -> onStop()
        Lifecycle.Event.ON_DESTROY -> onDestroy()
        else -> {}
      }
    }

    fun onStart() {
      // This guard keeps a repeated ON_START from launching a second receiving coroutine.
      if (job != null) return
      Log.verbose { "start observing effects " + owner }

      job?.cancel()
      job = this@observe.launch { loop() }
    }

    fun onStop() {
      if (job == null) return
      Log.verbose { "stop observing effects " + owner }

      job?.cancel()
      // Clearing job lets the next ON_START launch a new coroutine.
      job = null
    }


    fun onDestroy() {
      Log.verbose { "destroy effects observer " + owner }
      owner.lifecycle.removeObserver(this)
    }
  }
}
