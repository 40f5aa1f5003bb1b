/*
 * Process-wide static fields that every part of the SDK reads and writes directly, with no
 * locking, so each value is whatever the last writer set.
 */
package ralrovex.base.module;

/**
 * 应用、渠道、设备与账号信息，由中间层在初始化和登录时填写，请求参数从这里读取
 */
public class RalroVexSDKAPP {

	public static String packageName;
	public static String signMd5;
	public static String packageId;
	public static String oldPackageId;
	public static String sChannel;
	public static String thirdChannelID;
	public static String thirdChannelFlag;
	public static String gameName;
	public static String gameID;
	public static String appKey;
	/**
	 * Unlike most fields here, which stay null until assigned, this one has a default.
	 */
	public static String device_type = "1";
	public static String imei;
	public static String device_num;
	public static String device_os;
	public static String device_system;
	public static String device_factory;
	public static String device_screen;
	public static String androidID;
	public static String net_work;
	public static String uuid;
	public static String mac;
	public static String ip;
	public static String serial;
	public static String sPromoter;
	/**
	 * oaid, vaid and aaid start empty, and RalroVexMiitHelper.getDeviceIds overwrites them with
	 * the values it reads or with empty strings, never with null.
	 */
	public static String oaid = "";
	public static String vaid = "";
	public static String aaid = "";
	public static String is_show_debug_ui = "false";

	public static String jh_userid;
	public static int channel_is_reg;
	public static String channel_openid;
}
