/*
 * Serializes nested maps, lists and arrays into JSON text. dataToJson recursively turns maps into
 * JSONObject and lists or arrays into JSONArray, and leaves every other value for org.json to
 * handle. writerJsonAsString renders that tree, and the byte, stream, writer and file methods all
 * build on it.
 */
package ly.img.android.serializer._3.type

import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.io.Writer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object IMGLYJsonWriter {

  @Throws(IOException::class, JSONException::class)
  fun writerJson(data: Map<String, Any?>, output: OutputStream) {
    output.write(
        writerJsonAsString(data)
            .toByteArray()
    )
  }

  @Throws(IOException::class, JSONException::class)
  fun writerJson(data: Map<String, Any?>, output: Writer) {
    output.write(
        writerJsonAsString(data)
    )
  }

  @Throws(IOException::class, JSONException::class)
  fun writerJson(data: Map<String, Any?>, output: File) {
    // use closes the file stream after writing, even if conversion throws.
    output.outputStream().use {
      writerJson(data, it)
    }
  }

  @Throws(JSONException::class)
  fun dataToJson(data: Any?): Any? {
    return when (data) {
      is Map<*, *> -> JSONObject().also {
        for (entry in data.entries) {
          // Keys are turned into strings through a template, so a null key becomes "null" and the
          // integer key 1 becomes "1".
          it.put("${entry.key}", dataToJson(entry.value))
        }
      }
      is List<*> -> JSONArray().also {
        for (e in data) {
          it.put(dataToJson(e))
        }
      }
      is Array<*> -> JSONArray().also {
        for (e in data) {
          it.put(dataToJson(e))
        }
      }
      else -> data
    }
  }

  @Throws(JSONException::class)
  fun writerJsonAsByteArray(data: Map<String, Any?>): ByteArray {
    return writerJsonAsString(data)
        .toByteArray()
  }

  @Throws(JSONException::class)
  fun writerJsonAsString(data: Map<String, Any?>): String {
    return dataToJson(data).toString()
  }
}
