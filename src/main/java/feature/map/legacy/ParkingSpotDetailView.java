/*
 * Shows a parking spot card: either an empty-spot message with the spot name, or a pager with one
 * VehicleMapSheetView per parked vehicle and an IndicatorView below it. setParkingSpot builds a
 * fresh adapter on every call, installs it, attaches the indicator and then signals a data change
 * so the indicator reads the page count. The header always shows the parked count against
 * capacity.
 */
package feature.map.legacy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.prironia.android.configuration.BuildSeries;

import core.vehicles.VehicleData;

import feature.map.R;

import java.util.List;

public class ParkingSpotDetailView extends FrameLayout{

    private final IndicatorView mIndicatorView;
    private final MeasuredViewPager mViewPager;
    private final Context mContext;

    ClusteredParkingSpot mParkingSpot;

    public ParkingSpotDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        LayoutInflater.from(context).inflate(R.layout.view_parking_spot, this, true);

        mIndicatorView = findViewById(R.id.indicator);

        final ImageView imageView = findViewById(R.id.ivNoContent);
        imageView.setImageResource(R.drawable.ic_no_content);

        mViewPager = findViewById(R.id.viewParkingSpot_viewPager);
        // Keeps up to five pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.requestDisallowInterceptTouchEvent(true);


        // Routes page callbacks to the indicator so it can highlight the selected page.
        mViewPager.setOnPageChangeListener(mIndicatorView);
    }

    public void setParkingSpot(ClusteredParkingSpot parkingSpot, List<BuildSeries> buildSeries) {
        mParkingSpot = parkingSpot;
        final List<VehicleData> vehicles = parkingSpot.getVehicles();
        // No vehicles: show the empty card with the spot name and hide the pager frame.
        if (vehicles.isEmpty()) {
            findViewById(R.id.empty_parking_spot_card_view).setVisibility(View.VISIBLE);
            findViewById(R.id.parking_spot_frame).setVisibility(View.GONE);
            final TextView info = findViewById(R.id.parking_spot_info);
            info.setText(getContext().getString(R.string.callout_no_vehicle_parking));
            final TextView address = findViewById(R.id.parking_spot_detail_address);
            address.setText(parkingSpot.getSpot().getName());
        } else {
            findViewById(R.id.empty_parking_spot_card_view).setVisibility(View.GONE);
            findViewById(R.id.parking_spot_frame).setVisibility(View.VISIBLE);
        }
        final TextView availableUsed = findViewById(R.id.available_used);
        // The format string takes two values, the parked vehicle count and then the capacity.
        availableUsed.setText(String.format(getContext().getString(R.string.parkingspot_view_title),
                parkingSpot.getSpot().getParkedVehicleCount(),
                parkingSpot.getSpot().getCapacity()));

        final PagerAdapter adapter = new PagerAdapter() {

            @Override
            public int getCount() {
                return parkingSpot.getVehicles().size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // When there are no vehicles, any view matches; otherwise pages match by identity,
                // since instantiateItem returns the view itself.
                return isEmpty() || view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final VehicleData vehicle = vehicles.get(position);
                VehicleMapSheetView view = new VehicleMapSheetView(mContext, null);
                view.setBuildSeries(buildSeries);
                view.setVehicleInfo(vehicle, () -> null);

                container.addView(view);

                // Asks the pager to lay out again after each added page.
                mViewPager.requestLayout();
                mViewPager.invalidate();
                mViewPager.forceLayout();
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only views created by instantiateItem are removed.
                if (object instanceof VehicleMapSheetView) {
                    container.removeView((VehicleMapSheetView) object);
                }
            }

            private boolean isEmpty() {
                return vehicles.isEmpty();
            }
        };

        mViewPager.setCurrentItem(0);
        mViewPager.setAdapter(adapter);
        // Must come after setAdapter, since attachViewPager throws when the pager has no adapter.
        mIndicatorView.attachViewPager(mViewPager);

        // Fires the observer that attachViewPager just registered, which is the only place the
        // indicator reads the page count.
        mViewPager.getAdapter().notifyDataSetChanged();
        mViewPager.requestLayout();
        mViewPager.invalidate();
        mViewPager.forceLayout();

    }
}
