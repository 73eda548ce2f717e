/*
 * Adds vertical space equal to the size_1 dimension, the same value the secondary button uses for
 * its vertical padding.
 */
package core.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

@Composable
fun IsaSpacer() {
    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_1)))
}
