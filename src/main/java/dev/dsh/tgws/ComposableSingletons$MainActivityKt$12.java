/*
 * Passes c_2.b, default arguments and lambda_1 to x0_2.a, so the blocked-launch column from $1
 * becomes its content; reached as lambda_2.
 */
package dev.dsh.tgws;

import B.x0_2;

import E.q_2;

import kotlin.jvm.functions.Function2;

final class ComposableSingletons$MainActivityKt$12 implements Function2 {
    public static final ComposableSingletons$MainActivityKt$12 INSTANCE = new ComposableSingletons$MainActivityKt$12();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((E.m_2) composer, ((Number) changed).intValue());
        return k1.l_2.a;
    }

    public final void invoke(E.m_2 composer, int i) {
        if ((i & 3) == 2 && ((q_2) composer).x()) {
            ((q_2) composer).L();
        } else {
            // lambda_1 is fetched through its getter on each draw, so the value used is whatever
            // the static field holds at that moment.
            x0_2.a(androidx.compose.foundation.layout.c_2.b, null, 0L, 0L, 0.0F, 0.0F, null, ComposableSingletons$MainActivityKt.INSTANCE.getLambda_1$app_release(), composer, 12582918, 126);
        }
    }

    public ComposableSingletons$MainActivityKt$12() {}
}
