package com.zenvotro.zunucamera.account_manager

import authenticator.FilterSettingFlagCall
import android.app.Service
import android.content.Intent
import android.os.IBinder

class AccountAuthenticatorService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        // Each bind builds a new FilterSettingFlagCall and hands its binder to the caller.
        val authenticator = FilterSettingFlagCall(this)
        return authenticator.iBinder
    }
}
