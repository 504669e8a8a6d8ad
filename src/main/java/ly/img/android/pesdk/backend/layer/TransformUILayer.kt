/*
 * Holds just two style constants in its companion. The private constructor means no instance is
 * ever made.
 */
package ly.img.android.pesdk.backend.layer

/**
 * The crop tool's UI layer. Only its line style is in the build so far (the UI elements draw with
 * it); the layer itself comes with the transform tool panel.
 */
class TransformUILayer private constructor() {
    companion object {
        /** The thickness of the crop lines and edges, in dp. */
        const val EDGE_THICKNESS = 2f

        /** The colour of the crop lines: white, slightly see-through. */
        const val LINE_COLOR = 0xCCFFFFFF.toInt()
    }
}
