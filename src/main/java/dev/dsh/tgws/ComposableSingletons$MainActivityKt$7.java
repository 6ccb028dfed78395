/*
 * Draws "Разрешить работу в фоне (важно для стабильности)" in a TextButton content slot and is
 * reached as lambda_15.
 */
package dev.dsh.tgws;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.layout.RowScope;

final class ComposableSingletons$MainActivityKt$7 implements Function3 {
    public static final ComposableSingletons$MainActivityKt$7 INSTANCE = new ComposableSingletons$MainActivityKt$7();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(RowScope scope, Composer composer, int i) {
        // The receiver name and scope always go to Intrinsics.checkNotNullParameter, even on the path that ends in skipToGroupEnd().
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
        // Masking i with 17 and comparing with 16 means i = 16 can skip through getSkipping() and skipToGroupEnd(),
        // whereas i = 1 always draws the long label.
        if ((i & 17) == 16) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        ComposeInterop.PlainText("Разрешить работу в фоне (важно для стабильности)", composer, 6);
    }

    public ComposableSingletons$MainActivityKt$7() {}
}
