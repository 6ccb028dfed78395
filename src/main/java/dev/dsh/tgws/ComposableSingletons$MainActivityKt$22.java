/*
 * Draws the label "Fake TLS домен (необязательно)" and is reached as lambda_9.
 */
package dev.dsh.tgws;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

final class ComposableSingletons$MainActivityKt$22 implements Function2 {
    public static final ComposableSingletons$MainActivityKt$22 INSTANCE = new ComposableSingletons$MainActivityKt$22();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // For i = 2 getSkipping() is consulted and may lead to skipToGroupEnd(); for i = 1, 1 & 3 = 1, so the label is
        // drawn.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposeInterop.PlainText("Fake TLS домен (необязательно)", composer, 6);
        }
    }

    public ComposableSingletons$MainActivityKt$22() {}
}
