package app.picker

import androidx.fragment.app.Fragment

/**
 * A fragment the DI graph's fragment component injects; it has no injected members, so that
 * injection sets nothing. No screen of this tree shows it and nothing says what it scans.
 */
class ScannerFragment : Fragment()
