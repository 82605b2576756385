/*
 * Tests the home screen. The manifest's launcher intent resolves to MainActivity, which shows a
 * Start button, an image and an ad banner. Start opens the hub. Back asks for confirmation before
 * the screen finishes.
 */
package com.zenberen.gisdatasource

import android.app.AlertDialog
import android.os.Looper
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.facebook.ads.AdView
import com.zenberen.gisdatasource.activity.DataTypeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun launcherShowsHomeScreen() {
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // Checks the manifest's MAIN/LAUNCHER entry, not just that MainActivity can be started.
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val home = launch(MainActivity::class.java, intent)
        assertEquals("Start", home.findViewById<Button>(R.id.button).text.toString())
        assertTrue(home.findViewById<android.view.View>(R.id.imageView) is ImageView)
        assertTrue(home.findViewById<LinearLayout>(R.id.banner_container1).getChildAt(0) is AdView)
    }

    @Test
    fun startOpensHub() {
        val home = launch(MainActivity::class.java)
        home.findViewById<Button>(R.id.button).performClick()
        assertEquals(DataTypeActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun backAsksBeforeQuitting() {
        val home = launch(MainActivity::class.java)
        // Back does not finish at once; it shows a confirmation dialog.
        home.onBackPressed()
        var dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Are you sure !", shadowOf(dialog).title)
        assertEquals("Do you want to quit the application ?", shadowOf(dialog).message)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Runs the click's posted work so any dismissal or finish has happened before isFinishing
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(home.isFinishing)

        home.onBackPressed()
        // Each back press shows a new dialog, so the latest one is fetched again rather than
        // reusing the dismissed one.
        dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.isFinishing)
    }
}
