/*
 * Gives ViewPager2 a fixed list of ready-made fragments; the item count is the list size and each
 * position indexes the list directly.
 */
package feature.cardreader.onboard

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class CardReaderOnboardAdapter(
    activity: AppCompatActivity,
    private val list: List<Fragment>
) : FragmentStateAdapter(activity) {

    override fun getItemCount() = list.size

    override fun createFragment(position: Int) = list[position]
}
