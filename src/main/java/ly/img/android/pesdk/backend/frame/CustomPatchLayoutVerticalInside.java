/*
 * Lays out a patch frame whose left and right sides span the full height while the top and bottom
 * sides fill the width between them. Vertical sides are guide wide and are split into a start cap,
 * a middle and an end cap. Each cap's height keeps its tile's aspect ratio at width guide.
 * Horizontal sides read the left and right groups through getLeftGroup and getRightGroup to find
 * the width that is left, so they depend on the vertical layout.
 */
package ly.img.android.pesdk.backend.frame;

import androidx.annotation.Nullable;

/**
 * Implementation of the {@link CustomPatchLayout} for a {@link FrameLayoutMode#VerticalInside}: the
 * left and right sides run the full height, the top and bottom sides fit between them.
 */
public class CustomPatchLayoutVerticalInside extends CustomPatchLayout {

  private CustomPatchFrameAsset configuration;

  public CustomPatchLayoutVerticalInside(CustomPatchFrameAsset configuration) {
    this.configuration = configuration;
  }

  private CustomPatchLayoutGroup calculateVertical(@Nullable FrameImageGroup group, float start) {
    final CustomPatchLayoutGroup layoutGroup = new CustomPatchLayoutGroup();

    // The middle takes the whole height unless both caps are present.
    float middleHeight = size.height();
    float startToEndHeight = 0;

    if (group != null && group.startImageTile != null && group.endImageTile != null) {
      // A cap's height keeps its tile's aspect at width guide. For example, guide 40 and a 100 x
      // 150 tile give floor(40 * 150 / 100) = 60 pixels.
      int startHeight = (int) Math.floor(guide * group.startImageTile.size().height / group.startImageTile.size().width);
      int endHeight = (int) Math.floor(guide * group.endImageTile.size().height / group.endImageTile.size().width);
      // The middle starts below the start cap and is the height minus both caps. For example, 1000
      // - 60 - 60 = 880.
      startToEndHeight = startHeight;
      middleHeight -= startHeight;
      middleHeight -= endHeight;

      layoutGroup.startImageRect = createRectFromSize(start, 0, guide, startHeight);
      // The end cap sits flush with the bottom edge.
      layoutGroup.endImageRect = createRectFromSize(start, size.height() - endHeight, guide, endHeight);
    }
    layoutGroup.midImageRect = createRectFromSize(start, startToEndHeight, guide, middleHeight);

    return layoutGroup;
  }

  private CustomPatchLayoutGroup calculateHorizontal(@Nullable FrameImageGroup group, float start) {
    CustomPatchLayoutGroup leftGroup = getLeftGroup();
    CustomPatchLayoutGroup rightGroup = getRightGroup();

    // Width left between the two vertical sides' middles. For example, 1000 - 40 - 40 = 920 with
    // guide-wide sides.
    float middleWidth = size.width() - leftGroup.midImageRect.width() - rightGroup.midImageRect.width();
    final CustomPatchLayoutGroup layoutGroup = new CustomPatchLayoutGroup();

    // Without a middle tile no scale can be found, so all three rects stay null.
    if (group == null || group.midImageTile == null) {
      return layoutGroup;
    }

    // The middle tile height is mapped to guide, and the corners use the same factor.
    float scale = guide / group.midImageTile.size().height;

    float startWidth = leftGroup.midImageRect.width();

    if (group.startImageTile != null && group.endImageTile != null) {
      // Cap widths use the middle tile's scale. For example, guide 40 and an 80-pixel-high middle
      // tile give scale 0.5, so a 60-pixel-wide cap becomes 30.
      int sWidth = (int) Math.floor(group.startImageTile.size().width * scale);
      int aWidth = (int) Math.floor(group.endImageTile.size().width * scale);

      middleWidth -= sWidth;
      middleWidth -= aWidth;
      // The middle begins after the left side and the start cap.
      startWidth += sWidth;

      layoutGroup.startImageRect = createRectFromSize(guide, start, sWidth, guide);
      layoutGroup.endImageRect = createRectFromSize(size.width() - guide - aWidth, start, aWidth, guide);
    }

    layoutGroup.midImageRect = createRectFromSize(startWidth, start, middleWidth, guide);

    return layoutGroup;
  }

  @Override
  public CustomPatchLayoutGroup calculateBottomGroup() {
    // The bottom row starts guide above the bottom edge; the right column likewise starts guide
    // before the right edge.
    return calculateHorizontal(configuration.bottomImageGroup, size.height() - guide);
  }

  @Override
  public CustomPatchLayoutGroup calculateLeftGroup() {
    return calculateVertical(configuration.leftImageGroup, 0);
  }

  @Override
  public CustomPatchLayoutGroup calculateRightGroup() {
    return calculateVertical(configuration.rightImageGroup, size.width() - guide);
  }

  @Override
  public CustomPatchLayoutGroup calculateTopGroup() {
    return calculateHorizontal(configuration.topImageGroup, 0);
  }
}
