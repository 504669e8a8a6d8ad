/*
 * Names the four corners and four side midpoints of a MultiRect. Each constant knows where its
 * point lies, which point is opposite it, and which points are its horizontal and vertical
 * neighbours. Every constant overrides the abstract methods in its own body, so getPos and the
 * static arrays work for any of them without a switch. Coordinates are read from the rect on every
 * call, and setPos hands the write back to MultiRect.setEdgePos, so the enum itself holds no
 * state. The static arrays give fixed iteration orders over corners, sides or both.
 */
package ly.img.android.pesdk.backend.model.constant;

import androidx.annotation.Size;

import ly.img.android.pesdk.backend.model.chunk.MultiRect;

/**
 * Helper enum to handle the corners and sides of a rect
 */
public enum RectEdge
{
    /**
     * Corner at (left, top). Its opposite is the diagonal corner, and its neighbours are the
     * corners that share its top row and its left column.
     */
    TOP_LEFT
            {

                @Override
                public RectEdge opposite()
                {
                    return BOTTOM_RIGHT;
                }

                @Override
                public float getPosX(MultiRect rect)
                {
                    return rect.getLeft();
                }

                @Override
                public float getPosY(MultiRect rect)
                {
                    return rect.getTop();
                }

                @Override
                public RectEdge horizontalNeighborEdge()
                {
                    return TOP_RIGHT;
                }

                @Override
                public RectEdge verticalNeighborEdge()
                {
                    return BOTTOM_LEFT;
                }
            },
    /**
     * Side constants use a centre coordinate along their side, so TOP lies midway across the top
     * of the rect.
     */
    TOP
            {

                @Override
                public RectEdge opposite()
                {
                    return BOTTOM;
                }

                @Override
                public float getPosX(MultiRect rect)
                {
                    return rect.centerX();
                }

                @Override
                public float getPosY(MultiRect rect)
                {
                    return rect.getTop();
                }

                @Override
                public RectEdge horizontalNeighborEdge()
                {
                    return RIGHT;
                }

                @Override
                public RectEdge verticalNeighborEdge()
                {
                    return LEFT;
                }
            },
    /**
     * LEFT and RIGHT share the same neighbours, BOTTOM horizontally and TOP vertically, and differ
     * only in their opposite and their x position.
     */
    LEFT
            {
                @Override
                public RectEdge opposite()
                {
                    return RIGHT;
                }

                @Override
                public float getPosX(MultiRect rect)
                {
                    return rect.getLeft();
                }

                @Override
                public float getPosY(MultiRect rect)
                {
                    return rect.centerY();
                }

                @Override
                public RectEdge horizontalNeighborEdge()
                {
                    return BOTTOM;
                }

                @Override
                public RectEdge verticalNeighborEdge()
                {
                    return TOP;
                }
            },
    RIGHT
            {

                @Override
                public RectEdge opposite()
                {
                    return LEFT;
                }

                @Override
                public float getPosX(MultiRect rect)
                {
                    return rect.getRight();
                }

                @Override
                public float getPosY(MultiRect rect)
                {
                    return rect.centerY();
                }

                @Override
                public RectEdge horizontalNeighborEdge()
                {
                    return BOTTOM;
                }

                @Override
                public RectEdge verticalNeighborEdge()
                {
                    return TOP;
                }
            },
    /**
     * BOTTOM mirrors TOP: it has the same neighbours, RIGHT and LEFT, but takes its y from the
     * bottom instead of the top.
     */
    BOTTOM
            {

                @Override
                public RectEdge opposite()
                {
                    return TOP;
                }

                @Override
                public float getPosX(MultiRect rect)
                {
                    return rect.centerX();
                }

                @Override
                public float getPosY(MultiRect rect)
                {
                    return rect.getBottom();
                }

                @Override
                public RectEdge horizontalNeighborEdge()
                {
                    return RIGHT;
                }

                @Override
                public RectEdge verticalNeighborEdge()
                {
                    return LEFT;
                }
            },
    /**
     * Worked example for a rect with left 10, top 20, right 110 and bottom 70: TOP_RIGHT sits at
     * (110, 20), its horizontal neighbour TOP_LEFT at (10, 20), and its vertical neighbour
     * BOTTOM_RIGHT at (110, 70).
     */
    TOP_RIGHT
            {

                @Override
                public RectEdge opposite()
                {
                    return BOTTOM_LEFT;
                }

                @Override
                public float getPosX(MultiRect rect)
                {
                    return rect.getRight();
                }

                @Override
                public float getPosY(MultiRect rect)
                {
                    return rect.getTop();
                }

                @Override
                public RectEdge horizontalNeighborEdge()
                {
                    return TOP_LEFT;
                }

                @Override
                public RectEdge verticalNeighborEdge()
                {
                    return BOTTOM_RIGHT;
                }
            },
    /**
     * Calling opposite() twice returns the starting constant, for corners and sides alike, since
     * TOP_LEFT and BOTTOM_RIGHT name each other.
     */
    BOTTOM_RIGHT
            {

                @Override
                public RectEdge opposite()
                {
                    return TOP_LEFT;
                }

                @Override
                public float getPosX(MultiRect rect)
                {
                    return rect.getRight();
                }

                @Override
                public float getPosY(MultiRect rect)
                {
                    return rect.getBottom();
                }

                @Override
                public RectEdge horizontalNeighborEdge()
                {
                    return BOTTOM_LEFT;
                }

                @Override
                public RectEdge verticalNeighborEdge()
                {
                    return TOP_RIGHT;
                }
            },
    /**
     * Corner at (left, bottom). A corner's horizontal neighbour shares its y and its vertical
     * neighbour shares its x, which here are BOTTOM_RIGHT and TOP_LEFT.
     */
    BOTTOM_LEFT
            {

                @Override
                public RectEdge opposite()
                {
                    return TOP_RIGHT;
                }

                @Override
                public float getPosX(MultiRect rect)
                {
                    return rect.getLeft();
                }

                @Override
                public float getPosY(MultiRect rect)
                {
                    return rect.getBottom();
                }

                @Override
                public RectEdge horizontalNeighborEdge()
                {
                    return BOTTOM_RIGHT;
                }

                @Override
                public RectEdge verticalNeighborEdge()
                {
                    return TOP_LEFT;
                }
            };

