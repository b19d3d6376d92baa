package tutoring

/** What a lesson item without a tutor asks for ("Poser une question": the question prompt). */
enum class PromptType { Question }
