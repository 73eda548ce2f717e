package core.imagecapturer.watermark

/**
 * Colore RGB.
 *
 * @property red Componente rossa. Deve essere compresa tra 0 e 255.
 * @property green Componente verde. Deve essere compresa tra 0 e 255.
 * @property blue Componente blu. Deve essere compresa tra 0 e 255.
 */
data class RgbColor(
    val red: Int,
    val green: Int,
    val blue: Int
) {
    /**
     * Checked on construction, so every RgbColor instance holds 8-bit channels.
     */
    init {
        require(red in 0..255) { "red must be between 0 and 255" }
        require(green in 0..255) { "green must be between 0 and 255" }
        require(blue in 0..255) { "blue must be between 0 and 255" }
    }
}
