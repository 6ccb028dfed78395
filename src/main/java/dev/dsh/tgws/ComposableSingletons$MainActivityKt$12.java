/*
 * Passes Modifier.fillMaxSize(), default arguments and lambda_1 to Surface, so the blocked-launch column from $1
 * becomes its content; reached as lambda_2.
 */
package dev.dsh.tgws;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

final class ComposableSingletons$MainActivityKt$12 implements Function2 {
    public static final ComposableSingletons$MainActivityKt$12 INSTANCE = new ComposableSingletons$MainActivityKt$12();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // lambda_1 is fetched through its getter on each draw, so the value used is whatever
            // the static field holds at that moment.
            ComposeInterop.SurfaceWith(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), MainActivityLambdas.INSTANCE.getLambda_1(), composer, 54);
        }
    }

    public ComposableSingletons$MainActivityKt$12() {}
}
