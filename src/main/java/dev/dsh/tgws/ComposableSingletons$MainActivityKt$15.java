/*
 * Draws "Логи" as a two-argument body reached as lambda_22, unlike the TextButton-scoped "Логи" of
 * $10.
 */
package dev.dsh.tgws;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

final class ComposableSingletons$MainActivityKt$15 implements Function2 {
    public static final ComposableSingletons$MainActivityKt$15 INSTANCE = new ComposableSingletons$MainActivityKt$15();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // getSkipping() is asked only when i & 3 is 2, as for i = 2 or 6; a true result runs skipToGroupEnd() instead of
        // the text, and any other i draws.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposeInterop.PlainText("Логи", composer, 6);
        }
    }

    public ComposableSingletons$MainActivityKt$15() {}
}
