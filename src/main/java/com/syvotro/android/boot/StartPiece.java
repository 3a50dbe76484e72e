/*
 * Runs the app's start screen. It sets up the shared HTTP client and restores the saved company's
 * server address. Two seconds after being shown it decides where to go. If the saved account,
 * account info, company or token is missing, it clears the login data and opens the login screen
 * or the company search. Otherwise it looks the company up again, then either refreshes the token
 * or opens the main screen directly. Each route that leaves this screen adds the next screen to
 * box 0 and then removes this one.
 */
package com.syvotro.android.boot;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.jpush.android.api.JPushInterface;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.block.gui.singleton.Boxes;
import com.syvotro.android.boot.entity.UserInfo;
import com.syvotro.android.boot.interceptor.OfflineInterceptor;
import com.syvotro.android.boot.interceptor.TimeoutInterceptor;
import com.syvotro.android.boot.interceptor.UserDeletedInterceptor;
import com.syvotro.android.boot.inventory_query.get_sub_supplier.sub_supplier.InMemorySubSupplierRepository;
import com.syvotro.android.boot.login.dto.CompanyVoDto;
import com.syvotro.android.boot.login.entity.AcountInfoEntity;
import com.syvotro.android.boot.login.gateway.HttpSearchCompanyGateway;
import com.syvotro.android.boot.login.interactor.SearchCompanyOutputPort;
import com.syvotro.android.boot.login.interactor.SearchCompanyUseCase;
import com.syvotro.android.boot.login.ui.LoginPiece;
import com.syvotro.android.boot.login.ui.SearchCompanyPiece;
import com.syvotro.android.boot.login.ui.UserInfoStorage;
import com.syvotro.android.boot.organization_picker.OrganizationManager;
import com.syvotro.android.boot.refresh_token.gateway.HttpRefreshTokenGateway;
import com.syvotro.android.boot.refresh_token.interactor.RefreshTokenUseCase;
import com.syvotro.android.boot.refresh_token.ui.RefreshTokenPresenter;
import com.syvotro.android.boot.refresh_token.ui.RefreshTokenView;
import com.syvotro.android.boot.switch_config.SwitchConfigWithSP;
import com.melvenex.canteen.executor.ExecutorProvider;
import com.melvenex.canteen.log.singleton.Logs;
import com.melvenex.http.all.singleton.HttpTools;

/**
 * Acts as both the refresh-token view and the company-search output port, so the results of both
 * use cases land in the methods below.
 */
public class StartPiece extends GuiPiece implements RefreshTokenView, SearchCompanyOutputPort {

    /**
     * Started only after the company search answers, with either the token it returned or the
     * stored one.
     */
    private RefreshTokenUseCase refreshTokenUseCase;

    /**
     * Started by the delayed check in onShown, and only when all the login data is present.
     */
    private SearchCompanyUseCase searchCompanyUseCase;

