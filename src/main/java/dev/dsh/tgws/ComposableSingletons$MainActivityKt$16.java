/*
 * Calls MaterialTheme with a dark colour scheme whose background is Color(4278915616L), plus
 * lambda_2 as content, so lambda_3, lambda_2 and lambda_1 nest in that order.
 */
package dev.dsh.tgws;

import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.ColorKt;

import kotlin.jvm.functions.Function2;

final class ComposableSingletons$MainActivityKt$16 implements Function2 {
    public static final ComposableSingletons$MainActivityKt$16 INSTANCE = new ComposableSingletons$MainActivityKt$16();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // lambda_2 is read through its getter at draw time, so the body of $12, and through it
            // $1, is drawn inside MaterialTheme.
            MaterialThemeKt.MaterialTheme(ComposeInterop.darkColorSchemeWithBackground(ColorKt.Color(4278915616L)), null, null, MainActivityLambdas.INSTANCE.getLambda_2(), composer, 3072, 6);
        }
    }

    public ComposableSingletons$MainActivityKt$16() {}
}
