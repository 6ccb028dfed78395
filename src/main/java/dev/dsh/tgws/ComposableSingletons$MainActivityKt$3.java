/*
 * Draws the label "CF Worker домен (необязательно)" and is reached as lambda_11.
 */
package dev.dsh.tgws;

import B.F0_2;

import E.q_2;

import kotlin.jvm.functions.Function2;

final class ComposableSingletons$MainActivityKt$3 implements Function2 {
    public static final ComposableSingletons$MainActivityKt$3 INSTANCE = new ComposableSingletons$MainActivityKt$3();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((E.m_2) composer, ((Number) changed).intValue());
        return k1.l_2.a;
    }

    public final void invoke(E.m_2 composer, int i) {
        // The && order means x() runs only when i & 3 equals 2; otherwise F0_2.b always draws the
        // label.
        if ((i & 3) == 2 && ((q_2) composer).x()) {
            ((q_2) composer).L();
        } else {
            F0_2.b("CF Worker домен (необязательно)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        }
    }

    public ComposableSingletons$MainActivityKt$3() {}
}
