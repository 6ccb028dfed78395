/*
 * Draws "Открыть настройки автозапуска" in a TextButton content slot and is reached as lambda_16.
 */
package dev.dsh.tgws;

import B.F0_2;

import E.q_2;

import kotlin.jvm.functions.Function3;

import r.O_2;

final class ComposableSingletons$MainActivityKt$8 implements Function3 {
    public static final ComposableSingletons$MainActivityKt$8 INSTANCE = new ComposableSingletons$MainActivityKt$8();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((O_2) scope, (E.m_2) composer, ((Number) changed).intValue());
        return k1.l_2.a;
    }

    public final void invoke(O_2 scope, E.m_2 composer, int i) {
        // The scope check through x1.i_2.e runs before the flags, whatever the flag value is.
        x1.i_2.e("$this$TextButton", scope);
        // For i = 16 a true x() calls L() and draws nothing; for i = 0, 0 & 17 = 0, so the label
        // is always drawn.
        if ((i & 17) == 16) {
            q_2 composerImpl = (q_2) composer;
            if (composerImpl.x()) {
                composerImpl.L();
                return;
            }
        }
        F0_2.b("Открыть настройки автозапуска", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$MainActivityKt$8() {}
}
