package core.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * An outlined button that looks like a closed dropdown: the current choice on the left, an arrow
 * on the right. Tapping it calls onClick, where the caller opens its menu or sheet.
 */
@Composable
fun DropdownStyleButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val color = colorAttr(R.attr.colorSecondary)
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent)
    ) {
        Text(
            text = text,
            modifier = Modifier
                .weight(1f)
                .padding(end = dimensionResource(R.dimen.size_1)),
            color = color,
            fontSize = dimensionResource(R.dimen.size_2).value.sp,
            fontFamily = Fonts.robotoRegular,
            textAlign = TextAlign.Start
        )
        Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = null, tint = color)
    }
}
