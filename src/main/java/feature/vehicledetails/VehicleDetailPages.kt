/*
 * Supplies a ViewPager2 with five tabs for one vehicle, each pairing a title resource with a
 * factory that builds the tab's fragment for the VIN. Titles, tab checks and fragment creation all
 * index the same list, so positions agree.
 */
package feature.vehicledetails

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import common.ux.Fragments
import feature.vehicledetails.data.VehicleDataStatusFragment
import feature.vehicledetails.data.VehicleDataTechFragment
import feature.vehicledetails.master.VehicleMasterFragment

class VehicleDetailPages(private val activity: FragmentActivity, private val vin: String, private val fragments: Fragments) :
    FragmentStateAdapter(activity) {

    /**
     * Lambdas defer construction, so createFragment builds a new fragment on each call.
     */
    private val pages = listOf(
        R.string.title_tab_vehicle_details_main    to { VehicleMasterFragment(vin) },
        R.string.title_tab_vehicle_details_state   to { VehicleDataStatusFragment(vin) },
        R.string.title_tab_vehicle_details_tech    to { VehicleDataTechFragment(vin) },
        R.string.damages_tab_title                 to { fragments.create(Fragments.Target.Damages(vin)) },
        R.string.carvaloo_tab_title                to { fragments.create(Fragments.Target.Carvaloo(vin)) }
    )

    fun getName(position: Int) = activity.getString(pages[position].first)

    /**
     * Tabs are matched by title resource, so these checks still hold if the pages are reordered.
     */
    fun isDamagesTab(index: Int) = pages[index].first == R.string.damages_tab_title
    fun isSensorEventTab(index: Int) = pages[index].first == R.string.carvaloo_tab_title

    override fun getItemCount() = pages.size
    override fun createFragment(position: Int) = pages[position].second()
}
