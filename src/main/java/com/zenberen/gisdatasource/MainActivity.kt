/*
 * Shows the home screen: a banner ad placed in a layout container, an animated image loaded by
 * Glide, and a button that opens DataTypeActivity. Back presses go through a confirmation dialog,
 * and only its "Yes" choice passes on to the default back handling that finishes the activity. The
 * ad view created in onCreate is released in onDestroy.
 */
package com.zenberen.gisdatasource

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.zenberen.gisdatasource.activity.DataTypeActivity

class MainActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate and read in onDestroy, so onCreate must have run before teardown or the
     * lateinit read throws.
     */
    private lateinit var adView: AdView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        //hide action bar
        supportActionBar?.hide()
        //fb banner ad
        adView = AdView(this, "YOUR_HOME_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50)
        val adContainer = findViewById<LinearLayout>(R.id.banner_container1)
        // The ad view is added to the container before the request, so the banner shows in that
        // slot once it loads.
        adContainer.addView(adView)
        adView.loadAd()

        //open data type screen on btn click
        val btn_start_datatypeactivity: Button = findViewById(R.id.button)
        btn_start_datatypeactivity.setOnClickListener(View.OnClickListener {
            val intent = Intent(this@MainActivity, DataTypeActivity::class.java)
            startActivity(intent)
        })

        val imageView: ImageView = findViewById(R.id.imageView)
        // Glide loads the image in the background and ties the request to this activity's
        // lifecycle.
        Glide.with(this).load("https://1.bp.blogspot.com/-j5_ldfz6Au8/YC0xStpsB0I/AAAAAAAAQaE/3aDFcMiz48wmSaB7pS6hPAGyBH6FgZaQACLcBGAsYHQ/s320/05-Geostationary%2BSat-Ani.gif").into(imageView)
    }

    /**
     * Super is not called right away, so the activity stays open unless the user confirms in the
     * dialog.
     */
    override fun onBackPressed() {
        val alertDialogbox = AlertDialog.Builder(this)
        alertDialogbox.setTitle("Are you sure !")
        alertDialogbox.setMessage("Do you want to quit the application ?")
        alertDialogbox.setPositiveButton("Yes",
                DialogInterface.OnClickListener { dialog, which ->
                    dialog?.dismiss()
                    // The default back handling runs only here, after the dialog is dismissed.
                    super.onBackPressed()
                    return@OnClickListener
                })
        alertDialogbox.setNegativeButton("No",
                DialogInterface.OnClickListener { dialog, which ->
                    dialog?.dismiss()
                })
        alertDialogbox.show()
    }

    override fun onDestroy() {
        // Frees the banner's resources before the activity itself is torn down.
        adView.destroy()
        super.onDestroy()
    }
}
