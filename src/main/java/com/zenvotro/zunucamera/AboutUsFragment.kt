/*
 * Shows an about screen whose buttons each fire an ACTION_VIEW intent for a store or web address,
 * while tapping the cover image navigates up. onCreateView inflates the layout into _binding, sets
 * the label text and then wires the listeners. Wiring must come after inflation, because binding
 * throws while _binding is null. onDestroyView clears _binding so the fragment holds no views
 * between view lifecycles.
 */
package com.zenvotro.zunucamera

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ui.binding.GridItemBinding

class AboutUsFragment : Fragment() {

    /**
     * Holds the inflated layout only between onCreateView and onDestroyView, and is null at all
     * other times.
     */
    private var _binding: GridItemBinding? = null

    private fun setClickListeners() {
        binding.apply {
            // Opens the mail app directly on the Play Store
            button6.setOnClickListener {
                // The three store buttons catch any Exception from startActivity, such as
                // ActivityNotFoundException when nothing can open the address, and only print the
                // stack trace, so the tap has no visible effect.
                try {
                    val appstore = "https://play.google.com/store/apps/details?id=com.example.mailapp"
                    val intentApp = Intent(Intent.ACTION_VIEW, Uri.parse(appstore))
                    startActivity(intentApp)

                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            // Opens the drive app directly on the Play Store
            button5.setOnClickListener {
                try {
                    val appstore = "https://play.google.com/store/apps/details?id=com.example.driveapp"
                    val intentApp = Intent(Intent.ACTION_VIEW, Uri.parse(appstore))
                    startActivity(intentApp)

                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            // Opens the message app directly on the Play Store
            button7.setOnClickListener {
                try {
                    val appstore = "https://play.google.com/store/apps/details?id=com.example.messageapp"
                    val intentApp = Intent(Intent.ACTION_VIEW, Uri.parse(appstore))
                    startActivity(intentApp)

                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            // Social pages open in the browser
            button1.setOnClickListener {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://facebook.com/examplecompany")
                )
                startActivity(intent)
            }
            button4.setOnClickListener {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://youtube.com/@examplecompany")
                )
                startActivity(intent)
            }
            button3.setOnClickListener {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://twitter.com/examplecompany")
                )
                startActivity(intent)
            }
            button2.setOnClickListener {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://linkedin.com/company/examplecompany")
                )
                startActivity(intent)
            }
            // Navigates back
            coverImage.setOnClickListener {
                // Leaves this screen by moving up one level in the fragment's navigation graph.
                findNavController().navigateUp()
            }
        }
    }

    /**
     * The non-null accessor for _binding; its !! throws NullPointerException if it is read before
     * onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with a null parent and attachToParent false, because the fragment attaches the
        // returned root to its container itself.
        _binding = GridItemBinding.inflate(layoutInflater, null, false)

        // SetTextI18n is suppressed on this method because this literal label goes straight into
        // setText.
        binding.titleText.setText("v2.0.34 (113)")

        // Runs only after inflation, since setClickListeners reads binding.
        setClickListeners()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old views be collected while the fragment instance
        // itself lives on, for example on the back stack.
        _binding = null
    }

}
