/*
 * Immutable pair of an id and display text, compared by value.
 */
package com.elrodor.bolero.ui.catalog.group

data class ExampleItem(val id:String, val text: String)
