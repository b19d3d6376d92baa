package tutoring

/** What a learner without a tutor is asked to write: a question. */
enum class PromptType { Question }

/** The colours of the share menu's items (packed Color longs). */
class TutoringSession(@JvmField val shareContent: Long, @JvmField val eventContent: Long, @JvmField val tweetContent: Long)
