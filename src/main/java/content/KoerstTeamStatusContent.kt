package content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.koerst.KoerstTeamResponse
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * The content of the team's status panel: the team's position in the game and its total profit,
 * each shown as a dash while the game has not ranked the team yet.
 */
class KoerstTeamStatusContent(private val team: KoerstTeamResponse) : (ColumnScope, Composer, Int) -> Unit {

    /** The status drawn as a composable lambda, called with the panel's composer. */
    private val status: @Composable () -> Unit = { KoerstTeamStatus(team) }

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Skips only when nothing changed and the composer allows it.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            @Suppress("UNCHECKED_CAST")
            (status as (Composer, Int) -> Unit).invoke(composer, 1)
        }
    }
}

@Composable
private fun KoerstTeamStatus(team: KoerstTeamResponse) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        KoerstTeamStatusValue(
            label = stringResource(R.string.koerst_team_status_position),
            value = team.position?.let { "#$it" } ?: "-",
        )
        KoerstTeamStatusValue(
            label = stringResource(R.string.koerst_team_status_profit),
            value = team.totalProfit?.let { AmountFormatter.formatPercentage(it) } ?: "-",
        )
    }
}

@Composable
private fun KoerstTeamStatusValue(label: String, value: String) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(text = label, style = BoleroTheme.typography.label)
        Text(text = value, style = BoleroTheme.typography.title)
    }
}
