/*
 * Builds the login screen, fills in remembered credentials, and sends checked credentials to a
 * LoginUseCase. The use case reports back through a LoginPresenter that wraps this piece, and the
 * presenter calls this piece's ILoginView methods to show and hide the loading dialog, open
 * MainPiece or show a failure toast. The remember-password choice is kept as the remember icon's
 * enabled state. startRequest writes that state to UserInfoStorage, where LoginPresenter reads it
 * before saving credentials. Links from this screen open company search, the privacy and agreement
 * web pages, and ResetPasswordPiece in box 0.
 */
package com.syvotro.android.boot.login.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.block.gui.singleton.Boxes;
import com.syvotro.android.boot.MainPiece;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.loading.LoadingDialog;
import com.syvotro.android.boot.login.gateway.HttpGetAcountInfoGateway;
import com.syvotro.android.boot.login.gateway.HttpLoginGateway;
import com.syvotro.android.boot.login.interactor.LoginUseCase;
import com.syvotro.android.boot.switch_config.dto.SwitchConfigDto;
import com.syvotro.android.boot.switch_config.interactor.GetSwitchConfigOutputPort;
import com.syvotro.android.boot.utils.ToastUtil;
import com.syvotro.android.boot.web_view.WebViewPiece;
import com.melvenex.canteen.executor.ExecutorProvider;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.Map;

public class LoginPiece extends GuiPiece implements ILoginView, GetSwitchConfigOutputPort {

    /**
     * Passed unchanged to LoginUseCase; it stays false when the no-argument constructor is used.
     */
    private boolean isFromStart = false;

    public LoginPiece() {

    }

    public LoginPiece(boolean isFromStart) {
        this.isFromStart = isFromStart;
    }

    private LoginUseCase loginUseCase;

    private EditText mEtUserName;
    private EditText mEtPassword;
    private Button mBtnLogin;
    private ImageView mIvShowPwd;
    private boolean isShowPwd;
    private View mViewClearUserName;
    private View mViewClearPassword;
    private View mViewRememberPwd;
    private ImageView mIvRememberPwdIcon;
    private TextView mTvAppVersion;

