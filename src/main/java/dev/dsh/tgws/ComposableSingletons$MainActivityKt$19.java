/*
 * Draws the label "DC:IP через запятую" with default arguments and is reached as lambda_6.
 */
package dev.dsh.tgws;

import B.F0_2;

import E.q_2;

import kotlin.jvm.functions.Function2;

final class ComposableSingletons$MainActivityKt$19 implements Function2 {
    public static final ComposableSingletons$MainActivityKt$19 INSTANCE = new ComposableSingletons$MainActivityKt$19();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((E.m_2) composer, ((Number) changed).intValue());
        return k1.l_2.a;
    }

    public final void invoke(E.m_2 composer, int i) {
        // With i = 6, 6 & 3 = 2, so x() decides between L() and drawing; with i = 3 the result is
        // 3 and the label always appears.
        if ((i & 3) == 2 && ((q_2) composer).x()) {
            ((q_2) composer).L();
        } else {
            F0_2.b("DC:IP через запятую", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        }
    }

    public ComposableSingletons$MainActivityKt$19() {}
}
