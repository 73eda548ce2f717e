/*
 * Holds one position record with two groups of fields. The TCU group has coordinates, a timestamp,
 * accuracy floats, a satellite count, hdop/vdop/pdop, fixtype and snrs. The CAN group has its own
 * values, followed by unmapped, last-fixed and shiftingProvider fields. All values are set in the
 * constructor and read through getters, with no setters. equals, hashCode and toString all cover
 * the same 26 fields, so two records match only when every field matches. Serializable lets the
 * record travel through standard Java serialization.
 */
package feature.base;

import java.io.Serializable;
import java.util.Arrays;

public class IsaGpsPositionDto implements Serializable {
  /**
   * Fixes the serialized class identity; changing it makes streams written with the old value fail
   * to deserialize with InvalidClassException.
   */
  private static final long serialVersionUID = 7683732046061895571L;

  // TCU
  private final Double tcuLat;
  /**
   * tcuLat and tcuLon are the only final fields; being boxed Doubles they may be null, which
   * equals and hashCode handle.
   */
  private final Double tcuLon;
  private Long tcuGpsTimestamp;
  private float accuracyLatitude;
  private float accuracyLongitude;
  private float accuracyHorizonal;
  /**
   * numberOfSatellites is a primitive int while canNumberOfSatellites is a boxed Integer, so only
   * the CAN count can be null; the same split holds for the float dop values versus the CAN Double
   * ones.
   */
  private int numberOfSatellites;
  private float hdop;
  private float vdop;
  private float pdop;
  private String fixtype;
  /**
   * Holds the caller's array reference and is returned as-is by getSnrs, so caller and record
   * share one array; null is allowed and handled by Arrays.equals, Arrays.hashCode and
   * Arrays.toString.
   */
  private float snrs[];

  // CAN
  private Double canLat;
  private Double canLon;
  private Long canGpsTimestamp;
  private Integer canNumberOfSatellites;
  private Double canHdop;
  private Double canVdop;
  private Double canPdop;
  private String canFixType;

  private Double canUnmappedLat;
  private Double canUnmappedLon;
  private Double lastFixedLat;
  private Double lastFixedLon;
  private Long lastFixedTimestamp;
  private String shiftingProvider;

  /**
   * tcuLon is the first parameter and tcuLat the last, while the other arguments follow field
   * order; both are Double, so swapping them still compiles and call sites must be checked by
   * position. No argument is validated or copied.
   */
  public IsaGpsPositionDto(final Double tcuLon, final Long tcuGpsTimestamp,
      final float accuracyLatitude, final float accuracyLongitude, final float accuracyHorizonal,
      final int numberOfSatellites, final float hdop, final float vdop, final float pdop,
      final float[] snrs, final String fixtype, final Double canLat, final Double canLon,
      final Long canGpsTimestamp, final Integer canNumberOfSatellites, final Double canHdop,
      final Double canVdop, final Double canPdop, final String canFixType,
      final Double canUnmappedLat, final Double canUnmappedLon, final Double lastFixedLat,
      final Double lastFixedLon, final Long lastFixedTimestamp, final String shiftingProvider,
      final Double tcuLat) {
    this.tcuLat = tcuLat;
    this.tcuLon = tcuLon;
    this.tcuGpsTimestamp = tcuGpsTimestamp;
    this.accuracyLatitude = accuracyLatitude;
    this.accuracyLongitude = accuracyLongitude;
    this.accuracyHorizonal = accuracyHorizonal;
    this.numberOfSatellites = numberOfSatellites;
    this.hdop = hdop;
    this.vdop = vdop;
    this.pdop = pdop;
    this.snrs = snrs;
    this.fixtype = fixtype;
    this.canLat = canLat;
    this.canLon = canLon;
    this.canGpsTimestamp = canGpsTimestamp;
    this.canNumberOfSatellites = canNumberOfSatellites;
    this.canHdop = canHdop;
    this.canVdop = canVdop;
    this.canPdop = canPdop;
    this.canFixType = canFixType;
    this.canUnmappedLat = canUnmappedLat;
    this.canUnmappedLon = canUnmappedLon;
    this.lastFixedLat = lastFixedLat;
    this.lastFixedLon = lastFixedLon;
    this.lastFixedTimestamp = lastFixedTimestamp;
    this.shiftingProvider = shiftingProvider;
  }

  public Double getTcuLat() {
    return tcuLat;
  }

  public Double getTcuLon() {
    return tcuLon;
  }

  public Long getTcuGpsTimestamp() {
    return tcuGpsTimestamp;
  }

  public float getAccuracyLatitude() {
    return accuracyLatitude;
  }

  public float getAccuracyLongitude() {
    return accuracyLongitude;
  }

  public float getAccuracyHorizonal() {
    return accuracyHorizonal;
  }

  public int getNumberOfSatellites() {
    return numberOfSatellites;
  }

  public float getHdop() {
    return hdop;
  }

  public float getVdop() {
    return vdop;
  }

