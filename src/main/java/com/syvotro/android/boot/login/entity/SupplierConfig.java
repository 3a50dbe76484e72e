/*
 * Holds a supplier's settings read from JSON, with each field bound to the key named in its
 * @SerializedName. Each key here matches the field name, so a field can be renamed only if its
 * annotation keeps the old key. The fields are private and have no initializers or constructor, so
 * values arrive through Gson's reflective binding, and any key absent from the JSON leaves false,
 * 0 or null. Every field has a getter, and purchaseEnable alone also has a setter, so it is the
 * one value code can change after parsing.
 */
package com.syvotro.android.boot.login.entity;

import com.google.gson.annotations.SerializedName;

public class SupplierConfig {

    /**
     * The four pwdStrategy values are kept as raw strings, and nothing here validates them or
     * checks that they agree.
     */
    @SerializedName("pwdStrategy")
    private String pwdStrategy;
    @SerializedName("pwdStrategyType")
    private String pwdStrategyType;
    @SerializedName("pwdStrategyName")
    private String pwdStrategyName;
    @SerializedName("pwdStrategyUser")
    private String pwdStrategyUser;

    /**
     * An int here, while AcountInfoEntity and SupplierVoDto carry supplierId as a String, so
     * comparing them needs a conversion.
     */
    @SerializedName("supplierId")
    private int supplierId;
    @SerializedName("materialCodeEnable")
    private boolean materialCodeEnable;
    /**
     * Each int field in this class takes a JSON number or numeric string that fits in an int. A
     * fraction such as 1.5 or a value past 2147483647 makes Gson throw, and JSON null leaves 0.
     */
    @SerializedName("dataBakTime")
    private int dataBakTime;
    @SerializedName("serveMobile")
    private String serveMobile;
    /**
     * Each boolean field stays false when its key is missing or null. A JSON string is read with
     * Boolean.parseBoolean, so "TRUE" gives true and "yes" gives false.
     */
    @SerializedName("userRegisterIs")
    private boolean userRegisterIs;
    @SerializedName("faceRateAccept")
    private int faceRateAccept;
    @SerializedName("nutritionEnable")
    private boolean nutritionEnable;
    @SerializedName("materialLoseStockEnable")
    private boolean materialLoseStockEnable;
    @SerializedName("faceValidateType")
    private String faceValidateType;
    /**
     * Amounts stay strings: if the JSON sends the number 10.5, Gson stores the text "10.5", so
     * callers must parse it themselves.
     */
    @SerializedName("cardCost")
    private String cardCost;
    @SerializedName("cardDeposit")
    private String cardDeposit;
    @SerializedName("praiseEnable")
    private boolean praiseEnable;
    /**
     * The flag and defaultPariseConfig come from separate keys, and nothing here ties the config
     * string to the flag.
     */
    @SerializedName("defaultPariseEnable")
    private boolean defaultPariseEnable;
    @SerializedName("defaultPariseConfig")
    private String defaultPariseConfig;


    /**
     * These ints get no range checks, so a negative number in the JSON is stored as is; for
     * example, -1 stays -1.
     */
    @SerializedName("weightUserPlateRelWalletMin")
    private int weightUserPlateRelWalletMin;
    @SerializedName("orderInfoAppealConfig")
    private int orderInfoAppealConfig;
    @SerializedName("offlineArrearNum")
    private int offlineArrearNum;
    /**
     * This string form and reserveOrderOvertimeVal below come from separate keys. This class
     * derives neither from the other, so they can disagree.
     */
    @SerializedName("reserveOrderOvertime")
    private String reserveOrderOvertime;


    @SerializedName("wxSendCallNumberMsgTemplate")
    private String wxSendCallNumberMsgTemplate;
    /**
     * Start and end times stay unparsed strings, and neither their format nor their order is
     * checked here.
     */
    @SerializedName("cabinetStartTime")
    private String cabinetStartTime;
    @SerializedName("cabinetEndTime")
    private String cabinetEndTime;
    @SerializedName("reserveOrderOvertimeVal")
    private int reserveOrderOvertimeVal;
    /**
     * Same pairing as reserveOrderOvertime: the string and int forms are independent keys.
     */
    @SerializedName("reserveRetailOrderOvertime")
    private String reserveRetailOrderOvertime;
    @SerializedName("reserveRetailOrderOvertimeVal")
    private int reserveRetailOrderOvertimeVal;
    @SerializedName("deviceUploadTime")
    private String deviceUploadTime;

