// Stand-in for the broker's backend (not available here): writing to the bank. Calls (content-service module)
// help/contacts/topics (the topics of table contactTopics), files (POST multipart, part "file": the upload is kept in
// table uploads, answered with its uuid) and help/contacts (POST {account, method, topic, message, fileUuid?}: the
// message is kept in table contactMessages). A message needs one of the user's accounts, a known topic, some text and,
// when it names one, a file the same user uploaded.
package backend

import java.util.UUID

private const val MAX_UPLOAD_BYTES = 10 * 1024 * 1024

/** The name and bytes of the multipart part named "file" (boundary from the Content-Type). */
private fun Call.filePart(): Pair<String, ByteArray> {
    val boundary = headers["Content-Type"]?.substringAfter("boundary=", "")?.trim('"')?.takeIf { it.isNotEmpty() }
        ?: throw BackendError.badRequest("A multipart body is expected.")
    val text = String(bodyBytes, Charsets.ISO_8859_1)
    val part = text.split("--$boundary").firstOrNull { it.contains("name=\"file\"") }
        ?: throw BackendError.badRequest("The part 'file' is missing.")
    val name = Regex("filename=\"([^\"]*)\"").find(part)?.groupValues?.get(1).orEmpty()
    val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
    return name to content.toByteArray(Charsets.ISO_8859_1)
}

fun contactMessageService(backend: BackendServer) = with(backend) {
    val m = Modules.CONTENT

    routes.get(m + "help/contacts/topics") { call ->
        Reply.json("rows" to call.state.all("contactTopics").map { jsonOf("id" to it.long("id"), "text" to it.str("text")) })
    }

    routes.post(m + "files") { call ->
        val (name, bytes) = call.filePart()
        if (bytes.isEmpty()) throw BackendError.badRequest("The file is empty.")
        if (bytes.size > MAX_UPLOAD_BYTES) throw BackendError.badRequest("The file is too large.")
        val uuid = UUID.nameUUIDFromBytes((call.requireSession().userId + name + call.state.nextId("upload")).toByteArray()).toString()
        call.state.insert("uploads", jsonOf("uuid" to uuid, "userId" to call.requireSession().userId, "name" to name, "size" to bytes.size))
        Reply.json("uuid" to uuid)
    }

    routes.post(m + "help/contacts") { call ->
        val session = call.requireSession()
        val body = call.body()
        val accountId = body.str("account")
        call.state.find("clientAccounts") { it.str("id") == accountId && session.userId in it.strings("holders") }
            ?: throw BackendError.notFound("Client account $accountId not found.")
        val topic = body.str("topic")
        if (call.state.find("contactTopics") { it.long("id")?.toString() == topic } == null) throw BackendError.badRequest("Unknown topic $topic.")
        val message = body.str("message")?.takeIf { it.isNotBlank() } ?: throw BackendError.badRequest("The message is empty.")
        val fileUuid = body.str("fileUuid")
        if (fileUuid != null && call.state.find("uploads") { it.str("uuid") == fileUuid && it.str("userId") == session.userId } == null) {
            throw BackendError.badRequest("Unknown file $fileUuid.")
        }
        call.state.insert("contactMessages", jsonOf(
            "id" to call.state.nextId("msg"), "userId" to session.userId, "clientAccount" to accountId, "method" to body.str("method"),
            "topic" to topic, "message" to message, "fileUuid" to fileUuid, "createdAt" to call.state.now(),
        ))
        Reply.empty()
    }
}
