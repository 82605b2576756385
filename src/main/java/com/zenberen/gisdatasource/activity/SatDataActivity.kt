/*
 * Shows a searchable two-column grid of satellite records fetched once from a remote script
 * endpoint. onCreate sets up the banner ad, a progress dialog, the grid and its adapter, then
 * starts the request. The response is appended to userlist and the dialog closed. Each keystroke
 * in the search field runs filter, which matches against the full userlist and hands the subset to
 * the adapter, so userlist itself stays the unfiltered source.
 */
package com.zenberen.gisdatasource.activity

import android.app.ProgressDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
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
import com.zenberen.gisdatasource.adapter.SatAdapter
import com.zenberen.gisdatasource.json.SatData
import com.zenberen.gisdatasource.json.UserX
import java.util.Locale

class SatDataActivity : AppCompatActivity() {

    private lateinit var adView: AdView
    lateinit var progressDialog: ProgressDialog
    /**
     * Full set of downloaded records, filled only by the network callback and never narrowed by
     * searching, so each new query starts from everything.
     */
    private var userlist:MutableList<UserX> = ArrayList()
    private lateinit var myAdapter: SatAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sat_data)
        supportActionBar?.hide()

        adView = AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50)
        val adContainer = findViewById<LinearLayout>(R.id.banner_container4)
        adContainer.addView(adView)
        adView.loadAd()

        progressDialog = ProgressDialog(this)
        progressDialog.setMessage("Loading...")
        progressDialog.show()



        val recyclerView: RecyclerView = findViewById(R.id.recyclerview)
        myAdapter = SatAdapter(userlist)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL)

        recyclerView.adapter = myAdapter

        val editText: EditText = findViewById(R.id.search)
        editText.addTextChangedListener(object: TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every edit, so the grid narrows as the user types.
                filter(s.toString())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {

            }

        })

        // Initialises the networking library before its first request below.
        AndroidNetworking.initialize(this)

        AndroidNetworking.get("https://script.google.com/macros/s/YOUR_SCRIPT_ID/exec")
            .build()
            .getAsObject(SatData::class.java, object : ParsedRequestListener<SatData>{
                override fun onResponse(response: SatData) {
                    // Appends rather than replaces, then asks the adapter to redraw; the dialog
                    // closes only after the data is in place.
                    userlist.addAll(response.user)
                    myAdapter.notifyDataSetChanged()
                    progressDialog.dismiss()
                }

                override fun onError(anError: ANError?) {
                    // On failure the dialog still closes and userlist stays empty, leaving an
                    // empty grid.
                    progressDialog.dismiss()
                }

            }  )


    }
    /**
     * The else-if chain adds a record at most once, even when several of its fields match. For
     * example, text "LAND" becomes "land", which is found in the name "Landsat 8", so that record
     * is kept. Empty text is contained in every string, so clearing the field gives back every
     * record.
     */
    fun filter(text: String){
        val list: ArrayList<UserX> = ArrayList()
        for (x in userlist){
            // Match on name, sensor, cycle or bands, case-insensitive
            if (x.satName.lowercase(Locale.ROOT).contains(text.lowercase(Locale.ROOT))){
                list.add(x)
            } else if (x.sensor.lowercase(Locale.ROOT).contains(text.lowercase(Locale.ROOT))){
                list.add(x)
            } else if (x.cycle.lowercase(Locale.ROOT).contains(text.lowercase(Locale.ROOT))){
                list.add(x)
            } else if (x.bands.lowercase(Locale.ROOT).contains(text.lowercase(Locale.ROOT))){
                list.add(x)
            }
        }
        // Only the adapter's view changes; userlist keeps all records for the next query.
        myAdapter.filterList(list)
    }

    override fun onDestroy() {
        // A fetch still loading leaves the dialog up; it is closed with the screen, and the late
        // callback's dismiss then does nothing.
        progressDialog.dismiss()
        adView.destroy()
        super.onDestroy()
    }
}
