package com.elrodor.bolero.ui.component.common.pagepart.ext

/** Kotlin call form of [PagePartExtKt.replaceTemplateTokens]: transforms every {{...}} token. */
fun String.replaceTemplateTokens(): String = PagePartExtKt.replaceTemplateTokens(this)
