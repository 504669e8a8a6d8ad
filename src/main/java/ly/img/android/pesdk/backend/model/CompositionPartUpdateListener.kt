package ly.img.android.pesdk.backend.model

/**
 * 合成部分更新监听器
 */
interface CompositionPartUpdateListener {
  /**
   * 合成部分修剪更新
   */
  fun onCompositionPartTrimUpdated(part: CompositionPart)
}
