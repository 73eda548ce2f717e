/*
 * Watches the activity lifecycle and reports any activity class that has more than one live
 * instance at once. On each resume, start or create callback it takes a snapshot of the matching
 * activity set and counts instances per simple class name. Resume and start duplicates are only
 * logged as warnings, while create duplicates become tracked errors, skipping the two detail
 * screens. Each report names the duplicated class and lists every activity in that snapshot.
 */
package app.glue

import android.app.Activity
import common.di.Component
import feature.tasklist.presentation.ui.TaskDetailsActivity
import feature.vehicledetails.VehicleDetailActivity
import javax.inject.Inject
import javax.inject.Singleton
import lib.logging.Log
import lib.util.ui.Activities

@Singleton
class AppLogMultipleInstances @Inject constructor(
  private val activities: Activities,
) : Component {

  override fun onCreate() {
    activities.onResume { logMultipleInstances("resumed", activities.snapshotResumed()) }
    activities.onStart { logMultipleInstances("started", activities.snapshotStarted()) }
    activities.onCreate {
      trackMultipleInstances("created", activities.snapshotCreated()) { screen ->
        // Multiple instances of TaskDetailsActivity and VehicleDetailActivity
        // are not tracked as errors.
        screen !is TaskDetailsActivity && screen !is VehicleDetailActivity
      }
    }
  }

  private fun logMultipleInstances(context: String, set: Set<Activity>) {
    // Counting is by simple class name, so a snapshot of A, A and B reports A once, with all three
    // names listed.
    set
      .groupBy { it.javaClass.simpleName }
      .mapValues { it.value.size }
      .filterValues { it > 1 }
      .keys
      .forEach { screenName ->
        val allScreens = set.map { it.javaClass.simpleName }
        Log.warn("multiple instances $context: $screenName in $allScreens")
      }
  }

  private fun trackMultipleInstances(
    context: String,
    set: Set<Activity>,
    filter: (Activity) -> Boolean,
  ) {
    // The filter applies only to counting; the listed names come from the whole set, so skipped
    // screens still appear in the message.
    set
      .filter(filter)
      .groupBy { it.javaClass.simpleName }
      .mapValues { it.value.size }
      .filterValues { it > 1 }
      .keys
      .forEach { screenName ->
        val allScreens = set.map { it.javaClass.simpleName }
        Log.trackedError("multiple instances $context: $screenName in $allScreens")
      }
  }
}
