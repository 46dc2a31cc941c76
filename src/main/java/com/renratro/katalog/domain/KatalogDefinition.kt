package com.renratro.katalog.domain

import com.renratro.katalog.dsl.GroupScope
import com.renratro.katalog.ext.KatalogExt

/**
 * What the app registers: the extensions that wrap every sample and the builder of the groups.
 */
class KatalogDefinition(
    @JvmField val extensions: List<KatalogExt>,
    @JvmField val groupDefinition: (GroupScope) -> Unit,
)
