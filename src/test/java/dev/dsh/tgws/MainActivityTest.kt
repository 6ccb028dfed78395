/*
 * Checks MainActivity as Robolectric builds it: the signature check fails there, so the blocked
 * screen appears, and the resource ids held in ResourceIds must equal the generated R values.
 * shownTexts gathers every text from each Compose root found under the window's decor view.
 */
package dev.dsh.tgws

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Every text the activity's Compose hierarchy shows. */
fun shownTexts(activity: Activity): List<String> {
    // Runs pending main-looper work so composition has produced the current tree before it is
    // read.
    ShadowLooper.idleMainLooper()
    // Depth-first walk that stops at each ViewRootForTest, so a Compose view nested inside another
    // one is not visited separately.
    fun roots(v: View): List<View> = if (v is ViewRootForTest) listOf(v)
        else if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList()
    // getAllSemanticsNodes(false) reads the unmerged tree, so each Text node yields its own
    // strings even when merged into a parent.
    return roots(activity.window.decorView).flatMap { root ->
        (root as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(false)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
    }
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun signatureCheckFailsSoTheBlockedScreenShows() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val texts = shownTexts(activity)
        assertTrue(texts.toString(), "InnerDead Proxy" in texts)
        assertTrue(texts.toString(), texts.any { it.startsWith("Подпись приложения не совпадает") })
    }

    @Test
    fun resourceIdsTheCodeHoldsMatchTheGeneratedR() {
        // The code refers to these resources through ResourceIds, so each pair must stay equal
        // whenever resources change.
        assertEquals(R.color.ic_launcher_background, ResourceIds.color.ic_launcher_background)
        assertEquals(R.mipmap.ic_launcher, ResourceIds.mipmap.ic_launcher)
        assertEquals(R.mipmap.ic_launcher_foreground, ResourceIds.mipmap.ic_launcher_foreground)
        assertEquals(R.mipmap.ic_launcher_round, ResourceIds.mipmap.ic_launcher_round)
        assertEquals(R.style.Theme_Tgws, ResourceIds.style.Theme_Tgws)
    }
}
