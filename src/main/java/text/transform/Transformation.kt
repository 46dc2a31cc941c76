package text.transform

/**
 * Holds a transformed string with offset tables for both directions. [formatted] may be null.
 */
data class Transformation(
    /**
     * Transformed text in the final (visible) form.
     */
    val formatted: String?,
    /**
     * Offset translation table that maps an offset from original (pre-transformation text)
     * to transformed text (post transformation).
     */
    val originalToTransformed: List<Int>,
    /**
     * Offset translation table that maps an offset from transformed text (post transformation)
     * to original (pre-transformation) text.
     */
    val transformedToOriginal: List<Int>,
)
