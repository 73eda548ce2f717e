/*
 * Hosts the home screen. It inflates the layout with the rental button, offline button and
 * evacuation banner hidden, and on a fresh start it shows the navigation's current top-level
 * fragment. On each resume it starts collectors that toggle the rental button, evacuation banner
 * and toolbar from rental state, active evacuations and the top-level fragment. Each collector is
 * registered under a key.
 */
package feature.home

import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import common.rental.RentalState
import common.ux.Fragments
import common.ux.Navigation
import common.ux.Screens
import common.vehicle.EvaMode
import dagger.hilt.android.AndroidEntryPoint
import feature.base.hideKeyboard
import feature.home.databinding.HomeActivityBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import lib.logging.Log
import lib.presentation.setShowing

@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity() {
  /**
   * Stays null until onCreate assigns it, so every view access goes through safe calls.
   */
  private var binding: HomeActivityBinding? = null

  @Inject internal lateinit var navigation: Navigation
  @Inject internal lateinit var evaMode: EvaMode
  @Inject internal lateinit var rentalState: RentalState

  override fun onSaveInstanceState(outState: Bundle) {
    Log.verbose { "onSaveInstanceState" }
    super.onSaveInstanceState(outState)
    navigation.onSaveInstanceState()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val b = HomeActivityBinding.inflate(layoutInflater)
    b.btnMainOffline.setShowing(false)
    b.btnRentalMain.setShowing(false)
    b.bannerEvacMain.setShowing(false)

    b.btnRentalMain.setOnClickListener {
      showTripDetails()
    }

    setContentView(b.root)
    setSupportActionBar(b.toolbar.toolbar)
    binding = b
    binding?.mainLayout?.isVisible = true

    // On a restore the previously shown fragment is kept, so only a fresh start picks a fragment
    // to show.
    if (savedInstanceState != null) {
      Log.verbose("savedInstanceState != null - keeping current fragment")
    } else {
      // Falls back to TaskPool when navigation reports no top-level fragment yet.
      val f = navigation.topLevelFragment().value?.target ?: Fragments.Target.TaskPool
      navigation.show(f)
    }
  }

  fun showEvacVehicleList(vinList: List<String>) {
    // With no vehicles there is nothing to pick, so no dialog is shown.
    if (vinList.isEmpty()) {
      return
    }

    AlertDialog.Builder(this)
      .setTitle(getString(R.string.eva_mode_list_title))
      .setItems(vinList.toTypedArray()) { _: DialogInterface?, id: Int ->
        val vin = vinList[id]
        // The dialog lists vinList in its own order, so the clicked index maps straight back to
        // its VIN.
        vin?.let { navigation.launch(Screens.Target.VehicleDetails(it)) }
      }
      .show()
  }

  private fun showTripDetails() = navigation.launch(Screens.Target.TripDetails)

  override fun onResume() {
    super.onResume()
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

    showBannerDuringRental()
    hideToolbarOnMap()
    // Each collector replaces the one an earlier resume started.
    binding?.bottomNavigation?.updateTaskCount()?.autoCancel("updateTaskCount")

    observeEvaMode().autoCancel("observeEvaMode")
  }

  private fun observeEvaMode() = launch {
    evaMode.observeAnyActiveEvac().collect { vinList ->
      Log.verbose { "observeAnyActiveEvac $vinList" }

      // Any active EVAC
      binding?.bannerEvacMain?.isVisible = vinList.isNotEmpty()
      // The listener is set again on every emission so a click always uses the latest list.
      binding?.bannerEvacMain?.setOnClickListener {
        showEvacVehicleList(vinList)
      }
    }
  }

  private fun showBannerDuringRental() {
    val sub = rentalState.subscribeInRental {
      // The button shows only while in rental and no rental start is pending. For example, in
      // rental with a pending start, it stays hidden.
      val showRentalButton = it && !rentalState.startRentalPending
      binding?.btnRentalMain?.isVisible = showRentalButton
    }

    sub.autoDismiss("subscribeInRental")
  }

  private fun hideToolbarOnMap() {
    launch {
      // Null fragments are skipped, and the toolbar is hidden only while the GoogleMap target is
      // on top.
      navigation.topLevelFragment().filterNotNull().collect { fragment ->
        binding?.toolbar?.toolbar?.isVisible = fragment.target != Fragments.Target.GoogleMap
      }
    }.autoCancel("hideToolbarOnMap")
  }

  override fun onStart() {
    super.onStart()
    hideKeyboard()
  }
}
