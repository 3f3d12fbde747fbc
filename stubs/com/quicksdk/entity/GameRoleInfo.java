/* Stand-in for the channel SDK (com.quicksdk), which no registry serves: only what this project calls. */
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A role report; toString lists the values in the order they were set.
 */
public class GameRoleInfo {
    private final Map<String, String> values = new LinkedHashMap<>();

    public void setServerID(String v) {
        values.put("serverID", v);
    }

    public void setServerName(String v) {
        values.put("serverName", v);
    }

    public void setGameRoleName(String v) {
        values.put("gameRoleName", v);
    }

    public void setGameRoleID(String v) {
        values.put("gameRoleID", v);
    }

    public void setGameUserLevel(String v) {
        values.put("gameUserLevel", v);
    }

    public void setVipLevel(String v) {
        values.put("vipLevel", v);
    }

    public void setGameBalance(String v) {
        values.put("gameBalance", v);
    }

    public void setPartyName(String v) {
        values.put("partyName", v);
    }

    public void setRoleCreateTime(String v) {
        values.put("roleCreateTime", v);
    }

    public void setPartyId(String v) {
        values.put("partyId", v);
    }

    public void setGameRoleGender(String v) {
        values.put("gameRoleGender", v);
    }

    public void setGameRolePower(String v) {
        values.put("gameRolePower", v);
    }

    public void setPartyRoleId(String v) {
        values.put("partyRoleId", v);
    }

    public void setPartyRoleName(String v) {
        values.put("partyRoleName", v);
    }

    public void setProfessionId(String v) {
        values.put("professionId", v);
    }

    public void setProfession(String v) {
        values.put("profession", v);
    }

    public void setFriendlist(String v) {
        values.put("friendlist", v);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
