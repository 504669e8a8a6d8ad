package ly.img.android.pesdk.ui.activity

import android.app.Activity
import android.app.PendingIntent
import ly.img.android.pesdk.backend.model.EditorSDKResult
import ly.img.android.pesdk.backend.model.state.manager.SettingsList

/**
 * Starts the photo editor with a settings list. The editor's activity (its UI shell) is not in this
 * program and no manifest names one, so startActivityForResult reports the edit as cancelled: the
 * caller's onActivityResult receives an EditorSDKResult with status CANCELED, as when a person
 * leaves the editor without saving.
 */
class PhotoEditorBuilder(activity: Activity) {

  private var settingsList: SettingsList? = null

  fun setSettingsList(settingsList: SettingsList): PhotoEditorBuilder {
    this.settingsList = settingsList
    return this
  }

  fun startActivityForResult(activity: Activity, requestCode: Int) {
    val result = EditorSDKResult.Builder(EditorSDKResult.Status.CANCELED)
    settingsList?.let { result.setProduct(it.product) }
    activity.createPendingResult(requestCode, result.intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
      .send(Activity.RESULT_CANCELED)
  }
}
