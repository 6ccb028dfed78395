/*
 * Calls Q_2.a with a value D_2.c builds from J_2.c(4278915616L) and -8193, plus lambda_2 as
 * content, so lambda_3, lambda_2 and lambda_1 nest in that order.
 */
package dev.dsh.tgws;

import B.D_2;
import B.Q_2;

import E.q_2;

import X.J_2;

import kotlin.jvm.functions.Function2;

final class ComposableSingletons$MainActivityKt$16 implements Function2 {
    public static final ComposableSingletons$MainActivityKt$16 INSTANCE = new ComposableSingletons$MainActivityKt$16();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((E.m_2) composer, ((Number) changed).intValue());
        return k1.l_2.a;
    }

    public final void invoke(E.m_2 composer, int i) {
        if ((i & 3) == 2 && ((q_2) composer).x()) {
            ((q_2) composer).L();
        } else {
            // lambda_2 is read through its getter at draw time, so the body of $12, and through it
            // $1, is drawn inside Q_2.a.
            Q_2.a(D_2.c(0L, J_2.c(4278915616L), 0L, -8193), null, null, ComposableSingletons$MainActivityKt.INSTANCE.getLambda_2$app_release(), composer, 3072);
        }
    }

    public ComposableSingletons$MainActivityKt$16() {}
}
