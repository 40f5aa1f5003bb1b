/*
 * Holds one role's data as a plain mutable bean: each field has a getter and a setter that store
 * or return it with no checks, conversion or links between fields. Defaults are set where the
 * fields are declared, so a new record reads as zeros or empty text until a caller fills it.
 */
package ralrovex.middle.module.model;

public class RalroVexSDKACHV {
	/**
	 * The ids and most times are kept as text and default to "0" until set, while roleName and
	 * openUID default to empty text.
	 */
	private String roleId = "0";
	private String roleName = "";
	private String serverID = "0";
	private String serverName = "0";
	private int level = 0;
	private String openUID = "";
	private String roleCTime = "0";
	private String roleLevelMTime = "0";
	/**
	 * dataType defaults to 0 and is only stored; nothing here ties its value to which fields are
	 * filled.
	 */
	private int dataType = 0;
	
	/**
	 * These three session strings default to "0", while logoutTime further down defaults to empty
	 * text.
	 */
	private String loginTime = "0";
	private String onlineTime = "0";
	private String token = "0";
	private int vip = 0;
	private int yuanbao = 0;
	//等级升级功能 变量
	private int levelOld = 0;
	private int levelNew = 0;
	
	//元宝充值功能 变量
	private int yuanbaoOld = 0;
	/**
	 * yuanbaoType is the one int field that starts at 1 instead of 0, so a record where it was
	 * never set reports type 1.
	 */
	private int yuanbaoChange= 0;	
	private int yuanbaoType = 1;
	private String yuanbaoChangeMsg = "";
	private String yuanbaoTime = "";		
						
	/**
	 * user_id is an int, unlike the string ids above, so it defaults to the number 0 rather than
	 * the text "0".
	 */
	private int user_id = 0;
	private String logoutTime = "";
	
	
	public int getDataType() {
		return dataType;
	}
	public int getLevel() {
		return level;
	}
	public int getLevelNew() {
		return levelNew;
	}
	public int getLevelOld() {
		return levelOld;
	}
	public String getLoginTime() {
		return loginTime;
	}
	public String getLogoutTime() {
		return logoutTime;
	}
	public String getOnlineTime() {
		return onlineTime;
	}
	public String getOpenUID() {
		return openUID;
	}
	public String getRoleCTime() {
		return roleCTime;
	}
	public String getRoleId() {
		return roleId;
	}
	public String getRoleLevelMTime() {
		return roleLevelMTime;
	}
	public String getRoleName() {
		return roleName;
	}
	public String getServerID() {
		return serverID;
	}
	public String getServerName() {
		return serverName;
	}
	public String getToken() {
		return token;
	}
	public int getUser_id() {
		return user_id;
	}
	public int getVip() {
		return vip;
	}
	public int getYuanbao() {
		return yuanbao;
	}
	public int getYuanbaoChange() {
		return yuanbaoChange;
	}
	public String getYuanbaoChangeMsg() {
		return yuanbaoChangeMsg;
	}
	public int getYuanbaoOld() {
		return yuanbaoOld;
	}
	public String getYuanbaoTime() {
		return yuanbaoTime;
	}
	public int getYuanbaoType() {
		return yuanbaoType;
	}
	/**
	 * The setters accept any value, including null for the string fields, and the getters then
	 * return it unchanged.
	 */
	public void setDataType(int dataType) {
		this.dataType = dataType;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public void setLevelNew(int levelNew) {
		this.levelNew = levelNew;
	}
	public void setLevelOld(int levelOld) {
		this.levelOld = levelOld;
	}
	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}
	public void setLogoutTime(String logoutTime) {
		this.logoutTime = logoutTime;
	}
	public void setOnlineTime(String onlineTime) {
		this.onlineTime = onlineTime;
	}
	public void setOpenUID(String openUID) {
		this.openUID = openUID;
	}
	public void setRoleCTime(String roleCTime) {
		this.roleCTime = roleCTime;
	}
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	public void setRoleLevelMTime(String roleLevelMTime) {
		this.roleLevelMTime = roleLevelMTime;
	}
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	public void setServerID(String serverID) {
		this.serverID = serverID;
	}
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
	public void setVip(int vip) {
		this.vip = vip;
	}
	public void setYuanbao(int yuanbao) {
		this.yuanbao = yuanbao;
	}
	/**
	 * yuanbaoChange is stored as given; yuanbao and yuanbaoOld are not adjusted by it.
	 */
	public void setYuanbaoChange(int yuanbaoChange) {
		this.yuanbaoChange = yuanbaoChange;
	}
	public void setYuanbaoChangeMsg(String yuanbaoChangeMsg) {
		this.yuanbaoChangeMsg = yuanbaoChangeMsg;
	}
	public void setYuanbaoOld(int yuanbaoOld) {
		this.yuanbaoOld = yuanbaoOld;
	}
	public void setYuanbaoTime(String yuanbaoTime) {
		this.yuanbaoTime = yuanbaoTime;
	}
	public void setYuanbaoType(int yuanbaoType) {
		this.yuanbaoType = yuanbaoType;
	}
 }
