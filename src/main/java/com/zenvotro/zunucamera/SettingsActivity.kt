/*
 * Hosts settings in a SettingsActivityBase subclass whose layout comes from a FragmentHostBinding
 * inflated in onCreate, so the binding field can only be read after onCreate has run.
 */
package com.zenvotro.zunucamera

import android.os.Bundle
import app.di.SettingsActivityBase
import app.ui.binding.FragmentHostBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingsActivity : SettingsActivityBase() {
    lateinit var activitySettingsBinding: FragmentHostBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activitySettingsBinding = FragmentHostBinding.inflate(layoutInflater)
        setContentView(activitySettingsBinding.root)
    }
}
