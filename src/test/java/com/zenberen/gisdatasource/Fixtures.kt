package com.zenberen.gisdatasource

import android.app.Activity
import android.app.Dialog
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CountDownLatch

/**
 * Serves the script data of stubs/script over real HTTP on 127.0.0.1 and points the networking
 * replacement at it; a test may answer every request with a fault of its own instead, or hold the
 * answers back until it releases them.
 */
object Script {
    /**
     * Volatile because the server's handler thread reads these while the test thread writes them.
     */
    @Volatile private var fault: Pair<Int, String>? = null
    @Volatile var requests = 0
    @Volatile var held = CountDownLatch(0)

    /**
     * Port 0 takes any free port; the server starts once, when the object is first used, and
     * serves every test.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            held.await()
            val file = File("stubs/script" + exchange.requestURI.path)
            // A fault wins over the files; the request path maps onto stubs/script under the
            // working directory.
            val (code, body) = fault ?: if (file.isFile) 200 to file.readText() else 404 to "no script"
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
            // Counted only after the body is written, so requests > 0 means the answer was fully
            // sent.
            requests++
        }
        start()
    }

    fun serve(fault: Pair<Int, String>? = null) {
        this.fault = fault
        requests = 0
        held.countDown()
        // Read at each request, so setting it here redirects requests made afterwards.
        System.setProperty("androidnetworking.baseUrl", "http://127.0.0.1:${server.address.port}")
    }
}

/** Creates the manifest's content providers, as Android does at app start and Robolectric does not. */
@Suppress("UNCHECKED_CAST")
fun createProviders() {
    val app = RuntimeEnvironment.getApplication()
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
        Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
    }
}

/** Starts an activity as the app does, the manifest's providers created first. */
fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T {
    createProviders()
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** Whether the dialog's window holds a view with that text. */
fun shows(dialog: Dialog, text: String) =
        ArrayList<View>().also {
            dialog.window!!.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT)
        }.isNotEmpty()

/** Runs the main looper, its clock moving, until the condition holds. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < end) {
        // The real sleep gives the background thread time; idleFor then runs what it posted to the
        // main looper.
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    }
    assertTrue("condition not met in time", condition())
}

/** Waits until the request was served and its answer delivered. */
fun waitForResponse() {
    waitFor { Script.requests > 0 }
    // The client still parses and posts after the server counts the request; the pause lets that
    // post land before idling.
    Thread.sleep(200)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}
