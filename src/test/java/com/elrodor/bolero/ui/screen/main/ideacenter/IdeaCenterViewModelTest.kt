package com.elrodor.bolero.ui.screen.main.ideacenter

import android.app.Application
import com.elrodor.bolero.data.provider.data.IdeaProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list.IdeaDetailListViewModel
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.motivation.IdeaDetailMotivationViewModel
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppHarness

/**
 * The idea centre lists the ideas, an idea's detail streams its securities with their result since the
 * idea, and a security's motivation opens; a security that is not part of the idea gives an error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class IdeaCenterViewModelTest {
    private lateinit var harness: AppHarness

    @Before
    fun setUp() { harness = AppHarness() }

    @After
    fun tearDown() = harness.close()

    @Test
    fun ideaListDetailAndMotivation() {
        harness.logIn()
        val h = harness.handler
        val overview = IdeaOverviewViewModel(IdeaProvider(Dispatchers.IO, h))
        overview.fetchIdeas()
        harness.waitFor("the ideas") { overview.ideasState.value !is NetworkDataState.Loading }
        val ideas = (overview.ideasState.value as NetworkDataState.Success).data
        // Newest first.
        assertEquals(listOf("idea-dividend", "idea-tech", "idea-mts"), ideas.map { it.uuid })

        val detail = IdeaDetailListViewModel(h)
        detail.fetchSecurities(ideas.first().uuid)
        harness.waitFor("the securities") { detail.networkState.value !is NetworkDataState.Loading }
        val rows = (detail.networkState.value as NetworkDataState.Success).data.rows.value
        val brabant = rows.first { it.iwNotation == "360114899" }
        assertEquals("Brabant Chemicals", brabant.securityName)
        assertEquals(55.2, brabant.startPrice!!, 0.0)
        val last = brabant.lastPrice!!
        assertEquals(Math.round((last - 55.2) / 55.2 * 10000) / 100.0, brabant.profitPct!!, 0.001)

        val motivation = IdeaDetailMotivationViewModel(h)
        motivation.fetchMotivation("idea-dividend", "360114899")
        harness.waitFor("the motivation") { motivation.state !is NetworkDataState.Loading }
        val parts = (motivation.state as NetworkDataState.Success).data
        assertEquals("Een sterke balans en een dividend dat al tien jaar groeit.", parts.single().attributes.content)

        // A security outside the idea: the server refuses it and the screen shows the error.
        val wrong = IdeaDetailMotivationViewModel(h)
        wrong.fetchMotivation("idea-dividend", "1929512")
        harness.waitFor("the refusal") { wrong.state !is NetworkDataState.Loading }
        assertTrue(wrong.state is NetworkDataState.Error)
    }
}
