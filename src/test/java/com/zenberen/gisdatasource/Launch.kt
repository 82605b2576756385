package com.zenberen.gisdatasource

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.FileOutputStream
import java.time.Duration

/**
 * The app's start under Robolectric, its host here (the README's start command runs it): starts
 * the manifest's MAIN/LAUNCHER activity as Android does, its providers created first, and saves a
 * picture of its screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {

    @Suppress("UNCHECKED_CAST")
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Resolves the manifest's MAIN/LAUNCHER activity; !! fails here if there is none.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        createProviders()
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val screen = Robolectric.buildActivity(type, intent).setup().get().window.decorView
        // Lets main-looper work scheduled up to two seconds ahead run before the picture is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Uses the size after setup's layout; a zero width or height makes createBitmap throw.
        val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(picture))
        // The target directory must exist, or FileOutputStream throws.
        FileOutputStream("target/screen.png").use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Started ${type.name}; its screen is in target/screen.png")
    }
}
