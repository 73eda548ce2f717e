/*
 * Extracts the task fragment from an upload-photo mutation result, giving null when any link in
 * that chain is absent.
 */
package core.fleet.data

import com.melbebex.android.graphql.UploadPhotoMutation
import com.melbebex.android.graphql.fragment.Task

internal object UploadPhotoMapper : (UploadPhotoMutation.Data) -> Task? {

    override fun invoke(data: UploadPhotoMutation.Data) =
        data.uploadTaskPhoto?.fragments?.task
}
