package ly.img.android.pesdk.backend.operator.rox

import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.operator.rox.models.RequestI
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.backend.operator.rox.models.ResultI
import ly.img.android.pesdk.backend.operator.rox.models.SourceResultI

/**
 * Base for operations that produce their result as a [GlTexture].
 */
abstract class RoxGlOperation : RoxOperation() {

    private var _isIncomplete = false

    val isIncomplete: Boolean get() = _isIncomplete

    /**
     * The main gl operation method witch returns the result of the operation as [GlTexture]
     *
     * @param requested the requested target
     * @return the produced [GlTexture]
     */
    abstract fun doOperation(requested: Requested): GlTexture?

    /**
     * Runs the gl operation and passes its texture and completeness to the result.
     *
     * @param requested the requested target
     * @param result    the outgoing requested result
     */
    override fun doOperation(requested: Requested, result: ResultI) {
        // The flag is reset on each run so that incompleteness from an earlier run does not carry
        // over. During the run, flagAsIncomplete or an incomplete source answer can set it.
        _isIncomplete = false
        // A null texture leaves the result unset, but completeness is still reported.
        doOperation(requested)?.let {
            result.setResult(it)
        }
        result.setComplete(!_isIncomplete)
    }

    /**
     * {@inheritDoc}
     */
    override fun setup() {
        // The success value returned by glSetup is ignored here.
        glSetup()
    }

    /**
     * Called from [setup].
     *
     * @return true if the setup was completed successfully.
     */
    open fun glSetup(): Boolean = true

    /**
     * {@inheritDoc}
     */
    override fun requestSourceAsTextureOrNull(requestI: RequestI): GlTexture? {
        return super.requestSourceAsTextureOrNull(requestI)
    }

    fun flagAsIncomplete() {
        _isIncomplete = true
    }

    /**
     * {@inheritDoc}
     */
    override fun requestSourceAnswer(requestI: RequestI): SourceResultI {
        val request = super.requestSourceAnswer(requestI)
        if (!request.isComplete) {
            // One incomplete source answer marks this operation's whole output incomplete.
            _isIncomplete = true
        }
        return request
    }

    /**
     * {@inheritDoc}
     */
    override fun toString(): String {
        return "RoxGlOperation{id=" + javaClass.name + "}"
    }
}
