package ly.img.android.pesdk.backend.operator.rox

import android.graphics.Bitmap
import android.util.Log
import androidx.annotation.CallSuper
import androidx.annotation.Keep
import androidx.annotation.WorkerThread
import kotlin.math.max
import kotlin.reflect.KProperty
import ly.img.android.PESDK
import ly.img.android.opengl.canvas.GlObject
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerBindable
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.RequestI
import ly.img.android.pesdk.backend.operator.rox.models.RequestResult
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.backend.operator.rox.models.ResultI
import ly.img.android.pesdk.backend.operator.rox.models.SourceResultI

/**
 * The abstract class which can be used to build an operation chain
 */
abstract class RoxOperation : GlObject(), StateHandlerBindable {

    /**
     * Returns the buildIn display density
     */
    val uiDensity: Float = PESDK.getAppResource().displayMetrics.density

    /**
     * Implement this method to perform the work which should be done by the operation.
     * The in -> out transition.
     */
    abstract fun doOperation(requested: Requested, result: ResultI)

    /**
     * Returns the estimated or fixed the amount of needed memory
     */
    abstract val estimatedMemoryConsumptionFactor: Float

    /**
     * Implement this method to setup the operation.
     * All [SetupInit] values are initialized right before this method is called.
     */
    abstract fun setup()

    /**
     * This callback will get called if the operator owning this operation is released.
     */
    open fun onOperatorReleased() {
    }

    /**
     * Setting the next operation also sets its back link, so the next operation can pull its
     * source from this one. The operation it replaces loses its back link to this one.
     */
    var nextOperation: RoxOperation? = null
        set(value) {
            field?.let { if (it.prevOperation === this) it.prevOperation = null }
            value?.prevOperation = this
            field = value
        }
    var nextExportOperation: RoxOperation? = null
        set(value) {
            field?.let { if (it.prevExportOperation === this) it.prevExportOperation = null }
            value?.prevExportOperation = this
            field = value
        }

    /**
     * Preview requests follow prevOperation and export requests follow prevExportOperation. The
     * two chains link independently.
     */
    private var prevOperation: RoxOperation? = null
    private var prevExportOperation: RoxOperation? = null

    /**
     * The isExport flag selects which back link is checked.
     */
    fun hasPrevOperation(isExport: Boolean): Boolean {
        return !isExport && prevOperation != null || isExport && prevExportOperation != null
    }

    var isHeadlessRendered: Boolean = false

    /**
     * You should not call this method!
     * This is meant to be an internal callback method.
     */
    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    private var callback: Callback? = null

    /**
     * If a cache is allowed by the operation
     */
    var canCache = true
        get() = field && prevOperation?.canCache != false

    override lateinit var stateHandler: StateHandler

    /**
     * Marks this operation as dirty and notifies the callback.
     */
    @Keep
    open fun flagAsDirty() {
        // isDirty is set before the callback runs, so a listener that triggers a render sees this
        // operation as dirty.
        isDirty = true
        callback?.onDirtyFlag(this)
    }

    /**
     * You should not call this method!
     * This is meant to be an internal callback method.
     */
    interface Callback {
        fun onDirtyFlag(operation: RoxOperation)
    }

    /**
     * This starts true, so the first render always runs doOperation.
     */
    var isDirty = true
    /**
     * Reuse is possible only in preview mode, with a non-empty cache for an equal request and no
     * predecessor dirty for it. Export requests always count as dirty.
     */
    open fun isDirtyFor(requested: Requested): Boolean {
        return !(canCache &&
                !isDirty &&
                requested.isPreviewMode &&
                !cache.isEmpty &&
                cachedRequest == requested &&
                prevOperation?.isDirtyFor(requested) != true)
    }

    /**
     * This stays true until the first render. onRelease sets it again, so setup reruns afterwards.
     */
    var needSetup = true
        private set

