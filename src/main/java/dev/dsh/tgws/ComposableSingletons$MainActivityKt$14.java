/*
 * Draws "Поделиться" in a TextButton content slot and is reached as lambda_21.
 */
package dev.dsh.tgws;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.layout.RowScope;

final class ComposableSingletons$MainActivityKt$14 implements Function3 {
    public static final ComposableSingletons$MainActivityKt$14 INSTANCE = new ComposableSingletons$MainActivityKt$14();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(RowScope scope, Composer composer, int i) {
        // Intrinsics.checkNotNullParameter is given the receiver name and scope before the flags, so it also runs on the
        // skipped path.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
        // Masking with 17 keeps bits 0 and 4: i = 16 allows the skip through getSkipping() and skipToGroupEnd(), while i
        // = 17 always draws.
        if ((i & 17) == 16) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        ComposeInterop.PlainText("Поделиться", composer, 6);
    }

    public ComposableSingletons$MainActivityKt$14() {}
}
