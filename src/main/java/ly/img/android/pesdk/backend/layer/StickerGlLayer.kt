/*
 * Uploads the sticker's bitmap to a GL texture once. For each request it places a quad at the
 * sticker's position, size and rotation and draws the texture through the sticker's colour matrix.
 * The picture loads in afterGlSetupDone, again through refresh, and on first draw if it had not
 * loaded before. TransformedVector turns the settings' relative values into output pixels for the
 * requested transformation. The layer takes no touches and ignores image rect changes.
 */
package ly.img.android.pesdk.backend.layer

import android.graphics.Rect
import android.opengl.GLES20
import ly.img.android.opengl.canvas.GlLayerShape
import ly.img.android.opengl.canvas.GlShape
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.opengl.programs.GlProgramStickerDraw
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.utils.TransformedMotionEvent
import ly.img.android.pesdk.utils.TransformedVector

/**
 * Draws an image sticker: its picture in the sprite's rotated rect on the image, with the colour
 * matrix of its tint.
 */
open class StickerGlLayer(
    stateHandler: StateHandler,
    protected val settings: ImageStickerLayerSettings
) : AbstractSpriteLayer(stateHandler, settings) {

    private val loadState: LoadState by lazy { this.stateHandler.getStateModel(LoadState::class.java) }

    /**
     * 1 until a bitmap loads, then the bitmap's pixel size.
     */
    var spriteWidth = 1
    var spriteHeight = 1
    /**
     * Both flags change only in refreshSync: a successful load sets cacheLoading false and
     * initialTextureRendered true.
     */
    var cacheLoading = true
    var initialTextureRendered = false

    /**
     * Open so a subclass can draw from another texture; glSetup points it at imageTexture.
     */
    open lateinit var glTexture: GlTexture
    private lateinit var imageTexture: GlImageTexture
    private lateinit var layerShape: GlLayerShape
    private lateinit var program: GlProgramStickerDraw

    /**
     * Four u,v pairs for the quad's corners, drawn as a triangle strip.
     */
    private val texturePosData = floatArrayOf(0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f)
    private val layerPosData = FloatArray(8)
    private val backgroundTexturePosData = FloatArray(8)

    /**
     * Made directly rather than through SetupInit, so these lateinit fields are set before
     * afterGlSetupDone reads them.
     */
    override fun glSetup(): Boolean {
        imageTexture = GlImageTexture().apply { setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE) }
        glTexture = imageTexture
        layerShape = GlLayerShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, false)
        program = GlProgramStickerDraw()
        return true
    }

    override fun afterGlSetupDone() {
        refreshSync()
    }

    /** Loads the sticker's picture again and draws anew. */
    open fun refresh() {
        refreshSync()
        render()
    }

    /** Loads the sticker's picture into the texture on the calling thread. */
    open fun refreshSync(): Boolean {
        // Before setup imageTexture is not yet initialised, and touching it would throw.
        if (!isSetupDone()) return false
        // A source that yields no bitmap leaves the old texture and the flags untouched.
        val bitmap = settings.stickerConfig.stickerSource.bitmap ?: return false
        spriteWidth = bitmap.width
        spriteHeight = bitmap.height
        imageTexture.setBitmap(bitmap)
        cacheLoading = false
        initialTextureRendered = true
        return true
    }

    override fun onDrawLayer(requested: Requested) {
        // A missing picture gets one load attempt per draw until one succeeds; until then nothing
        // is drawn.
        if (!initialTextureRendered && !refreshSync()) return
        val imageSize = loadState.getSourceSize()
        val vector = TransformedVector.obtain()
        vector.updateTransformation(requested.transformation, imageSize.width, imageSize.height)
        vector.setRelativeSource(settings.spriteX, settings.spriteY, settings.relativeWidth, settings.relativeHeight, settings.stickerRotation)

        // The quad is centred on the origin, so flips and rotation turn around the sticker's
        // centre. For example, 200 x 100 gives corners from (-100,-50) to (100,50).
        val spriteRect = MultiRect.obtain(
            -vector.destinationWidth / 2f, -vector.destinationHeight / 2f,
            vector.destinationWidth / 2f, vector.destinationHeight / 2f
        )
        spriteRect.getEdges(layerPosData)
        spriteRect.recycle()
        val matrix = android.graphics.Matrix()
        // Flips come first, then rotation, then the move to position, so mirroring stays in the
        // sticker's own axes.
        if (settings.isHorizontalFlipped) matrix.postScale(-1f, 1f)
        if (settings.isVerticalFlipped) matrix.postScale(1f, -1f)
        matrix.postRotate(vector.destinationRotation)
        matrix.postTranslate(vector.destinationPositionX, vector.destinationPositionY)
        // Returned to its pool only after its last value is read.
        vector.recycle()
        matrix.mapPoints(layerPosData)
        // The same pixel corners serve as background texture coordinates and, once normalized, as
        // vertex positions. The copy must come first because normalizeToVertexCords rewrites
        // layerPosData in place.
        System.arraycopy(layerPosData, 0, backgroundTexturePosData, 0, 8)
        GlShape.normalizeToTextureCords(backgroundTexturePosData, requested.region)
        GlShape.normalizeToVertexCords(layerPosData, requested.region)

        layerShape.updateVerticesData(layerPosData, texturePosData, backgroundTexturePosData)
        layerShape.enable(program)
        program.setUniformImage(glTexture)
        program.setAndroidColorMatrix(settings.colorMatrix)
        // Four strip vertices make the two triangles of the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        layerShape.disable()
    }

    override fun onWorldTransformationChanged(showState: EditorShowState) {
        render()
    }

    override fun doRespondOnClick(event: TransformedMotionEvent): Boolean = false

    override fun onMotionEvent(event: TransformedMotionEvent) {}

    override fun setImageRect(rect: Rect) {}

    override fun isRelativeToCrop(): Boolean = false
}
