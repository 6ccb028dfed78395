/*
 * Draws a padded column that holds the title "InnerDead Proxy", a Spacer, and a
 * Russian message saying the app signature does not match and launch is blocked. The composer is
 * used as Composer throughout; its compound key hash
 * and inserting flag are read while the node is emitted. It reaches the screen only through lambda_1,
 * which $12 passes to Surface as content.
 */
package dev.dsh.tgws;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$MainActivityKt$1 implements Function2 {
    public static final ComposableSingletons$MainActivityKt$1 INSTANCE = new ComposableSingletons$MainActivityKt$1();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Early exit: when the low two bits of i equal 2 and getSkipping() returns true,
        // skipToGroupEnd() runs and nothing is emitted. For i = 6, 6 & 3 = 2, so getSkipping() is checked; for i = 1 the result is 1
        // and the column is always drawn.
        if ((i & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        Modifier.Companion modifierCompanion = Modifier.Companion;
        Modifier paddedModifier = ComposeInterop.paddingAll(Modifier.Companion, 24);
        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
        int compositeKeyHash = composer.getCompoundKeyHash();
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
        Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
        // Emits the column layout node: created on first insert, reused afterwards
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(nodeFactory);
        } else {
            composer.useNode();
        }
        ComposeInterop.updaterSet(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
        ComposeInterop.updaterSet(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        Function2<ComposeUiNode, Integer, kotlin.Unit> setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        // updateRememberedValue and apply run on the getInserting() path, or when
        // Intrinsics.areEqual(rememberedValue(), compositeKeyHash) returns false; the
        // hash compared here is the one read before startReusableNode().
        if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
            composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setCompositeKeyHash);
        }
        ComposeInterop.updaterSet(composer, materializedModifier, ComposeUiNode.Companion.getSetModifier());
        ProvidableCompositionLocal<Typography> themeLocal = TypographyKt.getLocalTypography();
        // The style argument is headlineSmall of the Typography that consume(themeLocal) returns, so the title
        // takes its value from that composer lookup.
        ComposeInterop.StyledText("InnerDead Proxy",
                composer.consume(themeLocal).getHeadlineSmall(), composer, 6);
        SpacerKt.Spacer(ComposeInterop.heightInMin(modifierCompanion, 16), composer, 0);
        ComposeInterop.ColoredText("Подпись приложения не совпадает с оригинальной. Сборка изменена третьими лицами — запуск заблокирован в целях безопасности. Скачайте официальный APK.",
                ColorKt.Color(4294937226L), composer, 54);
        // Every path that reaches startReusableNode() also reaches endNode(), because nothing in between returns, so
        // the two calls stay paired.
        composer.endNode();
    }

    public ComposableSingletons$MainActivityKt$1() {}
}
