package ly.img.android.pesdk.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import ly.img.android.pesdk.backend.model.EditorSDKResult
import ly.img.android.pesdk.backend.model.state.manager.SettingsList

/**
 * Starts the video editor with a settings list. The editor's activity (its UI shell) is not in this
 * program and no manifest names one, so startActivityForResult reports the edit as cancelled: on
 * the main thread's next turn the caller's onActivityResult receives an EditorSDKResult with
 * status CANCELED, as when a person leaves the editor without saving.
 */
class VideoEditorBuilder(activity: Activity) {

  private var settingsList: SettingsList? = null

  fun setSettingsList(settingsList: SettingsList): VideoEditorBuilder {
    this.settingsList = settingsList
    return this
  }

  fun startActivityForResult(activity: Activity, requestCode: Int) {
    val result = EditorSDKResult.Builder(EditorSDKResult.Status.CANCELED)
    settingsList?.let { result.setProduct(it.product) }
    // onActivityResult is protected in Activity; it is called as the framework would deliver it.
    val onActivityResult = Activity::class.java.getDeclaredMethod(
      "onActivityResult", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Intent::class.java
    ).apply { isAccessible = true }
    Handler(Looper.getMainLooper()).post {
      onActivityResult.invoke(activity, requestCode, Activity.RESULT_CANCELED, result.intent)
    }
  }
}
