/*
 * Builds a resizable frame from four corner handles and four connecting lines, all held as child
 * elements. Each corner handle carries a fixed ID so touch handling can tell which one was
 * grabbed. onSize pins three corners to the frame's corners, then lays each line between the local
 * bounds of two neighbouring corners, with a gap left at each end. The reported world size
 * includes extra padding on every side.
 */
package ly.img.android.pesdk.ui.layer

open class BoundingBoxUIElement : UIGroupElement() {
    
    companion object {

        @JvmStatic
        val PADDING_IN_DP: Float = 8f

        @JvmStatic
        val EDGE_LINE_GAP_IN_DP: Float = 5f

        @JvmStatic
        val LINE_THICKNESS_IN_DP: Float = 2f

        @JvmStatic
        val ELEMENT_TOP_LEFT = UIGroupElement.generateID()

        @JvmStatic
        val ELEMENT_TOP_RIGHT = UIGroupElement.generateID()

        @JvmStatic
        val ELEMENT_BOTTOM_LEFT = UIGroupElement.generateID()

        @JvmStatic
        val ELEMENT_BOTTOM_RIGHT = UIGroupElement.generateID()
    }

    private val edgeTopLeft: TouchableUIElement = EdgeUIElement(EdgeUIElement.Type.TOP_LEFT).also { it.id = ELEMENT_TOP_LEFT }.alsoAddTo(elements)
    private val edgeTopRight: TouchableUIElement = EdgeUIElement(EdgeUIElement.Type.TOP_RIGHT).also { it.id = ELEMENT_TOP_RIGHT }.alsoAddTo(elements)
    private val edgeBottomLeft: TouchableUIElement = EdgeUIElement(EdgeUIElement.Type.BOTTOM_LEFT).also { it.id = ELEMENT_BOTTOM_LEFT }.alsoAddTo(elements)
    private val edgeBottomRight: TouchableUIElement = EdgeUIElement(EdgeUIElement.Type.BOTTOM_RIGHT).also { it.id = ELEMENT_BOTTOM_RIGHT }.alsoAddTo(elements)
    /**
     * Indices 0 to 3 become the top, bottom, left and right edges in onSize.
     */
    private val lines = (0 until 4).map {
        LineUIElement(thicknessInDp = LINE_THICKNESS_IN_DP)
    }.alsoAddTo(elements)

    init {
        // The minimum size fits two corners and two gaps. With the default corner size and density
        // 2, that is (14*2 + 5*2)*2 = 76 px.
        minWorldWidth = (EdgeUIElement.EDGE_WIDTH_IN_DP * 2 + EDGE_LINE_GAP_IN_DP * 2) * uiDensity
        minWorldHeight = (EdgeUIElement.EDGE_HEIGHT_IN_DP * 2 + EDGE_LINE_GAP_IN_DP * 2) * uiDensity
        relativePivot[0] = 0.5f
        relativePivot[1] = 0.5f
    }

    override fun onSize(elementWidth: Float, elementHeight: Float) {
        // The top-left corner is not moved here, so it keeps whatever position it already has
        // while the other three follow the new size.
        edgeTopRight.x = elementWidth
        edgeTopRight.y = 0f
        edgeBottomRight.x = elementWidth
        edgeBottomRight.y = elementHeight
        edgeBottomLeft.x = 0f
        edgeBottomLeft.y = elementHeight

        // The top edge runs from the right side of the top-left corner to the left side of the
        // top-right corner, inset by the gap at both ends, and the bottom edge mirrors this.
        lines[0].let { line ->
            val topLeftBounds = edgeTopLeft.obtainLocalBounds()
            val topRightBounds = edgeTopRight.obtainLocalBounds()

            line.setPos(
                    topLeftBounds.right + EDGE_LINE_GAP_IN_DP * uiDensity,
                    topLeftBounds.top,
                    topRightBounds.left - EDGE_LINE_GAP_IN_DP * uiDensity,
                    topRightBounds.top,
                    LineUIElement.ThicknessDirection.TOP)
            // Each bounds object comes from a pool and is recycled as soon as its line has been
            // placed.
            topLeftBounds.recycle()
            topRightBounds.recycle()
        }
        lines[1].let { line ->
            val bottomLeftBounds = edgeBottomLeft.obtainLocalBounds()
            val bottomRightBounds = edgeBottomRight.obtainLocalBounds()
            line.setPos(
                    bottomLeftBounds.right + EDGE_LINE_GAP_IN_DP * uiDensity,
                    bottomLeftBounds.bottom,
                    bottomRightBounds.left - EDGE_LINE_GAP_IN_DP * uiDensity,
                    bottomRightBounds.bottom,
                    LineUIElement.ThicknessDirection.TOP)
            bottomLeftBounds.recycle()
            bottomRightBounds.recycle()
        }
        // The vertical edges run between corner bottoms and tops, again inset by the gap. The
        // right edge is laid out from bottom to top.
        lines[2].let { line ->
            val topLeftBounds = edgeTopLeft.obtainLocalBounds()
            val bottomLeftBounds = edgeBottomLeft.obtainLocalBounds()

            line.setPos(
                    topLeftBounds.left,
                    topLeftBounds.bottom + EDGE_LINE_GAP_IN_DP * uiDensity,
                    bottomLeftBounds.left,
                    bottomLeftBounds.top - EDGE_LINE_GAP_IN_DP * uiDensity,
                    LineUIElement.ThicknessDirection.TOP)
            topLeftBounds.recycle()
            bottomLeftBounds.recycle()
        }
        lines[3].let { line ->
            val topRightBounds = edgeTopRight.obtainLocalBounds()
            val bottomRightBounds = edgeBottomRight.obtainLocalBounds()

            line.setPos(
                    bottomRightBounds.right,
                    bottomRightBounds.top - EDGE_LINE_GAP_IN_DP * uiDensity,
                    topRightBounds.right,
                    topRightBounds.bottom + EDGE_LINE_GAP_IN_DP * uiDensity,
                    LineUIElement.ThicknessDirection.TOP)
            topRightBounds.recycle()
            bottomRightBounds.recycle()
        }
    }

    /**
     * The getter adds 2*PADDING_IN_DP in pixels to the base width (32 px at density 2), while the
     * setter passes values through unchanged. Callers therefore read the content size plus
     * padding.
     */
    override var worldWidth: Float
        get() = super.worldWidth + PADDING_IN_DP * 2f * uiDensity
        set(value) {
            super.worldWidth = value
        }

    override var worldHeight: Float
        get() = super.worldHeight + PADDING_IN_DP * 2f * uiDensity
        set(value) {
            super.worldHeight = value
        }
}
