/*
 * Unwraps workshop fragments from WorkshopsQuery data and drops entries that are null or lack a
 * workshop fragment. It returns null only when the workshops field itself is null.
 */
package core.fleet.data

import com.melbebex.android.graphql.WorkshopsQuery
import com.melbebex.android.graphql.fragment.Workshop

internal object WorkshopsDataToWorkshops : Function1<WorkshopsQuery.Data, List<Workshop>?> {
    override fun invoke(data: WorkshopsQuery.Data): List<Workshop>? =
        data.workshops?.mapNotNullTo(mutableListOf()) { it?.fragments?.workshop }
}
