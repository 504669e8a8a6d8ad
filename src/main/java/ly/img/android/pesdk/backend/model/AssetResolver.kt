/*
 * Defines a parcelable resolver that builds an asset of type T from an asset id, and exposes an id
 * and string data from which createNewResolver makes another resolver.
 */
package ly.img.android.pesdk.backend.model

import android.os.Parcelable
import androidx.annotation.AnyThread
import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface

interface AssetResolver<T : AbstractAsset> : Parcelable {
  fun getResolverId(): String
  fun getData(): Map<String, String>
  fun createNewResolver(data: Map<String, String>): AssetResolver<*>

  /**
   * Marked AnyThread, so implementations must cope with calls from any thread.
   */
  @AnyThread
  fun createAsset(assetId: String, stateHandler: SettingsHolderInterface): T?
}
