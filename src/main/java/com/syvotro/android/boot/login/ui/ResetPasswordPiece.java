/*
 * Runs the forgot-password screen, which takes a phone number, an SMS code and a new password.
 * onCreate builds a GetSimCodeUseCase whose GetSimCodePresenter drives the get-code button and
 * countdown through IGetSimCodeView. It also builds a ForgetPwdUseCase that reports straight back
 * to this piece as IForgetPwdOutputPort. Text watchers cap each field's length and enable submit
 * only when the phone has 11 characters, the code is non-empty and the password has at least 6
 * characters. On success the piece shows a toast and removes itself; onDestroy stops any running
 * countdown.
 */
package com.syvotro.android.boot.login.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvotro.android.boot.R;
import com.syvotro.android.boot.loading.LoadingDialog;
import com.syvotro.android.boot.login.gateway.HttpForgetPwdGateway;
import com.syvotro.android.boot.login.interactor.ForgetPwdUseCase;
import com.syvotro.android.boot.login.interactor.IForgetPwdOutputPort;
import com.syvotro.android.boot.sim_code.gateway.HttpGetSimCodeGateway;
import com.syvotro.android.boot.sim_code.interactor.GetSimCodeUseCase;
import com.syvotro.android.boot.sim_code.ui.GetSimCodePresenter;
import com.syvotro.android.boot.sim_code.ui.IGetSimCodeView;
import com.syvotro.android.boot.utils.ToastUtil;
import com.syvotro.android.boot.widget.BackBaseView;
import com.melvenex.canteen.executor.ExecutorProvider;
import com.melvenex.http.all.singleton.HttpTools;

