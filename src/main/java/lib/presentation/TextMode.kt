package lib.presentation

/**
 * How a text view shows a null text: as it is, or by hiding the view.
 */
enum class TextMode {
    DEFAULT,
    GONE_WHEN_NULL,
    INVISIBLE_WHEN_NULL,
}
