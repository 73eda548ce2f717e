package feature.digitalcharging.data.domain.dto

import com.google.gson.annotations.SerializedName
import feature.digitalcharging.data.SessionStatusErrorCode

data class GetSessionErrorDto(@SerializedName("code") val errorCode: String? = null) {
    /**
     * Resolved once when the object is built, from errorCode, which may be null.
     */
    val code = SessionStatusErrorCode.getByCode(errorCode)
}
