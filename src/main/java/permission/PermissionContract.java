/*
 * Adapts a runtime-permission request to the activity-result API: the input is an array of
 * permission names, and the result maps each name to whether it was granted. getSynchronousResult
 * answers without launching when the input is empty or every permission is already held. Otherwise
 * it returns null, and the framework launches the intent from createIntent. parseResult turns the
 * returned intent's two parallel arrays into the map.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.HashMap;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.core.content.ContextCompat;

public final class PermissionContract extends ActivityResultContract {
    @Override
    public Intent createIntent(Context context, Object rawInput) {
        // The raw input must be a String[]; any other type throws ClassCastException here.
        String[] input = (String[]) rawInput;
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
    }

    @Override
    public ActivityResultContract.SynchronousResult getSynchronousResult(Context context, Object rawInput) {
        String[] input = (String[]) rawInput;
        if (input != null && input.length != 0) {
            SimpleArrayMap grantedMap = new ArrayMap<>();
            // Stays 1 only while every checked permission is granted; a single denial sets it to
            // 0, but the loop still records the rest.
            int allGranted = 1;

            for (String perm : input) {
                int check = ContextCompat.checkSelfPermission(context, perm);
                boolean granted = check == PackageManager.PERMISSION_GRANTED;
                grantedMap.put(perm, granted);
                if (!granted) {
                    allGranted = 0;
                }
            }

            if (allGranted != 0) {
                return new ActivityResultContract.SynchronousResult<>(grantedMap);
            } else {
                // Null means there is no synchronous answer, so the request is launched even when
                // only one permission is missing.
                return null;
            }
        } else {
            // A null or empty array is answered at once with an empty map.
            return new ActivityResultContract.SynchronousResult<>(Collections.emptyMap());
        }
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        // A cancelled request or a missing intent gives an empty map.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            if (grantResults == null || permissions == null) {
                return Collections.emptyMap();
            }

            HashMap<String, Boolean> resultMap = new HashMap<>();
            // The arrays are matched by index; a permission listed twice keeps the grant value of
            // its last occurrence.
            for (int i = 0; i < permissions.length; ++i) {
                boolean grant = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                resultMap.put(permissions[i], grant);
            }
            return resultMap;

        } else {
            return Collections.emptyMap();
        }
    }
}
