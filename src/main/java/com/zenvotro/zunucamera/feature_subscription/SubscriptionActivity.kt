/*
 * Shows the current license plan on a card layout. On creation it inflates the binding and wires
 * two tap targets that both close the screen. It then starts a coroutine that asks
 * SubscriptionViewModel for the plan. When that lookup yields null, the card texts are left as the
 * layout defines them. Trial plans get fixed trial wording, and the expiry line turns green or
 * pastel red depending on whether the license is active.
 */
package com.zenvotro.zunucamera.feature_subscription

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.zenvotro.passwordless.license.data.LicenseStatus
import com.zenvotro.passwordless.license.data.PolicyKind
import com.zenvotro.zunucamera.R
import core.BaseActivity
import core.DateFormatter
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CardItemBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SubscriptionActivity : BaseActivity() {
    private lateinit var binding: CardItemBinding
    private val viewModelLazy: SubscriptionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CardItemBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        // Must run after binding is assigned, since setUI reads the lateinit binding.
        setUI()
    }

    private fun onBackButtonClick(view: View) {
        finish()
    }

    private fun onCloseButtonClick(view: View) {
        finish()
    }

    fun setUI() {
        binding.iconImage.setOnClickListener {
            onBackButtonClick(it)
        }
        binding.titleText.setOnClickListener {
            onCloseButtonClick(it)
        }
        // Scoped to the activity lifecycle, so the pending lookup is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch {
            val currentPlan = viewModelLazy.getCurrentPlan()
            if (currentPlan != null) {
                val subscribedPlan =
                    if (currentPlan.policyKind == PolicyKind.TRIAL) "Trial" else currentPlan.planName
                val planDuration =
                    if (currentPlan.policyKind == PolicyKind.TRIAL) "2 Months" else "1 Year"
                val planPrice =
                    if (currentPlan.policyKind == PolicyKind.TRIAL) "0" else currentPlan.planName
                binding.fifthText.text = subscribedPlan
                // For a trial plan this gives planName followed by "0/ 2 Months"; for any other
                // plan the duration is "1 Year".
                binding.fourthText.text = "${currentPlan.planName} $planPrice/ $planDuration"
                // Any status other than ACTIVE is shown as expired, in pastel red.
                if (currentPlan.licenseStatus == LicenseStatus.ACTIVE) {
                    binding.thirdText.setTextColor(resources.getColor(R.color.green, null))
                    binding.thirdText.text = "Expires on ${DateFormatter.format(currentPlan.expiryOn)}"
                } else {
                    binding.thirdText.setTextColor(resources.getColor(R.color.pastel_red, null))
                    binding.thirdText.text = "Expired on ${DateFormatter.format(currentPlan.expiryOn)}"
                }
            }
        }
    }
}
