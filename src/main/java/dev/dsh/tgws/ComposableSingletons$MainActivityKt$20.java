/*
 * Draws the label "Секрет (32 hex)" and is reached as lambda_7; nothing in this class checks a
 * length of 32.
 */
package dev.dsh.tgws;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

final class ComposableSingletons$MainActivityKt$20 implements Function2 {
    public static final ComposableSingletons$MainActivityKt$20 INSTANCE = new ComposableSingletons$MainActivityKt$20();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Only i values whose low bits are 2 (2, 6, 10, ...) consult getSkipping(); a true result calls skipToGroupEnd()
        // and emits nothing.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposeInterop.PlainText("Секрет (32 hex)", composer, 6);
        }
    }

    public ComposableSingletons$MainActivityKt$20() {}
}
