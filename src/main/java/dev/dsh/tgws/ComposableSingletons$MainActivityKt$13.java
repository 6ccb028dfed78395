/*
 * Draws "Копировать" in a TextButton content slot as lambda_20, separate from the identical label
 * of $5 (lambda_13).
 */
package dev.dsh.tgws;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.layout.RowScope;

final class ComposableSingletons$MainActivityKt$13 implements Function3 {
    public static final ComposableSingletons$MainActivityKt$13 INSTANCE = new ComposableSingletons$MainActivityKt$13();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(RowScope scope, Composer composer, int i) {
        // The scope check through Intrinsics.checkNotNullParameter always comes first, whatever value i has.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
        // i = 16 leads to getSkipping() and possibly skipToGroupEnd() with no output; i = 1 gives 1 & 17 = 1, so the text
        // is drawn.
        if ((i & 17) == 16) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        ComposeInterop.PlainText("Копировать", composer, 6);
    }

    public ComposableSingletons$MainActivityKt$13() {}
}
