/*
 * Flow collector that publishes each emitted list to the view model's data state as a
 * NetworkDataState.Success, replacing whatever state was there.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team.create;

import com.elrodor.bolero.data.state.NetworkDataState;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class TeamListCollector implements FlowCollector {
    public final CreateKoerstTeamViewModel viewModel;

    public TeamListCollector(CreateKoerstTeamViewModel createKoerstTeamViewModel) {
        this.viewModel = createKoerstTeamViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // An emission that is not a List fails this cast. Emit returns Unit at once and never
        // suspends.
        List list = (List) obj;
        this.viewModel.getDataState().setValue(new NetworkDataState.Success(list));
        return Unit.INSTANCE;
    }
}
