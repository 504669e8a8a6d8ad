/*
 * Shows a dialog form built from the questions in feedbackResponse and hands the collected answers
 * to onSubmit. onCreateView inflates the binding and keeps the submit area disabled. bindQuestions
 * then fills hints, labels and chips from the questions. Changing the rating bar stores the rating
 * and enables that area. Clicking the area runs submitFeedback, which turns the view state back
 * into answers. The binding and rating are shared across these steps and are valid only between
 * onCreateView and onDestroyView.
 */
package ui.feedback

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.onboarding.hideKeyboard
import app.ui.binding.FeedbackFormBinding
import com.google.android.material.chip.Chip
import com.zenvotro.zunucamera.R
import com.zenvotro.zunucamera.data.model.Answer
import com.zenvotro.zunucamera.data.model.FeedbackResponse
import com.zenvotro.zunucamera.data.model.FeedbackSubmitModel
import com.zenvotro.zunucamera.data.model.Question
import com.zenvotro.zunucamera.data.model.QuestionType
import com.zenvotro.zunucamera.data.model.Value
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FeedbackDialogFragment(
    private val onSubmit: (FeedbackSubmitModel) -> Unit = {},
    private val onDismiss: () -> Unit = {},
    private val feedbackResponse: FeedbackResponse = FeedbackResponse("", "", null)
) : DialogFragment() {

    // Holds a value only between onCreateView and onDestroyView; reading binding outside that span
    // throws.
    private var _binding: FeedbackFormBinding? = null
    private val binding get() = _binding!!
    // Stays 0 until the rating bar changes, and is sent as the RATING answer.
    private var rating = 0

    private fun hideKeyboardOnClick(view: View) {
        hideKeyboard(requireActivity(), view)
    }

    // Also reached when submission throws, so onDismiss runs on failure as well as on the
    // attach-image click.
    private fun dismissOnClick(view: View) {
        dismiss()
        onDismiss()
    }

    private fun onRatingChanged(newRating: Int) {
        rating = newRating.toInt()
        // Submission is possible only after this, because clicking ratingLayout is what triggers
        // submitFeedback.
        this.binding.ratingLayout.isEnabled = true
        this.binding.headerText.isEnabled = true
    }

    // Each chip's id is its option index plus one, and submitFeedback subtracts one to map it
    // back. For example, options [A, B, C] give ids 1, 2 and 3, and checking id 2 yields "B".
    private fun bindQuestions() {
        feedbackResponse.questions?.forEach { it ->
            when (it.type) {
                QuestionType.TEXT -> {
                    binding.commentInput.hint = it.question
                }

                QuestionType.MULTIPLE_SELECT -> {
                    binding.ratingLabel.text = it.question
                    it.options.forEachIndexed { index, option ->
                        val chip =
                            layoutInflater.inflate(R.layout.chip, binding.chipGroup, false) as Chip
                        chip.text = option
                        chip.id = index + 1
                        binding.chipGroup.addView(chip)
                    }
                }

                QuestionType.RATING -> {
                    binding.submitText.text = it.question
                }
            }
        }

        binding.ratingBar.setValueChangeListener { newRating -> onRatingChanged(newRating.toInt()) }
        binding.ratingLayout.setOnClickListener { view ->
            submitFeedback(view)
        }
    }

    private fun submitFeedback(view: View) {
        try {
            // Only the first MULTIPLE_SELECT question translates checked ids. If there is none
            // while chips are checked, the !! throws and the catch below handles it.
            val multiSelect = feedbackResponse.questions?.find { it.type == QuestionType.MULTIPLE_SELECT }
            val selectedChips = binding.chipGroup.checkedChipIds.map { id ->
                multiSelect!!.options[id - 1]
            }.ifEmpty { null }

            val answerModel = feedbackResponse.questions?.map {
                // Builds one Value per question, or null when that question was left unanswered.
                val values = when (it.type) {
                    QuestionType.MULTIPLE_SELECT -> {
                        if (binding.chipGroup.checkedChipIds.isEmpty())
                            null
                        else
                            Value(options = selectedChips)
                    }

                    QuestionType.RATING -> {
                        // Always non-null, so the rating answer is sent even when the rating is
                        // still 0.
                        Value(rating = rating)
                    }

                    else -> {
                        if (binding.commentInput.text.toString() != "") Value(text = binding.commentInput.text.toString()) else null
                    }
                }

                Answer(questionId = it.id, value = values)
            }


            val feedbackSubmitModel = FeedbackSubmitModel(
                answerModel?.filter {
                    it.value != null
                },
            )

            onSubmit(feedbackSubmitModel)
        } catch (e: Exception) {
            e.printStackTrace()
            dismissOnClick(view)
        } finally {
            Toast.makeText(requireContext(), "Thank you for sharing your feedback.", Toast.LENGTH_SHORT).show()
            dismiss()
        }
    }

    override fun getTheme(): Int = R.style.FeedbackDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
        // A copy the system restores (after rotation or process death) has none of the caller's
        // callbacks or its form, so it closes at once.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The returned rootCard becomes the dialog content, so no parent is passed here.
        _binding = FeedbackFormBinding.inflate(inflater, null, false)
        binding.ratingLayout.isEnabled = false
        binding.rootCard.setOnClickListener(::hideKeyboardOnClick)
        binding.attachImage.setOnClickListener(::dismissOnClick)
        bindQuestions()

        return binding.rootCard
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Sizing is set in onStart because the dialog window exists by then. With no window the
        // method stops.
        val window = dialog!!.window ?: return
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params

        // The 80-pixel inset on every side of a transparent background leaves a margin between the
        // card and the screen edges.
        val insetDrawable = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 80)
        dialog!!.window!!.setBackgroundDrawable(insetDrawable)
    }

    companion object {
        const val TAG = "FeedbackDialogFragment"
    }
}
