package ly.img.android.pesdk.ui.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.activity.ImgLyIntent;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Helper class to request runtime permissions through an
 * {@link ImgLyIntent.ResultDelegator}.
 * <p>
 * Call {@link #getPermission(ImgLyIntent.ResultDelegator, String[], Response)} to request permissions and forward
 * the activity or fragment result to {@link #onRequestPermissionsResult(int, String[], int[])}.
 */
public class PermissionRequest {

  /**
   * Pending responses keyed by request code; the map is static, so codes are shared by every
   * delegator in the process.
   */
  private static final Map<Integer, ResponseWrapper> map = new ConcurrentHashMap<Integer, ResponseWrapper>();

  /**
   * Returns the needed permissions to start the preview
   */
  public final static String[] NEEDED_PREVIEW_PERMISSIONS;

  /**
   * Returns the needed permissions to start the preview
   */
  public final static String[] NEEDED_PREVIEW_PERMISSIONS_AND_COARSE_LOCATION;

  /**
   * Returns the needed permissions to start the preview
   */
  public final static String[] NEEDED_PREVIEW_PERMISSIONS_AND_FINE_LOCATION;

  /**
   * Returns the needed permissions to request the export notification permission
   */
  public final static String[] NEEDED_EXPORT_NOTIFICATION_PERMISSION;

  /**
   * Returns the needed permissions to start the editor
   */
  public final static String[] NEEDED_EDITOR_PERMISSIONS;

  static {
    // From API 33, READ_MEDIA_IMAGES replaces WRITE_EXTERNAL_STORAGE for reading images.
    if(Build.VERSION.SDK_INT >= 33) {
      NEEDED_PREVIEW_PERMISSIONS = new String[]{
          Manifest.permission.CAMERA,
          Manifest.permission.READ_MEDIA_IMAGES
      };
    } else {
      NEEDED_PREVIEW_PERMISSIONS = new String[]{
          Manifest.permission.CAMERA,
          Manifest.permission.WRITE_EXTERNAL_STORAGE
      };
    }

    // Same storage choice as the preview set, with coarse location added.
    if(Build.VERSION.SDK_INT >= 33) {
      NEEDED_PREVIEW_PERMISSIONS_AND_COARSE_LOCATION = new String[]{
          Manifest.permission.CAMERA,
          Manifest.permission.ACCESS_COARSE_LOCATION,
          Manifest.permission.READ_MEDIA_IMAGES
      };
    } else {
      NEEDED_PREVIEW_PERMISSIONS_AND_COARSE_LOCATION = new String[]{
          Manifest.permission.CAMERA,
          Manifest.permission.ACCESS_COARSE_LOCATION,
          Manifest.permission.WRITE_EXTERNAL_STORAGE
      };
    }

    // Same storage choice as the preview set, with both fine and coarse location added.
    if(Build.VERSION.SDK_INT >= 33) {
      NEEDED_PREVIEW_PERMISSIONS_AND_FINE_LOCATION = new String[]{
          Manifest.permission.CAMERA,
          Manifest.permission.READ_MEDIA_IMAGES,
          Manifest.permission.ACCESS_FINE_LOCATION,
          Manifest.permission.ACCESS_COARSE_LOCATION
      };
    } else {
      NEEDED_PREVIEW_PERMISSIONS_AND_FINE_LOCATION = new String[]{
          Manifest.permission.CAMERA,
          Manifest.permission.WRITE_EXTERNAL_STORAGE,
          Manifest.permission.ACCESS_FINE_LOCATION,
          Manifest.permission.ACCESS_COARSE_LOCATION
      };
    }

    NEEDED_EXPORT_NOTIFICATION_PERMISSION = new String[]{Manifest.permission.POST_NOTIFICATIONS};

    NEEDED_EDITOR_PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
  }

  /**
   * Asks the user for access to a certain android capability or data.
   * If the permission is already granted, the method "permissionGranted" of the {@link Response} is called
   * immediately, otherwise the request is forwarded to the delegator and the result is delivered
   * through {@link #onRequestPermissionsResult(int, String[], int[])}.
   *
   * @param delegator The {@link ly.img.android.pesdk.ui.activity.ImgLyIntent.ResultDelegator} to interact with the activity or
   *                  fragment
   * @param permission The {@link Manifest.permission} string that should be send to the android OS for permission request
   * @param response The response object that give back the permission result.
   */
  public static void getPermission(@NonNull final ImgLyIntent.ResultDelegator delegator,
                                   final String permission, @NonNull final PermissionRequest.Response response) {
    // A single permission is wrapped into a one-element array, so both overloads take the same
    // path.
    getPermission(delegator, new String[]{permission}, response);
  }

  /**
   * Asks the user for access to certain android capabilities or data.
   * If all of the requested permissions are already granted, the method "permissionGranted" of the {@link Response}
   * is called immediately, otherwise the missing permissions are requested through the delegator and the result is
   * delivered through {@link #onRequestPermissionsResult(int, String[], int[])}.
   *
   * @param delegator The {@link ly.img.android.pesdk.ui.activity.ImgLyIntent.ResultDelegator} to interact with the activity or
   *                  fragment
   * @param permissions An array of permissions
   * @param response The response object that give back the permission result.
   */
  public static void getPermission(@NonNull final ImgLyIntent.ResultDelegator delegator,
                                   @NonNull final String[] permissions,
                                   @NonNull final PermissionRequest.Response response) {
    // Both the permission checks and the callbacks run inside this main-thread runnable, never on
    // the calling thread's stack directly.
    ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
      @Override
      public void run() {
        // A set drops duplicate permissions, and the order of the requested array is not kept.
        HashSet<String> requestPermissionList = new HashSet<String>();
        Context context = delegator.getContext();

        for (String requesterPermission : permissions) {
          if (ContextCompat.checkSelfPermission(context, requesterPermission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissionList.add(requesterPermission);
          }
        }

        if (requestPermissionList.size() > 0) {
          int requestCode = 42167; // default request code, replaced by a random one if already in use
          // The first request uses 42167; while that code is pending, a random code from 0 to
          // Integer.MAX_VALUE is drawn until a free one is found.
          while (map.containsKey(requestCode)) {
            requestCode = (int) (Math.round(Math.random() * Integer.MAX_VALUE));
          }

          // The wrapper keeps the full requested array, not only the missing permissions that are
          // sent to the delegator.
          map.put(requestCode, new ResponseWrapper(response, permissions));

          // Mark the editor as paused while the permission request is shown.
          try {
            // The editor is flagged as paused before the request is sent. Without a StateHandler
            // in the view context, the stack trace is printed and the request still goes out.
            final StateHandler stateHandler = StateHandler.findInViewContext(delegator.getContext());
            stateHandler.getStateModel(EditorShowState.class).setPausedForPermissionRequest(true);
          } catch (StateHandler.StateHandlerNotFoundException e) {
            e.printStackTrace();
          }

          delegator.requestPermissions(requestPermissionList.toArray(new String[requestPermissionList.size()]), requestCode);

        } else {
          // When nothing is missing, no request code is used, the editor is not paused, and the
          // response is called at once.
          response.permissionGranted();
        }
      }
    });
  }

  /**
   * Checks the given permissions; null entries and location permissions are ignored.
   *
   * @param context the context to check the permissions with
   * @param permissions the permissions to check
   *
   * @return true if all checked permissions are granted
   */

  public static boolean hasAllPermission(@NonNull Context context,
                                         @NonNull String[] permissions) {

    // Null and location entries are skipped, so an empty array or one holding only location
    // permissions returns true.
    for (String permission : permissions) {
      if(permission == null ||
          Manifest.permission.ACCESS_FINE_LOCATION.equals(permission) ||
          Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
        continue;
      }
      if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  /**
   * @param context the context whose package is inspected
   * @param permission the permission to look for
   * @return true if the manifest has the given permission
   */
  public static boolean hasPermissionInManifest(@NonNull Context context, String permission) {
    String pkg = context.getPackageName();
    PackageInfo packageInfo = null;
    try {
      packageInfo = context.getPackageManager().getPackageInfo(
          pkg, PackageManager.GET_PERMISSIONS);
    } catch (PackageManager.NameNotFoundException ignored) {
    }

    // If the package is not found or declares no permissions, the result is false.
    String[] reqPermissions = packageInfo != null ? packageInfo.requestedPermissions : null;
    if (reqPermissions == null || reqPermissions.length <= 0) {
      return false;
    }

    for (String reqPermission : reqPermissions) {
      // A null permission never matches, so it returns false.
      if (reqPermission.equals(permission)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Handle the onRequestPermissionsResult callback
   * back to the  {@link PermissionRequest#getPermission(ImgLyIntent.ResultDelegator, String, Response)} request.
   * Location permissions are treated as granted.
   *
   * @param requestCode the request code of the request
   * @param permissions the request permissions
   * @param grantResults the grant results
   *
   */
  public static void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                @NonNull int[] grantResults) {

    // Removing the entry means each request code is answered at most once; a code that was never
    // issued or was already answered returns without calling any response.
    ResponseWrapper responseWrapper = map.remove(requestCode);
    if (responseWrapper == null) {
      return;
    }
    // Location results are overwritten as granted in the caller's grantResults array, so a denied
    // location permission never leads to permissionDenied().
    for(int i = 0, length = permissions.length; i < length; i++) {
      if(permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION) ||
          permissions[i].equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
        grantResults[i] = PackageManager.PERMISSION_GRANTED;
      }
    }

    // An empty result array, which Android delivers when the request is interrupted, counts as
    // denied.
    if (grantResults.length > 0) {
      for (int grantResult : grantResults) {
        if (grantResult == PackageManager.PERMISSION_DENIED) {
          responseWrapper.response.permissionDenied();
          return;
        }
      }
      responseWrapper.response.permissionGranted();
    } else {
      responseWrapper.response.permissionDenied();
    }
  }

  /**
   * The PermissionRequest.Response is called after the user has granted (or denied)
   * the requested permissions
   */
  public interface Response {

    /**
     * Will be called when all permissions has been granted by the user
     */
    void permissionGranted();

    /**
     * Will be called when one or more permissions has been denied by the user
     */
    void permissionDenied();
  }

  /**
   * wrapper class for response handling
   */
  public static class ResponseWrapper {
    final Response response;
    final String[] permission;

    /**
     * Constructor
     *
     * @param response The response callback
     * @param permission The permission
     */
    public ResponseWrapper(Response response, String permission) {
      this.response = response;
      // A single permission is stored as a one-element array so callers always see an array.
      this.permission = new String[]{permission};
    }

    /**
     * Constructor
     *
     * @param response The response callback
     * @param permission An array with all permissions
     */
    public ResponseWrapper(Response response, String[] permission) {
      this.response = response;
      // The array reference is stored as given.
      this.permission = permission;
    }
  }
}
