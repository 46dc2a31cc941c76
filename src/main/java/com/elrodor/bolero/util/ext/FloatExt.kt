package com.elrodor.bolero.util.ext

fun Float.percentOf(total: Float?): Float = NumberExtKt.percentageOf(this, total)

fun Float.roundToTwoDecimals(): Float = NumberExtKt.roundToTwoDecimals(this)
