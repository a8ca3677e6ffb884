/*
 * Tests NGamesAgent's static Facebook calls through ShareActivity, a host that forwards its
 * lifecycle and activity results and records each callback as a string. Dialogs are observed as
 * the Intents they start. Results fed back with receiveResult travel through
 * ShareActivity.onActivityResult and NGamesAgent.activityResult, as they would on a device. The
 * agent is destroyed after every test so that one test's state never reaches the next.
 */
package com.braroNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

public class NGamesAgentTest extends AppTest {
    /** An Activity that uses NGamesAgent as the app would, forwarding its lifecycle and results. */
    public static class ShareActivity extends Activity implements FBShareHelper.ShareCallBack, FBShareHelper.InvitationCallBack {
        /**
         * Kept in call order and compared as whole lists, so a missing or an extra callback fails
         * the test.
         */
        final List<String> results = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // create runs before createFacebook, the order the app uses.
            NGamesAgent.create(this, new NGamesAgent.NGamesAgentCallBack() {});
            NGamesAgent.createFacebook(this, this, this);
        }

        @Override
        protected void onResume() {
            super.onResume();
            NGamesAgent.resume();
        }

        @Override
        protected void onPause() {
            NGamesAgent.pause();
            super.onPause();
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // There is no super call, so every result goes to the agent.
            NGamesAgent.activityResult(requestCode, resultCode, data);
        }

        @Override
        protected void onDestroy() {
            NGamesAgent.destroy();
            super.onDestroy();
        }

