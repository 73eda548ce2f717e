/*
 * Lays out a rental-end success screen as a padded column with a semibold heading above a map that
 * receives the given coordinate and operation state, drawn with rounded 8dp corners.
 */
package feature.rental.end.success

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import common.cow.geo.GeoCoordinateDto
import common.cow.misc.IsaOperationState
import feature.rental.R

/**
 * Holds no state of its own; both parameters go unchanged to MapViewContainer, so every
 * recomposition with new values re-renders the map.
 */
@Composable
internal fun EndRentSuccessContent(
    geoCoordinate: GeoCoordinateDto,
    operationState: IsaOperationState
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.end_rental_updated_position),
            modifier = Modifier.padding(bottom = 12.dp),
            color = MaterialTheme.colors.onSurface,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.subtitle1
        )

        // The Column measures the heading first, so fillMaxSize here takes only the height left
        // below it; the clip rounds whatever the map draws.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(8.dp))
        ) {
            // Filling the clipped Box lets the rounded corners apply to the map's own edges.
            MapViewContainer(
                geoCoordinate = geoCoordinate,
                operationState = operationState,
                modifier = Modifier.fillMaxSize()
            )
        }

    }
}
