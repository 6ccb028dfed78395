/*
 * Draws the label "Пул соединений (1–16)" and is reached as lambda_5; the 1–16 range exists only
 * as text here.
 */
package dev.dsh.tgws;

import B.F0_2;

import E.q_2;

import kotlin.jvm.functions.Function2;

final class ComposableSingletons$MainActivityKt$18 implements Function2 {
    public static final ComposableSingletons$MainActivityKt$18 INSTANCE = new ComposableSingletons$MainActivityKt$18();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((E.m_2) composer, ((Number) changed).intValue());
        return k1.l_2.a;
    }

    public final void invoke(E.m_2 composer, int i) {
        // Short-circuit order matters: x() is called only after i & 3 equals 2, so for i = 0 the
        // label is drawn without consulting x().
        if ((i & 3) == 2 && ((q_2) composer).x()) {
            ((q_2) composer).L();
        } else {
            F0_2.b("Пул соединений (1–16)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        }
    }

    public ComposableSingletons$MainActivityKt$18() {}
}
