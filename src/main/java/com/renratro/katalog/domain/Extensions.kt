package com.renratro.katalog.domain

import com.renratro.katalog.ext.KatalogExt

/**
 * The registered extensions, in the order they wrap a sample (the first is outermost).
 */
class Extensions(val list: List<KatalogExt>)
