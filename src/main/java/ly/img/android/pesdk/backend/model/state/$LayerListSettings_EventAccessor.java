/*
 * Passes EditorShowState's image-rect event to LayerListSettings, which receives the whole
 * EditorShowState model through setImageRect. The handler is registered as a main-thread call, and
 * the synchronous and worker maps are empty. The init call mirrors it: if the event set reports an
 * init call for the image-rect event, it posts the same setImageRect call to the main thread.
 */
package ly.img.android.pesdk.backend.model.state;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Maps the events of other states to the handlers of {@link LayerListSettings}.
 */
@SuppressWarnings("ALL")
public class $LayerListSettings_EventAccessor implements EventAccessorInterface
{

    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<String, Call>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<String, Call>();
    static
    {
        // This is the only event handled here. The handler reads the EditorShowState model from
        // the event set when it runs, not when it is registered.
        mainThreadCalls.put("EditorShowState.IMAGE_RECT", $LayerListSettings_EventAccessor::applyImageRect);
    }
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<String, Call>();
    private static Call initCall = $LayerListSettings_EventAccessor::handleImageRectChange;

    /**
     * Init call: runs the handlers of all events that already have an init call.
     */
    public static final void handleImageRectChange(EventSetInterface eventSet, Object state, boolean isInitCall)
    {
        $LayerListSettings_EventAccessor.handleImageRectChangeImpl(eventSet, state, isInitCall);
    }

    public static final void applyImageRect(EventSetInterface eventSet, Object state, boolean isInitCall)
    {
        $LayerListSettings_EventAccessor.applyImageRectImpl(eventSet, state, isInitCall);
    }

    private static final void applyImageRectImpl(EventSetInterface eventSet, Object state, boolean isInitCall)
    {
        ((LayerListSettings) state).setImageRect(eventSet.getStateModel(EditorShowState.class));
    }

    private static final void handleImageRectChangeImpl(EventSetInterface eventSet, Object state, boolean isInitCall)
    {
        final LayerListSettings settings = (LayerListSettings) state;
        // The check runs on the thread of the init call; only setImageRect is moved to the main
        // thread.
        if (eventSet.hasInitCall("EditorShowState.IMAGE_RECT"))
        {
            // the image rect handler is a main thread call
            ThreadUtils.runOnMainThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // The EditorShowState model is looked up inside run, so the rect applied is
                    // the one current when the main thread executes the Runnable.
                    settings.setImageRect(eventSet.getStateModel(EditorShowState.class));
                }
            });
        }
    }

    @NonNull
    @Override
    public Map<String, Call> getSynchronyCalls()
    {
        return synchronyCalls;
    }

    @NonNull
    @Override
    public Map<String, Call> getMainThreadCalls()
    {
        return mainThreadCalls;
    }

    @NonNull
    @Override
    public Map<String, Call> getWorkerThreadCalls()
    {
        return workerThreadCalls;
    }

    @NonNull
    @Override
    public Call getInitCall()
    {
        return initCall;
    }
}
