/*
 * Draws "Открыть Telegram" in a TextButton content slot and is reached as lambda_14.
 */
package dev.dsh.tgws;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.layout.RowScope;

final class ComposableSingletons$MainActivityKt$6 implements Function3 {
    public static final ComposableSingletons$MainActivityKt$6 INSTANCE = new ComposableSingletons$MainActivityKt$6();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(RowScope scope, Composer composer, int i) {
        // Intrinsics.checkNotNullParameter is called with the receiver name and scope before any flag logic, on every
        // invocation.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
        // i = 48 gives 48 & 17 = 16, so getSkipping() decides whether to skip; i = 49 gives 17, and the
        // label is drawn.
        if ((i & 17) == 16) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        ComposeInterop.PlainText("Открыть Telegram", composer, 6);
    }

    public ComposableSingletons$MainActivityKt$6() {}
}
