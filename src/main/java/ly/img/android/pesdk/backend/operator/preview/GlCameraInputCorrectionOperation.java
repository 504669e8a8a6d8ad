/*
 * Draws the camera preview into a frame buffer sized to the camera preview. Its texture
 * coordinates are rotated by the camera rotation and flipped by mirroring, and its quad is fitted
 * within the stage scaled by the stage factors. The same input is drawn again with the corrected
 * coordinates on GlShape.FILL_STAGE_VERTICES_CORDS positions into a small square texture, which is
 * passed to RoxLoadOperation. The frame buffer is returned. Shape data is rebuilt only when
 * preview aspect, rotation or mirroring differ from the previous call.
 */
package ly.img.android.pesdk.backend.operator.preview;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.opengl.GLES20;

import androidx.annotation.Nullable;

import ly.img.android.IMGLY;
import ly.img.android.PESDK;
import ly.img.android.acs.Camera;
import ly.img.android.acs.opengl.textures.GlCameraTexture;
import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.chunk.RectRecycler;
import ly.img.android.pesdk.backend.model.chunk.RelativeRectFast;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.operator.rox.RoxLoadOperation;

public class GlCameraInputCorrectionOperation extends GlOperation {
    private Camera camera;
    private GlShape cameraShape;
    private GlProgramShapeDraw shapeDrawProgram;
    private float[] shapeCoords = new float[]{
            -1f, 1f,
            -1f, -1f,
            1f, 1f,
            1f, -1f
    };

    private static final float[] DEFAULT_TEXTURE_COORDINATES = new float[] {
            0.0f, 0.0f, // -> Bottom left
            0.0f, 1.0f, // -> Top left
            1.0f, 0.0f, // -> Bottom Right
            1.0f, 1.0f  // -> Top Right
    };

    private float[] textureCoords = DEFAULT_TEXTURE_COORDINATES.clone();

    private Matrix correctionMatrix = new Matrix();

    private GlFrameBufferTexture frameBufferTexture;
    /**
     * Rotation and aspect start at -1, which no real frame has, so the first doOperation always
     * builds the shape data.
     */
    private int oldRotation = -1;
    private float oldAspect = -1f;
    private boolean oldFlip = false;
    private GlFrameBufferTexture previewTexture;
    private GlShape previewShape;

    // Aspect factors
    float cameraWidthFactor = 1f;
    float cameraHeightFactor = 1f;

    /**
     * Scale the stage size passed to the fitting step; at 0.8, a 1000 x 1000 stage offers an 800 x
     * 800 area.
     */
    float stageWidthFactor = .8f;
    float stageHeightFactor = .8f;

