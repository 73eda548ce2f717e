/*
 * Builds slash-separated topic strings for one client and region, and marks compressed topics with
 * a ".GZ" suffix.
 */
package core.cow

class TopicStringFactory constructor(
    private val prefix: String? = "",
    val clientId: String,
    private val region: String,
) {
    companion object {
        private const val GZIP_SUFFIX = ".GZ"

        /**
         * Returns true if the topic ends in ".GZ"
         */
        internal val String.hasCompressedData: Boolean
            get() = this.endsWith(GZIP_SUFFIX)
    }

    val incoming = "C2G/P2P/$clientId$GZIP_SUFFIX"

    fun topicFrom(
        eventType: String,
        hwVersion: String?,
    ): String =
        "${prefix.toSegment()}C2G/ISA2S/${hwVersion.toSegment()}${region.toSegment()}${clientId.toSegment()}${eventType.toSubTopic()}"

    private fun String?.toSegment() = if (isNullOrBlank()) "" else "$this/"

    private fun String.toSubTopic() = replaceFirst("ISA_", "").replace("_", "")
}
