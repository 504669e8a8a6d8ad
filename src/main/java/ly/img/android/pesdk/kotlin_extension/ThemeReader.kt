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

  inner class Value<T>(private var value: T, private val index: Int, private val read: (TypedArray, Int, T) -> T) :
    ReadWriteProperty<Any?, T> {
    internal fun load(array: TypedArray) {
      if (array.hasValue(index)) value = read(array, index, value)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
      this.value = value
    }
  }

  private val values = ArrayList<Value<*>>()

  private fun <T> add(value: Value<T>): Value<T> = value.also { values.add(it) }

  fun bool(default: Boolean, index: Int) = add(Value(default, index) { a, i, d -> a.getBoolean(i, d) })

  fun float_(default: Float, index: Int) = add(Value(default, index) { a, i, d -> a.getFloat(i, d) })

  fun size(default: Float, index: Int) = add(Value(default, index) { a, i, d -> a.getDimension(i, d) })

  fun int_(default: Int, index: Int) = add(Value(default, index) { a, i, d -> a.getInt(i, d) })

  fun load(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
    val array = context.obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes)
    try {
      values.forEach { it.load(array) }
    } finally {
      array.recycle()
    }
  }
}
