/*
 * Draws "Открыть настройки автозапуска" in a TextButton content slot and is reached as lambda_16.
 */
package dev.dsh.tgws;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.layout.RowScope;

final class ComposableSingletons$MainActivityKt$8 implements Function3 {
    public static final ComposableSingletons$MainActivityKt$8 INSTANCE = new ComposableSingletons$MainActivityKt$8();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(RowScope scope, Composer composer, int i) {
        // The scope check through Intrinsics.checkNotNullParameter runs before the flags, whatever the flag value is.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
        // For i = 16 a true getSkipping() calls skipToGroupEnd() and draws nothing; for i = 0, 0 & 17 = 0, so the label
        // is always drawn.
        if ((i & 17) == 16) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        ComposeInterop.PlainText("Открыть настройки автозапуска", composer, 6);
    }

    public ComposableSingletons$MainActivityKt$8() {}
}
