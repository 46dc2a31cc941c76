package com.elrodor.bolero.ui.component.groups.tab

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

/**
 * Fields are State so callers can feed observed values and the tab updates without a new item.
 * Each default is a fresh state per instance.
 */
data class BoleroTabItem(
    val label: String,
    /** Assign a property to this [contentDescription] if you need to set the contentDescription on runtime.*/
    val contentDescription: State<String?> = mutableStateOf(null),
    /** Assign a property to this [count] if you need to set the count on runtime.*/
    val count: State<Long?> = mutableStateOf(null),
    /** Assign a property to this [warning] if you need to set the warning on runtime.*/
    val warning: State<Boolean> = mutableStateOf(false)
) {
    /**
     * A tab labelled [title] showing [counter] as its count. [id] is the caller's identifier state
     * of the tab; the row tells tabs apart by position, so it is not shown.
     */
    constructor(title: String, @Suppress("UNUSED_PARAMETER") id: State<Long?>, counter: Int) :
        this(label = title, count = mutableStateOf(counter.toLong()))
}
