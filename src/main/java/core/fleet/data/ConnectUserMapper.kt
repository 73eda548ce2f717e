/*
 * Returns the id of the user record the connect mutation returned, or null when it returned none.
 */
package core.fleet.data

import com.melbebex.android.graphql.ConnectWithFmmMutation

internal object ConnectUserMapper : (ConnectWithFmmMutation.Data) -> String? {
    override fun invoke(data: ConnectWithFmmMutation.Data): String? {
        return data
            .connectCaKeycloakUserWithFmmUser
            ?.id
    }
}
