package app.catalog.ui;

import app.lambdas.NavigationItemCallback;

import app.preview.ButtonClickAction;

import app.serializers.SerializerProvider;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.elrodor.bolero.R;
import com.elrodor.bolero.ui.component.layout.navigation.BoleroBottomNavigationItem;
import com.elrodor.bolero.ui.component.layout.navigation.BoleroBottomNavigationKt;
import com.elrodor.bolero.ui.screen.main.MainDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavigationLambda implements Function2 {
    public static final NavigationLambda INSTANCE = new NavigationLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // Same check as the other lambdas: the content is skipped and only skipToGroupEnd() runs when the
        // masked bits equal 2 and getSkipping() is true.
        if ((((Number) changed).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
            Composer composerImpl = (Composer) composer;
            composerImpl.startReplaceGroup(1499294142);
            Object remembered = composerImpl.rememberedValue();
            Composer.Companion.getClass();
            // The list is built and stored with updateRememberedValue only when rememberedValue() returns Composer.Companion.getEmpty().
            // Otherwise the stored list is reused, so the items are not rebuilt each time.
            if (remembered == Composer.Companion.getEmpty()) {
                // Five items, each with a filled and an outlined icon and an empty label. The
                // search item is created without an action argument.
                BoleroBottomNavigationItem[] items = {new BoleroBottomNavigationItem(R.drawable.ic_menu_home_filled, R.drawable.ic_menu_home_outlined, new MainDestination.Home(null), "", new ButtonClickAction(27)), new BoleroBottomNavigationItem(R.drawable.ic_menu_bell_filled, R.drawable.ic_menu_bell_outlined, new MainDestination.WatchlistAlerts(), "", new ButtonClickAction(27)), new BoleroBottomNavigationItem(R.drawable.ic_menu_search_filled, R.drawable.ic_menu_search_outlined, MainDestination.Search.INSTANCE, ""), new BoleroBottomNavigationItem(R.drawable.ic_menu_lightbulb_filled_24x24, R.drawable.ic_menu_lightbulb_outlined_24x24, new MainDestination.NewsInspiration(), "", new ButtonClickAction(27)), new BoleroBottomNavigationItem(R.drawable.ic_menu_portfolio_filled, R.drawable.ic_menu_portfolio_outlined, new MainDestination.Communication(), "", new SerializerProvider(17))};
                // The items are placed in a SnapshotStateList, so later changes to the list are
                // seen by the composition.
                SnapshotStateList created = new SnapshotStateList<>();
                created.addAll(kotlin.collections.ArraysKt.asList(items));
                composerImpl.updateRememberedValue(created);
                remembered = created;
            }
            SnapshotStateList snapshotStateList = (SnapshotStateList) remembered;
            // Closes the group opened by startReplaceGroup above. Both must stay paired.
            composerImpl.endReplaceGroup();
            // CatalogLambda.placeholderContent is passed as content; it opens and closes its own
            // group and emits nothing else.
            BoleroBottomNavigationKt.BoleroBottomNavigation(null, snapshotStateList, new NavigationItemCallback(18), CatalogLambda.placeholderContent, null, composerImpl, 432, 17);
            return Unit.INSTANCE;
        }
        ((Composer) composer).skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
