/*
 * Tests the glossary screen. It shows a loading dialog while fetching. It lists three served
 * entries as term and detail pairs, and dismisses the dialog when loaded or when the fetch fails.
 * Its search ignores case. The test also checks that both the glossary and satellite info screens
 * place an ad banner.
 */
package com.zenberen.gisdatasource

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.AdView
import com.zenberen.gisdatasource.activity.GlosaryActivity
import com.zenberen.gisdatasource.activity.SatinfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GlosaryActivityTest {

    /**
     * Reads the term and detail texts of each laid-out row.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map {
        val row = list.getChildAt(it)
        row.findViewById<TextView>(R.id.gloss).text.toString() to row.findViewById<TextView>(R.id.gldetails).text.toString()
    }

    @Test
    fun glossaryListsNameAndOrbitAndSearchesByName() {
        Script.serve()
        val glossary = launch(GlosaryActivity::class.java)
        // The dialog is still up because the response is only delivered once the main looper is
        // run by waitFor.
        assertTrue(shows(glossary.progressDialog, "Loading..."))
        val list = glossary.findViewById<RecyclerView>(R.id.glrecyclerview)
        waitFor { list.childCount == 3 }
        assertEquals("Swath" to "Width of the strip of ground imaged in one pass", rows(list)[0])
        assertFalse(glossary.progressDialog.isShowing)

        val search = glossary.findViewById<EditText>(R.id.glsearch)
        // Mixed case still matches "Sun-synchronous orbit", which shows that the search ignores
        // case.
        search.setText("SUN-sync")
        waitFor { rows(list).map { it.first } == listOf("Sun-synchronous orbit") }
        search.setText("")
        waitFor { list.childCount == 3 }
    }

    @Test
    fun failedFetchDismissesDialog() {
        // A 500 status reaches the screen as an error, and the dialog must close on that path too.
        Script.serve(500 to "no script")
        val glossary = launch(GlosaryActivity::class.java)
        waitFor { !glossary.progressDialog.isShowing }
    }

    @Test
    fun adsArePlacedAndDestroyedWithTheScreens() {
        // The activities are built directly, not through launch, to keep their controllers for
        // destroy, so the providers are created here instead.
        createProviders()
        for ((screen, banner) in listOf<Pair<Class<out Activity>, Int>>(
                GlosaryActivity::class.java to R.id.banner_container3, SatinfoActivity::class.java to R.id.banner_container5)) {
            val controller = Robolectric.buildActivity(screen).setup()
            assertTrue(controller.get().findViewById<LinearLayout>(banner).getChildAt(0) is AdView)
            controller.destroy()
        }
    }
}
