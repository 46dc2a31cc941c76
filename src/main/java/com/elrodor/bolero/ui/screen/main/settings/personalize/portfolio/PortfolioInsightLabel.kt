/*
 * Resolves an insight's title from its string resource, so list rows and drag labels read the
 * same.
 */
package com.elrodor.bolero.ui.screen.main.settings.personalize.portfolio

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsight

@Composable
fun PortfolioInsightLabel(insight: PortfolioInsight) = stringResource(insight.titleRes)
