package app.preview

import androidx.fragment.app.Fragment

/**
 * A capture-preview fragment the DI graph's fragment component injects; it has no injected members,
 * so that injection sets nothing. No screen of this tree shows it.
 */
class PreviewFragment : Fragment()
