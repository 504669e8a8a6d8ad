/*
 * Screen-coordinate helpers that size and place a view over the part of a container not covered by
 * other views, plus child iteration, a parent-chain view lookup and keyboard hiding.
 * setSizeToFreeContainerAreaWithoutOverlapping asks obtainContentOverlapFreeViewArea for the
 * container's visible screen rect with the vertical bands of the given views cut out.
 * matchViewArea then applies that rect's size to the target's layout params and shifts its
 * translation onto it. Every screen-position helper writes into the shared pos array.
 */
package ly.img.android.pesdk.ui.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import ly.img.android.PESDK
import ly.img.android.pesdk.backend.model.chunk.RectRecycler
import ly.img.android.pesdk.utils.VectorUtils

object ViewUtils {
    // not thread safe and only use from ui thread
    private val pos = IntArray(2)

    @JvmStatic
    fun getOriginScreenViewY(view: View?): Float {
        // Gives the screen Y with translationY removed, so screen y 300 with translationY 50
        // yields 250; a null view yields 0.
        return view?.let {
            view.getLocationOnScreen(pos)
            pos[1].toFloat() - view.translationY
        } ?: 0f
    }

    @JvmStatic
    @SuppressLint("CheckResult")
    fun obtainScreenVisibleDisplayFrame(view: View): Rect {
        // The returned Rect comes from RectRecycler.obtain and is handed to the caller, which
        // keeps it.
        view.getLocationOnScreen(pos)
        val visibleViewAera =
            RectRecycler.obtain(
                pos[0],
                pos[1],
                pos[0] + view.width,
                pos[1] + view.height
            )
        val windowsVisibleDisplayFrame = RectRecycler.obtain()
        view.getWindowVisibleDisplayFrame(windowsVisibleDisplayFrame)
        // Rect.intersect leaves the rect unchanged when there is no overlap, so a view wholly
        // outside the window's visible frame keeps its full screen rect.
        visibleViewAera.intersect(windowsVisibleDisplayFrame)
        // Only the window frame is recycled here, because its values are no longer needed once the
        // intersection is taken.
        RectRecycler.recycle(windowsVisibleDisplayFrame)
        return visibleViewAera
    }

    @JvmStatic
    fun setSizeToFreeContainerAreaWithoutOverlapping(
        fullView: View,
        container: View,
        vararg withoutOverlap: View
    ) {
        matchViewArea(
            fullView,
            obtainContentOverlapFreeViewArea(
                container,
                *withoutOverlap
            )
        )

    }

    /**
     * Pre-order walk: block sees each child before that child's descendants. A receiver that is
     * not a ViewGroup visits nothing.
     */
    fun View.eachChild(recursive: Boolean = true, block: (view: View) -> Unit) {
        if (this is ViewGroup) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                block(child)
                if (recursive) child.eachChild(block = block)
            }
        }
    }

    /**
     * Searches the parent's whole subtree, which covers siblings and this view's own subtree, and
     * climbs one level for each miss. It returns null once the parent is not a View.
     */
    fun View.findViewByIdInParent(id: Int): View? {
        val viewParent = (parent as? View) ?: return null
        return viewParent.findViewById<View>(id)
            ?: if (viewParent != this) viewParent.findViewByIdInParent(id) else null
    }

    private fun matchViewArea(
        view: View,
        newContentArea: Rect
    ) {
        // getLocationOnScreen includes the current translation, so only the difference is added
        // below, and a repeated call with the same target adds nothing more.
        val viewScreenArea = obtainScreenVisibleDisplayFrame(view)
        val targetScreenArea = RectRecycler.obtain(newContentArea)
        view.layoutParams.apply {
            width = newContentArea.width()
            height = newContentArea.height()
        }
        // Example: target left 0 and visible left 40 shifts translationX by -40, moving the view onto
        // the free area.
        view.translationX += (targetScreenArea.left - viewScreenArea.left).toFloat()
        view.translationY += (targetScreenArea.top - viewScreenArea.top).toFloat()
    }

    private fun obtainContentOverlapFreeViewArea(
        container: View,
        vararg views: View?
    ): Rect {
        // Padding is removed before the cuts and added back afterwards, so bands are cut from the
        // content area while the result keeps the padding.
        val visibleContainerArea = obtainScreenVisibleDisplayFrame(container)
        visibleContainerArea.apply {
            left += container.paddingLeft
            top += container.paddingTop
            right -= container.paddingRight
            bottom -= container.paddingBottom

            for (eachView in views) {
                if (eachView != null) {
                    // Uses the untranslated Y, so a view moved away only through translation still
                    // reserves its layout band.
                    val screenY = getOriginScreenViewY(eachView)
                    VectorUtils.cutVerticalIntersection(
                        this,
                        screenY,
                        screenY + eachView.height
                    )
                }
            }

            left -= container.paddingLeft
            top -= container.paddingTop
            right += container.paddingRight
            bottom += container.paddingBottom
        }

        return visibleContainerArea
    }


    fun View.hideKeyboard() {
        // Gets the service through PESDK, not through the view's context, and passes 0 as the hide
        // flags.
        val imm = PESDK.getAppSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }
}
