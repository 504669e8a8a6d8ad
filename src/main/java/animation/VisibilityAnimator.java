package animation;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * An interface for methods that play animations when a view appears and disappears.
 */
@RequiresApi(21)
public interface VisibilityAnimator {
    /**
     * Creates the view appear animation for the given sceneRoot and view that will be appeared.
     */
    @Nullable
    Animator createAppearAnimator(@NonNull ViewGroup sceneRoot, @NonNull View v);

    /**
     * Creates the view disappear animation for the given sceneRoot and view that will be
     * disappeared.
     */
    @Nullable
    Animator createDisappearAnimator(@NonNull ViewGroup sceneRoot, @NonNull View v);
}