  public float getPdop() {
    return pdop;
  }

  /**
   * Returns the stored array itself; writing into it changes this record's equals, hashCode and
   * toString results.
   */
  public float[] getSnrs() {
    return snrs;
  }

  public String getFixtype() {
    return fixtype;
  }

  public Double getCanLat() {
    return canLat;
  }

  public Double getCanLon() {
    return canLon;
  }

  public Long getCanGpsTimestamp() {
    return canGpsTimestamp;
  }

  public Integer getCanNumberOfSatellites() {
    return canNumberOfSatellites;
  }

  public Double getCanHdop() {
    return canHdop;
  }

  public Double getCanVdop() {
    return canVdop;
  }

  public Double getCanPdop() {
    return canPdop;
  }

  public String getCanFixType() {
    return canFixType;
  }

  public Double getCanUnmappedLat() {
    return canUnmappedLat;
  }

  public Double getCanUnmappedLon() {
    return canUnmappedLon;
  }

  public Double getLastFixedLat() {
    return lastFixedLat;
  }

  public Double getLastFixedLon() {
    return lastFixedLon;
  }

  public Long getLastFixedTimestamp() {
    return lastFixedTimestamp;
  }

  public String getShiftingProvider() {
    return shiftingProvider;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    // getClass() demands an exact class match, so a subclass instance never equals an
    // IsaGpsPositionDto even with identical fields.
    if (o == null || getClass() != o.getClass())
      return false;

    IsaGpsPositionDto that = (IsaGpsPositionDto) o;

    // Float.compare is used instead of == so that NaN equals NaN and -0.0f differs from +0.0f; for
    // example, accuracyLatitude of -0.0f on one side and 0.0f on the other makes the records
    // unequal.
    if (Float.compare(that.accuracyLatitude, accuracyLatitude) != 0)
      return false;
    if (Float.compare(that.accuracyLongitude, accuracyLongitude) != 0)
      return false;
    if (Float.compare(that.accuracyHorizonal, accuracyHorizonal) != 0)
      return false;
    if (numberOfSatellites != that.numberOfSatellites)
      return false;
    if (Float.compare(that.hdop, hdop) != 0)
      return false;
    if (Float.compare(that.vdop, vdop) != 0)
      return false;
    if (Float.compare(that.pdop, pdop) != 0)
      return false;
    // Boxed fields use a null-aware check: two nulls match, null against a value does not, and
    // Double.equals, like Float.compare, treats NaN as equal to NaN.
    if (tcuLat != null ? !tcuLat.equals(that.tcuLat) : that.tcuLat != null)
      return false;
    if (tcuLon != null ? !tcuLon.equals(that.tcuLon) : that.tcuLon != null)
      return false;
    if (tcuGpsTimestamp != null ? !tcuGpsTimestamp.equals(that.tcuGpsTimestamp)
        : that.tcuGpsTimestamp != null)
      return false;
    if (fixtype != null ? !fixtype.equals(that.fixtype) : that.fixtype != null)
      return false;
    // Arrays.equals compares snrs element by element with the same float rules, treats two null
    // arrays as equal, and treats null and an empty array as different.
    if (!Arrays.equals(snrs, that.snrs))
      return false;
    if (canLat != null ? !canLat.equals(that.canLat) : that.canLat != null)
      return false;
    if (canLon != null ? !canLon.equals(that.canLon) : that.canLon != null)
      return false;
    if (canGpsTimestamp != null ? !canGpsTimestamp.equals(that.canGpsTimestamp)
        : that.canGpsTimestamp != null)
      return false;
    if (canNumberOfSatellites != null ? !canNumberOfSatellites.equals(that.canNumberOfSatellites)
        : that.canNumberOfSatellites != null)
      return false;
    if (canHdop != null ? !canHdop.equals(that.canHdop) : that.canHdop != null)
      return false;
    if (canVdop != null ? !canVdop.equals(that.canVdop) : that.canVdop != null)
      return false;
    if (canPdop != null ? !canPdop.equals(that.canPdop) : that.canPdop != null)
      return false;
    if (canFixType != null ? !canFixType.equals(that.canFixType) : that.canFixType != null)
      return false;
    if (canUnmappedLat != null ? !canUnmappedLat.equals(that.canUnmappedLat)
        : that.canUnmappedLat != null)
      return false;
    if (canUnmappedLon != null ? !canUnmappedLon.equals(that.canUnmappedLon)
        : that.canUnmappedLon != null)
      return false;
    if (lastFixedLat != null ? !lastFixedLat.equals(that.lastFixedLat)
        : that.lastFixedLat != null)
      return false;
    if (lastFixedLon != null ? !lastFixedLon.equals(that.lastFixedLon)
        : that.lastFixedLon != null)
      return false;
    if (lastFixedTimestamp != null ? !lastFixedTimestamp.equals(that.lastFixedTimestamp)
        : that.lastFixedTimestamp != null)
      return false;
    return shiftingProvider != null ? shiftingProvider.equals(that.shiftingProvider)
        : that.shiftingProvider == null;

  }