public class ResetPasswordPiece extends BackBaseView
        implements IGetSimCodeView, IResetPasswordView, IForgetPwdOutputPort {

    private EditText mEtPhone;
    private EditText mEtSimCode;
    private EditText mEtPwd;
    private TextView mTvGetSimCode;
    private Button mBtnSubmit;
    private ImageView mIvClearPhone;
    private ImageView mIvClearSimCode;
    private ImageView mIvClearPwd;
    private ImageView mIvShowPwd;
    private boolean isShowPwd;

    private GetSimCodeUseCase getSimCodeUseCase;
    private GetSimCodePresenter getSimCodePresenter;
    private ForgetPwdUseCase mForgetPwdUseCase;

    @Override
    public void onCreate() {
        super.onCreate();
        // The presenter is kept in a field because the watchers call its isWorking and onDestroy
        // calls its stopCountdown.
        getSimCodePresenter = new GetSimCodePresenter(this);
        getSimCodeUseCase = new GetSimCodeUseCase(
                new HttpGetSimCodeGateway(HttpTools.getInstance()),
                ExecutorProvider.getInstance().networkExecutor(),
                ExecutorProvider.getInstance().uiExecutor(),
                getSimCodePresenter
        );
        mForgetPwdUseCase = new ForgetPwdUseCase(
                new HttpForgetPwdGateway(HttpTools.getInstance()),
                this
        );
    }

    @Override
    public void onCreateView(ViewGroup box, Context context) {
        super.onCreateView(box, context);
        setTitleName("忘记密码");
        showBack(true);
        mEtPhone = view.findViewById(R.id.et_reset_pwd_phone);
        mEtPwd = view.findViewById(R.id.et_reset_pwd_user_pwd);
        mEtSimCode = view.findViewById(R.id.et_reset_pwd_sim_code);
        mEtSimCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        mIvClearPhone = view.findViewById(R.id.iv_reset_pwd_clear_phone);
        // Each clear icon starts hidden; its watcher shows it once the field has text.
        mIvClearPhone.setVisibility(View.GONE);
        setClearIconVisibility(mEtPhone, mIvClearPhone);
        mIvClearSimCode = view.findViewById(R.id.iv_reset_pwd_clear_sim_code);
        mIvClearSimCode.setVisibility(View.GONE);
        setClearIconVisibility(mEtSimCode, mIvClearSimCode);
        mIvClearPwd = view.findViewById(R.id.iv_reset_pwd_clear_user_pwd);
        mIvClearPwd.setVisibility(View.GONE);
        setClearIconVisibility(mEtPwd, mIvClearPwd);
        mTvGetSimCode = view.findViewById(R.id.tv_reset_pwd_get_simCode);
        mTvGetSimCode.setOnClickListener(_v -> {
            // The phone is sent exactly as typed; the watchers keep this button disabled until the
            // phone has 11 characters.
            getSimCodeUseCase.getSimCode(mEtPhone.getText().toString());
        });
        mIvShowPwd = view.findViewById(R.id.iv_reset_pwd_show_pwd);
        mIvShowPwd.setOnClickListener(_v -> {
            isShowPwd = !isShowPwd;
            if (isShowPwd) {
                mIvShowPwd.setImageResource(R.mipmap.ic_show_pwd);
                mEtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);  //显示密码
            } else {
                mIvShowPwd.setImageResource(R.mipmap.ic_hide_pwd);
                mEtPwd.setInputType(128 | InputType.TYPE_CLASS_TEXT);  //隐藏密码
            }
        });
        mBtnSubmit = view.findViewById(R.id.btn_reset_pwd_submit);
        mBtnSubmit.setOnClickListener(_v -> resetPwd());
        // Submit stays disabled until a watcher sees all three fields meet the length rules.
        disableButton();

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A first character other than "1" is wiped. For example, typing "5" into the
                // empty field clears it, while "1" is kept.
                if (s.toString().length() == 1 && !s.toString().equals("1")) {
                    mEtPhone.setText("");
                }
                // Longer input is cut to its first 11 characters and the cursor is moved to the
                // end. The setText call re-enters this watcher with 11 characters, which passes.
                // For example, pasting 13 digits keeps the first 11.
                if (s.toString().length() > 11) {
                    mEtPhone.setText(s.toString().substring(0, 11));
                    mEtPhone.setSelection(mEtPhone.getText().toString().length());
                    if (mEtPhone.hasFocus()) {
                        mEtPhone.setSelection(mEtPhone.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEtSimCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The 6-character cap on the code applies only while the get-code control is
                // visible. For example, "1234567" becomes "123456".
                if (mTvGetSimCode.getVisibility() == View.VISIBLE) {
                    if (mEtSimCode.getText().toString().length() > 6) {
                        String str = mEtSimCode.getText().toString();
                        mEtSimCode.setText(str.substring(0, 6));
                        if (mEtSimCode.hasFocus()) {
                            mEtSimCode.setSelection(mEtSimCode.getText().length());
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The new password is capped at 20 characters, the same way the phone field is
                // capped at 11.
                if (s.toString().length() > 20) {
                    mEtPwd.setText(s.toString().substring(0, 20));
                    mEtPwd.setSelection(mEtPwd.getText().toString().length());
                    if (mEtPwd.hasFocus()) {
                        mEtPwd.setSelection(mEtPwd.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void resetPwd() {
        String phone = mEtPhone.getText().toString();
        // Only the phone length is checked here. The code and password go through unchanged,
        // relying on the submit button's gating.
        if (phone.length() != 11) {
            ToastUtil.showToast(getContext(), "请输入有效的手机号");
            return;
        }
        String simCode = mEtSimCode.getText().toString();
        String pwd = mEtPwd.getText().toString();
        mForgetPwdUseCase.forgetPwd(phone, simCode, pwd);
    }

    /**
     * 使清空按钮可见，点击后清空父级输入框内的内容
     * @param editText  输入框
     * @param imageView 图片按钮
     */
    private void setClearIconVisibility(EditText editText, ImageView imageView) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                // Submit is enabled only when the phone has exactly 11 characters, the code is
                // non-empty and the password has at least 6. For example, an 11-digit phone, code
                // "1234" and password "abcdef" enable it, while password "abcde" disables it.
                if (mEtPhone.getText().toString().length() == 11
                        && !mEtSimCode.getText().toString().isEmpty()
                        && mEtPwd.getText().toString().length() >= 6) {
                    enableButton();
                } else {
                    disableButton();
                }
                // Below 11 phone characters the get-code button is disabled. At 11 it is
                // re-enabled only when the presenter is not busy, so editing a field does not cut
                // a running countdown short.
                if (mEtPhone.getText().toString().length() < 11) {
                    disableGetSimCodeButton();
                } else if (!getSimCodePresenter.isWorking()) {
                    enableGetSimCodeButton();
                }
            }
        });
        // Clearing the text triggers the watcher above, which hides this icon and re-checks both
        // buttons.
        imageView.setOnClickListener(view -> editText.setText(""));
    }

    @Override
    public int layout() {
        return R.layout.reset_password_piece;
    }
    @Override
    public void enableGetSimCodeButton() {
        mTvGetSimCode.setEnabled(true);
        // Restores the label that startCountdown replaced with a seconds count.
        mTvGetSimCode.setText("获取验证码");
    }

    @Override
    public void getSimCodeSuccess() {
        ToastUtil.showToast(getContext(), "验证码已发送");
    }

    @Override
    public void disableGetSimCodeButton() {
        mTvGetSimCode.setEnabled(false);
    }
    
    @Override
    public void startCountdown(int seconds) {
        // Shows the remaining seconds, so a value of 60 displays as "60秒".
        mTvGetSimCode.setText(String.format("%s秒", seconds));
    }

    @Override
    public void getSimCodeFailed(String message) {
        ToastUtil.showToast(getContext(), message);
    }

    @Override
    public void onDestroy() {
        // Stops the presenter's countdown before the base teardown.
        getSimCodePresenter.stopCountdown();
        super.onDestroy();
    }

    @Override
    public void enableButton() {
        mBtnSubmit.setEnabled(true);
    }

    @Override
    public void disableButton() {
        mBtnSubmit.setEnabled(false);
    }

    private LoadingDialog loadingDialog;
    @Override
    public void startRequest() {
        // Same lazy, reused dialog as on the login screen, so each removal targets the instance
        // that was added.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        add(loadingDialog);
    }

    @Override
    public void getForgetPwdSuccess() {
        // The dialog is dismissed before the success toast, and then the screen removes itself.
        if (loadingDialog != null) {
            getBox().remove(loadingDialog);
        }
        ToastUtil.showToast(getContext(), "密码重置成功");
        remove();
    }

    @Override
    public void getForgetPwdFailed(String message) {
        // On failure the screen stays open, so the user can correct the input and submit again.
        if (loadingDialog != null) {
            getBox().remove(loadingDialog);
        }
        ToastUtil.showToast(getContext(), message);
    }

    @Override
    public void endRequest() {
        // The null check covers an endRequest call that arrives without an earlier startRequest.
        if (loadingDialog != null) {
            getBox().remove(loadingDialog);
        }
    }
}
