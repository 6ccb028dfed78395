/*
 * Draws the label "Логи" in a TextButton content slot. It is reached as lambda_18, which is not
 * the Function2 "Логи" of $15.
 */
package dev.dsh.tgws;

import B.F0_2;

import E.q_2;

import kotlin.jvm.functions.Function3;

import r.O_2;

final class ComposableSingletons$MainActivityKt$10 implements Function3 {
    public static final ComposableSingletons$MainActivityKt$10 INSTANCE = new ComposableSingletons$MainActivityKt$10();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((O_2) scope, (E.m_2) composer, ((Number) changed).intValue());
        return k1.l_2.a;
    }

    public final void invoke(O_2 scope, E.m_2 composer, int i) {
        // x1.i_2.e receives the receiver name and the scope before the flag test, so it also runs
        // on the early-exit path.
        x1.i_2.e("$this$TextButton", scope);
        // For i = 16, 16 & 17 = 16, so x() decides whether L() runs and nothing is drawn. For i =
        // 17 or 0 the label is always drawn.
        if ((i & 17) == 16) {
            q_2 composerImpl = (q_2) composer;
            if (composerImpl.x()) {
                composerImpl.L();
                return;
            }
        }
        F0_2.b("Логи", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$MainActivityKt$10() {}
}
