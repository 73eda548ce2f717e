package feature.digitalfueling.italy.map.data;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import feature.digitalfueling.R;

import java.util.Locale;

/**
 * Utility class for geo calculations
 */
public class GeoUtils {

  /**
   * Calculates the distance between two points
   *
   * @param point1 first point
   * @param point2 second point
   * @return distance in meters
   */
  public static float distanceBetween(final LatLng point1, final LatLng point2) {
    // Mean Earth radius on a spherical model, so results differ slightly from ellipsoid distances.
    final double radius = 6371 * 1000; //Convert KM to Meters

    double latDifference = Math.toRadians(point2.latitude - point1.latitude);
    double longDifference = Math.toRadians(point2.longitude - point1.longitude);

    //Calculate distance using Haversine
    double a = Math.sin(latDifference / 2) * Math.sin(latDifference / 2) +
        Math.cos(Math.toRadians(point1.latitude)) * Math.cos(Math.toRadians(point2.latitude)) *
            Math.sin(longDifference / 2) * Math.sin(longDifference / 2);

    // Example: one degree of latitude apart gives c ≈ 0.017453 rad, so the distance is about
    // 111195 m.
    double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    double distance = radius * c;

    return (float) distance;
  }

  /**
   * Formats meters into readable metric distance in meters or kilometers
   *
   * @param context context to retrieve resources from
   * @param meters  meters to format
   * @return formatted string as meters or kilometers
   */
  public static String formatDistance(final Context context, int meters) {
    return formatDistance(context, (float) meters, false);
  }

  /**
   * With imperialMetric false: 999 gives "999 m", 1500 gives "1.5 km", 12345 gives "12 km". The
   * default locale may print a comma as the decimal separator.
   */
  public static String formatDistance(final Context context, float meters, boolean imperialMetric) {

    if (imperialMetric) {
      final String miles = context.getResources().getString(R.string.global_mi);
      // miles_value is in thousandths of a mile, so below 10000 means under 10 miles: 5000 m gives
      // "3.1 mi", 20000 m gives "12 mi".
      final float miles_value=meters*0.62136996f;
      if (miles_value < 10000) {
        return String.format(Locale.getDefault(), "%.1f %s", miles_value / 1000f, miles);
      } else {
        return String.format(Locale.getDefault(), "%.0f %s", miles_value / 1000f, miles);
      }
    }

    final String m = context.getResources().getString(R.string.global_m);
    final String km = context.getResources().getString(R.string.global_km);

    // %.0f rounds, so 999.6 m prints as "1000 m" instead of switching to km.
    if (meters < 1000) {
      return String.format(Locale.getDefault(), "%.0f %s", meters, m);
    } else if (meters < 10000) {
      return String.format(Locale.getDefault(), "%.1f %s", meters / 1000f, km);
    } else {
      return String.format(Locale.getDefault(), "%.0f %s", meters / 1000f, km);
    }
  }
}
