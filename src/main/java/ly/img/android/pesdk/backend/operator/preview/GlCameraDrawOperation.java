/*
 * Draws the input texture as a quad covering the whole viewport. In display mode it draws into the
 * given back target and returns it; otherwise it draws into whatever target is current and returns
 * null. glSetup must run first, since it creates the shape and the shape-draw program that
 * doOperation uses.
 */
package ly.img.android.pesdk.backend.operator.preview;

import android.graphics.Matrix;
import android.opengl.GLES20;

import androidx.annotation.Nullable;

import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public class GlCameraDrawOperation extends GlScreenOperation {

    private GlProgramShapeDraw shapeDrawProgram;
    private GlShape cameraShape;

    private Matrix matrix;
    private float[] shapeVertices = new float[8];
    /**
     * Interleaved per vertex as x, y, u, v in triangle-strip order top-left, bottom-left,
     * top-right, bottom-right, with v = 0 on the top edge.
     */
    private float[] coordinates = new float[]{
            -1.f, 1.f, 0.0f, 0.0f,
            -1.f, -1.f, 0.0f, 1.0f,
            1f, 1f, 1.0f, 0.0f,
            1f, -1.f, 1.0f, 1.0f
    };

    @Nullable
    @Override
    public GlTexture doOperation(GlTexture texture, boolean displayMode, GlFrameBufferTexture backTarget) {
        if (displayMode) {
            backTarget.startRecord();
        }

        // Set on every call from whether the input is an external texture, so successive calls may
        // pass either kind.
        shapeDrawProgram.setProgramConfig(texture.isExternalTexture());

        shapeVertices[0] = -1f;
        shapeVertices[1] = 1f;

        shapeVertices[2] = -1f;
        shapeVertices[3] = -1f;

        shapeVertices[4] = 1f;
        shapeVertices[5] = 1f;

        shapeVertices[6] = 1f;
        shapeVertices[7] = -1f;

        // Positions go into slots 0-1, 4-5, 8-9 and 12-13 of the stride-4 array, so the texture
        // coordinates in the other slots stay untouched.
        coordinates[0] = shapeVertices[0];
        coordinates[1] = shapeVertices[1];

        coordinates[4] = shapeVertices[2];
        coordinates[5] = shapeVertices[3];

        coordinates[8] = shapeVertices[4];
        coordinates[9] = shapeVertices[5];

        coordinates[12] = shapeVertices[6];
        coordinates[13] = shapeVertices[7];

        cameraShape.updateVerticesData(coordinates);
        cameraShape.enable(shapeDrawProgram);
        shapeDrawProgram.setUniformImage(texture);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        cameraShape.disable();

        if (displayMode) {
            backTarget.stopRecord();
            return backTarget;
        } else {
            return null;
        }
    }

    @Override
    public void glSetup() {
        cameraShape = new GlShape(
                coordinates,
                false
        );
        shapeDrawProgram = new GlProgramShapeDraw();
    }

    @Override
    public void bindStateHandler(StateHandler stateHandler) {
    }
}
