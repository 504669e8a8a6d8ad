package com.zenvotro.zunucamera.account_manager

import authenticator.AccountAuthenticator
import android.app.Service
import android.content.Intent
import android.os.IBinder

class AccountAuthenticatorService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        // Each bind builds a new AccountAuthenticator and hands its binder to the caller.
        val authenticator = AccountAuthenticator(this)
        return authenticator.iBinder
    }
}
