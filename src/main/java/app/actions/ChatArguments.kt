package app.actions

/** What opens a chat from a conversation row. */
class ChatArguments(
    @JvmField val conversationId: Int,
    @JvmField val tutorName: String?,
    @JvmField val course: String?,
    @JvmField val contactId: Int,
)
