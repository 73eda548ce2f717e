/*
 * Tracks whether the device has a validated network and exposes that as a state flow, an Rx
 * observable or a callback-driven job. The value starts as true and is only replaced by
 * connected(), which reads the active network's capabilities. Two paths refresh it: each
 * connectivity broadcast schedules a check after 500 ms, and while the lifecycle is started a loop
 * rechecks every second. Jobs are launched in this object's own coroutine scope and tracked under
 * string keys, so onStop can cancel the polling loop by name.
 */
package common.network.legacy

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.util.Consumer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import common.AppBuildConfig
import common.net.Connectivity
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asObservable
import lib.logging.Log
import lib.util.AutoCancelCx
import lib.util.AutoDisposeRx
import lib.util.Clock
import lib.util.registerReceiverCompat
import org.threeten.bp.Instant

@Singleton
class LegacyConnectivity @Inject constructor(
  private val buildConfig: AppBuildConfig,
  private val context: Context,
  private val clock: Clock,
  lifecycle: Lifecycle,
) : Connectivity,
  AutoCancelCx by AutoCancelCx(),
  AutoDisposeRx by AutoDisposeRx() {

  /**
   * Starts as online, so isOnline() reports true until the first check has run.
   */
  private val state = MutableStateFlow(true)
  private var logged = ""
  private var loggedAt: Instant = clock.instant().minusSeconds(10)
  private val connectivity by lazy {
    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
  }

  init {
    val receiver = object : BroadcastReceiver() {
      override fun onReceive(context: Context, intent: Intent) {
        delayedUpdate().autoCancel("delayedUpdate")
      }
    }
    val observer = object : DefaultLifecycleObserver {
      override fun onStart(owner: LifecycleOwner) {
        periodicUpdate().autoCancel("periodicUpdate")
      }

      override fun onStop(owner: LifecycleOwner) {
        // Only the polling loop stops here; the broadcast receiver stays registered, so
        // connectivity broadcasts still trigger delayed updates while stopped.
        cancelJob("periodicUpdate")
      }
    }
    lifecycle.addObserver(observer)
    @Suppress("DEPRECATION")
    val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
    context.registerReceiverCompat(receiver, filter)
  }

  override fun isOnline(): Boolean = state.value

  override fun observeCx(): Flow<Boolean> = state

  override fun observeRx(): Observable<Boolean> = observeCx().asObservable(coroutineContext)

  override fun observeCx(callback: Consumer<Boolean>): Job = launch {
    // A StateFlow skips values equal to the current one, so the callback runs for the first value
    // and then only on changes.
    observeCx().collectLatest { callback.accept(it) }
  }

  @Suppress("DEPRECATION")
  private fun connected(): Boolean {
    @Suppress("DEPRECATION")
    val network = connectivity.activeNetwork
    return connectivity.getNetworkCapabilities(network).also {
      if (buildConfig.DEV_LOG) {
        // Log only when the capabilities change, or at most once a minute otherwise.
        val log = it.toString()
        if (logged != log || loggedAt.isBefore(clock.instant().minusSeconds(60))) {
          Log.verbose("NetworkCapabilities $it")
          logged = log
          loggedAt = clock.instant()
        }
      }
    }?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
  }

  private fun delayedUpdate() = launch {
    delay(500)
    state.update { connected() }
  }

  private fun periodicUpdate() = launch {
    while (isActive) {
      delay(1000)
      state.update { connected() }
    }
  }
}
