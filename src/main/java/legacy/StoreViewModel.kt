/*
 * Declares a contract in which callers dispatch events and observe state as a Flow, with
 * subclasses supplying both.
 */
package legacy

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow

@Deprecated("Simplify using 'flat' updates via BaseViewModel instead. See VehicleListViewModel " +
    "as example.")
abstract class StoreViewModel<State, Event> : ViewModel() {
    abstract fun dispatch(event: Event)

    abstract val state: Flow<State>
}
