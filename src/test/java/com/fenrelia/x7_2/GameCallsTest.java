/*
 * Drives the game's calls on the SDK bound by the game screen and checks what reaches the game's
 * listener and the channel's log. Setup fixes the permission, IMEI and ANDROID_ID, starts the
 * screen, and then clears the recorded calls and logs, so each test sees only its own. Results
 * that the SDK posts to the main thread show up only after runMain drains the looper.
 */
package com.fenrelia.x7_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.fenrelia.IFenreliaSDK;
import com.fenrelia.KYPlatform;
import com.fenrelia.RecordingListener;
import com.quicksdk.Extend;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.entity.UserInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The game's calls, made on the SDK that the game screen binds in KYPlatform.
 */
@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {
    private static final String IMEI = "490154203237518";

    private final RecordingListener game = new RecordingListener();
    private FenreliaActivity activity;
    private IFenreliaSDK sdk;

    @Before
    public void startGameScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted and the IMEI set before the screen starts, so the login can
        // read the IMEI into ky_code instead of getting empty text.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setImei(IMEI);
        // Extend.getDeviceID reads ANDROID_ID, and the login reports this value as uid.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        KYPlatform.getInstance().setListener(game);
        activity = Robolectric.buildActivity(FenreliaActivity.class).setup().get();
        sdk = KYPlatform.getInstance().getSDK();
        // Drops the init report made while the screen was being created.
        game.calls.clear();
        ShadowLog.clear();
    }

    private void runMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The query of the last 2001 report, read by key.
     */
    private Uri lastLogin() {
        // The failure message is the call itself, so a wrong last call shows up in the test
        // output.
        String last = game.calls.get(game.calls.size() - 1);
        assertTrue(last, last.startsWith("callback 2001 "));
        // The report's data is a bare query: "callback 2001 uid=device-1&..." becomes
        // "?uid=device-1&...", which Uri.parse can split by key.
        return Uri.parse("?" + last.substring("callback 2001 ".length()));
    }

    private List<String> channelLog() {
        // Reads only the entries under the channel's tag, where Payment.pay logs its "pay ..."
        // lines.
        return ShadowLog.getLogsForTag("QuickSDK").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void callInitReportsTrue() {
        // callInit both returns "true" and reports it as code 2000.
        assertEquals("true", sdk.callInit(""));
        assertEquals(List.of("callback 2000 true"), game.calls);
    }

    @Test
    public void loginReportsQuery() {
        sdk.showLogin("");
        // The login report arrives through the main looper, so the looper is drained before the
        // report is read.
        runMain();
        Uri login = lastLogin();
        assertEquals("device-1", login.getQueryParameter("uid"));
        // The token varies, so only its presence is checked.
        assertFalse(login.getQueryParameter("comsdk_token").isEmpty());
        assertEquals("placeholder-product-code", login.getQueryParameter("product_code"));
        // gcid joins 101 with the channel type: with CHANNEL_TYPE 9 it reads "101_9".
        assertEquals("101_" + Extend.CHANNEL_TYPE, login.getQueryParameter("gcid"));
        assertEquals("202", login.getQueryParameter("game_id"));
        assertEquals("303", login.getQueryParameter("sdk_id"));
        assertEquals("1", login.getQueryParameter("url_original"));
        assertEquals(IMEI, login.getQueryParameter("ky_code"));
    }

    @Test
    public void failedLoginReportsEmptyText() {
        // Without a successful init the channel refuses the login.
        Sdk.getInstance().init(activity, "", "");
        sdk.showLogin("");
        runMain();
        // The failed init reports "error" under 2000, and the refused login reports 2001 with
        // empty data, which leaves only the trailing space.
        assertEquals(List.of("callback 2000 error", "callback 2001 "), game.calls);
    }

    @Test
    public void loginInfoAnswersLastLogin() throws Exception {
        sdk.showLogin("");
        runMain();
        // loginInfo answers JSON holding the same uid as the last 2001 report.
        assertEquals("device-1", new JSONObject(sdk.loginInfo("")).getString("uid"));
    }

    @Test
    public void switchFromChannelMenuLogsInAndSwallowsNextLogin() {
        // The notifier is called directly, as the channel's own menu would call it, so no SDK call
        // is involved. It reports 2006 and then a login for "other".
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("other", "token-2"));
        assertEquals("callback 2006 注销成功", game.calls.get(0));
        assertEquals("other", lastLogin().getQueryParameter("uid"));

        sdk.showLogin("");
        runMain();
        // Still two calls: the next showLogin is swallowed once after the switch, and the login
        // after that reports the device's uid again.
        assertEquals(2, game.calls.size());
        sdk.showLogin("");
        runMain();
        assertEquals("device-1", lastLogin().getQueryParameter("uid"));
    }

    @Test
    public void switchAccountAndLoginOutReportLogout() {
        sdk.showLogin("");
        runMain();
        sdk.switchAccount("");
        runMain();
        // Index 0 is the first login and index 1 is switchAccount's report; later, index 2 is the
        // second login and index 3 is loginOut's report.
        assertEquals("callback 2006 注销成功", game.calls.get(1));

        sdk.showLogin("");
        runMain();
        sdk.loginOut("");
        runMain();
        assertEquals("callback 2006 注销成功", game.calls.get(3));
    }

    @Test
    public void sendDataReportsRoleForRoleCmds() {
        // The tail of the role object; each send prefixes the opening brace and its cmd.
        String role = "\"serverId\":\"s1\",\"roleId\":\"r1\",\"nick\":\"Hero\",\"level\":\"7\"}";
        for (String cmd : new String[]{"createRole", "enterGameServer", "levelChange", "serverSelect", "unknown"}) {
            sdk.sendData("{\"cmd\":\"" + cmd + "\"," + role);
        }
        runMain();
        List<String> log = channelLog();
        // Five commands leave three entries: one with true, then two with false, so two of the
        // commands send nothing to the channel.
        assertEquals(3, log.size());
        assertTrue(log.get(0), log.get(0).startsWith("setGameRoleInfo true {serverID=s1, serverName=, gameRoleName=Hero, gameRoleID=r1,"));
        assertTrue(log.get(0), log.get(0).contains("gameUserLevel=7"));
        assertTrue(log.get(1), log.get(1).startsWith("setGameRoleInfo false {serverID=s1,"));
        assertTrue(log.get(2), log.get(2).startsWith("setGameRoleInfo false {serverID=s1,"));
    }

    @Test
    public void payHandsOrderAndLastRoleToChannel() {
        // createRole stores the role that later payments carry; its own entry is log index 0, and
        // the two pays are indexes 1 and 2.
        sdk.sendData("{\"cmd\":\"createRole\",\"clubName\":\"Guild\",\"createRoleTime\":\"1600000000\"}");
        sdk.showPay("{\"billNO\":\"B-1\",\"payNum\":\"600\",\"payCount\":\"two\",\"payName\":\"Gems\"}");
        sdk.showPay("not json");
        runMain();
        List<String> log = channelLog();
        // payNum "600" yields amount=6; payCount "two" is not a number and yields count=1; billNO
        // fills both cpOrderID and extrasParams.
        assertEquals("pay {goodsDesc=, cpOrderID=B-1, goodsName=Gems, count=1, amount=6, goodsID=, extrasParams=B-1, callbackUrl=}",
                log.get(1).substring(0, log.get(1).indexOf('}') + 1));
        assertTrue(log.get(1), log.get(1).contains("partyName=Guild, roleCreateTime=1600000000}"));
        // Text that is not JSON still reaches the channel, with empty fields, count 1 and amount
        // 1.
        assertTrue(log.get(2), log.get(2).startsWith("pay {goodsDesc=, cpOrderID=, goodsName=, count=1, amount=1,"));
        // Billing answers unpaid.
        assertTrue(ShadowLog.getLogsForTag("channel_quick").stream().anyMatch(l -> l.msg.startsWith("#pay onFailed: cpOrderID: B-1")));
    }

    @Test
    public void pressBackShowsExitDialog() {
        // PressBack answers true at once, and the exit dialog appears only after the looper runs.
        assertTrue(sdk.PressBack(""));
        runMain();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        runMain();
        // The negative button leaves the game uncalled.
        assertEquals(List.of(), game.calls);

        sdk.PressBack("");
        runMain();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runMain();
        // The positive button asks the game through ucall 102 with empty data.
        assertEquals(List.of("ucall 102 "), game.calls);
    }

    @Test
    public void configComesFromAssets() {
        // Both values come from assets; the id matches the sdk_id that the login reports.
        assertEquals("fenrelia", sdk.getSuffix(""));
        assertEquals("303", sdk.getSDKId());
    }
}
