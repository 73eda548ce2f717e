/*
 * Extracts the Task fragment from a delete-photo mutation response, or null if any link is
 * missing.
 */
package core.fleet.data

import com.melbebex.android.graphql.DeleteTaskPhotoMutation
import com.melbebex.android.graphql.fragment.Task

internal object DeleteTaskPhotoMapper : (DeleteTaskPhotoMutation.Data) -> Task? {
    override fun invoke(data: DeleteTaskPhotoMutation.Data) = data.deleteTaskPhoto?.fragments?.task
}
