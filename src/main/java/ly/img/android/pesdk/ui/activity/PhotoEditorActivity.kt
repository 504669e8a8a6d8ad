package ly.img.android.pesdk.ui.activity

/** The photo editor (PESDK), started by PhotoEditorBuilder with a PhotoEditorSettingsList. */
open class PhotoEditorActivity : EditorActivity()
