/*
 * Draws "Новый" in an OutlinedButton content slot, reached as lambda_8, the only Function3 among
 * lambda_1 to lambda_11.
 */
package dev.dsh.tgws;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.layout.RowScope;

final class ComposableSingletons$MainActivityKt$21 implements Function3 {
    public static final ComposableSingletons$MainActivityKt$21 INSTANCE = new ComposableSingletons$MainActivityKt$21();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(RowScope scope, Composer composer, int i) {
        // The receiver name passed to Intrinsics.checkNotNullParameter is "$this$OutlinedButton" rather than
        // "$this$TextButton", and it is passed before the flag test.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$OutlinedButton");
        // i = 16 gives 16 & 17 = 16 and lets getSkipping() trigger skipToGroupEnd() with no output; i = 0 or 17 always
        // draws "Новый".
        if ((i & 17) == 16) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        ComposeInterop.PlainText("Новый", composer, 6);
    }

    public ComposableSingletons$MainActivityKt$21() {}
}
