package phonenumber

/**
 * A phone number as typed and formatted, with the offset maps between the typed digits and the
 * formatted text (see PhoneNumberVisualTransformation).
 */
class FormattedPhoneNumber(
    val text: String?,
    val originalToTransformed: List<Int>,
    val transformedToOriginal: List<Int>,
)
