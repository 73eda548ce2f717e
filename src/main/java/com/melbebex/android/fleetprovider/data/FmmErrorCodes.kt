/*
 * Holds one mutable, singleton error code string that any caller can reassign.
 */
package com.melbebex.android.fleetprovider.data

object FmmErrorCodes
{
    var USER_NOT_FOUND: String = "NO_FMM_USER_FOUND"
}
