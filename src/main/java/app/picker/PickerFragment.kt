/*
 * Builds the picker screen in onCreateView: it inflates the layout, fills the list from
 * AccountManager's getAccounts result, and wires both exits to one navigation action.
 */
package app.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import apps.AccountManager
import com.zenvotro.zunucamera.R

/**
 * The linked-account picker the landing opens when the device already holds accounts of the sibling
 * apps: it lists them, and either choice goes on to sign-in, where the account is confirmed by OTP.
 */
class PickerFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.picker, container, false)
        val list = view.findViewById<ListView>(R.id.picker_list)
        // ArrayAdapter shows each entry's toString in a one-line text row. The accounts are read
        // once per view creation, so later changes only appear in a new view.
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1,
            AccountManager(requireContext()).getAccounts())
        // The click ignores which row was tapped, so every row navigates exactly like the
        // other-account button.
        list.setOnItemClickListener { _, _, _, _ -> toSignIn() }
        view.findViewById<View>(R.id.picker_other_account).setOnClickListener { toSignIn() }
        return view
    }

    private fun toSignIn() = findNavController().navigate(R.id.action_pickerFragment_to_signInFragment)
}
