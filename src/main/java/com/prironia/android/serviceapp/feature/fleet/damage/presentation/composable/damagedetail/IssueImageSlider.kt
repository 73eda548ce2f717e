/*
 * Shows a damage's pictures as a horizontally swipeable row of tappable cards, or a text
 * placeholder when there are none. The pager opens at the given index, and each tap reports the
 * tapped picture's URL and its position to the caller through onImageClicked.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.presentation.composable.damagedetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.prironia.android.serviceapp.feature.fleet.damage.data.DamagePictureData

import core.compose.colorAttr
import core.compose.Fonts

import feature.damages.R

@OptIn(ExperimentalMaterialApi::class, ExperimentalGlideComposeApi::class)
@Composable
internal fun IssueImageSlider(
    images: List<DamagePictureData>,
    selectedIndex: Int,
    onImageClicked: (Pair<String, Int>) -> Unit
) {

    // The state is remembered before the empty check, so it exists in both branches. initialPage
    // only applies when the state is first created. The page-count lambda reads images.size each
    // time, which gives zero pages for an empty list.
    val pagerState = rememberPagerState(initialPage = selectedIndex) {
        images.size
    }
    // With no pictures, a fixed 400dp box with a message replaces the pager.
    if (images.isEmpty()) {
        Box(
            modifier = Modifier.size(400.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = stringResource(id = R.string.no_damage_picture),
                modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.size_2)),
                color = colorAttr(id = R.attr.colorSecondary),
                fontSize = dimensionResource(id = R.dimen.size_3).value.sp,
                fontFamily = Fonts.robotoRegular,
                textAlign = TextAlign.Center
            )
        }
    } else {
        HorizontalPager(
            state = pagerState,
            contentPadding = PaddingValues(dimensionResource(id = R.dimen.size_0p5))
        ) {
            // The page index doubles as the list index, so tapping the third page sends
            // Pair(images[2].imageUrl, 2).
            Card(onClick = {
                onImageClicked(
                    Pair(images[it].imageUrl, it)
                )
            }, modifier = Modifier.size(dimensionResource(id = R.dimen.size_45))) {
                // Crop fills the square card by trimming the image's edges rather than leaving
                // gaps.
                GlideImage(
                    model = images[it].imageUrl,
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )
            }

        }
    }
}
