package app.tutoring

/** Course details shown in an upsell. */
internal data class UpsellInfo(
    val courseId: Int,
    val slug: String,
    val title: String,
    val price: Double,
    val priceLabel: String,
    val reason: UpsellReason,
)
