package app.tutoring

/** Why the upsell is shown: the course page was opened, or a part beyond the free preview was asked for. */
enum class UpsellReason { Course, LockedPart }
