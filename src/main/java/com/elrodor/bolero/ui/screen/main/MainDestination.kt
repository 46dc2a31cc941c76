/*
 * Defines every screen reachable from the main area as a sealed, serializable hierarchy, so a
 * destination and its arguments can be encoded, restored and matched exhaustively. Every concrete
 * destination extends MainDestination directly, however deeply it is nested. Plain objects such as
 * Portfolio or Inbox only group names and are not destinations themselves. Arguments live in
 * constructor properties. Body properties either build a route string or, when marked transient,
 * repeat an argument under a second name and are recomputed rather than encoded. Equality comes
 * from data class or data object rules, or from hand-written overrides on the plain objects.
 */
package com.elrodor.bolero.ui.screen.main

import com.elrodor.bolero.ui.screen.BoleroDestination
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsight
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Being sealed lets the serialization plugin collect every serializable subclass, nested ones
 * included, for polymorphic encoding, with each subclass's serial name used as its type tag.
 */
@Serializable
sealed class MainDestination : BoleroDestination() {

    @Serializable
    data class Home(@JvmField val startPath: String? = null) : MainDestination() {
        object Portfolio {
            /**
             * Portfolio, CashAccounts and Orders each declare a History object. The full dotted
             * serial names keep the three apart in polymorphic encoding, and each Filter is named
             * one level below its own History.
             */
            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.Portfolio.History")
            data object History : MainDestination() {
                /**
                 * Prints only the simple name, so the three History destinations look the same in
                 * logs even though they are different types.
                 */
                override fun toString(): String = "History"

                @Serializable
                @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.Portfolio.History.Filter")
                data object Filter : MainDestination()
            }

            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.Portfolio.Evolution")
            data object Evolution : MainDestination() {
                override fun toString(): String = "Evolution"
            }

            /**
             * type is the only constructor property, so equality and hashing depend on it alone.
             */
            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.Portfolio.Insights")
            data class Insights(
                @JvmField
                val type: PortfolioInsight
            ) : MainDestination() {
                override fun toString(): String = "Insights(type=$type)"
            }
        }

        object CashAccounts {
            /**
             * Add is a plain object, so equality, hashing and text are written by hand. equals
             * accepts any Add instance, including one created outside the singleton, and hashCode
             * is a fixed constant so that equal values hash alike.
             */
            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.Add")
            object Add : MainDestination() {
                override fun equals(other: Any?): Boolean = other is Add

                override fun hashCode(): Int = 903854123

                override fun toString(): String = "Add"
            }

            /**
             * Uses the same hand-written identity pattern as Add.
             */
            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.Collateral")
            object Collateral : MainDestination() {
                override fun equals(other: Any?): Boolean = other is Collateral

                override fun hashCode(): Int = 270154605

                override fun toString(): String = "Collateral"
            }

            /**
             * Uses the same hand-written identity pattern as Add.
             */
            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.Convert")
            object Convert : MainDestination() {
                override fun equals(other: Any?): Boolean = other is Convert

                override fun hashCode(): Int = -822638531

                override fun toString(): String = "Convert"
            }

            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.Currencies")
            data object Currencies : MainDestination() {
                override fun toString(): String = "Currencies"
            }

            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.FreeBrokerage")
            data object FreeBrokerage : MainDestination() {
                override fun toString(): String = "FreeBrokerage"
            }

            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.History")
            data object History : MainDestination() {
                override fun toString(): String = "History"

                @Serializable
                @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.History.Filter")
                data object Filter : MainDestination()
            }

            /**
             * Pending is a separate argument-free destination nested under Transfer. It is not a
             * state of a Transfer value.
             */
            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.Transfer")
            data object Transfer : MainDestination() {
                override fun toString(): String = "Transfer"

                @Serializable
                @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.Transfer.Pending")
                data object Pending : MainDestination()
            }
        }

        object Orders {
            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.Orders.Detail")
            data class Detail(
                @JvmField
                val orderId: String,
                @JvmField
                val iwNotation: String,
            ) : MainDestination() {
                /**
                 * Labels orderId as id, so Detail("42", "X") prints Detail(id=42, iwNotation=X).
                 * Equality still compares both fields.
                 */
                override fun toString(): String = "Detail(id=$orderId, iwNotation=$iwNotation)"
            }

            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.Orders.History")
            data object History : MainDestination() {
                override fun toString(): String = "History"

                @Serializable
                @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.Orders.History.Filter")
                data object Filter : MainDestination()
            }
        }
    }

