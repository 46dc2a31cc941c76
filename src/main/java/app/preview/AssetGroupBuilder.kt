/*
 * Used as a function over GroupScope, it hands a subset of the given reflected fields to
 * addFieldItem, choosing them by name prefix.
 */
package app.preview

import com.elrodor.bolero.ui.catalog.group.addFieldItem
import com.renratro.katalog.dsl.GroupScope
import java.lang.reflect.Field

class AssetGroupBuilder(
    private val fields: Array<Field>,
    private val iconFilter: Int // 0 = fields named "il_...", anything else = fields named "ic_..."
) : (GroupScope) -> Unit {
    override fun invoke(scope: GroupScope) {
        // Fields matching neither prefix are skipped, and the matches keep their order from the
        // array.
        if (iconFilter == 0) {
            fields
                .filter { it.name.startsWith("il_") }
                .forEach { scope.addFieldItem(it) }
        } else {
            fields
                .filter { it.name.startsWith("ic_") }
                .forEach { scope.addFieldItem(it) }
        }
    }
}
