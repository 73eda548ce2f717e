/*
 * Offers the sort orders in a single-choice dialog with the active one checked. Tapping an entry
 * passes it to the callback and closes the dialog.
 */
package feature.tasklist

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import core.vehicles.Sorting

internal object TaskListUx {

    /**
     * This order is the order of the dialog rows. The callback also maps the tapped index back
     * through it.
     */
    private val options = listOf(
        Sorting.Priority,
        Sorting.DueData,
        Sorting.LastUsageBefore,
        Sorting.Distance,
        Sorting.Plate,
        Sorting.OperationState,
        Sorting.Connected,
    ).toTypedArray()

    fun selectSorting(activity: Activity, active: Sorting, select: (Sorting) -> Unit) {
        // The fixed options list is passed on, so callers cannot change the choices.
        activity.select(active, options, select)
    }

    private fun Activity.select(
        active: Sorting,
        options: Array<Sorting>,
        select: (Sorting) -> Unit,
    ) {
        // If active is not in options, indexOf gives -1 and no row starts checked.
        AlertDialog
            .Builder(this)
            .setTitle(getString(R.string.sort_title))
            .setSingleChoiceItems(
                options.map { getString(it.getLabel()) }.toTypedArray(),
                options.indexOf(active),
            ) { dialog, which ->
                select(options[which])
                // Dismissing right after the callback means a single tap both chooses and closes.
                dialog.dismiss()
            }
            .show()
    }

    /**
     * An exhaustive when with no else, so any new Sorting value needs a label here before the code
     * compiles.
     */
    private fun Sorting.getLabel() = when (this) {
        Sorting.Plate -> R.string.miPlate
        Sorting.Distance -> R.string.sort_label_distance
        Sorting.DueData -> R.string.sort_label_due_date
        Sorting.LastUsageBefore -> R.string.sort_label_last_usage_before
        Sorting.Priority -> R.string.sort_label_priority
        Sorting.OperationState -> R.string.task_filters_opstates
        Sorting.Connected -> R.string.task_filters_connected
    }
}
