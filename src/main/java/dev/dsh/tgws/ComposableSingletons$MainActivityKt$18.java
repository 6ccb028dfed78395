/*
 * Draws the label "Пул соединений (1–16)" and is reached as lambda_5; the 1–16 range exists only
 * as text here.
 */
package dev.dsh.tgws;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

final class ComposableSingletons$MainActivityKt$18 implements Function2 {
    public static final ComposableSingletons$MainActivityKt$18 INSTANCE = new ComposableSingletons$MainActivityKt$18();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Short-circuit order matters: getSkipping() is called only after i & 3 equals 2, so for i = 0 the
        // label is drawn without consulting getSkipping().
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposeInterop.PlainText("Пул соединений (1–16)", composer, 6);
        }
    }

    public ComposableSingletons$MainActivityKt$18() {}
}
