package com.syvotro.android.boot;

import android.app.Activity;
import android.content.Context;

import com.syvotro.android.boot.inventory_query.get_sub_supplier.sub_supplier.SubSupplierRepository;
import com.syvotro.android.boot.organization_picker.OrganizationManager;
import com.syvotro.android.boot.token_manager.SharedPreferenceTokenManager;
import com.syvotro.android.boot.user_deleted.interactor.IUserDeletedInputPort;
import com.syvotro.android.boot.user_deleted.interactor.UserDeletedUseCase;

/**
 * State shared by the whole app. MyActivity sets activity; StartPiece sets addressManager and
 * subSupplierRepository; the inventory screens set isRelevant.
 */
public class AppContext {

    /**
     * The login token; built from the first context given to getInstance.
     */
    public static SharedPreferenceTokenManager tokenManager;

    /**
     * The running MyActivity; null before it is created and after it is destroyed.
     */
    public static Activity activity;

    private static AppContext ourInstance;

    public OrganizationManager addressManager;
    public SubSupplierRepository subSupplierRepository;
    /**
     * Whether the company's warehouses are tied to canteens; picks the inventory endpoints.
     */
    public boolean isRelevant;
    public IUserDeletedInputPort userDeletedInputPort = new UserDeletedUseCase();

    public static synchronized AppContext getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new AppContext();
        }
        if (tokenManager == null && context != null) {
            tokenManager = new SharedPreferenceTokenManager(context.getApplicationContext());
        }
        return ourInstance;
    }

    private AppContext() {
    }
}
