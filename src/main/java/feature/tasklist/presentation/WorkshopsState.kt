/*
 * Workshop loading result: nothing yet, the fetched workshop fragments, or an error message.
 */
package feature.tasklist.presentation

import com.melbebex.android.graphql.fragment.Workshop

sealed class WorkshopsState {
    object Idle : WorkshopsState()
    data class Success(val workshops: List<Workshop>) : WorkshopsState()
    data class Error(val message: String) : WorkshopsState()
}
