/*
 * Returns the current user from the account query, or null when absent.
 */
package core.fleet.data

import com.melbebex.android.graphql.FmmAccountQuery

internal object FmmAccountMapper : (FmmAccountQuery.Data) -> FmmAccountQuery.CurrentUser? {
    override fun invoke(data: FmmAccountQuery.Data) = data.currentUser
}
