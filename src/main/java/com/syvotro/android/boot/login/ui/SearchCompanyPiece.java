/*
 * Lets the user find a company by a six-digit code and then confirm it, which sets up networking
 * for that company and opens login. Typing runs the company search once the text is six characters
 * that pass isInteger. The search callbacks store the result in mCompanyVoDto and show the select
 * button. Tapping that button requests the supplier from the company's own server. The supplier
 * success callback adds the group fields to the stored result, saves it through UserInfoStorage,
 * points HttpTools at the company address and adds LoginPiece. One loading dialog is shown between
 * each request's start and end callbacks.
 */
package com.syvotro.android.boot.login.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvotro.android.boot.R;
import com.syvotro.android.boot.loading.LoadingDialog;
import com.syvotro.android.boot.login.dto.CompanyVoDto;
import com.syvotro.android.boot.login.dto.SupplierVoDto;
import com.syvotro.android.boot.login.gateway.HttpGetSupplierGateway;
import com.syvotro.android.boot.login.gateway.HttpSearchCompanyGateway;
import com.syvotro.android.boot.login.interactor.GetSupplierOutputPort;
import com.syvotro.android.boot.login.interactor.GetSupplierUseCase;
import com.syvotro.android.boot.login.interactor.SearchCompanyOutputPort;
import com.syvotro.android.boot.login.interactor.SearchCompanyUseCase;
import com.syvotro.android.boot.utils.ToastUtil;
import com.syvotro.android.boot.widget.BackBaseView;
import com.syvotro.android.boot.widget.ClearEditText;
import com.syvotro.android.keyboard_util.KeyboardUtil;
import com.melvenex.canteen.executor.ExecutorProvider;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;

public class SearchCompanyPiece extends BackBaseView implements SearchCompanyOutputPort, GetSupplierOutputPort {

    private ClearEditText mCompanyEditText;
    private TextView mCompanyNameTextView;
    private TextView mRemindTextView;
    private TextView mSelectBtn;
    /**
     * Set by searchCompanySuccess and cleared to null by searchCompanyFailed. getSupplierSuccess
     * adds to it and persists it.
     */
    private CompanyVoDto mCompanyVoDto;
    private HttpSearchCompanyGateway mGateway;
    private SearchCompanyUseCase mUseCase;
    /**
     * Both requests share this one dialog. Each start callback adds it, and each success or
     * failure callback removes it from the box.
     */
    private LoadingDialog loading;
    private HttpGetSupplierGateway mSupplierGateway;
    private GetSupplierUseCase mSupplierUseCase;
    private View mCompanyBgView;

    @Override
    public int layout() {
        return R.layout.search_company_piece;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mGateway = new HttpSearchCompanyGateway(HttpTools.getInstance());
        mSupplierGateway = new HttpGetSupplierGateway(HttpTools.getInstance());
        // Both use cases run requests on the network executor and post results through the UI
        // executor, so the output-port callbacks below can touch views.
        ExecutorService asyncExecutor = ExecutorProvider.getInstance().networkExecutor();
        Executor eventPoster = ExecutorProvider.getInstance().uiExecutor();
        mUseCase = new SearchCompanyUseCase(mGateway, asyncExecutor, eventPoster, this);
        mSupplierUseCase = new GetSupplierUseCase(mSupplierGateway, asyncExecutor, eventPoster, this);
        loading = new LoadingDialog();
    }

    @Override
    public void onCreateView(ViewGroup container, Context context) {
        super.onCreateView(container, context);
        setTitleName("企业码");
        initView(view);
        initClick();
    }

    private void initView(View view) {
        mCompanyEditText = (ClearEditText) view.findViewById(R.id.company_num);
        mCompanyNameTextView = (TextView) view.findViewById(R.id.company_name);
        mRemindTextView = (TextView) view.findViewById(R.id.remind);
        mSelectBtn = (TextView) view.findViewById(R.id.select_btn);
        mCompanyBgView=view.findViewById(R.id.view_company);
    }

