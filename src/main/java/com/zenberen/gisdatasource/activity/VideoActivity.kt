/*
 * Shows a searchable list of videos whose data is fetched once as JSON. The list is shown in a
 * RecyclerView through VideoAdapter. The complete fetch result is kept in userlist. Each edit of
 * the search field narrows it by satName into a fresh list that is handed to the adapter's
 * filterList. The adapter must exist before the text watcher or the response can fire, because
 * both reach it through the lateinit myAdapter.
 */
package com.zenberen.gisdatasource.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.zenberen.gisdatasource.R
import com.zenberen.gisdatasource.adapter.VideoAdapter
import com.zenberen.gisdatasource.json.SatData
import com.zenberen.gisdatasource.json.UserX

/**
 * Searchable list of videos fetched as JSON; VideoAdapter opens the tapped one in YouTubeActivity.
 */
class VideoActivity : AppCompatActivity() {

    private lateinit var myAdapter : VideoAdapter
    /**
     * The full fetched list: filter always starts from it, so narrowing the search and then
     * widening it brings items back.
     */
    private val userlist: MutableList<UserX> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)
        supportActionBar?.hide()

        val videoRecyclerview = findViewById<RecyclerView>(R.id.videorecyclerview)
        myAdapter = VideoAdapter(userlist)
        videoRecyclerview.layoutManager = LinearLayoutManager(this)
        videoRecyclerview.adapter = myAdapter

        val videosearch = findViewById<EditText>(R.id.videosearch)
        videosearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The whole current text is passed on each change, so every keystroke refilters
                // from the full list rather than from the previous result.
                filter(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {
            }
        })

        AndroidNetworking.initialize(this)
        AndroidNetworking.get("https://script.google.com/macros/s/YOUR_VIDEO_SCRIPT_ID/exec").build()
                .getAsObject(SatData::class.java, object : ParsedRequestListener<SatData> {
                    override fun onResponse(response: SatData) {
                        // Items are appended to the full list, and notifyDataSetChanged redraws
                        // every row because the adapter is not told which positions are new.
                        userlist.addAll(response.user)
                        myAdapter.notifyDataSetChanged()
                    }
                    // Failures leave the list empty.
                    override fun onError(error: ANError) {
                    }
                })
    }

    /**
     * Keeps videos whose satName contains the text, ignoring case.
     */
    fun filter(text: String) {
        // Empty text keeps every item, since any string contains "". For example, "landsat"
        // matches a satName of "Landsat 8".
        myAdapter.filterList(userlist.filterTo(ArrayList()) { it.satName.contains(text, ignoreCase = true) })
    }
}
