/*
 * Builds CameraViewModel directly on a PreferenceSessionStore over a named preferences file, with
 * no screen. A second CameraViewModel on the same store shows which settings are saved for the
 * next start and which live only in memory. The countdown flow is collected to a list on the test
 * thread.
 */
package com.zenvotro.zunucamera.ui.camera;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.camera.core.CameraSelector;

import app.data.PreferenceSessionStore;

import com.zenvotro.zunucamera.domain.enums.AspectRatio;
import com.zenvotro.zunucamera.domain.enums.CameraMode;
import com.zenvotro.zunucamera.domain.enums.GridOption;
import com.zenvotro.zunucamera.domain.enums.TimerMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import repository.SharedPrefRepository;

/** The camera screen's settings: what each control cycles through and what is kept for the next start. */
@RunWith(RobolectricTestRunner.class)
public class CameraViewModelTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every ViewModel in a test reads and writes this one store, so a new instance sees what an
     * earlier one saved.
     */
    private final SharedPrefRepository prefs =
            new PreferenceSessionStore(context.getSharedPreferences("camera_test", Context.MODE_PRIVATE));

    @Test
    public void gridCyclesAndIsKeptForTheNextStart() {
        CameraViewModel viewModel = new CameraViewModel(prefs);
        assertEquals(GridOption.GRID_OFF, viewModel.getGridOption().getValue());
        viewModel.toggleGridOptions();
        assertEquals(GridOption.GRID_3_3, viewModel.getGridOption().getValue());
        viewModel.toggleGridOptions();
        // The cycle is off, 3×3, 4×4, off, and each new instance reads the value stored by the
        // last toggle.
        assertEquals(GridOption.GRID_4_4, new CameraViewModel(prefs).getGridOption().getValue());
        viewModel.toggleGridOptions();
        assertEquals(GridOption.GRID_OFF, new CameraViewModel(prefs).getGridOption().getValue());
    }

    @Test
    public void aspectRatioTogglesAndIsKeptButTheVideoRatioIsNot() {
        CameraViewModel viewModel = new CameraViewModel(prefs);
        assertEquals(AspectRatio.RATIO_4_3, viewModel.getAspectRatio().getValue());
        viewModel.switchAspectRatio();
        assertEquals(AspectRatio.RATIO_16_9, new CameraViewModel(prefs).getAspectRatio().getValue());

        // Back to 4:3, which is stored; video mode then shows 16:9 while the stored ratio stays
        // 4:3.
        viewModel.switchAspectRatio();
        viewModel.switchCameraMode(CameraMode.VIDEO);
        assertEquals(AspectRatio.RATIO_16_9, viewModel.getAspectRatio().getValue());
        assertEquals(AspectRatio.RATIO_4_3, new CameraViewModel(prefs).getAspectRatio().getValue());
    }

    @Test
    public void flashCyclesPerModeAndVideoTurnsTheTimerOff() {
        CameraViewModel viewModel = new CameraViewModel(prefs);
        List<Integer> photo = new ArrayList<>();
        // Starting from 0, three switches in photo mode give 1, 2 and back to 0.
        for (int i = 0; i < 3; i++) {
            viewModel.switchFlash();
            photo.add(viewModel.getFlashMode().getValue());
        }
        assertEquals(Arrays.asList(1, 2, 0), photo);

        // The timer is turned on; video mode then turns it off and sets the flash to 2.
        viewModel.toggleTimer();
        viewModel.switchCameraMode(CameraMode.VIDEO);
        assertEquals(TimerMode.TIMER_OFF, viewModel.getTimerMode().getValue());
        assertEquals(2, (int) viewModel.getFlashMode().getValue());
        // In video mode the flash alternates between 1 and 2 only.
        viewModel.switchFlash();
        assertEquals(1, (int) viewModel.getFlashMode().getValue());
        viewModel.switchFlash();
        assertEquals(2, (int) viewModel.getFlashMode().getValue());

        // The lens starts at the back camera, so one switch selects the front.
        viewModel.switchCameraLens();
        assertEquals(CameraSelector.DEFAULT_FRONT_CAMERA, viewModel.getLensFacing().getValue());
    }

    @Test
    public void timerCyclesAndTheThreeSecondCountdownReachesZero() throws Exception {
        CameraViewModel viewModel = new CameraViewModel(prefs);
        viewModel.toggleTimer();
        assertEquals(TimerMode.TIMER_3S, viewModel.getTimerMode().getValue());
        // The 3 s countdown emits four values, 3 down to 0, and then completes.
        assertEquals(Arrays.asList(3, 2, 1, 0), countdown(viewModel));

        viewModel.toggleTimer();
        assertEquals(TimerMode.TIMER_10S, viewModel.getTimerMode().getValue());
        viewModel.toggleTimer();
        assertEquals(TimerMode.TIMER_OFF, viewModel.getTimerMode().getValue());
        // With the timer off, the flow completes without emitting anything.
        assertEquals(0, countdown(viewModel).size());
    }

    /**
     * Collects the whole flow with runBlocking, so it returns only once the flow completes; the
     * raw casts bridge Kotlin's generic signatures from Java.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<Integer> countdown(CameraViewModel viewModel) throws InterruptedException {
        return (List<Integer>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.toList((Flow) viewModel.countdownTimerFlow(), new ArrayList(), (Continuation) continuation));
    }
}
