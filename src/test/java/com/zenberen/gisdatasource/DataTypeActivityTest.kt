/*
 * Tests the hub screen under Robolectric. The three image buttons start their screens. The options
 * menu shares the app or opens links. The apps list is filled from the served script data, and a
 * tapped app opens its link. A failed fetch leaves the list empty. Started intents are read one at
 * a time from the activity's shadow queue, so each check sees only what the previous action
 * started.
 */
package com.zenberen.gisdatasource

import android.content.Intent
import android.widget.ImageButton
import androidx.appcompat.view.menu.MenuBuilder
import androidx.recyclerview.widget.RecyclerView
import com.zenberen.gisdatasource.activity.DataTypeActivity
import com.zenberen.gisdatasource.activity.GlosaryActivity
import com.zenberen.gisdatasource.activity.SatDataActivity
import com.zenberen.gisdatasource.activity.VideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DataTypeActivityTest {

    /**
     * Runs before each test, so every test begins with normal answers and a zero request count.
     * failedFetchLeavesAppsListEmpty calls serve again before launching to replace them with a
     * fault.
     */
    @Before
    fun serveScripts() = Script.serve()

    @Test
    fun hubButtonsOpenTheirScreens() {
        val hub = launch(DataTypeActivity::class.java)
        for ((id, screen) in listOf(R.id.satdata to SatDataActivity::class.java,
                R.id.glosary to GlosaryActivity::class.java, R.id.youtube to VideoActivity::class.java)) {
            hub.findViewById<ImageButton>(id).performClick()
            // nextStartedActivity removes the intent it returns, so each loop turn checks only the
            // screen started by its own click.
            assertEquals(screen.name, shadowOf(hub).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun menuSharesAndOpensLinks() {
        val hub = launch(DataTypeActivity::class.java)
        val menu = MenuBuilder(hub)
        hub.onCreateOptionsMenu(menu)
        // The menu holds exactly the four items exercised below: share, profile, other app and
        // settings.
        assertEquals(4, menu.size())

        assertTrue(hub.onOptionsItemSelected(menu.findItem(R.id.action_share)))
        val chooser = shadowOf(hub).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("https://play.google.com/store/apps/details"))

        for ((id, link) in listOf(R.id.action_profile to "https://www.linkedin.com/in/example-developer/",
                R.id.action_otherapp to "https://play.google.com/store/apps/developer?id=Example+Developer")) {
            hub.onOptionsItemSelected(menu.findItem(id))
            val view = shadowOf(hub).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, view.action)
            assertEquals(link, view.dataString)
        }

        assertTrue(hub.onOptionsItemSelected(menu.findItem(R.id.action_settings)))
        // Settings reports the item as handled but starts nothing, so the queue stays empty.
        assertNull(shadowOf(hub).nextStartedActivity)
    }

    @Test
    fun appsListFillsAndOpensTappedApp() {
        val hub = launch(DataTypeActivity::class.java)
        val apps = hub.findViewById<RecyclerView>(R.id.recyclerviewapp)
        // waitFor runs the main looper until the background fetch's posted response has laid out
        // both served apps.
        waitFor { apps.childCount == 2 }
        apps.getChildAt(1).performClick()
        val view = shadowOf(hub).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", view.dataString)
    }

    @Test
    fun failedFetchLeavesAppsListEmpty() {
        Script.serve(500 to "script error")
        val hub = launch(DataTypeActivity::class.java)
        // There is no row count to wait for when the fetch fails, so the test waits for the
        // request itself to be served and answered.
        waitForResponse()
        assertEquals(0, hub.findViewById<RecyclerView>(R.id.recyclerviewapp).adapter!!.itemCount)
    }
}
