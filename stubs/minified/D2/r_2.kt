/* Stands for an R8 lambda group of the app's Function1 lambdas, picked by id: 11, 17, 23 = list-row keys, 24 = a source as an APA reference line. */
package D2

import org.json.JSONObject

class r_2(@JvmField val id: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (id) {
        24 -> apaReference(item as JSONObject)
        else -> if (item is JSONObject) item.optInt("id", 0) else item.toString()
    }

    /** Author (year). Title. Publisher. Note — "s.d." when the year is blank. */
    private fun apaReference(source: JSONObject): String {
        val year = source.optString("year").ifBlank { "s.d." }
        return listOf(
            source.optString("author").trim() + " (" + year + ").",
            source.optString("title").trim().let { if (it.isEmpty()) it else "$it." },
            source.optString("publisher").trim().let { if (it.isEmpty()) it else "$it." },
            source.optString("note").trim()
        ).filter { it.isNotEmpty() }.joinToString(" ")
    }
}
