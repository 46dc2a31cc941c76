/*
 * Builds the home screen. The stateful HomeScreen collects order, cash-account and
 * selected-account state from the home view model and derives tab badges and a cash-account
 * warning flag from the loaded row counts. It passes these, with the current tab and a
 * pull-refresh toggle, to HomeScreenContent inside a BoleroScaffold. The second HomeScreen
 * overload builds the header from a menu, an account selector row and the tab row. The selector
 * row crossfades between a portfolio summary and the account's name and id, both driven by
 * homeModel.summaryState or the account row.
 */
package com.elrodor.bolero.ui.screen.main.home

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.component.common.avatar.AvatarSize
import com.elrodor.bolero.ui.component.common.avatar.AvatarComponent
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.pricedifference.PriceDifferenceColumn
import com.elrodor.bolero.ui.component.common.pricedifference.PriceDifferenceColorMode
import com.elrodor.bolero.ui.component.common.text.Text as BoleroText
import com.elrodor.bolero.ui.component.groups.tab.BoleroTabItem
import com.elrodor.bolero.ui.component.layout.header.BoleroHeader
import com.elrodor.bolero.ui.component.modifier.interactionsource.NoRippleInteractionSource
import com.elrodor.bolero.ui.ext.PlaceholderStyle
import com.elrodor.bolero.ui.ext.painterResource as iconPainter
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.authentication.methods.AuthMethodsNavAction
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountViewModel
import com.elrodor.bolero.ui.screen.main.home.orderbook.OrderBookViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*
import com.elrodor.bolero.ui.theme.typography.accessibleStyle
import com.elrodor.bolero.util.rememberScaledTextStyle

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeScreen(
  controls: ScreenControls,
  containerPaddingValues: PaddingValues,
  homeModel: HomeViewModel,
  orderBookModel: OrderBookViewModel,
  cashAccountModel: CashAccountViewModel,
  portfolioModel: PortfolioViewModel,
  initialTab: HomeTab,
) {
  val orderState by homeModel.orderProvider.state.collectAsState()
  // orderState is a delegated State, so reading it inside derivedStateOf tracks each new provider
  // state even though remember has no key. Before a success the count is null; a success with 3
  // rows gives 3L.
  val orderCount = remember {
    derivedStateOf { orderState.asSuccess()?.data?.rows?.value?.size?.toLong() }
  }
  val cashAccountState by homeModel.cashAccountProvider.state.collectAsState()
  val selectedAccountState = homeModel.accountProvider.currentAccount.collectAsStateWithLifecycle()

  // The tab is kept as a State object so it can be passed whole to HomeScreenContent.
  // rememberSaveable restores it across configuration changes, and initialTab is used only on
  // first composition.
  val currentTabState = rememberSaveable { mutableStateOf(initialTab) }
  var currentTab by currentTabState
  // Each pull flips this saved boolean, so its value alternates with every refresh request rather
  // than meaning loading or done.
  val pullRefreshToggleState = rememberSaveable { mutableStateOf(false) }
  var pullRefreshToggle by pullRefreshToggleState
  // Once set, this flag stays true for the life of the saved state. Nothing here sets it back to
  // false.
  var isAccountWarningSeen by rememberSaveable { mutableStateOf(false) }

  // refreshing is fixed at false, so the indicator never holds in a refreshing position. The small
  // 8.dp threshold lets a short pull trigger onRefresh.
  val state = rememberPullRefreshState(
    refreshing = false,
    onRefresh = {
      pullRefreshToggle = !pullRefreshToggle
    },
    refreshThreshold = 8.dp,
    refreshingOffset = 8.dp,
  )
  val cashAccountCount = remember {
    derivedStateOf { cashAccountState.asSuccess()?.data?.rows?.value?.size }
  }

  // This runs when first composed with a given view model. It requests the summary unless one has
  // already loaded, so returning to the screen does not refetch a successful summary.
  LaunchedEffect(homeModel) {
    if (homeModel.summaryState !is NetworkDataState.Success) {
      homeModel.requestSummary()
    }
  }

  // This reruns on every tab change. Visiting CASH_ACCOUNTS marks the warning as seen, which turns
  // off the flag derived for tab ordinal 1 below.
  LaunchedEffect(currentTab) {
    if (currentTab == HomeTab.CASH_ACCOUNTS) {
      isAccountWarningSeen = true
    }
  }

  val resources = controls.resources
  // Badges are the counts as text, for example 12 cash-account rows gives "12". They stay null
  // while the matching provider has not succeeded.
  val cashAccountBadge = remember {
    derivedStateOf { cashAccountCount.value?.toString() }
  }
  val orderBadge = remember {
    derivedStateOf { orderCount.value?.toString() }
  }
  // Tab extras are matched by the tab's position in HomeTab
  val tabs = remember {
    // The map is remembered without keys, so tab titles are resolved from resources once. Ordinal
    // 1 gets the cash-account badge and the warning. Ordinal 2 gets the order badge and raw count.
    // Every other tab gets constant null or false states.
    HomeTab.entries.map {
      BoleroTabItem(
        resources.getString(it.tabResource),
        when (it.ordinal) {
          1 -> cashAccountBadge
          2 -> orderBadge
          else -> mutableStateOf(null)
        },
        when (it.ordinal) {
          2 -> orderCount
          else -> mutableStateOf(null)
        },
        when (it.ordinal) {
          // The warning is true only while at least one cash account is loaded and that tab has
          // not been opened. For example, 2 accounts unseen gives true, while 0 or a null count
          // gives false.
          1 -> derivedStateOf {
            (cashAccountCount.value ?: 0) > 0 && !isAccountWarningSeen
          }
          else -> mutableStateOf(false)
        },
      )
    }
  }

  BoleroScaffold(
    modifier = Modifier
      .padding(containerPaddingValues),
  ) {
    // HomeScreenContent returns a composable function that is invoked at once with the scaffold's
    // content padding.
    HomeScreenContent(controls, homeModel, tabs, currentTabState, state, selectedAccountState, pullRefreshToggleState,
      portfolioModel, cashAccountModel, orderBookModel)(it)
  }
}

