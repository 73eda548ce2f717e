package core.imagecapturer.watermark

/**
 * Dati usati per disegnare la watermark su una foto.
 *
 * @property timestamp Data e ora già formattate da mostrare.
 * @property address Testo indirizzo opzionale.
 * @property positionX Posizione orizzontale della watermark.
 * @property positionY Posizione verticale della watermark.
 */
data class WatermarkData(
    val timestamp: String,
    val address: String? = null,
    val positionX: Float = 1.0f,
    val positionY: Float = 1.0f,
)
