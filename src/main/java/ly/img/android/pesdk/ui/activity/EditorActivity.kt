package ly.img.android.pesdk.ui.activity

import android.app.Activity
import android.os.Bundle
import androidx.annotation.MainThread
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.model.EditorSDKResult
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.ui.ResourceIds
import ly.img.android.pesdk.ui.model.state.UiStateMenu

/**
 * The editor screen: the preview under the title bar's accept and cancel buttons and the tool panels
 * of the menu's tool stack (ToolContainer). Closing it from the ground tool hands back an
 * EditorSDKResult with status CANCELED; back leaves the current tool first.
 */
open class EditorActivity : ImgLyActivity() {

  private val menuState: UiStateMenu by lazy { stateHandler.getStateModel(UiStateMenu::class.java) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(ResourceIds.layout.imgly_activity_photo_editor)
    stateHandler.registerSettingsEventListener(this)
  }

  override fun onDestroy() {
    stateHandler.unregisterSettingsEventListener(this)
    super.onDestroy()
  }

  @Deprecated("Deprecated in Java")
  override fun onBackPressed() {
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
}
