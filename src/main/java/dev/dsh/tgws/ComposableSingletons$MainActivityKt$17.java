/*
 * Draws the label "Порт" with default arguments and is reached as lambda_4.
 */
package dev.dsh.tgws;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

final class ComposableSingletons$MainActivityKt$17 implements Function2 {
    public static final ComposableSingletons$MainActivityKt$17 INSTANCE = new ComposableSingletons$MainActivityKt$17();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The skip needs both i & 3 == 2 (for example i = 2) and getSkipping() returning true; then skipToGroupEnd() runs
        // and the label is not drawn.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposeInterop.PlainText("Порт", composer, 6);
        }
    }

    public ComposableSingletons$MainActivityKt$17() {}
}
