/*
 * Wraps a single SessionStatus, the only field this payload carries.
 */
package feature.digitalcharging.data.domain.dto

import feature.digitalcharging.data.SessionStatus

data class GetSessionStatusDTO(
    val status: SessionStatus
)
