/*
 * Draws "Новый" in an OutlinedButton content slot, reached as lambda_8, the only Function3 among
 * lambda_1 to lambda_11.
 */
package dev.dsh.tgws;

import B.F0_2;

import E.q_2;

import kotlin.jvm.functions.Function3;

import r.O_2;

final class ComposableSingletons$MainActivityKt$21 implements Function3 {
    public static final ComposableSingletons$MainActivityKt$21 INSTANCE = new ComposableSingletons$MainActivityKt$21();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((O_2) scope, (E.m_2) composer, ((Number) changed).intValue());
        return k1.l_2.a;
    }

    public final void invoke(O_2 scope, E.m_2 composer, int i) {
        // The receiver name passed to x1.i_2.e is "$this$OutlinedButton" rather than
        // "$this$TextButton", and it is passed before the flag test.
        x1.i_2.e("$this$OutlinedButton", scope);
        // i = 16 gives 16 & 17 = 16 and lets x() trigger L() with no output; i = 0 or 17 always
        // draws "Новый".
        if ((i & 17) == 16) {
            q_2 composerImpl = (q_2) composer;
            if (composerImpl.x()) {
                composerImpl.L();
                return;
            }
        }
        F0_2.b("Новый", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$MainActivityKt$21() {}
}
