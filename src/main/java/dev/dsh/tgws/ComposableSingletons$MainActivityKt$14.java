/*
 * Draws "Поделиться" in a TextButton content slot and is reached as lambda_21.
 */
package dev.dsh.tgws;

import B.F0_2;

import E.q_2;

import kotlin.jvm.functions.Function3;

import r.O_2;

final class ComposableSingletons$MainActivityKt$14 implements Function3 {
    public static final ComposableSingletons$MainActivityKt$14 INSTANCE = new ComposableSingletons$MainActivityKt$14();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((O_2) scope, (E.m_2) composer, ((Number) changed).intValue());
        return k1.l_2.a;
    }

    public final void invoke(O_2 scope, E.m_2 composer, int i) {
        // x1.i_2.e is given the receiver name and scope before the flags, so it also runs on the
        // skipped path.
        x1.i_2.e("$this$TextButton", scope);
        // Masking with 17 keeps bits 0 and 4: i = 16 allows the skip through x() and L(), while i
        // = 17 always draws.
        if ((i & 17) == 16) {
            q_2 composerImpl = (q_2) composer;
            if (composerImpl.x()) {
                composerImpl.L();
                return;
            }
        }
        F0_2.b("Поделиться", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$MainActivityKt$14() {}
}
