/*
 * Shows the filter selection as a dialog fragment whose Compose content draws SelectionModel's
 * state and sends each user action back to the model through the SelectionActions interface this
 * fragment implements. The flag from the fragment's arguments reaches the model in onCreate,
 * before any view exists. The model's data flow is collected as Compose state, so each new state
 * redraws SelectionScreen. Screen effects from the model either dismiss the dialog or show a
 * toast. SelectionScreen shows a spinner while loading, otherwise the selected-filters bar and one
 * section per filter, with the reset and apply buttons below in both cases.
 */
package feature.tasklist.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import core.compose.IsaTheme
import dagger.hilt.android.AndroidEntryPoint
import feature.tasklist.R
import feature.tasklist.filter.composable.FilterSection
import feature.tasklist.filter.composable.SelectedFiltersBar
import lib.util.observeScreenEffects

/**
 * The vehicle filter of the task pool and the map, over the screen: the chosen filters, every
 * filter to open and change, reset and apply. Applying saves the selection and closes it.
 */
@AndroidEntryPoint
class SelectionFragment : Hilt_SelectionFragment(), SelectionActions {

    /**
     * Scoped to this fragment by viewModels(), so the model and its selection survive a
     * configuration change but not the fragment's removal.
     */
    private val model: SelectionModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only affects the dialog if it runs before the dialog is created, which is why
        // it sits in onCreate and not in a view callback.
        setStyle(STYLE_NORMAL, R.style.ISATheme)
        // requireArguments() throws if the fragment was built without arguments, so create it
        // through the companion's invoke; a missing key reads as false. The flag is passed again
        // on every onCreate, including after recreation.
        model.setCowMode(requireArguments().getBoolean(EXTRA_COW_MODE))
    }

    /**
     * The whole UI is one ComposeView built in code; no layout file is inflated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Each SelectionState emitted by the model's data flow recomposes the screen.
                val state by model.data.collectAsState()
                // The fragment itself is passed as SelectionActions, so filter and button
                // callbacks land in the overrides below and go on to the model.
                IsaTheme { SelectionScreen(state, this@SelectionFragment) }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Effects are observed against viewLifecycleOwner, tying them to the view's lifecycle
        // rather than the fragment's.
        model.observeScreenEffects(viewLifecycleOwner) { effect ->
            when (effect) {
                is SelectionEffect.Finish -> dismiss()
                is SelectionEffect.ShowError ->
                    Toast.makeText(requireContext(), effect.message.asString(requireContext()), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * These three overrides only forward to the model; the resulting state comes back through the
     * data flow, not through a return value.
     */
    override fun update(it: FilterUpdate) = model.updateFilter(it)

    override fun applyFilters() = model.applyFilters()

    override fun resetFilters() = model.resetFilters()

    companion object {
        // Argument key under which invoke stores the flag and onCreate reads it back.
        private const val EXTRA_COW_MODE = "COW_MODE"

        /** cowMode leaves out the filters only the fleet gateway knows (task types, last usage, pool status). */
        operator fun invoke(cowMode: Boolean) = SelectionFragment().apply { arguments = bundleOf(EXTRA_COW_MODE to cowMode) }
    }
}

/**
 * Draws the screen from state alone and reports every click through actions; it remembers nothing
 * itself.
 */
@Composable
private fun SelectionScreen(state: SelectionState, actions: SelectionActions) = Column(
    modifier = Modifier.fillMaxSize().background(MaterialTheme.colors.background),
) {
    // While loading, the spinner takes the same weighted space the list would take, so the button
    // row stays at the bottom.
    if (state.loading) {
        Box(Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    } else {
        SelectedFiltersBar(state, actions::update)
        LazyColumn(modifier = Modifier.weight(1f)) {
            // Rows are keyed by the text of each filter's key, so keys must be distinct; the keys
            // let a section keep its identity when the list changes. A row's selection is the
            // first selected entry with the same key, or null when selection itself is null or has
            // no entry for that filter.
            items(state.filters(), key = { it.key.toString() }) { filter ->
                FilterSection(
                    filter = filter,
                    selection = state.selection?.firstOrNull { it.key == filter.key },
                    expandedState = filter.key in state.expanded,
                    onUpdate = actions::update,
                )
            }
        }
    }
    // The button row sits outside the loading branch, so reset and apply are shown and clickable
    // even while the spinner is up.
    Row(
        modifier = Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.size_2)),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.size_2)),
    ) {
        OutlinedButton(onClick = actions::resetFilters, modifier = Modifier.weight(1f)) { Text(stringResource(R.string.filter_reset)) }
        Button(onClick = actions::applyFilters, modifier = Modifier.weight(1f)) { Text(stringResource(R.string.filter_apply)) }
    }
}
