/*
 * Holds the app's module switches: boolean flags that default to off, the raw confJson and
 * supplierModules strings they are derived from, and a parsed module section made of named
 * SwitchConfig entries. The constructor fills module with empty entries, so its fields are
 * non-null on a freshly built instance.
 */
package com.syvotro.android.boot.switch_config.dto;

public class SwitchConfigDto {
    public static  int SWITCH_VERSION_STATISTIC=20052101; // 不低于此版本才有 预约统计模块
    //  是否启用 模块开关
    public String confJson;
    public String appType;
    public boolean dinnerOfferEnable = false;
    public boolean newsEnable = false;
    public boolean cabinetEnable = false;
    public boolean cameraEnable = false;
    public boolean psiEnable = false;
    public boolean flowEnable = false;
    public boolean statisticEnable = false;

    /**
     * Null, empty and '#'-separated values are each handled differently by the HTTP gateway.
     */
    public String supplierModules = null;


    public class SwitchConfig {
        public String name = "";
        public boolean value = false;
        public String url = "";
        public int code = 0;
    }

    public class ModuleConfigDto{
        public SwitchConfig function_mine_walletRecord ;// 账户管理-钱包记录
        public SwitchConfig api_getOrderInfo ;// 获取订单信息

        public SwitchConfig version ;// 版本


        public ModuleConfigDto() {
            this.function_mine_walletRecord = new SwitchConfig();
            this.api_getOrderInfo = new SwitchConfig();
            version = new SwitchConfig();
        }
    }


    public ModuleConfigDto module ;

    public SwitchConfigDto() {
        this.module = new ModuleConfigDto();
    }



}
