/*
 * A segment of a composed video timeline. Each part has a global start, end and duration that
 * place it in the whole video, an optional trim window inside its own source, and the video and
 * audio sources it plays. Parts form a doubly linked list through their previous and next links,
 * and isLast marks the end. Listeners are told of updates, and presentation times are converted
 * between the whole video's clock and the part's own clock.
 */
package ly.img.android.pesdk.backend.model;

import androidx.annotation.Nullable;

import ly.img.android.pesdk.backend.decoder.AudioSource;
import ly.img.android.pesdk.backend.decoder.VideoSource;

/**
 * 合成项目片段
 */
public interface CompositionPart {
  /**
   * 获取全局开始纳秒
   * 这是视频中片段的位置
   */
  long getGlobalStartInNano();

  /**
   * 获取全局结束纳秒
   * 这是视频中片段的位置
   */
  long getGlobalEndInNano();

  /**
   * 获取持续时间纳秒
   */
  long getDurationInNano();

  /**
   * 是否是最后一项
   */
  boolean isLast();

  /**
   * 是否修剪
   */
  boolean isTrimmed();

  /**
   * 获取修剪持续时间纳秒
   */
  long getTrimDurationInNano();

  /**
   * 前一项
   */
  @Nullable
  CompositionPart getPrevItem();

  void setPrevItem(@Nullable CompositionPart prevItem);

  /**
   * 下一项
   */
  @Nullable
  CompositionPart getNextItem();

  void setNextItem(@Nullable CompositionPart nextItem);

  /**
   * 获取视频源
   */
  VideoSource getVideoSource();

  /**
   * 获取音频源
   */
  AudioSource getAudioSource();

  /**
   * 开始修剪纳秒
   */
  long getTrimStartInNano();

  void setTrimStartInNano(long trimStartInNano);

  /**
   * 结束修剪纳秒
   */
  long getTrimEndInNano();

  void setTrimEndInNano(long trimEndInNano);

  /**
   * 添加合成部分更新监听器
   * @param listener 合成部分更新监听器
   */
  void addListener(CompositionPartUpdateListener listener);

  /**
   * 移除合成部分更新监听器
   * @param listener 合成部分更新监听器
   */
  void removeListener(CompositionPartUpdateListener listener);

  /**
   * 获取全局呈现纳秒
   */
  long getGlobalPresentationTimeInNano(long internalPresentationTimeInNano);

  /**
   * 获取内部呈现纳秒
   */
  long getInternalPresentationTimeInNano(long globalPresentationTimeInNano, boolean clamp);

  /**
   * The one-argument form always passes clamp as false.
   */
  default long getInternalPresentationTimeInNano(long globalPresentationTimeInNano) {
    return getInternalPresentationTimeInNano(globalPresentationTimeInNano, false);
  }
}
