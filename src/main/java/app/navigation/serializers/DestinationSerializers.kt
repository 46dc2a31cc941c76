/*
 * Maps a fixed integer id to one value: a Float zero, Unit, or a kotlinx.serialization serializer
 * for the AuthDestination or MainDestination sealed hierarchy or for one object inside them.
 * Because the class implements Function0<Any>, one instance per id can stand in wherever a
 * no-argument lambda returning Any is expected, and every call re-runs the when on that id. Ids 7
 * and 24 build sealed-class serializers whose subclass and serializer arrays are paired by
 * position. Ids 8 to 19, 25 to 28 and the else branch each build one ObjectSerializer that also
 * appears, with the same serial name and instance, inside one of those two arrays. The Suppress on
 * visibility errors is what lets this file reference internal library declarations such as
 * ObjectSerializer from outside their module, and the opt-in covers the internal-API marker on
 * SealedClassSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.navigation.serializers

import com.elrodor.bolero.onespan.provider.BiometricsProvider
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import com.elrodor.bolero.ui.screen.main.MainDestination
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Shared lambda body; [id] selects which value is produced.
 */
@OptIn(InternalSerializationApi::class)
class DestinationSerializers(
    @JvmField val id: Int,
) : Function0<Any> {
    /**
     * Each call evaluates the when on id afresh and keeps nothing between calls, so ids 7 and 24
     * allocate a whole new SealedClassSerializer, with every nested ObjectSerializer in it, on
     * every invocation. The declared result is Any, so a caller must cast: ids 7 to 19, 24 and
     * above, and any negative id yield a KSerializer; id 0 yields a boxed Float; ids 1 to 6 and 20
     * to 23 yield Unit. As id is a read-only field, one instance returns the same kind of value
     * every time it is invoked.
     */
    override fun invoke(): Any =
        when (id) {
            // Id 0 produces the float zero, boxed to a Float object by the Any return type; it is
            // the only case whose result is neither Unit nor a serializer.
            0 -> 0f
            1 -> {
                // Reading this field makes sure BiometricsProvider is initialised.
                BiometricsProvider.Companion
                // This Unit is the branch's value, so id 1 returns the same result as ids 2 to 6
                // and differs from them only by the class initialisation the line above triggers.
                // The JVM runs that initialisation at most once per class loader, so later calls
                // with id 1 add nothing. If the initialiser of BiometricsProvider throws, this
                // call fails with an ExceptionInInitializerError and later ones with
                // NoClassDefFoundError.
                Unit
            }
            // Ids 2 through 6 return Unit with no side effect, and their results cannot be told
            // apart from one another or from the result of id 1.
            2 -> Unit
            3 -> Unit
            4 -> Unit
            5 -> Unit
            6 -> Unit
            // Builds the polymorphic serializer for AuthDestination under the serial name given
            // first. The class array and the serializer array both hold 25 entries and are paired
            // by position: index 0 pairs Authentication with its ObjectSerializer, and index 1
            // pairs Authentication.Methods with Methods.serializer(). A length mismatch, or two
            // subclasses sharing a serial name, makes construction fail. A same-length swap would
            // encode one subclass with another subclass's serializer. Encoding a value whose class
            // is missing from the list fails with a SerializationException. The final empty array
            // means no class annotations.
            7 ->
                SealedClassSerializer(
                    "com.elrodor.bolero.ui.screen.auth.AuthDestination",
                    AuthDestination::class,
                    arrayOf<KClass<out AuthDestination>>(
                        AuthDestination.Authentication::class,
                        AuthDestination.Authentication.Methods::class,
                        AuthDestination.Authentication.Methods.CardReader::class,
                        AuthDestination.Authentication.Methods.Digipass::class,
                        AuthDestination.Authentication.Methods.Itsme::class,
                        AuthDestination.CardReaderCardBlocked::class,
                        AuthDestination.ForceUpdate::class,
                        AuthDestination.ForgotPincode::class,
                        AuthDestination.ForgotPincode.CardReader::class,
                        AuthDestination.ForgotPincode.Digipass::class,
                        AuthDestination.ForgotPincode.Itsme::class,
                        AuthDestination.Landing::class,
                        AuthDestination.LanguageSelection::class,
                        AuthDestination.Onboarding.Biometrics::class,
                        AuthDestination.Onboarding.Notifications::class,
                        AuthDestination.Onboarding.USContracts::class,
                        AuthDestination.Onboarding.USContracts.Overview::class,
                        AuthDestination.Onboarding.USContracts.Steps::class,
                        AuthDestination.Onboarding.USContracts.Success::class,
                        AuthDestination.Pincode::class,
                        AuthDestination.Pincode.Blocked::class,
                        AuthDestination.RootProtection::class,
                        AuthDestination.Start::class,
                        AuthDestination.Support::class,
                        AuthDestination.Users::class,
                    ),
                    arrayOf<KSerializer<out AuthDestination>>(
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.auth.AuthDestination.Authentication",
                            AuthDestination.Authentication,
                            arrayOf(),
                        ),
                        AuthDestination.Authentication.Methods.serializer(),
                        AuthDestination.Authentication.Methods.CardReader.serializer(),
                        AuthDestination.Authentication.Methods.Digipass.serializer(),
                        AuthDestination.Authentication.Methods.Itsme.serializer(),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.auth.AuthDestination.CardReaderCardBlocked",
                            AuthDestination.CardReaderCardBlocked,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.auth.AuthDestination.ForceUpdate",
                            AuthDestination.ForceUpdate,
                            arrayOf(),
                        ),
                        AuthDestination.ForgotPincode.serializer(),
                        AuthDestination.ForgotPincode.CardReader.serializer(),
                        AuthDestination.ForgotPincode.Digipass.serializer(),
                        AuthDestination.ForgotPincode.Itsme.serializer(),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.auth.AuthDestination.Landing",
                            AuthDestination.Landing,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.auth.AuthDestination.LanguageSelection",
                            AuthDestination.LanguageSelection,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.auth.AuthDestination.Onboarding.Biometrics",
                            AuthDestination.Onboarding.Biometrics,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.auth.AuthDestination.Onboarding.Notifications",
                            AuthDestination.Onboarding.Notifications,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.auth.AuthDestination.Onboarding.USContracts",
                            AuthDestination.Onboarding.USContracts,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.auth.AuthDestination.Onboarding.USContracts.Overview",
                            AuthDestination.Onboarding.USContracts.Overview,
                            arrayOf(),
                        ),
                        AuthDestination.Onboarding.USContracts.Steps.serializer(),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.auth.AuthDestination.Onboarding.USContracts.Success",
                            AuthDestination.Onboarding.USContracts.Success,
                            arrayOf(),
                        ),
                        AuthDestination.Pincode.serializer(),
                        AuthDestination.Pincode.Blocked.serializer(),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.auth.AuthDestination.RootProtection",
                            AuthDestination.RootProtection,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.auth.AuthDestination.Start",
                            AuthDestination.Start,
                            arrayOf(),
                        ),
                        AuthDestination.Support.serializer(),
                        AuthDestination.Users.serializer(),
                    ),
                    arrayOf(),
                )
            // Ids 8 to 19 each build one standalone ObjectSerializer, in the same order as the
            // twelve object entries inside id 7's serializer array, with the same serial names and
            // instances; Authentication sits at index 0 of id 7's arrays. An ObjectSerializer
            // writes its object as a structure with no elements, for example an empty JSON object,
            // and on decoding hands back the very instance it holds, so identity checks on the
            // object still succeed after a round trip.
            8 ->
                ObjectSerializer(
                    "com.elrodor.bolero.ui.screen.auth.AuthDestination.Authentication",
                    AuthDestination.Authentication,
                    arrayOf(),
                )
            // CardReaderCardBlocked is at index 5 of id 7's class and serializer arrays. This copy
            // repeats that entry's serial name, which equals the object's fully qualified name, so
            // both serializers describe the object under the same name.
            9 ->
                ObjectSerializer(
                    "com.elrodor.bolero.ui.screen.auth.AuthDestination.CardReaderCardBlocked",
                    AuthDestination.CardReaderCardBlocked,
                    arrayOf(),
                )
            // ForceUpdate is at index 6 of id 7's arrays. The serial name is a fixed string:
            // renaming or moving ForceUpdate leaves it unchanged. Editing the string here and in
            // id 7 changes the discriminator written for this object, and data written under the
            // old name then no longer decodes through id 7.
            10 ->
                ObjectSerializer(
                    "com.elrodor.bolero.ui.screen.auth.AuthDestination.ForceUpdate",
                    AuthDestination.ForceUpdate,
                    arrayOf(),
                )
            // Landing is at index 11 of id 7's arrays. When an object subclass is encoded through
            // id 7 with the default Json settings, it appears as a JSON object holding only the
            // discriminator, under the key "type", with this serial name as its value.
            11 ->
                ObjectSerializer(
                    "com.elrodor.bolero.ui.screen.auth.AuthDestination.Landing",
                    AuthDestination.Landing,
                    arrayOf(),
                )
            // LanguageSelection is at index 12 of id 7's arrays. As in every case here, the class
            // annotations are passed as an empty array, so the descriptor offers no annotations to
            // formats that read them.
            12 ->
                ObjectSerializer(
                    "com.elrodor.bolero.ui.screen.auth.AuthDestination.LanguageSelection",
                    AuthDestination.LanguageSelection,
                    arrayOf(),
                )
            // Onboarding.Biometrics is at index 13 of id 7's arrays. Onboarding itself has no
            // entry there; only its members Biometrics, Notifications and USContracts, together
            // with USContracts' own members, are listed.
            13 ->
                ObjectSerializer(
                    "com.elrodor.bolero.ui.screen.auth.AuthDestination.Onboarding.Biometrics",
                    AuthDestination.Onboarding.Biometrics,
                    arrayOf(),
                )
            // Onboarding.Notifications is at index 14 of id 7's arrays. Its serial name ends in
            // Onboarding.Notifications, while the object named Notifications under
            // MainDestination.Settings in id 24 carries a different qualified name, so the two
            // objects keep distinct serial names even though their simple names match.
            14 ->
                ObjectSerializer(
                    "com.elrodor.bolero.ui.screen.auth.AuthDestination.Onboarding.Notifications",
                    AuthDestination.Onboarding.Notifications,
                    arrayOf(),
                )
            // USContracts is at index 15 of id 7's arrays. It is an object with its own serializer
            // and also the parent of Overview, Steps and Success at indexes 16 to 18. Of those
            // three, only Overview and Success get standalone cases here; Steps is served by
            // Steps.serializer() inside id 7 and has no case of its own.
            15 ->
                ObjectSerializer(
                    "com.elrodor.bolero.ui.screen.auth.AuthDestination.Onboarding.USContracts",
                    AuthDestination.Onboarding.USContracts,
                    arrayOf(),
                )
            // Overview is at index 16 of id 7's arrays. When decoding through id 7, the subclass
            // serializer is picked by the serial name read from the input, which must match one of
            // the listed names exactly; an unknown name fails with a SerializationException.
            16 ->
                ObjectSerializer(
                    "com.elrodor.bolero.ui.screen.auth.AuthDestination.Onboarding.USContracts.Overview",
                    AuthDestination.Onboarding.USContracts.Overview,
                    arrayOf(),
                )
            // Success is at index 18 of id 7's arrays; index 17 belongs to Steps. Each invoke
            // returns a fresh instance here as well, separate from the ObjectSerializer for the
            // same object that id 7 builds.
            17 ->
                ObjectSerializer(
                    "com.elrodor.bolero.ui.screen.auth.AuthDestination.Onboarding.USContracts.Success",
                    AuthDestination.Onboarding.USContracts.Success,
                    arrayOf(),
                )
            // RootProtection is at index 21 of id 7's arrays. It follows Pincode and
            // Pincode.Blocked at indexes 19 and 20, which id 7 serves through their own
            // serializer() calls and which have no standalone case.
            18 ->
                ObjectSerializer(
                    "com.elrodor.bolero.ui.screen.auth.AuthDestination.RootProtection",
                    AuthDestination.RootProtection,
                    arrayOf(),
                )
            // Start is at index 22 of id 7's arrays and is the last of its twelve object entries,
            // so the run of ids 8 to 19 ends here. Support and Users at indexes 23 and 24 close id
            // 7's list and use serializer() calls.
            19 ->
                ObjectSerializer(
                    "com.elrodor.bolero.ui.screen.auth.AuthDestination.Start",
                    AuthDestination.Start,
                    arrayOf(),
                )
            // Ids 20 through 23 return Unit with no side effect, as ids 2 to 6 do.
            20 -> Unit
            21 -> Unit
            22 -> Unit
            23 -> Unit
            // Builds the polymorphic serializer for MainDestination the same way id 7 does for
            // AuthDestination: 87 classes paired by position with 87 serializers, of which 45 are
            // ObjectSerializers built inline and 42 come from serializer() calls. Adding a
            // subclass needs an entry at the same index in both arrays. Any MainDestination
            // subclass absent from the class array fails to encode through this serializer. As in
            // id 7, each ObjectSerializer's serial name is the qualified name of its object.
            24 ->
                SealedClassSerializer(
                    "com.elrodor.bolero.ui.screen.main.MainDestination",
                    MainDestination::class,
                    arrayOf<KClass<out MainDestination>>(
                        MainDestination.Communication::class,
                        MainDestination.Communication.CorporateActions.Detail::class,
                        MainDestination.Communication.CorporateActions.Detail.Document::class,
                        MainDestination.Communication.CorporateActions.Detail.Information::class,
                        MainDestination.Communication.CorporateActions.Detail.Participation::class,
                        MainDestination.Communication.CorporateActions.Filter::class,
                        MainDestination.Communication.Inbox.Document::class,
                        MainDestination.Communication.Ipo::class,
                        MainDestination.Communication.Ipo.Detail::class,
                        MainDestination.Communication.Ipo.Order::class,
                        MainDestination.CreateAlert::class,
                        MainDestination.Home::class,
                        MainDestination.Home.CashAccounts.Add::class,
                        MainDestination.Home.CashAccounts.Collateral::class,
                        MainDestination.Home.CashAccounts.Convert::class,
                        MainDestination.Home.CashAccounts.Currencies::class,
                        MainDestination.Home.CashAccounts.FreeBrokerage::class,
                        MainDestination.Home.CashAccounts.History::class,
                        MainDestination.Home.CashAccounts.History.Filter::class,
                        MainDestination.Home.CashAccounts.Transfer::class,
                        MainDestination.Home.CashAccounts.Transfer.Pending::class,
                        MainDestination.Home.Orders.Detail::class,
                        MainDestination.Home.Orders.History::class,
                        MainDestination.Home.Orders.History.Filter::class,
                        MainDestination.Home.Portfolio.Evolution::class,
                        MainDestination.Home.Portfolio.History::class,
                        MainDestination.Home.Portfolio.History.Filter::class,
                        MainDestination.Home.Portfolio.Insights::class,
                        MainDestination.Hotspot::class,
                        MainDestination.Hotspot.Constituents::class,
                        MainDestination.Hotspot.CoreDetails::class,
                        MainDestination.Hotspot.Document::class,
                        MainDestination.Hotspot.History::class,
                        MainDestination.Hotspot.Insights::class,
                        MainDestination.Hotspot.News::class,
                        MainDestination.Hotspot.Options::class,
                        MainDestination.Hotspot.Options.Detail::class,
                        MainDestination.Hotspot.Options.Detail.History::class,
                        MainDestination.Hotspot.Options.Filter::class,
                        MainDestination.Ideas::class,
                        MainDestination.Ideas.Detail::class,
                        MainDestination.Ideas.Detail.Motivation::class,
                        MainDestination.Ideas.Detail.Publications::class,
                        MainDestination.Ideas.MostTradedStocks::class,
                        MainDestination.Koerst::class,
                        MainDestination.Koerst.Team::class,
                        MainDestination.Koerst.Team.Create::class,
                        MainDestination.NewsInspiration::class,
                        MainDestination.NewsInspiration.BreakfastNews.Archive::class,
                        MainDestination.NewsInspiration.BreakfastNews.Archive.Article::class,
                        MainDestination.NewsInspiration.BreakfastNews.Article::class,
                        MainDestination.NewsInspiration.News.Article::class,
                        MainDestination.NewsInspiration.Topics::class,
                        MainDestination.NewsInspiration.Topics.Detail::class,
                        MainDestination.OrderForm::class,
                        MainDestination.OrderForm.MifidPdf::class,
                        MainDestination.SQM::class,
                        MainDestination.Search::class,
                        MainDestination.Search.Filter::class,
                        MainDestination.Settings::class,
                        MainDestination.Settings.AboutLibs::class,
                        MainDestination.Settings.Account::class,
                        MainDestination.Settings.Account.EditCash::class,
                        MainDestination.Settings.Biometrics::class,
                        MainDestination.Settings.ChangePincode::class,
                        MainDestination.Settings.Contact::class,
                        MainDestination.Settings.Contact.Message::class,
                        MainDestination.Settings.ContactInfo::class,
                        MainDestination.Settings.ContactInfo.EditAddress::class,
                        MainDestination.Settings.ContactInfo.EditMail::class,
                        MainDestination.Settings.ContactInfo.EditPhone::class,
                        MainDestination.Settings.Language::class,
                        MainDestination.Settings.Newsletters::class,
                        MainDestination.Settings.Notifications::class,
                        MainDestination.Settings.OptionContract::class,
                        MainDestination.Settings.Personalize.Hotspot::class,
                        MainDestination.Settings.Personalize.Portfolio::class,
                        MainDestination.Settings.Personalize.Positions::class,
                        MainDestination.Settings.Privacy::class,
                        MainDestination.Settings.SqmIntro::class,
                        MainDestination.Support::class,
                        MainDestination.Support.Detail::class,
                        MainDestination.Support.OrderType::class,
                        MainDestination.WatchlistAlerts::class,
                        MainDestination.WatchlistAlerts.Alerts.Manage::class,
                        MainDestination.WatchlistAlerts.Alerts.Manage.Detail::class,
                        MainDestination.WatchlistAlerts.Watchlist.Detail::class,
                    ),
                    arrayOf<KSerializer<out MainDestination>>(
                        MainDestination.Communication.serializer(),
                        MainDestination.Communication.CorporateActions.Detail.serializer(),
                        MainDestination.Communication.CorporateActions.Detail.Document.serializer(),
                        MainDestination.Communication.CorporateActions.Detail.Information.serializer(),
                        MainDestination.Communication.CorporateActions.Detail.Participation.serializer(),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Communication.CorporateActions.Filter",
                            MainDestination.Communication.CorporateActions.Filter,
                            arrayOf(),
                        ),
                        MainDestination.Communication.Inbox.Document.serializer(),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Communication.Ipo",
                            MainDestination.Communication.Ipo,
                            arrayOf(),
                        ),
                        MainDestination.Communication.Ipo.Detail.serializer(),
                        MainDestination.Communication.Ipo.Order.serializer(),
                        MainDestination.CreateAlert.serializer(),
                        MainDestination.Home.serializer(),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.Add",
                            MainDestination.Home.CashAccounts.Add,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.Collateral",
                            MainDestination.Home.CashAccounts.Collateral,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.Convert",
                            MainDestination.Home.CashAccounts.Convert,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.Currencies",
                            MainDestination.Home.CashAccounts.Currencies,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.FreeBrokerage",
                            MainDestination.Home.CashAccounts.FreeBrokerage,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.History",
                            MainDestination.Home.CashAccounts.History,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.History.Filter",
                            MainDestination.Home.CashAccounts.History.Filter,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.Transfer",
                            MainDestination.Home.CashAccounts.Transfer,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.Transfer.Pending",
                            MainDestination.Home.CashAccounts.Transfer.Pending,
                            arrayOf(),
                        ),
                        MainDestination.Home.Orders.Detail.serializer(),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Home.Orders.History",
                            MainDestination.Home.Orders.History,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Home.Orders.History.Filter",
                            MainDestination.Home.Orders.History.Filter,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Home.Portfolio.Evolution",
                            MainDestination.Home.Portfolio.Evolution,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Home.Portfolio.History",
                            MainDestination.Home.Portfolio.History,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Home.Portfolio.History.Filter",
                            MainDestination.Home.Portfolio.History.Filter,
                            arrayOf(),
                        ),
                        MainDestination.Home.Portfolio.Insights.serializer(),
                        MainDestination.Hotspot.serializer(),
                        MainDestination.Hotspot.Constituents.serializer(),
                        MainDestination.Hotspot.CoreDetails.serializer(),
                        MainDestination.Hotspot.Document.serializer(),
                        MainDestination.Hotspot.History.serializer(),
                        MainDestination.Hotspot.Insights.serializer(),
                        MainDestination.Hotspot.News.serializer(),
                        MainDestination.Hotspot.Options.serializer(),
                        MainDestination.Hotspot.Options.Detail.serializer(),
                        MainDestination.Hotspot.Options.Detail.History.serializer(),
                        MainDestination.Hotspot.Options.Filter.serializer(),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Ideas",
                            MainDestination.Ideas,
                            arrayOf(),
                        ),
                        MainDestination.Ideas.Detail.serializer(),
                        MainDestination.Ideas.Detail.Motivation.serializer(),
                        MainDestination.Ideas.Detail.Publications.serializer(),
                        MainDestination.Ideas.MostTradedStocks.serializer(),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Koerst",
                            MainDestination.Koerst,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Koerst.Team",
                            MainDestination.Koerst.Team,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Koerst.Team.Create",
                            MainDestination.Koerst.Team.Create,
                            arrayOf(),
                        ),
                        MainDestination.NewsInspiration.serializer(),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.NewsInspiration.BreakfastNews.Archive",
                            MainDestination.NewsInspiration.BreakfastNews.Archive,
                            arrayOf(),
                        ),
                        MainDestination.NewsInspiration.BreakfastNews.Archive.Article.serializer(),
                        MainDestination.NewsInspiration.BreakfastNews.Article.serializer(),
                        MainDestination.NewsInspiration.News.Article.serializer(),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.NewsInspiration.Topics",
                            MainDestination.NewsInspiration.Topics,
                            arrayOf(),
                        ),
                        MainDestination.NewsInspiration.Topics.Detail.serializer(),
                        MainDestination.OrderForm.serializer(),
                        MainDestination.OrderForm.MifidPdf.serializer(),
                        MainDestination.SQM.serializer(),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Search",
                            MainDestination.Search,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Search.Filter",
                            MainDestination.Search.Filter,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Settings",
                            MainDestination.Settings,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Settings.AboutLibs",
                            MainDestination.Settings.AboutLibs,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Settings.Account",
                            MainDestination.Settings.Account,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Settings.Account.EditCash",
                            MainDestination.Settings.Account.EditCash,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Settings.Biometrics",
                            MainDestination.Settings.Biometrics,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Settings.ChangePincode",
                            MainDestination.Settings.ChangePincode,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Settings.Contact",
                            MainDestination.Settings.Contact,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Settings.Contact.Message",
                            MainDestination.Settings.Contact.Message,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Settings.ContactInfo",
                            MainDestination.Settings.ContactInfo,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Settings.ContactInfo.EditAddress",
                            MainDestination.Settings.ContactInfo.EditAddress,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Settings.ContactInfo.EditMail",
                            MainDestination.Settings.ContactInfo.EditMail,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Settings.ContactInfo.EditPhone",
                            MainDestination.Settings.ContactInfo.EditPhone,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Settings.Language",
                            MainDestination.Settings.Language,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Settings.Newsletters",
                            MainDestination.Settings.Newsletters,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Settings.Notifications",
                            MainDestination.Settings.Notifications,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Settings.OptionContract",
                            MainDestination.Settings.OptionContract,
                            arrayOf(),
                        ),
                        MainDestination.Settings.Personalize.Hotspot.serializer(),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Settings.Personalize.Portfolio",
                            MainDestination.Settings.Personalize.Portfolio,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Settings.Personalize.Positions",
                            MainDestination.Settings.Personalize.Positions,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Settings.Privacy",
                            MainDestination.Settings.Privacy,
                            arrayOf(),
                        ),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.Settings.SqmIntro",
                            MainDestination.Settings.SqmIntro,
                            arrayOf(),
                        ),
                        MainDestination.Support.serializer(),
                        MainDestination.Support.Detail.serializer(),
                        MainDestination.Support.OrderType.serializer(),
                        MainDestination.WatchlistAlerts.serializer(),
                        ObjectSerializer(
                            "com.elrodor.bolero.ui.screen.main.MainDestination.WatchlistAlerts.Alerts.Manage",
                            MainDestination.WatchlistAlerts.Alerts.Manage,
                            arrayOf(),
                        ),
                        MainDestination.WatchlistAlerts.Alerts.Manage.Detail.serializer(),
                        MainDestination.WatchlistAlerts.Watchlist.Detail.serializer(),
                    ),
                    arrayOf(),
                )
            // Ids 25 to 28 and the else branch build the first five ObjectSerializers of id 24's
            // array, in order: Communication.CorporateActions.Filter at index 5, Communication.Ipo
            // at 7, Home.CashAccounts.Add at 12, Collateral at 13 and Convert at 14. Unlike ids 8
            // to 19, these stop after five, so the other forty object entries of id 24 have no
            // standalone case.
            25 ->
                ObjectSerializer(
                    "com.elrodor.bolero.ui.screen.main.MainDestination.Communication.CorporateActions.Filter",
                    MainDestination.Communication.CorporateActions.Filter,
                    arrayOf(),
                )
            // Communication.Ipo is an object with this serializer and also the parent of
            // Ipo.Detail and Ipo.Order, which id 24 lists at indexes 8 and 9 with their own
            // serializer() calls. Encoding a Detail value through id 24 writes the serial name of
            // Detail's serializer, not this one.
            26 ->
                ObjectSerializer(
                    "com.elrodor.bolero.ui.screen.main.MainDestination.Communication.Ipo",
                    MainDestination.Communication.Ipo,
                    arrayOf(),
                )
            // Home at index 11 of id 24's arrays uses Home.serializer(). Its CashAccounts members
            // from Add through Transfer.Pending, at indexes 12 to 20, are all ObjectSerializers
            // and so encode with no fields.
            27 ->
                ObjectSerializer(
                    "com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.Add",
                    MainDestination.Home.CashAccounts.Add,
                    arrayOf(),
                )
            // Collateral is at index 13 of id 24's arrays. The else branch after this case matches
            // every id not listed above, including 29 and up and every negative id, and returns
            // the Convert serializer. For example, id 99 produces a serializer for
            // Home.CashAccounts.Convert rather than an exception.
            28 ->
                ObjectSerializer(
                    "com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.Collateral",
                    MainDestination.Home.CashAccounts.Collateral,
                    arrayOf(),
                )
            else ->
                ObjectSerializer(
                    "com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.Convert",
                    MainDestination.Home.CashAccounts.Convert,
                    arrayOf(),
                )
        }
}
