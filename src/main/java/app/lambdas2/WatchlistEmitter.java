/*
 * One FlowCollector class serves three different collectors, chosen by kind, and primary and
 * secondary hold the values each case needs. Kind 0 forwards non-null values to another collector
 * and cancels a scope on null. Kind 1 records back-gesture progress. Any other kind applies a
 * watchlist sort config and may request items.
 */
package app.lambdas2;

import kotlin.collections.CollectionsKt;
import androidx.activity.BackEventCompat;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;

import com.elrodor.bolero.data.model.local.sort.SortConfig;
import com.elrodor.bolero.data.provider.data.WatchlistProvider;
import com.elrodor.bolero.data.state.NetworkDataState;
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.WatchlistDetailViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class WatchlistEmitter implements FlowCollector {

    /**
     * 0 means forward-or-cancel, 1 means back progress, and anything else means watchlist sort.
     * The casts in emit rely on primary and secondary holding the types that kind expects.
     */
    public final int kind;
    public final Object primary;
    public final Object secondary;

    public WatchlistEmitter(Object primary, int kind, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                // A null value cancels the scope held in primary and ends this emit without
                // forwarding anything.
                if (obj == null) {
                    CoroutineScopeKt.cancel((CoroutineScope) this.primary, null);
                    return Unit.INSTANCE;
                }
                Object u = ((FlowCollector) this.secondary).emit(obj, continuation);
                // If the downstream emit suspended, the marker is returned so the caller resumes
                // later; otherwise completion is reported as Unit.
                return u == CoroutineSingletons.COROUTINE_SUSPENDED ? u : Unit.INSTANCE;
            case 1:
                // Marks the back gesture as started in the boolean state held in primary. It then
                // copies the event's progress fraction into the float state held in secondary.
                BackEventCompat backEventCompat = (BackEventCompat) obj;
                ((MutableState) this.primary).setValue(Boolean.TRUE);
                ((SnapshotMutableFloatStateImpl) ((MutableFloatState) this.secondary)).setFloatValue(backEventCompat.getProgress());
                return Unit.INSTANCE;
            default:
                List list = (List) obj;
                WatchlistDetailViewModel watchlistDetailViewModel = (WatchlistDetailViewModel) this.primary;
                WatchlistProvider watchlistProvider = watchlistDetailViewModel.watchlistProvider;
                // The first SortConfig in the list wins. An empty list falls back to a
                // default-constructed SortConfig, so the provider never receives null.
                SortConfig sortConfig = (SortConfig) CollectionsKt.firstOrNull(list);
                if (sortConfig == null) {
                    sortConfig = new SortConfig();
                }
                watchlistProvider.sortConfig.setValue(sortConfig);
                // Items are requested, with secondary as the string argument, only while the items
                // state is not Success. Sort updates then do not refetch items that are already
                // loaded.
                if (!(watchlistDetailViewModel.getItemsState().getValue() instanceof NetworkDataState.Success)) {
                    watchlistDetailViewModel.requestWatchlistItems((String) this.secondary);
                }
                return Unit.INSTANCE;
        }
    }
}
