/*
 * Extracts the task fragment from a set-expenses mutation result, giving null when any link in
 * that chain is absent.
 */
package core.fleet.data

import com.melbebex.android.graphql.SetTaskExpensesMutation
import com.melbebex.android.graphql.fragment.Task

internal object SetTaskExpensesMapper : (SetTaskExpensesMutation.Data) -> Task? {

    override fun invoke(data: SetTaskExpensesMutation.Data) = data.setTaskExpenses?.fragments?.task
}
