/*
 * Draws "Замерить пинг" in a TextButton content slot and is reached as lambda_17.
 */
package dev.dsh.tgws;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.layout.RowScope;

final class ComposableSingletons$MainActivityKt$9 implements Function3 {
    public static final ComposableSingletons$MainActivityKt$9 INSTANCE = new ComposableSingletons$MainActivityKt$9();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(RowScope scope, Composer composer, int i) {
        // Intrinsics.checkNotNullParameter always receives "$this$TextButton" and the scope first, so it runs on both the
        // skip path and the draw path.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
        // i = 16 leads to getSkipping(), which may trigger skipToGroupEnd(); i = 17 fails the test and draws the label
        // without asking getSkipping().
        if ((i & 17) == 16) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        ComposeInterop.PlainText("Замерить пинг", composer, 6);
    }

    public ComposableSingletons$MainActivityKt$9() {}
}
