package com.elrodor.bolero.ui.screen.main.orders

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.model.local.orders.OrderFormField
import com.elrodor.bolero.data.model.local.orders.OrderFormStep
import com.elrodor.bolero.data.model.local.orders.OrderType
import com.elrodor.bolero.data.model.local.orders.OrderWarnings
import com.elrodor.bolero.data.model.local.orders.TransactionType
import com.elrodor.bolero.data.model.responses.orders.OrderDetails
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormOperationCode
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormResponse
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormType
import com.elrodor.bolero.data.model.responses.orders.form.OrderValidity
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.data.util.validator.OrderFormValidator
import com.elrodor.bolero.ui.config.DecimalConfig

/**
 * Holds all information for the order form.
 * When it is created it populates the fields with the values from the form response.
 */
class OrderFormBuilder(
    val form: OrderFormResponse,
    type: TransactionType?,
    step: OrderFormStep
) {

    /**
     * All places of trade (BTEX) from the form response
     */
    @JvmField
    val options: List<String> = form.placesOfTradeBTEX.orEmpty()
    var operationCodes: List<OrderFormOperationCode> = form.operationCodes
    /**
     * This is empty when the form has no best-execution entry, which leaves no market order for
     * setOperationCode to pick.
     */
    val formTypes: List<OrderFormType> = form.findBestExecution()?.orderTypes.orEmpty()
    val formFields: List<String> = form.currenciesSettlement


    /**
     * Warnings that are raised by the form validator for details of current order
     */
    val warnings: MutableState<OrderWarnings> = mutableStateOf(OrderWarnings(emptyList(), emptyList()))


    /**
     * The type of order that has been selected
     */
    val formType: MutableState<OrderFormType?> = mutableStateOf(form.findSelectedType())


    /**
     * The validity of the order
     */
    val validity: MutableState<OrderValidity?> = mutableStateOf(getFormType()?.findDefaultValidity())


    /**
     * All further properties that can be updated
     */
    val operationCode: MutableState<OrderFormOperationCode?> = run {
        // Property initializers run in declaration order, so validity is already set here. The
        // first code in list order wins if it matches the requested type or the default validity's
        // operation code.
        val initialIndex = operationCodes.firstOrNull {
            (type != null && it.transactionType == type) || it.code == validity.value?.operationCode?.defaultValue
        }
        val initialValue = initialIndex
            ?: type?.let {
                val relatedTypes = when (it) {
                    in TransactionType.firstRelatedTypes -> TransactionType.firstRelatedTypes
                    in TransactionType.secondRelatedTypes -> TransactionType.secondRelatedTypes
                    else -> null
                }
                // Buy and short buy are related for example, so if we set buy and there is no order code for buy we pick short buy
                operationCodes.firstOrNull { code ->
                    relatedTypes?.contains(code.transactionType) == true
                }
            }
        return@run mutableStateOf(
            initialValue
        )
    }

    val validityText = mutableStateOf(getValidity()?.pickSettlementCurrency(formFields))
    val quantity = mutableStateOf(
        TextFieldValue(
            getValidity()?.orderQuantity?.defaultValue?.let {
                AmountFormatter.formatAmount(
                    number = it,
                    config = DecimalConfig.Count
                )
            }.orEmpty()
        )
    )
    val price = mutableStateOf(
        TextFieldValue(
            getValidity()?.orderAmount?.defaultValue?.let {
                AmountFormatter.formatAmount(
                    number = it,
                    config = DecimalConfig.Price.Input
                )
            }.orEmpty()
        )
    )
    val limitPrice = mutableStateOf(
        TextFieldValue(
            getValidity()?.triggerPrice?.defaultValue?.let {
                AmountFormatter.formatAmount(
                    number = it,
                    config = DecimalConfig.Price.Input
                )
            }.orEmpty()
        )
    )
    val stopPrice = mutableStateOf(
        TextFieldValue(
            getValidity()?.limitPrice?.defaultValue?.let {
                AmountFormatter.formatAmount(
                    number = it,
                    config = DecimalConfig.Price.Input
                )
            }.orEmpty()
        )
    )
    /**
     * A null selection means best execution. The first BTEX place is preselected only when the
     * best-execution entry has bestExecution false.
     */
    val selectedItem = mutableStateOf(
        form.findBestExecution()?.let {
            if (!it.bestExecution) {
                form.placesOfTradeBTEX?.firstOrNull()
            } else null
        }
    )
    val amount = mutableStateOf(getValidity()?.validityDate?.defaultValue)
    val reference = form.orderFlowData

    /**
     * Whether the main selections of the form have been made
     */
    val isFormComplete = derivedStateOf {
        // This is recomputed whenever operationCode, formType or validity changes, since their
        // values are read here.
        getOperationCode() != null && getFormType() != null && getValidity() != null
    }

    val step: MutableState<OrderFormStep> = mutableStateOf(step)
    var modified = false

    /**
     * The stopPrice field holds the validity's limitPrice and the limitPrice field holds its
     * triggerPrice, the same crossing used when the fields are filled, so values round-trip
     * unchanged. bestExecution is sent as null for exercise orders; otherwise it is true exactly
     * when no place of trade is selected.
     */
    fun buildOrderDetails(iwNotation: String, orderId : String?): OrderDetails = OrderDetails(
        orderId = orderId,
        iwNotation = iwNotation,
        operationCode = getOperationCode()?.code,
        orderType = getFormType()?.type.orEmpty(),
        currencySettlement = getValidityText().orEmpty(),
        limitPrice = AmountFormatter.parseAmount(stopPrice.value.text),
        triggerPrice = AmountFormatter.parseAmount(limitPrice.value.text),
        orderQuantity = AmountFormatter.parseAmount(quantity.value.text),
        orderAmount = AmountFormatter.parseAmount(price.value.text),
        validity = getValidity()?.type.orEmpty(),
        validityDate = amount.value,
        bestExecution = if (getOperationCode()?.transactionType != TransactionType.EXERCISE) selectedItem.value == null else null,
        isPriipsRelevant = getOperationCode()?.isPriipsRelevant ?: false,
        orderFlowData = reference
    )


    /**
     * Validates the form and returns whether any warnings were raised
     */
    fun validateForm(): Boolean {
        // Edited fields count as allowed only at the overview step.
        warnings.value = OrderFormValidator.validate(
            getOperationCode(),
            getStep() == OrderFormStep.Overview
        )
        return warnings.value.nonBlockingWarnings.value.isNotEmpty() || warnings.value.blockingWarnings.value.isNotEmpty()
    }


    fun getValidityText(): String? = validityText.value

    /**
     * The fields the form shows for the selected validity; empty before a validity is chosen.
     */
    fun getFields(): List<OrderFormField> {
        val validity = getValidity() ?: return emptyList()
        return buildList {
            if (operationCodes.isNotEmpty()) add(OrderFormField.OPERATION_CODE)
            if (formTypes.isNotEmpty()) add(OrderFormField.ORDER_TYPE)
            if (validity.orderQuantity.visible || validity.orderAmount.visible) add(OrderFormField.ORDER_QUANTITY_OR_AMOUNT)
            if (validity.limitPrice.visible) add(OrderFormField.LIMIT_PRICE)
            if (validity.triggerPrice.visible) add(OrderFormField.TRIGGER_PRICE)
            if (validity.validityDate.visible) add(OrderFormField.VALIDITY_DATE)
            if (validity.currencySettlement.visible) add(OrderFormField.CURRENCY_SETTLEMENT)
            if (options.isNotEmpty()) add(OrderFormField.BEST_EXECUTION)
        }
    }

    /**
     * True once the main selections are made and every required input of the validity is filled.
     * The stopPrice field holds the validity's limit price and limitPrice its trigger price.
     */
    fun canContinue(): Boolean {
        val validity = getValidity() ?: return false
        if (!isFormComplete.value) return false
        if (validity.orderQuantity.required && quantity.value.text.isEmpty()) return false
        if (validity.orderAmount.required && price.value.text.isEmpty()) return false
        if (validity.limitPrice.required && stopPrice.value.text.isEmpty()) return false
        if (validity.triggerPrice.required && limitPrice.value.text.isEmpty()) return false
        if (validity.validityDate.required && amount.value == null) return false
        return true
    }

    /**
     * The inputs can be edited on the two form steps only, not on the overview or a warning.
     */
    fun canEditForm(): Boolean = getStep() == OrderFormStep.First || getStep() == OrderFormStep.Second

    /**
     * The second step is skipped when it has nothing to choose: no place of trade, at most one
     * validity for the order type and no validity date. Other steps are never skipped.
     */
    fun canSkipFormStep(step: OrderFormStep): Boolean = when (step) {
        OrderFormStep.Second -> options.isEmpty() &&
            (getFormType()?.validities?.size ?: 0) <= 1 &&
            getValidity()?.validityDate?.visible != true
        else -> false
    }

    fun getOperationCode(): OrderFormOperationCode? = operationCode.value

    fun getStep(): OrderFormStep = step.value

    fun getFormType(): OrderFormType? = formType.value

    fun getValidity(): OrderValidity? = validity.value

    /**
     * Next functions in this class should follow this logic. When updating a field it will always check if the field is related to other fields.
     * When it finds a related field an update value will be set to that field. The updated value will be based on the original value.
     */

    fun setStep(step: OrderFormStep) {
        this.step.value = step
    }

    fun setOperationCode(code: OrderFormOperationCode?) {
        // This flag records user changes, and setStep leaves it untouched.
        modified = true
        operationCode.value = code
        // Make sure order type is market order if transaction type is exercise
        if (code?.transactionType == TransactionType.EXERCISE) {
            // The order type switches only when a market order type is offered. setFormType then
            // also resets the validity and amount fields.
            val marketOrder = formTypes.firstOrNull { OrderType.fromValue(it.type) == OrderType.MARKET_ORDER }
            if (marketOrder != null) {
                setFormType(marketOrder)
            }
            // Reset best execution value
            selectedItem.value = null
        }
        // If OC changes we need to validate the form again
        if (validateForm()) {
            setStep(OrderFormStep.Warning(currentStep = null))
        }
    }

    fun setFormType(type: OrderFormType) {
        modified = true
        formType.value = type
        // Guess validity type based on previous input
        this.validity.value = if (getValidity() != null) {
            type.validities?.firstOrNull { it.validityType == getValidity()?.validityType }
                ?: run { type.findDefaultValidity() }
        } else {
            type.findDefaultValidity()
        }
        // An existing settlement currency is kept, and one is picked from the new validity only
        // when none was set.
        this.validityText.value = getValidityText() ?: getValidity()?.pickSettlementCurrency(formFields)
        // The amount fields are rebuilt from the new validity, replacing whatever was typed. A
        // missing value gives empty text.
        this.quantity.value = TextFieldValue(getValidity()?.orderQuantity?.defaultValue?.let {
            AmountFormatter.formatAmount(
                number = it,
                config = DecimalConfig.Count
            )
        }.orEmpty())

        this.price.value = TextFieldValue(getValidity()?.orderAmount?.defaultValue?.let {
            AmountFormatter.formatAmount(
                number = it,
                config = DecimalConfig.Price.Input
            )
        }.orEmpty())

        this.limitPrice.value = TextFieldValue(getValidity()?.triggerPrice?.defaultValue?.let {
            AmountFormatter.formatAmount(
                number = it,
                config = DecimalConfig.Price.Input
            )
        }.orEmpty())

        this.stopPrice.value = TextFieldValue(getValidity()?.limitPrice?.defaultValue?.let {
            AmountFormatter.formatAmount(
                number = it,
                config = DecimalConfig.Price.Input
            )
        }.orEmpty())
    }

}
