package com.solroro.cw;

public final class BuildConfig {

    /**
     * 包名
     */
    public static final String APPLICATION_ID = "com.tencent.tmgp.hxsd.bzzj";

    /**
     * 是否debug
     */
    public static final boolean DEBUG = false;

    /**
     * 版本名称
     */
    public static final String VERSION_NAME = "1020.21.0";

    /**
     * 版本号
     */
    public static final int VERSION_CODE = 21;

    /**
     * 默认空
     */
    public static final String FLAVOR = "";

    /**
     * build时间
     */
    public static final String BUILD_TIME = "2021-07-08 05:34:15";

    /**
     * 另一种格式的build时间
     */
    public static final String buildTime = "2021/07/08 17:15:34";

    /**
     * build类型
     */
    public static final String BUILD_TYPE = "release";
}
