package ly.img.android.pesdk.backend.model

import ly.img.android.pesdk.backend.decoder.AudioSource
import ly.img.android.pesdk.backend.decoder.VideoSource

/**
 * 合成项目片段
 */
interface CompositionPart {
  /**
   * 获取全局开始纳秒
   * 这是视频中片段的位置
   */
  val globalStartInNano: Long

  /**
   * 获取全局结束纳秒
   * 这是视频中片段的位置
   */
  val globalEndInNano: Long

  /**
   * 获取持续时间纳秒
   */
  val durationInNano: Long

  /**
   * 是否是最后一项
   */
  val isLast: Boolean

  /**
   * 是否修剪
   */
  val isTrimmed: Boolean

  /**
   * 获取修剪持续时间纳秒
   */
  val trimDurationInNano: Long

  /**
   * 前一项
   */
  var prevItem: CompositionPart?

  /**
   * 下一项
   */
  var nextItem: CompositionPart?

  /**
   * 获取视频源
   */
  val videoSource: VideoSource

  /**
   * 获取音频源
   */
  val audioSource: AudioSource

  /**
   * 开始修剪纳秒
   */
  var trimStartInNano: Long

  /**
   * 结束修剪纳秒
   */
  var trimEndInNano: Long

  /**
   * 添加合成部分更新监听器
   * @param listener 合成部分更新监听器
   */
  fun addListener(listener: CompositionPartUpdateListener)

  /**
   * 移除合成部分更新监听器
   * @param listener 合成部分更新监听器
   */
  fun removeListener(listener: CompositionPartUpdateListener)

  /**
   * 获取全局呈现纳秒
   */
  fun getGlobalPresentationTimeInNano(internalPresentationTimeInNano: Long): Long

  /**
   * 获取内部呈现纳秒
   */
  fun getInternalPresentationTimeInNano(
    globalPresentationTimeInNano: Long,
    clamp: Boolean = false,
  ): Long
}