    @Nullable
    @Override
    public GlTexture doOperation(GlTexture texture) {
        Camera.Size previewSize = camera.getPreviewSize();
        int textureWidth = previewSize.width;
        int textureHeight = previewSize.height;
        // Resized every frame to the preview size, so the output keeps the camera's pixel
        // dimensions whatever stage size it was created with.
        frameBufferTexture.changeSize(textureWidth, textureHeight);
        frameBufferTexture.startRecord();

        if (texture instanceof GlCameraTexture) {
            shapeDrawProgram.setUseDynamicInput(true);
        }

        int rotation = camera.getRotation();
        float cameraAspect = textureWidth / (float) textureHeight;
        boolean flip = camera.isPreviewMirrored();

        // Only these three values are compared, so a change of stage size alone does not rebuild
        // the shapes. The default coordinates are copied back in first, so each rebuild starts
        // from the unrotated set and rotations never pile up.
        if (oldAspect != cameraAspect || oldRotation != rotation || oldFlip != flip) {
            oldFlip = flip;
            oldAspect = cameraAspect;
            oldRotation = rotation;

            // Init correction texture coordinates
            System.arraycopy(DEFAULT_TEXTURE_COORDINATES, 0, textureCoords, 0, DEFAULT_TEXTURE_COORDINATES.length);

            correctionMatrix.reset();
            // Each point is rotated by the camera rotation about the texture center, then y is
            // mirrored about 0.5 unless the preview is mirrored. At 90 degrees without mirroring,
            // (0, 0) rotates to (1, 0) and then flips to (1, 1).
            correctionMatrix.postRotate(rotation, 0.5f, 0.5f);
            correctionMatrix.postScale(1f, flip ? 1f : -1f, .5f, .5f);
            correctionMatrix.mapPoints(textureCoords);

            RelativeRectFast relativeRect = RelativeRectFast.getRelativeRectCenterInside(
                    cameraWidthFactor * textureWidth,
                    cameraHeightFactor * textureHeight,
                    stageWidthFactor * stageWidth,
                    stageHeightFactor * stageHeight
            );

            // Normalized Coordinates -> -1f to 1f
            Rect rect = RectRecycler.obtain(-2 / 2, -2 / 2, 2 / 2, 2 / 2);
            // The integer expressions give a (-1, -1, 1, 1) rect, the normalized device range, so
            // the fitted bounds come out in clip coordinates. The rect goes back to the recycler
            // once the bounds are derived.
            MultiRect currentBounds = relativeRect.obtainMultiRect(rect);
            RectRecycler.recycle(rect);

            // Corners go in strip order left-bottom, left-top, right-bottom, right-top, matching
            // the order of the default texture coordinates.
            shapeCoords[0] = currentBounds.getLeft();
            shapeCoords[1] = currentBounds.getBottom();

            shapeCoords[2] = currentBounds.getLeft();
            shapeCoords[3] = currentBounds.getTop();

            shapeCoords[4] = currentBounds.getRight();
            shapeCoords[5] = currentBounds.getBottom();

            shapeCoords[6] = currentBounds.getRight();
            shapeCoords[7] = currentBounds.getTop();

            // The bounds are recycled only after all four corners have been read.
            currentBounds.recycle();
            cameraShape.updateVerticesData(shapeCoords, textureCoords);
            // The preview quad gets the same corrected texture coordinates, but its positions are
            // fixed rather than fitted.
            previewShape.updateVerticesData(GlShape.FILL_STAGE_VERTICES_CORDS, textureCoords);
        }

        cameraShape.enable(shapeDrawProgram);
        shapeDrawProgram.setUniformImage(texture);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        cameraShape.disable();

        frameBufferTexture.stopRecord();

        // The main frame buffer stops recording before the preview target starts, so the second
        // draw lands in the preview texture.
        previewTexture.startRecord();
        previewShape.enable(shapeDrawProgram);
        shapeDrawProgram.setUniformImage(texture);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        previewShape.disable();

        previewTexture.stopRecord();

        // The preview texture is published through a static setter, and only the full-size frame
        // buffer goes back to the caller.
        RoxLoadOperation.Companion.setPreviewTexture(previewTexture);
        return frameBufferTexture;
    }

    @Override
    public void glSetup() {
        // doOperation reads the preview size, rotation and mirroring from this camera instance on
        // every frame.
        camera = Camera.getInstance(PESDK.getAppContext());
        cameraShape = new GlShape(
                GlShape.FILL_VIEWPORT_VERTICES_DATA,
                false
        );

        shapeDrawProgram = new GlProgramShapeDraw();

        previewShape = new GlShape(
                GlShape.FILL_VIEWPORT_VERTICES_DATA,
                false
        );

        frameBufferTexture =
                new GlFrameBufferTexture(stageWidth, stageHeight);
        frameBufferTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);

        float density = IMGLY.getAppResource().getDisplayMetrics().density;
        // Square of 72 density-independent pixels per side; at density 2.75, each side is
        // Math.round(198.0) = 198 pixels.
        previewTexture = new GlFrameBufferTexture(
                Math.round(72f * density),
                Math.round(72f * density)
        );
        frameBufferTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
    }

    @Override
    public void bindStateHandler(StateHandler stateHandler) {
    }
}