/**
 * Lays out the header: a menu slot from BoleroHeaderContent, the account selector row, and a
 * bottom slot with the tab row. Opening the account selector runs an AuthMethodsNavAction built
 * from controls. The tab row function is invoked directly with the current composer.
 */
@Composable
fun HomeScreen(
  accountState: AccountsResponse.Row?,
  controls: ScreenControls,
  showZeroSummary: Boolean,
  homeModel: HomeViewModel,
  tabs: List<BoleroTabItem>,
  currentTab: HomeTab,
  tabSelected: (HomeTab) -> Unit,
) {
  BoleroHeader(
    menu = {
      with(BoleroHeaderContent(
        controls = controls,
      )) { invoke() }
    },
    content = {
      AccountSelectorRowContent(
        modifier = Modifier,
        accountState = accountState,
        showZeroSummary = showZeroSummary,
        homeModel = homeModel,
        openAccountSelector = { AuthMethodsNavAction(controls, 22)() },
      )
    },
    bottomContent = {
      HomeTabRowContent(
        showZeroSummary,
        tabs,
        currentTab,
        tabSelected,
        homeModel,
      ).invoke(currentComposer, 0)
    },
  )
}

/**
 * When showZeroSummary is true, this shows only a 12.dp spacer. Otherwise it shows the summary in
 * a padded column. An Error summary shows nothing but still keeps the trailing spacer.
 */
@Composable
fun HomeHeaderText(
  modifier: Modifier = Modifier,
  showZeroSummary: Boolean,
  homeModel: HomeViewModel,
) {
  if (showZeroSummary) {
    Spacer(Modifier.height(12.dp))
  } else {
    Column(
      modifier = modifier.padding(horizontal = 16.dp),
    ) {
      val summaryState = homeModel.summaryState
      when (summaryState) {
        is NetworkDataState.Error -> {}
        is NetworkDataState.Loading, is NetworkDataState.Success -> {
          // During Loading there is no success data, so every value lambda yields null while
          // loading is true. The lambdas read response lazily and hold the same values once it
          // loads.
          val response = summaryState.asSuccess()?.data
          PriceDifferenceColumn(
            loading = summaryState is NetworkDataState.Loading,
            placeholderStyle = PlaceholderStyle.INVERSE,
            valueStyle = BoleroTheme.typography.price.mainPrice.accessibleStyle(),
            currencyStyle = BoleroTheme.typography.price.price.accessibleStyle(),
            percentTextStyle = BoleroTheme.typography.bodySmall.rememberScaledTextStyle(1.3f),
            showPercent = true,
            lastPrice = { response?.totalValue?.value },
            symbol = { response?.currency },
            priceChange = { response?.dailyChange?.value },
            dailyPctChange = { response?.dailyChangePct?.value },
            horizontalAlignment = Alignment.Start,
            colorMode = PriceDifferenceColorMode.LIGHT,
            infoLabel = stringResource(2131821264),
          )
        }
      }
      Spacer(Modifier.height(12.dp))
    }
  }
}

