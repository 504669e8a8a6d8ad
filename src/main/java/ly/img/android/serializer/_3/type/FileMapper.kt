/*
 * Converts between maps of parsed configuration values (nested maps, ArrayLists, strings, numbers,
 * booleans) and PESDKFile objects using reflection. FileMapper caches one ObjectReader per class;
 * building a reader scans its class's public getters, setters and mutable fields into name-keyed
 * lambdas and records default values read from fresh instances. Reading runs readObjectMap, which
 * calls setValue for each entry; each setter converts its value with readObject, which may recurse
 * into other classes' readers through getReader. Writing runs writeObject, which collects written
 * getter values and leaves out those equal to the recorded defaults. currentParseValueForErrors is
 * state shared by all of one reader's setters and converters, overwritten before each conversion
 * so that error messages name the value being read.
 */
package ly.img.android.serializer._3.type

import kotlin.UninitializedPropertyAccessException
import android.content.Context
import android.net.Uri
import android.util.Log
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.Locale
import ly.img.android.IMGLY
import ly.img.android.pesdk.backend.decoder.Decoder
import ly.img.android.pesdk.utils.Trace
import ly.img.android.serializer._3._0._0.PESDKFile

@Suppress("UNCHECKED_CAST", "MemberVisibilityCanBePrivate")
object FileMapper {

  private val mapper = ObjectMapper()
  /**
   * Each ObjectReader scans its class and builds default instances when constructed, so this cache
   * makes that happen once per class and lets nested reads and writes reuse the same reader.
   */
  private val reader = mutableMapOf<Class<*>, ObjectReader<*>>()

  fun <T> getReader(clazz: Class<T>): ObjectReader<T> {
    return reader.getOrPut(clazz) { mapper.reader(clazz) } as ObjectReader<T>
  }

  /**
   * A string without "://" is first looked up as a resource name in the app package: as a
   * drawable, then as raw, then with no type. A found id becomes a resource Uri through Decoder,
   * and a name that matches nothing falls back to Uri.parse.
   */
  fun parseUri(value: String): Uri {
    return if (!value.contains("://")) {
      var uri: Uri
      val context: Context = IMGLY.getAppContext()
      val resources = context.resources
      var id =
        resources.getIdentifier(value, "drawable", context.packageName)

      if (id == 0) {
        id = resources.getIdentifier(value, "raw", context.packageName)
      }
      if (id == 0) {
        // With a null type, getIdentifier only matches if the name carries its own type, for
        // example "drawable/icon".
        id = resources.getIdentifier(value, null, context.packageName)
      }

      if (id != 0) {
        uri = Decoder.resourceToUri(resources, id)
      } else {
        uri = Uri.parse(value)
      }

      uri

    } else {
      Uri.parse(value)
    }

  }

  @Throws(IOException::class, IllegalAccessException::class, InvocationTargetException::class)
  fun readFrom(map: Map<String, Any>): PESDKFile {
    return getReader(PESDKFile::class.java).readObjectMap(map)
  }

  @Throws(IOException::class)
  fun writeFrom(obj: PESDKFile): Map<String, Any?> {
    // writeObject returns Any?; this cast relies on PESDKFile being written by the property
    // branch, which builds a Map of names to written values.
    return getReader(PESDKFile::class.java).writeObject(obj) as Map<String, Any?>
  }


  class ObjectMapper {
    fun <T> reader(c: Class<T>): ObjectReader<T> {
      return ObjectReader(c)
    }
  }

  class ObjectReader<T>(private val c: Class<T>) {

    companion object {
      /**
       * These are the public method names that readParsableTypes treats as parsers.
       */
      private val PARSE_METHODS = arrayOf("parse", "forValue", "parseRaw")
      /**
       * These are compared with lowercased simple names, so both int and Integer ("integer")
       * match, while a boxed Character ("character") does not.
       */
      private val PRIMITIVE_NAMES = arrayListOf("boolean", "byte", "short", "long", "char", "int", "integer", "double", "float")
    }

    /**
     * Each setter overwrites this before converting, and array reading overwrites it for each
     * element, so a message names the value that was started most recently, not the outermost one.
     */
    private var currentParseValueForErrors: String = "Unknown"

