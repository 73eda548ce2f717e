/*
 * Shows card reader states in a RecyclerView, one row per reader, with address, battery percent,
 * signal icon and inserted card count. The adapter holds its own list, which updateCardReaders
 * replaces as a whole before redrawing every row. Tapping a row passes that row's state to
 * cardReaderSelectedListener, if one is set.
 */
package feature.cardreader.presentation.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import feature.cardreader.R
import feature.cardreader.data.CardReaderDeviceState
import feature.cardreader.databinding.ItemCardReaderBinding

internal class CardReadersAdapter : RecyclerView.Adapter<CardReadersAdapter.ViewHolder>() {

    private var cardReaders: List<CardReaderDeviceState> = emptyList()

    var cardReaderSelectedListener: ((CardReaderDeviceState) -> Unit)? = null

    fun updateCardReaders(states: List<CardReaderDeviceState>) {
        // Copies the list so later changes to the caller's list don't reach the adapter before the
        // next update; notifyDataSetChanged then rebinds all rows without item animations.
        cardReaders = ArrayList(states)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ItemCardReaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cardState = cardReaders[position]

        // The call is null-safe, so taps do nothing until a listener is assigned.
        holder.root.setOnClickListener {
            cardReaderSelectedListener?.invoke(cardReaders[position])
        }

        holder.macAddressTextView.text = cardState.mac
        holder.batteryLevelTextView.text = "${cardState.batteryLevel}%"
        holder.bleStrengthIcon.setImageResource(
            when {
                cardState.rssi > -60 -> R.drawable.ic_ble_4
                cardState.rssi > -75 -> R.drawable.ic_ble_3
                cardState.rssi > -90 -> R.drawable.ic_ble_2
                else -> R.drawable.ic_ble_1
            }
        )
        holder.insertedCardsCountTextView.text = cardState.insertedCardsCount.toString()
    }

    override fun getItemCount(): Int = cardReaders.size

    /**
     * Caches the row's views once so binding doesn't look them up again.
     */
    internal class ViewHolder(view: ItemCardReaderBinding) : RecyclerView.ViewHolder(view.root) {
        val root: LinearLayout = view.cardReaderItemRoot
        val bleStrengthIcon: ImageView = view.signalStrengthIcon
        val macAddressTextView: TextView = view.macAddress
        val batteryLevelTextView: TextView = view.batteryLevel
        val insertedCardsCountTextView: TextView = view.cardCount
    }
}
