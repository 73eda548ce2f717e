/*
 * Rounds a coordinate to five decimal places, with halves going away from zero.
 */
package common.cow.geo;

import java.math.BigDecimal;

public class GeoCoordinateScaleUtil {

    private static final int PRECISION = 5;

    /**
     * Example: 13.4050049 becomes 13.40500, returned as 13.405.
     */
    public static double scale(double value) {

        BigDecimal bd = BigDecimal.valueOf(value);
        bd = bd.setScale(PRECISION, BigDecimal.ROUND_HALF_UP);

        return bd.doubleValue();
    }
}
