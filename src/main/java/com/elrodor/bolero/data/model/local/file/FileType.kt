package com.elrodor.bolero.data.model.local.file

/**
 * The kind of a file the user attaches to a contact message.
 */
enum class FileType {
    IMAGE,
    PDF,
    FILE,
}
