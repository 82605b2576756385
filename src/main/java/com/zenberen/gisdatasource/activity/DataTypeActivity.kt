/*
 * Shows a menu screen with a banner ad, three image buttons that open the satellite data, glossary
 * and video screens, and a horizontal list filled from a JSON web request. The list field is
 * shared by reference with the adapter. The response callback appends the parsed users to it and
 * then tells the adapter the data changed, so the adapter is built from this same list before the
 * request starts. The options menu offers share, profile and store-page actions through implicit
 * intents.
 */
package com.zenberen.gisdatasource.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.zenberen.gisdatasource.R
import com.zenberen.gisdatasource.adapter.AppAdapter
import com.zenberen.gisdatasource.json.Data
import com.zenberen.gisdatasource.json.User

class DataTypeActivity : AppCompatActivity() {

    private lateinit var myAdapter : AppAdapter
    /**
     * The same instance is handed to AppAdapter, so entries appended here reach the list after a
     * notify call.
     */
    private val userlist: MutableList<User> = ArrayList()
    private lateinit var adView: AdView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        //fb banner ad
        adView = AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50)
        val adContainer = findViewById<LinearLayout>(R.id.banner_container2)
        adContainer.addView(adView)
        adView.loadAd()

        val btn_start_satdataactivity = findViewById<ImageButton>(R.id.satdata)
        btn_start_satdataactivity.setOnClickListener(View.OnClickListener {
            val intent = Intent(this@DataTypeActivity, SatDataActivity::class.java)
            startActivity(intent)
        })

        //glosary start activity
        val gl_start_glosaryactivity = findViewById<ImageButton>(R.id.glosary)
        gl_start_glosaryactivity.setOnClickListener(View.OnClickListener {
            val intent = Intent(this@DataTypeActivity, GlosaryActivity::class.java)
            startActivity(intent)
        })

        //btn_start_youtubevideopage
        val btn_start_youtubevideopage = findViewById<ImageButton>(R.id.youtube)
        btn_start_youtubevideopage.setOnClickListener(View.OnClickListener {
            val intent = Intent(this@DataTypeActivity, VideoActivity::class.java)
            startActivity(intent)
        })
        //app recycler view
        val appRecyclerview = findViewById<RecyclerView>(R.id.recyclerviewapp)
        // The adapter starts on the empty list, so no rows show until a response arrives.
        myAdapter = AppAdapter( userlist)
        // Set the layout manager
        appRecyclerview.layoutManager = LinearLayoutManager(this)
        appRecyclerview.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)

        // Each assignment replaces the previous manager, so the list ends up laid out
        // horizontally, not reversed.
        appRecyclerview.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // attach the adapter
        appRecyclerview.adapter = myAdapter

        // The library is initialized with this context before the request is built; the request
        // runs asynchronously and reports back through the listener.
        AndroidNetworking.initialize(this)
        AndroidNetworking.get("https://script.google.com/macros/s/YOUR_DATA_SCRIPT_ID/exec").build()
                .getAsObject(Data::class.java, object : ParsedRequestListener<Data> {
                    // Appends every parsed user to the shared list, then notifies the adapter so
                    // all rows are rebound.
                    override fun onResponse(response: Data) {
                        userlist.addAll(response.user)
                        myAdapter.notifyDataSetChanged()
                    }
                    // On failure nothing changes, so the list stays empty if no response ever
                    // arrived.
                    override fun onError(error: ANError) {
                    }
                })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        // Returning true lets the inflated menu be shown.
        return true
    }

    /**
     * Each handled item returns true to mark the selection consumed; any other id goes to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The settings item is consumed without any action.
            R.id.action_settings -> true
            R.id.action_share -> {
                // ACTION_SEND with plain text; createChooser makes the user pick the target app
                // each time, not a saved default.
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.gisdatasource")
                    type = "text/plain"
                }
                val shareIntent = Intent.createChooser(sendIntent, "Share via")
                startActivity(shareIntent)
                true
            }
            R.id.action_profile -> {
                val uri = Uri.parse("https://www.linkedin.com/in/example-developer/")
                // ACTION_VIEW with a web URI opens the link in whichever app handles it, such as a
                // browser.
                startActivity(Intent(Intent.ACTION_VIEW, uri))
                true
            }
            R.id.action_otherapp -> {
                val uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        // Releases the banner before the activity is destroyed.
        adView.destroy()
        super.onDestroy()
    }
}
