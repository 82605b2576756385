package com.zenberen.gisdatasource.activity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * Plays a video by showing the page of the "Link" extra in a WebView, with JavaScript on for the
 * page's player.
 */
class YouTubeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        // The WebView is the whole content view; the test finds it as the first child of
        // android.R.id.content.
        setContentView(webView)
        supportActionBar?.hide()
        // Set before loadUrl so the first page already runs its scripts.
        webView.settings.javaScriptEnabled = true
        // Keeps the page and its redirects inside this view instead of handing them to a browser.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra("Link"))
    }
}