    @SerializedName("dinnerOfferEnable")
    private boolean dinnerOfferEnable;
    /**
     * Kept even when dinnerOfferEnable is false, because the count and the flag are read
     * separately.
     */
    @SerializedName("dinnerOfferCount")
    private int dinnerOfferCount;
    @SerializedName("photoCollectionEnable")
    private boolean photoCollectionEnable;
    @SerializedName("deviceCapture")
    private boolean deviceCapture;

    /**
     * The four dingTalk values are plain strings passed through without checks.
     */
    @SerializedName("dingTalkAppKey")
    private String dingTalkAppKey;
    @SerializedName("dingTalkAppSecret")
    private String dingTalkAppSecret;
    @SerializedName("dingTalkAgentId")
    private String dingTalkAgentId;
    @SerializedName("dingTalkCorpId")
    private String dingTalkCorpId;
    /**
     * A single string rather than a list, and its contents are not interpreted in this class.
     */
    @SerializedName("walletCanuse")
    private String walletCanuse;

    @SerializedName("walletRechargeAuditEnable")
    private boolean walletRechargeAuditEnable;
    @SerializedName("supplementRechargeAuditEnable")
    private boolean supplementRechargeAuditEnable;


    @SerializedName("wxDeliveryOrderDeliveredMessageTemplate")
    private String wxDeliveryOrderDeliveredMessageTemplate;
    @SerializedName("purchaseEnable")
    private boolean purchaseEnable;


    @SerializedName("stockProviderInEnable")
    private boolean stockProviderInEnable;
    @SerializedName("materialInventoryLoseEnable")
    private boolean materialInventoryLoseEnable;
    @SerializedName("demandMaterialEnable")
    private boolean demandMaterialEnable;
    /**
     * A boolean read from its own key, separate from the int orderInfoAppealConfig above.
     */
    @SerializedName("orderInfoAppeal")
    private boolean orderInfoAppeal;


    @SerializedName("cashoutConfigEnable")
    private boolean cashoutConfigEnable;

    @SerializedName("tieReportDay")
    private String tieReportDay;
    @SerializedName("tieReportThismEnable")
    private boolean tieReportThismEnable;


    @SerializedName("terminalReserveNumRemainEnable")
    private boolean terminalReserveNumRemainEnable;


    /**
     * Typed Object, so Gson builds whatever the JSON holds: a LinkedTreeMap for an object, an
     * ArrayList for an array, a Double for a number (3 becomes 3.0), or a String or Boolean.
     */
    @SerializedName("oldConfig")
    private Object oldConfig;
    @SerializedName("facepayConfig")
    private Object facepayConfig;

    @SerializedName("offlineOrderCanAlwaysPayIs")
    private boolean offlineOrderCanAlwaysPayIs;

    /**
     * withholdEnable, withholdOfflinePaylimit and the withholdWallet string are separate keys, and
     * no rule here links the limit or the wallet to the enable flag.
     */
    @SerializedName("withholdEnable")
    private boolean withholdEnable;
    @SerializedName("withholdOfflinePaylimit")
    private boolean withholdOfflinePaylimit;

    @SerializedName("withholdWallet")
    private String withholdWallet;

    @SerializedName("wxSendReminderOfPuttingFoodMessageTemplate")
    private String wxSendReminderOfPuttingFoodMessageTemplate;


    @SerializedName("wxCabinetOverTimeTemplate")
    private String wxCabinetOverTimeTemplate;

    @SerializedName("cabinetEnable")
    private boolean cabinetEnable;

    @SerializedName("deviceOssEnable")
    private boolean deviceOssEnable;

    /**
     * Getters return the stored values unchanged, applying no defaults beyond Java's false, 0 and
     * null.
     */
    public boolean isWalletRechargeAuditEnable() {
        return walletRechargeAuditEnable;
    }

    public int getDataBakTime() {
        return dataBakTime;
    }

    public String getReserveOrderOvertime() {
        return reserveOrderOvertime;
    }

    public String getCardCost() {
        return cardCost;
    }

    public String getPwdStrategy() {
        return pwdStrategy;
    }

    public int getFaceRateAccept() {
        return faceRateAccept;
    }

    public boolean isMaterialLoseStockEnable() {
        return materialLoseStockEnable;
    }

    public int getReserveRetailOrderOvertimeVal() {
        return reserveRetailOrderOvertimeVal;
    }

    public int getWeightUserPlateRelWalletMin() {
        return weightUserPlateRelWalletMin;
    }

    public String getWalletCanuse() {
        return walletCanuse;
    }

    public boolean isDefaultPariseEnable() {
        return defaultPariseEnable;
    }

    public String getFaceValidateType() {
        return faceValidateType;
    }

    public String getWxDeliveryOrderDeliveredMessageTemplate() {
        return wxDeliveryOrderDeliveredMessageTemplate;
    }

