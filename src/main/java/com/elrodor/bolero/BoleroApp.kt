/*
 * Sets up process-wide services when the application starts. Once injection is done, it registers
 * a component catalog definition, starts the monitoring agent off the main thread, and installs
 * the shared image loader factory. The catalog container is one shared instance, so registration
 * runs only once per process and throws if a definition is already present.
 */
package com.elrodor.bolero

import androidx.compose.runtime.Composable
import app.setup.SetupLambda
import com.chimerapps.niddler.core.AndroidNiddler
import com.dynatrace.android.agent.Dynatrace
import com.dynatrace.android.agent.conf.ConfigurationBuilder
import com.dynatrace.android.agent.conf.DynatraceConfigurationBuilder
import com.dynatrace.android.callback.Callback
import com.elrodor.bolero.ui.component.common.message.BoleroMessageController
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.renratro.katalog.domain.AlreadyRegisteredException
import com.renratro.katalog.domain.ExtensionBuilderImpl
import com.renratro.katalog.domain.KatalogContainer
import com.renratro.katalog.domain.KatalogDefinition
import com.renratro.katalog.domain.KatalogExtImpl
import com.renratro.katalog.ext.KatalogExt
import com.renratro.katalog.ext.androidtheme.internal.AndroidThemeExtKt
import coil3.SingletonImageLoader
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltAndroidApp
class BoleroApp : Hilt_BoleroApp() {

    @Inject
    lateinit var niddler: AndroidNiddler

    // Set by the screen on display and cleared when it pauses; the push service reads it.
    var messageController: BoleroMessageController? = null

    override fun onCreate() {
        Callback.c(this)
        // Hilt injects fields inside super.onCreate(), so niddler can be read only after this
        // call.
        super.onCreate()

        // Fails early when the network inspector has not been injected
        niddler

        // Registers the component catalog with the Android theme and the app theme
        val theme: @Composable (@Composable () -> Unit) -> Unit = { content -> BoleroTheme(content = content) }
        val themeBuilder = ExtensionBuilderImpl("BoleroTheme")
        val extensions = listOf<KatalogExt>(
            AndroidThemeExtKt.a(),
            KatalogExtImpl("BoleroTheme", { content -> theme(content) }, themeBuilder.a),
        )
        val container = KatalogContainer.instance
        if (container.definition != null) {
            throw AlreadyRegisteredException()
        }
        container.definition = KatalogDefinition(extensions) { SetupLambda(1)(it) }

        // The SupervisorJob keeps a failure in this launch from cancelling the scope; nothing here
        // cancels the scope, so it lasts as long as the process.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        scope.launch {
            // String lookups and agent startup run on the IO dispatcher, so onCreate returns
            // without waiting; the image loader factory below may be installed before the agent
            // has started.
            withContext(Dispatchers.IO) {
                val builder: ConfigurationBuilder =
                    DynatraceConfigurationBuilder(getString(R.string.dynatrace_app_id), getString(R.string.dynatrace_beacon_url))
                builder.i = true
                builder.j = false
                builder.d = true
                Dynatrace.startup(this@BoleroApp, builder.buildConfiguration())
            }
        }

        // setSafe keeps any factory that is already set, and the loader itself is built lazily on
        // first use.
        SingletonImageLoader.setSafe(BoleroImageLoaderFactory(this))
    }

}
