/*
 * Builds the warning text that names the authentication state that blocked client access.
 */
package core.fleet.data

import common.auth.Authentication

internal class UnauthenticatedStateMessage(private val state: Authentication.State) : () -> String {
    override fun invoke() = "User not authenticated, state=$state"
}