    /**
     * Maps a property name to the value read from a newly created instance; writeObject omits a
     * property whose current raw value equals this.
     */
    private val valueDefaultMap = mutableMapOf<String, Any?>()
    /**
     * Maps a property name to a getter that returns the value unchanged; it is used for default
     * comparison and by writeRaw.
     */
    private val valueRawGetMap = mutableMapOf<String, (T) -> Any?>()
    /**
     * Maps a property name to a getter that returns the value already in written form: raw, as
     * toString(), or as a nested written map.
     */
    private val valueGetMap = mutableMapOf<String, (T) -> Any?>()
    private val valueSetMap = mutableMapOf<String, (T, Any?) -> Unit>()

    /**
     * init sets these when the class has public parseRaw or writeRaw methods; hasParser sends
     * readObject to readRaw, and hasWriter sends writeObject to writeRaw.
     */
    private var hasParser = false
    private var hasWriter = false

    /**
     * Picks the conversion by the lowercased simple name of type. For example, 2.7 with type int
     * gives 2 through toInt(), and with type Float gives 2.7f.
     */
    private fun convertNumberTo(value: Any?, type: Class<*>, min: Double = -Double.MAX_VALUE, max: Double = Double.MAX_VALUE): Any? {
      val typeName = type.simpleName.lowercase()
      // Booleans are handled before the null check, so a null or non-Boolean value for a boolean
      // type fails the cast and throws.
      if (typeName == "boolean") {
        return value as Boolean
      }
      // For numeric types, both a real null and the text "null" give null.
      if (value == null || value.toString() == "null") {
        return null
      }
      if (value is Number) {
        return when (typeName) {
          "double" -> value.toDouble()
          "int" -> value.toInt()
          "byte" -> value.toByte()
          "char" -> value.toInt().toChar()
          "long" -> value.toLong()
          "float" -> value.toFloat()
          "short" -> value.toShort()
          "integer" -> value.toInt()
          else -> throw IllegalArgumentException("$currentParseValueForErrors has a not supported Type $typeName")
        }
      }
      // A Boolean given for a numeric type fails here with its own message; any other non-number,
      // such as the String "5", reaches the exception below.
      require(value !is Boolean) { "Boolean given, but Number required" }
      throw IllegalArgumentException("$currentParseValueForErrors is not a NumberType it's $value")
    }

    // Enum.valueOf needs a type argument, which is not known for a class only found at runtime
    private fun <E : Enum<E>> enumConstantOf(type: Class<*>, name: String): Enum<*> =
      java.lang.Enum.valueOf(type as Class<E>, name)

    /**
     * A parse, forValue or parseRaw method on the type takes priority. Otherwise the branches are
     * tried in order, so arrays, enums and values already of the right class are settled before
     * number conversion and before the fallback to the type's own reader.
     */
    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    private fun readObject(value: Any?, type: Class<*>): Any? {
      return readParsableTypes(value, type) ?: when {

        value == null -> null

        type.isArray && type.componentType!!.isPrimitive -> readPrimaryArray(value, type)
        type.isArray -> readObjectArray(value, type)

        List::class.java.isAssignableFrom(type) -> {
          throw RuntimeException("List<> type is unsupported, use Array instead. readObject: $value, $type")
        }

        // Names are matched after uppercasing and turning "-" and "/" into "_", so "top-left"
        // becomes TOP_LEFT; a name with no matching constant makes valueOf throw.
        type.isEnum -> enumConstantOf<Nothing>(type, value.toString().uppercase().replace("-", "_").replace("/", "_"))

        // A Double given for a declared Double passes through unchanged. For a primitive double
        // this check fails, because double is not assignable from Double, so the next branch
        // converts it.
        type.isAssignableFrom(value.javaClass) -> value

        PRIMITIVE_NAMES.contains(type.simpleName.lowercase()) -> {
          convertNumberTo(value, type)
        }

        else -> {
          // Any other type uses its own cached reader. A class with parseRaw receives the raw
          // value, a Map is read property by property, and anything else is logged and gives null.
          val mapper = getReader(type)
          if (mapper.hasParser) {
            mapper.readRaw(value)
          } else if (value is Map<*, *>) {
            mapper.readObjectMap(value as Map<String, Any>)
          } else {
            Log.e("ImglyConfigLoader", "$currentParseValueForErrors = $value not convertible to $type, mapper not match.")
            null
          }
        }
      }
    }

    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    private fun readObjectArray(obj: Any?, type: Class<*>): Array<Any?> {
      // The input must be an ArrayList; each element is non-null asserted below, so a null entry
      // throws.
      val list = obj as ArrayList<*>

      val componentType = type.componentType
        ?: throw RuntimeException("Configuration try to read Array without componentType $obj")

      // Array.newInstance creates an array of the real component type, so the result fits a typed
      // array setter even though it is handled here as Array<Any?>.
      val arr = java.lang.reflect.Array.newInstance(componentType, list.size) as Array<Any?>

      for (i in list.indices) {
        currentParseValueForErrors = "A Array Value at index $i in ${this.c} of type $type"
        arr[i] = readObject(list[i]!!, componentType)
      }

      return arr
    }

