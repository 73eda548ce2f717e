/*
 * Shows one GeoJSON zone on a Google map. The GeoJSON string arrives as an intent extra set by
 * start. It is parsed lazily and supplies both the toolbar title and the map layer. onCreate adds
 * the map fragment and requests the map asynchronously. Once onMapReady builds the layer, the
 * camera is fitted to the first feature, and the center button repeats that fit.
 */
package feature.tasklist.presentation.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.prironia.android.designsystem.view.viewBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.maps.android.data.geojson.GeoJsonLayer
import feature.tasklist.R
import feature.tasklist.databinding.ActivityMapBinding
import lib.logging.Log
import org.json.JSONObject

class ZoneMapActivity : AppCompatActivity(), OnMapReadyCallback {
    private val viewBinding by viewBinding(ActivityMapBinding::inflate)

    private lateinit var googleMap: GoogleMap
    private lateinit var geoJsonLayer: GeoJsonLayer
    /**
     * First read by bindToolbar during onCreate, so a missing extra throws there. A malformed
     * string throws JSONException from the JSONObject constructor.
     */
    private val geoJson: JSONObject by lazy {
        val geoJsonString = intent.getStringExtra(KEY_GEOJSON_EXTRA)
            ?: throw IllegalArgumentException("no geojson extra specified")
        JSONObject(geoJsonString)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindMaps()
        bindToolbar()
        bindListeners()
    }

    private fun bindMaps() {
        val mapFragment = SupportMapFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .add(R.id.mapContainer, mapFragment)
            .commit()
        mapFragment.getMapAsync(this)
    }

    private fun bindToolbar() {
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.also {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            // Expects a top-level properties object holding a name string; getJSONObject or
            // getString throws JSONException if either is absent.
            it.title = geoJson.getJSONObject("properties").getString("name")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.isMyLocationEnabled = true

        try {
            // Only IllegalArgumentException is caught here; in that case a warning is logged and
            // the activity closes.
            geoJsonLayer = GeoJsonLayer(googleMap, geoJson)
            geoJsonLayer.apply {
                addLayerToMap()
                defaultPolygonStyle.apply {
                    fillColor = getColor(R.color.premium_blue_20)
                    strokeColor = getColor(R.color.premium_blue_40)
                    strokeWidth = 8f
                }
            }
            centerGeoJsonLayer()
        } catch (e: IllegalArgumentException) {
            Log.warn("Failed to display zone")
            finish()
        }
    }

    private fun bindListeners() {
        viewBinding.btnCenterZone.setOnClickListener {
            // Taps that arrive before onMapReady has assigned the layer are ignored rather than
            // throwing on the uninitialized lateinit.
            if (::geoJsonLayer.isInitialized) centerGeoJsonLayer()
        }
    }

    private fun centerGeoJsonLayer() {
        val displayMetrics = resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        // The padding is a fifth of the screen width; for example, a 1080 px wide screen gives 216
        // px.
        val padding = (width * 0.2).toInt()

        // Only the first feature's bounding box is used. With no features or no bounding box, the
        // camera stays where it is.
        val bounds = geoJsonLayer.features.firstOrNull()?.boundingBox ?: return
        // Passing an explicit width and height lets this overload work before the map view has
        // been laid out.
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding)

        googleMap.moveCamera(cameraUpdate)
    }

    companion object {
        private const val KEY_GEOJSON_EXTRA = "GEOJSON_EXTRA"

        /**
         * Only builds and returns the intent; the caller must start the activity.
         */
        fun start(context: Context?, geoJson: String): Intent {
            val intent = Intent(context, ZoneMapActivity::class.java)
            intent.putExtra(KEY_GEOJSON_EXTRA, geoJson)
            return intent
        }
    }
}