    @Serializable
    data class Communication(@JvmField val startPath: String? = null) : MainDestination() {

        @Serializable
        data object Ipo : MainDestination() {
            @Serializable
            data class Detail(@JvmField val iwNotation: String) : MainDestination()

            @Serializable
            data class Order(@JvmField val iwNotation: String) : MainDestination()
        }

        /**
         * Detail builds routeString from id at construction; for example, id "ca-1" gives
         * corporate-actions/detail?id=ca-1. route copies that value and must stay declared after
         * routeString, because an initializer cannot read a property declared below it. Both are
         * body properties, so neither takes part in equals, hashCode, toString or copy.
         * Information, Document and Participation are separate destinations that each take the id
         * again.
         */
        object CorporateActions {
            /**
             * Detail screen of a corporate action.
             */
            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Communication.CorporateActions.Detail")
            data class Detail(@JvmField val id: String) : MainDestination() {
                // Only written out when it differs from the route built from the id.
                @JvmField
                val routeString: String = "corporate-actions/detail?id=$id"

                /** The name the Java destination bodies read; not part of the route. */
                @Transient
                @JvmField
                val route: String = routeString

                /**
                 * Prints only id, which is also the only value equality compares.
                 */
                override fun toString(): String = "Detail(id=$id)"

                @Serializable
                @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Communication.CorporateActions.Detail.Information")
                data class Information(@JvmField val id: String) : MainDestination()

                @Serializable
                @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Communication.CorporateActions.Detail.Document")
                data class Document(@JvmField val id: String) : MainDestination()

                @Serializable
                @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Communication.CorporateActions.Detail.Participation")
                data class Participation(@JvmField val id: String) : MainDestination()
            }

            /**
             * Uses the same hand-written identity pattern as Add: any Filter instance is equal to
             * any other and hashes to the same constant.
             */
            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Communication.CorporateActions.Filter")
            object Filter : MainDestination() {
                override fun equals(other: Any?): Boolean = other is Filter

                override fun hashCode(): Int = 1928654022

                override fun toString(): String = "Filter"
            }
        }

        object Inbox {
            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Communication.Inbox.Document")
            data class Document(@JvmField val id: String, @JvmField val title: String) : MainDestination() {
                /**
                 * Equality compares both id and title, so the same id with another title is a
                 * different destination.
                 */
                override fun toString(): String = "Document(id=$id, title=$title)"
            }
        }
    }

    @Serializable
    data class WatchlistAlerts(@JvmField val startPath: String? = null) : MainDestination() {
        object Alerts {
            // The serial names keep the nested destination path used for navigation.
            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.WatchlistAlerts.Alerts.Manage")
            object Manage : MainDestination() {

                /**
                 * Any Manage instance is equal to any other and hashes to the same constant. The
                 * nested Detail is its own destination, keyed only by its id.
                 */
                override fun equals(other: Any?): Boolean = other is Manage

                override fun hashCode(): Int = 1667108002

                override fun toString(): String = "Manage"

                @Serializable
                @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.WatchlistAlerts.Alerts.Manage.Detail")
                data class Detail(@JvmField val id: String) : MainDestination()
            }
        }

        object Watchlist {
            // The serial name keeps the nested destination path used for navigation.
            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.WatchlistAlerts.Watchlist.Detail")
            data class Detail(@JvmField val id: String) : MainDestination() {

                /**
                 * Prints only id, matching the single field that equality uses.
                 */
                override fun toString(): String = "Detail(id=$id)"
            }
        }
    }

    /**
     * Only id is required. percentage is kept as an optional String, not a number, and defaults to
     * null.
     */
    @Serializable
    data class CreateAlert(
        @JvmField
        val id: String,
        @JvmField
        val percentage: String? = null
    ) : MainDestination()

