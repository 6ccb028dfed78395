/*
 * Draws "Остановить" in an OutlinedButton content slot and is reached as lambda_12.
 */
package dev.dsh.tgws;

import B.F0_2;

import E.q_2;

import kotlin.jvm.functions.Function3;

import r.O_2;

final class ComposableSingletons$MainActivityKt$4 implements Function3 {
    public static final ComposableSingletons$MainActivityKt$4 INSTANCE = new ComposableSingletons$MainActivityKt$4();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((O_2) scope, (E.m_2) composer, ((Number) changed).intValue());
        return k1.l_2.a;
    }

    public final void invoke(O_2 scope, E.m_2 composer, int i) {
        // x1.i_2.e receives "$this$OutlinedButton" and the scope on every call, before the flags
        // decide whether to draw.
        x1.i_2.e("$this$OutlinedButton", scope);
        // For i = 16 the result of x() chooses between L() and the label; for i = 17, 17 & 17 =
        // 17, so the label is drawn.
        if ((i & 17) == 16) {
            q_2 composerImpl = (q_2) composer;
            if (composerImpl.x()) {
                composerImpl.L();
                return;
            }
        }
        F0_2.b("Остановить", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$MainActivityKt$4() {}
}
