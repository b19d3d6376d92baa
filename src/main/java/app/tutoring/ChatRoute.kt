/*
 * A navigation target for one chat contact in a course; chapterId may be null, and toString prints
 * every field.
 */
package app.tutoring

/** A chat room (one contact within a course). */
data class ChatRoute(
    val courseId: Int,
    val contactId: Int,
    val name: String,
    val course: String,
    val chapterId: Int?,
) : TabResolver() {
    /** How the conversation screen titles the chat: the contact's name, then the course. */
    val title: String get() = name
    val subtitle: String get() = course

    /** The person a message of this chat goes to: its contact. */
    val receiverId: Int get() = contactId

    override fun toString(): String =
        "Chat(courseId=$courseId, contactId=$contactId, name=$name, course=$course, chapterId=$chapterId)"
}

/** The person and course of a chat, as the conversation screen titles them. */
typealias Contact = ChatRoute
