/*
 * Adapts the game's platform interface to QuickSDK. onCreate registers notifiers for init, login,
 * logout, account switch, pay and exit, then starts Sdk init with a product code and key read from
 * packaged text files, and the notifiers turn QuickSDK events into KYPlatform callbacks. Game
 * requests such as showLogin, showPay, sendData, switchAccount and loginOut parse their JSON text,
 * post the QuickSDK call with runOnMain and return "true" at once, so their results reach the game
 * only through those callbacks. Shared state ties calls together: sendData stores role fields that
 * showPay reuses, a successful switch sets a flag that the next showLogin consumes, and
 * loginSuccess fills the JSON that loginInfo returns.
 */
package com.fenrelia.x7_2;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import com.fenrelia.IFenreliaSDK;
import com.fenrelia.KYPlatform;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps the IFenreliaSDK calls onto QuickSDK and reports results through KYPlatform callbacks. Init is
 * reported as 2000. Login is 2001, carrying an encoded query string on success and empty text on
 * failure. Logout is 2006. Calls that touch channel UI are posted with runOnMain.
 */
public class FenreliaSDK extends IFenreliaSDK {
    private static final String TAG = "channel_quick";

    /**
     * Set only by sendData and read by showPay; both stay null until the first sendData runs, so a
     * pay made before any role report passes null party name and create time.
     */
    private String cClubName, cCreateRoleTime;
    /**
     * Lazily loaded settings; each starts empty so its getter reads the matching file on first use
     * and caches the value.
     */
    private String channelProductCode = "", channelProductKey = "", sdkchannelId = "", sdkgameId = "", sdkidConfig = "", sdkappkey = "";
    /**
     * Query string built by the latest loginSuccess; loginJson holds the same map as JSON and
     * starts as an empty object, so loginInfo returns "{}" before any successful login.
     */
    private String loginRet;
    private JSONObject loginJson = new JSONObject();
    private String partnerId = "";
    private String gameId = "";
    private String channel_id = "";
    /**
     * isNotShowLogin is raised by a successful account switch so that the next showLogin skips
     * opening the login UI, because the switch notifier has already reported a login.
     */
    private boolean isLogin = true, isNotShowLogin = false;
    private String[] configs = null;

    /**
     * Reads sdk.txt once and splits it on '|' (escaped because split takes a regex), caching the
     * array in configs; for content "a|b", element 0 is "a", the only element getSuffix uses.
     */
    private String[] getSdkConfig() {
        if (configs == null) {
            String fileContent = KYPlatform.stream().loadFileContent("sdk.txt");
            configs = fileContent.split("\\|");
        }
        return configs;
    }

    /**
     * Caches only a non-empty value, so an empty file is read again on every call; the "" + prefix
     * turns a null load result into the text "null" instead of returning null.
     */
    private String getProductCode() {
        if (channelProductCode == null || "".equals(channelProductCode)) {
            channelProductCode = KYPlatform.stream().loadFileContent("channelproductcode.txt");
        }
        return "" + channelProductCode;
    }

    //读取渠道product_key
    private String getProductKey() {
        if (channelProductKey == null || "".equals(channelProductKey)) {
            channelProductKey = KYPlatform.stream().loadFileContent("channelproductkey.txt");
        }
        return "" + channelProductKey;
    }

    //读取渠道Id
    private String getSdkChannelId() {
        if (sdkchannelId == null || "".equals(sdkchannelId)) {
            sdkchannelId = KYPlatform.stream().loadFileContent("sdkchannelId.txt");
        }
        // Appends the QuickSDK channel type after an underscore, e.g. file value 12 and channel
        // type 5 give "12_5"; the channel type is fetched on every call, not cached.
        return "" + sdkchannelId + "_" + Extend.getInstance().getChannelType();
    }

    //读取游戏Id
    private String getSdkGameId() {
        if (sdkgameId == null || "".equals(sdkgameId)) {
            sdkgameId = KYPlatform.stream().loadFileContent("sdkgameId.txt");
        }
        // Unlike the product code and key getters, this one and the next two return the field as
        // is, so a null load result comes back as null.
        return sdkgameId;
    }

    //读取渠道号
    private String getSdkIdConfig() {
        if (sdkidConfig == null || "".equals(sdkidConfig)) {
            sdkidConfig = KYPlatform.stream().loadFileContent("sdkidConfig.txt");
        }
        return sdkidConfig;
    }

