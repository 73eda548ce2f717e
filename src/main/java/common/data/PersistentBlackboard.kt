/*
 * Defines a key-value store whose entries are read, written, observed as flows and subscribed to
 * through typed keys. Each Key fixes the value type T, so get, set and flow are checked at compile
 * time. Values may be null, and setting null is allowed. The default update method is built on get
 * and set, and subscribe returns a Dismissable handle.
 */
package common.data

import common.ux.VersionChecker
import kotlinx.coroutines.flow.Flow
import lib.util.Dismissable

interface PersistentBlackboard {
  fun <T> flow(key: Key<T>): Flow<T?>
  operator fun <T> get(key: Key<T>): T?
  fun contains(vararg key: Key<*>): Boolean
  operator fun <T> set(key: Key<T>, value: T?)
  /**
   * Reads the current value with get, passes it (possibly null) to the lambda, then writes the
   * result back with set; returning null stores null.
   */
  fun <T> update(key: Key<T>, update: (T?) -> T?) {
    set(key, update(get(key)))
  }
  fun <T> subscribe(key: Key<T>, onChange: (T) -> Unit): Dismissable

  /**
   * The type field carries the runtime Class for T, which generic erasure would otherwise hide
   * from an implementation.
   */
  sealed class Key<T>(
    val type: Class<T>,
  ) {
    object TokenValiditySeconds : Key<Long>(Long::class.java)
    object AccessToken : Key<String>(String::class.java)
    object LastTokenUpdateEpochMillis : Key<Long>(Long::class.java)
    object RefreshToken : Key<String>(String::class.java)
    object AppUuid : Key<String>(String::class.java)
    object CardReaderOnboarded : Key<Boolean>(Boolean::class.java)
    object DigitalChargingEnabledLocation : Key<Boolean>(Boolean::class.java)
    object EnvironmentName : Key<String>(String::class.java)
    object FeedbackFormLaunchedKey : Key<Boolean>(Boolean::class.java)
    object LatestAppVersion : Key<VersionChecker.LatestVersion>(VersionChecker.LatestVersion::class.java)
    object MapSource : Key<String>(String::class.java)
    object RegionUri : Key<String>(String::class.java)
    object RegionPort : Key<String>(String::class.java)
    object RegionTopic : Key<String>(String::class.java)
    object TaskPoolSorting : Key<String>(String::class.java)
    object UserPermissionRequested : Key<Boolean>(Boolean::class.java)
    object GoogleMapsApiKey : Key<String>(String::class.java)
    object LocationId : Key<Long>(Long::class.java)
    object LocationName : Key<String>(String::class.java)
    object UserName : Key<String>(String::class.java)
    object VersionApp : Key<String>(String::class.java)
    object VersionCode : Key<String>(String::class.java)
    object VersionCow : Key<String>(String::class.java)

    /**
     * These internal keys are visible only inside this module, unlike the public keys above.
     */
    internal object DebugAutoEmail : Key<String>(String::class.java)
    internal object DebugAutoPassword : Key<String>(String::class.java)
  }
}
