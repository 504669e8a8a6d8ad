package ly.img.android.pesdk.ui.widgets

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import java.util.ArrayList
import androidx.annotation.MainThread
import androidx.annotation.StringRes
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.views.abstracts.ImgLyUIFrameContainer
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.ui.activity.ImgLyActivity
import ly.img.android.pesdk.ui.model.state.UiState
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.utils.ViewUtils
import ly.img.android.pesdk.utils.AnimatorListener

/**
 * Widget that shows a Textversion of the selected UiState.Title.
 * This Title can animated in and out.
 * This Widget can also display a TabBar for a TabContent Holder,
 * if the template references one via the tabContent attribute.
 */
open class ImgLyTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImgLyUIFrameContainer(context, attrs, defStyleAttr) {
    private val menuState by lazy { getStateHandler().getStateModel(UiStateMenu::class.java) }
    private val inflater: LayoutInflater
    private val titleViews: MutableList<View>
    private var tabContentHolder: ImgLyTabContentHolder? = null
    private val tabBar: ImgLyTabBar?
    private var needSetup: Boolean = true
    private val titleContainer: ViewGroup?
    private val tabContentReference: Int

    init {
        val inflater = ImgLyActivity.createStyledInflater(context, defStyleAttr)
        inflater.inflate(R.layout.imgly_widget_actionbar, this)
        this.inflater = inflater
        this.titleViews = ArrayList()
        this.titleContainer = this.findViewById<View>(R.id.actionBarTitleBox) as ViewGroup?
        this.tabBar = this.findViewById<View>(R.id.tabBar) as ImgLyTabBar?
        val array = getContext().theme.obtainStyledAttributes(attrs, R.styleable.ImgLyTitleBar, defStyleAttr, 0)
        tabContentReference = array.getResourceId(R.styleable.ImgLyTitleBar_tabContent, 0)
        array.recycle()
    }

    /**
     * Set the title with animation
     *
     * @param strRes title to set
     * @param leave  set back animation or default animation
     * @param isRoot show the tabBar as title if available
     */
    fun setTitle(@StringRes strRes: Int, leave: Boolean, isRoot: Boolean) {
        setTitle(resources.getString(strRes), leave, isRoot)
    }

    /**
     * Set the title with animation.
     *
     * @param str    title to set
     * @param leave  set back animation or default animation
     * @param isRoot show the tabBar as title if available
     */
    fun setTitle(str: CharSequence?, leave: Boolean, isRoot: Boolean) {
        if (titleContainer == null) return
        // titleViews must not be empty at this point. onAttachedToUI always adds an entry, so this
        // must not be called before attach.
        val oldView = titleViews[titleViews.size - 1]
        val newView: View

        // The first title reuses the invisible placeholder made in onAttachedToUI instead of
        // animating out of it.
        if (needSetup) {
            needSetup = false
            newView = oldView
        } else {
            newView = addNewTitleView(isRoot)
        }

        if (newView is TextView) {
            newView.text = str
        }
        newView.visibility = View.VISIBLE

        if (oldView !== newView) {
            if (leave) {
                // Leaving a tool moves titles upward, and entering moves them downward.
                animate(oldView, newView, Direction.BOTTOM_TO_TOP)
            } else {
                animate(oldView, newView, Direction.TOP_TO_BOTTOM)
            }
        }
    }

    /**
     * Add a TexView for the next created title
     *
     * @param getMainItem decide if the tabBar get selected
     * @return new TextView added to the layout
     */
    private fun addNewTitleView(getMainItem: Boolean = false): View {
        val tabContentHolder = tabContentHolder

        // Root titles show the tab bar in place of text when a tab content holder is linked. Its
        // alpha is reset because an earlier transition faded it to 0.
        if (getMainItem && tabBar != null && tabContentHolder != null) {
            titleViews.add(tabBar)
            tabBar.alpha = 1f
            return tabBar
        } else if (titleContainer == null) {
            // If the titlecontainer not exists return a dummy.
            // Not really good solution anyway
            return TextView(context)
        } else {
            val titleTextView = inflater.inflate(
                R.layout.imgly_widget_actionbar_title,
                titleContainer,
                false
            ) as TextView
            // Index 0 places the new title first in the container's child order.
            titleContainer.addView(titleTextView, 0)
            titleViews.add(titleTextView)
            return titleTextView
        }
    }