    private fun readPrimaryArray(obj: Any?, type: Class<*>): Any? {
      val list = obj as ArrayList<*>
      val componentType = type.componentType
        ?: throw RuntimeException("$currentParseValueForErrors try to read Array without componentType $obj")

      // Elements are narrowed by Kotlin's conversion functions, so 300 read as a byte becomes 44;
      // boolean arrays require Boolean elements.
      return when (componentType.name) {
        "byte" -> ByteArray(list.size) { (list[it] as Number).toByte() }
        "short" -> ShortArray(list.size) { (list[it] as Number).toShort() }
        "int" -> IntArray(list.size) { (list[it] as Number).toInt() }
        "long" -> LongArray(list.size) { (list[it] as Number).toLong() }
        "char" -> CharArray(list.size) { (list[it] as Number).toInt().toChar() }
        "boolean" -> BooleanArray(list.size) { (list[it] as Boolean) }
        "double" -> DoubleArray(list.size) { (list[it] as Number).toDouble() }
        "float" -> FloatArray(list.size) { (list[it] as Number).toFloat() }
        else -> throw RuntimeException("$currentParseValueForErrors can't convert native array of type: $type from value: $obj")
      }
    }

    /**
     * Readers for primitive-like, array and enum classes skip the reflective scan, so their maps
     * stay empty.
     */
    init {
      val simpleName = c.simpleName.lowercase()
      if (
        !PRIMITIVE_NAMES.contains(simpleName)
        && !c.isArray
        && !c.isPrimitive
        && !c.isEnum
      )
        init()
    }

