/*
 * Shows a gas station's name and, when a current position is known, its distance from that
 * position, formatted by the injected DataFormatting. The caller sets location first and then
 * calls setGasStation; if location is still null, the distance text is cleared instead.
 */
package feature.map.legacy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.prironia.android.base.model.gson.gasstation.GasStation;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import common.ux.DataFormatting;

import feature.map.R;

import javax.inject.Inject;

public class GasStationPanelDetailView extends Hilt_GasStationPanelDetailView {

    /**
     * Filled by injection after construction, so it is only read inside setGasStation and never in
     * the constructor.
     */
    @Inject
    protected DataFormatting dataFormatting;

    /**
     * Reference point for the distance; null leaves the distance text blank.
     */
    public LatLng location;

    private final TextView mTvName;
    private final TextView mTvDistance;

    /**
     * Creates a new instance of {@link GasStationPanelDetailView}
     * with the given context and attributes.
     */
    public GasStationPanelDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_gasstation_callout, this, true);

        mTvName = findViewById(R.id.tvName);
        mTvDistance = findViewById(R.id.tvDistance);
    }

    /**
     * @param gasstation gas station to be shown information about
     */
    public void setGasStation(GasStation gasstation) {
        mTvName.setText(gasstation.name);
        if(location == null) {
            mTvDistance.setText("");
            return;
        }
        LatLng me = new LatLng(location.latitude, location.longitude);
        // The coordinate list is read with index 1 as latitude and index 0 as longitude.
        LatLng station = new LatLng(gasstation.coordinates.get(1), gasstation.coordinates.get(0));
        // Great-circle distance in meters, narrowed from double to float for formatMeters.
        float distance = (float) SphericalUtil.computeDistanceBetween(station, me);
        mTvDistance.setText(dataFormatting.formatMeters(distance));
    }

}
