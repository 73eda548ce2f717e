/*
 * Unchecked exception with a required message; as a data class, equality compares only that
 * message.
 */
package com.melbebex.rental.common.domain

data class RegionUndefinedException(override val message: String) : java.lang.RuntimeException()
