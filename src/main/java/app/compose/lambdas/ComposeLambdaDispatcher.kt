/*
 * Acts as a single two-argument function object whose behaviour is fixed by caseIndex, with
 * payload supplying the object that case works on. Every call expects p1 to be the Composer and p2
 * to be the changed flags as a Number. Cases 0, 8 to 10 and 13 to 17 compute and return a value
 * such as a formatted percentage, a resolved label or a date range. Every other case, including
 * any index outside 0 to 17, emits UI through the composer and returns Unit. A payload whose type
 * does not match its case fails with a ClassCastException at that case's cast, so each instance
 * must be built with a matching pair.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.compose.lambdas

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import app.compose.stringResource
import app.tabs.ActionDispatcher
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.local.news.NewsHeadlineType
import com.elrodor.bolero.data.model.local.orders.OrderWarning
import com.elrodor.bolero.data.model.local.orders.TransactionType
import com.elrodor.bolero.data.model.local.orders.ValidityType
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.model.responses.ideacenter.IdeaStamp
import com.elrodor.bolero.data.model.responses.ipo.IpoDetailResponse
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.component.common.dialog.impl.DialogContentLambda
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.layout.header.auth.BoleroAuthHeader
import com.elrodor.bolero.ui.component.layout.slidein.SlideInContainer
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.screen.auth.AuthActivity
import com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader.AuthenticationCardReaderViewModel
import com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader.CardReaderActionFunction
import com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader.CardReaderIconContent
import com.elrodor.bolero.ui.screen.auth.authentication.methods.digipass.AuthenticationDigipassViewModel
import com.elrodor.bolero.ui.screen.auth.authentication.methods.digipass.DigipassCallbacks
import com.elrodor.bolero.ui.screen.auth.authentication.methods.digipass.DigipassDetailsIcon
import com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme.AuthenticationItsmeViewModel
import com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme.ItsmeStateAction
import com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme.ItsmeStepIcon
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotHeaderContent
import com.elrodor.bolero.ui.screen.main.hotspot.options.filter.MultiCaseLambda
import com.elrodor.bolero.ui.screen.main.koerst.team.create.dialog.KoerstAddRunnerViewModel
import com.elrodor.bolero.ui.screen.main.orders.warnings.OrderNonBlockingWarningState
import com.elrodor.bolero.ui.screen.main.orders.warnings.`OrderNonBlockingWarningState$getReadAndAcknowledgedLabel$$inlined$sortedBy$1`
import com.elrodor.bolero.ui.screen.main.settings.contactinfo.state.PhoneNumberUiState
import com.elrodor.bolero.ui.theme.BoleroTheme
import java.lang.reflect.Field

/**
 * Both properties are read-only, so one instance runs the same branch on every call; the caller
 * that builds it must pair each caseIndex with the payload type that branch casts to.
 */
