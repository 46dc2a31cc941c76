package app.preview

import com.elrodor.bolero.data.state.BoleroMessage

// The messages of the catalog's message previews in the form their Java copies build them: the
// description and title they pass, every other field (action, uuid, duration) at its default, which
// the copies asked for through the constructors' default masks (30: all but the description, 28:
// all but the description and title).

fun errorMessage(description: CharSequence, title: String?): BoleroMessage.Error =
    BoleroMessage.Error(description, title)

fun warningMessage(description: CharSequence, title: String?): BoleroMessage.Warning =
    BoleroMessage.Warning(description, title)

fun infoMessage(description: CharSequence, title: String?): BoleroMessage.Info =
    BoleroMessage.Info(description, title)

fun successMessage(description: CharSequence, title: String?): BoleroMessage.Success =
    BoleroMessage.Success(description, title)
