package common.cow.rental;

/**
 * Defines how a rental was ended, together with its numeric code.
 */

public enum EndRentalSuccessResult {

    /**
     * Codes are UNDEFINED -1, USER 0 and AUTO 1. The field initializer below is always overwritten
     * by the constructor.
     */
    UNDEFINED(-1), USER(0), AUTO(1);

    private int code = -1;

    private EndRentalSuccessResult(int resultCode) {

        this.code = resultCode;
    }

    public int getCode() {
        return code;
    }
}
