package com.elrodor.bolero.ui.screen.main

import com.elrodor.bolero.ui.screen.BoleroDestination
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight
import kotlinx.serialization.Serializable

@Serializable
sealed class MainDestination : BoleroDestination() {

    @Serializable
    data class Home(val startPath: String? = null) : MainDestination()

    @Serializable
    data class Communication(val startPath: String? = null) : MainDestination() {

        /**
         * Ipo does not inherit Communication's startPath; its children must carry everything they
         * need in their own fields.
         */
        @Serializable
        data object Ipo : MainDestination() {
            @Serializable
            data class Detail(val iwNotation: String) : MainDestination()

            @Serializable
            data class Order(val iwNotation: String) : MainDestination()
        }
    }

    @Serializable
    data class WatchlistAlerts(val startPath: String? = null) : MainDestination()

    @Serializable
    data class CreateAlert(
        val id: String,
        val percentage: String? = null
    ) : MainDestination()

    @Serializable
    data class Hotspot(
        val iwNotation: String
    ) : MainDestination() {

        /**
         * Fixed at construction from iwNotation. For example, iwNotation "123" gives
         * "hotspot?iwNotation=123". As a property with a backing field it is also encoded along
         * with iwNotation.
         */
        val routeString: String = "hotspot?iwNotation=$iwNotation"

        /**
         * HotspotInsight must itself be serializable for this class to compile as a route.
         */
        @Serializable
        data class Insights(val iwNotation: String, val type: HotspotInsight) : MainDestination()

        @Serializable
        data class News(val iwNotation: String, val isin: String) : MainDestination()

        @Serializable
        data class CoreDetails(val iwNotation: String) : MainDestination()

        @Serializable
        data class Constituents(val iwNotation: String) : MainDestination()

        @Serializable
        data class Document(val iwNotation: String, val title: String, val documentId: String) : MainDestination()

        @Serializable
        data class History(val iwNotation: String, val positionId: String) : MainDestination()

        @Serializable
        data class Options(val iwNotation: String) : MainDestination() {

            @Serializable
            data class Filter(val iwNotation: String) : MainDestination()

            /**
             * History repeats all of Detail's fields plus positionId, so it can be built and
             * decoded without a Detail instance.
             */
            @Serializable
            data class Detail(val type: String? = null, val underlyingIwNotation: String, val iwNotations: List<String>) : MainDestination() {
                @Serializable
                data class History(
                    val type: String? = null,
                    val underlyingIwNotation: String,
                    val iwNotations: List<String>,
                    val positionId: String
                ) : MainDestination()
            }
        }
    }

    @Serializable
    data object Ideas : MainDestination() {
        @Serializable
        data class Detail(val id: String) : MainDestination() {

            @Serializable
            data class Motivation(val id: String, val iwNotation: String, val title: String) : MainDestination()

            @Serializable
            data class Publications(val title: String, val id: String) : MainDestination()
        }

        @Serializable
        data class MostTradedStocks(val id: String, val title: String) : MainDestination()
    }

    @Serializable
    data class NewsInspiration(val startPath: String? = null) : MainDestination() {
        @Serializable
        data object Topics : MainDestination() {
            @Serializable
            data class Detail(val type: String, val topicId: String) : MainDestination() {

                /**
                 * For example, type "sector" and topicId "7" give "topics/sector?topicId=7".
                 */
                val routeString = "topics/$type?topicId=$topicId"
            }
        }
    }

    @Serializable
    data class Support(
        val tags: String? = null
    ) : MainDestination() {

        /**
         * The template renders a null tags as the literal text "null", giving
         * "support/overview?tags=null".
         */
        val routeString: String = "support/overview?tags=$tags"

        /**
         * tags defaults to an empty list, so callers may omit it.
         */
        @Serializable
        data class Detail(val tags: List<String> = emptyList(), val id: String, val title: String) : MainDestination()

        @Serializable
        data class OrderType(val startPath: String? = null) : MainDestination()
    }

    @Serializable
    data object Koerst : MainDestination() {

        @Serializable
        data object Team : MainDestination() {
            @Serializable
            data object Create : MainDestination()
        }
    }

    @Serializable
    data class OrderForm(
        val iwNotation: String,
        val targetOperation: String? = null,
        val securityType: String? = null,
        val orderId: String? = null
    ) : MainDestination() {

        @Serializable
        data class MifidPdf(
            val registrationId: String,
            val title: String,
        ) : MainDestination()
    }

    @Serializable
    data class SQM(val topics: List<String>? = null) : MainDestination()

    @Serializable
    data object Settings : MainDestination() {
        @Serializable
        data object Biometrics : MainDestination()

        @Serializable
        data object Notifications : MainDestination()

        @Serializable
        data object Privacy : MainDestination()

        @Serializable
        data object SqmIntro : MainDestination()

        @Serializable
        data object Language : MainDestination()

        @Serializable
        data object Account : MainDestination() {
            @Serializable
            data object EditCash : MainDestination()
        }

        @Serializable
        data object Contact : MainDestination() {
            @Serializable
            data object Message : MainDestination()
        }

        @Serializable
        data object ChangePincode : MainDestination()

        @Serializable
        data object Newsletters : MainDestination()

        @Serializable
        data object OptionContract : MainDestination()

        @Serializable
        data object ContactInfo : MainDestination() {
            @Serializable
            data object EditMail : MainDestination()

            @Serializable
            data object EditAddress : MainDestination()

            @Serializable
            data object EditPhone : MainDestination()
        }

        @Serializable
        data object AboutLibs : MainDestination()
    }

    @Serializable
    data object Search : MainDestination() {
        @Serializable
        data object Filter : MainDestination()
    }

}
