package com.brinetor.qijubang.HttpManager;

/**
 *  网络通用数据
 *
 */
public class CommonData {

    //是否是正式域名
    public static final boolean ISRELEASE_URL = true;

    //基本控制server
    public static final String BASE_URL_FORMAL = "https://app.example/app/";//正式服务器地址
    public static final String BASE_URL_TEST = "https://app-test.example/app/"; //测试服务器地址

    //请求成功的返回码
    public static final int SUCCESS = 1;

    //调试开关
    public static final boolean DEBUG = false;

    /**
     * Every request is built on URL: the system property qijubang.url when set, else the formal
     * server.
     */
    public static final String URL = System.getProperty("qijubang.url", BASE_URL_FORMAL);

    //默认选中的shop ID
    public static final String CHOICEDSHOPID = "choiced_shopid";
    //默认选中的shop名字
    public static final String CHOICEDSHOPNAME = "choiced_shopname";

    //当前登录的收银员ID
    public static final String CASHIERID = "cashierid_";
    //上次登录的收银员名字
    public static final String CASHIERNAME = "cashiername_";

    //点击查询后是否显示金额
    public static final String MONEYREMIND = "moneyremind";

    /**
     * These are preference keys, so stored values are read back by these exact strings. LmxHttp
     * clears USER_ID and SHOP_NAME on a code -1 response.
     */
    public static final String USER_ID = "user_id";
    public static final String SHOP_NAME = "shop_name";
    public static final String USERBIZTYPE = "userBizType";
    public static final String MESSAGE = "MESSAGE";
}
