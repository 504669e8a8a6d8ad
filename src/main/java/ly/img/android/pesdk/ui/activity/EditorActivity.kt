/*
 * Handles how the editor screen ends or steps back: menu click events reach the OnEvent handlers,
 * which either move back in the tool stack or finish with an EditorSDKResult carrying the product
 * and the load source. Close finishes with RESULT_CANCELED; save finishes with RESULT_OK, either
 * at once or after an asynchronous export. The state models are read lazily because the handler
 * exists only after the base onCreate.
 */
package ly.img.android.pesdk.ui.activity

import android.app.Activity
import android.os.Bundle
import androidx.annotation.MainThread
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.model.EditorSDKResult
import ly.img.android.pesdk.backend.model.constant.OutputMode
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.SaveSettings
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.ui.ResourceIds
import ly.img.android.pesdk.ui.model.state.UiStateMenu

/**
 * The editor screen: the preview under the title bar's accept and cancel buttons and the tool panels
 * of the menu's tool stack (ToolContainer). Closing it from the ground tool hands back an
 * EditorSDKResult with status CANCELED; back leaves the current tool first. Accept exports the edit
 * (EditorSaveState) and hands back EXPORT_DONE with the result's uri.
 */
open class EditorActivity : ImgLyActivity() {

  /**
   * Lazy because stateHandler is only assigned in ImgLyActivity.onCreate; a plain property
   * initializer would read the lateinit too early and throw.
   */
  private val menuState: UiStateMenu by lazy { stateHandler.getStateModel(UiStateMenu::class.java) }
  private val saveState: EditorSaveState by lazy { stateHandler.getStateModel(EditorSaveState::class.java) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(ResourceIds.layout.imgly_activity_photo_editor)
    // Registering is what lets the OnEvent handlers below receive events; onDestroy unregisters
    // before the base class releases the handler.
    stateHandler.registerSettingsEventListener(this)
    // The screen shows the crop: it follows the source from the start, so an export finds it set.
    stateHandler.getSettingsModel(TransformSettings::class.java)
  }

  override fun onDestroy() {
    stateHandler.unregisterSettingsEventListener(this)
    super.onDestroy()
  }

  @Deprecated("Deprecated in Java")
  override fun onBackPressed() {
    // On the root tool, back is handed to the menu state as a close click; elsewhere it steps back
    // with the same call as cancel.
    if (menuState.isRootTool()) menuState.notifyCloseClicked() else menuState.goBackwards(true)
  }

  @MainThread
  @OnEvent("UiStateMenu.CANCEL_CLICKED")
  open fun onCancelClicked() {
    menuState.goBackwards(true)
  }

  @MainThread
  @OnEvent("UiStateMenu.ACCEPT_CLICKED")
  open fun onAcceptClicked() {
    menuState.goBackwards(false)
  }

  /** Leaves the editor without an export: nothing is written, the caller gets CANCELED. */
  @MainThread
  @OnEvent("UiStateMenu.CLOSE_CLICKED")
  open fun onCloseClicked() {
    val result = EditorSDKResult.Builder(EditorSDKResult.Status.CANCELED).apply {
      setProduct(stateHandler.product)
      setSourceUri(stateHandler.getSettingsModel(LoadSettings::class.java).source)
    }
    setResult(Activity.RESULT_CANCELED, result.intent)
    finish()
  }

  /**
   * Accept: the edit is written where the SaveSettings say (prepareOutputUri), then the caller gets
   * EXPORT_DONE with the result's uri. With EXPORT_IF_NECESSARY and nothing changed, nothing is
   * written and the caller gets DONE_WITHOUT_EXPORT.
   */
  @MainThread
  @OnEvent("UiStateMenu.SAVE_CLICKED")
  open fun onSaveClicked() {
    // Example: with outputMode EXPORT_IF_NECESSARY and hasOperations(false) false, the result is
    // DONE_WITHOUT_EXPORT with a null result uri; any other mode, or any operation, goes on to
    // export.
    if (stateHandler.getSettingsModel(SaveSettings::class.java).outputMode == OutputMode.EXPORT_IF_NECESSARY &&
        !saveState.hasOperations(false)) {
      return onResultReady(EditorSDKResult.Status.DONE_WITHOUT_EXPORT, null)
    }
    // Nested callbacks: the output uri is prepared first and only then the result is saved; the
    // activity finishes inside the save callback, not when this method returns.
    saveState.prepareOutputUri(this) {
      saveState.saveResult(this) { _, _, resultUri -> onResultReady(EditorSDKResult.Status.EXPORT_DONE, resultUri) }
    }
  }

  private fun onResultReady(status: EditorSDKResult.Status, resultUri: android.net.Uri?) {
    val result = EditorSDKResult.Builder(status).apply {
      setProduct(stateHandler.product)
      setSourceUri(stateHandler.getSettingsModel(LoadSettings::class.java).source)
      setResultUri(resultUri)
    }
    setResult(Activity.RESULT_OK, result.intent)
    finish()
  }
}
