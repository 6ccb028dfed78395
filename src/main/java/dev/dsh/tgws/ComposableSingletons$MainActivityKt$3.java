/*
 * Draws the label "CF Worker домен (необязательно)" and is reached as lambda_11.
 */
package dev.dsh.tgws;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

final class ComposableSingletons$MainActivityKt$3 implements Function2 {
    public static final ComposableSingletons$MainActivityKt$3 INSTANCE = new ComposableSingletons$MainActivityKt$3();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The && order means getSkipping() runs only when i & 3 equals 2; otherwise the Text call always draws the
        // label.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposeInterop.PlainText("CF Worker домен (необязательно)", composer, 6);
        }
    }

    public ComposableSingletons$MainActivityKt$3() {}
}
