/*
 * Draws a 16dp gap and then a 48dp tappable torch icon tinted with the theme's primary color. Each
 * tap flips the shared isTorchOn state, which CameraPreview reads in its update block to switch
 * the torch. While the torch is lit the "off" icon is shown, offering the next action rather than
 * the current state.
 */
package feature.barcodecapture

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import core.compose.colorAttr

@Composable
fun Torch(isTorchOn: MutableState<Boolean>) {
    Spacer(modifier = Modifier.width(16.dp))
    Image(
        painter = painterResource(
            if (isTorchOn.value) {
                R.drawable.ic_torch_off
            } else {
                R.drawable.ic_torch_on
            }
        ),
        contentDescription = null,
        modifier = Modifier
            .size(48.dp)
            .clickable { isTorchOn.value = !isTorchOn.value },
        colorFilter = ColorFilter.tint(colorAttr(R.attr.colorPrimary))
    )
}
