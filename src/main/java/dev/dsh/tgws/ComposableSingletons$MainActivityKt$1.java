/*
 * Draws a padded column that holds the title "InnerDead Proxy", an element from r.c_2.a, and a
 * Russian message saying the app signature does not match and launch is blocked. The composer is
 * used as E.m_2 and, through a cast, as q_2, whose fields P_3, a_3 and O_3 are read while the node
 * is emitted. It reaches the screen only through lambda_1, which $12 passes to x0_2.a as content.
 */
package dev.dsh.tgws;

import B.F0_2;
import B.L0_2;
import B.M0_2;

import B0.s_2;

import E.W0_2;
import E.d_2;
import E.p0_2;
import E.q_2;

import Q.a_2;
import Q.o_2;

import X.J_2;

import kotlin.jvm.functions.Function2;

import m0.h_2;

import r.j_2;
import r.r_2;
import r.t_2;

final class ComposableSingletons$MainActivityKt$1 implements Function2 {
    public static final ComposableSingletons$MainActivityKt$1 INSTANCE = new ComposableSingletons$MainActivityKt$1();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((E.m_2) composer, ((Number) changed).intValue());
        return k1.l_2.a;
    }

    public final void invoke(E.m_2 composer, int i) {
        // Early exit: when the low two bits of i equal 2 and x() returns true, L() runs and
        // nothing is emitted. For i = 6, 6 & 3 = 2, so x() is checked; for i = 1 the result is 1
        // and the column is always drawn.
        if ((i & 3) == 2) {
            q_2 skippingComposer = (q_2) composer;
            if (skippingComposer.x()) {
                skippingComposer.L();
                return;
            }
        }
        Q.l_2 modifierCompanion = Q.l_2.a;
        o_2 paddedModifier = androidx.compose.foundation.layout.b_2.e(24);
        t_2 measurePolicy = r_2.a(j_2.c, composer, 0);
        q_2 composerImpl = (q_2) composer;
        int compositeKeyHash = composerImpl.P_3;
        p0_2 localMap = composerImpl.m();
        o_2 materializedModifier = a_2.d(composer, paddedModifier);
        m0.n_2 nodeFactory = m0.i_2.b;
        B0.o_2 applier = composerImpl.a_3;
        // Emits the column layout node: created on first insert, reused afterwards
        composerImpl.T();
        if (composerImpl.O_3) {
            composerImpl.l(nodeFactory);
        } else {
            composerImpl.c0();
        }
        d_2.N(composer, measurePolicy, m0.i_2.e);
        d_2.N(composer, localMap, m0.i_2.d);
        h_2 setCompositeKeyHash = m0.i_2.f;
        // s_2.h runs on the O_3 path, or when x1.i_2.a(G(), compositeKeyHash) returns false; the
        // hash compared here is the one read before T().
        if (composerImpl.O_3 || !x1.i_2.a(composerImpl.G(), compositeKeyHash)) {
            s_2.h(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
        }
        d_2.N(composer, materializedModifier, m0.i_2.c);
        W0_2 themeLocal = M0_2.a;
        // The seventeenth argument is field f of the L0_2 that k(themeLocal) returns, so the title
        // takes its value from that composer lookup.
        F0_2.b("InnerDead Proxy", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                ((L0_2) ((q_2) composer).k(themeLocal)).f, composer, 6, 0, 65534);
        r.c_2.a(composer, androidx.compose.foundation.layout.c_2.d(modifierCompanion, 16, 0.0F, 2));
        F0_2.b("Подпись приложения не совпадает с оригинальной. Сборка изменена третьими лицами — запуск заблокирован в целях безопасности. Скачайте официальный APK.",
                null, J_2.c(4294937226L), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390,
                0, 131066);
        // Every path that reaches T() also reaches p(true), because nothing in between returns, so
        // the two calls stay paired.
        composerImpl.p(true);
    }

    public ComposableSingletons$MainActivityKt$1() {}
}
