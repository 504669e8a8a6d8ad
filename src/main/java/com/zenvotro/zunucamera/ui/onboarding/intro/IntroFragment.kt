/*
 * Shows the intro pager with tab indicators, a Next button and a Skip link, then opens
 * MainActivity and finishes the hosting activity. setupViewPager wires all of this, treating page
 * index 2 as the last page. The binding exists only between onCreateView and onDestroyView, and
 * requireBinding throws outside that window. A back key press on the focused view finishes the
 * activity.
 */
package com.zenvotro.zunucamera.ui.onboarding.intro

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenvotro.zunucamera.MainActivity
import com.zenvotro.zunucamera.R
import databinding.IntroBinding
import pager.IntroPagerAdapter

class IntroFragment : Fragment() {
    private var binding: IntroBinding? = null
    /**
     * The !! throws NullPointerException if used before onCreateView or after onDestroyView, so
     * listeners that use it must only fire while the view exists.
     */
    private val requireBinding: IntroBinding
        get() = binding!!

    @SuppressLint("SuspiciousIndentation")
    private fun navigateToMain() {
        startActivity(
            Intent(requireActivity(), MainActivity::class.java)
        )
        // Finishing the host means back from MainActivity does not return to the intro.
        requireActivity().finish()
    }

    private fun setupViewPager() {
        val adapter =
            IntroPagerAdapter(requireActivity())
        requireBinding.viewPager.adapter = adapter

        // The mediator creates one tab per adapter page, and disabling clicks makes the tabs
        // indicators only, so taps on them never change the page.
        TabLayoutMediator(
            requireBinding.tabLayout, requireBinding.viewPager
        ) { tab, _ ->
            tab.view.isClickable = false
        }
            .attach()

        requireBinding.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Skip is hidden only on index 2. A null tab compares unequal to 2, so Skip
                    // stays visible.
                    if (tab?.position != 2) {
                        requireBinding.textViewSkip.visibility = View.VISIBLE
                    } else
                        requireBinding.textViewSkip.visibility = View.GONE
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            },
        )

        requireBinding.nextButton.setOnClickListener {
            // Each press moves one page, for example 0 to 1 and 1 to 2. A press on index 2 opens
            // MainActivity instead.
            if (requireBinding.viewPager.currentItem == 2) {
                navigateToMain()
            } else
                requireBinding.viewPager.apply {
                    setCurrentItem(
                        requireBinding.viewPager.currentItem + 1,
                    )
                }
        }
        requireBinding.textViewSkip.setOnClickListener {
            navigateToMain()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent because the fragment returns the root for its container to
        // attach.
        binding = IntroBinding.inflate(inflater, null, false)
        // Must follow inflation, since setupViewPager reads the binding.
        this@IntroFragment.setupViewPager()
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree while the fragment instance may live on.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the white status bar is restored after returning from another
        // screen.
        activity?.window?.statusBarColor = resources.getColor(R.color.white, null)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The view must be focusable and focused to receive key events through setOnKeyListener.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener { _, keyCode, event ->
            when {
                // Acting only on ACTION_UP handles the down/up pair once. Returning true consumes
                // the event.
                keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP -> {
                    requireActivity().finish()
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                    true
                }

                else -> false
            }
        }
    }
}
