/*
 * Holds the devices shown on a screen. loadDevices fills the list from DeviceRepository on the IO
 * dispatcher, using the API key from PasswordlessManager.
 */
package com.zenvotro.zunucamera.ui.device

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.PasswordlessManager
import com.zenvotro.zunucamera.domain.model.Device
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.DeviceRepository
import result.Result

@HiltViewModel
class DevicesViewModel @Inject constructor(
    private val manageDeviceRepository: DeviceRepository,
    private val passwordlessManager: PasswordlessManager
)
    : ViewModel(){

    /**
     * This is a plain, unobservable list written from an IO thread, so it only holds fresh data
     * after the launched job completes.
     */
    val devices = mutableListOf<Device>()

    fun loadDevices() =
        viewModelScope.launch(Dispatchers.IO) {
            val apiKey = passwordlessManager.getApiKey()
            // An error empties the list, so stale devices never survive a failed reload, and
            // success replaces the whole contents.
            when(val result = manageDeviceRepository.getDevices(apiKey)){
                is Result.Error -> devices.clear()
                is Result.Success -> {
                    devices.clear()
                    devices.addAll(result.data)
                }
            }
        }
}