    public String getDingTalkAgentId() {
        return dingTalkAgentId;
    }

    public boolean isDemandMaterialEnable() {
        return demandMaterialEnable;
    }

    public String getDeviceUploadTime() {
        return deviceUploadTime;
    }

    public String getDefaultPariseConfig() {
        return defaultPariseConfig;
    }

    public boolean isSupplementRechargeAuditEnable() {
        return supplementRechargeAuditEnable;
    }

    public String getDingTalkAppKey() {
        return dingTalkAppKey;
    }

    public boolean isDinnerOfferEnable() {
        return dinnerOfferEnable;
    }

    public String getDingTalkAppSecret() {
        return dingTalkAppSecret;
    }

    public boolean isMaterialInventoryLoseEnable() {
        return materialInventoryLoseEnable;
    }

    public String getPwdStrategyUser() {
        return pwdStrategyUser;
    }

    public String getTieReportDay() {
        return tieReportDay;
    }

    public boolean isWithholdOfflinePaylimit() {
        return withholdOfflinePaylimit;
    }

    public boolean isTerminalReserveNumRemainEnable() {
        return terminalReserveNumRemainEnable;
    }

    public boolean isDeviceOssEnable() {
        return deviceOssEnable;
    }

    public int getOfflineArrearNum() {
        return offlineArrearNum;
    }

    public boolean isTieReportThismEnable() {
        return tieReportThismEnable;
    }

    public String getPwdStrategyType() {
        return pwdStrategyType;
    }

    public boolean isStockProviderInEnable() {
        return stockProviderInEnable;
    }

    public boolean isWithholdEnable() {
        return withholdEnable;
    }

    public String getWxCabinetOverTimeTemplate() {
        return wxCabinetOverTimeTemplate;
    }

    /**
     * Returns 0 when the JSON had no supplierId, so 0 cannot be told apart from a missing id.
     */
    public int getSupplierId() {
        return supplierId;
    }

    public String getReserveRetailOrderOvertime() {
        return reserveRetailOrderOvertime;
    }

    public boolean isCabinetEnable() {
        return cabinetEnable;
    }

    public boolean isOfflineOrderCanAlwaysPayIs() {
        return offlineOrderCanAlwaysPayIs;
    }

    public boolean isCashoutConfigEnable() {
        return cashoutConfigEnable;
    }

    public int getDinnerOfferCount() {
        return dinnerOfferCount;
    }

    public boolean isPhotoCollectionEnable() {
        return photoCollectionEnable;
    }

    public boolean isMaterialCodeEnable() {
        return materialCodeEnable;
    }

    public String getWxSendCallNumberMsgTemplate() {
        return wxSendCallNumberMsgTemplate;
    }

    public boolean isDeviceCapture() {
        return deviceCapture;
    }

    public String getCabinetStartTime() {
        return cabinetStartTime;
    }

    public boolean isUserRegisterIs() {
        return userRegisterIs;
    }

    public String getWxSendReminderOfPuttingFoodMessageTemplate() {
        return wxSendReminderOfPuttingFoodMessageTemplate;
    }

    /**
     * Callers must check the runtime type, for example with instanceof Map, before reading fields
     * from the returned object.
     */
    public Object getFacepayConfig() {
        return facepayConfig;
    }

    public String getCabinetEndTime() {
        return cabinetEndTime;
    }

    public String getPwdStrategyName() {
        return pwdStrategyName;
    }

    public String getServeMobile() {
        return serveMobile;
    }

    public String getDingTalkCorpId() {
        return dingTalkCorpId;
    }

    public String getWithholdWallet() {
        return withholdWallet;
    }

    public boolean isNutritionEnable() {
        return nutritionEnable;
    }

    public boolean isPraiseEnable() {
        return praiseEnable;
    }

    /**
     * Behaves like getFacepayConfig: null when absent, otherwise a Map, List, Double, String or
     * Boolean.
     */
    public Object getOldConfig() {
        return oldConfig;
    }

    public int getOrderInfoAppealConfig() {
        return orderInfoAppealConfig;
    }

    public boolean isOrderInfoAppeal() {
        return orderInfoAppeal;
    }

    public int getReserveOrderOvertimeVal() {
        return reserveOrderOvertimeVal;
    }

    public String getCardDeposit() {
        return cardDeposit;
    }

    public boolean isPurchaseEnable() {
        return purchaseEnable;
    }

    /**
     * Overwrites the parsed value on this instance only, so later isPurchaseEnable calls return
     * the new value.
     */
    public void setPurchaseEnable(boolean purchaseEnable) {
        this.purchaseEnable = purchaseEnable;
    }
}
