/*
 * Ties the editor's image-rect event to a texture upload on a RoxLoadOperation. The single event
 * mapping sits in the worker-thread map rather than the synchronous one. Its handler skips the
 * upload whenever the boolean flag it receives is true. The synchronous and main-thread maps stay
 * empty, and a separate init call is also registered.
 */
package ly.img.android.pesdk.backend.operator.rox;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $RoxLoadOperation_EventAccessor implements EventAccessorInterface {


    private final static TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private final static TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private final static TreeMap<String, Call> workerThreadCalls = new TreeMap<>();
    private static Call initCall;

    // Handlers are looked up by the "<State>.<EVENT>" name of the event
    static {
        // This is the only worker-thread entry: EditorShowState.IMAGE_RECT is reached through the
        // worker map, not through synchronous dispatch.
        workerThreadCalls.put("EditorShowState.IMAGE_RECT", $RoxLoadOperation_EventAccessor::uploadImageToTextureOnLoad);
        initCall = $RoxLoadOperation_EventAccessor::loadImageTextureInit;
    }

    @Override
    @NonNull
    public Map<String, Call> getSynchronyCalls() {
        return synchronyCalls;
    }

    @Override
    @NonNull
    public Map<String, Call> getMainThreadCalls() {
        return mainThreadCalls;
    }

    @Override
    @NonNull
    public Map<String, Call> getWorkerThreadCalls() {
        return workerThreadCalls;
    }

    @Override
    @NonNull
    public Call getInitCall() {
        return initCall;
    }

    public static void loadImageTexture(EventSetInterface eventSet, Object instance, boolean reason) {
        loadImageTextureInit(eventSet, instance, reason);
    }

    /**
     * Public wrapper that gives the same flag-gated upload path to code that calls it directly.
     */
    public static void uploadImageOnLoad(EventSetInterface eventSet, Object instance, boolean reason) {
        uploadImageToTextureOnLoad(eventSet, instance, reason);
    }

    private static void uploadImageToTextureOnLoad(EventSetInterface eventSet, Object instance, boolean reason) {
        RoxLoadOperation codeInstance = (RoxLoadOperation) instance;
        // A true flag returns before any work is done, so only calls with a false flag reach
        // uploadImageToTexture.
        if (reason) {
            return;
        }
        codeInstance.uploadImageToTexture();
    }

    private static void loadImageTextureInit(EventSetInterface eventSet, Object instance, boolean reason) {
        RoxLoadOperation codeInstance = (RoxLoadOperation) instance;
    }
}
