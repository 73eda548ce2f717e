package common.cow.rental;

/**
 * The FAILED_ values give a specific reason, while FAILED is the general case.
 */
public enum PairSamResult {
    SUCCESS,                    // Successfully performed the pairing operation
    FAILED,                     // Pairing operation failed
    FAILED_IGNITION_OFF,        // The engine has not been started in time
    FAILED_INVALID_DATA         // Invalid data for pairing
}
