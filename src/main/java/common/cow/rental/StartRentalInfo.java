/*
 * Mutable holder for the inputs to a rental start: a GPS-correct flag, the selected Vin and
 * hardware version, a PIN, and a latitude/longitude pair. Every field has a setter except the
 * hardware version, which only the constructor sets.
 */
package common.cow.rental;

import java.io.Serializable;

public class StartRentalInfo implements Serializable {

    /**
     * These initial values are always overwritten, since the only constructor assigns all six
     * fields.
     */
    private boolean mGpsCorrect = true;
    private String mSelectedVin = "";
    private String mSelectedHardwareVersion = "";
    private String mPin = "";
    private double mLongitude = 0.00d;
    private double mLatitude = 0.00d;


    /**
     * Latitude comes before longitude in the parameters, the reverse of the field order. Null
     * strings are stored as given.
     */
    public StartRentalInfo(boolean gpsCorrect, String selectedVin, String hardwareVersion, String pin, double latitude, double longitude) {
        mGpsCorrect = gpsCorrect;
        mSelectedVin = selectedVin;
        mSelectedHardwareVersion = hardwareVersion;
        mPin = pin;
        mLongitude = longitude;
        mLatitude = latitude;
    }


    public boolean isGpsCorrect() {
        return mGpsCorrect;
    }

    public void setGpsCorrect(boolean gpsCorrect) {
        this.mGpsCorrect = gpsCorrect;
    }

    public String getSelectedVin() {
        return mSelectedVin;
    }

    public void setSelectedVin(String selectedVin) {
        this.mSelectedVin = selectedVin;
    }

    public String getPin() {
        return mPin;
    }

    public void setPin(String pin) {
        this.mPin = pin;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        this.mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        this.mLatitude = latitude;
    }

    /**
     * There is no setter, so the value given at construction stays for the object's lifetime.
     */
    public String getSelectedHardwareVersion() {
        return mSelectedHardwareVersion;
    }
}
