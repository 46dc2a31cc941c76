package com.elrodor.bolero.data.model.responses.corpactions

import com.elrodor.bolero.data.model.local.corpactions.CorporateActionDateDecision
import com.elrodor.bolero.data.model.local.corpactions.CorporateActionStatus
import kotlinx.serialization.Serializable

/**
 * The detail of one corporate action (custody event): its dates and state, the client's
 * positions and the options to choose from, its documents and, for a general meeting, the
 * meetings. The options' chosen and computed values change in place while the client edits them.
 * Only caRef is required.
 */
@Serializable
data class CorporateActionDetailResponse(
    @JvmField val caRef: String,
    @JvmField val caev: String? = null,
    @JvmField val secuName: String? = null,
    @JvmField val capName: String? = null,
    @JvmField val stateName: String? = null,
    @JvmField val subtitle: String? = null,
    @JvmField val description: String? = null,
    @JvmField val status: CorporateActionStatus? = null,
    @JvmField val ratio: String? = null,
    @JvmField val ratioUnit: String? = null,
    @JvmField val date: Long? = null,
    @JvmField val exDate: Long? = null,
    @JvmField val referenceDate: Long? = null,
    @JvmField val minimumDate: Long? = null,
    @JvmField val reactionDeadline: Long? = null,
    @JvmField val decisionDate: Long? = null,
    @JvmField val dateDecision: CorporateActionDateDecision? = null,
    @JvmField val signedDate: Long? = null,
    @JvmField val isActive: Boolean? = null,
    @JvmField val isGeneralMeeting: Boolean? = null,
    @JvmField val canRequestEvent: Boolean = false,
    @JvmField var isDirty: Boolean = false,
    @JvmField val warning: String? = null,
    @JvmField val showWarning: Boolean? = null,
    @JvmField val stockDividend: String? = null,
    @JvmField val akueFee: Double? = null,
    @JvmField val informationId: String? = null,
    @JvmField val rights: Rights? = null,
    @JvmField val data: Data? = null,
    @JvmField val documents: List<Document> = emptyList(),
    @JvmField val generalMeeting: GeneralMeeting? = null,
    @JvmField val messages: List<Message>? = null,
    @JvmField val isVoluntary: Boolean? = null,
    @JvmField val infoUrl: String? = null,
    @JvmField val eventType: String? = null,
    @JvmField val category: String? = null,
) {
    /** The options the client can choose from, as the option list shows them. */
    val results: List<Data.Option> get() = data?.options.orEmpty()

    /** True when the event offers at least one option to choose. */
    fun hasOptions(): Boolean = !data?.options.isNullOrEmpty()

    @Serializable
    data class Rights(
        @JvmField val code: String? = null,
        @JvmField val priority: String? = null,
        @JvmField val prospectus: String? = null,
    )

    @Serializable
    data class Data(
        @JvmField val options: List<Option>? = null,
        @JvmField val secuPositions: Double? = null,
        @JvmField val rightPositions: Double? = null,
        @JvmField val secuCurrency: String? = null,
        @JvmField val secuNotationTypeQuantity: Boolean? = null,
        @JvmField val partialElectionFlag: Boolean? = null,
        @JvmField val partialElectionMultiples: Boolean? = null,
        @JvmField val currency: String? = null,
        @JvmField val rate: Double? = null,
        @JvmField val dividend: Double? = null,
        @JvmField val option1Value: String? = null,
        @JvmField val option2Value: String? = null,
        @JvmField val isActive: Boolean? = null,
        @JvmField val isVisible: Boolean? = null,
        @JvmField val isEnabled: Boolean? = null,
        @JvmField val isGroupOption: Boolean? = null,
        @JvmField val hasOpenQuestion: Boolean? = null,
        @JvmField val hasUnreadQuestion: Boolean? = null,
        @JvmField var isDirty: Boolean? = null,
        @JvmField val amount: Double? = null,
        /** The price per unit the event pays, when it sets one; the chosen option's amount follows it. */
        @JvmField val price: Double? = null,
    ) {
        /**
         * One answer the client can give; quantity, amount, costs and taxes are recalculated by
         * the backend, the entered and chosen values are the client's.
         */
        @Serializable
        data class Option(
            @JvmField val optionId: String? = null,
            @JvmField val optionNr: Long? = null,
            @JvmField val title: String? = null,
            @JvmField val text: String? = null,
            @JvmField val description: String? = null,
            @JvmField val marketDefault: Boolean? = null,
            @JvmField val standingInstruction: Boolean? = null,
            @JvmField val enabled: Boolean? = null,
            @JvmField var checked: Boolean? = null,
            @JvmField var isSelected: Boolean? = null,
            @JvmField val isOpen: Boolean? = null,
            @JvmField val isClosed: Boolean? = null,
            @JvmField val isMandatory: Boolean? = null,
            @JvmField val isDutchAuction: Boolean? = null,
            @JvmField val editable: Boolean? = null,
            @JvmField val suggestionWarning: Boolean? = null,
            @JvmField val deadLineDateTime: Long? = null,
            @JvmField val syntheticDate: Long? = null,
            @JvmField var price: Double? = null,
            @JvmField val maxPrice: Double? = null,
            @JvmField var optionQuantityChosen: Double? = null,
            @JvmField var optionPriceChosen: Double? = null,
            @JvmField var enteredAmount: Double? = null,
            @JvmField var enteredValue: Double? = null,
            @JvmField var quantity: Double? = null,
            @JvmField var amount: Double? = null,
            @JvmField var costs: Double? = null,
            @JvmField var taxes: Double? = null,
            @JvmField val dutchAuction: DutchAuction? = null,
            /** Options of one group exclude each other; with several groups the list takes checkboxes. */
            @JvmField val groupId: String? = null,
            /** The day the option pays out, when it pays. */
            @JvmField val paymentDate: Long? = null,
            /** The documents that belong to the option; required ones must be read before choosing it. */
            @JvmField val documents: List<OptionDocument>? = null,
        ) {
            fun isEditable(): Boolean = editable == true

            /** The option's id, as the option callbacks compare them. */
            val id: String? get() = optionId

            /**
             * The client's choice: shown through isSelected and sent through checked, so a choice
             * made in the list reaches the recalculation and the signing.
             */
            var selected: Boolean?
                get() = isSelected
                set(value) {
                    isSelected = value
                    checked = value
                }

            fun hasSuggestionWarning(): Boolean = suggestionWarning == true

            @Serializable
            data class DutchAuction(
                @JvmField val currency: String? = null,
                @JvmField val minPrice: Double? = null,
                @JvmField val maxPrice: Double? = null,
                @JvmField val options: List<Double>? = null,
                /** The smallest amount the client may claim. */
                @JvmField val minAmount: Double? = null,
            )

            @Serializable
            data class OptionDocument(
                @JvmField val id: String? = null,
                @JvmField val title: String? = null,
                @JvmField val url: String? = null,
                @JvmField val required: Boolean? = null,
                @JvmField val accepted: Boolean? = null,
            )
        }
    }

    @Serializable
    data class Document(
        @JvmField val id: String,
        @JvmField val shortName: String? = null,
        @JvmField val filename: String? = null,
        @JvmField val title: String? = null,
        @JvmField val path: String? = null,
        @JvmField val url: String? = null,
        @JvmField val contentType: String? = null,
    )

    @Serializable
    data class GeneralMeeting(
        @JvmField val title: String? = null,
        @JvmField val details: List<Detail> = emptyList(),
    ) {
        @Serializable
        data class Detail(
            @JvmField val id: String,
            @JvmField val meetingNr: Long? = null,
            @JvmField val dateTime: Long? = null,
            @JvmField val description: String? = null,
            @JvmField val participation: Boolean? = null,
        )
    }

    @Serializable
    data class Message(
        @JvmField val key: String,
        @JvmField val level: Level = Level.INFO,
    ) {
        enum class Level {
            INFO,
            WARNING,
            ERROR,
        }
    }
}
