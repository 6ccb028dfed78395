/*
 * Draws the label "CF-proxy домен (необязательно)" and is reached as lambda_10.
 */
package dev.dsh.tgws;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

final class ComposableSingletons$MainActivityKt$2 implements Function2 {
    public static final ComposableSingletons$MainActivityKt$2 INSTANCE = new ComposableSingletons$MainActivityKt$2();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // skipToGroupEnd() replaces drawing only when i & 3 == 2 and getSkipping() is true; for example i = 2 checks getSkipping(),
        // while i = 0 draws directly.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposeInterop.PlainText("CF-proxy домен (необязательно)", composer, 6);
        }
    }

    public ComposableSingletons$MainActivityKt$2() {}
}
