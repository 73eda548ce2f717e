/*
 * Builds the app's Material colour palettes for dark and light mode from colour resources and
 * installs one of them through IsaTheme, so descendants read it via MaterialTheme.colors. IsaTheme
 * chooses the palette from its darkTheme argument, which defaults to the system setting. The
 * surfaceSelectable and surfaceVariant extensions check the system setting directly instead of
 * that argument, so under a forced theme they follow the device mode.
 */
package core.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

val Orange = Color(0xFFEA6600)
val Red = Color(0xFFE53F3F)
val Green = Color(0xFF0DCC74)
/**
 * The alpha byte 0x1A is 26 of 255, which is about 10% opacity.
 */
val PremiumMobility10 = Color(0x1A005478)
val Colors.surfaceSelectable: Color
/**
 * The getter is composable because both the system dark check and MaterialTheme.colors read
 * composition state. In dark mode it yields the surface of whichever MaterialTheme encloses the
 * call.
 */
@Composable get() =
    if (isSystemInDarkTheme()) MaterialTheme.colors.surface else PremiumMobility10
val Colors.surfaceVariant: Color
@Composable get() =
    if (isSystemInDarkTheme())
        colorResource(id = R.color.blue_24)
    else
        colorResource(id = R.color.darker_white)
/**
 * Every slot is looked up with colorResource during composition, so the palette follows the
 * resource qualifiers of the current configuration.
 */
@Composable
fun isaDarkColors(): Colors = darkColors(
    primary = colorResource(id = R.color.c2g_blue),
    primaryVariant = colorResource(id = R.color.border_dark),
    secondary = colorResource(id = R.color.aesthetic_blue),
    secondaryVariant = colorResource(id = R.color.aesthetic_blue_80),
    background = colorResource(id = R.color.black),
    surface = colorResource(id = R.color.blue_C2),
    error = colorResource(id = R.color.error),
    onPrimary = colorResource(id = R.color.white),
    onSecondary = colorResource(id = R.color.white),
    onBackground = colorResource(id = R.color.white),
    onSurface = colorResource(id = R.color.white),
    onError = colorResource(id = R.color.white)
)
@Composable
fun isaLightColors(): Colors = lightColors(
    primary = colorResource(id = R.color.premium_blue),
    primaryVariant = colorResource(id = R.color.border_light),
    secondary = colorResource(id = R.color.c2g_blue),
    secondaryVariant = colorResource(id = R.color.c2g_blue_transparent),
    background = colorResource(id = R.color.white),
    surface = colorResource(id = R.color.dark_white),
    error = colorResource(id = R.color.error),
    onPrimary = colorResource(id = R.color.white),
    onSecondary = colorResource(id = R.color.white),
    onBackground = colorResource(id = R.color.black),
    onSurface = colorResource(id = R.color.black),
    onError = colorResource(id = R.color.white)
)
@Composable
fun IsaTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colors = if (darkTheme) isaDarkColors() else isaLightColors(),
        content = content
    )
}