    /**
     * Corners run top left, top right, bottom right, bottom left, so each pair of consecutive
     * entries shares a side, and the last entry wraps back to the first across the left side.
     */
    public static final RectEdge[] EDGES                      = {TOP_LEFT, TOP_RIGHT, BOTTOM_RIGHT, BOTTOM_LEFT};
    public static final RectEdge[] SIDES                      = {TOP, LEFT, RIGHT, BOTTOM};
    /**
     * Corners come before sides here, so any search that stops at the first match checks every
     * corner before any side.
     */
    public static final RectEdge[] EDGES_AND_SIDES            = {
            TOP_LEFT,
            TOP_RIGHT,
            BOTTOM_RIGHT,
            BOTTOM_LEFT,
            TOP,
            LEFT,
            RIGHT,
            BOTTOM};
    /**
     * Leaves out TOP and BOTTOM, keeping the four corners plus the two sides whose y is the rect's
     * centerY.
     */
    public static final RectEdge[] EDGES_AND_HORIZONTAL_SIDES = {
            TOP_LEFT,
            TOP_RIGHT,
            BOTTOM_RIGHT,
            BOTTOM_LEFT,
            LEFT,
            RIGHT};

    /**
     * Returns the constant across the rect's centre: a corner maps to its diagonal corner and a
     * side to the facing side.
     */
    public abstract RectEdge opposite();

    /**
     * @return horizontal neighbor of this edge
     */
    public abstract RectEdge horizontalNeighborEdge();
    /**
     * @return vertical neighbor of this edge
     */
    public abstract RectEdge verticalNeighborEdge();


    /**
     * Return current spatial position of this edge
     */
    @Size(2)
    public final float[] getPos(MultiRect rect)
    {
        // Allocates a new two-element array on each call; the overload that takes a caller's array
        // reuses that storage instead.
        return new float[]{
                getPosX(rect), getPosY(rect)
        };
    }

    /**
     * Fills the pos data in to the given float array
     * <p>
     * <li> <code>pos[0]</code> will be the X position
     * <li> <code>pos[1]</code>  will be the Y position
     */
    @Size(2)
    public float[] getPos(MultiRect rect, @Size(2) float[] pos)
    {
        // Writes x to index 0 and y to index 1, then returns the same array. pos must therefore
        // hold at least two elements, or an ArrayIndexOutOfBoundsException is thrown; a null pos
        // throws NullPointerException.
        pos[0] = getPosX(rect);
        pos[1] = getPosY(rect);
        return pos;
    }

    /**
     * Each constant reads left, right, top, bottom, centerX or centerY from the rect, so the
     * result follows the rect's current bounds.
     */
    abstract public float getPosX(MultiRect rect);
    abstract public float getPosY(MultiRect rect);

    /**
     * Sets the spatial position of the given edge in the given multi rect
     *
     */
    public void setPos(MultiRect rect, float x, float y)
    {
        // Moving the point is delegated to MultiRect.setEdgePos with this constant, which decides
        // how the rect's bounds change.
        rect.setEdgePos(this, x, y);
    }
}