    /**
     * Builds the property maps in three passes: public methods, then public mutable fields not yet
     * mapped, then defaults. Property names come from stripping get or set and lowercasing the
     * next letter, so setAlpha and getAlpha both map to "alpha".
     */
    fun init() {
      c.methods.forEach { method ->
        var fieldName = method.name
        if (fieldName == "parseRaw") {
          hasParser = true
        }
        if (fieldName == "writeRaw") {
          hasWriter = true
        }
        val isSetter = fieldName.startsWith("set")
        val isGetter = fieldName.startsWith("get")
        if (isSetter || isGetter) {
          fieldName = fieldName.substring(3).replaceFirstChar { it.lowercase(Locale.ROOT) }
        }

        when {
          (isSetter || fieldName == "parseRaw") && method.parameterTypes.size == 1 -> {
            val type = method.parameterTypes[0]
            // Numeric and boolean setters ignore null, so a null in the input leaves the current
            // value in place.
            if (type.isPrimitive || PRIMITIVE_NAMES.contains(type.simpleName.lowercase())) {
              valueSetMap[fieldName] = { t: T, value ->
                currentParseValueForErrors = "Primitive value $fieldName in ${this.c}"
                if (value != null) {
                  // With NumberRange, the invoke is not inside a try, so a failed conversion
                  // propagates. Without it, the exception is printed and the property stays unset.
                  val range = method.getAnnotation(NumberRange::class.java)
                  if (range != null) {
                    method.invoke(t, convertNumberTo(value, type, range.from, range.to))
                  } else {
                    try {
                      method.invoke(t, convertNumberTo(value, type))
                    } catch (ex: Exception) {
                      ex.printStackTrace()
                    }
                  }
                }
              }
            } else {
              // Any value is passed through toString(), so 5 becomes "5" and null becomes "null".
              if (String::class.java.isAssignableFrom(type)) {
                valueSetMap[fieldName] = { it: T, value ->
                  currentParseValueForErrors = "String value $fieldName in ${this.c}"
                  method.invoke(it, value.toString())
                }
              } else {
                // readObject converts the value. A result whose class cannot be assigned to the
                // parameter type is logged and not set, while a null result is passed to the
                // setter.
                valueSetMap[fieldName] = { it: T, value ->
                  currentParseValueForErrors = "Value $fieldName in ${this.c} of type $type"
                  val readObject = readObject(value, type)
                  if (readObject != null && !type.isAssignableFrom(readObject.javaClass)) {
                    Log.e("ImglyConfigLoader", "Converted value has type ${readObject.javaClass.name} but require incopatible type $type")
                  } else {
                    method.invoke(it, readObject)
                  }
                }
              }
            }
          }

          (isGetter || fieldName == "writeRaw") && method.parameterTypes.isEmpty() -> {
            val type = method.returnType
            // This flag is true when the getter has no WriteAsString annotation. Only annotated
            // getters are written through toString(); the rest are written raw if primitive or
            // String, otherwise through the reader of the returned value's runtime class.
            val writeAsString = method.getAnnotation(WriteAsString::class.java) == null
            // Every parameterless getter keeps a raw entry, even when its name is later dropped
            // from valueGetMap, so defaults and writeRaw can still use it.
            valueRawGetMap[fieldName] = { t -> method.invoke(t) }
            if (!writeAsString) {
              valueGetMap[fieldName] = { t -> method.invoke(t)?.toString() }
            } else when {
              type.isPrimitive -> valueGetMap[fieldName] = { t -> method.invoke(t) }
              String::class.java.isAssignableFrom(type) -> valueGetMap[fieldName] = { t -> method.invoke(t) }
              else -> valueGetMap[fieldName] = { t -> method.invoke(t)?.let { getReader(it.javaClass).writeObject(it) } }
            }
          }
        }
      }

      // Drop properties that can only be read or only be written
      val getOnlyMap = valueGetMap.filterKeys { !valueSetMap.containsKey(it) }
      val setOnlyMap = valueSetMap.filterKeys { !valueGetMap.containsKey(it) }

      (getOnlyMap.keys + setOnlyMap.keys).forEach {
        // For example, getClass gives the key "class", which has no setter, so it is removed from
        // both maps here while its raw getter stays.
        valueGetMap.remove(it)
        valueSetMap.remove(it)
      }


      // Public fields that are neither static nor final, and have no method pair left under their
      // name, get field-based accessors. Here WriteAsString on a field selects toString() output.
      c.fields.forEach { field ->
        if (!Modifier.isStatic(field.modifiers) && !Modifier.isFinal(field.modifiers)) {
          val fieldName = field.name
          if (!valueSetMap.containsKey(fieldName) && !valueGetMap.containsKey(fieldName)) {
            valueRawGetMap[fieldName] = { t -> field.get(t) }
            val writeAsString = field.getAnnotation(WriteAsString::class.java) != null
            val type = field.type
            if (writeAsString) {
              valueGetMap[fieldName] = { t -> field.get(t).toString() }
            }
            // The elvis only runs when there is no NumberRange annotation, because the let block
            // returns Unit, which is non-null.
            if (type.isPrimitive) {
              valueSetMap[fieldName] = { t, value ->
                currentParseValueForErrors = "Primitive field value $fieldName in ${this.c}"
                if (value != null) {
                  field.getAnnotation(NumberRange::class.java)?.let {
                    field.set(t, convertNumberTo(value, type, it.from, it.to))
                  } ?: field.set(t, convertNumberTo(value, type))
                }
              }

              if (!writeAsString) {
                valueGetMap[fieldName] = { t -> field.get(t) }
              }
            } else {
              if (String::class.java.isAssignableFrom(type)) {
                valueSetMap[fieldName] = { t, value ->
                  currentParseValueForErrors = "String value $fieldName in ${this.c}"
                  field.set(t, value.toString())
                }
                if (!writeAsString) {
                  valueGetMap[fieldName] = { t -> field.get(t) }
                }
              } else {
                // Object fields receive whatever readObject returns, with no assignability check,
                // so a mismatch surfaces as an exception from Field.set.
                valueSetMap[fieldName] = { t, value ->
                  currentParseValueForErrors = "Value $fieldName in ${this.c} of type $type"
                  val readObject = readObject(value, type)
                  field.set(t, readObject)
                }
                if (!writeAsString) {
                  valueGetMap[fieldName] = { t -> field.get(t)?.let { getReader(it.javaClass).writeObject(it) } }
                }
              }
            }
          }
        }
      }


      // Abstract classes cannot be instantiated, so they get no defaults, and writeObject writes
      // every one of their properties.
      if (!Modifier.isAbstract(c.modifiers)) {

        valueRawGetMap.forEach { (key, function) ->
          var fieldName = key
          if (fieldName.startsWith("get")) {
            fieldName = fieldName.substring(3).replaceFirstChar { it.lowercase(Locale.ROOT) }
          }

          // Annotations are collected from every get or set method and every field that maps to
          // the property, so Required on any of them counts.
          val annotations = mutableListOf<Annotation>()

          for (method in this.c.methods) {
            var funName = method.name


            // Text from "$" onward is cut off, so a method named getAlpha$x also contributes to
            // "alpha".
            if (funName.startsWith("get") || funName.startsWith("set")) {
              funName = funName.substring(3)
                .substringBefore("$")
                .replaceFirstChar { it.lowercase(Locale.ROOT) }
            }

            if (fieldName == funName) {
              annotations.addAll(method.annotations)
            }
          }

          this.c.fields.find { it.name == fieldName }?.let {
            annotations.addAll(it.annotations)
          }

          // A property marked Required gets no default, so writeObject always writes it.
          if (annotations.firstOrNull { it is Required } == null) {
            // A new instance is made for each property, so each getter sees an untouched object.
            // If construction fails, init returns at once and no later defaults are recorded.
            val instance = try {
              c.newInstance()
            } catch (ex: Exception) {
              ex.printStackTrace()
              return
            }
            try {
              // If a new instance reports alpha = 1.0, an object whose alpha is still 1.0 is
              // written without "alpha".
              valueDefaultMap[fieldName] = function(instance)
            } catch (ex: InvocationTargetException) {
              // A getter that throws UninitializedPropertyAccessException leaves the property without a default, and nothing is
              // printed.
              if (ex.targetException::class.java != UninitializedPropertyAccessException::class.java) {
                ex.printStackTrace()
              }
            }
          }
        }

      }


    }

