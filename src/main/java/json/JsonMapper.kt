/*
 * A single Gson instance serves both directions.
 */
package json

import com.google.gson.Gson

/** Turns values into JSON text and back, for values kept in the app's preferences. */
class JsonMapper {
    private val gson = Gson()

    /** The value the text describes, or null when there is no text. */
    fun <T> fromJson(json: String?, type: Class<T>): T? = gson.fromJson(json, type)

    /**
     * A null value gives the text null, which fromJson turns back into null.
     */
    fun toJson(value: Any?): String = gson.toJson(value)
}
