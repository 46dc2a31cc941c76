package com.elrodor.bolero.ui.screen.main

import com.elrodor.bolero.ui.screen.BoleroDestination
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsight
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class MainDestination : BoleroDestination() {

    @Serializable
    data class Home(val startPath: String? = null) : MainDestination() {
        object Portfolio {
            /**
             * The Portfolio History serial path keeps the encoded form distinct from the other History
             * objects.
             */
            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.Portfolio.History")
            data object History : MainDestination() {
                override fun toString(): String = "History"

                @Serializable
                @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.Portfolio.History.Filter")
                data object Filter : MainDestination()
            }

            /**
             * The encoding uses only this serial name string, never the Kotlin declaration name or package.
             */
            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.Portfolio.Evolution")
            data object Evolution : MainDestination() {
                override fun toString(): String = "Evolution"
            }

            /**
             * PortfolioInsight needs its own serializer for this destination to be encodable.
             */
            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.Portfolio.Insights")
            data class Insights(
                val type: PortfolioInsight
            ) : MainDestination() {
                override fun toString(): String = "Insights(type=$type)"
            }
        }

        object CashAccounts {
            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.Add")
            object Add : MainDestination() {
                /**
                 * Any instance of this type is equal, and the constant hash below agrees with that.
                 */
                override fun equals(other: Any?): Boolean = other is Add

                override fun hashCode(): Int = 903854123

                override fun toString(): String = "Add"
            }

            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.Collateral")
            object Collateral : MainDestination() {
                /**
                 * Equal to any instance of its type, with a fixed hash to match.
                 */
                override fun equals(other: Any?): Boolean = other is Collateral

                override fun hashCode(): Int = 270154605

                override fun toString(): String = "Collateral"
            }

            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.Convert")
            object Convert : MainDestination() {
                /**
                 * Matches any instance of this type, and the constant hash keeps equal values hashing alike.
                 */
                override fun equals(other: Any?): Boolean = other is Convert

                override fun hashCode(): Int = -822638531

                override fun toString(): String = "Convert"
            }

            /**
             * The fixed serial name survives renames, but editing the string changes how this destination is
             * encoded.
             */
            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.Currencies")
            data object Currencies : MainDestination() {
                override fun toString(): String = "Currencies"
            }

            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.FreeBrokerage")
            data object FreeBrokerage : MainDestination() {
                /**
                 * This short label replaces the default object name when the destination is printed.
                 */
                override fun toString(): String = "FreeBrokerage"
            }

            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.History")
            data object History : MainDestination() {
                /**
                 * This prints the same string as the other History destinations, so it cannot tell them apart.
                 */
                override fun toString(): String = "History"

                @Serializable
                @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.History.Filter")
                data object Filter : MainDestination()
            }

            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.Transfer")
            data object Transfer : MainDestination() {
                override fun toString(): String = "Transfer"

                /**
                 * Pending has no toString override, so it prints its own default object name.
                 */
                @Serializable
                @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.Transfer.Pending")
                data object Pending : MainDestination()
            }
        }

        object Orders {
            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.Orders.Detail")
            data class Detail(
                val id: String,
                val iwNotation: String,
            ) : MainDestination() {
                /**
                 * This drops the class name, and an id containing commas makes the output ambiguous.
                 */
                override fun toString(): String = "Detail(id=$id, iwNotation=$iwNotation)"
            }

            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.Orders.History")
            data object History : MainDestination() {
                override fun toString(): String = "History"

                /**
                 * This prints Filter, like the other nested Filter objects, so the printed text does not
                 * identify the destination.
                 */
                @Serializable
                @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.Orders.History.Filter")
                data object Filter : MainDestination()
            }
        }
    }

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

        object CorporateActions {
            /**
             * Detail screen of a corporate action.
             */
            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Communication.CorporateActions.Detail")
            data class Detail(val id: String) : MainDestination() {
                // Only written out when it differs from the route built from the id.
                val routeString: String = "corporate-actions/detail?id=$id"

                /**
                 * Prints the id only; routeString follows from it, and data class equality and hashing use the
                 * id alone.
                 */
                override fun toString(): String = "Detail(id=$id)"

                /**
                 * Each sub-screen takes the same id and has a serial name that extends the parent's with its
                 * own suffix.
                 */
                @Serializable
                @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Communication.CorporateActions.Detail.Information")
                data class Information(val id: String) : MainDestination()

                @Serializable
                @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Communication.CorporateActions.Detail.Document")
                data class Document(val id: String) : MainDestination()

                @Serializable
                @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Communication.CorporateActions.Detail.Participation")
                data class Participation(val id: String) : MainDestination()
            }

            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Communication.CorporateActions.Filter")
            object Filter : MainDestination() {
                /**
                 * Equality is by type, so every instance of this object matches, and the fixed hash keeps that
                 * consistent.
                 */
                override fun equals(other: Any?): Boolean = other is Filter

                override fun hashCode(): Int = 1928654022

                override fun toString(): String = "Filter"
            }
        }

        object Inbox {
            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Communication.Inbox.Document")
            data class Document(val id: String, val title: String) : MainDestination() {
                /**
                 * Prints both id and title, which also both take part in data class equality.
                 */
                override fun toString(): String = "Document(id=$id, title=$title)"
            }
        }
    }

    @Serializable
    data class WatchlistAlerts(val startPath: String? = null) : MainDestination() {
        object Alerts {
            // The serial names keep the nested destination path used for navigation.
            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.WatchlistAlerts.Alerts.Manage")
            object Manage : MainDestination() {

                /**
                 * Equality goes by type alone, so any instance of this object equals any other.
                 */
                override fun equals(other: Any?): Boolean = other is Manage

                /**
                 * A fixed hash keeps equal instances hashing alike.
                 */
                override fun hashCode(): Int = 1667108002

                override fun toString(): String = "Manage"

                @Serializable
                @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.WatchlistAlerts.Alerts.Manage.Detail")
                data class Detail(val id: String) : MainDestination()
            }
        }

        object Watchlist {
            // The serial name keeps the nested destination path used for navigation.
            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.WatchlistAlerts.Watchlist.Detail")
            data class Detail(val id: String) : MainDestination() {

                /**
                 * Prints only the last serial-name segment, so id "7" gives Detail(id=7).
                 */
                override fun toString(): String = "Detail(id=$id)"
            }
        }
    }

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

        object BreakfastNews {
            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.NewsInspiration.BreakfastNews.Article")
            data class Article(val topicId: String) : MainDestination() {
                // Stored and serialized; only written out when it differs from this default
                val routeString: String = "breakfastnews/article" + "?topicId=${topicId}"

                /**
                 * Leaves routeString out. For example, topicId "42" prints as Article(topicId=42), and its
                 * routeString is breakfastnews/article?topicId=42.
                 */
                override fun toString(): String = "Article(topicId=$topicId)"
            }

            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.NewsInspiration.BreakfastNews.Archive")
            data object Archive : MainDestination() {
                /**
                 * The serial name differs from BreakfastNewsArticle's only by the Archive segment, so the two
                 * must not be made equal.
                 */
                @Serializable
                @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.NewsInspiration.BreakfastNews.Archive.Article")
                data class Article(val topicId: String) : MainDestination()
            }
        }

        object News {
            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.NewsInspiration.News.Article")
            data class Article(val articleId: String) : MainDestination() {
                /**
                 * Prints as Article(articleId=7) for id "7", without the class's own name.
                 */
                override fun toString(): String = "Article(articleId=$articleId)"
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

        object Personalize {
            /**
             * When startPath is absent from the input, it decodes as null.
             */
            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Settings.Personalize.Hotspot")
            data class Hotspot(val startPath: String? = null) : MainDestination()

            /**
             * This fixed serial name identifies the object when encoded, even if the Kotlin class moves.
             */
            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Settings.Personalize.Portfolio")
            data object Portfolio : MainDestination()

            /**
             * The serial name must stay unique among MainDestination subclasses so polymorphic decoding can
             * tell them apart.
             */
            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Settings.Personalize.Positions")
            data object Positions : MainDestination()
        }
    }

    @Serializable
    data object Search : MainDestination() {
        @Serializable
        data object Filter : MainDestination()
    }

}