    open fun render(requested: Requested): ResultI {
        // The flag is cleared before the setup blocks run. The SetupInit values are filled before
        // setup(), so setup() can read them.
        if (needSetup) {
            needSetup = false

            for (setupInit in setupBlocks) setupInit.init()
            setup()
        }

        // The caller owns the returned result and must recycle it, as render(isPreview) does.
        val cache = RequestResult.obtain()

        if (isDirtyFor(requested)) {
            // isDirty is cleared before doOperation, so a flagAsDirty during the work leaves the
            // operation dirty for the next render.
            isDirty = false
            doOperation(requested, cache)
            if (canCache && requested.isPreviewMode) {
                this.cache.set(cache)
                cachedRequest.set(requested)
            }
        } else {
            // The cached result is copied into a new object, so the stored cache stays intact when
            // the caller recycles its copy.
            cache.set(this.cache)
        }

        return cache
    }

    /**
     * You should not call this method!
     * This is meant to be an internal callback method.
     *
     * This method is the final result of the whole cached operation chain.
     */
    open fun requestSourceAnswer(requestI: RequestI): SourceResultI {
        val requested = requestI.asRequested()
        // The mode of the request decides which chain supplies the source.
        val prevOperation = if (requested.isPreviewMode) prevOperation else prevExportOperation
        if (prevOperation != null) {
            val answer = prevOperation.render(requested).asSourceResult()

            if (answer != null) return answer
        }
        Log.e("Error", "Missing previous operation for \"${javaClass.simpleName}\"," +
                " please specify a start operation e.g. a loader or a content generator")
        return this.prevOperation!!.render(requested).asSourceResult()
    }

    /**
     * You should not call this method!
     * This is meant to be an internal method.
     *
     * This request a texture form the source.
     */
    @WorkerThread
    open fun requestSourceAsTexture(requestI: RequestI): GlTexture {
        val sourceResult = requestSourceAnswer(requestI)
        val result = sourceResult.asGlTexture()
        // The intermediate result is recycled once converted, and only the texture goes back to
        // the caller.
        sourceResult.recycle()
        return result
    }

    /**
     * This request a texture form the source, the request is derived from [dependOn]
     * and can be adjusted by [block].
     */
    @WorkerThread
    fun requestSourceAsTexture(dependOn: Requested, block: (RequestI) -> Unit): GlTexture {
        val request = Request.generateSourceRequest(dependOn)
        // The block may change the derived request before it is used. The request is recycled
        // afterwards.
        block(request)
        val result = requestSourceAsTexture(request)
        request.recycle()
        return result
    }

    /**
     * This request a texture form the source if exists.
     * @return GlTexture or null if no Texture exist
     */
    @WorkerThread
    open fun requestSourceAsTextureOrNull(requestI: RequestI): GlTexture? {
        val sourceResult = requestSourceAnswer(requestI)
        // A source of type None gives null instead of a texture.
        val result = if (sourceResult.nativeType != SourceResultI.Type.None) {
            sourceResult.asGlTexture()
        } else {
            null
        }
        sourceResult.recycle()
        return result
    }

    /**
     * This request a texture form the source if it is complete.
     * @return GlTexture or null if the source is not complete
     */
    @WorkerThread
    open fun requestSourceAsTextureIfDone(requestI: RequestI): GlTexture? {
        val sourceResult = requestSourceAnswer(requestI)
        // An incomplete source gives null, so callers can skip frames that are not ready.
        val result = if (sourceResult.isComplete()) {
            sourceResult.asGlTexture()
        } else {
            null
        }
        sourceResult.recycle()
        return result
    }

    /**
     * You should not call this method!
     * This is meant to be an internal method.
     *
     * This request a rebuild of a bitmap form the source.
     */
    @WorkerThread
    open fun requestSourceAsBitmap(requestI: RequestI): Bitmap {
        val sourceResult = requestSourceAnswer(requestI)
        val result = sourceResult.asBitmap()
        sourceResult.recycle()
        return result
    }

    @CallSuper
    override fun onRelease() {
        // With both flags reset, the next render runs setup and doOperation again.
        needSetup = true
        isDirty = true
    }

