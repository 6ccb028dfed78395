/*
 * Draws "Остановить" in an OutlinedButton content slot and is reached as lambda_12.
 */
package dev.dsh.tgws;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.layout.RowScope;

final class ComposableSingletons$MainActivityKt$4 implements Function3 {
    public static final ComposableSingletons$MainActivityKt$4 INSTANCE = new ComposableSingletons$MainActivityKt$4();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(RowScope scope, Composer composer, int i) {
        // Intrinsics.checkNotNullParameter receives "$this$OutlinedButton" and the scope on every call, before the flags
        // decide whether to draw.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$OutlinedButton");
        // For i = 16 the result of getSkipping() chooses between skipToGroupEnd() and the label; for i = 17, 17 & 17 =
        // 17, so the label is drawn.
        if ((i & 17) == 16) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        ComposeInterop.PlainText("Остановить", composer, 6);
    }

    public ComposableSingletons$MainActivityKt$4() {}
}
