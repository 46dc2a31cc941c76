/*
 * Adds a catalog screen named after a reflected field, showing AssetDisplayScreen for it.
 */
package com.elrodor.bolero.ui.catalog.group

import com.renratro.katalog.dsl.GroupScope
import java.lang.reflect.Field

fun GroupScope.addFieldItem(field: Field) {
    screen(
        name = field.name,
        content = { AssetDisplayScreen(field) },
    )
}
