/*
 * Tests the video list and player. Three served videos are listed, and an uppercase search narrows
 * them to one. Tapping that one starts YouTubeActivity with its URL in the "Link" extra. The
 * player loads exactly that URL into its WebView.
 */
package com.zenberen.gisdatasource

import android.content.Intent
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenberen.gisdatasource.activity.VideoActivity
import com.zenberen.gisdatasource.activity.YouTubeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoActivityTest {

    /**
     * Each row view is itself a TextView holding the title.
     */
    private fun titles(list: RecyclerView) = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }

    @Test
    fun videosListSearchAndOpenTappedVideo() {
        Script.serve()
        val videos = launch(VideoActivity::class.java)
        val list = videos.findViewById<RecyclerView>(R.id.videorecyclerview)
        waitFor { titles(list) == listOf("Landsat 8 explained", "Sentinel-2 mission", "What is remote sensing") }

        // Uppercase text still matches "Sentinel-2 mission", since the filter ignores case.
        videos.findViewById<EditText>(R.id.videosearch).setText("SENTINEL")
        waitFor { titles(list) == listOf("Sentinel-2 mission") }
        list.getChildAt(0).performClick()
        val intent = shadowOf(videos).nextStartedActivity
        assertEquals(YouTubeActivity::class.java.name, intent.component!!.className)
        assertEquals("https://www.youtube.com/results?search_query=sentinel-2", intent.getStringExtra("Link"))
    }

    @Test
    fun playerLoadsTheLink() {
        val link = "https://www.youtube.com/results?search_query=landsat+8"
        val player = launch(YouTubeActivity::class.java, Intent().putExtra("Link", link))
        // The player sets a WebView as its whole content view, so it is the first child of
        // android.R.id.content.
        val webView = player.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertEquals(link, shadowOf(webView).lastLoadedUrl)
    }
}
