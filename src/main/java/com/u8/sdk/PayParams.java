/*
 * Mutable holder for one purchase request: product, price and quantity, the player's server and
 * role, and order-tracking fields. It has no constructor arguments and no validation. U8SDK.pay
 * fills every field through the setters and hands the object to U8Pay.pay. A string that is never
 * set stays null, and an unset number stays 0.
 */
package com.u8.sdk;

public class PayParams {

    /**
     * 商品ID
     */
    private String productId;

    /**
     * 商品名称
     */
    private String productName;

    /**
     * 充值ID
     */
    private String payId;
    /**
     * 商品价格
     */
    private int price;

    /**
     * 购买数量
     */
    private int buyNum;

    /**
     * 用户魔法币总数
     */
    private int coinNum;

    /**
     * 服务器ID
     */
    private String serverId;
    /**
     * 服务器名
     */
    private String serverName;
    /**
     * 游戏角色ID
     */

    private String roleId;

    /**
     * 游戏角色名
     */
    private String roleName;

    /**
     * 游戏角色等级
     */
    private int roleLevel;
    /**
     * 透传字段
     */
    private String extension;

    /**
     * 回调地址
     */
    private String callbackUrl;

    /**
     * CP订单ID
     */
    private String cpOrderId;

    /**
     * SDK用户ID
     */
    private String sdkUserId;

    /**
     * 玩家VIP等级
     */
    private String vip;

    /**
     * 游戏名称
     */

    private String gameName;


    public int getBuyNum() {
        return buyNum;
    }

    /**
     * Nothing here checks that the stored text is a well-formed address.
     */
    public String getCallbackUrl() {
        return callbackUrl;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    /**
     * Passed through untouched; nothing in this class parses or checks it.
     */
    public String getExtension() {
        return extension;
    }

    public String getGameName() {
        return gameName;
    }

    /**
     * The accessors for payId are spelled getPayid and setPayid, with a lowercase i, and callers
     * must use that spelling.
     */
    public String getPayid() {
        return payId;
    }

    /**
     * Stored and returned exactly as given; no unit conversion or range check happens here.
     */
    public int getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getRoleId() {
        return roleId;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getSdkUserId() {
        return sdkUserId;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    /**
     * The VIP level is kept as a String, unlike the int roleLevel, so U8SDK.pay copies the "vip"
     * value verbatim.
     */
    public String getVip() {
        return vip;
    }

    /**
     * No range check, so a zero or negative quantity is stored as given.
     */
    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setPayid(String payId) {
        this.payId = payId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    /**
     * Reads as 0 if setRoleLevel is never called.
     */
    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setSdkUserId(String sdkUserId) {
        this.sdkUserId = sdkUserId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

}
