package com.elrodor.bolero.data.model.local.sort

import com.elrodor.bolero.R

enum class SortOrder(val apiValue: String, private val labelRes: Int) {
    ASCENDING("asc", R.string.data_sort_order_ascending),
    DESCENDING("desc", R.string.data_sort_order_descending);

    fun labelResId(): Int = labelRes
}
