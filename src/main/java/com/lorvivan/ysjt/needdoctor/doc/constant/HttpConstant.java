/*
 * Holds network timeouts, the environment names, and one Env subclass per environment whose
 * constructor fills in the API, icon and open-platform base URLs. WebUrlManager picks an Env by
 * matching the build flavor against these names.
 */
package com.lorvivan.ysjt.needdoctor.doc.constant;

public class HttpConstant {
    public static final int CONNECT_TIME_OUT = 15;
    public static final int READ_TIME_OUT = 15;
    public static final int WRITE_TIME_OUT = 15;
    public static final String HTTP_API_ENV = "HTTP_API_ENV";
    /**
     * These must be compile-time constants because WebUrlManager uses them as switch case labels,
     * and they must equal the flavor names exactly.
     */
    public static final String HTTP_API_ENV_RELEASE = "release";
    public static final String HTTP_API_ENV_DEV = "dev";
    public static final String HTTP_API_ENV_TEST = "test";

    public static class Env {
        public String apiBaseUrl;
        public String iconBaseUrl;
        public String wxOpenUrl;
    }

    public static class DevEnv extends Env{
        public DevEnv() {
            apiBaseUrl = "http://api-uat.example/crm-uat/";
            iconBaseUrl = "http://api-uat.example/crm-uat/";
            wxOpenUrl = "https://open.weixin.qq.com/";
        }
    }
    /**
     * Holds the same URLs as DevEnv.
     */
    public static class TestEnv extends Env {
        public TestEnv() {
            apiBaseUrl = "http://api-uat.example/crm-uat/";
            iconBaseUrl = "http://api-uat.example/crm-uat/";
            wxOpenUrl = "https://open.weixin.qq.com/";
        }
    }

    public static class ReleaseEnv extends Env{
        public ReleaseEnv() {
            apiBaseUrl = "https://api.example/crm/";
            iconBaseUrl = "https://api.example/crm/";
            wxOpenUrl = "https://open.weixin.qq.com/";
        }

    }
}
