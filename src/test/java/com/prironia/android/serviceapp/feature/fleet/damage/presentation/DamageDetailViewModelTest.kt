package com.prironia.android.serviceapp.feature.fleet.damage.presentation

import android.app.Application
import com.prironia.android.serviceapp.feature.fleet.LocalFleetSession
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 26: a damage's detail (its pictures, confirming it), against the damage service replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DamageDetailViewModelTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = LocalFleetSession.useUnconfinedMain()

    @After
    fun tearDown() = LocalFleetSession.resetMain()

    @Test
    fun openingADamageShowsItsPicturesNewestFirstAndConfirmsIt() = runBlocking<Unit> {
        val session = LocalFleetSession(app)
        val damage = session.damages.getOpenIssues("LOCALVIN000000004").first().data()!!.single().issues.single()
        val model = DamageDetailViewModel(session.damages)

        model.setCurrentDamage(damage)

        val images = withTimeout(10_000) { model.state.first { it is DamageDetailState.SuccessImages } as DamageDetailState.SuccessImages }.images
        assertEquals(listOf("p-4001-2", "p-4001-1"), images.map { it.id })
        assertTrue(images.all { it.issueId == "d-4001" && it.fin == "LOCALVIN000000004" })
        // the picture is served at its URL
        OkHttpClient().newCall(Request.Builder().url(images.first().imageUrl).build()).execute().use {
            assertEquals(200, it.code)
            assertEquals("image/jpeg", it.header("Content-Type"))
        }

        model.confirmDamage(damage.fin, damage.id)

        val confirmed = withTimeout(10_000) { model.state.first { it is DamageDetailState.Success } as DamageDetailState.Success }.damage
        assertEquals("d-4001", confirmed.id)
        assertTrue(confirmed.isConfirmed)
    }
}
