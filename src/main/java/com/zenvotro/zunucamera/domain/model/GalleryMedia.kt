/*
 * Gallery item of path, photo-or-video kind and file; @Parcelize generates its Parcelable code.
 */
package com.zenvotro.zunucamera.domain.model

import android.os.Parcelable
import com.zenvotro.zunucamera.domain.enums.CameraMode
import kotlinx.parcelize.Parcelize
import java.io.File

@Parcelize
data class GalleryMedia(
    val mediaPath: String,
    val mediaType: CameraMode,
    val mediaFile: File
) : Parcelable
