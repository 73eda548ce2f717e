/*
 * Shows a non-clickable quality check indicator whose icon and tint follow one flag: a check in
 * Green when fulfilled, a cross in Red otherwise, with the same label in both cases.
 */
package com.melbebex.android.tasklist.presentation.ui

import android.annotation.SuppressLint

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import core.compose.Green
import core.compose.Red

import feature.tasklist.R
import feature.tasklist.presentation.ui.component.DrawableWithText

@SuppressLint("ComposableNaming")
internal class QualityCheckIndicator(private val fulfilled: Boolean) : @Composable () -> Unit {

  @Composable
  override fun invoke() {
    val icon = if (fulfilled) {
      R.drawable.ic_check_36
    } else {
      R.drawable.ic_cross_36
    }

    // Text and drawable share this colour, so both halves of the indicator always match.
    val color = if (fulfilled) {
      Green
    } else {
      Red
    }

    DrawableWithText(
      icon,
      stringResource(R.string.task_detail_btn_quality_check),
      drawableTint = color,
      textColor = color
    )
  }
}
