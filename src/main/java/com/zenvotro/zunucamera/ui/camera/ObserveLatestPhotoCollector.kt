/*
 * Follows the view model's cached file flow and refreshes the preview for each list; collectLatest
 * cancels an unfinished refresh when a newer list arrives.
 */
package com.zenvotro.zunucamera.ui.camera

import kotlinx.coroutines.flow.collectLatest

class ObserveLatestPhotoCollector(
    private val fragment: CameraFragment
) {
    suspend operator fun invoke() {
        fragment.mainViewModel.cachedFiles().collectLatest { newPhotoFiles ->
            UpdateLatestPhotoPreview(fragment).invoke(newPhotoFiles)
        }
    }
}
