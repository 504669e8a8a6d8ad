/*
 * Connects the LoadSettings source event to HistoryState, so onSourceInfoChanged runs when the
 * source changes. The one handler sits in the main-thread map, and the other two maps are empty.
 * When the event set reports an init call for that event, the init call reproduces the handler by
 * posting it to the main thread through ThreadUtils.runOnMainThread.
 */
package ly.img.android.pesdk.backend.model.state;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Maps the events of other states to the handlers of {@link HistoryState}.
 */
@SuppressWarnings("ALL")
public class $HistoryState_EventAccessor implements EventAccessorInterface
{

    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<String, Call>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<String, Call>();
    static
    {
        // onSourceInfoChanged takes no argument, so this handler fetches no other state model from
        // the event set.
        mainThreadCalls.put("LoadSettings.SOURCE", $HistoryState_EventAccessor::invokeSourceInfoChanged);
    }
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<String, Call>();
    private static Call initCall = $HistoryState_EventAccessor::handleSourceInfoChange;

    /**
     * Init call: runs the handlers of all events that already have an init call.
     */
    public static final void handleSourceInfoChange(EventSetInterface eventSet, Object state, boolean isInitCall)
    {
        $HistoryState_EventAccessor.handleSourceInfoChangeImpl(eventSet, state, isInitCall);
    }

    public static final void invokeSourceInfoChanged(EventSetInterface eventSet, Object state, boolean isInitCall)
    {
        $HistoryState_EventAccessor.invokeSourceInfoChangedImpl(eventSet, state, isInitCall);
    }

    private static final void invokeSourceInfoChangedImpl(EventSetInterface eventSet, Object state, boolean isInitCall)
    {
        ((HistoryState) state).onSourceInfoChanged();
    }

    private static final void handleSourceInfoChangeImpl(EventSetInterface eventSet, Object state, boolean isInitCall)
    {
        final HistoryState historyState = (HistoryState) state;
        // Without an init call for LoadSettings.SOURCE nothing is posted, so the history state is
        // not told about the source during initialisation.
        if (eventSet.hasInitCall("LoadSettings.SOURCE"))
        {
            // the source handler is a main thread call
            ThreadUtils.runOnMainThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // historyState is a final local, so the anonymous Runnable can capture it; the
                    // cast happens once, before posting.
                    historyState.onSourceInfoChanged();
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
