/*
 * Renders a Compose screen of workshops driven by a WorkshopsState. A Scaffold holds a top bar
 * with a title and a back icon, and a body chosen by the state. On Success, a LazyColumn emits one
 * WorkshopItem per workshop through the WorkshopsList extension. On Error, the state's message is
 * centred in the error colour, and any other state leaves the body empty. Each WorkshopItem shows
 * only the workshop fields that are non-null, with labelled lines built by PrefixedText.
 */
package feature.tasklist.presentation.ui

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.melbebex.android.graphql.fragment.Workshop
import feature.tasklist.R
import feature.tasklist.presentation.WorkshopsState

/**
 * Builds one AnnotatedString with the prefix in bold followed by the plain text, so prefix "Hours"
 * and text "8-17" render as "Hours: 8-17" with "Hours: " bold.
 */
@Composable
fun PrefixedText(prefix: String, text: String) {
    // The line height reuses the numeric dp value of size_3 as sp, so it scales with the user's
    // font size while the dimension itself does not.
    Text(
        text = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(prefix)
                // The separator is appended inside the bold span, so the colon and space are bold
                // as well.
                append(": ")
            }
            append(text)
        },
        lineHeight = dimensionResource(R.dimen.size_3).value.sp
    )
}

/**
 * The top padding separates consecutive items in the list, and spacedBy(size_1) separates the
 * lines within one item.
 */
@Composable
fun WorkshopItem(workshop: Workshop) {
    Column(
        modifier = Modifier.padding(
            top = dimensionResource(R.dimen.size_3)
        ),
        verticalArrangement = Arrangement.spacedBy(
            dimensionResource(R.dimen.size_1),
        ),
        horizontalAlignment = Alignment.Start,
    ) {
        // A null field emits nothing rather than an empty row; a workshop with every field null
        // leaves only the top padding.
        workshop.name?.let {
            Text(
                text = it,
                fontSize = dimensionResource(R.dimen.title).value.sp,
                fontWeight = FontWeight.Bold,
            )
        }

        workshop.hours?.let {
            PrefixedText(
                stringResource(R.string.workshop_list_label_hours),
                it,
            )
        }

        workshop.services?.let {
            PrefixedText(
                stringResource(R.string.workshop_list_label_services),
                it,
            )
        }

        // Availability is a Boolean, so it is turned into one of two localized strings before
        // being shown.
        workshop.availability?.let {
            PrefixedText(
                stringResource(R.string.workshop_list_label_availability),
                it.toLocalizedString()
            )
        }
    }
}

@Composable
fun WorkshopsOverviewScreen(uiState: WorkshopsState) {
    // The context is read here, during composition, and passed down so the back icon can finish
    // the hosting Activity.
    val context = LocalContext.current

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    TopAppBarTitle()
                },
                navigationIcon = {
                    NavigationIcon(context)
                },
                backgroundColor = MaterialTheme.colors.surface,
            )
        }
    ) { innerPadding ->
        when (uiState) {
            is WorkshopsState.Success ->
                LazyColumn(
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(R.dimen.size_3)
                    )
                ) {
                    // WorkshopsList is an extension on LazyListScope, so it can only be called
                    // inside this LazyColumn's content block.
                    WorkshopsList(uiState)
                }

            is WorkshopsState.Error -> {
                // Fills the whole area and centres the message both vertically and horizontally.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = uiState.message,
                        color = colorResource(R.color.error),
                        fontSize = dimensionResource(R.dimen.body).value.sp,
                    )
                }
            }

            else -> {
                /** nothing present in case of Idle or any other state */
            }
        }
    }
}

@Composable
private fun Boolean.toLocalizedString() = if (this) {
    stringResource(R.string.workshop_list_availability_true)
} else {
    stringResource(R.string.workshop_list_availability_false)
}

@Composable
private fun TopAppBarTitle() = Text(text = stringResource(R.string.workshops_title))

/**
 * Back closes the screen it is shown in.
 */
@Composable
private fun NavigationIcon(context: Context) = IconButton(onClick = { (context as? Activity)?.finish() }) {
    // If the context is not an Activity, the as? cast gives null and tapping the icon does
    // nothing; the icon's content description uses the close action string.
    Icon(imageVector = Icons.Default.ArrowBack, contentDescription = stringResource(R.string.action_close))
}

/**
 * One item per workshop, in the order the gateway sends them.
 */
private fun LazyListScope.WorkshopsList(uiState: WorkshopsState.Success) =
    items(uiState.workshops) { WorkshopItem(it) }
