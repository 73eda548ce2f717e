/*
 * Exposes a subclass-supplied Flow as LiveData: the first read of state launches one collector in
 * viewModelScope that copies each emitted value into mutableState.
 */
package legacy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@Deprecated("Simplify using 'flat' updates via BaseViewModel instead. See VehicleListViewModel as example.")
abstract class StateViewModel<State> : ViewModel() {

    /**
     * The lazy delegate makes the first read start collection exactly once, so later reads reuse
     * the same LiveData without launching more collectors.
     */
    val state: LiveData<State> by lazy {
        start()
        mutableState
    }

    private fun start() {
        viewModelScope.launch {
            stateFlow().collect {
                mutableState.value = it
            }
        }
    }

    protected abstract val mutableState: MutableLiveData<State>

    abstract fun stateFlow(): Flow<State>
}
