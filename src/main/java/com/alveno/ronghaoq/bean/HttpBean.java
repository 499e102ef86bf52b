/*
 * Plain holder whose nesting, data then bodyData, mirrors the config JSON; callers read url and
 * setting through both levels.
 */
package com.alveno.ronghaoq.bean;

/**
 * 远程配置：{"data":{"bodyData":{"url":"...","setting":false}}}
 */
public class HttpBean {
    public DataDTO data;

    public static class DataDTO {
        public BodyDataDTO bodyData;

        public static class BodyDataDTO {
            /** 要打开的地址，为空时进入主界面 */
            public String url;
            /** true 时用系统浏览器打开 url */
            public boolean setting;
        }
    }
}
