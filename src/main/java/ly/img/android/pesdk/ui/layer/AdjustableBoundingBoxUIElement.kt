/*
 * Adds two touchable bar handles to the bounding box, both tagged ELEMENT_ADJUST and centred
 * vertically on the left and right edges. They are created once, and onSize places them again
 * after the base class has laid out the corners and lines.
 */
package ly.img.android.pesdk.ui.layer

class AdjustableBoundingBoxUIElement : BoundingBoxUIElement() {

    companion object {

        @JvmField
        var LINE_LENGTH_IN_DP = 28f


        @JvmField
        val ELEMENT_ADJUST = UIGroupElement.generateID()
    }

    val adjusterLines = (0 until 2).map {
        val adjuster = LineUIElement(EdgeUIElement.EDGE_COLOR, LINE_THICKNESS_IN_DP * 2)
        adjuster.width = LINE_LENGTH_IN_DP * uiDensity
        adjuster.touchable = true
        adjuster.visible = true
        relativePivot[0] = 0.5f
        relativePivot[1] = 0.5f
        // The 90 degree rotation turns the horizontal line upright, so onSize centres it by
        // subtracting half its width from the middle height.
        adjuster.rotation = 90f
        adjuster
    }.alsoAddTo(elements)

    init {
        minHeight += LINE_LENGTH_IN_DP * uiDensity

        adjusterLines[0].id = ELEMENT_ADJUST
        adjusterLines[1].id = ELEMENT_ADJUST
    }


    override fun onSize(elementWidth: Float, elementHeight: Float) {
        super.onSize(elementWidth, elementHeight)


        adjusterLines[0].apply {
            x = LINE_THICKNESS_IN_DP / 2f
            y = (elementHeight / 2f) - (width / 2f)
        }
        adjusterLines[1].apply {
            x = LINE_THICKNESS_IN_DP / 2f + elementWidth
            y = (elementHeight / 2f) - (width / 2f)
        }
    }
}
