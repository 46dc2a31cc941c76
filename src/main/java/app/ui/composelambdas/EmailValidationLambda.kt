/*
 * Validates an email inside composition and turns an invalid result into an input error carrying
 * its message, or null when the address passes.
 */
package app.ui.composelambdas

import android.content.Context
import androidx.compose.runtime.Composer
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.util.validator.EmailValidator
import com.elrodor.bolero.data.util.validator.ValidationResult
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation

class EmailValidationLambda(val service: Context) : (String, Composer, Int) -> DalveZaValidation.Error? {
  override fun invoke(text: String, composer: Composer, changed: Int): DalveZaValidation.Error? {
    val impl = composer as Composer
    // Validation runs inside its own composition group
    impl.startReplaceGroup(10743111)
    // A new resource wrapper around the captured Context is built on every call.
    val r = EmailValidator.validateEmail(text, BoleroResources(service))
    // Only an Invalid result yields an error; any other result gives null.
    val error = (r as? ValidationResult.Invalid)?.let { DalveZaValidation.Error(it.message) }
    // The group is ended before returning so it stays balanced with the start above.
    impl.endReplaceGroup()
    return error
  }
}
