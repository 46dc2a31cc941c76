/*
 * Holds three Compose content lambdas in one class, chosen by switching_field: 0 draws a header
 * with a fixed title and a header slot, 1 opens and closes an empty replace group, and any other
 * value shows a pager over three text pages. The three public constants fix those codes, and
 * NavigationLambda passes placeholderContent as the slot of its bottom navigation. Branches 0 and
 * 2 skip their group when Compose allows it, but branch 1 has no skip check.
 */
package app.catalog.ui;

import androidx.compose.foundation.pager.PagerStateKt;
import androidx.compose.runtime.Composer;

import app.serializers.SerializerProvider;

import com.elrodor.bolero.ui.catalog.ComposableSingletons$KatalogBuilderKt;
import com.elrodor.bolero.ui.component.common.pager.BoleroPagerKt;
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CatalogLambda implements Function2 {
    public static final CatalogLambda headerContent = new CatalogLambda(0);
    public static final CatalogLambda placeholderContent = new CatalogLambda(1);
    public static final CatalogLambda pagerContent = new CatalogLambda(2);
    /**
     * Read only by invoke; any value other than 0 and 1 falls to the pager branch.
     */
    public final int switching_field;

    public CatalogLambda(int i) {
        this.switching_field = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        switch (this.switching_field) {
            case 0:
                Composer composer = (Composer) composerObject;
                // When the changed bits masked with 11 equal 2 and getSkipping() is true, nothing is emitted
                // and only skipToGroupEnd() runs.
                if ((((Number) changed).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
                    ComposableSingletons$KatalogBuilderKt.INSTANCE.getClass();
                    // Only the title, the header slot and a SerializerProvider with code 16 carry
                    // content here; the remaining arguments are null, false or zero.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, "Example title", null, null, null, 0.0f, 0, ComposableSingletons$KatalogBuilderKt.headerSlot, null, null, null, new SerializerProvider(16), composer, 196608, 196656, 30687);
                    return Unit.INSTANCE;
                }
                ((Composer) composer).skipToGroupEnd();
                return Unit.INSTANCE;
            case 1:
                Composer groupComposer = (Composer) composerObject;
                ((Number) changed).intValue();
                Composer composerImpl = (Composer) groupComposer;
                composerImpl.startReplaceGroup(699302030);
                composerImpl.endReplaceGroup();
                // This branch returns null, while the other two return Unit.INSTANCE.
                return null;
            default:
                Composer pagerComposer = (Composer) composerObject;
                if ((((Number) changed).intValue() & 11) != 2 || !((Composer) pagerComposer).getSkipping()) {
                    List items = kotlin.collections.CollectionsKt.listOf(new String[]{"Page 1", "Page 2", "Page 3"});
                    // The pager starts on page 0 with no offset, and BuildOrderCollector is passed
                    // as the page-count provider and receives the same list that is given to the
                    // pager below.
                    androidx.compose.foundation.pager.PagerState pagerState = PagerStateKt.rememberPagerState(0, 0.0f, new BuildOrderCollector(0, items), pagerComposer, 0, 3);
                    ComposableSingletons$KatalogBuilderKt.INSTANCE.getClass();
                    // pageSlot is passed as the page content, and items is passed alongside the
                    // pager state built from it.
                    BoleroPagerKt.pager(null, pagerState, false, null, items, 0.0f, ComposableSingletons$KatalogBuilderKt.pageSlot, pagerComposer, 1597440);
                    return Unit.INSTANCE;
                }
                ((Composer) pagerComposer).skipToGroupEnd();
                return Unit.INSTANCE;
        }
    }
}
