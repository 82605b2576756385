/*
 * Tests the satellite list screen. It shows a loading dialog and fills a two-column grid with
 * three served satellites. It dismisses the dialog on success, on a failed parse and when closed
 * mid-load. Its search matches several fields in any case. A tapped satellite opens the info
 * screen with labelled details. loaded() serves normal data and waits until all three rows are
 * laid out before a test goes on.
 */
package com.zenberen.gisdatasource

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zenberen.gisdatasource.activity.SatDataActivity
import com.zenberen.gisdatasource.activity.SatinfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class SatDataActivityTest {

    /**
     * Reads the name text of each laid-out cell.
     */
    private fun names(list: RecyclerView) =
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.glossdetails).text.toString() }

    private fun loaded(): Pair<SatDataActivity, RecyclerView> {
        Script.serve()
        val sat = launch(SatDataActivity::class.java)
        val list = sat.findViewById<RecyclerView>(R.id.recyclerview)
        waitFor { list.childCount == 3 }
        return sat to list
    }

    @Test
    fun listFillsTwoColumnGridAndDismissesDialog() {
        val (sat, list) = loaded()
        // The activity's progressDialog is the latest dialog shown, so no other dialog appeared
        // after it.
        assertSame(sat.progressDialog, ShadowDialog.getLatestDialog())
        assertTrue(shows(sat.progressDialog, "Loading..."))
        assertEquals(2, (list.layoutManager as StaggeredGridLayoutManager).spanCount)
        assertEquals(listOf("Landsat 8", "Sentinel-2A", "Terra"), names(list))
        assertFalse(sat.progressDialog.isShowing)
    }

    @Test
    fun failedFetchDismissesDialogAndLeavesListEmpty() {
        // A 200 status with truncated JSON makes the parse fail, so the error path is tested
        // without an HTTP error.
        Script.serve(200 to "{\"user\": [")
        val sat = launch(SatDataActivity::class.java)
        waitFor { !sat.progressDialog.isShowing }
        assertEquals(0, sat.findViewById<RecyclerView>(R.id.recyclerview).adapter!!.itemCount)
    }

    @Test
    fun closingWhileLoadingDismissesDialog() {
        Script.serve()
        // Set after serve, because serve counts down the latch it finds. The server handler then
        // blocks in held.await, so the response is still pending while the activity is destroyed.
        Script.held = CountDownLatch(1)
        createProviders()
        val controller = Robolectric.buildActivity(SatDataActivity::class.java).setup()
        controller.destroy()
        assertFalse(controller.get().progressDialog.isShowing)
        // Releases the held answer and waits until it is delivered, so the listener runs after
        // destroy within this test.
        Script.held.countDown()
        waitForResponse()
    }

    @Test
    fun searchMatchesNameSensorCycleOrBandsInAnyCase() {
        val (sat, list) = loaded()
        val search = sat.findViewById<EditText>(R.id.search)
        // Each term matches only one satellite, and "LANDSAT" and "msi" differ in case from the
        // served text.
        for ((text, name) in listOf("LANDSAT" to "Landsat 8", "msi" to "Sentinel-2A", "1 to 2" to "Terra", "36" to "Terra")) {
            search.setText(text)
            waitFor { names(list) == listOf(name) }
        }
        search.setText("")
        waitFor { list.childCount == 3 }
    }

    @Test
    fun tappedSatelliteShowsLabelledDetails() {
        val (sat, list) = loaded()
        list.getChildAt(0).performClick()
        val intent = shadowOf(sat).nextStartedActivity
        assertEquals(SatinfoActivity::class.java.name, intent.component!!.className)

        // Launches with the captured intent so the info screen gets the tapped satellite's extras.
        val info = launch(SatinfoActivity::class.java, intent)
        fun text(id: Int) = info.findViewById<TextView>(id).text.toString()
        assertEquals("Landsat 8", text(R.id.stitle))
        assertEquals("Orbit:- Sun-synchronous", text(R.id.orbit))
        assertEquals("Altitude :- 705 Km", text(R.id.height))
        // The expected text keeps a trailing space after the value.
        assertEquals("Swath in Km :- 185 ", text(R.id.swath))
        assertTrue(text(R.id.b1).startsWith("B1 Coastal aerosol 0.43-0.45\nB2 Blue 0.45-0.51\n"))
    }
}
