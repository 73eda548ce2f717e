/*
 * Returns the quality-check submission object itself rather than a fragment, so callers get the
 * whole generated type, or null when the response has none.
 */
package core.fleet.data

import com.melbebex.android.graphql.SubmitQualityCheckFormResultsMutation

internal object SubmitQualityCheckMapper :
    (SubmitQualityCheckFormResultsMutation.Data) -> SubmitQualityCheckFormResultsMutation.SubmitQualityCheckFormResults? {

    override fun invoke(data: SubmitQualityCheckFormResultsMutation.Data) =
        data.submitQualityCheckFormResults
}