    @Suppress("UNCHECKED_CAST")
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun readObjectMap(hashMap: Map<String, Any>): T {
      // A static fromValue(Map) declared on the class takes over the whole read. Without one, the
      // no-argument constructor is used and each entry is applied through setValue.
      return try {
        c.getDeclaredMethod("fromValue", Map::class.java).invoke(null, hashMap) as T
      } catch (ex: NoSuchMethodException) {
        try {
          c.newInstance()
            .also {
              hashMap.forEach { (id, value) ->
                setValue(it, id, value)
              }
            }
        } catch (e: Exception) {
          // Any failure is printed and replaced by a RuntimeException with no message or cause.
          e.printStackTrace()
          throw RuntimeException()
        }
      }
    }

    /**
     * Returns null when no parser exists or the parser throws, which sends readObject on to its
     * other branches.
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun readParsableTypes(value: Any?, type: Class<*>): Any? {
      try {
        var parser: Method? = null
        type.methods.forEach {
          if (it.name in PARSE_METHODS) {
            // A later candidate replaces the current one when its declaring class is the same or a
            // subclass, so the most derived definition wins.
            if (parser == null || parser!!.declaringClass.isAssignableFrom(it.declaringClass)) {
              parser = it
            }
          }
        }
        if (parser != null) {
          val parserMethod = parser!!
          var newValue = value
          val methodParameter = parserMethod.parameterTypes[0]
          // The parameter is compared with the target type, not with the value. If it cannot take
          // that type but takes String, the value is passed as text (42 becomes "42"); any other
          // parameter type receives null.
          if (!methodParameter.isAssignableFrom(type)) {
            newValue = if (String::class.java.isAssignableFrom(methodParameter)) {
              newValue.toString()
            } else {
              null
            }
          }

          // A static parser's result is returned. An instance parser is called on a new instance
          // of type, and that instance is returned whatever the call returns.
          return if (Modifier.isStatic(parserMethod.modifiers)) {
            parserMethod.invoke(null, newValue)
          } else {
            type.newInstance().also {
              parserMethod.invoke(it, newValue)
            }
          }

        }
      } catch (ex: InvocationTargetException) {
        // Only exceptions thrown inside the parser are caught here; reflection access errors
        // propagate.
        ex.printStackTrace()
      }
      return null
    }

    /**
     * Any exception is logged at info level, and the try expression then yields the log call's
     * result instead of an instance.
     */
    fun readRaw(value: Any?): Any? {
      if (value == null) return null
      return try {
        c.newInstance()
          .also {
            valueSetMap["parseRaw"]!!(it, value)
          }
      } catch (ex: Exception) {
        Log.i("Tag", "${ex.message} ${ex.stackTrace}")
      }
    }