    @Override
    public void onCreateView(ViewGroup box, final Context context) {
        super.onCreateView(box, context);
        // A new use case is built on every onCreateView, with a LoginPresenter that calls back
        // into this piece; login() depends on this field being set.
        loginUseCase = new LoginUseCase(
                new HttpLoginGateway(HttpTools.getInstance()),
                new HttpGetAcountInfoGateway(HttpTools.getInstance()),
                ExecutorProvider.getInstance().networkExecutor(),
                ExecutorProvider.getInstance().uiExecutor(),
                new LoginPresenter(this, getContext()), isFromStart
        );
        mEtUserName = view.findViewById(R.id.et_login_user_name);
        mViewClearUserName = view.findViewById(R.id.iv_login_clear_user_name);
        // The watcher is attached before the remembered text is filled in further down, so
        // prefilled fields also show their clear icon and update the login button.
        setClearIconVisibility(mEtUserName, mViewClearUserName);
        mViewClearUserName.setVisibility(View.GONE);
        mEtPassword = view.findViewById(R.id.et_login_password);
        mViewClearPassword = view.findViewById(R.id.iv_login_clear_password);
        setClearIconVisibility(mEtPassword, mViewClearPassword);
        // Assigned here although the field is declared near the end of the class; login() reads
        // it.
        privacyCheck = view.findViewById(R.id.pager_login_privacy_policy_check);
        mViewClearPassword.setVisibility(View.GONE);
        mIvShowPwd = view.findViewById(R.id.iv_login_show_pwd);
        // Each tap flips isShowPwd, then swaps the eye icon and the password field's input type to
        // match.
        mIvShowPwd.setOnClickListener(_v -> {
            isShowPwd = !isShowPwd;
            if (isShowPwd) {
                mIvShowPwd.setImageResource(R.mipmap.ic_show_pwd);
                mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);  //显示密码

            } else {
                mIvShowPwd.setImageResource(R.mipmap.ic_hide_pwd);
                mEtPassword.setInputType(128 | InputType.TYPE_CLASS_TEXT);  //隐藏密码
            }
        });
        // Fields are prefilled only when remember-password was stored and the saved map exists;
        // the "userCode" and "password" keys match those written by LoginPresenter.saveLoginInfo.
        if (UserInfoStorage.getInstance(getContext()).getIsRememberPwd()) {
            Map<String, String> loginInfo = UserInfoStorage.getInstance(context).getLoginInfo();
            if (loginInfo != null) {
                mEtUserName.setText(loginInfo.get("userCode"));
                mEtPassword.setText(loginInfo.get("password"));
            }
        }
        mViewRememberPwd = view.findViewById(R.id.remember_pwd);
        // The lambda reads mIvRememberPwdIcon, which is assigned on the next line; this works
        // because a click can only arrive after onCreateView returns. Each tap flips the icon's
        // enabled state, and startRequest later saves that state.
        mViewRememberPwd.setOnClickListener(_v -> mIvRememberPwdIcon.setEnabled(!mIvRememberPwdIcon.isEnabled()));
        mIvRememberPwdIcon = view.findViewById(R.id.iv_remember_pwd);
        mBtnLogin = view.findViewById(R.id.btn_login_submit);
        mBtnLogin.setOnClickListener(_v -> login());
        mTvAppVersion = view.findViewById(R.id.tv_app_version);
        mTvAppVersion.setText(String.format("v%s", "1.5.2"));
        changeBtn = view.findViewById(R.id.change_btn);
        // Switching company clears the stored company, opens SearchCompanyPiece in box 0, and
        // removes this login piece.
        changeBtn.setOnClickListener(_v -> {
            UserInfoStorage.getInstance(getContext()).clearCompanyVoDto();
            Boxes.getInstance().getBox(0).add(new SearchCompanyPiece());
            remove();
        });
        view.findViewById(R.id.tv_privacy).setOnClickListener(_v -> Boxes
                .getInstance()
                .getBox(0)
                .add(new WebViewPiece("隐私政策", "https://canteen.example/other/privacy.html")));
        view.findViewById(R.id.tv_agreement).setOnClickListener(_v -> Boxes.getInstance().getBox(0).add(new WebViewPiece("用户协议", "https://canteen.example/other/agreement.html")));
        view.findViewById(R.id.tv_forget_pwd).setOnClickListener(_v -> Boxes.getInstance().getBox(0).add(new ResetPasswordPiece()));
        // Every new login view starts with a freshly constructed SwitchConfigDto in storage until
        // getSwitchConfigSuccess replaces it.
        UserInfoStorage.getInstance(getContext()).switchConfig.storeSwitchConfig(new SwitchConfigDto());
    }

    @Override
    public void getSwitchConfigSuccess(SwitchConfigDto switchConfigDto) {
        // Overwrites the placeholder config stored in onCreateView.
        UserInfoStorage.getInstance(getContext()).switchConfig.storeSwitchConfig(switchConfigDto);
    }

    @Override
    public void getSwitchConfigFailed(String errMsg) {
        ToastUtil.showToast(getContext(), errMsg);
    }

    /**
     * 验证用户名和密码并且登录
     */
    private void login() {
        // Checks run in order (user code, password, privacy consent), and the first that fails
        // shows its toast and returns. For example, with an empty user code and the privacy box
        // unchecked, only the user-code toast appears.
        String userCode = mEtUserName.getText().toString();
        if (TextUtils.isEmpty(userCode)) {
            ToastUtil.showToast(getContext(), "请输入用户编号");
            return;
        }
        String password = mEtPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(getContext(), "请输入密码");
            return;
        }
        if (!privacyCheck.isChecked()) {
            ToastUtil.showToast(getContext(), "请阅读并同意《用户协议》和《隐私政策》");
            return;
        }

        // The LoginUseCase reports progress and results back through LoginPresenter.
        loginUseCase.login(userCode, "", password);
    }

    @Override
    public boolean isExclusive() {
        return false;
    }

    /**
     * 使清空按钮可见，点击后清空父级输入框内的内容
     *
     * @param parent 父组件：输入框
     * @param child  子组件：清除按钮
     */
    private void setClearIconVisibility(EditText parent, View child) {
        // Each edit shows the clear icon only while this field has text. It then re-checks both
        // fields, calling enableButton only when the user code and the password are both
        // non-empty.
        parent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    child.setVisibility(View.VISIBLE);
                } else {
                    child.setVisibility(View.GONE);
                }
                if (!mEtUserName.getText().toString().isEmpty() && !mEtPassword.getText().toString().isEmpty()) {
                    enableButton();
                } else {
                    disableButton();
                }
            }
        });
        // Setting empty text fires the watcher again, which hides this clear icon and calls
        // disableButton.
        child.setOnClickListener(_v -> parent.setText(""));
    }

    @Override
    public void onShown() {
        super.onShown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private ImageView changeBtn;
    private CheckBox privacyCheck;

    @Override
    public boolean back() {
        return false;
    }

    @Override
    public int layout() {
        return R.layout.login_piece;
    }

    @Override
    public void disableButton() {

    }

    @Override
    public void enableButton() {

    }

    @Override
    public void gotoHome() {
        //恢复极光的推送服务
        if (JPushInterface.isPushStopped(getContext())) {
            JPushInterface.resumePush(getContext());
        }
        ToastUtil.showToast(getContext(), "登录成功");
        Boxes.getInstance().getBox(0).add(new MainPiece());
    }

    @Override
    public void loginFailed(String message) {
        // The presenter's message is appended after a fixed "login failed" prefix.
        ToastUtil.showToast(getContext(), String.format("登录失败，%s", message));
    }

    private LoadingDialog loadingDialog;
    @Override
    public void startRequest() {
        // One dialog instance is created lazily and reused, so endRequest removes the same object
        // that was added.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        add(loadingDialog);
        // The remember flag is saved at the start of each request. LoginPresenter.saveLoginInfo
        // later reads this stored flag to decide whether to keep the credentials.
        UserInfoStorage.getInstance(getContext()).saveIsRememberPwd(mIvRememberPwdIcon.isEnabled());
    }

    @Override
    public void endRequest() {
        // The null check lets endRequest run safely even if startRequest never did.
        if (loadingDialog != null) {
            getBox().remove(loadingDialog);
        }
    }

    @Override
    public void startGetSwitchConfig() {
    }
}
