package app.utils

import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView

object RotateAnimationHelper {
    fun rotateImage(imageView: ImageView) {
        // One full turn about the view's center, since 0.5f relative to self is half its width and
        // height.
        val rotateAnimation = RotateAnimation(
            0f, 360f,                      // Rotation from 0° to 360°
            Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point at center
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        // Each call restarts the spin from 0° on the view.
        rotateAnimation.duration = 600                   // Animation duration in milliseconds

        imageView.startAnimation(rotateAnimation)        // Start the animation
    }
}
