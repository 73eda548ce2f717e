package lib.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

/**
 * Spinner adapter built from functions: [layout] with [bind] shows the chosen item, [details]
 * with [bindDetails] the rows of the open list (the same as the chosen item when not given).
 * With [withHint] the first item is only a hint and is left out of the open list.
 */
class SpinnerAdapterDelegate<T>(
    private val context: Context,
    private val layout: Int,
    private val bind: (View, T) -> Unit,
    private val details: Int?,
    private val bindDetails: ((View, T) -> Unit)?,
) : BaseAdapter() {

    var withHint: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var data: List<T> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount() = data.size

    override fun getItem(position: Int): T = data[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        (convertView ?: inflate(layout, parent)).also { bind(it, getItem(position)) }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        if (withHint && position == 0) {
            // The hint takes no room in the open list.
            return View(context).apply { visibility = View.GONE }
        }
        val view = convertView?.takeIf { it.visibility == View.VISIBLE } ?: inflate(details ?: layout, parent)
        (bindDetails ?: bind)(view, getItem(position))
        return view
    }

    private fun inflate(layout: Int, parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(layout, parent, false)
}
