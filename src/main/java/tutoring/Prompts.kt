package tutoring

/** What a learner without a tutor is asked to write: a question. */
enum class PromptType { Question }
