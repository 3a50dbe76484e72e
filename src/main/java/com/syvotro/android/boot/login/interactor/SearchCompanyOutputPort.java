/*
 * Search callbacks come in two forms; the overloads that take suppliers return the string passed
 * to the matching input call.
 */
package com.syvotro.android.boot.login.interactor;

import com.syvotro.android.boot.login.dto.CompanyVoDto;

public interface SearchCompanyOutputPort {
    void startRequestSearchCompany();
    void searchCompanySuccess(CompanyVoDto company);
    void searchCompanyFailed();

    void searchCompanySuccess(CompanyVoDto company, String suppliers);
    void searchCompanyFailed(String suppliers);
}
