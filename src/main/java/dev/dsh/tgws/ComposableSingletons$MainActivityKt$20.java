/*
 * Draws the label "Секрет (32 hex)" and is reached as lambda_7; nothing in this class checks a
 * length of 32.
 */
package dev.dsh.tgws;

import B.F0_2;

import E.q_2;

import kotlin.jvm.functions.Function2;

final class ComposableSingletons$MainActivityKt$20 implements Function2 {
    public static final ComposableSingletons$MainActivityKt$20 INSTANCE = new ComposableSingletons$MainActivityKt$20();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((E.m_2) composer, ((Number) changed).intValue());
        return k1.l_2.a;
    }

    public final void invoke(E.m_2 composer, int i) {
        // Only i values whose low bits are 2 (2, 6, 10, ...) consult x(); a true result calls L()
        // and emits nothing.
        if ((i & 3) == 2 && ((q_2) composer).x()) {
            ((q_2) composer).L();
        } else {
            F0_2.b("Секрет (32 hex)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        }
    }

    public ComposableSingletons$MainActivityKt$20() {}
}
