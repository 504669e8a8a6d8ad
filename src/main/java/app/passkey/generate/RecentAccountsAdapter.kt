/*
 * Builds rows for an accounts dropdown, each showing a profile's full name and a circle-cropped
 * picture. The collapsed view and the dropdown rows share one binding routine, so both look the
 * same. The picture is decoded from the profile's stream and then handed to Coil, which puts it in
 * the row's image view.
 */
package app.passkey.generate

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import com.zenvotro.passwordless.auth.profile.Profile
import com.zenvotro.zunucamera.R

import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

/**
 * Adapter that displays saved profile information (name and picture) for the accounts dropdown.
 */
internal class RecentAccountsAdapter(
    context: Context,
    resource: Int,
    items: List<Profile>
) : ArrayAdapter<Profile>(context, resource, items) {

    @SuppressLint("SetTextI18n")
    private fun bindRow(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses the recycled row when one is given; a new row is inflated without attaching it,
        // because the dropdown adds the row itself.
        val row = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.item_recent_account, parent, false)

        val nameTextView: TextView = row.findViewById(R.id.name_text_view)
        val imageView: ImageView = row.findViewById(R.id.image_view)

        getItem(position)?.also { profile ->
            nameTextView.text = "${profile.firstName()} ${profile.lastName()}"
            // The picture is decoded here, in the calling thread, before Coil gets the request.
            val imgBitmap: Bitmap? = BitmapFactory.decodeStream(profile.newPictureStream())

            // Queue the decoded picture for display in the avatar view.
            val imageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                .data(imgBitmap)
                .target(imageView)
                .apply {
                    // This default avatar is shown if the image request fails.
                    error(R.drawable.ic_account_default)
                    transformations(CircleCropTransformation())
                }
                .build()
            // Enqueuing returns at once, so the row is returned before the picture is shown.
            imageLoader.enqueue(request)
        }
        return row
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View = bindRow(position, convertView, parent)

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View = bindRow(position, convertView, parent)
}
