/*
 * Keeps a toolbar's filter, sort and search icons in step with a TaskPoolModel and connects the
 * search action view to it. setupSearchView attaches listeners that send typed or submitted text
 * to model.search, clear the search on collapse, and reopen the view when the model already holds
 * a query. updateActionIcons reads whether the search view is expanded, plus the model's
 * selection, sorting and query, to set visibility and tints. It runs again when search opens and
 * after it closes.
 */
package feature.tasklist.pool

import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat

import feature.base.attrTint
import feature.tasklist.R
import feature.tasklist.menuItemAttrTint

import lib.logging.Log
import lib.presentation.postHideKeyboard

class TaskPoolActionIcons(
    private val toolbar: Toolbar,
    private val model: TaskPoolModel
) {
    fun updateActionIcons() {
        val isSearchOpen = isSearchViewOpen()
        // The filter item is hidden while the search view is expanded and shown again once it is
        // iconified.
        toolbar.menu.findItem(R.id.action_filter)?.isVisible = !isSearchOpen
        toolbar.menuItemAttrTint(R.id.action_filter,  model.hasSelection)
        toolbar.menuItemAttrTint(R.id.action_sort,    model.hasSorting)
        menuSearchItemAttrTint()
    }


    private fun isSearchViewOpen(): Boolean {
        val searchItem = toolbar.menu.findItem(R.id.action_search)
        // An item with no action view, or one whose action view is not a SearchView, counts as
        // closed.
        return if (searchItem?.actionView != null) {
            val searchView = MenuItemCompat.getActionView(searchItem) as? SearchView
            searchView != null && !searchView.isIconified
        } else false
    }


    private fun menuSearchItemAttrTint() {
        val searchItem = toolbar.menu.findItem(R.id.action_search)?:return
        val searchView = MenuItemCompat.getActionView(searchItem) as SearchView
        val searchIcon = searchView.findViewById<ImageView>(androidx.appcompat.R.id.search_button)
        // A non-blank query tints the search icon with colorPrimary, so "ab" gives colorPrimary
        // while null, "" or "  " give colorIcon.
        val backgroundColor = if (!model.query.isNullOrBlank()) R.attr.colorPrimary else R.attr.colorIcon
        searchIcon.attrTint(backgroundColor)
    }


    /**
     * The listeners use the model passed here, while updateActionIcons reads the constructor's
     * model.
     */
    fun setupSearchView(menu: Menu, model: TaskPoolModel) {
        val searchItem = menu.findItem(R.id.action_search)
        val searchView = MenuItemCompat.getActionView(searchItem) as SearchView
        val searchEditText = searchView.findViewById<View>(androidx.appcompat.R.id.search_src_text) as? EditText
        searchEditText?.setHint(R.string.vehicle_list_search)

        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                searchView.setQuery("", false)
                model.search("")
                return true
            }
        })

        searchView.setOnSearchClickListener {
            Log.warn { "SEARCH" }
            updateActionIcons()
            // Tapping the icon puts the model's current query back into the field, and false means
            // it is not submitted.
            searchView.setQuery(model.query, false)
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                model.search(query)
                // Returning false leaves SearchView to run its default submit handling.
                return false
            }
            override fun onQueryTextChange(newText: String): Boolean {
                // Search shortly after typing, only while the search view is still open
                searchView.postDelayed({
                    if (!searchView.isIconified) {
                        model.search(newText)
                    }
                }, 100)
                return false
            }
        })


        searchView.findViewById<View>(androidx.appcompat.R.id.search_close_btn).setOnClickListener {
            closeSearchView()
        }

        // Any non-null query, even an empty one, expands the search item during setup.
        if (model.query != null) {
            searchItem.expandActionView()
        }
    }


    private fun closeSearchView() {
        val searchItem = toolbar.menu.findItem(R.id.action_search)
        val searchView = MenuItemCompat.getActionView(searchItem) as SearchView
        searchView.onActionViewCollapsed()
        searchItem.collapseActionView()
        // The icon update and the keyboard hide are posted so they run after the collapse has been
        // handled.
        searchView.post {
            updateActionIcons()
        }
        searchView.post {
            searchView.postHideKeyboard()
        }
    }
}
