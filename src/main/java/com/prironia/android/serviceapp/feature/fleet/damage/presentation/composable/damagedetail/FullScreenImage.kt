/*
 * Lays a close button over an image that Glide loads from the given model string, on a black
 * full-screen backdrop. Pressing the button only calls onClose, and hiding the image is left to
 * the caller.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.presentation.composable.damagedetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import feature.damages.R

/**
 * One damage picture over the whole screen, with a button that closes it.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
internal fun FullScreenImage(currentLoadingImage: String, onClose: () -> Unit) {
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        // ContentScale.Fit shows the whole picture with its aspect ratio kept, so the black
        // background fills any leftover bands.
        GlideImage(
            model = currentLoadingImage,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit
        )
        // Declared after the image, so it is drawn on top of it, in the top end corner.
        TextButton(
            onClick = onClose,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(dimensionResource(id = R.dimen.size_2))
        ) {
            // White text keeps the label readable against the black backdrop.
            Text(text = stringResource(id = R.string.btn_close), color = Color.White)
        }
    }
}