class ComposeLambdaDispatcher(
    val caseIndex: Int,
    val payload: Any?,
) : Function2<Any?, Any?, Any?> {
    /**
     * Each branch casts p1 to Composer and p2 to Number before doing anything else, even where it
     * never uses them, so a null or wrongly typed argument throws before any output is produced.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return when (caseIndex) {
            // A null payload yields the literal "-%" without calling the formatter, while a Double
            // such as 1.5 is passed to AmountFormatter.formatPercentage.
            0 -> run {
                @Suppress("UNUSED_VARIABLE")
                val composer = p1 as Composer
                @Suppress("UNUSED_VARIABLE")
                val changed = (p2 as Number).toInt()
                // The nullable cast accepts null or a boxed Double only; an Int or Float payload
                // throws here rather than being widened.
                val value = payload as Double?
                if (value != null) {
                    AmountFormatter.formatPercentage(value)
                } else {
                    "-%"
                }
            }

            1 -> run {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()

                // The test (changed and 11) == 2 holds when bit 1 is set and bits 0 and 3 are
                // clear. For example, changed = 2 or 6 passes, while 3 and 10 give 3 and 10, so
                // those always render. skipToGroupEnd() replaces the content only when this test holds and getSkipping()
                // returns true. Every Unit-returning case uses the same guard, so change them
                // together.
                if ((changed and 11) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The Field is read with a null receiver, which works only for a static int
                    // field; an instance field makes getInt throw. The int it reads is used as the
                    // painter's resource id.
                    val field = payload as Field
                    val zero = 0
                    Image(
                        painterResource(
                            field.getInt(null),
                            composer,
                            zero
                        ),
                        null,
                        null,
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        56,
                        124
                    )
                }
                // The explicit Unit makes the branch's value Unit whichever side of the guard ran;
                // every other UI case ends the same way.
                Unit
            }

            2 -> run {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()

                if ((changed and 11) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the Function2 part of this cast is checked at runtime because generic
                    // types are erased; a Function2 with other parameter types is accepted here
                    // and fails only when Surface invokes it.
                    @Suppress("UNCHECKED_CAST")
                    Surface(
                        null,
                        null,
                        BoleroTheme.getColors(composer).surface,
                        0L,
                        0f,
                        0f,
                        null,
                        payload as Function2<Composer, Int, Unit>,
                        composer,
                        0,
                        123
                    )
                }

                Unit
            }

            3 -> run {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()

                if ((changed and 11) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The sheet is not drawn directly. It is wrapped in a DialogContentLambda
                    // built with 1 and the sheet, which is then turned into a tracked composable
                    // lambda under a fixed key and passed to SlideInContainer as its content.
                    SlideInContainer(
                        composableLambda(
                            composer, -1920096931, true,
                            DialogContentLambda(1, payload as BoleroComposeSheet)
                        ), composer, 6
                    )
                }

                Unit
            }

            4 -> run {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()

                if ((changed and 11) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Cases 4, 5 and 6 build the same header shape: no title, no close button and
                    // no back action. The same view model goes to both the icon lambda and the
                    // step message callback, and the callback is built with 1 as its second
                    // argument.
                    val cardRead = payload as AuthenticationCardReaderViewModel

                    BoleroAuthHeader(
                        title = null,
                        showClose = false,
                        icon = composableLambda(
                            composer, 132620398, true,
                            CardReaderIconContent(cardRead)
                        ),
                        onBack = null,
                        stepMessage = CardReaderActionFunction(cardRead, 1),
                        composer = composer,
                        changed = 384,
                        mask = 11,
                    )
                }

                Unit
            }

            5 -> run {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()

                if ((changed and 11) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val digipass = payload as AuthenticationDigipassViewModel

                    BoleroAuthHeader(
                        title = null,
                        showClose = false,
                        icon = composableLambda(
                            composer, -1862625280, true,
                            DigipassDetailsIcon(digipass)
                        ),
                        onBack = null,
                        stepMessage = DigipassCallbacks(digipass, 1),
                        composer = composer,
                        changed = 384,
                        mask = 11,
                    )
                }

                Unit
            }

            6 -> run {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()

                if ((changed and 11) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val itsme = payload as AuthenticationItsmeViewModel

                    BoleroAuthHeader(
                        title = null,
                        showClose = false,
                        icon = composableLambda(
                            composer, 962869152, true,
                            ItsmeStepIcon(itsme)
                        ),
                        onBack = null,
                        stepMessage = ItsmeStateAction(itsme, 1),
                        composer = composer,
                        changed = 384,
                        mask = 11,
                    )
                }

                Unit
            }

            7 -> run {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()

                if ((changed and 11) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The button's click handler is an ActionDispatcher built with 8 and the
                    // activity payload. That 8 belongs to ActionDispatcher's own constructor and
                    // is not this class's case 8.
                    BoleroButton(
                        modifier = null,
                        type = BoleroButtonType.PRIMARY,
                        text = stringResource(
                            2131821375,
                            composer
                        ),
                        icon = null,
                        trailingIcon = null,
                        iconEnd = null,
                        isLoading = false,
                        isEnabled = false,
                        isInverse = false,
                        isSemiInverse = false,
                        isOutlined = null,
                        onClick = ActionDispatcher(
                            8,
                            payload as AuthActivity
                        ),
                        composer = composer,
                        changed = 48,
                        mask0 = 0,
                        mask2 = 2041,
                    )
                }

                Unit
            }

            // Cases 8, 9, 10 and 13 read a resource id from the payload (titleRes in case 13,
            // labelRes in the others) and resolve it through stringResource with the current
            // composer, so they can only be invoked while composing.
            8 -> run {
                val composer = p1 as Composer
                @Suppress("UNUSED_VARIABLE")
                val changed = (p2 as Number).toInt()
                stringResource(
                    (payload as ValidityType).labelRes,
                    composer
                )
            }

            9 -> run {
                val composer = p1 as Composer
                @Suppress("UNUSED_VARIABLE")
                val changed = (p2 as Number).toInt()
                stringResource(
                    (payload as SecurityType).labelRes,
                    composer
                )
            }

            10 -> run {
                val composer = p1 as Composer
                @Suppress("UNUSED_VARIABLE")
                val changed = (p2 as Number).toInt()
                stringResource(
                    (payload as TransactionType).labelRes,
                    composer
                )
            }

            11 -> run {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()

                if ((changed and 11) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The payload is the target state of AnimatedContent under the label "header".
                    // When a later call passes a different summary, the content lambda renders the
                    // new value with the transition; the content lambda is an untracked
                    // ComposableLambdaImpl around HotspotHeaderContent.
                    AnimatedContent(
                        payload as HotspotSummaryResponse,
                        null,
                        null,
                        null,
                        "header",
                        null,
                        ComposableLambdaImpl(2037915084, false, HotspotHeaderContent),
                        composer,
                        1597440,
                        46
                    )
                }

                Unit
            }

            12 -> run {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()

                if ((changed and 11) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val clearIcon = painterResource(
                        2131230913,
                        composer,
                        0
                    )

                    // Reading queryState.value during composition ties this icon to the query
                    // text. Blank text, meaning empty or whitespace only such as "  ", counts as
                    // no query, while "ab" counts as a query.
                    val hasQuery =
                        !(payload as KoerstAddRunnerViewModel).queryState.value.text.isBlank()
                    // The clear icon is drawn in every case, and only its tint changes: the
                    // theme's content colour when a query is present, disabledContent otherwise.
                    val tint = if (hasQuery) {
                        BoleroTheme.getColors(composer).content
                    } else {
                        BoleroTheme.getColors(composer).disabledContent
                    }

                    Icon(
                        clearIcon,
                        null,
                        null,
                        tint,
                        composer,
                        56,
                        4
                    )
                }

                Unit
            }

            13 -> run {
                val composer = p1 as Composer
                @Suppress("UNUSED_VARIABLE")
                val changed = (p2 as Number).toInt()
                stringResource(
                    (payload as NewsHeadlineType).titleRes,
                    composer
                )
            }

            // The state's value must be a non-null String; null or any other type throws at the
            // cast. Reading it here also ties the result to later changes of that state.
            14 -> run {
                @Suppress("UNUSED_VARIABLE")
                val composer = p1 as Composer
                @Suppress("UNUSED_VARIABLE")
                val changed = (p2 as Number).toInt()
                (payload as State<*>).value as String
            }

            15 -> run {
                @Suppress("UNUSED_VARIABLE")
                val composer = p1 as Composer
                @Suppress("UNUSED_VARIABLE")
                val changed = (p2 as Number).toInt()
                (payload as IdeaStamp).stampLabel
            }

            16 -> run {
                @Suppress("UNUSED_VARIABLE")
                val composer = p1 as Composer
                @Suppress("UNUSED_VARIABLE")
                val changed = (p2 as Number).toInt()
                (payload as PhoneNumberUiState).phoneNumber
            }

            17 -> run {
                @Suppress("UNUSED_VARIABLE")
                val composer = p1 as Composer
                @Suppress("UNUSED_VARIABLE")
                val changed = (p2 as Number).toInt()

                // Each end of the subscription period is optional, and a missing end becomes an
                // empty string. The " - " separator is always kept, so a missing start gives " - "
                // followed by the end label, and both missing give " - " alone.
                val ipoDetail = payload as IpoDetailResponse
                val startText = ipoDetail.subscriptionPeriodStart
                    ?.let { SharedSteps.dateLabel(it.toLong(), DateFormatter, false) }
                    ?: ""
                val closeText = ipoDetail.subscriptionPeriodEnd
                    ?.let { SharedSteps.dateLabel(it.toLong(), DateFormatter, false) }
                    ?: ""

                "$startText - $closeText"
            }

            else -> run {
                // Any caseIndex not matched above, negative values included, lands here and must
                // carry an OrderNonBlockingWarningState.
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()

                if ((changed and 11) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val state = payload as OrderNonBlockingWarningState
                    val resources = state.resources

                    // The title is not shown directly; it is used only as the third argument to
                    // the MultiCaseLambda that formats each label.
                    val title =
                        resources.getString(2131821203)
                    val supportedTemplate =
                        resources.getString(2131821254)

                    // Warnings are ordered by the given comparator before mapping, so the label
                    // order follows that sort and not the list's own order. Warnings without a
                    // messageResId are dropped rather than producing an empty label.
                    val reasons = state.warnings
                        .sortedWith(`OrderNonBlockingWarningState$getReadAndAcknowledgedLabel$$inlined$sortedBy$1`<OrderWarning>())
                        .mapNotNull { it.messageResId }
                        .map { resources.getString(it) }

                    // distinct keeps the first occurrence of each text in sorted order, so
                    // messages A, B, A become A, B, and two different ids that resolve to the same
                    // text are shown once.
                    val labels = reasons.distinct()
                    // Each label is rendered by the shared lambda, which also receives the full list and the format of the last label ("and %s")
                    val formattedReasons =
                        labels.joinToString("", transform = MultiCaseLambda(labels, 13, title))
                    // The joined labels fill the template's placeholder using the default locale.
                    // If every warning lacked a message id, the list is empty and an empty string
                    // is substituted.
                    val supported =
                        String.format(supportedTemplate, formattedReasons)

                    // The text is rebuilt from resources on every pass through this branch, since
                    // none of the strings above are remembered, and it is drawn with the theme's
                    // body typography.
                    Text(
                        modifier = null,
                        text = supported,
                        style = BoleroTheme.getTypography(composer).body,
                        maxLines = 0,
                        minLines = 0,
                        fontSize = null,
                        fontWeight = null,
                        fontFamily = null,
                        type = null,
                        composer = composer,
                        changed = 0,
                        mask = 505,
                    )
                }

                Unit
            }
        }
    }
}
