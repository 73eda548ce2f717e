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

/**
 * List of ignored uids.
 */
val excludedValues = listOf("ffffffffffffffff", "0000000000000000")

/**
 * Returns _null_ if instance is invalid.
 */
fun String?.validTagUidOrNull() = this?.takeIf {
    // Lowercasing first lets uppercase uids match the excluded list; null, blank or excluded uids
    // give null.
    it.isNotBlank() && it.lowercase() !in excludedValues
}
