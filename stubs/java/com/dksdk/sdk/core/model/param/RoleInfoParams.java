// Stand-in for the DkSDK channel SDK (sign-in and billing), not the real one: see README.md, "Stand-ins".
package com.dksdk.sdk.core.model.param;

/** Stand-in for the DkSDK channel SDK (stubs/): the role info it is given. */
public class RoleInfoParams {
    public int dataType;
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public int roleLevel;
    public int roleVip;
    public float roleBalance;
    public String rolePartyId;
    public String rolePartyName;

    public void setDataType(int dataType) { this.dataType = dataType; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }
    public void setRoleVip(int roleVip) { this.roleVip = roleVip; }
    public void setRoleBalance(float roleBalance) { this.roleBalance = roleBalance; }
    public void setRolePartyId(String rolePartyId) { this.rolePartyId = rolePartyId; }
    public void setRolePartyName(String rolePartyName) { this.rolePartyName = rolePartyName; }
}