    /**
     * Animates two Views reversed
     *
     * @param oldView  old view
     * @param newView  new View
     * @param direction to animate
     */
    private fun animate(oldView: View, newView: View, direction: Direction) {
        val height = height.toFloat()
        val animatorSet = AnimatorSet()
        when (direction) {
            // The old title drops by half the height and the new one enters from half the height
            // above. Example: with height 120, the old title ends at +60 and the new one starts at
            // -60.
            Direction.TOP_TO_BOTTOM -> animatorSet.playTogether(
                ObjectAnimator.ofFloat(oldView, "alpha", oldView.alpha, 0f),
                ObjectAnimator.ofFloat(newView, "alpha", 0f, newView.alpha),
                ObjectAnimator.ofFloat(oldView, "translationY", oldView.translationY, height / 2),
                ObjectAnimator.ofFloat(newView, "translationY", -height / 2, 0f)
            )
            Direction.BOTTOM_TO_TOP -> animatorSet.playTogether(
                ObjectAnimator.ofFloat(oldView, "alpha", oldView.alpha, 0f),
                ObjectAnimator.ofFloat(newView, "alpha", 0f, newView.alpha),
                ObjectAnimator.ofFloat(oldView, "translationY", oldView.translationY, -height / 2),
                ObjectAnimator.ofFloat(newView, "translationY", height / 2, 0f)
            )
        }
        // The animators above already captured newView.alpha as the fade-in target, so zeroing it
        // must come after they are built. Zeroing it before start keeps the view from showing at
        // full opacity for a frame.
        newView.alpha = 0f

        animatorSet.addListener(
            AnimatorListener(
                null,
                {
                    // Only TextViews are removed from the container. The tab bar stays in the
                    // layout so it can be shown again.
                    titleViews.remove(oldView)
                    if (oldView is TextView && titleContainer != null) {
                        titleContainer.removeView(oldView)
                    }
                }
            )
        )

        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.duration = ANIMATION_DURATION.toLong()
        animatorSet.start()
    }

    override fun onAttachedToUI(stateHandler: StateHandler?) {
        super.onAttachedToUI(stateHandler)

        // The referenced holder is looked up in the parent hierarchy on attach. A zero id means no
        // tabContent attribute was set.
        if (tabContentReference != 0 && tabBar != null) {
            val tabContent = with(ViewUtils) { findViewByIdInParent(tabContentReference) } as? ImgLyTabContentHolder
            if (tabContent == null) {
                // The id resolves to something other than an ImgLyTabContentHolder, or to nothing.
                throw RuntimeException("Only ImgLyTabContentHolder is supported for as tabContent.")
            }

            tabContentHolder = tabContent
            tabBar.setTabContentHolder(tabContent)
            titleViews.add(0, tabBar)
        }
        // An empty, invisible placeholder is added here; the first setTitle call reuses it.
        val titleView = addNewTitleView(true)
        (titleView as? TextView)?.text = ""
        titleView.visibility = View.INVISIBLE
    }

    private val uiState by lazy { getStateHandler().getStateModel(UiState::class.java) }

    @MainThread
    @OnEvent("UiStateMenu.ENTER_TOOL")
    open fun onMenuStateEnter() {
        uiState.title?.let {
            setTitle(it.name, false, menuState.isRootTool())
        }
    }

    @MainThread
    @OnEvent("UiStateMenu.LEAVE_TOOL", "UiStateMenu.LEAVE_AND_REVERT_TOOL")
    open fun onMenuStateLeave() {
        uiState.title?.let {
            setTitle(it.name, true, menuState.isRootTool())
        }
    }

    /**
     * Animation direction
     */
    enum class Direction {
        TOP_TO_BOTTOM,
        BOTTOM_TO_TOP
    }

    companion object {
        /**
         * Duration of the animation
         */
        private const val ANIMATION_DURATION = 500
    }
}
