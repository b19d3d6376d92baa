package com.voskil.app

import java.time.LocalDate
import org.json.JSONObject
import stubs.server.ApiServer

/**
 * What the site records once Grace has paid. The stand-in answers unpaid and its seed holds no payment:
 * the tests that go past a paywall set these, here and only here.
 */
object Paid {
    fun grace(server: ApiServer) {
        server.list("subscriptions").first { it.getInt("id") == 1 }.put("status", "actif")          // her tutor, Patrick Ilunga
        server.list("vrm_accounts").first { it.getInt("user_id") == 1 }.put("plan", "accompagne")
            .put("subscription_until", LocalDate.now().plusDays(60).toString()).put("encadreur_id", 2)
        for (book in listOf(1, 3)) server.insert("purchases", JSONObject().put("user_id", 1).put("book_id", book))
    }
}