    /**
     * The preview cache is compared with each request in isDirtyFor.
     */
    var cache = RequestResult.obtain()
    var cachedRequest = Request.obtain()

    /**
     * You should not call this method!
     * This is meant to be an internal method.
     *
     * This request a texture form the source where the request object is depend on
     */
    @WorkerThread
    fun sourceTextureAsRequested(dependOn: Requested): GlTexture {
        val request = Request.generateSourceRequest(dependOn)
        val result = requestSourceAsTexture(request)
        request.recycle()
        return result
    }

    /**
     * You should not call this method!
     * This is meant to be an internal method.
     *
     * This request a texture form the source where the request object is depend on
     */
    fun sourceTextureAsRequestedOrNull(dependOn: Requested): GlTexture? =
            if (hasPrevOperation(!dependOn.isPreviewMode)) {
                // This branch runs only when a predecessor exists for the mode of the request.
                val request = Request.generateSourceRequest(dependOn)
                val result = requestSourceAsTextureOrNull(request)
                request.recycle()
                result
            } else null

    /**
     * Returns the last operation of the preview chain.
     */
    fun last(): RoxOperation {
        // The chain must not contain a cycle, or this loop never ends.
        var operation = this
        while (true) {
            val next = operation.nextOperation ?: return operation
            operation = next
        }
    }

    /**
     * Returns the last operation of the export chain.
     */
    fun lastAtExport(): RoxOperation {
        var operation = this
        while (true) {
            val next = operation.nextExportOperation ?: return operation
            operation = next
        }
    }

    fun render(isPreview: Boolean) {
        // The final render is started from the tail of the chain. Each operation pulls its input
        // backwards through requestSourceAnswer.
        val lastOperation = if (isPreview) {
            if (nextOperation != null) last() else null
        } else {
            if (nextExportOperation != null) lastAtExport() else null
        }

        if (lastOperation != null) {
            if (isPreview) {
                lastOperation.render(true)
            } else {
                lastOperation.render(false)
            }
        } else {
            val request = Request.obtain()
            request.setIsPreviewMode(isPreview)
            // The rendered result is recycled right away, because the render runs only for its
            // effects.
            render(request).recycle()
            request.recycle()
        }
    }

    /**
     * This is the largest factor over this operation and its preview predecessors. For example,
     * factors 1.0, 2.5 and 1.5 give 2.5.
     */
    val necessaryMemory: Float
        get() {
            var foundOperation: RoxOperation? = this
            var maxFactor = 0f
            do {
                maxFactor = max(maxFactor, foundOperation!!.estimatedMemoryConsumptionFactor)
                foundOperation = foundOperation.prevOperation
            } while (foundOperation != null)

            return maxFactor
        }

    /**
     * This sentinel marks a SetupInit that has not been initialized yet. Reading it before setup
     * does not give a real T.
     */
    object UNINITIALIZED_VALUE

    /**
     * Value which is initialized right before [setup] is called.
     */
    inner class SetupInit<T : Any>(internal var initializer: () -> T) {
        /**
         * Creating a SetupInit registers it with its owning operation, so render fills it before
         * setup().
         */
        init {
            setupBlocks.add(this)
        }

        operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value
        @Suppress("UNCHECKED_CAST")
        val value: T
            get() = _value as T

        private var _value: Any? = UNINITIALIZED_VALUE

        /**
         * The initializer runs on every setup, so values are rebuilt after a release.
         */
        fun init() {
            _value = initializer()
        }

        override fun toString(): String {
            return value.toString()
        }
    }

    /**
     * This list must exist before any SetupInit is built. Subclass delegates are built after this
     * class's initializers have run.
     */
    private val setupBlocks: MutableList<SetupInit<*>> = mutableListOf()

    private val sourceTextureId = -1

    override fun toString(): String {
        return "RoxOperation{" +
                "id=" + javaClass.name +
                '}'
    }

}
