package core.compose

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/**
 * The app's Roboto faces from res/font. [roboto] holds all three weights, so a fontWeight picks
 * the matching face; the others are single-weight families.
 */
object Fonts {
    val robotoRegular = FontFamily(Font(R.font.roboto_regular, FontWeight.Normal))
    val robotoMedium = FontFamily(Font(R.font.roboto_medium, FontWeight.Medium))
    val robotoBold = FontFamily(Font(R.font.roboto_bold, FontWeight.Bold))
    val roboto = FontFamily(
        Font(R.font.roboto_regular, FontWeight.Normal),
        Font(R.font.roboto_medium, FontWeight.Medium),
        Font(R.font.roboto_bold, FontWeight.Bold),
    )
}
