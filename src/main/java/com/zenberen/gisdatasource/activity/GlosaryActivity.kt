/*
 * Shows a searchable glossary list loaded from a JSON web request, along with a banner ad and an
 * interstitial ad that shows itself as soon as it finishes loading. A progress dialog opens before
 * the request and is dismissed on either a response or an error. The full data stays in userlist,
 * which is shared with the adapter. Each keystroke in the search field builds a new filtered list
 * from userlist and hands that to the adapter, leaving userlist itself unchanged.
 */
package com.zenberen.gisdatasource.activity

import android.app.ProgressDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.zenberen.gisdatasource.R
import com.zenberen.gisdatasource.adapter.GlosaryAdapter
import com.zenberen.gisdatasource.json.SatData
import com.zenberen.gisdatasource.json.UserX
import java.util.ArrayList
import java.util.Locale

class GlosaryActivity : AppCompatActivity() {

    /**
     * The simple class name serves as the tag for every log line below.
     */
    private val TAG = GlosaryActivity::class.java.simpleName
    private lateinit var adView: AdView
    private lateinit var interstitialAd: InterstitialAd
    /**
     * Shown in onCreate and dismissed on response, on error and in onDestroy.
     */
    lateinit var progressDialog: ProgressDialog
    private lateinit var myAdapter : GlosaryAdapter
    /**
     * Holds every loaded entry; filter reads only from here, so narrowing and then widening a
     * search never loses items.
     */
    private val userlist: MutableList<UserX> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_glosary)
        //hide action bar
        supportActionBar?.hide()
        //fb banner ad
        adView = AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50)
        val adContainer = findViewById<LinearLayout>(R.id.banner_container3)
        adContainer.addView(adView)
        adView.loadAd()
        //initalize fb ad intrest ad.
        AudienceNetworkAds.initialize(this);
        interstitialAd = InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        // Create listeners for the Interstitial Ad
        val interstitialAdListener : InterstitialAdListener =  object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) { // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.") }
            override fun onInterstitialDismissed(ad: Ad) { // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.") }
            override fun onError(ad: Ad, adError: AdError) { // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.errorMessage) }
            // Showing from onAdLoaded makes the interstitial appear as soon as loading completes,
            // with no user action.
            override fun onAdLoaded(ad: Ad) { // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!")
                interstitialAd.show() }
            override fun onAdClicked(ad: Ad) { // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!") }
            override fun onLoggingImpression(ad: Ad) { // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!") }
        }
        // The listener is attached through the load config, so its callbacks report on this load.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

        progressDialog= ProgressDialog(this)
//Set progress loading message
        progressDialog.setMessage("Loading...")
//show progress dialog
        progressDialog.show()
        //glosary recycler view
        val glosaryRecyclerview = findViewById<RecyclerView>(R.id.glrecyclerview)
        myAdapter = GlosaryAdapter( userlist)
        // Set the layout manager
        glosaryRecyclerview.layoutManager = LinearLayoutManager(this)
        // This replaces the LinearLayoutManager set just before, so the list is a one-column
        // vertical staggered grid.
        glosaryRecyclerview.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)

        // attach the adapter
        glosaryRecyclerview.adapter = myAdapter

        //search view
        val glsearch = findViewById<EditText>(R.id.glsearch)
        glsearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            // Filters on every change using the whole current text, so deleting characters widens
            // the results again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filter(s.toString());
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        //glosary rec view using json
        AndroidNetworking.initialize(this)
        AndroidNetworking.get("https://script.google.com/macros/s/YOUR_GLOSSARY_SCRIPT_ID/exec").build()
                .getAsObject(SatData::class.java, object : ParsedRequestListener<SatData> {
                    override fun onResponse(response: SatData) {
                        // Appends the parsed entries to the shared list and notifies the adapter
                        // before closing the dialog.
                        userlist.addAll(response.user)
                        myAdapter.notifyDataSetChanged()
                        progressDialog.dismiss()
                    }
                    // Dismissing here keeps a failed request from leaving the dialog on screen;
                    // the list stays empty.
                    override fun onError(error: ANError) {
                        progressDialog.dismiss()
                    }
                })
  }

    /**
     * Case-insensitive substring match, with both sides lowercased under Locale.ROOT so device
     * locale rules cannot change the result. For example, "SAT" becomes "sat" and matches "Landsat
     * 8". An empty text matches every item, since every string contains it, and items keep their
     * original order.
     */
    fun filter(text: String){
        val filteredList : ArrayList<UserX> = ArrayList()
        for (item in userlist){
            //case-insensitive match on the satellite name
            if (item.satName.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT)))
                filteredList.add(item);
        }

        // The adapter receives a fresh list on each call, while userlist is never modified here.
        myAdapter.filterList(filteredList)
    }
    override fun onDestroy() {
        // Frees the ads' resources and closes a dialog still loading before the activity is torn
        // down.
        interstitialAd.destroy()
        adView.destroy()
        progressDialog.dismiss()
        super.onDestroy()
    }
}
