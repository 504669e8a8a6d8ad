/*
 * Robolectric tests of AccountManager. The account list ignores a repeated id and a null id,
 * answers isRegistered per id, and reports signed out once the account is cleared.
 * getInstalledZunuApps offers only installed packages it supports, using each app's label as the
 * name.
 */
package apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;


import com.zenvotro.zunucamera.domain.model.ZunuAppModel;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The device accounts the sibling apps share, and the sibling apps offered for a passkey. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void accountIsAddedOnceAndCleared() {
        AccountManager accounts = new AccountManager(context);
        assertFalse(accounts.isSignedIn());

        // The repeated and null additions must leave a single entry, which is why the list equals
        // a one-element list.
        accounts.addAccount("user-1");
        accounts.addAccount("user-1");
        accounts.addAccount(null);
        assertEquals(Collections.singletonList("user-1"), accounts.getAccounts());
        assertTrue(accounts.isRegistered("user-1"));
        assertFalse(accounts.isRegistered("user-2"));

        accounts.clearAccount("user-1");
        assertFalse(accounts.isSignedIn());
    }

    @Test
    public void onlyInstalledSupportedAppsAreOffered() {
        PackageInfo drive = new PackageInfo();
        drive.packageName = "com.zenvotro.zunudrive";
        drive.applicationInfo = new ApplicationInfo();
        drive.applicationInfo.packageName = drive.packageName;
        // nonLocalizedLabel lets the package manager return "Drive" as the label without a string
        // resource, and getAppName reports that label.
        drive.applicationInfo.nonLocalizedLabel = "Drive";
        // An installed package outside the supported set, which must be filtered out.
        PackageInfo other = new PackageInfo();
        other.packageName = "org.example.other";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        Shadows.shadowOf(context.getPackageManager()).installPackage(drive);
        Shadows.shadowOf(context.getPackageManager()).installPackage(other);

        List<ZunuAppModel> apps = new AccountManager(context).getInstalledZunuApps();
        assertEquals(1, apps.size());
        assertEquals("com.zenvotro.zunudrive", apps.get(0).getPackageName());
        assertEquals("Drive", apps.get(0).getAppName());
    }
}
