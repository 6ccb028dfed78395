/*
 * Draws "Копировать" in a TextButton content slot as lambda_13, separate from the same text of $13
 * (lambda_20).
 */
package dev.dsh.tgws;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.layout.RowScope;

final class ComposableSingletons$MainActivityKt$5 implements Function3 {
    public static final ComposableSingletons$MainActivityKt$5 INSTANCE = new ComposableSingletons$MainActivityKt$5();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(RowScope scope, Composer composer, int i) {
        // The scope goes to Intrinsics.checkNotNullParameter first, so that call happens even when the body later exits
        // through skipToGroupEnd().
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
        // Only when bits 0 and 4 of i give exactly 16 is getSkipping() asked; i = 0 draws, and i = 16 may
        // skip.
        if ((i & 17) == 16) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        ComposeInterop.PlainText("Копировать", composer, 6);
    }

    public ComposableSingletons$MainActivityKt$5() {}
}