  @Override
  public int hashCode() {
    // Folds each field in declaration order as result = 31 * result + fieldHash, with null and
    // zero contributing 0 and int overflow wrapping. Example: if every field is null or zero
    // except shiftingProvider, result stays 0 until the last step and the return value equals
    // shiftingProvider.hashCode().
    int result = tcuLat != null ? tcuLat.hashCode() : 0;
    result = 31 * result + (tcuLon != null ? tcuLon.hashCode() : 0);
    result = 31 * result + (tcuGpsTimestamp != null ? tcuGpsTimestamp.hashCode() : 0);
    // The != +0.0f test maps both +0.0f and -0.0f to 0, since == treats them as equal; equals
    // still separates them, which is allowed because unequal objects may share a hash. NaN passes
    // the test and floatToIntBits gives every NaN the same bits, matching Float.compare.
    result = 31 * result + (accuracyLatitude != +0.0f ? Float.floatToIntBits(accuracyLatitude) : 0);
    result = 31 * result + (accuracyLongitude != +0.0f ? Float.floatToIntBits(accuracyLongitude) : 0);
    result = 31 * result + (accuracyHorizonal != +0.0f ? Float.floatToIntBits(accuracyHorizonal) : 0);
    result = 31 * result + (numberOfSatellites);
    result = 31 * result + (hdop != +0.0f ? Float.floatToIntBits(hdop) : 0);
    result = 31 * result + (vdop != +0.0f ? Float.floatToIntBits(vdop) : 0);
    result = 31 * result + (pdop != +0.0f ? Float.floatToIntBits(pdop) : 0);
    result = 31 * result + (fixtype != null ? fixtype.hashCode() : 0);
    // Arrays.hashCode also returns 0 for a null array, so the explicit check gives the same
    // result.
    result = 31 * result + (snrs != null ? Arrays.hashCode(snrs) : 0);
    result = 31 * result + (canLat != null ? canLat.hashCode() : 0);
    result = 31 * result + (canLon != null ? canLon.hashCode() : 0);
    result = 31 * result + (canGpsTimestamp != null ? canGpsTimestamp.hashCode() : 0);
    result = 31 * result + (canNumberOfSatellites != null ? canNumberOfSatellites.hashCode() : 0);
    result = 31 * result + (canHdop != null ? canHdop.hashCode() : 0);
    result = 31 * result + (canVdop != null ? canVdop.hashCode() : 0);
    result = 31 * result + (canPdop != null ? canPdop.hashCode() : 0);
    result = 31 * result + (canFixType != null ? canFixType.hashCode() : 0);
    result = 31 * result + (canUnmappedLat != null ? canUnmappedLat.hashCode() : 0);
    result = 31 * result + (canUnmappedLon != null ? canUnmappedLon.hashCode() : 0);
    result = 31 * result + (lastFixedLat != null ? lastFixedLat.hashCode() : 0);
    result = 31 * result + (lastFixedLon != null ? lastFixedLon.hashCode() : 0);
    result = 31 * result + (lastFixedTimestamp != null ? lastFixedTimestamp.hashCode() : 0);
    result = 31 * result + (shiftingProvider != null ? shiftingProvider.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists every field in the hashCode order; the three String fields are wrapped in single
    // quotes, so a null prints as 'null', and snrs goes through Arrays.toString, printing null or
    // a bracketed list such as [1.5, 2.0].
    return "IsaGpsPositionDto{" +
    	"tcuLat=" + tcuLat +
     	", tcuLon=" + tcuLon +
        ", tcuGpsTimestamp=" + tcuGpsTimestamp +
        ", accuracyLatitude=" + accuracyLatitude +
        ", accuracyLongitude=" + accuracyLongitude +
        ", accuracyHorizonal=" + accuracyHorizonal +
        ", numberOfSatellites=" + numberOfSatellites +
        ", hdop=" + hdop +
        ", vdop=" + vdop +
        ", pdop=" + pdop +
        ", fixtype='" + fixtype + '\'' +
        ", snrs=" + Arrays.toString(snrs) +
        ", canLat=" + canLat +
        ", canLon=" + canLon +
        ", canGpsTimestamp=" + canGpsTimestamp +
        ", canNumberOfSatellites=" + canNumberOfSatellites +
        ", canHdop=" + canHdop +
        ", canVdop=" + canVdop +
        ", canPdop=" + canPdop +
        ", canFixType='" + canFixType + '\'' +
        ", canUnmappedLat=" + canUnmappedLat +
        ", canUnmappedLon=" + canUnmappedLon +
        ", lastFixedLat=" + lastFixedLat +
        ", lastFixedLon=" + lastFixedLon +
        ", lastFixedTimestamp=" + lastFixedTimestamp +
        ", shiftingProvider='" + shiftingProvider + '\'' +
        '}';
  }
}
