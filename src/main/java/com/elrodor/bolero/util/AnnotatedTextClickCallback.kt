@file:JvmName("AnnotatedTextClickCallbacks")
package com.elrodor.bolero.util

import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.text.AnnotatedString
import com.elrodor.bolero.data.provider.BoleroResources

/** The callback of the annotated texts' links, under the name the accessibility helpers' callers use. */
typealias AnnotatedTextClickCallback = com.elrodor.bolero.ui.component.common.text.AnnotatedTextClickCallback

/** The custom accessibility actions of the links in [text], one per annotation. */
fun buildAccessibilityActions(
    text: AnnotatedString,
    callback: AnnotatedTextClickCallback,
    resources: BoleroResources,
): ArrayList<CustomAccessibilityAction> = text.buildAccessibilityActions(callback, resources)
