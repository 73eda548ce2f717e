package com.prironia.android.serviceapp.feature.fleet.presentation.damages

import android.app.Application
import com.prironia.android.serviceapp.feature.fleet.LocalFleetSession
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.DamageDetailState
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.DamageDetailViewModel
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.Option
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.SyncState
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 26: reporting a damage with a photo, against the damage service replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportDamageViewModelTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = LocalFleetSession.useUnconfinedMain()

    @After
    fun tearDown() = LocalFleetSession.resetMain()

    private suspend fun ReportDamageViewModel.await(predicate: (ReportDamageState) -> Boolean) =
        withTimeout(10_000) { data.first(predicate) }

    private fun List<Option>?.pick(value: String?) = this!!.single { it.value == value }

    @Test
    fun aReportedDamageGetsAPhotoAndIsListed() = runBlocking<Unit> {
        val session = LocalFleetSession(app)
        val model = ReportDamageViewModel(session.damages)
        model.fetchDamageCategories()
        val categories = model.await { it.syncState == SyncState.CategoryOptions }.categoryOptions
        assertEquals(listOf("-", "Body", "Interior"), categories!!.map { it.label })

        model.selectCategory(categories.pick("BODY"))
        model.selectItem(model.data.value.itemOptions.pick("DOOR"))
        model.selectType(model.data.value.typeOptions.pick("SCRATCH"))
        model.selectLocation(model.data.value.locationOptions.pick("LEFT"))
        model.selectStrength(model.data.value.strengthOptions.pick("LIGHT"))
        assertTrue(model.data.value.isValid)
        model.submitReport("LOCALVIN000000001")

        val damage = (model.await { it.syncState is SyncState.ReportSubmitted }.syncState as SyncState.ReportSubmitted).damage
        assertEquals("LOCALVIN000000001", damage.fin)
        assertEquals("Scratch: Door left", damage.translation)
        assertFalse(damage.isConfirmed)

        // the detail screen the report opens takes a photo
        val detail = DamageDetailViewModel(session.damages)
        detail.setCurrentDamage(damage)
        withTimeout(10_000) { detail.state.first { it is DamageDetailState.SuccessImages } }
        val photo = File(app.cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4, 5)) }
        detail.uploadDamageImage(damage.fin, damage.id, photo)

        val images = withTimeout(10_000) {
            detail.state.first { it is DamageDetailState.SuccessImages && it.images.isNotEmpty() } as DamageDetailState.SuccessImages
        }.images
        OkHttpClient().newCall(Request.Builder().url(images.single().imageUrl).build()).execute().use {
            assertArrayEquals(photo.readBytes(), it.body!!.bytes())
        }
        val listed = session.damages.getOpenIssues("LOCALVIN000000001").first().data()!!.flatMap { it.issues }
        assertEquals(1, listed.single { it.id == damage.id }.imageCount)
    }

    @Test
    fun aLevelWithAChoiceMustBeChosenWhileALevelWithoutOneMayStayEmpty() = runBlocking<Unit> {
        val session = LocalFleetSession(app)
        val model = ReportDamageViewModel(session.damages)
        model.fetchDamageCategories()
        model.await { it.syncState == SyncState.CategoryOptions }

        model.selectCategory(model.data.value.categoryOptions.pick("INTERIOR"))
        // the item must be chosen, even where there is only one
        assertFalse(model.data.value.isValid)
        model.selectItem(model.data.value.itemOptions.pick("SEAT"))
        assertEquals(listOf<String?>(null), model.data.value.locationOptions!!.map { it.value })
        // and the type
        assertFalse(model.data.value.isValid)
        model.selectType(model.data.value.typeOptions.pick("TEAR"))
        // a tear has no strengths and a seat no locations
        assertTrue(model.data.value.isValid)
        model.submitReport("LOCALVIN000000001")

        val damage = (model.await { it.syncState is SyncState.ReportSubmitted }.syncState as SyncState.ReportSubmitted).damage
        assertEquals("Tear: Seat", damage.translation)
        assertNull(damage.itemLocation)
    }
}
