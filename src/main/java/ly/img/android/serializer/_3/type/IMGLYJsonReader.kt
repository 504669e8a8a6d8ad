/*
 * Parses JSON text from files, streams, readers, strings or byte arrays into plain Kotlin maps and
 * lists. Every readJson overload turns its input into one string and hands it to readRawData,
 * which requires a top-level JSON object. toMap and toList then recurse, so nested objects become
 * HashMaps and arrays become mutable lists. Other values are left as org.json returns them.
 */
package ly.img.android.serializer._3.type

import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object IMGLYJsonReader {

  @JvmOverloads
  @Throws(IOException::class, JSONException::class)
  fun readJson(input: File, @Suppress("UNUSED_PARAMETER") readInputImage: Boolean = false): Map<String, Any?> {
    return readRawData(input.readText())
  }

  @JvmOverloads
  @Throws(IOException::class, JSONException::class)
  fun readJson(input: InputStream, @Suppress("UNUSED_PARAMETER") readInputImage: Boolean = false): Map<String, Any?> {
    // use closes the stream after reading, even on failure, and the bytes are decoded as UTF-8.
    return input.use {
      readRawData(BufferedReader(InputStreamReader(it, Charsets.UTF_8)).readText())
    }
  }

  @JvmOverloads
  @Throws(IOException::class, JSONException::class)
  fun readJson(input: Reader, @Suppress("UNUSED_PARAMETER") readInputImage: Boolean = false): Map<String, Any?> {
    // Reads to the end but leaves closing the Reader to the caller.
    return readRawData(input.readText())
  }

  @JvmOverloads
  @Throws(JSONException::class)
  fun readJson(input: String, @Suppress("UNUSED_PARAMETER") readInputImage: Boolean = false): Map<String, Any?> {
    return readRawData(input)
  }

  @JvmOverloads
  @Throws(JSONException::class)
  fun readJson(input: ByteArray, @Suppress("UNUSED_PARAMETER") readInputImage: Boolean = false): Map<String, Any?> {
    // Decodes with the platform default charset, whereas the InputStream overload always uses
    // UTF-8.
    return readRawData(String(input, Charset.defaultCharset()))
  }

  private fun readRawData(data: String): Map<String, Any?> {
    // Throws JSONException when the text is not a JSON object, for example when it is a top-level
    // array.
    return jsonToMap(JSONObject(data))
  }

  @Throws(JSONException::class)
  fun jsonToMap(json: JSONObject): Map<String, Any?> {
    // An identity match with the JSONObject.NULL sentinel yields an empty map instead of a
    // converted one.
    return if (json !== JSONObject.NULL) {
      toMap(json)
    } else {
      HashMap()
    }
  }

  @Throws(JSONException::class)
  fun toList(array: JSONArray): List<Any?> {
    return mutableListOf<Any?>().also {
      for (i in 0 until array.length()) {
        // JSON null entries stay as the JSONObject.NULL object rather than becoming Kotlin null.
        it += array[i].let {
          when (it) {
            is JSONArray -> toList(it)
            is JSONObject -> toMap(it)
            else -> it
          }
        }
      }
    }
  }

  @Throws(JSONException::class)
  fun toMap(jsonObject: JSONObject): Map<String, Any?> {
    return HashMap<String, Any?>().also {
      // Results go into a HashMap, so the key order of the source object is not kept.
      jsonObject.keys().forEach { key ->
        it[key] = jsonObject.get(key).let { value ->
          when (value) {
            is JSONArray -> toList(value)
            is JSONObject -> toMap(value)
            else -> value
          }
        }
      }
    }
  }
}
