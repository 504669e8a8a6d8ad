/*
 * Lists the activity-scoped DevicesViewModel's devices in a RecyclerView. The adapter keeps the
 * list reference that viewModel.devices gives at setup, and once the loadDevices job has finished,
 * a full notifyDataSetChanged redraws whatever that list holds at that point. The back icon pops
 * the back stack, and the binding lives only between onCreateView and onDestroyView.
 */
package com.zenvotro.zunumail.ui.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DeviceItemBinding
import app.ui.binding.RecyclerListBinding
import com.zenvotro.zunucamera.R
import com.zenvotro.zunucamera.domain.model.Device
import com.zenvotro.zunucamera.ui.device.DevicesViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/** The devices signed in to this account, this device marked. */
@AndroidEntryPoint
class DevicesFragment : Fragment() {
    private var _binding: RecyclerListBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so loaded devices outlive this view; each new view still calls
     * loadDevices again.
     */
    val viewModel: DevicesViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RecyclerListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.setText(R.string.set_devices)
        binding.iconImage.setOnClickListener { findNavController().popBackStack() }
        // The adapter gets the list that viewModel.devices returns now and keeps that same
        // reference, so it sees items added to that list in place but not a different list
        // assigned later.
        val adapter = DeviceAdapter(viewModel.devices)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // join waits for the load job to finish; if the view is destroyed first, this
            // coroutine is cancelled and the refresh never runs.
            viewModel.loadDevices().join()
            // A full refresh, since the adapter is given no record of which rows changed.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Holds no state beyond the list; item count and row contents are read from it on every bind.
     */
    private class DeviceAdapter(private val devices: List<Device>) : RecyclerView.Adapter<DeviceAdapter.Holder>() {
        class Holder(val item: DeviceItemBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(DeviceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = devices.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val device = devices[position]
            holder.item.nameText.text = device.name
            holder.item.modelText.text = device.os
            // The current device shows the this-device text in place of its updatedOn value.
            holder.item.dateText.text = if (device.isCurrent) {
                holder.itemView.context.getString(R.string.set_this_device)
            } else {
                device.updatedOn
            }
            // INVISIBLE rather than GONE keeps the icon's space, so rows keep the same layout
            // whether or not the device is the current one.
            holder.item.statusImage.visibility = if (device.isCurrent) View.VISIBLE else View.INVISIBLE
        }
    }
}
