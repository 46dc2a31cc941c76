/*
 * Classifies an order operation code into warnings. Each object tests fields of the code in
 * matches, and filterMatching keeps the entries of a caller's list whose test passes. Blocking and
 * NonBlocking group the objects. Every object carries a severity rank within its group, and the
 * non-blocking ones also carry a string resource for their message.
 */
package com.elrodor.bolero.data.model.local.orders

import androidx.annotation.StringRes
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormOperationCode

/**
 * Both blocking objects pass a null messageResId, so they have no fixed string resource.
 */
abstract class OrderWarning(@StringRes val messageResId: Int?, val severity: Int) {
    /**
     * Every override here returns false for a null code.
     */
    abstract fun matches(code: OrderFormOperationCode?): Boolean

    object Blocking {
        /**
         * Requires no blocking error code, so General never overlaps the second branch of
         * Blocking.Sqm, though both match when mifidDisclaimerBlocking is also true.
         */
        data object General : OrderWarning(messageResId = null, severity = 1) {
            override fun matches(code: OrderFormOperationCode?): Boolean {
                return code != null
                        && code.isMessageBlocking == true
                        && !code.blockingMessage.isNullOrEmpty()
                        && !code.hasBlockingErrorCode()
            }
        }

        data object Sqm : OrderWarning(messageResId = null, severity = 2) {
            override fun matches(code: OrderFormOperationCode?): Boolean {
                // Matches either a blocking MiFID disclaimer or a blocking message with a blocking
                // error code; comparing with == true treats null flags as false.
                return (code != null && code.mifidDisclaimerBlocking == true) || (
                        code != null
                                && code.isMessageBlocking == true
                                && code.hasBlockingErrorCode()
                        )
            }
        }
    }

    object NonBlocking {

        data object Mifid : OrderWarning(R.string.disclaimer_mifid_message, severity = 1) {
            override fun matches(code: OrderFormOperationCode?): Boolean {
                // Comparing with == false means a null mifidDisclaimerBlocking excludes the code,
                // just as true does.
                return code != null
                        && !code.mifidDisclaimer.isNullOrEmpty()
                        && code.mifidDisclaimerBlocking == false
            }

        }
        /**
         * A non-blocking message with text and a blocking error code matches both TargetMarket and
         * NonBlocking.Sqm.
         */
        data object TargetMarket : OrderWarning(R.string.disclaimer_mifid_message, severity = 2) {
            override fun matches(code: OrderFormOperationCode?): Boolean {
                return code != null
                        && !code.blockingMessage.isNullOrEmpty()
                        && code.isMessageBlocking == false
            }
        }

        data object Approp : OrderWarning(R.string.disclaimer_mifid_message, severity = 3) {
            override fun matches(code: OrderFormOperationCode?): Boolean {
                return code != null
                        && !code.mifidDisclaimerMSGID.isNullOrEmpty()
                        && code.mifidDisclaimerBlocking == false
            }
        }

        data object Sqm : OrderWarning(R.string.disclaimer_mifid_message, severity = 4) {
            override fun matches(code: OrderFormOperationCode?): Boolean {
                return code != null
                        && code.isMessageBlocking == false
                        && code.hasBlockingErrorCode()
            }
        }

        data object Kid : OrderWarning(R.string.disclaimer_priips_message, severity = 5) {
            override fun matches(code: OrderFormOperationCode?): Boolean {
                return code != null && code.isPriipsRelevant == true
            }
        }
        data object OptionPolicy :
            OrderWarning(R.string.disclaimer_options_policy_message, severity = 6) {
            override fun matches(code: OrderFormOperationCode?): Boolean {
                // A null code or a null transaction type yields false.
                val type = code?.transactionType ?: return false
                return type == TransactionType.BUY_CALL_OPEN ||
                        type == TransactionType.SELL_PUT_OPEN ||
                        type == TransactionType.SELL_CALL_OPEN
            }
        }

    }
}

/**
 * Preserves list order and duplicates, so an empty input list gives an empty result.
 */
fun List<OrderWarning>.filterMatching(code: OrderFormOperationCode?): List<OrderWarning> =
    filter { it.matches(code) }
