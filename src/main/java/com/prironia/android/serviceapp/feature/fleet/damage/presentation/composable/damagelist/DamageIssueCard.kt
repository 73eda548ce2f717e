/*
 * Renders one damage issue as a tappable card: its translated title, the creation date, a
 * confirmed or unconfirmed badge, the image count and a close button. Taps on the card go to
 * onItemClicked, and taps on the button go to onClose. Both callbacks get the same issue back, so
 * the caller decides what each one does. The card holds no state of its own, and every
 * recomposition rebuilds it from the issue alone. Sizes and colours come from dimension resources
 * and theme attributes, read during composition.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.presentation.composable.damagelist

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.prironia.android.serviceapp.feature.fleet.damage.data.DamageDto

import core.compose.colorAttr
import core.compose.Fonts

import feature.damages.R

import java.text.SimpleDateFormat

@Composable
fun DamageIssueCard(
    issue: DamageDto,
    onItemClicked: (DamageDto) -> Unit,
    onClose: (DamageDto) -> Unit
) {
    // Some dimensions serve more than one purpose: size_0p5 becomes the card elevation, and the dp
    // values of size_2 and size_1p5 are reused below as font sizes in sp.
    val paddingDefault = dimensionResource(id = R.dimen.size_0p5)
    val horizontalPaddingSmall = dimensionResource(id = R.dimen.size_2)
    val verticalPaddingSmall = dimensionResource(id = R.dimen.size_1)
    val verticalPaddingLarge = dimensionResource(id = R.dimen.size_1p5)

    // The close button inside handles its own clicks, so pressing it calls onClose without also
    // calling onItemClicked.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onItemClicked(issue) },
        elevation = paddingDefault
    ) {
        // The height comes from the fixed size_30 resource, so the card does not grow with its
        // content. Content taller than that space gets no extra room.
        Column(
            modifier = Modifier
                .height(dimensionResource(id = R.dimen.size_30))
                .background(colorAttr(id = R.attr.colorSurface))
                .padding(dimensionResource(id = R.dimen.size_2))
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = issue.translation ?: "",
                modifier = Modifier.padding(bottom = verticalPaddingSmall),
                color = colorAttr(id = R.attr.colorSecondary),
                fontSize = horizontalPaddingSmall.value.sp,
                fontFamily = Fonts.robotoBold,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = SimpleDateFormat.getDateInstance().format(issue.createdAt),
                modifier = Modifier.padding(bottom = verticalPaddingLarge),
                color = colorAttr(id = R.attr.colorAccent),
                fontSize = verticalPaddingLarge.value.sp,
                fontFamily = Fonts.robotoRegular
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The confirmation flag picks the label, text colour and fill as one Triple:
                // confirm attributes when the issue is confirmed, warning attributes otherwise.
                // The Triple is destructured so the single Text below serves both cases.
                val (text, textColor, backgroundColor) = if (issue.isConfirmed) {
                    val confirmText = stringResource(id = R.string.btn_vit_issue_confirmed)
                    val confirmColor = colorAttr(id = R.attr.colorConfirm)
                    val confirmBackground = colorAttr(id = R.attr.colorConfirmSecondary)
                    Triple(confirmText, confirmColor, confirmBackground)
                } else {
                    val warningText = stringResource(id = R.string.btn_vit_issue_unconfirmed)
                    val warningColor = colorAttr(id = R.attr.colorWarning)
                    val warningBackground = colorAttr(id = R.attr.colorWarningSecondary)
                    Triple(warningText, warningColor, warningBackground)
                }
                Text(
                    modifier = Modifier
                        .background(color = backgroundColor, RoundedCornerShape(16.dp))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    text = text,
                    color = textColor
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // With a null contentDescription, accessibility services skip the icon, and
                    // only the count beside it is announced.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_camera),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = verticalPaddingSmall)
                            .size(size = dimensionResource(id = R.dimen.size_4)),
                        tint = colorAttr(id = R.attr.colorSecondary)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = issue.imageCount.toString(),
                        color = colorAttr(id = R.attr.colorSecondary),
                        fontSize = horizontalPaddingSmall.value.sp,
                        fontFamily = Fonts.robotoBold
                    )
                }
                // A weighted spacer takes all width left in the row, which pushes the close button
                // to the end edge.
                Spacer(modifier = Modifier.weight(1f))
                // The button passes the same issue to onClose. Its transparent background and
                // accent border keep it outlined on the surface colour.
                OutlinedButton(
                    onClick = { onClose(issue) },
                    modifier = Modifier.padding(top = verticalPaddingSmall),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.size_1)),
                    border = BorderStroke(
                        width = dimensionResource(id = R.dimen.border_default),
                        color = colorAttr(id = R.attr.colorAccent)
                    ),
                    colors = ButtonDefaults.outlinedButtonColors(
                        backgroundColor = Color.Transparent
                    ),
                    content = {
                        Text(
                            text = stringResource(id = R.string.btn_close),
                            color = colorAttr(id = R.attr.colorAccent),
                            fontSize = dimensionResource(id = R.dimen.size_2).value.sp,
                            fontFamily = Fonts.robotoBold
                        )
                    }
                )
            }
        }
    }
}
