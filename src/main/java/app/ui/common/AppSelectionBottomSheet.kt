package app.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvotro.zunucamera.domain.model.ZunuAppModel

/** Bottom sheet listing the installed sibling apps; the chosen one is handed back and the sheet closes. */
class AppSelectionBottomSheet(
    private val apps: List<ZunuAppModel> = emptyList(),
    private val onSelected: (ZunuAppModel) -> Unit = {},
) : BottomSheetDialogFragment() {
    /**
     * A copy the system restores (after rotation or process death) has none of the caller's
     * apps or callback, so it closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(requireContext()).apply {
            adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, apps.map { it.appName })
            setOnItemClickListener { _, _, position, _ ->
                onSelected(apps[position])
                dismiss()
            }
        }
}
