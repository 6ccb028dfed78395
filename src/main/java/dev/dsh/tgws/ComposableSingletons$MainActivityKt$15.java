/*
 * Draws "Логи" as a two-argument body reached as lambda_22, unlike the TextButton-scoped "Логи" of
 * $10.
 */
package dev.dsh.tgws;

import B.F0_2;

import E.q_2;

import kotlin.jvm.functions.Function2;

final class ComposableSingletons$MainActivityKt$15 implements Function2 {
    public static final ComposableSingletons$MainActivityKt$15 INSTANCE = new ComposableSingletons$MainActivityKt$15();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((E.m_2) composer, ((Number) changed).intValue());
        return k1.l_2.a;
    }

    public final void invoke(E.m_2 composer, int i) {
        // x() is asked only when i & 3 is 2, as for i = 2 or 6; a true result runs L() instead of
        // the text, and any other i draws.
        if ((i & 3) == 2 && ((q_2) composer).x()) {
            ((q_2) composer).L();
        } else {
            F0_2.b("Логи", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        }
    }

    public ComposableSingletons$MainActivityKt$15() {}
}
