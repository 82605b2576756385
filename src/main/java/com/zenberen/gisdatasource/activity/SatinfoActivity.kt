/*
 * Shows the full details of one satellite, taking every value from string extras on the launching
 * intent and its picture from an image link. Alongside the details it hosts a banner ad and an
 * interstitial ad. The interstitial is requested during onCreate and shown from its own load
 * callback, so it appears over the details whenever loading finishes. Both ads are released in
 * onDestroy.
 */
package com.zenberen.gisdatasource.activity

import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.squareup.picasso.Picasso
import com.zenberen.gisdatasource.R

class SatinfoActivity : AppCompatActivity() {

    private lateinit var adView: AdView
    private lateinit var interstitialAd: InterstitialAd
    /**
     * Log tag for the interstitial callbacks below.
     */
    private val TAG = SatinfoActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_satinfo)
        supportActionBar?.hide()

        adView = AdView(this, "YOUR_INFO_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50)
        val adContainer = findViewById<LinearLayout>(R.id.banner_container5)
        adContainer.addView(adView)
        adView.loadAd()

        // The ad SDK is initialised before the interstitial is created and loaded.
        AudienceNetworkAds.initialize(this)
        interstitialAd = InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID")
        // Apart from onAdLoaded, every callback only writes to the log; a load error is logged and
        // nothing is shown.
        val interstitialAdListener: InterstitialAdListener = object : InterstitialAdListener{
            override fun onInterstitialDisplayed(ad: Ad) {
                Log.e(TAG, "Interstitial ad displayed.")
            }

            override fun onInterstitialDismissed(ad: Ad) {
                Log.e(TAG, "Interstitial ad dismissed.")
            }

            override fun onError(ad: Ad, adError: AdError) {
                Log.e(TAG, "Interstitial ad failed to load: " + adError.errorMessage)
            }

            override fun onAdLoaded(ad: Ad) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!")
                // Shows the ad as soon as it finishes loading rather than waiting for a user
                // action.
                interstitialAd.show()
            }

            override fun onAdClicked(ad: Ad) {
                Log.d(TAG, "Interstitial ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {
                Log.d(TAG, "Interstitial ad impression logged!")
            }

        }
        // The listener travels in the load config; without it onAdLoaded would never be called and
        // the ad would not be shown.
        interstitialAd.loadAd(
            interstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build()
        )

        val name: TextView = findViewById(R.id.stitle)
        // Each extra key has to match the sender's key exactly as written here; a missing key
        // yields null, which the TextView shows as empty text.
        name.text  = intent.getStringExtra("Name")

        val details: TextView = findViewById(R.id.sdetails)
        details.text  = intent.getStringExtra("Details")

        val orbit: TextView = findViewById(R.id.orbit)
        orbit.text  = intent.getStringExtra("Orbit")

        val equetor: TextView = findViewById(R.id.equetor)
        equetor.text  = intent.getStringExtra("Equetor")

        val altitude: TextView = findViewById(R.id.height)
        altitude.text  = intent.getStringExtra("Altitude")

        val angle: TextView = findViewById(R.id.angle)
        angle.text  = intent.getStringExtra("Angle")

        val cycle: TextView = findViewById(R.id.cycle)
        cycle.text  = intent.getStringExtra("Cycle")

        val swath: TextView = findViewById(R.id.swath)
        swath.text  = intent.getStringExtra("Swath")

        val sensors: TextView = findViewById(R.id.sensor)
        sensors.text  = intent.getStringExtra("Sensors")

        val spatial: TextView = findViewById(R.id.resolve)
        spatial.text  = intent.getStringExtra("Spatial")

        val radio: TextView = findViewById(R.id.radio)
        radio.text  = intent.getStringExtra("Radio")

        val bands: TextView = findViewById(R.id.band)
        bands.text  = intent.getStringExtra("Bands")

        val b1: TextView = findViewById(R.id.b1)
        b1.text  = intent.getStringExtra("B1")

        val imaging: ImageView = findViewById(R.id.simageview)
        val link = intent.getStringExtra("Image")
        // Picasso fetches the image from the link in the background and sets it into the view once
        // it arrives.
        Picasso.get().load(link).into(imaging)


    }

    override fun onDestroy() {
        // Destroying the ads before the superclass call releases them while the activity is
        // still being torn down, including when they never loaded.
        interstitialAd.destroy()
        adView.destroy()
        super.onDestroy()
    }
}