    static {
        // 整个应用程序里统一指定下拉刷新和上拉加载的类。否则，将会使用这里统一指定的类。
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //全局设置（优先级最低）
                layout.setPrimaryColorsId(R.color.color_gray, android.R.color.white);//全局设置主题颜色
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });

    }

    public StartPiece() {
        // The shared HTTP tool gets its logger and auth handler here, before either use case is
        // built.
        HttpTools.getInstance().getHttpTool().setLogger(Logs.get());
        HttpTools.getInstance().getHttpTool().setAuthHandler(new LoginAuthHandler());
        refreshTokenUseCase = new RefreshTokenUseCase(
                new HttpRefreshTokenGateway(),
                ExecutorProvider.getInstance().networkExecutor(),
                ExecutorProvider.getInstance().uiExecutor(),
                new RefreshTokenPresenter(this)
        );
        searchCompanyUseCase = new SearchCompanyUseCase(
                new HttpSearchCompanyGateway(HttpTools.getInstance()),
                ExecutorProvider.getInstance().networkExecutor(),
                ExecutorProvider.getInstance().uiExecutor(),
                this
        );


    }

    @Override
    public void onShown() {
        super.onShown();
        // A company saved from an earlier session sets the base URL and the Referer header before
        // any request is sent.
        if (UserInfoStorage.getInstance(getContext()).getCompanyVoDto() != null) {
            HttpTools.getInstance().setBaseUrl(UserInfoStorage.getInstance(getContext()).getCompanyVoDto().implemetnAddress);
            HttpTools.getInstance().getHttpTool().addHeader("Referer", UserInfoStorage.getInstance(getContext()).getCompanyVoDto().implemetnAddress);
        }
        // Interceptors are attached before the delayed check, so they are already in place when
        // the company search runs.
        HttpTools.getInstance().getHttpTool().addInterceptor(new OfflineInterceptor(getContext()));
        HttpTools.getInstance().getHttpTool().addInterceptor(new UserDeletedInterceptor(getContext()));
        HttpTools.getInstance().getHttpTool().addInterceptor(new TimeoutInterceptor(getContext()));
        // Account and account info are read now and captured by the delayed task, while the
        // company and the token are read again when the task runs two seconds later.
        UserInfo account = UserInfoStorage.getInstance(getContext()).getAccount();
        // A new SwitchConfigWithSP is put on the storage singleton here, replacing any earlier
        // one.
        UserInfoStorage.getInstance(getContext()).switchConfig = new SwitchConfigWithSP(getContext());
        AcountInfoEntity acountInfo = UserInfoStorage.getInstance(getContext()).getAcountInfo();
        //延时2s后检查登录状态
        new Handler().postDelayed(() -> {
            //直接搜索下公司，查看是否还存留
            if (account == null || acountInfo == null || UserInfoStorage.getInstance(getContext()).getCompanyVoDto() == null || TextUtils.isEmpty(AppContext.tokenManager.getToken())) {
                //清除所有信息返回登录页面
                AppContext.tokenManager.clear();
                // Account and account info are cleared along with the token, so any single missing
                // value forces a full new login; the saved company is kept.
                UserInfoStorage.getInstance(getContext()).saveAccount(null);
                UserInfoStorage.getInstance(getContext()).saveAcountInfo(null);
                //判断是否有公司
                if (UserInfoStorage.getInstance(getContext()).getCompanyVoDto() != null) {
                    // With a company still saved, the user skips the company search and goes
                    // straight to login.
                    Boxes.getInstance().getBox(0).add(new LoginPiece(true));
                } else {
                    Boxes.getInstance().getBox(0).add(new SearchCompanyPiece());
                }
                // The next screen is added before this one is removed.
                remove();
            } else {
                // All four checks passed: the company is looked up again by its supplier code with
                // the current token, and the answer comes back through the search callbacks below.
                searchCompanyUseCase.toSearchCompany(UserInfoStorage.getInstance(getContext()).getCompanyVoDto().meSupplierCode, AppContext.tokenManager.getToken());
            }
        }, 2000);
    }

    /**
     * Resumes push if it was stopped, puts the current token in the Authorization header, opens
     * the main screen and removes this one; after a successful refresh the header carries the new
     * token.
     */
    private void jumpToMainPager() {
        if (JPushInterface.isPushStopped(getContext())) {
            JPushInterface.resumePush(getContext());
        }
        HttpTools.getInstance().getHttpTool().addHeader("Authorization", AppContext.tokenManager.getToken());
        Boxes.getInstance().getBox(0).add(new MainPiece());
        remove();
    }

    @Override
    public int layout() {
        return R.layout.start_piece;
    }

    @Override
    public void onCreateView(ViewGroup father, Context context) {
        super.onCreateView(father, context);
        // Each creation of the start screen installs a fresh organization manager and a fresh
        // in-memory sub-supplier repository on the app context, replacing earlier ones.
        AppContext.getInstance(getContext()).addressManager = new OrganizationManager();
        AppContext.getInstance(getContext()).subSupplierRepository = new InMemorySubSupplierRepository();
    }

    /**
     * A failed refresh does not block entry; the main screen opens with whatever token is stored.
     */
    @Override
    public void showErrorMessage(String message) {
        //刷新失败，跳转到首页并记录日志
        jumpToMainPager();
        Logs.get().e("token刷新失败:" + message);
    }

    /**
     * This screen shows no loading indicator, so this and hideLoading do nothing.
     */
    @Override
    public void showLoading(String message) {

    }

    @Override
    public void refreshSucceed(String newToken) {
        //设置新的访问token
        AppContext.tokenManager.setToken(newToken);
        AppContext.tokenManager.setLoginTime(System.currentTimeMillis());
        jumpToMainPager();
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Left empty; nothing is shown when the search starts.
     */
    @Override
    public void startRequestSearchCompany() {

    }

    @Override
    public void searchCompanySuccess(CompanyVoDto result, String token) {
        // A null result leaves the stored company and base URL as they were, but the token
        // decision below still runs.
        if (result != null) {
            UserInfoStorage.getInstance(getContext()).saveCompany(result);
            // Base URL and Referer follow the company address just returned, which may differ from
            // the one restored in onShown.
            HttpTools.getInstance().setBaseUrl(result.implemetnAddress);
            HttpTools.getInstance().getHttpTool().addHeader("Referer", UserInfoStorage.getInstance(getContext()).getCompanyVoDto().implemetnAddress);
        }
        // Example: if the token needs refreshing, the token passed back by the search goes to the
        // refresh use case and the main screen opens from refreshSucceed or showErrorMessage;
        // otherwise the main screen opens now.
        if (AppContext.tokenManager.doesNeedRefresh()) {
            //需要刷新token
            refreshTokenUseCase.refreshToken(token);
        } else {
            //直接跳转到主页
            jumpToMainPager();
        }
    }

    /**
     * Left empty; on this screen only the variant that also receives a token acts.
     */
    @Override
    public void searchCompanySuccess(CompanyVoDto result) {

    }

    @Override
    public void searchCompanyFailed() {

    }

    @Override
    public void searchCompanyFailed(String message) {
        // A failed search does not block entry: the same refresh-or-open decision is made, using
        // the stored token because none came back.
        if (AppContext.tokenManager.doesNeedRefresh()) {
            //需要刷新token
            refreshTokenUseCase.refreshToken(AppContext.tokenManager.getToken());
        } else {
            //直接跳转到主页
            jumpToMainPager();
        }
    }
}
