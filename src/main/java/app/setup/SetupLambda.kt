/*
 * Runs one of several unrelated one-argument callbacks behind a single function type, picked by
 * the index given at construction. invoke() casts its argument to the type that case expects, so a
 * mismatched argument throws ClassCastException. Cases 0–6 and the fallback configure a receiver:
 * an OkHttp builder, a catalog group scope, or semantics properties. Cases 7–10 ignore the
 * argument and return an animation transition.
 */
package app.setup

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.semantics.traversalIndex
import com.elrodor.bolero.data.network.verifier.BoleroHostnameVerifier
import com.elrodor.bolero.ui.catalog.KatalogBuilder
import com.renratro.katalog.dsl.GroupScope
import okhttp3.OkHttpClient

/** Shared body of several small one-argument lambdas; [caseIndex] selects which one runs. */
@OptIn(ExperimentalComposeUiApi::class)
class SetupLambda(val caseIndex: Int) : (Any?) -> Any? {
  override fun invoke(param: Any?): Any? {
    return when (caseIndex) {
      0 -> {
        val builder = param as OkHttpClient.Builder
        // Returns the builder itself, because OkHttpClient.Builder setters return the same
        // builder.
        builder.hostnameVerifier(BoleroHostnameVerifier())
      }
      1 -> {
        val scope = param as GroupScope
        KatalogBuilder.buildCatalog(scope)
        Unit
      }
      2 -> {
        val receiver = param as SemanticsPropertyReceiver
        receiver.role = Role.Button
        Unit
      }
      // Has the same effect as case 5.
      3 -> {
        val receiver = param as SemanticsPropertyReceiver
        receiver.isTraversalGroup = true
        Unit
      }
      4 -> {
        val receiver = param as SemanticsPropertyReceiver
        receiver.traversalIndex = 0f
        Unit
      }
      5 -> {
        val receiver = param as SemanticsPropertyReceiver
        receiver.isTraversalGroup = true
        Unit
      }
      6 -> {
        val receiver = param as SemanticsPropertyReceiver
        receiver.heading()
        Unit
      }
      7 -> {
        // Fades in over 200 ms, starting immediately.
        fadeIn(tween(200))
      }
      8 -> {
        // Fades out over 200 ms after a 200 ms delay, so it finishes 400 ms after it starts.
        fadeOut(tween(200, 200))
      }
      9 -> {
        EnterTransition.None
      }
      10 -> {
        ExitTransition.None
      }
      else -> {
        val receiver = param as SemanticsPropertyReceiver
        receiver.testTagsAsResourceId = true
        Unit
      }
    }
  }
}
