/*
 * Reflows a free-form address into one or two watermark lines and returns null for blank input.
 * The text breaks after its first comma, or otherwise before a five-digit postal code, and the
 * street line gets one space before its trailing house number.
 */
package core.imagecapturer.util

internal object WatermarkAddressFormatter {

    fun format(rawAddress: String?): String? {
        val normalizedAddress = rawAddress
            ?.replace("\\s+".toRegex(), " ")
            ?.trim()
            ?.takeIf { it.isNotBlank() }
            ?: return null

        if (normalizedAddress.contains("\n")) {
            return normalizedAddress
        }

        val commaParts = normalizedAddress
            .split(",")
            .map { it.trim() }
            .filter { it.isNotBlank() }

        if (commaParts.size >= 2) {
            // All parts after the first share the second line, e.g. "Street 5, X, Y" gives "Street
            // 5" and then "X Y".
            return listOf(
                formatStreetLine(commaParts[0]),
                commaParts.drop(1).joinToString(" ")
            )
                .filter { it.isNotBlank() }
                .joinToString("\n")
        }

        // Senza virgole, va a capo prima di un codice postale a 5 cifre
        val postalCodeRegex = Regex("\\s+(\\d{5}\\s+)")
        val postalCodeMatch = postalCodeRegex.find(normalizedAddress)

        return if (postalCodeMatch != null) {
            // The match begins at the whitespace before the code, so the code opens the second
            // line. A code that ends the text has no whitespace after it and never matches.
            val streetPart = normalizedAddress.substring(0, postalCodeMatch.range.first).trim()
            val cityPart = normalizedAddress.substring(postalCodeMatch.range.first).trim()
            "$streetPart\n$cityPart"
        } else {
            normalizedAddress
        }
    }

    private fun formatStreetLine(value: String): String {
        val streetWithHouseNumber = value.trim()
        // The lazy first group leaves the trailing digit run to the second group, e.g. "Street5a"
        // splits into "Street" and "5a".
        val match = Regex("^(.*?)(\\d+[\\w/-]*)$").find(streetWithHouseNumber)
        if (match == null) {
            return streetWithHouseNumber
        }

        val streetName = match.groupValues[1].trim().trimEnd(',', ' ')
        val houseNumber = match.groupValues[2].trim()
        return when {
            streetName.isBlank() || houseNumber.isBlank() -> streetWithHouseNumber
            else -> "$streetName $houseNumber"
        }
    }
}