    @Serializable
    data class Hotspot(
        @JvmField
        val iwNotation: String
    ) : MainDestination() {

        /**
         * Computed once at construction; for example, iwNotation "123" gives
         * hotspot?iwNotation=123. As a body property it is left out of equals, hashCode, toString
         * and copy, so two Hotspots with the same iwNotation are equal.
         */
        @JvmField
        val routeString: String = "hotspot?iwNotation=$iwNotation"

        /** The name the Java destination bodies read; not part of the route. */
        @Transient
        @JvmField
        val route: String = routeString

        /**
         * Keyed by both iwNotation and type. hotspotId and insight repeat these values under other
         * names and are rebuilt from the constructor values rather than read from encoded input.
         */
        @Serializable
        data class Insights(@JvmField val iwNotation: String, @JvmField val type: HotspotInsight) : MainDestination() {
            /** The name the Java destination bodies read; not part of the route. */
            @Transient
            @JvmField
            val hotspotId: String = iwNotation
            /** The name the Java destination bodies read; not part of the route. */
            @Transient
            @JvmField
            val insight: HotspotInsight = type
        }

        /**
         * Both iwNotation and isin are required and both take part in equality.
         */
        @Serializable
        data class News(@JvmField val iwNotation: String, @JvmField val isin: String) : MainDestination()

        @Serializable
        data class CoreDetails(@JvmField val iwNotation: String) : MainDestination()

        /**
         * Constituents needs only iwNotation and repeats it as hotspotId.
         */
        @Serializable
        data class Constituents(@JvmField val iwNotation: String) : MainDestination() {
            /** The name the Java destination bodies read; not part of the route. */
            @Transient
            @JvmField
            val hotspotId: String = iwNotation
        }

        /**
         * All three strings are required, and equality compares all of them.
         */
        @Serializable
        data class Document(@JvmField val iwNotation: String, @JvmField val title: String, @JvmField val documentId: String) : MainDestination()

        /**
         * Both arguments are required. The two transient fields mirror them one to one.
         */
        @Serializable
        data class History(@JvmField val iwNotation: String, @JvmField val positionId: String) : MainDestination() {
            /** The name the Java destination bodies read; not part of the route. */
            @Transient
            @JvmField
            val hotspotId: String = iwNotation
            /** The name the Java destination bodies read; not part of the route. */
            @Transient
            @JvmField
            val historyArgument: String = positionId
        }

        /**
         * Options, its Filter and its Detail are independent destinations. Filter repeats
         * iwNotation itself, while Detail carries an underlying notation plus a list of notations.
         */
        @Serializable
        data class Options(@JvmField val iwNotation: String) : MainDestination() {

            @Serializable
            data class Filter(@JvmField val iwNotation: String) : MainDestination() {
                /** The name the Java destination bodies read; not part of the route. */
                @Transient
                @JvmField
                val hotspotId: String = iwNotation
            }

            /**
             * type comes first but defaults to null, so a call that skips it must name the
             * arguments that follow. List equality is element-wise and order-sensitive, so the
             * same notations in another order give an unequal destination.
             */
            @Serializable
            data class Detail(@JvmField val type: String? = null, @JvmField val underlyingIwNotation: String, @JvmField val iwNotations: List<String>) : MainDestination() {
                /**
                 * Repeats all three Detail arguments and adds positionId, because a nested class
                 * holds no reference to an enclosing Detail.
                 */
                @Serializable
                data class History(
                    @JvmField
                    val type: String? = null,
                    @JvmField
                    val underlyingIwNotation: String,
                    @JvmField
                    val iwNotations: List<String>,
                    @JvmField
                    val positionId: String
                ) : MainDestination()
            }
        }
    }

    /**
     * As a data object, Ideas has one instance, prints as Ideas and compares equal by type. Its
     * children carry their own arguments.
     */
    @Serializable
    data object Ideas : MainDestination() {
        @Serializable
        data class Detail(@JvmField val id: String) : MainDestination() {

            @Serializable
            data class Motivation(@JvmField val id: String, @JvmField val iwNotation: String, @JvmField val title: String) : MainDestination()

            /**
             * Takes title before id, the reverse of Motivation and MostTradedStocks, so positional
             * calls must follow each constructor's own order.
             */
            @Serializable
            data class Publications(@JvmField val title: String, @JvmField val id: String) : MainDestination()
        }

        @Serializable
        data class MostTradedStocks(@JvmField val id: String, @JvmField val title: String) : MainDestination()
    }

    @Serializable
    data class NewsInspiration(@JvmField val startPath: String? = null) : MainDestination() {
        @Serializable
        data object Topics : MainDestination() {
            @Serializable
            data class Detail(@JvmField val type: String, @JvmField val topicId: String) : MainDestination() {

                /**
                 * The type is inferred as String; for example, type "sector" with topicId "7"
                 * gives topics/sector?topicId=7. It is not part of equality.
                 */
                @JvmField
                val routeString = "topics/$type?topicId=$topicId"
            }
        }

