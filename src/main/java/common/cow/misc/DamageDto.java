/*
 * Describes one damage report as a location on the car, a kind of damage and an affected part,
 * each taken from a nested enum. equals and hashCode use all three fields, so two reports naming
 * the same three constants are equal and hash alike, and any field may be null. The class has no
 * getters; toString prints the three values.
 */
package common.cow.misc;

import java.io.Serializable;

public class DamageDto implements Serializable {

    /**
     * Serialization writes the nested enum constants by name, so renaming a constant breaks
     * reading earlier data, while reordering does not.
     */
    private static final long serialVersionUID = 2038116443215503249L;

    /**
     * Eight positions around the body, plus UNSPECIFIED for when none applies.
     */
    public enum DamageLocation {
        L,      // left side of car
        LREAR,  // left rear of car
        LFRONT, // left front of car
        R,      // right side of car
        RREAR,  // right rear of car
        RFRONT, // right front of car
        REAR,   // rear side of car
        FRONT,  // front side of car
        UNSPECIFIED
    }

    /**
     * UNDEFINED comes first, so its ordinal is 0; the other kinds follow in alphabetical order.
     */
    public enum KindOfDamage {
        UNDEFINED,
        DAMAGED,
        DENT,
        DIRTY,
        LOSSOFPOWER,
        MAKESNOISE,
        MISSING,
        NOTSTARTING,
        NOTWORKING,
        SCRATCH,
        WRONGFUEL
    }

    /**
     * After UNDEFINED, the parts are listed in alphabetical order.
     */
    public enum AffectedPart {
        UNDEFINED,
        ANTENNA,
        BODY,
        BUMPER,
        CARDREADER,
        DASHBOARD,
        EMERGENCYKIT,
        EMERGENCYTRIANGLE,
        ENGINE,
        FLOORCLOTH,
        FLOORMAT,
        FUELCARD,
        GEARSHIFT,
        ICESCRAPER,
        INTERIOR,
        KEY,
        LIGHTS,
        OUTSIDEMIRROR,
        PANE,
        PARKCARD,
        REGISTRATIONDOCUMENTS,
        RIM,
        ROOF,
        SAFETYVEST,
        SEAT,
        SPLASHBOARD,
        TELEMATICS,
        TIRE,
        TOUCHSCREEN,
        TRUNKLID,
        TURBOCHARGER,
        WIPER
    }

    private DamageLocation locationOfDamage;
    private KindOfDamage kindOfDamage;
    private AffectedPart affectedPart;

    /**
     * Null arguments are stored as given; equals treats two nulls in the same field as a match.
     */
    public DamageDto(DamageLocation locationOfDamage, KindOfDamage kindOfDamage, AffectedPart affectedPart) {
        this.locationOfDamage = locationOfDamage;
        this.kindOfDamage = kindOfDamage;
        this.affectedPart = affectedPart;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DamageDto damageDto = (DamageDto) o;

        // Enum constants are compared by identity, which also matches null to null without a null
        // check.
        if (affectedPart != damageDto.affectedPart) return false;
        if (kindOfDamage != damageDto.kindOfDamage) return false;
        return locationOfDamage == damageDto.locationOfDamage;

    }

    @Override
    public int hashCode() {
        // Enum hashCode is identity-based, so this value can differ between JVM runs even for
        // equal objects and should not be stored.
        int result = locationOfDamage != null ? locationOfDamage.hashCode() : 0;
        result = 31 * result + (kindOfDamage != null ? kindOfDamage.hashCode() : 0);
        result = 31 * result + (affectedPart != null ? affectedPart.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The labels "location" and "kind" differ from the field names locationOfDamage and
        // kindOfDamage.
        return "DamageDto{" +
                "location=" + locationOfDamage +
                ", kind=" + kindOfDamage +
                ", affectedPart=" + affectedPart +
                '}';
    }
}
