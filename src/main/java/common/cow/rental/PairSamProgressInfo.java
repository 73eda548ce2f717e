package common.cow.rental;

/**
 * NONE is the resting value whenever no pairing is running.
 */
public enum PairSamProgressInfo {
    NONE,                        // No pair operation active
    IGNITION_KICK_EXPECTED       // The next ignition kick is expected and intended for pairing
}
