/*
 * Wraps the platform AccountManager for one account type read from resources. It exposes the
 * signed-in user ids as plain strings and adds or removes accounts by id. Every query rebuilds the
 * id list from the platform, so nothing is cached between calls. It also checks a fixed list of
 * package names against the PackageManager to report which sibling apps are installed.
 */
package apps;

import android.accounts.Account;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvotro.zunucamera.R;
import com.zenvotro.zunucamera.domain.model.ZunuAppModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user ids, kept as device accounts of the type the app's authenticator declares, so
 * that the sibling apps see them; and the sibling apps installed on this device.
 */
public final class AccountManager {
  private final Context context;
  private final android.accounts.AccountManager accounts;
  private final String accountType;

  public AccountManager(@NonNull Context context) {
    // The object holds the application context rather than the given one, so it never keeps an
    // activity alive.
    this.context = context.getApplicationContext();
    this.accounts = android.accounts.AccountManager.get(this.context);
    this.accountType = this.context.getString(R.string.account_type);
  }

  /** The user ids of the accounts on this device. */
  @NonNull
  public List<String> getAccounts() {
    List<String> ids = new ArrayList<>();
    // Only accounts of this type are listed; when there are none, the result is an empty list.
    for (Account account : accounts.getAccountsByType(accountType)) {
      ids.add(account.name);
    }
    return ids;
  }

  /** Adds the user's account; an account already there stays as it is. */
  public void addAccount(@Nullable String userId) {
    if (userId != null && !isRegistered(userId)) {
      // No password and no user data are stored; the id alone becomes the account name.
      accounts.addAccountExplicitly(new Account(userId, accountType), null, null);
    }
  }

  public void clearAccount(@Nullable String userId) {
    if (userId != null) {
      // Removes the account of this type with that name; a null id does nothing.
      accounts.removeAccountExplicitly(new Account(userId, accountType));
    }
  }

  public boolean isRegistered(@NonNull String userId) {
    // Does a linear scan over a list fetched fresh from the platform on each call.
    return getAccounts().contains(userId);
  }

  /** True when some account is on this device, whichever app added it. */
  public boolean isSignedIn() {
    return !getAccounts().isEmpty();
  }

  /** The supported sibling apps that are installed, with their names and icons. */
  @NonNull
  public List<ZunuAppModel> getInstalledZunuApps() {
    PackageManager pm = context.getPackageManager();
    List<ZunuAppModel> apps = new ArrayList<>();
    for (String pkg : SupportedApps.SUPPORTED_PACKAGES) {
      try {
        // Flags 0 asks only for the basic ApplicationInfo. A package that is not installed throws
        // and is left out.
        ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
        // Apps are added in SUPPORTED_PACKAGES order. The icon is the resource id from
        // ApplicationInfo, not a loaded drawable.
        apps.add(new ZunuAppModel(pkg, pm.getApplicationLabel(info).toString(), info.icon));
      } catch (PackageManager.NameNotFoundException notInstalled) {
        // not installed: not offered
      }
    }
    return apps;
  }
}
