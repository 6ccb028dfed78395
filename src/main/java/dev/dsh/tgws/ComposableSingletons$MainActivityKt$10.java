/*
 * Draws the label "Логи" in a TextButton content slot. It is reached as lambda_18, which is not
 * the Function2 "Логи" of $15.
 */
package dev.dsh.tgws;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.layout.RowScope;

final class ComposableSingletons$MainActivityKt$10 implements Function3 {
    public static final ComposableSingletons$MainActivityKt$10 INSTANCE = new ComposableSingletons$MainActivityKt$10();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(RowScope scope, Composer composer, int i) {
        // Intrinsics.checkNotNullParameter receives the receiver name and the scope before the flag test, so it also runs
        // on the early-exit path.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
        // For i = 16, 16 & 17 = 16, so getSkipping() decides whether skipToGroupEnd() runs and nothing is drawn. For i =
        // 17 or 0 the label is always drawn.
        if ((i & 17) == 16) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        ComposeInterop.PlainText("Логи", composer, 6);
    }

    public ComposableSingletons$MainActivityKt$10() {}
}
