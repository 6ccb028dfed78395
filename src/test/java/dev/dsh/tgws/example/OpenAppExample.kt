/*
 * Builds the activity through its full launch lifecycle and makes it visible, lets queued
 * main-thread work finish, then draws the window's decor view into a bitmap and compresses it to a
 * PNG file.
 */
package dev.dsh.tgws.example

import android.graphics.Bitmap
import android.graphics.Canvas
import dev.dsh.tgws.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** The host's part: opens MainActivity as the launcher would and writes its screen to target/screen.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OpenAppExample {
    @Test
    fun open() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // Runs the tasks queued on the main looper so that their effects show in the drawing.
        ShadowLooper.idleMainLooper()
        val view = activity.window.decorView
        // Android rejects a width or height of zero, so the view must already be laid out.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The relative path is resolved against the working directory, and the folder must already
        // exist.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
