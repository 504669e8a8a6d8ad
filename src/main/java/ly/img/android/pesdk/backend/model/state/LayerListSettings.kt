/*
 * Holds the layer list and the selection, and keeps each layer's edit mode in step with which
 * layer is selected or active. Changes to the list go through writeLayers under the write side of
 * a fair read-write lock. Code that iterates from other threads brackets its loop with
 * acquireLayerReadLock and releaseLayerReadLock. A layer that enters or leaves the list is bound
 * to the settings holder or detached, and LAYER_LIST is dispatched after the lock is released.
 */
package ly.img.android.pesdk.backend.model.state

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.model.state.manager.LayerList
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * The layers over the image (stickers, texts, text designs, ...) in drawing order, the last on
 * top, with the selected layer and the active one (the one in edit mode).
 */
open class LayerListSettings @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

  @ImglyEvents
  object Event {
    private const val CLASS = "LayerListSettings"
    const val LAYER_LIST = "$CLASS.LAYER_LIST"
    const val SELECTED_LAYER = "$CLASS.SELECTED_LAYER"
    const val RESELECTED_LAYER = "$CLASS.RESELECTED_LAYER"
    const val PREVIEW_DIRTY = "$CLASS.PREVIEW_DIRTY"
    const val BACKGROUND_COLOR = "$CLASS.BACKGROUND_COLOR"
  }

  /**
   * Fair, so waiting writers aren't starved by a stream of readers. A thread holding the read lock
   * can't take the write lock, so it must not add, remove or reorder layers while holding it.
   */
  private val lock = ReentrantReadWriteLock(true)

  /**
   * afterRevert dispatches LAYER_LIST again once an undo has restored the list.
   */
  val layerSettingsList: LayerList by ValueImp(
    LayerList(this), LayerList::class.java, RevertStrategy.SETTINGS_LIST_REVERT, true, arrayOf(Event.LAYER_LIST),
    afterRevert = { dispatchEvent(Event.LAYER_LIST) }
  )

  var backgroundColorInt: Int by ValueImp(Color.BLACK, arrayOf(Event.BACKGROUND_COLOR))

  /** The background colour as GL takes it: red, green, blue and alpha from 0 to 1. */
  val backgroundColor: FloatArray
    get() = backgroundColorInt.let {
      // Each 0–255 channel is divided by 255, so Color.BLACK gives 0, 0, 0 and alpha 1.
      floatArrayOf(Color.red(it) / 255f, Color.green(it) / 255f, Color.blue(it) / 255f, Color.alpha(it) / 255f)
    }

  var selected: AbsLayerSettings? = null
    set(value) {
      // Selecting the selected layer again changes nothing and dispatches RESELECTED_LAYER
      // instead; setting null twice does nothing at all.
      if (field === value) {
        if (value != null) dispatchEvent(Event.RESELECTED_LAYER)
        return
      }
      val previous = field
      field = value
      // The previous layer gives up the active role only if it held it, so a UI layer activated on
      // its own stays active when the selection is cleared.
      if (active === previous) active = null
      previous?.internalSetInEditMode(false, false)
      if (value != null) {
        active = value
        // active is set before the new layer enters edit mode, and its setter ends edit mode of
        // the formerly active layer unless that layer is the selected one.
        value.internalSetInEditMode(true, false)
      }
      dispatchEvent(Event.SELECTED_LAYER)
    }

  /** The layer in edit mode: the selected one, or a UI layer that is active without selection. */
  var active: AbsLayerSettings? = null
    set(value) {
      val previous = field
      field = value
      // The old layer leaves edit mode only when it differs from the new one and isn't selected,
      // so the selected layer keeps its edit mode while active changes.
      if (previous != null && previous !== value && previous !== selected) previous.internalSetInEditMode(false, false)
    }

  fun acquireLayerReadLock() = lock.readLock().lock()

  fun releaseLayerReadLock() = lock.readLock().unlock()

  private inline fun <T> writeLayers(block: LayerList.() -> T): T {
    lock.writeLock().lock()
    try {
      return layerSettingsList.block()
    } finally {
      lock.writeLock().unlock()
    }
  }

  /** Adds the layer on top. */
  fun addLayer(layer: AbsLayerSettings) {
    // A layer already in the list isn't added again and gets no callbacks; add's result decides
    // whether the rest runs.
    if (writeLayers { if (contains(layer)) false else add(layer) }) {
      // Bound outside the lock, after the layer is in the list; with no holder yet, onCreate binds
      // it later.
      settingsHolder?.let { layer.crossBind(it) }
      layer.onAttached()
      dispatchEvent(Event.LAYER_LIST)
    }
  }

  fun addAndSelectLayer(layer: AbsLayerSettings) {
    addLayer(layer)
    selected = layer
  }

  fun removeLayer(layer: AbsLayerSettings) {
    // Only a layer that was in the list is deselected and detached.
    if (writeLayers { remove(layer) }) {
      deselect(layer)
      layer.onDetached()
      dispatchEvent(Event.LAYER_LIST)
    }
  }

  fun bringLayerToFront(layer: AbsLayerSettings) {
    // Moves only layers at indexes from 0 up to, but not including, topLayerIndex(). An absent
    // layer (-1) or the top one is left alone and no event fires. With three layers, the one at 0
    // is removed and appended, ending at index 2.
    val moved = writeLayers { if (indexOf(layer) in 0 until topLayerIndex()) { remove(layer); add(layer) } else false }
    if (moved) dispatchEvent(Event.LAYER_LIST)
  }

  fun isLayerAtTop(layer: AbsLayerSettings?): Boolean = layer != null && layerSettingsList.lastOrNull() === layer

  /** Activates a UI layer without selecting it. */
  fun setActive(layer: AbsUILayerState) {
    active = layer
    layer.internalSetInEditMode(true, false)
  }

  /** Ends the edit mode of the layer, whether it is selected or only active. */
  fun deselect(layer: AbsLayerSettings) {
    if (selected === layer) {
      // The selected setter also ends edit mode and clears active when active is the same layer.
      selected = null
    } else if (active === layer) {
      active = null
      layer.internalSetInEditMode(false, false)
    }
  }

  /** Leaving edit mode deselects the selected layer. */
  fun setInEditMode(inEditMode: Boolean) {
    if (!inEditMode) selected = null
  }

  fun callPreviewDirty() = dispatchEvent(Event.PREVIEW_DIRTY)

  /** Hands the new image rect of the stage to the layers that exist. */
  fun setImageRect(showState: EditorShowState) {
    acquireLayerReadLock()
    try {
      // Under the read lock, so no layer is added or removed during the loop; a layer whose
      // layerIfExist is null is skipped.
      for (layer in layerSettingsList) {
        layer.layerIfExist?.setImageRect(showState.imageRect)
      }
    } finally {
      releaseLayerReadLock()
    }
  }

  override fun onCreate() {
    super.onCreate()
    // layers restored from a parcel, or added before this bind, are bound to the same holder
    settingsHolder?.let { holder -> layerSettingsList.forEach { it.crossBind(holder) } }
  }

  /** Changed when a layer that is kept in the edit (not a UI layer) is there. */
  override fun hasNonDefaults(): Boolean = layerSettingsList.any { !it.excludeInParcel() }

  public override fun clone(): Any = super.clone()

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<LayerListSettings> {
      override fun createFromParcel(parcel: Parcel) = LayerListSettings(parcel)
      override fun newArray(size: Int) = arrayOfNulls<LayerListSettings>(size)
    }
  }
}