    //读取渠道 appkey
    private String getSdkAppKey() {
        if (sdkappkey == null || "".equals(sdkappkey)) {
            sdkappkey = KYPlatform.stream().loadFileContent("sdkx7.txt");
        }
        return sdkappkey;
    }

    @Override
    public Boolean onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate: ");
        // Sdk.onCreate is forwarded first and every notifier is registered before Sdk init is
        // started at the end of this method, so the handlers are in place when init begins.
        Sdk.getInstance().onCreate(getActivity());
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {//初始化成功
                //QuickSDK 初始化成功
                KYPlatform.getInstance().callback(2000, "success");
            }

            @Override
            public void onFailed(String message, String trace) {//初始化失败
                //QuickSDK 初始化失败
                KYPlatform.getInstance().callback(2000, "error");
            }
        });

        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                //登陆成功
                loginSuccess(userInfo);
            }

            // Failure sends 2001 with empty text; cancel sends nothing, so the game gets no
            // callback when the user cancels.
            @Override
            public void onFailed(String message, String trace) {
                //登录失败
                KYPlatform.getInstance().callback(2001, "");
            }

            @Override
            public void onCancel() {
                //取消登录
            }
        });
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                //退出登陆成功
                KYPlatform.getInstance().callback(2006, "注销成功");//登出成功
            }

            @Override
            public void onFailed(String message, String trace) {
                //退出失败
            }
        });
        // A switch reaches the game as a logout (2006) followed by a login (2001) from
        // loginSuccess; the flag is set first so that one showLogin issued in response is skipped.
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                //切换账号成功
                KYPlatform.getInstance().callback(2006, "注销成功");
                isNotShowLogin = true;
                loginSuccess(userInfo);
            }

            @Override
            public void onFailed(String message, String trace) {
                //切换账号失败
            }

            @Override
            public void onCancel() {
                //取消切换账号
            }
        });
        // Pay results are only logged; no KYPlatform callback is sent on success, failure or
        // cancel.
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                //支付成功
                Log.i(TAG, "#pay onSuccess: " + "sdkOrderID : " + sdkOrderID + "\t cpOrderID:" + cpOrderID);

            }

            @Override
            public void onFailed(String cpOrderID, String message, String trace) {
                //支付失败
                Log.i(TAG, "#pay onFailed: " + "cpOrderID: " + cpOrderID + "\t message:" + message + "\t trace:" + trace);
            }

            @Override
            public void onCancel(String cpOrderID) {
                //取消支付
                Log.i(TAG, "#pay onCancel: " + cpOrderID);

            }
        });

        // Exit success is forwarded as code 102 through ucall rather than callback; failure and
        // cancel are silent.
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                //退出成功
                KYPlatform.getInstance().ucall(102, "");
            }

            @Override
            public void onFailed(String message, String trace) {
                //退出失败及取消
            }
        });
        Sdk.getInstance().init(getActivity(), getProductCode(), getProductKey());
        // Returns null, as the other forwarding lifecycle hooks in this class do.
        return null;
    }

    /**
     * Collects token, user ids and channel data into a HashMap, so the key order in the query
     * string follows the map's iteration order, not the order of the put calls below.
     */
    private void loginSuccess(UserInfo userInfo) {
        Map<String, String> map = new HashMap<>();
        map.put("comsdk_token", userInfo.getToken());
        map.put("uid", userInfo.getUID());
        map.put("product_code", getProductCode());
        map.put("gcid", getSdkChannelId());
        map.put("channel_code", "" + Extend.getInstance().getChannelType());
        map.put("age", userInfo.getAge());
        map.put("channelToken", userInfo.getChannelToken());
        map.put("extra", userInfo.getExtra());
        map.put("platformPassword", userInfo.getPlatformPassword());
        map.put("platformStatus", userInfo.getPlatformStatus());
        map.put("platformUid", userInfo.getPlatformUid());
        map.put("platformUsername", userInfo.getPlatformUsername());
        map.put("realName", userInfo.getRealName());
        map.put("stopCreateTime", userInfo.getStopCreateTime());
        map.put("username", userInfo.getUserName());
        // Converted with String.valueOf because the map holds only strings.
        map.put("isQGPay", String.valueOf(userInfo.getIsQGPay()));
        map.put("channelDeviceID", Extend.getInstance().getDeviceID(getActivity()));
        map.put("game_id", this.getSdkGameId());// 游戏Id
        map.put("sdk_id", this.getSdkIdConfig());// 渠道号
        map.put("url_original", "1");
        map.put("ky_code", KYPlatform.info().getImei());
        // Null values from UserInfo become empty text here through urlEncode; e.g. uid 7 and age
        // 18 give "uid=7&age=18", with pairs in whatever order the map yields.
        loginRet = mapToUrl(map);
        loginJson = new JSONObject(map);
        KYPlatform.getInstance().callback(2001, loginRet);
    }


    //初始化渠道SDK
    private void initChannelSdk() {
        KYPlatform.getInstance().runOnMain(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Sdk.getInstance().init(getActivity(), getProductCode(), getProductKey());
                return false;
            }
        });
    }

    @Override
    public Boolean onNewIntent(Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
        return null;
    }

    @Override
    public Boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Sdk.getInstance().onActivityResult(getActivity(), requestCode, resultCode, data);
        return null;
    }

    @Override
    public Boolean onResume() {
        Sdk.getInstance().onResume(getActivity());
        return null;
    }

    @Override
    public Boolean onDestroy() {
        Sdk.getInstance().onDestroy(getActivity());
        return null;
    }

    @Override
    public Boolean onRestart() {
        Sdk.getInstance().onRestart(getActivity());
        return null;
    }

    @Override
    public Boolean onPause() {
        Sdk.getInstance().onPause(getActivity());
        return null;
    }

    @Override
    public Boolean onStop() {
        Sdk.getInstance().onStop(getActivity());
        return null;
    }

    @Override
    public Boolean onStart() {
        Sdk.getInstance().onStart(getActivity());
        return null;
    }

    @Override
    public Boolean onWindowFocusChanged(boolean hasFocus) {
        KYPlatform.getInstance().runOnMain(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return false;
            }
        });
        return null;
    }

    @Override
    public Boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Defers to the base class instead of returning null.
        return super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public Boolean onRestoreInstanceState(Bundle savedInstanceState) {
        KYPlatform.getInstance().runOnMain(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return false;
            }
        });
        return null;
    }


    @Override
    public Boolean isSupport(int property) {
        return super.isSupport(property);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        KYPlatform.getInstance().runOnMain(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return false;
            }
        });
        return false;
    }

    /**
     * SDK init
     */
    @Override
    public String callInit(String para) {
        // Reports 2000 with "true" at once without waiting for QuickSDK; the init notifier sends
        // its own 2000 with "success" or "error" separately.
        KYPlatform.getInstance().callback(2000, "true");
        return "true";
    }

    /**
     * SDK login
     */
    @Override
    public String showLogin(String loginInfo) {
        KYPlatform.getInstance().runOnMain(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Consumes the flag set by a successful account switch: one call is skipped, after
                // which logins open the UI again.
                if (isNotShowLogin) {
                    isNotShowLogin = false;
                } else {
                    User.getInstance().login(FenreliaSDK.this.getActivity());
                }
                return false;
            }
        });
        return "true";
    }

    /**
     * SDK pay
     */
    @Override
    public String showPay(final String data) {
        KYPlatform.getInstance().runOnMain(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                JSONObject j = FenreliaSDK.this.str2Json(data);
                //参数解析
                String serverID = getJValue(j, "serverId", "");
                String roleId = getJValue(j, "roleId", "");
                String account = getJValue(j, "account", "");
                String roleName = getJValue(j, "nick", "");
                String level = getJValue(j, "level", "");
                String vipLevel = getJValue(j, "vipLevel", "");
                // payNum defaults to "100", which becomes 1 after the division below; a missing
                // payCount stays empty and stringToInt turns it into 1.
                String payNum = getJValue(j, "payNum", "100");
                String payName = getJValue(j, "payName", "");
                String payCount = getJValue(j, "payCount", "");
                String billNO = getJValue(j, "billNO", "");
                String payUrl = getJValue(j, "payUrl", "");
                String balance = getJValue(j, "yb", "");
                String clubName = getJValue(j, "clubName", "");
                String serverName = getJValue(j, "serverName", "");
                String proId = getJValue(j, "produceId", "");
                String goodsDesc = getJValue(j, "descript", "");
                String propType = getJValue(j, "exchange", "");
                GameRoleInfo gameRoleInfo = new GameRoleInfo();
                gameRoleInfo.setServerID(serverID);
                gameRoleInfo.setServerName(serverName);
                gameRoleInfo.setGameRoleName(roleName);
                gameRoleInfo.setGameRoleID(roleId);
                gameRoleInfo.setGameUserLevel(level);
                gameRoleInfo.setVipLevel(vipLevel);
                gameRoleInfo.setGameBalance(balance);
                // Party name and create time come from the fields sendData stored, not from this
                // request's clubName.
                gameRoleInfo.setPartyName(cClubName);
                gameRoleInfo.setRoleCreateTime(cCreateRoleTime);


                OrderInfo orderInfo = new OrderInfo();
                orderInfo.setGoodsDesc(goodsDesc);
                orderInfo.setCpOrderID(billNO);
                orderInfo.setGoodsName(payName);
                orderInfo.setCount(FenreliaSDK.this.stringToInt(payCount, 1));
                // payNum 以分为单位，换算成元
                orderInfo.setAmount(FenreliaSDK.this.stringToInt(payNum, 100) / 100);
                orderInfo.setGoodsID(proId);
                // The bill number is sent both as the CP order id and as the extras params, so
                // both fields carry the same value.
                orderInfo.setExtrasParams(billNO);
                orderInfo.setCallbackUrl(payUrl);
                Payment.getInstance().pay(FenreliaSDK.this.getActivity(), orderInfo, gameRoleInfo);
                return false;
            }
        });
        return "true";
    }

    private JSONObject getJObject(JSONObject j, String key, JSONObject defaultValue) {
        try {
            return j.getJSONObject(key);
        } catch (JSONException e) {
            e.printStackTrace();
            if (defaultValue == null) return new JSONObject();
            return defaultValue;
        }
    }

    /**
     * SDK switchAccount
     */
    @Override
    public String switchAccount(String para) {
        KYPlatform.getInstance().runOnMain(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Switching is requested only as a logout of the current user; no login is started
                // here.
                User.getInstance().logout(FenreliaSDK.this.getActivity());
                return false;
            }
        });
        return "true";
    }

    /**
     * SDK sendData
     */
    @Override
    public String sendData(final String data) {
        Log.i(TAG, "sendData");
        KYPlatform.getInstance().runOnMain(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                JSONObject j = FenreliaSDK.this.str2Json(data);
                String callbackType = getJValue(j, "cmd", "");
                String serverID = getJValue(j, "serverId", "");
                String roleId = getJValue(j, "roleId", "");
                String account = getJValue(j, "account", "");
                String roleName = getJValue(j, "nick", "");
                String level = getJValue(j, "level", "");
                String vipLevel = getJValue(j, "vipLevel", "");
                String balance = getJValue(j, "yb", "");
                // Stored in fields rather than locals so that a later showPay can reuse them for
                // its role info.
                cClubName = getJValue(j, "clubName", "");
                String serverName = getJValue(j, "serverName", "");
                cCreateRoleTime = getJValue(j, "createRoleTime", "");
                String levelUpTime = getJValue(j, "levelUpTime", "");
                String allChongZhi = getJValue(j, "allChongZhi", "");
                String allXiaoFei = getJValue(j, "allXiaoFei", "");
                GameRoleInfo gameRoleInfo = new GameRoleInfo();
                gameRoleInfo.setServerID(serverID);
                gameRoleInfo.setServerName(serverName);
                gameRoleInfo.setGameRoleName(roleName);
                gameRoleInfo.setGameRoleID(roleId);
                gameRoleInfo.setGameBalance(balance);
                gameRoleInfo.setVipLevel(vipLevel);
                gameRoleInfo.setGameUserLevel(level);
                gameRoleInfo.setPartyName(cClubName);
                gameRoleInfo.setRoleCreateTime(cCreateRoleTime);
                // These attributes are fixed literal values, sent with every report whatever data
                // contains.
                gameRoleInfo.setPartyId("1100");
                gameRoleInfo.setGameRoleGender("男");
                gameRoleInfo.setGameRolePower("38");
                gameRoleInfo.setPartyRoleId("11");
                gameRoleInfo.setPartyRoleName("帮主");
                gameRoleInfo.setProfessionId("38");
                gameRoleInfo.setProfession("法师");
                gameRoleInfo.setFriendlist("无");

                // cmd is matched ignoring case; serverSelect and any unknown cmd report nothing,
                // although the role fields above are still updated, createRole passes true, and
                // enterGameServer and levelChange pass false.
                if ("serverSelect".equalsIgnoreCase(callbackType)) {
                    // 选服时不上报角色信息
                } else {
                    if ("createRole".equalsIgnoreCase(callbackType)) {
                        User.getInstance().setGameRoleInfo(FenreliaSDK.this.getActivity(), gameRoleInfo, true);
                    } else if ("enterGameServer".equalsIgnoreCase(callbackType)) {
                        User.getInstance().setGameRoleInfo(FenreliaSDK.this.getActivity(), gameRoleInfo, false);
                    } else if ("levelChange".equalsIgnoreCase(callbackType)) {
                        User.getInstance().setGameRoleInfo(FenreliaSDK.this.getActivity(), gameRoleInfo, false);
                    }
                }
                return false;
            }
        });
        return "true";
    }

    /**
     * SDK loginOut
     */
    @Override
    public String loginOut(String para) {
        KYPlatform.getInstance().runOnMain(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                //退出登陆
                User.getInstance().logout(FenreliaSDK.this.getActivity());
                return false;
            }
        });
        return "true";
    }

    /**
     * SDK loginInfo
     */
    @Override
    public String loginInfo(String para) {
        // Returns the JSON built by the last loginSuccess, or "{}" before any.
        return loginJson.toString();
    }

    /**
     * suffix
     */
    @Override
    public String getSuffix(String versionname) {
        // versionname is ignored; split always yields at least one element, so index 0 exists even
        // when the file has no '|'.
        return getSdkConfig()[0];
    }


    @Override
    public String confirmUserName(String u) {
        return u;
    }

    @Override
    public Boolean PressBack(String para) {
        // When QuickSDK shows its own exit dialog, the exit call is posted and true is returned so
        // the caller leaves back handling to the channel; otherwise false is returned and nothing
        // is posted.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            KYPlatform.getInstance().runOnMain(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    //显示渠道退出框
                    Sdk.getInstance().exit(FenreliaSDK.this.getActivity());
                    return false;
                }
            });
        }
        return QuickSDK.getInstance().isShowExitDialog();
    }

    @Override
    public String SetCallback(String para) {
        return null;
    }

    /**
     * sdkid
     */
    @Override
    public String getSDKId() {
        return this.getSdkIdConfig();
    }


    @Override
    public String userCenter(String para) {
        // Reports that no user center is offered.
        return "false";
    }

    @Override
    public String customExtraData(String s) {
        return null;
    }

    /**
     * Returns defaultValue when j is null or lacks the key, but null when getString throws, so a
     * caller can get null despite a non-null default; getString also turns numbers into text, e.g.
     * 600 becomes "600".
     */
    private String getJValue(JSONObject j, String key, String defaultValue) {
        if (j != null && j.has(key))
            try {
                return j.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        return defaultValue;
    }

    /**
     * Returns the parsed value or defaultValue when parsing fails, which includes null and empty
     * text since both throw NumberFormatException, e.g. "" with default 1 gives 1.
     */
    private int stringToInt(String s, int defaultValue) {
        try {
            defaultValue = Integer.parseInt(s);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Joins key=value pairs with '&', adding no separator before the first pair; only values are
     * encoded, keys are appended as they are.
     */
    private String mapToUrl(Map<String, String> params) {
        StringBuilder urlBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = urlEncode(entry.getValue());
            if (urlBuilder.length() > 0) {
                urlBuilder.append("&").append(key).append("=").append(value);
            } else {
                urlBuilder.append(key).append("=").append(value);
            }
        }
        return urlBuilder.toString();
    }

    /**
     * null becomes empty text; the one-argument URLEncoder.encode uses the platform default
     * charset and turns spaces into '+', e.g. "a b" becomes "a+b".
     */
    private String urlEncode(String str) {
        try {
            if (str == null)
                return "";
            return URLEncoder.encode(str);
        } catch (Exception e) {
            return str;
        }
    }

    /**
     * This and the remaining hooks do nothing and return null.
     */
    @Override
    public Boolean onConfigurationChanged(Configuration newConfig) {
        return null;
    }

    @Override
    public Boolean onSaveInstanceState(Bundle outState) {
        return null;
    }

    @Override
    public Boolean onKeyDown(int keyCode, KeyEvent event) {
        return null;
    }

    @Override
    public Boolean onBackPressed() {
        return null;
    }

}
