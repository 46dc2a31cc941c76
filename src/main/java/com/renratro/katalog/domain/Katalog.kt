package com.renratro.katalog.domain

/**
 * A built catalog: the top-level entries and the extensions to apply around each sample.
 */
class Katalog(val items: List<KatalogItem>, val extensions: Extensions)
