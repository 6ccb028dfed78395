/*
 * Draws the label "Закрыть" in a TextButton content slot and is reached as lambda_19.
 */
package dev.dsh.tgws;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.layout.RowScope;

final class ComposableSingletons$MainActivityKt$11 implements Function3 {
    public static final ComposableSingletons$MainActivityKt$11 INSTANCE = new ComposableSingletons$MainActivityKt$11();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(RowScope scope, Composer composer, int i) {
        // The scope goes to Intrinsics.checkNotNullParameter before the flags are read; the scope itself is not otherwise
        // used.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
        // Only i values whose bits 0 and 4 give 16, such as 16 or 18, consult getSkipping(); a true result
        // calls skipToGroupEnd() and skips the label.
        if ((i & 17) == 16) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        ComposeInterop.PlainText("Закрыть", composer, 6);
    }

    public ComposableSingletons$MainActivityKt$11() {}
}
