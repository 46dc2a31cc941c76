package com.elrodor.bolero.ui.screen.main.newsinspiration

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.renratro.katalog.domain.KatalogContainer
import backend.BackendServer
import backend.str
import com.elrodor.bolero.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.User
import start.registerWithDigipass
import start.startBackend

/**
 * Job 42 from the start: the News tab of news and inspiration lists the stand-in's market headlines (in the user's
 * language, there being none in English, newest first) and one opens as its article with its text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class NewsJourneyTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend: BackendServer = startBackend(app)

    @After
    fun endProcess() {
        backend.stop()
        KatalogContainer.c.a = null
    }

    /** The page the screen's web views show (articles and motivations are HTML page parts). */
    private fun page(view: View): String = when (view) {
        is WebView -> shadowOf(view).lastLoadDataWithBaseURL?.data.orEmpty()
        is ViewGroup -> (0 until view.childCount).joinToString("") { page(view.getChildAt(it)) }
        else -> ""
    }

    @Test
    fun newsTabListsTheHeadlinesAndOpensAnArticle() {
        val user = User(app)
        user.registerWithDigipass(backend)
        val headlines = synchronized(backend.state) {
            backend.state.all("news") { it.str("category") == "generalHeadlines" && it.str("language") == "nl" }.sortedByDescending { it.str("date") }
        }

        user.tap(app.getString(R.string.nav_news))
        // The headlines arrive over the network after the tab's placeholders; a few more looks give them time.
        val news = generateSequence { user.screen() }.take(10).firstOrNull { shown -> headlines.all { it.str("title") in shown } } ?: user.screen()
        assertEquals(news.toString(), headlines.map { it.str("title") }, news.filter { shown -> headlines.any { it.str("title") == shown } })

        val article = user.tap(headlines.first().str("title")!!)
        assertTrue(article.toString(), headlines.first().str("title") in article)
        assertTrue(page(user.activity.window.decorView), headlines.first().str("summary")!! in page(user.activity.window.decorView))
    }
}
