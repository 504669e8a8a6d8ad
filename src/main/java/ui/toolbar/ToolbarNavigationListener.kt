/*
 * Applies AppBarListener's navigation icon and title updates to a Toolbar held through a
 * WeakReference, so the listener never keeps the toolbar alive. Once the toolbar has been
 * collected, updates do nothing and the next destination change unregisters the listener.
 */
package ui.toolbar

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import annotation.ResourceId
import transition.ViewTransitions
import java.lang.ref.WeakReference

class ToolbarNavigationListener(toolbar: Toolbar, configuration: AppBarConfig) :
    AppBarListener(toolbar.context, configuration) {
    private val toolbarRef = WeakReference(toolbar)
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val toolbar = toolbarRef.get()
        if (toolbar == null) {
            controller.removeOnDestinationChangedListener(this)
            return
        }
        super.onDestinationChanged(controller, destination, arguments)
    }

    override fun setNavigationIcon(icon: Drawable?, @ResourceId contentDescription: Int) {
        val toolbar = toolbarRef.get()
        toolbar?.let {
            // Checked before the icon is replaced, since afterwards navigationIcon already holds
            // the new value. For example, an existing icon replaced by null gives true, while
            // passing any non-null icon gives false.
            val showIndicator = icon == null && toolbar.navigationIcon != null
            toolbar.setNavigationIcon(icon)
            toolbar.setNavigationContentDescription(contentDescription)
            // Animate the toolbar when its navigation icon has been removed
            if (showIndicator) {
                ViewTransitions.animate(toolbar)
            }
        }
    }

    override fun setTitle(title: CharSequence?) {
        toolbarRef.get()?.setTitle(title)
    }
}
