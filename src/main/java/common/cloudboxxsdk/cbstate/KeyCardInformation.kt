package common.cloudboxxsdk.cbstate

/**
 * Class to contain information of the attached NFC-tag.
 */
data class KeyCardInformation(
    /**
     * The 64 bit hex-string which contains the NFC uid
     */
    var tagUid: String? = null
)
