/*
 * Stateless Compose buttons for a camera screen (back, flash toggle and shutter), each drawing a
 * white Material icon inside an IconButton. Callers pass the click lambdas and, for flash, the
 * current ImageCapture flash mode, so the caller must update that mode for the flash icon to
 * change. The close and flash buttons take their size from the size_6 dimension resource, while
 * the shutter uses a fixed 64dp.
 */
package core.imagecapturer

import androidx.camera.core.ImageCapture
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.sharp.Camera
import androidx.compose.material.icons.sharp.FlashAuto
import androidx.compose.material.icons.sharp.FlashOff
import androidx.compose.material.icons.sharp.FlashOn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

@Composable
fun CloseButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    IconButton(onClick = onClick, modifier = modifier) {

        val size = dimensionResource(id = R.dimen.size_6)
        // Padding is a quarter of the size, so the glyph is half the box: a 24dp size gives 6dp on
        // each side and a 12dp glyph.
        val padding = size * 0.25f

        Icon(
            imageVector = Icons.Rounded.ArrowBack,
            contentDescription = "Go back",
            modifier = Modifier
                .size(size)
                .padding(padding),
            tint = Color.White
        )
    }
}

@Composable
fun FlashButton(
    flashMode: Int,
    onToggle: () -> Unit,
    modifier: Modifier = Modifier
) {
    IconButton(
        onClick = onToggle,
        modifier = modifier
    ) {
        // Any value other than the three known modes shows the off icon, so the button always
        // shows one of the three icons.
        val imageRes = when (flashMode) {
            ImageCapture.FLASH_MODE_OFF -> Icons.Sharp.FlashOff
            ImageCapture.FLASH_MODE_ON -> Icons.Sharp.FlashOn
            ImageCapture.FLASH_MODE_AUTO -> Icons.Sharp.FlashAuto
            else -> Icons.Sharp.FlashOff
        }
        val size = dimensionResource(id = R.dimen.size_6)
        val padding = dimensionResource(id = R.dimen.size_0p25)

        Icon(
            imageVector = imageRes,
            contentDescription = "Toggle flash",
            modifier = Modifier
                .size(size)
                .padding(padding),
            tint = Color.White
        )
    }
}

@Composable
fun CaptureButton(
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {

    // When enabled is false, the IconButton ignores clicks, but the fixed white tint keeps the
    // icon from looking dimmed.
    IconButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled
    ) {

        Icon(
            imageVector = Icons.Sharp.Camera,
            contentDescription = "Take image",
            modifier = Modifier
                .size(64.dp)
                .padding(1.dp),
            tint = Color.White
        )
    }
}
