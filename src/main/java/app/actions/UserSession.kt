package app.actions

/** A course as the upsell presents it. */
data class UserSession(val id: Int, val title: String, val price: Double, val priceLabel: String)
