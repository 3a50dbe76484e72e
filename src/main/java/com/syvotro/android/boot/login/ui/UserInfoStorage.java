/*
 * Keeps login and company state in the private "account" SharedPreferences file behind one
 * process-wide instance. The token, user id, expiry and remember flag are stored as plain keys.
 * Login params, account info and company are stored as Gson JSON strings. Getters read with
 * defaults, so a missing key gives null, false or 0. Any Context can be passed to getInstance, but
 * only the first one is used.
 */
package com.syvotro.android.boot.login.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.syvotro.android.boot.AppContext;
import com.syvotro.android.boot.entity.UserInfo;
import com.syvotro.android.boot.login.dto.CompanyVoDto;
import com.syvotro.android.boot.login.entity.AcountInfoEntity;
import com.syvotro.android.boot.login.entity.LoginResponse;
import com.syvotro.android.boot.switch_config.SwitchConfig;
import com.syvotro.android.boot.switch_config.SwitchConfigWithSP;
import com.melvenex.canteen.activity.singleton.Activities;

import java.util.Map;

public class UserInfoStorage {

    private static volatile UserInfoStorage accountStorage;
    public SwitchConfig switchConfig;

    private SharedPreferences sharedPreferences;

    private UserInfoStorage(Context context) {
        sharedPreferences = context.getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    public static UserInfoStorage getInstance(Context context) {
        // Every call takes the lock. The Context matters only on the first call, which builds the
        // preferences handle and the switch config before any caller gets the instance.
        synchronized (UserInfoStorage.class) {
            if (accountStorage == null) {
                accountStorage = new UserInfoStorage(context);
                accountStorage.switchConfig = new SwitchConfigWithSP(context);
            }
        }
        return accountStorage;
    }

    /**
     * Passing null logs out. Token and user id are written as null, which SharedPreferences treats
     * as removing the key, and the expiry becomes 0. Saved address info is also cleared when an
     * address manager exists.
     */
    public void saveAccount(LoginResponse loginData) {
        sharedPreferences.edit().putString("jwtToken",
                loginData == null ? null : loginData.account.jwtToken).apply();
        sharedPreferences.edit().putString("userId",
                loginData == null ? null : loginData.account.userId).apply();
        sharedPreferences.edit().putLong("expireTime",
                loginData == null ? 0 : loginData.account.expireTime).apply();
        if (loginData == null) {
            if (AppContext.getInstance(Activities.getInstance().getContext()).addressManager != null) {
                AppContext.getInstance(Activities.getInstance().getContext()).addressManager.clearAddressInfo();
            }
        }
    }

    public UserInfo getAccount() {
        String jwtToken = sharedPreferences.getString("jwtToken", "");
        String userId = sharedPreferences.getString("userId", "");
        long expireTime = sharedPreferences.getLong("expireTime", 0);
        // An empty token, which is also what a removed key gives, means no login, so the method
        // returns null.
        if (jwtToken.isEmpty()) {
            return null;
        }
        return new UserInfo(jwtToken, expireTime, userId);
    }

    public void saveIsRememberPwd(boolean isRemember) {
        sharedPreferences.edit().putBoolean("isRememberPwd", isRemember).apply();

    }

    public boolean getIsRememberPwd() {
        return sharedPreferences.getBoolean("isRememberPwd", false);
    }

    public void saveLoginInfo(Map<String, String> loginParams) {
        sharedPreferences.edit().putString("loginInfo", new Gson().toJson(loginParams)).apply();
    }

    public Map<String, String> getLoginInfo() {
        // Gson returns null for the empty default, so this is null when nothing was saved. Because
        // the raw Map.class is used, each value comes back as whatever type Gson picks for that
        // JSON value.
        return new Gson().fromJson(sharedPreferences.getString("loginInfo", ""), Map.class);
    }

    public void saveAcountInfo(AcountInfoEntity acountInfoEntity) {
        if (acountInfoEntity != null) {
            sharedPreferences.edit().putString("acountInfo", new Gson().toJson(acountInfoEntity)).apply();
        } else {
            // Writing null removes the key, so getAcountInfo then parses the empty default and
            // returns null.
            sharedPreferences.edit().putString("acountInfo", null).apply();
        }
    }

    public AcountInfoEntity getAcountInfo() {
        return new Gson().fromJson(sharedPreferences.getString("acountInfo", ""), AcountInfoEntity.class);
    }

    public void saveCompany(CompanyVoDto mCompanyVoDto) {
        String json= new Gson().toJson(mCompanyVoDto);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("companyInfo", json);
        // commit writes synchronously, unlike the apply calls elsewhere in this class.
        // SearchCompanyPiece reads the company back right after calling this.
        edit.commit(); //强制立即提交数据
        Log.i("",sharedPreferences.getString("companyInfo", ""));
    }

    public CompanyVoDto getCompanyVoDto() {
        // A missing or empty entry returns null instead of being parsed.
        if (TextUtils.isEmpty(sharedPreferences.getString("companyInfo", ""))){
            return  null;
        }else {
            return new Gson().fromJson(sharedPreferences.getString("companyInfo", ""), CompanyVoDto.class);
        }
    }

    public void clearCompanyVoDto(){
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.remove("companyInfo");
        edit.apply();
    }
}