        public void onShareSuccess() { results.add("share done"); }
        public void onShareCancel() { results.add("share cancelled"); }
        public void onShareError(String message) { results.add("share failed"); }
        public void onInvitationSuccess() { results.add("invitation done"); }
        public void onInvitationCancel() { results.add("invitation cancelled"); }
        public void onInvitationError(String message) { results.add("invitation failed"); }
    }

    @After
    public void destroyAgent() {
        // The agent keeps static state, so it is torn down after each test even when the test
        // fails.
        NGamesAgent.destroy();
    }

    private static ShareActivity start() {
        return Robolectric.buildActivity(ShareActivity.class).setup().get();
    }

    /**
     * Registers this package name with the shadow package manager. These tests show photo sharing
     * being allowed only while it is installed.
     */
    private static void installFacebookApp() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.facebook.katana";
        shadowOf(context().getPackageManager()).installPackage(info);
    }

    /**
     * Returns the last entry logged for the tag. It throws IndexOutOfBoundsException when nothing
     * was logged.
     */
    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.get(logs.size() - 1).msg;
    }

    private static Bundle sharedPhoto(ShareActivity activity) {
        // A photo share's Intent carries a "photos" list extra, and each share here must hold
        // exactly one photo.
        ArrayList<Bundle> photos = shadowOf(activity).getNextStartedActivity().getExtras().getParcelableArrayList("photos");
        assertEquals(1, photos.size());
        return photos.get(0);
    }

    @Test
    public void createdAgentFollowsTheActivityLifecycle() {
        ActivityController<ShareActivity> controller = Robolectric.buildActivity(ShareActivity.class).setup();
        // setup resumes the activity, which logs the app as active. Pausing logs it as inactive.
        assertEquals("app active: com.braroNia", lastLog("AppEventsLogger"));
        controller.pause();
        assertEquals("app inactive: com.braroNia", lastLog("AppEventsLogger"));
    }

    @Test
    public void linkShareCarriesItsFieldsAndReportsHowItEnded() {
        ShareActivity activity = start();
        // RESULT_OK maps to done, RESULT_CANCELED to cancelled and RESULT_FIRST_USER to failed.
        // Each round starts its own share, so each result has its own dialog.
        int[] resultCodes = {Activity.RESULT_OK, Activity.RESULT_CANCELED, Activity.RESULT_FIRST_USER};
        for (int resultCode : resultCodes) {
            NGamesAgent.facebookShare(activity, "猜歌", "好玩", "https://example.com/app", "https://example.com/icon.png");
            Intent share = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals("猜歌", share.getStringExtra("contentTitle"));
            assertEquals("好玩", share.getStringExtra("contentDescription"));
            assertEquals(Uri.parse("https://example.com/app"), share.getParcelableExtra("contentUrl"));
            assertEquals(Uri.parse("https://example.com/icon.png"), share.getParcelableExtra("imageUrl"));
            shadowOf(activity).receiveResult(share, resultCode, null);
        }
        assertEquals(List.of("share done", "share cancelled", "share failed"), activity.results);
    }

    @Test
    public void photoSharesCarryThePhotoOnlyWithFacebookApp() {
        ShareActivity activity = start();
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        NGamesAgent.facebookSharePhotos(activity, bitmap);
        // Without the Facebook app nothing starts, and the failure is reported at once.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(List.of("share failed"), activity.results);
        installFacebookApp();
        NGamesAgent.facebookSharePhotos(activity, bitmap);
        assertSame(bitmap, sharedPhoto(activity).getParcelable("bitmap"));
        Uri uri = Uri.parse("content://photos/1");
        NGamesAgent.facebookSharePhotos(activity, uri);
        assertEquals(uri, sharedPhoto(activity).getParcelable("imageUrl"));
        NGamesAgent.facebookSharePhotos(activity, "/sdcard/shot.png");
        assertEquals(Uri.parse("file:///sdcard/shot.png"), sharedPhoto(activity).getParcelable("imageUrl"));
    }

    @Test
    public void invitationCarriesLinkAndReportsItsResult() {
        ShareActivity activity = start();
        NGamesAgent.facebookInvitation("https://example.com/applink", "https://example.com/preview.png");
        Intent invitation = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Both invitation fields travel as string extras, and RESULT_OK maps to invitation done.
        assertEquals("https://example.com/applink", invitation.getStringExtra("applinkUrl"));
        assertEquals("https://example.com/preview.png", invitation.getStringExtra("previewImageUrl"));
        shadowOf(activity).receiveResult(invitation, Activity.RESULT_OK, null);
        assertEquals(List.of("invitation done"), activity.results);
    }

    @Test
    public void canSharePhotosNeedsHelperAndFacebookApp() {
        installFacebookApp();
        // With the Facebook app installed, the answer is still false before any activity has
        // created the agent. It becomes true after start and false again once the app is removed.
        assertFalse(NGamesAgent.canFacebookSharePhotos());
        start();
        assertTrue(NGamesAgent.canFacebookSharePhotos());
        shadowOf(context().getPackageManager()).removePackage("com.facebook.katana");
        assertFalse(NGamesAgent.canFacebookSharePhotos());
    }

    @Test
    public void likeOpensTheObjectPage() {
        ShareActivity activity = start();
        NGamesAgent.facebookLike("12345");
        Intent like = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, like.getAction());
        // The object id is appended to the page URL as given.
        assertEquals("https://www.facebook.com/12345", like.getDataString());
    }

    @Test
    public void purchasesAreLoggedAndUnknownCurrencyThrows() {
        // Each purchase is logged as an amount with its currency, so the int 30 shows as 30.0 and
        // the parameters bundle follows it. An unknown currency code throws
        // IllegalArgumentException.
        NGamesAgent.facebookLogPurchase(context(), 0.1, "TWD");
        assertEquals("purchase: 0.1 TWD", lastLog("AppEventsLogger"));
        Bundle parameters = new Bundle();
        parameters.putString("item", "coins");
        NGamesAgent.facebookSavePurchase(context(), 30, "USD", parameters);
        assertEquals("purchase: 30.0 USD Bundle[{item=coins}]", lastLog("AppEventsLogger"));
        try {
            NGamesAgent.facebookLogPurchase(context(), 1, "XYZ");
            throw new AssertionError("no exception");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void logOutAndDestroyEndSharing() {
        installFacebookApp();
        ShareActivity activity = start();
        // Logging out is logged under LoginManager. After destroy, none of the share, photo,
        // invitation or like calls starts an activity, and photo sharing reports unavailable.
        NGamesAgent.clearFacebookSession();
        assertEquals("logged out", lastLog("LoginManager"));
        NGamesAgent.destroy();
        NGamesAgent.facebookShare(activity, "a", "b", "https://example.com", "https://example.com/i.png");
        NGamesAgent.facebookSharePhotos(activity, "/sdcard/shot.png");
        NGamesAgent.facebookInvitation("https://example.com/applink", "https://example.com/p.png");
        NGamesAgent.facebookLike("12345");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(NGamesAgent.canFacebookSharePhotos());
    }
}