        /**
         * Article builds routeString from topicId; for example, topicId "5" gives
         * breakfastnews/article?topicId=5. articleId repeats topicId under another name and is not
         * encoded.
         */
        object BreakfastNews {
            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.NewsInspiration.BreakfastNews.Article")
            data class Article(@JvmField val topicId: String) : MainDestination() {
                // Stored and serialized; only written out when it differs from this default
                @JvmField
                val routeString: String = "breakfastnews/article" + "?topicId=${topicId}"

                /** The name the Java destination bodies read; not part of the route. */
                @Transient
                @JvmField
                val articleId: String = topicId

                override fun toString(): String = "Article(topicId=$topicId)"
            }

            /**
             * Archive.Article is a different type with a different serial name from
             * BreakfastNews.Article, so the two are never equal even with the same topicId. It
             * mirrors topicId as articleId but has no routeString.
             */
            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.NewsInspiration.BreakfastNews.Archive")
            data object Archive : MainDestination() {
                @Serializable
                @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.NewsInspiration.BreakfastNews.Archive.Article")
                data class Article(@JvmField val topicId: String) : MainDestination() {
                    /** The name the Java destination bodies read; not part of the route. */
                    @Transient
                    @JvmField
                    val articleId: String = topicId
                }
            }
        }

        /**
         * News.Article takes articleId directly as its constructor argument instead of mapping
         * from a topicId.
         */
        object News {
            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.NewsInspiration.News.Article")
            data class Article(@JvmField val articleId: String) : MainDestination() {
                override fun toString(): String = "Article(articleId=$articleId)"
            }
        }
    }

    @Serializable
    data class Support(
        @JvmField
        val tags: String? = null
    ) : MainDestination() {

        /**
         * Built from tags at construction; for example, tags "a,b" gives
         * support/overview?tags=a,b. It is excluded from equality like other body properties.
         */
        @JvmField
        val routeString: String = "support/overview?tags=$tags"

        /**
         * tags here is a list that defaults to empty, unlike the single nullable string on
         * Support. id and title are required.
         */
        @Serializable
        data class Detail(@JvmField val tags: List<String> = emptyList(), @JvmField val id: String, @JvmField val title: String) : MainDestination()

        /**
         * startPath is optional and decodes to null when absent.
         */
        @Serializable
        data class OrderType(@JvmField val startPath: String? = null) : MainDestination()
    }

    /**
     * Koerst, Team and Create form a three-level chain of argument-free data objects, each with a
     * single instance.
     */
    @Serializable
    data object Koerst : MainDestination() {

        @Serializable
        data object Team : MainDestination() {
            @Serializable
            data object Create : MainDestination()
        }
    }

    /**
     * Only iwNotation is required. The three optional strings default to null and may be left out
     * of encoded input.
     */
    @Serializable
    data class OrderForm(
        @JvmField
        val iwNotation: String,
        @JvmField
        val targetOperation: String? = null,
        @JvmField
        val securityType: String? = null,
        @JvmField
        val orderId: String? = null
    ) : MainDestination() {

        /**
         * Nested but independent of any OrderForm instance, so it needs only a registration id and
         * a title.
         */
        @Serializable
        data class MifidPdf(
            @JvmField
            val registrationId: String,
            @JvmField
            val title: String,
        ) : MainDestination()
    }

    /**
     * topics is nullable and can also be empty, so null and an empty list are distinct values for
     * equality and encoding.
     */
    @Serializable
    data class SQM(@JvmField val topics: List<String>? = null) : MainDestination()

    /**
     * Groups settings screens as argument-free data objects. Account, Contact and ContactInfo are
     * destinations themselves as well as parents of their own sub-screens.
     */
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

        /**
         * Personalize only groups names. Its explicit serial names carry the full path, so
         * Personalize.Hotspot never collides in encoding with the top-level Hotspot, which is a
         * different type.
         */
        object Personalize {
            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Settings.Personalize.Hotspot")
            data class Hotspot(@JvmField val startPath: String? = null) : MainDestination()

            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Settings.Personalize.Portfolio")
            data object Portfolio : MainDestination()

            @Serializable
            @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Settings.Personalize.Positions")
            data object Positions : MainDestination()
        }
    }

    /**
     * Search and Search.Filter are distinct singletons. This Filter is unrelated to the other
     * Filter destinations but shares their printed name, Filter.
     */
    @Serializable
    data object Search : MainDestination() {
        @Serializable
        data object Filter : MainDestination()
    }

}
