/*
 * Loads all build series in a coroutine tied to the fragment's lifecycle and passes the list to
 * onResult when the load completes.
 */
package feature.map

import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.prironia.android.configuration.BuildSeries
import common.vehicle.FindBuildSeries
import kotlinx.coroutines.launch

fun Fragment.awaitAll(findBuildSeries: FindBuildSeries, onResult: Consumer<List<BuildSeries>>) {
    lifecycleScope.launch {
        onResult.accept(findBuildSeries.all())
    }
}
