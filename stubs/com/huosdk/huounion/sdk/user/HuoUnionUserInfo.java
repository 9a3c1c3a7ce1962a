package com.huosdk.huounion.sdk.user;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the HuoUnion channel SDK's role report: keeps what its setters get and prints it.
 */
public class HuoUnionUserInfo {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setEvent(String event) { values.put("event", event); }
    public void setServerId(String serverId) { values.put("serverId", serverId); }
    public void setServerName(String serverName) { values.put("serverName", serverName); }
    public void setRoleId(String roleId) { values.put("roleId", roleId); }
    public void setRoleName(String roleName) { values.put("roleName", roleName); }
    public void setRoleLevel(int roleLevel) { values.put("roleLevel", roleLevel); }
    public void setRoleVip(int roleVip) { values.put("roleVip", roleVip); }
    public void setOnlineTime(long onlineTime) { values.put("onlineTime", onlineTime); }
    public void setScene(String scene) { values.put("scene", scene); }
    public void setAxis(String axis) { values.put("axis", axis); }
    public void setLastOperation(String lastOperation) { values.put("lastOperation", lastOperation); }

    @Override
    public String toString() {
        return "HuoUnionUserInfo" + values;
    }
}
