package ralrovex.middle.module.conf;

/**
 * 中间层的配置
 */
public class RalroVexConf {

    /** 是否输出 RalroVexLog 日志 */
    public static boolean showLog = true;

    /** HTTP 连接与读取超时，毫秒 */
    public static int MAX_HTTP_CONNECTION_TIME = 15000;

    /** SDK 服务器地址，所有接口路径都拼在它后面；运行与测试可把它指向本机 */
    public static String SERVER_URL = "https://sdk-server.gamesdk.example";
}
