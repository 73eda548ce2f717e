package feature.digitalcharging.data.domain.dto

import com.google.gson.annotations.SerializedName
import feature.digitalcharging.data.SessionStatusErrorCode

data class GetSessionErrorDto(@SerializedName("code") val errorCode: String? = null) {
    /**
     * Resolved on each access from errorCode, which may be null.
     */
    val code get() = SessionStatusErrorCode.getByCode(errorCode)
}
