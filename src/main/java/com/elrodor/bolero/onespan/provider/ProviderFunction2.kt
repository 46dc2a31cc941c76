// Uses serializer lookups that kotlinx.serialization keeps internal
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.elrodor.bolero.onespan.provider

import com.elrodor.bolero.data.model.responses.pagepart.PagePartType
import com.elrodor.bolero.data.model.responses.search.SearchResponse
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.component.common.pagepart.renderers.impl.PagePartDownloadRenderer
import com.elrodor.bolero.ui.component.common.pagepart.renderers.impl.PagePartHeaderRenderer
import com.elrodor.bolero.ui.component.common.pagepart.renderers.impl.PagePartImageRenderer
import com.elrodor.bolero.ui.component.common.pagepart.renderers.impl.PagePartIntroRenderer
import com.elrodor.bolero.ui.component.common.pagepart.renderers.impl.PagePartLineRenderer
import com.elrodor.bolero.ui.component.common.pagepart.renderers.impl.PagePartLinkRenderer
import com.elrodor.bolero.ui.component.common.pagepart.renderers.impl.PagePartRawHTMLRenderer
import com.elrodor.bolero.ui.component.common.pagepart.renderers.impl.PagePartTextRenderer
import com.elrodor.bolero.ui.component.common.pagepart.renderers.impl.PagePartVideoRenderer
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializersForParameters
import kotlin.reflect.KClass
import kotlin.reflect.KType

// Two-argument function whose behaviour is selected by type
class ProviderFunction2(val type: Int) : (Any?, Any?) -> Any? {

    /**
     * Picks one fixed behaviour by type and casts the arguments to what that branch expects, so a
     * wrong argument throws ClassCastException before any work is done.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (type) {
            0 -> {
                // Only the casts run here: this branch checks that first is an Int and second a
                // String, then returns Unit.
                first as Int
                second as String
                return Unit
            }
            // Compares as nullable Longs, so two nulls give true and null against 5L gives false;
            // a boxed Int fails the cast.
            1 -> return (first as Long?) == (second as Long?)
            2 -> {
                val index = first as Int
                val row = second as SearchResponse.Row
                // For index 3 and a row whose iwNotation is "A1" this yields "search-result-3-A1";
                // branches 3 and 4 build the same string.
                return "search-result-$index-${row.iwNotation}"
            }
            3 -> {
                val index = first as Int
                val row = second as SearchResponse.Row
                return "search-result-$index-${row.iwNotation}"
            }
            4 -> {
                val index = first as Int
                val row = second as SearchResponse.Row
                return "search-result-$index-${row.iwNotation}"
            }
            5 -> {
                val clazz = first as KClass<Any>
                val types = second as List<KType>
                // Looks up a serializer for each type argument in an empty module; the true flag
                // makes a missing one fail, and !! turns a null result into a
                // NullPointerException.
                val serializers = EmptySerializersModule().serializersForParameters(types, true)!!
                // Returns null when no serializer fits clazz with these argument serializers; the
                // lambda reads types[0] only when it is called.
                return clazz.parametrizedSerializerOrNull(serializers) { types[0].classifier }
            }
            6 -> {
                val clazz = first as KClass<Any>
                val types = second as List<KType>
                val serializers = EmptySerializersModule().serializersForParameters(types, true)!!
                val serializer = clazz.parametrizedSerializerOrNull(serializers) { types[0].classifier }
                // Same lookup as branch 5, wrapped with nullable so null values can also be
                // encoded; a null lookup stays null.
                return serializer?.let { (it as KSerializer<Any>).nullable }
            }
            else -> {
                // Any type outside 0–6, negatives included, lands here; first is only checked by
                // the cast and not used further.
                first as ScreenControls
                val resources = second as BoleroResources
                // Builds a new map of fresh renderers on each call; paired types such as
                // LARGE_TITLE and HEADER get separate instances, and only the download renderer
                // receives resources.
                return mapOf(
                    Pair(PagePartType.LARGE_TITLE, PagePartHeaderRenderer()),
                    Pair(PagePartType.HEADER, PagePartHeaderRenderer()),
                    Pair(PagePartType.INTRO, PagePartIntroRenderer()),
                    Pair(PagePartType.INTRO_TEXT, PagePartIntroRenderer()),
                    Pair(PagePartType.TEXT, PagePartTextRenderer()),
                    Pair(PagePartType.RAW_HTML, PagePartRawHTMLRenderer()),
                    Pair(PagePartType.LINK, PagePartLinkRenderer()),
                    Pair(PagePartType.LINE, PagePartLineRenderer()),
                    Pair(PagePartType.IMAGE, PagePartImageRenderer()),
                    Pair(PagePartType.MOBILE_IMAGE_BANNER, PagePartImageRenderer()),
                    Pair(PagePartType.VIDEO, PagePartVideoRenderer()),
                    Pair(PagePartType.DOWNLOAD, PagePartDownloadRenderer(resources)),
                )
            }
        }
    }
}
