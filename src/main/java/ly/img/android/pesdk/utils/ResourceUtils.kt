/*
 * Reads two kinds of settings from resources. Class lists come from string arrays, following
 * nested array references depth first. Theme colours are resolved with a transparent fallback.
 */
package ly.img.android.pesdk.utils

import android.content.res.Resources
import ly.img.android.PESDK

/** Reads configuration that the editor keeps in resources. */
object ResourceUtils {

    /**
     * The classes named by the string array [arrayRes], in order. An item that references another array is
     * replaced by that array's classes. A class that is not in the program (a module left out) is skipped.
     */
    @JvmStatic
    fun <T> recursiveClassArrayLoad(arrayRes: Int, type: Class<T>): Array<Class<out T>> {
        val classes = ArrayList<Class<out T>>()
        // collect appends into one shared list, so a nested array's classes land where the item
        // that referenced it stood.
        collect(PESDK.getAppResource(), arrayRes, type, classes)
        @Suppress("UNCHECKED_CAST")
        return classes.toArray(arrayOfNulls<Class<out T>>(0)) as Array<Class<out T>>
    }

    @JvmStatic
    fun <T : Any> recursiveClassArrayLoad(arrayRes: Int, type: kotlin.reflect.KClass<T>): Array<Class<out T>> =
        recursiveClassArrayLoad(arrayRes, type.java)

    private fun <T> collect(resources: Resources, arrayRes: Int, type: Class<T>, out: MutableList<Class<out T>>) {
        val array = resources.obtainTypedArray(arrayRes)
        try {
            for (i in 0 until array.length()) {
                val reference = array.getResourceId(i, 0)
                // getResourceId gives 0 for a plain string item, which skips the type lookup. A
                // reference to anything other than an array is read as a class name string.
                if (reference != 0 && resources.getResourceTypeName(reference) == "array") {
                    collect(resources, reference, type, out)
                } else {
                    val name = array.getString(i) ?: continue
                    try {
                        // asSubclass throws ClassCastException for a class that is not a subtype
                        // of type. Only ClassNotFoundException is caught, so that exception ends
                        // the whole load.
                        out.add(Class.forName(name).asSubclass(type))
                    } catch (e: ClassNotFoundException) {
                    }
                }
            }
        } finally {
            // Recycling in finally gives the TypedArray back even when a lookup throws.
            array.recycle()
        }
    }

    /**
     * The colour the editor's theme gives the attribute [attr], read in [theme] or else in the theme of the
     * editor's context; transparent where the theme sets none.
     */
    @JvmStatic
    fun getStyledColor(stateHandler: ly.img.android.pesdk.backend.model.state.manager.StateHandler, attr: Int, theme: Resources.Theme?): Int =
        getStyledColor(stateHandler.context, attr, theme)

    /** The colour the theme of [context] (or [theme]) gives the attribute [attr]; transparent where it sets none. */
    @JvmStatic
    fun getStyledColor(context: android.content.Context, attr: Int, theme: Resources.Theme?): Int {
        val value = android.util.TypedValue()
        // resolveAttribute with resolveRefs true follows references, and a colour literal then
        // sits in data.
        val resolved = (theme ?: context.theme).resolveAttribute(attr, value, true)
        return if (resolved && value.type >= android.util.TypedValue.TYPE_FIRST_COLOR_INT && value.type <= android.util.TypedValue.TYPE_LAST_COLOR_INT) {
            value.data
        } else if (resolved && value.resourceId != 0) {
            context.getColor(value.resourceId)
        } else android.graphics.Color.TRANSPARENT
    }
}
