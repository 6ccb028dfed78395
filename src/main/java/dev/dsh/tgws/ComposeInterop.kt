@file:JvmName("ComposeInterop")

package dev.dsh.tgws

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

// Calls the Java sources can't make themselves: these library members take inline classes (Color,
// Dp) or are inline-class members, so their JVM names are mangled. Colors travel as the packed
// Long that androidx.compose.ui.graphics.ColorKt.Color(long) returns; Dp values as plain floats.

/** Updater.set: stores [value] on the current node through [block] when it is new or changed. */
fun <T, V> updaterSet(composer: Composer, value: V, block: T.(V) -> Unit) {
    Updater<T>(composer).set(value, block)
}

/** Modifier.padding(all.dp) */
fun paddingAll(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

/** Modifier.heightIn(min = min.dp) */
fun heightInMin(modifier: Modifier, min: Float): Modifier = modifier.heightIn(min = min.dp)

/** darkColorScheme(background = Color(background)), every other colour left at its default. */
fun darkColorSchemeWithBackground(background: Long): ColorScheme =
    darkColorScheme(background = Color(background.toULong()))

/** material3 Text(text) */
@Composable
fun PlainText(text: String) {
    Text(text)
}

/** material3 Text(text, style = style) */
@Composable
fun StyledText(text: String, style: TextStyle) {
    Text(text, style = style)
}

/** material3 Text(text, color = Color(color)) */
@Composable
fun ColoredText(text: String, color: Long) {
    Text(text, color = Color(color.toULong()))
}

/** material3 Surface(modifier = modifier, content = content) */
@Composable
fun SurfaceWith(modifier: Modifier, content: @Composable () -> Unit) {
    androidx.compose.material3.Surface(modifier = modifier, content = content)
}
