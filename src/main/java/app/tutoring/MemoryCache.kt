package app.tutoring

import android.graphics.Bitmap
import android.util.LruCache

/** Decoded images by URL, up to [maxBytes] of pixels; the oldest unused go first. */
class MemoryCache(maxBytes: Int) : LruCache<String, Bitmap>(maxBytes) {
    override fun sizeOf(key: String, value: Bitmap) = value.byteCount
}
