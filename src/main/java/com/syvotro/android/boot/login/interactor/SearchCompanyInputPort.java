/*
 * Starts a company search by supplier code, with an optional suppliers string that is carried
 * through to the result.
 */
package com.syvotro.android.boot.login.interactor;

public interface SearchCompanyInputPort {
    void toSearchCompany(String supplierCode);
    void toSearchCompany(String supplierCode, String suppliers);
}
