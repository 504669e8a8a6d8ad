package ly.img.android.pesdk.backend.operator.rox.saver

import android.os.SystemClock
import kotlin.reflect.KProperty
import ly.img.android.opengl.egl.GLThread
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RecyclerMark
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerBindable
import ly.img.android.pesdk.backend.operator.rox.RoxSaveOperation
import ly.img.android.pesdk.backend.operator.rox.models.Request

/**
 * Base class for savers that encode the image Canvas result of a ROX pipeline to a file.
 *
 * @param saveOperation the [RoxSaveOperation] in which this Exporter work.
 */
abstract class AbstractRoxSaver(saveOperation: RoxSaveOperation) : StateHandlerBindable {
    private var saveOperation: RoxSaveOperation = saveOperation
    override var stateHandler: StateHandler = saveOperation.stateHandler

    enum class ProcessResult {
        INIT_PHASE, PROCESSING, DONE
    }

    /**
     * Whether the export runs with low priority. It is taken from the current [GLThread] when the export starts.
     */
    var lowPriority: Boolean = false

    @Volatile
    private var isFinished = false
        private set
    private var isStarted = false
        private set
    private var glContextInitialized: Boolean = false

    private object UNINITIALIZED_VALUE;

    private val setupBlocks: MutableList<SetupInit<Any>> = mutableListOf()

    /**
     * This little helper is used to build up init blocks that will be executed at the start of the chunk bench.
     * It is not recommended to create or use [objects][GlTexture] that have an active gl context that will only be created after [onGlContextCreated] is called.
     *
     * @param glContextBound Set this to true if you want to create some OPENGL objects. Such blocks are initialized again when a new OPENGL context was created.
     * @param initializer the block that is going to initialize this parameter.
     */
    inner class SetupInit<T> internal constructor(
        var glContextBound: Boolean = false,
        internal var initializer: () -> T
    ) {
        // A sentinel marks a block whose initializer has not run yet, so an initializer that
        // returns null is still told apart.
        private var _value: Any? = UNINITIALIZED_VALUE
        val value: T
            get() = @Suppress("UNCHECKED_CAST") (_value as T)

        @Suppress("UNCHECKED_CAST")
        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
            return value
        }


        init {
            // Every SetupInit registers itself when it is built. Subclass delegates are built
            // during construction, so doAChunkOfWork finds them all.
            setupBlocks.add(this as SetupInit<Any>)
        }

        fun init() {
            @Suppress("UNCHECKED_CAST")
            _value = initializer()
        }

        override fun toString(): String {
            return value.toString()
        }
    }

    /**
     * The current iteration step.
     */
    private var iterationStep = 0

    /** The preview texture */
    private var previewTexture: GlTexture? = null

    open fun onGlContextCreated() {}

    fun isFinished() = isFinished
    fun isStarted() = isStarted

    /**
     * This method is called to create the content result in a render iteration based. This means
     * the method can split up the export into different render iterations.
     *
     * @param iterationStep The current iterationStep. Starting with zero, the method call will rise the iterationStep: 0, 1, 2, 3, ...
     * @return Return [ProcessResult.INIT_PHASE] if this method was called just to init the export.<br></br>
     * Return [ProcessResult.PROCESSING] if this method has rendered only a part of the export and will Render the next iterationStep.<br></br>
     * Return [ProcessResult.DONE] if this method has rendered the last iterationStep of the export and don't want to called again.<br></br>
     */
    abstract fun processChunk(iterationStep: Int): ProcessResult

    /**
     * This method is called at the start of every chunk bench, before [processChunk].
     */
    abstract fun startChunkBench()

    /**
     * This method should interrupt all the exporters, called at the end of every chunk bench after [processChunk].
     */
    abstract fun interruptChunkBench()

    /**
     * This method should close and finish all the exporters, it will be called after the
     * last call of [processChunk] once the export is done.
     */

    abstract fun finishingExport()

    /**
     * This method should set up the exporters, run at most only once and will be called before the fist call of [processChunk].
     */
    abstract fun startExport()


    /**
     * Calling this method executes a whole bench of [processChunk] calls.
     * At least one call of [processChunk] will be executed if the export is not
     * done yet. The method will call [processChunk] until about 100 ms have passed or the export is done.
     */
    fun doAChunkOfWork(): GlTexture? {
        // The first call sets everything up once: it runs every setup block before
        // onGlContextCreated and startExport, so delegated properties already hold values when
        // startExport reads them.
        if (!isStarted) {
            // lowPriority is read from the thread only when it is a GLThread; otherwise it stays
            // false.
            val thread = Thread.currentThread() as? GLThread
            lowPriority = thread?.lowPriority ?: false

            iterationStep = 0
            isStarted = true
            glContextInitialized = true

            for (setup in setupBlocks) {
                setup.init()
            }

            onGlContextCreated()

            startExport()
        } else if (!glContextInitialized) {
            glContextInitialized = true
            for (setup in setupBlocks) {
                if (setup.glContextBound) {
                    setup.init()
                }
            }
            onGlContextCreated()
        }
        startChunkBench()
        // Each bench has a budget of about 100 ms. The do-while checks the time only after a call,
        // so processChunk always runs at least once per bench.
        val maxTime = SystemClock.uptimeMillis() + 100

        do {
            when (processChunk(iterationStep)) {
                // INIT_PHASE leaves iterationStep unchanged, so the same step is retried until the
                // time budget runs out.
                ProcessResult.INIT_PHASE -> isFinished = false
                ProcessResult.PROCESSING -> iterationStep++
                ProcessResult.DONE -> isFinished = true
            }
        } while (!isFinished && maxTime >= SystemClock.uptimeMillis())

        interruptChunkBench()

        // finishingExport runs only in the bench where processChunk returned DONE.
        if (isFinished) {
            finishingExport()
        }

        // The caller gets the texture set during this bench. Clearing it means a later bench that
        // never calls updatePreviewTexture returns null.
        return previewTexture.also {
            // Clean preview texture for next run
            previewTexture = null
        }
    }

    /**
     * Call this method in [processChunk] to update the texture that will be used in the preview.
     *
     * @param glTexture the texture that will be set as preview texture.
     */
    fun updatePreviewTexture(glTexture: GlTexture) {
        previewTexture = glTexture
    }

    /**
     * Requests the source texture of the given area from the Rox pipeline.
     *
     * @return the source texture, or null if the source is not done yet.
     */
    fun requestTile(area: MultiRect, sampling: Float = 1f): GlTexture? {
        // The request is obtained in the mark, so recycling the mark releases it. The texture is
        // taken out before that happens.
        val mark = RecyclerMark.obtain()
        val request = Request.obtainIn(mark)
        request.setRegion(area)
        request.setIsPreviewMode(false)
        request.setSourceSampling(sampling)
        val texture = saveOperation.requestSourceAsTextureIfDone(request)
        mark.recycle()
        return texture
    }

    companion object {
        private const val TARGET_PREVIEW_FPS = 10
    }
}