    /**
     * Unknown keys are logged with a full stack trace and skipped, so extra entries do not stop
     * the read.
     */
    fun setValue(obj: T, id: String, value: Any?) {
      valueSetMap
        .getOrElse(id) {
          Log.e("ImglyConfigLoader", "Configuration contains unsupported value $id in $obj: \n${Trace.stackAll()}")
          null
        }
        ?.invoke(obj, value)
    }

    fun writeObject(obj: Any?): Any? {
      if (obj == null) return null
      // String and WriteAsString classes become text before a writer is used. Arrays, lists and
      // maps are written element by element with each element's runtime reader, and map keys must
      // be non-null and must write to non-null values. The last branch writes each valueGetMap
      // property unless its raw value equals a recorded default.
      return when {
        String::class.java.isAssignableFrom(c) -> obj.toString()
        c.getAnnotation(WriteAsString::class.java) != null -> obj.toString()
        hasWriter -> writeRaw(obj as T)
        c.isArray -> (0 until java.lang.reflect.Array.getLength(obj)).map { java.lang.reflect.Array.get(obj, it)?.let { getReader(it.javaClass).writeObject(it) } }
        List::class.java.isAssignableFrom(c) -> (obj as List<Any?>).map { it?.let { getReader(it.javaClass).writeObject(it) } }
        Map::class.java.isAssignableFrom(c) -> (obj as Map<Any?, Any?>).map {
          getReader(it.key!!.javaClass).writeObject(it.key)!! to it.value?.let { getReader(it.javaClass).writeObject(it) }
        }.toMap(LinkedHashMap<Any, Any?>())

        // Boxed numbers keep their own type here, so a Float stays a Float.
        PRIMITIVE_NAMES.contains(c.simpleName.lowercase()) -> convertNumberTo(obj, c)
        c.isPrimitive -> obj
        else -> valueGetMap.map { (key, v) ->
          if (!valueDefaultMap.containsKey(key) || valueDefaultMap[key] != valueRawGetMap[key]?.let { it(obj as T) }) key to v(obj as T)
          else null
        }
          .filter { it != null }
          .associate { it!! }
      }
    }

    fun writeRaw(obj: T): Any? {
      if (obj == null) return null
      // Whatever the class's writeRaw returns is written again with the reader for its own runtime
      // class, so it may be a map, a list, a string or another object.
      return valueRawGetMap["writeRaw"]!!(obj)?.let {
        getReader(it.javaClass).writeObject(it)
      }
    }
  }
}
