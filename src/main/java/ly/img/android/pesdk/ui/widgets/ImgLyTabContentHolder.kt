package ly.img.android.pesdk.ui.widgets

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.MainThread
import ly.img.android.pesdk.backend.model.DelegateList
import ly.img.android.pesdk.backend.views.abstracts.ImgLyUIRelativeContainer
import ly.img.android.pesdk.ui.widgets.ImgLyTabContent.TitleDataSource
import ly.img.android.pesdk.utils.AnimatorListener

/**
 * A tabContentParent implementation for a TabHost
 * <br></br>
 * You can fill this class with [ImgLyTabContent] container.
 * Content of a tabContentParent can change the title by using: [ImgLyTabContent]
 *
 * @see ImgLyTabContent
 */
open class ImgLyTabContentHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImgLyUIRelativeContainer(context, attrs, defStyleAttr) {
    private var oldAnimation: Animator? = null
    private val pageViews: List<View> = DelegateList(this::pageCount, this::getChildAt)

    /**
     * The List of [ImgLyTabContent.TitleDataSource] witch are allocated by the childs
     *
     * @see ImgLyTabContent.TitleDataSource
     */
    val pageTitles: List<TitleDataSource> = DelegateList(this::pageCount, this::getPageTitle)

    val pageCount
        /**
         * Return the count of tabs
         *
         * @return count of tabs
         */
        get() = childCount

    /**
     * Current selected Tab
     */
    @get:MainThread
    @set:MainThread
    var page: Int = 0
        set(i) {
            // invalidPage runs before the field is assigned, so it still gets the previous page as
            // oldPage.
            invalidPage(i, field)
            field = i
        }

    /**
     * This listener get fired after its selected Tab changes or its allocations changes
     */
    var tabListener: (() -> Unit)? = null

    init {
        invalidPage(0)
    }

    /**
     * Return the [ImgLyTabContent.TitleDataSource] of the current page ID
     *
     * @param i the current page ID
     * @return the [ImgLyTabContent.TitleDataSource] of the page or a default value
     */
    internal fun getPageTitle(i: Int): TitleDataSource {
        val tabContent = getChildAt(i)
        // A child that is not an ImgLyTabContent gets the "[Unknown]" title instead of failing.
        return (tabContent as? ImgLyTabContent)?.titleData
            ?: TitleDataSource("[Unknown]")     // Default value
    }

    /**
     * Sets the invalidating process
     *
     * @param newPage the selected page
     * @param oldPage the previous selected page
     */
    @SuppressLint("ObjectAnimatorBinding")
    @MainThread
    private fun invalidPage(newPage: Int, oldPage: Int = NONE_PAGE) {
        val currentView = pageViews.getOrNull(newPage)
        val lastView = pageViews.getOrNull(oldPage)

        // Hide all pages except the new and the previous one
        for (child in pageViews) {
            // The new and the previous page are left alone because they may still be sliding.
            if (child != currentView && child != lastView) {
                child.visibility = View.GONE
            }
        }

        if (newPage != oldPage) {
            // If either page is not a child, for example oldPage is NONE_PAGE or the index is out
            // of range, visibility switches at once with no animation.
            if (currentView == null || lastView == null) {
                lastView?.visibility = View.GONE
                currentView?.visibility = View.VISIBLE
            } else {
                val animatorSet = AnimatorSet()
                // If a animator is running get it. We need to stop this
                oldAnimation?.cancel()
                oldAnimation = animatorSet

                val translationIn: ObjectAnimator
                val translationOut: ObjectAnimator
                val width = width

                // Original translationX is 0
                val translationXNew = if (currentView.visibility == View.GONE || Math.abs(currentView.translationX) >= width - 1)
                    if (oldPage < newPage) width.toFloat() else -width.toFloat()
                else currentView.translationX
                currentView.translationX = translationXNew

                translationOut = ObjectAnimator.ofFloat(
                    lastView,
                    "translationX",
                    lastView.translationX,
                    if (oldPage < newPage)
                        -width.toFloat()
                    else
                        width.toFloat()
                )
                translationIn = ObjectAnimator.ofFloat(currentView, "translationX", translationXNew, 0f)

                animatorSet.playTogether(translationOut, translationIn)
                animatorSet.interpolator = AccelerateDecelerateInterpolator()
                animatorSet.duration = 500L
                animatorSet.addListener(
                    AnimatorListener(
                        {
                            currentView.visibility = View.VISIBLE
                        },
                        null,
                        null,
                        null,
                        {
                            lastView.visibility = View.GONE
                        }
                    )
                )
                animatorSet.start()
            }
        }

        // This fires on every call, including when the page is unchanged or a child was added.
        tabListener?.invoke()
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        // oldPage defaults to NONE_PAGE here, so the current page is shown without animation and
        // every other child is hidden.
        invalidPage(page) // Ensure hide / show invalidation
    }

    override fun addViewInLayout(child: View?, index: Int, params: ViewGroup.LayoutParams?, preventRequestLayout: Boolean): Boolean {
        val result = super.addViewInLayout(child, index, params, preventRequestLayout)
        invalidPage(page) // Ensure hide / show invalidation
        return result
    }

    companion object {
        private const val NONE_PAGE = -1
    }
}