/**
 * Shows the same summary fields as HomeHeaderText, centered and in the larger bold price styles.
 * It has no info label and no trailing spacer, and an Error summary leaves the column empty.
 */
@Composable
private fun PortfolioSummary(
  modifier: Modifier = Modifier,
  homeModel: HomeViewModel,
) {
  val summaryState = homeModel.summaryState
  Column(
    modifier = modifier.fillMaxWidth(),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    when (summaryState) {
      is NetworkDataState.Error -> {}
      is NetworkDataState.Loading, is NetworkDataState.Success -> {
        val response = summaryState.asSuccess()?.data
        PriceDifferenceColumn(
          loading = summaryState is NetworkDataState.Loading,
          placeholderStyle = PlaceholderStyle.INVERSE,
          valueStyle = BoleroTheme.typography.price.large.boldStyle.accessibleStyle(),
          currencyStyle = BoleroTheme.typography.price.normal.boldStyle.accessibleStyle(),
          percentTextStyle = BoleroTheme.typography.bodySmall.rememberScaledTextStyle(1.3f),
          showPercent = true,
          lastPrice = { response?.totalValue?.value },
          symbol = { response?.currency },
          priceChange = { response?.dailyChange?.value },
          dailyPctChange = { response?.dailyChangePct?.value },
          horizontalAlignment = Alignment.CenterHorizontally,
          colorMode = PriceDifferenceColorMode.LIGHT,
        )
      }
    }
  }
}

/**
 * Shows the account name, or an empty string when there is no account, on up to two lines with a
 * small trailing icon. A second line with rowId appears only when the account has one.
 */
@Composable
fun AccountRowContent(
  modifier: Modifier = Modifier,
  accountState: AccountsResponse.Row?,
) {
  Column(
    modifier = modifier,
    horizontalAlignment = Alignment.Start,
  ) {
    Row(verticalAlignment = Alignment.CenterVertically) {
      BoleroText(
        text = accountState?.name ?: "",
        style = BoleroTheme.typography.body.medium.copy(color = BoleroTheme.colors.onHeader),
        maxLines = 2,
      )
      Spacer(Modifier.width(4.dp))
      Icon(
        painter = iconPainter(R.drawable.ic_history),
        contentDescription = "Account switcher",
        modifier = Modifier.size(16.dp),
        tint = BoleroTheme.colors.onHeader,
      )
    }
    accountState?.rowId?.let {
      BoleroText(
        text = it,
        style = BoleroTheme.typography.body.small.copy(color = BoleroTheme.colors.onHeaderSecondary),
        maxLines = 1,
      )
    }
  }
}

@Composable
private fun AccountSelectorRowContent(
  modifier: Modifier,
  accountState: AccountsResponse.Row?,
  showZeroSummary: Boolean,
  homeModel: HomeViewModel,
  openAccountSelector: () -> Unit,
) {
  // animateContentSize smooths the size change when the crossfade swaps content. The row is
  // clickable only once an account is present, and it shows no ripple or indication.
  Row(
    modifier = modifier
      .fillMaxWidth()
      .animateContentSize()
      .clickable(
        interactionSource = NoRippleInteractionSource(),
        indication = null,
        enabled = accountState != null,
        onClick = remember(openAccountSelector) {
          {
            openAccountSelector()
          }
        },
      ),
  ) {
    AvatarComponent(
      size = AvatarSize.MEDIUM,
      icon = 2131231078,
      backgroundColor = Color.Transparent,
      textColor = BoleroTheme.colors.onHeader,
    )
    Spacer(modifier = Modifier.width(8.dp))
    // A true showZeroSummary shows PortfolioSummary, and false shows the account row. weight(1f)
    // gives this the width left over after the avatar and spacer.
    Crossfade(
      targetState = showZeroSummary,
      modifier = Modifier.weight(1f),
      label = "header-content",
    ) { isShowingSummary ->
      if (isShowingSummary) {
        PortfolioSummary(homeModel = homeModel)
      } else {
        AccountRowContent(accountState = accountState)
      }
    }
  }
}
