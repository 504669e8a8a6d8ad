/*
 * Lays out a HorizontalInside frame, where the top and bottom strips run the full width and the
 * left and right strips fit between them. Horizontal sides scale their corner tiles to the guide
 * height. Vertical sides scale all tiles by guide over the middle tile's width and read the top
 * and bottom groups to find the height left for them.
 */
package ly.img.android.pesdk.backend.frame;

import androidx.annotation.Nullable;

/**
 * Implementation of the {@link CustomPatchLayout} that calculate the {@link CustomPatchLayoutGroup} for
 * a {@link FrameLayoutMode#HorizontalInside}
 */
public class CustomPatchLayoutHorizontalInside extends CustomPatchLayout {

  private CustomPatchFrameAsset configuration;

  public CustomPatchLayoutHorizontalInside(CustomPatchFrameAsset configuration) {
    this.configuration = configuration;
  }

  /**
   * Without both corner tiles the middle spans the full width from x=0. Example: width 1000, guide
   * 60 and corner tiles 40x30 give corner widths of 80, so the middle starts at 80 and is 840
   * wide.
   */
  private CustomPatchLayoutGroup calculateHorizontal(@Nullable FrameImageGroup group, float start) {
    final CustomPatchLayoutGroup layoutGroup = new CustomPatchLayoutGroup();

    float middleWidth = size.width();

    float startToEndWidth = 0;

    if (group != null && group.startImageTile != null && group.endImageTile != null) {

      int startWidth = (int) Math.floor(guide * group.startImageTile.size().width / group.startImageTile.size().height);
      int endWidth = (int) Math.floor(guide * group.endImageTile.size().width / group.endImageTile.size().height);
      startToEndWidth = startWidth;
      middleWidth -= startWidth;
      middleWidth -= endWidth;

      layoutGroup.startImageRect = createRectFromSize(0, start, startWidth, guide);
      layoutGroup.endImageRect = createRectFromSize(size.width() - endWidth, start, endWidth, guide);
    }
    layoutGroup.midImageRect = createRectFromSize(startToEndWidth, start, middleWidth, guide);

    return layoutGroup;
  }

  private CustomPatchLayoutGroup calculateVertical(@Nullable FrameImageGroup group, float start) {

    CustomPatchLayoutGroup topGroup = getTopGroup();
    CustomPatchLayoutGroup bottomGroup = getBottomGroup();

    // The top and bottom middle rectangles are always guide tall, so this is the height minus
    // twice guide.
    float middleHeight = size.height() - topGroup.midImageRect.height() - bottomGroup.midImageRect.height();
    final CustomPatchLayoutGroup layoutGroup = new CustomPatchLayoutGroup();

    // With no middle tile the group is returned with no rectangles at all.
    if (group == null || group.midImageTile == null) {
      return layoutGroup;
    }

    float scale = guide / group.midImageTile.size().width;

    float startHeight = topGroup.midImageRect.height();

    // Example: guide 60 and a middle tile 30 wide give scale 2; corner tiles 20 high become 40, so
    // on height 600 the start corner sits at y=60, the middle starts at 100 and is 400 tall, and
    // the end corner sits at y=500.
    if (group.startImageTile != null && group.endImageTile != null) {
      int sHeight = (int) Math.floor(group.startImageTile.size().height * scale);
      int aHeight = (int) Math.floor(group.endImageTile.size().height * scale);

      middleHeight -= sHeight;
      middleHeight -= aHeight;
      startHeight += sHeight;

      layoutGroup.startImageRect = createRectFromSize(start, guide, guide, sHeight);
      layoutGroup.endImageRect = createRectFromSize(start, size.height() - guide - aHeight, guide, aHeight);
    }

    layoutGroup.midImageRect = createRectFromSize(start, startHeight, guide, middleHeight);

    return layoutGroup;
  }

  @Override
  public CustomPatchLayoutGroup calculateBottomGroup() {
    // The bottom strip starts at height minus guide, just as the right strip starts at width minus
    // guide.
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
