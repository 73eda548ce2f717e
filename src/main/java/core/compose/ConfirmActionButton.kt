/*
 * Draws a full-width outlined confirm button whose background comes from theme attributes: accent
 * when enabled, gray otherwise. Its content is either white text from a string resource or a white
 * spinner while loading. Loading does not disable the button, so clicks still reach onClick.
 */
package core.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A confirm button which should gather attention when used
 */
@Composable
fun ConfirmActionButton(
    @StringRes text: Int,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    onClick: () -> Unit,
) {
    // The color is resolved again on each recomposition, so toggling isEnabled switches the
    // background.
    val buttonBgColor = colorAttr(
        when {
            isEnabled -> R.attr.colorAccent
            else -> R.attr.colorCircularGray
        }
    )

    // Filled-button colors replace the outlined defaults, and only the background is overridden.
    OutlinedButton(
        onClick = { onClick() },
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.size_2))
            .height(dimensionResource(R.dimen.size_5p5)),
        enabled = isEnabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = buttonBgColor
        )
    ) {
        // The spinner replaces the label, while the height modifier keeps the button's size fixed.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(28.dp),
                color = Color.White
            )
        } else {
            // The font size reuses the size_2 dimension's number as sp, so a value of 16 gives
            // 16sp.
            Text(
                text = stringResource(text),
                color = Color.White,
                fontSize = dimensionResource(R.dimen.size_2).value.sp,
                fontFamily = Fonts.robotoBold
            )
        }
    }
}
