package core.imagecapturer.watermark

/**
 * Parametri configurabili della watermark.
 *
 * @property paddingRatio Padding della watermark, espresso come frazione.
 * @property minPadding Padding minimo.
 * @property textSizeRatio Dimensione testo espressa come frazione.
 * @property minTextSize Dimensione minima del testo.
 * @property maxTextSize Dimensione massima del testo.
 * @property lineSpacingRatio Spazio tra le linee, espresso come frazione.
 * @property cornerRadiusRatio Raggio angoli del box watermark, espresso come frazione.
 * @property maxBoxWidthRatio Larghezza massima watermark, tra 0 e 1.
 * @property minBoxWidthRatio Larghezza minima watermark, tra 0 e 1.
 * @property shadowRadiusRatio Raggio ombra, espresso come frazione.
 * @property backgroundColor Colore RGB del box watermark.
 * @property backgroundAlpha Alpha del box watermark, tra 0 e 255.
 */
data class WatermarkConfig(
    val paddingRatio: Float = 0.014f,
    val minPadding: Float = 11f,
    val textSizeRatio: Float = 0.0735f,
    val minTextSize: Float = 38f,
    val maxTextSize: Float = 101f,
    val lineSpacingRatio: Float = 0.175f,
    val cornerRadiusRatio: Float = 0.21f,
    val maxBoxWidthRatio: Float = 0.90f,
    val minBoxWidthRatio: Float = 0.30f,
    val shadowRadiusRatio: Float = 0.056f,
    val backgroundColor: RgbColor = RgbColor(
        red = 0,
        green = 0,
        blue = 0
    ),
    val backgroundAlpha: Int = 76
) {
    /**
     * Runs on every construction, copy() included, and throws IllegalArgumentException on bad
     * values. Padding, text size, spacing, radius and shadow values are not checked here.
     */
    init {
        require(minBoxWidthRatio in 0f..1f) { "minBoxWidthRatio must be between 0 and 1" }
        require(maxBoxWidthRatio in 0f..1f) { "maxBoxWidthRatio must be between 0 and 1" }
        require(minBoxWidthRatio <= maxBoxWidthRatio) {
            "minBoxWidthRatio must be less than or equal to maxBoxWidthRatio"
        }
        // The default of 76 is about 30% opacity (76 / 255).
        require(backgroundAlpha in 0..255) { "backgroundAlpha must be between 0 and 255" }
    }
}
