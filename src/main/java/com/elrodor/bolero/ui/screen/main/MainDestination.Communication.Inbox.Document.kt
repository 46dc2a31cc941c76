package com.elrodor.bolero.ui.screen.main

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Communication.Inbox.Document")
data class `MainDestination$Communication$Inbox$Document`(val id: String, val title: String) : MainDestination() {
    /**
     * Prints both id and title, which also both take part in data class equality.
     */
    override fun toString(): String = "Document(id=$id, title=$title)"
}
