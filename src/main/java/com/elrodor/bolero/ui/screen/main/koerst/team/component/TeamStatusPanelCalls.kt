package com.elrodor.bolero.ui.screen.main.koerst.team.component

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.elrodor.bolero.data.model.responses.koerst.KoerstTeamResponse

/** The team's status panel in its compiled form (composer and changed flags last), for Kotlin callers. */
fun TeamStatusPanel(modifier: Modifier?, team: KoerstTeamResponse, composer: Composer, changed: Int) =
    KoerstTeamStatusComponentKt.TeamStatusPanel(modifier, team, composer, changed)
