/*
 * Draws the label "DC:IP через запятую" with default arguments and is reached as lambda_6.
 */
package dev.dsh.tgws;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

final class ComposableSingletons$MainActivityKt$19 implements Function2 {
    public static final ComposableSingletons$MainActivityKt$19 INSTANCE = new ComposableSingletons$MainActivityKt$19();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // With i = 6, 6 & 3 = 2, so getSkipping() decides between skipToGroupEnd() and drawing; with i = 3 the result is
        // 3 and the label always appears.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposeInterop.PlainText("DC:IP через запятую", composer, 6);
        }
    }

    public ComposableSingletons$MainActivityKt$19() {}
}
