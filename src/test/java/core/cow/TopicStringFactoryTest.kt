/*
 * Checks how TopicStringFactory builds outgoing and incoming topics and how a topic marks its data
 * as compressed.
 */
package core.cow

import android.app.Application
import core.cow.TopicStringFactory.Companion.hasCompressedData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TopicStringFactoryTest {

    @Test
    fun topicsDropBlankSegmentsAndTheIsaPrefixOfTheEvent() {
        // A blank prefix is dropped as a segment, so plain topics start at C2G.
        val plain = TopicStringFactory(prefix = " ", clientId = "c1", region = "EU")
        val prefixed = TopicStringFactory(prefix = "LOCAL", clientId = "c1", region = "EU")

        // The ISA_ prefix is removed and the remaining underscores dropped, so ISA_END_RENT
        // becomes ENDRENT. A null hardware version leaves its segment out.
        assertEquals("C2G/ISA2S/EU/c1/ENDRENT", plain.topicFrom("ISA_END_RENT", null))
        assertEquals("LOCAL/C2G/ISA2S/HW43/EU/c1/REQUESTVEHICLEDETAILS",
            prefixed.topicFrom("ISA_REQUEST_VEHICLE_DETAILS", "HW43"))
        assertEquals("C2G/P2P/c1.GZ", plain.incoming)
        assertTrue(plain.incoming.hasCompressedData)
        assertFalse("C2G/P2P/c1".hasCompressedData)
    }
}
