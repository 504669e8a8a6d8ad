/*
 * Empty Hilt-injectable view model with no state or behaviour of its own.
 */
package com.zenvotro.zunucamera.ui.gallery

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class GalleryViewModel @Inject constructor() : ViewModel() {
}
