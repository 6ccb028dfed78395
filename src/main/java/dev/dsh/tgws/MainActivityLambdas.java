/*
 * Keeps one shared wrapper for each composable body in the numbered
 * ComposableSingletons$MainActivityKt$N classes, so callers reuse the same object every time. Each
 * static field wraps a class's INSTANCE in ComposableLambdaImpl with its own int key, no two alike, and false.
 * Two-argument bodies are typed Function2; button contents, which also take an r.RowScope scope, are
 * typed Function3. Field numbers do not follow class suffixes: lambda_3 wraps $16 and lambda_10
 * wraps $2, so match on the INSTANCE named, not on the number. When invoked, lambda_3 reaches
 * lambda_2 and then lambda_1 through the getters.
 */
package dev.dsh.tgws;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class MainActivityLambdas {
    /**
     * INSTANCE is created before the lambda fields; $12 and $16 call getLambda_1 and getLambda_2
     * through it when they draw, not while the class is loading.
     */
    public static final MainActivityLambdas INSTANCE = new MainActivityLambdas();
    /**
     * lambda_1 wraps $1, the blocked-launch column, and $12 reads it through getLambda_1.
     */
    public static Function2<Composer, Integer, kotlin.Unit> lambda_1 = (Function2) new ComposableLambdaImpl(-196645287, false, ComposableSingletons$MainActivityKt$1.INSTANCE);
    /**
     * lambda_2 wraps $12 and is read by $16; lambda_3 then wraps $16 itself, the outermost of the
     * three nested bodies.
     */
    public static Function2<Composer, Integer, kotlin.Unit> lambda_2 = (Function2) new ComposableLambdaImpl(1513170324, false, ComposableSingletons$MainActivityKt$12.INSTANCE);
    public static Function2<Composer, Integer, kotlin.Unit> lambda_3 = (Function2) new ComposableLambdaImpl(-769322048, false, ComposableSingletons$MainActivityKt$16.INSTANCE);
    /**
     * lambda_4 to lambda_7 wrap the Function2 labels of $17 to $20, which are port, connection
     * pool, DC:IP list and secret.
     */
    public static Function2<Composer, Integer, kotlin.Unit> lambda_4 = (Function2) new ComposableLambdaImpl(-613821622, false, ComposableSingletons$MainActivityKt$17.INSTANCE);
    public static Function2<Composer, Integer, kotlin.Unit> lambda_5 = (Function2) new ComposableLambdaImpl(-1968216141, false, ComposableSingletons$MainActivityKt$18.INSTANCE);
    public static Function2<Composer, Integer, kotlin.Unit> lambda_6 = (Function2) new ComposableLambdaImpl(1911424338, false, ComposableSingletons$MainActivityKt$19.INSTANCE);
    public static Function2<Composer, Integer, kotlin.Unit> lambda_7 = (Function2) new ComposableLambdaImpl(587281894, false, ComposableSingletons$MainActivityKt$20.INSTANCE);
    /**
     * lambda_8 is the Function3 content of $21 and sits among Function2 fields, so check the
     * declared type before reordering or swapping entries.
     */
    public static Function3<RowScope, Composer, Integer, kotlin.Unit> lambda_8 = (Function3) new ComposableLambdaImpl(-1513159794, false, ComposableSingletons$MainActivityKt$21.INSTANCE);
    /**
     * lambda_9, lambda_10 and lambda_11 wrap the optional-domain labels of $22, $2 and $3 in that
     * order.
     */
    public static Function2<Composer, Integer, kotlin.Unit> lambda_9 = (Function2) new ComposableLambdaImpl(1496097521, false, ComposableSingletons$MainActivityKt$22.INSTANCE);
    public static Function2<Composer, Integer, kotlin.Unit> lambda_10 = (Function2) new ComposableLambdaImpl(1080770704, false, ComposableSingletons$MainActivityKt$2.INSTANCE);
    public static Function2<Composer, Integer, kotlin.Unit> lambda_11 = (Function2) new ComposableLambdaImpl(665443887, false, ComposableSingletons$MainActivityKt$3.INSTANCE);
    /**
     * lambda_12 to lambda_21 are all Function3 button contents: $4 to $11 in order, then $13 and
     * $14. $12 does not appear here because it is already lambda_2.
     */
    public static Function3<RowScope, Composer, Integer, kotlin.Unit> lambda_12 = (Function3) new ComposableLambdaImpl(1351194359, false, ComposableSingletons$MainActivityKt$4.INSTANCE);
    public static Function3<RowScope, Composer, Integer, kotlin.Unit> lambda_13 = (Function3) new ComposableLambdaImpl(1867855209, false, ComposableSingletons$MainActivityKt$5.INSTANCE);
    public static Function3<RowScope, Composer, Integer, kotlin.Unit> lambda_14 = (Function3) new ComposableLambdaImpl(804760210, false, ComposableSingletons$MainActivityKt$6.INSTANCE);
    public static Function3<RowScope, Composer, Integer, kotlin.Unit> lambda_15 = (Function3) new ComposableLambdaImpl(943020659, false, ComposableSingletons$MainActivityKt$7.INSTANCE);
    public static Function3<RowScope, Composer, Integer, kotlin.Unit> lambda_16 = (Function3) new ComposableLambdaImpl(-380977721, false, ComposableSingletons$MainActivityKt$8.INSTANCE);
    public static Function3<RowScope, Composer, Integer, kotlin.Unit> lambda_17 = (Function3) new ComposableLambdaImpl(-1543526672, false, ComposableSingletons$MainActivityKt$9.INSTANCE);
    public static Function3<RowScope, Composer, Integer, kotlin.Unit> lambda_18 = (Function3) new ComposableLambdaImpl(-1945350805, false, ComposableSingletons$MainActivityKt$10.INSTANCE);
    public static Function3<RowScope, Composer, Integer, kotlin.Unit> lambda_19 = (Function3) new ComposableLambdaImpl(242656385, false, ComposableSingletons$MainActivityKt$11.INSTANCE);
    public static Function3<RowScope, Composer, Integer, kotlin.Unit> lambda_20 = (Function3) new ComposableLambdaImpl(-1518235237, false, ComposableSingletons$MainActivityKt$13.INSTANCE);
    public static Function3<RowScope, Composer, Integer, kotlin.Unit> lambda_21 = (Function3) new ComposableLambdaImpl(-1614623356, false, ComposableSingletons$MainActivityKt$14.INSTANCE);
    /**
     * lambda_22 wraps $15, a Function2 "Логи" label, while lambda_18 wraps $10, a Function3 label
     * with the same text; the two cannot replace each other.
     */
    public static Function2<Composer, Integer, kotlin.Unit> lambda_22 = (Function2) new ComposableLambdaImpl(-1331564198, false, ComposableSingletons$MainActivityKt$15.INSTANCE);

    /**
     * Each getter returns its static field as it stands at call time, with no caching or copying,
     * so $12 and $16 get the field's current value.
     */
    public final Function2<Composer, Integer, kotlin.Unit> getLambda_1() {
        return lambda_1;
    }

    public final Function2<Composer, Integer, kotlin.Unit> getLambda_2() {
        return lambda_2;
    }

    public final Function2<Composer, Integer, kotlin.Unit> getLambda_3() {
        return lambda_3;
    }

    public final Function2<Composer, Integer, kotlin.Unit> getLambda_4() {
        return lambda_4;
    }

    public final Function2<Composer, Integer, kotlin.Unit> getLambda_5() {
        return lambda_5;
    }

    public final Function2<Composer, Integer, kotlin.Unit> getLambda_6() {
        return lambda_6;
    }

    public final Function2<Composer, Integer, kotlin.Unit> getLambda_7() {
        return lambda_7;
    }

    public final Function3<RowScope, Composer, Integer, kotlin.Unit> getLambda_8() {
        return lambda_8;
    }

    public final Function2<Composer, Integer, kotlin.Unit> getLambda_9() {
        return lambda_9;
    }

    public final Function2<Composer, Integer, kotlin.Unit> getLambda_10() {
        return lambda_10;
    }

    public final Function2<Composer, Integer, kotlin.Unit> getLambda_11() {
        return lambda_11;
    }

    public final Function3<RowScope, Composer, Integer, kotlin.Unit> getLambda_12() {
        return lambda_12;
    }

    public final Function3<RowScope, Composer, Integer, kotlin.Unit> getLambda_13() {
        return lambda_13;
    }

    public final Function3<RowScope, Composer, Integer, kotlin.Unit> getLambda_14() {
        return lambda_14;
    }

    public final Function3<RowScope, Composer, Integer, kotlin.Unit> getLambda_15() {
        return lambda_15;
    }

    public final Function3<RowScope, Composer, Integer, kotlin.Unit> getLambda_16() {
        return lambda_16;
    }

    public final Function3<RowScope, Composer, Integer, kotlin.Unit> getLambda_17() {
        return lambda_17;
    }

    public final Function3<RowScope, Composer, Integer, kotlin.Unit> getLambda_18() {
        return lambda_18;
    }

    public final Function3<RowScope, Composer, Integer, kotlin.Unit> getLambda_19() {
        return lambda_19;
    }

    public final Function3<RowScope, Composer, Integer, kotlin.Unit> getLambda_20() {
        return lambda_20;
    }

    public final Function3<RowScope, Composer, Integer, kotlin.Unit> getLambda_21() {
        return lambda_21;
    }

    public final Function2<Composer, Integer, kotlin.Unit> getLambda_22() {
        return lambda_22;
    }
}
