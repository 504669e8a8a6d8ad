/*
 * Converts a transfer object holding a createdAt string into the domain RecoveryInfo model.
 */
package com.zenvotro.zunucamera.data.model

import util.TimestampConverter
import com.zenvotro.zunucamera.domain.model.RecoveryInfo

data class RecoveryInfoDto(val createdAt:String){
    fun toRecoveryInfo():RecoveryInfo{
        return RecoveryInfo(TimestampConverter.convert(createdAt))
    }
}
