/*
 * Draws "Разрешить работу в фоне (важно для стабильности)" in a TextButton content slot and is
 * reached as lambda_15.
 */
package dev.dsh.tgws;

import B.F0_2;

import E.q_2;

import kotlin.jvm.functions.Function3;

import r.O_2;

final class ComposableSingletons$MainActivityKt$7 implements Function3 {
    public static final ComposableSingletons$MainActivityKt$7 INSTANCE = new ComposableSingletons$MainActivityKt$7();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((O_2) scope, (E.m_2) composer, ((Number) changed).intValue());
        return k1.l_2.a;
    }

    public final void invoke(O_2 scope, E.m_2 composer, int i) {
        // The receiver name and scope always go to x1.i_2.e, even on the path that ends in L().
        x1.i_2.e("$this$TextButton", scope);
        // Masking i with 17 and comparing with 16 means i = 16 can skip through x() and L(),
        // whereas i = 1 always draws the long label.
        if ((i & 17) == 16) {
            q_2 composerImpl = (q_2) composer;
            if (composerImpl.x()) {
                composerImpl.L();
                return;
            }
        }
        F0_2.b("Разрешить работу в фоне (важно для стабильности)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$MainActivityKt$7() {}
}
