package common.cloudboxxsdk.cbcommunication

import common.cloudboxxsdk.CloudBoxx
import org.threeten.bp.Instant

/**
 * Matches a CloudBoxx whose qnr equals the entry's key; the entry's Instant plays no part.
 */
internal class ScanPairPredicate(private val pair: Map.Entry<String, Instant>) : (CloudBoxx) -> Boolean {
    override operator fun invoke(it: CloudBoxx): Boolean = it.qnr == this@ScanPairPredicate.pair.key
}
