/*
 * Checks PermissionContract against the action and extras of the androidx request-permissions
 * protocol. createIntent must carry the requested permissions. getSynchronousResult must answer
 * without launching only when every requested permission is already granted. parseResult must pair
 * each permission with its grant result. Robolectric's application shadow supplies the set of
 * granted permissions.
 */
package permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionContractTest {
    /**
     * One extra key holds the permission array in both the request intent and the result intent.
     */
    private static final String EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS";
    private final PermissionContract contract = new PermissionContract();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void buildsTheRequestIntent() {
        String[] asked = {Manifest.permission.CAMERA};
        Intent intent = contract.createIntent(app, asked);
        assertEquals("androidx.activity.result.contract.action.REQUEST_PERMISSIONS", intent.getAction());
        assertArrayEquals(asked, intent.getStringArrayExtra(EXTRA_PERMISSIONS));
    }

    @Test
    public void answersAtOnceOnlyWhenAllAreGranted() {
        // Only CAMERA is granted, so a request that adds RECORD_AUDIO must return null, meaning
        // the request has to be launched.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityResultContract.SynchronousResult result =
                contract.getSynchronousResult(app, new String[] {Manifest.permission.CAMERA});
        assertEquals(Collections.singletonMap(Manifest.permission.CAMERA, true), result.getValue());
        assertNull(contract.getSynchronousResult(app,
                new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}));
        // An empty request has nothing to ask for and is answered at once with an empty map.
        assertEquals(Collections.emptyMap(), contract.getSynchronousResult(app, new String[0]).getValue());
    }

    @Test
    public void parsesTheResult() {
        Intent data = new Intent()
                .putExtra(EXTRA_PERMISSIONS, new String[] {"a", "b"})
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[] {0, -1});
        Map<String, Boolean> expected = new HashMap<>();
        expected.put("a", true);
        expected.put("b", false);
        assertEquals(expected, contract.parseResult(Activity.RESULT_OK, data));
        // A cancelled result or an intent without the extras gives an empty map, not an exception.
        assertEquals(Collections.emptyMap(), contract.parseResult(Activity.RESULT_CANCELED, data));
        assertEquals(Collections.emptyMap(), contract.parseResult(Activity.RESULT_OK, new Intent()));
    }
}
