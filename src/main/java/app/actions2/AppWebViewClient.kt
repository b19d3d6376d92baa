/*
 * WebView client that sends in-app links to the app's own handlers and loads the site's media with
 * the session token. shouldInterceptRequest fetches GET requests under /media/ on the site's host
 * itself, adding the bearer token from ApiClient. Every other request returns null so WebView
 * loads it normally. shouldOverrideUrlLoading handles sample-app links whose host is pdf, download
 * or tp, and passes any other URL to openUrl. It always returns true, so the WebView never
 * navigates on its own.
 */
package app.actions2

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.actions.ApiClient
import app.actions.AppState
import app.actions.TutorItem
import app.screens.ScreenHelpers
import app.tutoring.AppRouter
import app.tutoring.CookieCleaner
import app.tutoring.PdfRoute
import app.tutoring.ProfileGate
import app.ui.screens.openUrl
import java.net.HttpURLConnection
import java.net.URL

class AppWebViewClient(
    private val appState: AppState,
    private val onNavigate: (ProfileGate) -> Unit,
    private val context: Context,
    private val selectedItem: androidx.compose.runtime.MutableState<TutorItem?>
) : WebViewClient() {

    // Media files of the site are fetched here so that they carry the session's bearer token.
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val url = request.url.toString()
        val base = ApiClient.baseUrl
        val isOurDomain = url.startsWith(base) ||
            url.startsWith(base.replace("://www.", "://"))
        if (!isOurDomain || !url.contains("/media/") || ApiClient.token == null ||
            request.method != "GET"
        ) return null
        return try {
            val conn = URL(url).openConnection() as HttpURLConnection
            conn.setRequestProperty("Authorization", "Bearer ${ApiClient.token}")
            // The WebView's Range header is passed on so a ranged request gets the server's
            // matching partial response and status code.
            request.requestHeaders["Range"]?.let { conn.setRequestProperty("Range", it) }
            val mime = (conn.contentType ?: "application/octet-stream").substringBefore(';')
            val code = conn.responseCode
            // HttpURLConnection reports the status line under a null key, which is dropped here.
            // Repeated headers are joined into one comma-separated value.
            val headers = conn.headerFields
                .filterKeys { it != null }
                .mapValues { (_, v) -> v.joinToString(",") }
            // On status 400 or above, the body comes from errorStream, because inputStream throws
            // for error codes.
            val stream = if (code >= 400) conn.errorStream else conn.inputStream
            WebResourceResponse(mime, null, code, conn.responseMessage ?: "OK", headers, stream)
        } catch (_: Exception) {
            // Any failure during the fetch returns null, so the WebView falls back to loading the
            // URL itself.
            null
        }
    }


    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        // tap() runs on every navigation, before any link is handled.
        CookieCleaner.tap()
        if (uri.scheme == "sample-app" && uri.host == "pdf") {
            uri.getQueryParameter("url")?.let { pdfUrl ->
                AppRouter.navigate(PdfRoute(pdfUrl, appState.title))
            }
            return true
        }
        if (uri.scheme == "sample-app" && uri.host == "download") {
            uri.getQueryParameter("url")?.let { fileUrl ->
                val fallback = uri.getQueryParameter("url").orEmpty()
                    .substringAfterLast('/', uri.getQueryParameter("url").orEmpty()) + ".zip"
                ScreenHelpers.downloadRemote(context, fileUrl, fallback)
            }
            return true
        }
        if (uri.scheme == "sample-app" && uri.host == "tp") {
            val tpId = uri.getQueryParameter("id")
            // item is null when id is missing or matches no entry, and that null is then stored in
            // selectedItem.
            val item = appState.items.firstOrNull { it.id.toString() == tpId }
            // Users who are not logged in are sent to the Tp profile gate instead of having an
            // item selected.
            if (!appState.loggedIn) {
                onNavigate(ProfileGate.Tp)
            } else {
                selectedItem.value = item
            }
            return true
        }
        // Any URL not handled above goes to openUrl, including the site's own pages.
        openUrl(context, uri.toString())
        return true
    }
}
