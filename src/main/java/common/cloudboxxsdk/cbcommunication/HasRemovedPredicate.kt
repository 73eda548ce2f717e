/*
 * Matches a CloudBoxx whose qnr equals the one given at construction.
 */
package common.cloudboxxsdk.cbcommunication

import common.cloudboxxsdk.CloudBoxx

internal class HasRemovedPredicate(private val qnr: String) : (CloudBoxx) -> Boolean {

    override operator fun invoke(it: CloudBoxx): Boolean = it.qnr == this@HasRemovedPredicate.qnr
}
