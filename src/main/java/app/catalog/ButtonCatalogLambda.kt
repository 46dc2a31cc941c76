package app.catalog

/**
 * The builder of the button catalog groups (0 ghost, 1 mini, 2 primary/secondary/tertiary, 3 floating),
 * which are the first four groups of the catalog group builder.
 */
typealias ButtonCatalogLambda = app.preview.CatalogGroupBuilder