    private void initClick() {
        mCompanyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int length = charSequence.toString().length();
                // A search fires only when the text is exactly six characters long and passes
                // isInteger. For example, '123456' hides the keyboard and searches, while '12345'
                // falls to the else branch and shows the six-digit prompt.
                if (length == 6 && isInteger(charSequence.toString())) {
                    KeyboardUtil.getInstance().hideKeyboard();
                    mUseCase.toSearchCompany(charSequence.toString());
                } else {
                    // Empty text clears the prompt and hides the background view. Any other
                    // unsearchable text shows the view with a prompt that depends on whether the
                    // text is numeric.
                    if (length == 0) {
                        mRemindTextView.setText("");
                        mCompanyBgView.setVisibility(View.INVISIBLE);
                    } else {
                       mCompanyBgView.setVisibility(View.VISIBLE);
                        if (isInteger(charSequence.toString())) {
                            mRemindTextView.setText("请输入6位企业码");
                        } else {
                            mRemindTextView.setText("请输入数字企业码");
                        }
                    }
                    // Any text that doesn't trigger a search wipes the company name shown earlier
                    // and hides the select button, so an earlier result can't be confirmed from
                    // here.
                    mCompanyNameTextView.setText("");
                    mSelectBtn.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mSelectBtn.setOnClickListener(v ->{
            String url;
            // The stored address may or may not end in a slash, and this branch puts exactly one
            // slash before the path. For example, 'x/' and 'x' both give
            // 'x/base/api/v1/supplier/getByCode'.
            if (mCompanyVoDto.implemetnAddress.endsWith("/")) {
               url=mCompanyVoDto.implemetnAddress+"base/api/v1/supplier/getByCode";
            }else {
                url=mCompanyVoDto.implemetnAddress+"/base/api/v1/supplier/getByCode";
            }
            // The lookup uses the found company's supplier code against that company's own server,
            // not the current HttpTools base URL.
            mSupplierUseCase.toGetSupplier(mCompanyVoDto.meSupplierCode,url);
        });
    }

    @Override
    public void startRequestSearchCompany() {
        add(loading);
    }

    @Override
    public void searchCompanySuccess(CompanyVoDto mCompanyVoDto) {
        getBox().remove(loading);
        this.mCompanyVoDto=mCompanyVoDto;
        mCompanyBgView.setVisibility(View.VISIBLE);
        mSelectBtn.setVisibility(View.VISIBLE);
        mCompanyNameTextView.setText(mCompanyVoDto.meName);
        // The remind line, which shows prompts while typing, shows the supplier code after a
        // match.
        mRemindTextView.setText(mCompanyVoDto.meSupplierCode);
    }

    @Override
    public void searchCompanyFailed() {
        getBox().remove(loading);
        // The toast text is read from the gateway, which holds the last error message.
        ToastUtil.showToast(getContext(), mGateway.getmErrorMessage());
        this.mCompanyVoDto=null;
        mCompanyBgView.setVisibility(View.VISIBLE);
        mSelectBtn.setVisibility(View.INVISIBLE);
        mCompanyNameTextView.setText("");
        mRemindTextView.setText("未找到该企业信息");
    }

    /**
     * The pattern accepts an optional leading + or - and then any number of digits. So an empty
     * string matches, and so does signed text such as '-12345'.
     */
    public boolean isInteger(String str) {
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    @Override
    public boolean back() {
        return false;
    }

    @Override
    public void startGetSupplier() {
        add(loading);
    }


    @Override
    public void getSupplierSuccess(SupplierVoDto supplierVoDto) {
        getBox().remove(loading);
        // A null supplier still leads to login. The group fields then keep the values the search
        // returned.
        if (supplierVoDto!=null){
            this.mCompanyVoDto.groupCode=supplierVoDto.groupCode;
            this.mCompanyVoDto.supplierGroupId = supplierVoDto.supplierGroupId;
        }

        // The company is saved first, and the base URL and Referer header are then read back from
        // storage, so networking uses exactly what was persisted. LoginPiece is added only after
        // both are set.
        UserInfoStorage.getInstance(getContext()).saveCompany(mCompanyVoDto);
        HttpTools.getInstance().setBaseUrl(UserInfoStorage.getInstance(getContext()).getCompanyVoDto().implemetnAddress);
        HttpTools.getInstance().getHttpTool().addHeader("Referer",
                UserInfoStorage.getInstance(getContext()).getCompanyVoDto().implemetnAddress);
        add(new LoginPiece());
    }

    @Override
    public void getSupplierFailed() {
        getBox().remove(loading);
        ToastUtil.showToast(getContext(), mSupplierGateway.getmErrorMessage());
    }

    /**
     * This overload and the next one have empty bodies, so calls to them change nothing on screen.
     */
    @Override
    public void searchCompanyFailed(String s) {
    }

    @Override
    public void searchCompanySuccess(CompanyVoDto dto, String s) {
    }
}
