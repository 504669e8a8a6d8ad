/*
 * Each typed factory registers a Value delegate. load then reads every registered value from one
 * TypedArray, and setDefaultValue changes only the values the TypedArray left unset.
 */
package ly.img.android.pesdk.kotlin_extension

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Reads a view's styled attributes into its properties: each property is declared with its default
 * and its index in [styleable]; [load] replaces the defaults with the values the layout or theme sets.
 */
class ThemeReader(private val styleable: IntArray) {

  inner class Value<T>(private var value: T, internal val index: Int, private val read: (TypedArray, Int, T) -> T) :
    ReadWriteProperty<Any?, T> {
    /**
     * Set once the TypedArray supplied this value, so later defaults leave it alone.
     */
    private var themed = false

    internal fun load(array: TypedArray) {
      // Unset attributes keep the current value, which may be a default set earlier.
      if (array.hasValue(index)) {
        value = read(array, index, value)
        themed = true
      }
    }

    /** A subclass's own default: it holds unless the layout or theme set the value. */
    @Suppress("UNCHECKED_CAST")
    internal fun setDefault(default: Any?) {
      // Example: the layout sets 3 and a subclass asks for 5, so 3 stays. A value assigned in code
      // leaves themed false, so it can still be replaced.
      if (!themed) value = default as T
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
      this.value = value
    }
  }

  /**
   * Every value made by this reader, in creation order.
   */
  private val values = ArrayList<Value<*>>()

  private fun <T> add(value: Value<T>): Value<T> = value.also { values.add(it) }

  fun bool(default: Boolean, index: Int) = add(Value(default, index) { a, i, d -> a.getBoolean(i, d) })

  fun float_(default: Float, index: Int) = add(Value(default, index) { a, i, d -> a.getFloat(i, d) })

  /**
   * getDimension gives pixels, converting units such as dp.
   */
  fun size(default: Float, index: Int) = add(Value(default, index) { a, i, d -> a.getDimension(i, d) })

  fun int_(default: Int, index: Int) = add(Value(default, index) { a, i, d -> a.getInt(i, d) })

  /** New defaults, by styleable index, for values that the layout or theme left unset. */
  fun setDefaultValue(vararg defaults: Pair<Int, Any?>) {
    // All values with that index change, and unknown indexes are ignored.
    defaults.forEach { (index, default) -> values.filter { it.index == index }.forEach { it.setDefault(default) } }
  }

  fun load(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
    val array = context.obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes)
    try {
      values.forEach { it.load(array) }
    } finally {
      // recycle sits in finally, so the array is handed back even when a read throws.
      array.recycle()
    }
  }
}
