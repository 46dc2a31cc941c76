/*
 * Renders a vertically scrolling order-cost table from a hard-coded response. On a non-skipping
 * pass it builds a tree of cost entries, each with a code, a label and a list of amount pairs.
 * Parent entries also carry a list of child entries. Every amount list has two entries, the same
 * count as the two columns, and the finished response goes to the overview table inside a
 * full-width, scrolling, padded modifier.
 */
package app.preview;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.elrodor.bolero.data.model.responses.orders.Amount;
import com.elrodor.bolero.data.model.responses.orders.Costs;
import com.elrodor.bolero.data.model.responses.orders.OrderMifidResponse;
import com.elrodor.bolero.data.model.responses.orders.OrderOverviewColumn;
import com.elrodor.bolero.ui.component.common.detailtable.BoleroDetailTableKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MifidCostsPreview implements Function2 {
    public static final MifidCostsPreview INSTANCE = new MifidCostsPreview();

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        // Skip when the composer reports that nothing changed
        if ((changed & 11) == 2 && ((Composer) composer).getSkipping()) {
            ((Composer) composer).skipToGroupEnd();
        } else {
            OrderMifidResponse.Companion.getClass();
            // Two columns keyed 1 and 2; every Amount list built below has exactly two entries,
            // matching this count.
            List columns = kotlin.collections.CollectionsKt.listOf(new OrderOverviewColumn[]{new OrderOverviewColumn(Integer.valueOf(1), "Bij verkoop na 1 jaar"), new OrderOverviewColumn(Integer.valueOf(2), "Bij verkoop na 2 jaar")});
            // Amounts for the root entry. The first pair, 10.98 and 16.257032, is the same as the
            // first pair of the service group and of its transaction child.
            List totalAmounts = kotlin.collections.CollectionsKt.listOf(new Amount[]{new Amount(Float.valueOf(10.98f), Float.valueOf(16.257032f)), new Amount(Float.valueOf(6.24f), Float.valueOf(12.597032f))});
            // Kept in a local so it can open the service-group list; an equal but separate Amount
            // is built for the root totals.
            Amount amount = new Amount(Float.valueOf(10.98f), Float.valueOf(16.257032f));
            List serviceAmounts = kotlin.collections.CollectionsKt.listOf(new Amount[]{amount, new Amount(Float.valueOf(50.98f), Float.valueOf(8.257032f))});
            List oneOffAmounts = kotlin.collections.CollectionsKt.listOf(new Amount[]{new Amount(Float.valueOf(0.0f), Float.valueOf(0.0f)), new Amount(Float.valueOf(0.0f), Float.valueOf(0.0f))});
            Costs.Companion.getClass();
            // The three-argument Costs form takes code, label and amounts and builds leaf entries.
            // The four-argument form puts the amounts first and adds a list of child entries.
            Costs costs = new Costs("ENY1071", "Eenmalige kosten incl. btw", oneOffAmounts);
            List ongoingAmounts = kotlin.collections.CollectionsKt.listOf(new Amount[]{new Amount(Float.valueOf(0.0f), Float.valueOf(0.0f)), new Amount(Float.valueOf(0.0f), Float.valueOf(0.0f))});
            Costs costs2 = new Costs("ENY1072", "Lopende kosten incl. btw", ongoingAmounts);
            List transactionAmounts = kotlin.collections.CollectionsKt.listOf(new Amount[]{new Amount(Float.valueOf(10.98f), Float.valueOf(16.257032f)), new Amount(Float.valueOf(0.0f), Float.valueOf(0.0f))});
            List brokerageAmounts = kotlin.collections.CollectionsKt.listOf(new Amount[]{new Amount(Float.valueOf(10.5f), Float.valueOf(15.546342f)), new Amount(Float.valueOf(0.0f), Float.valueOf(0.0f))});
            Costs costs3 = new Costs("ENY1174", "Makelaarsloon", brokerageAmounts);
            List exchangeFeeAmounts = kotlin.collections.CollectionsKt.listOf(new Amount[]{new Amount(Float.valueOf(0.48f), Float.valueOf(0.710689f)), new Amount(Float.valueOf(0.24f), Float.valueOf(5.710689f))});
            Costs costs4 = new Costs("ENY1176", "Beurskosten en taksen", exchangeFeeAmounts);
            List exchangeMarginAmounts = kotlin.collections.CollectionsKt.listOf(new Amount[]{new Amount(Float.valueOf(0.0f), Float.valueOf(0.0f)), new Amount(Float.valueOf(0.0f), Float.valueOf(0.0f))});
            List transactionCosts = kotlin.collections.CollectionsKt.listOf(new Costs[]{costs3, costs4, new Costs("ENY1199", "Wisselkoersmarge", exchangeMarginAmounts)});
            // The transaction entry groups brokerage, exchange fees and exchange margin. In the
            // first column its 10.98 equals 10.5 + 0.48 from the first two children, and 16.257032
            // matches 15.546342 + 0.710689 to within float rounding. Nothing here sums them; the
            // values are written out by hand.
            Costs costs5 = new Costs(transactionAmounts, "ENY1073", "Transactiekosten", transactionCosts);
            List ancillaryAmounts = kotlin.collections.CollectionsKt.listOf(new Amount[]{new Amount(Float.valueOf(0.0f), Float.valueOf(0.0f)), new Amount(Float.valueOf(0.0f), Float.valueOf(0.0f))});
            Costs costs6 = new Costs("ENY1074", "Kosten voor nevendiensten incl. btw", ancillaryAmounts);
            List incidentalAmounts = kotlin.collections.CollectionsKt.listOf(new Amount[]{new Amount(Float.valueOf(0.0f), Float.valueOf(0.0f)), new Amount(Float.valueOf(0.0f), Float.valueOf(0.0f))});
            List serviceCosts = kotlin.collections.CollectionsKt.listOf(new Costs[]{costs, costs2, costs5, costs6, new Costs("ENY1075", "Incidentele kosten incl. btw", incidentalAmounts)});
            // The service group holds five children in this order: one-off, ongoing, transaction,
            // ancillary and incidental costs. Its own amounts come from its list, not from its
            // children.
            Costs costs7 = new Costs(serviceAmounts, "ENY1068", "Kosten voor beleggingsdiensten Voorbeeldbank", serviceCosts);
            List productAmounts = kotlin.collections.CollectionsKt.listOf(new Amount[]{new Amount(Float.valueOf(0.0f), Float.valueOf(0.0f)), new Amount(Float.valueOf(0.0f), Float.valueOf(0.0f))});
            List productOneOffAmounts = kotlin.collections.CollectionsKt.listOf(new Amount[]{new Amount(Float.valueOf(0.0f), Float.valueOf(0.0f)), new Amount(Float.valueOf(0.0f), Float.valueOf(0.0f))});
            Costs costs8 = new Costs("ENY1211", "Eenmalige kosten", productOneOffAmounts);
            List productOngoingAmounts = kotlin.collections.CollectionsKt.listOf(new Amount[]{new Amount(Float.valueOf(0.0f), Float.valueOf(0.0f)), new Amount(Float.valueOf(0.0f), Float.valueOf(0.0f))});
            Costs costs9 = new Costs("ENY1212", "Lopende kosten", productOngoingAmounts);
            List productTransactionAmounts = kotlin.collections.CollectionsKt.listOf(new Amount[]{new Amount(Float.valueOf(0.0f), Float.valueOf(0.0f)), new Amount(Float.valueOf(0.0f), Float.valueOf(0.0f))});
            Costs costs10 = new Costs("ENY1215", "Transactionele kosten", productTransactionAmounts);
            List productIncidentalAmounts = kotlin.collections.CollectionsKt.listOf(new Amount[]{new Amount(Float.valueOf(0.0f), Float.valueOf(0.0f)), new Amount(Float.valueOf(0.0f), Float.valueOf(0.0f))});
            List productCosts = kotlin.collections.CollectionsKt.listOf(new Costs[]{costs8, costs9, costs10, new Costs("ENY1214", "Incidentele kosten", productIncidentalAmounts)});
            // The product group holds four children, and all of their amount pairs, like its own,
            // are zero.
            Costs costs11 = new Costs(productAmounts, "ENY1069", "Productkosten", productCosts);
            List thirdPartyAmounts = kotlin.collections.CollectionsKt.listOf(new Amount[]{new Amount(Float.valueOf(0.0f), Float.valueOf(0.0f)), new Amount(Float.valueOf(0.0f), Float.valueOf(0.0f))});
            // The root's children are the service group, the product group and a third-party leaf.
            // The deepest path runs root, service group, transaction entry, brokerage leaf, which
            // is four levels.
            List totalCosts = kotlin.collections.CollectionsKt.listOf(new Costs[]{costs7, costs11, new Costs("ENY1070", "Derdepartijbetalingen", thirdPartyAmounts)});
            // The response pairs the column list with the root entry, which the table receives
            // whole.
            OrderMifidResponse orderMifidResponse = new OrderMifidResponse(columns, new Costs(totalAmounts, "ENY1363", "Totaal kosten inclusief taksen", totalCosts));
            Modifier.Companion companion = Modifier.Companion;
            // rememberScrollState starts at offset 0 and keeps the position across recompositions.
            // Scrolling is attached before the padding so the table can extend past the screen
            // height.
            Modifier modifier = ScrollKt.verticalScroll(SizeKt.fillMaxWidth(companion, 1.0f), ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
            Dp.Companion dpCompanion = Dp.Companion;
            // Padding added after verticalScroll sits inside the scrolled content, giving a 16 dp
            // inset that scrolls with the table.
            BoleroDetailTableKt.showOrderOverview(ValueClassBridge.padding(modifier, 16), orderMifidResponse, true, null, composer, 448);
        }
        return Unit.INSTANCE;
    }
}
