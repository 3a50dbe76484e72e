/*
 * Binds a delivery address, plus optional detail text, to the bed code passed to the constructor.
 * When the view is built it fetches the bed's current address to prefill the fields. The address
 * tree is loaded only on the first tap of the address field, then shown in a cascading picker
 * whose chosen indexes resolve to one AddressDto. Confirming sends the bed code, the chosen
 * address id and the detail text, and the piece closes itself on success. The loading dialog lives
 * in box 0 and is removed in every result callback shown.
 */
package com.syvotro.android.boot.maintain_address;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.syvotro.android.block.gui.singleton.Boxes;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.address_picker.dto.AddressDto;
import com.syvotro.android.boot.address_picker.gateway.HTTPAddressGateway;
import com.syvotro.android.boot.address_picker.interactor.AddressOutputPort;
import com.syvotro.android.boot.address_picker.interactor.AddressUseCase;
import com.syvotro.android.boot.address_picker.ui.AddressPickerView;
import com.syvotro.android.boot.loading.LoadingDialog;
import com.syvotro.android.boot.login.ui.UserInfoStorage;
import com.syvotro.android.boot.maintain_address.gateway.HttpMaintainAddressGateway;
import com.syvotro.android.boot.maintain_address.get_code_address.gateway.HttpGetCodeAddressGateway;
import com.syvotro.android.boot.maintain_address.get_code_address.interactor.GetCodeAddressOutputPort;
import com.syvotro.android.boot.maintain_address.get_code_address.interactor.GetCodeAddressUseCase;
import com.syvotro.android.boot.maintain_address.interactor.MaintainAddressOutputPort;
import com.syvotro.android.boot.maintain_address.interactor.MaintainAddressUseCase;
import com.syvotro.android.boot.widget.BackBaseView;
import com.syvotro.android.boot.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 维护地址
 */
public class MaintainAddressPiece extends BackBaseView implements AddressOutputPort, GetCodeAddressOutputPort, MaintainAddressOutputPort {

    private AddressUseCase addressUseCase;
    private GetCodeAddressUseCase getCodeAddressUseCase;
    private MaintainAddressUseCase maintainAddressUseCase;
    private AddressPickerView mAddressPickerView;
    private List<AddressDto> mAddressDtoList = new ArrayList<>();
    private AddressDto selectedAddress;
    /**
     * The last indexes from the picker. They are passed back so the picker reopens on the same
     * choice.
     */
    private int[] selectedIndexes;

    private LoadingDialog loadingDialog;

    private TextView baseAddress, confirm;
    private ClearEditText detailAddress; //详细地址

    private String bedCode;

    public MaintainAddressPiece(String bedCode) {
        this.bedCode = bedCode;
    }

    @Override
    public int layout() {
        return R.layout.piece_maintain_address;
    }

    @Override
    public void onCreateView(ViewGroup container, Context context) {
        super.onCreateView(container, context);
        setTitleName("绑定送餐地址");
        baseAddress = view.findViewById(R.id.tv_choose_address);
        detailAddress = view.findViewById(R.id.et_pwd_new);
        loadingDialog = new LoadingDialog();
        confirm = view.findViewById(R.id.tv_pwd_confirm);
        confirm.setOnClickListener(view -> maintain());
        addressUseCase = new AddressUseCase(new HTTPAddressGateway(), this);
        getCodeAddressUseCase = new GetCodeAddressUseCase(new HttpGetCodeAddressGateway(), this);
        maintainAddressUseCase = new MaintainAddressUseCase(new HttpMaintainAddressGateway(), this);
        baseAddress.setOnClickListener(view -> {
            if (mAddressDtoList == null || mAddressDtoList.size() == 0) {
                addressUseCase.startGetAddress();
            } else {
                showAddressPickerView();
            }
        });
        // The address already bound to this bed is requested as soon as the view exists. The
        // supplier id from saved account info is passed as both of the first two arguments.
        getCodeAddressUseCase.getCodeAddress(UserInfoStorage.getInstance(getContext()).getAcountInfo().supplierId
                , UserInfoStorage.getInstance(getContext()).getAcountInfo().supplierId, bedCode);
    }

    private void maintain(){
        // A top-level or deeper address must be chosen, either from the picker or from the
        // prefill, before anything is sent.
        if (selectedAddress == null) {
            Toast.makeText(getContext(), "请选择地址", Toast.LENGTH_SHORT).show();
            return;
        }
        String s = detailAddress.getText().toString().trim();
        // A blank detail is sent as a single space, and getCodeAddressSuccess maps that space back
        // to an empty field.
        if (TextUtils.isEmpty(s)) {
            s = " ";
        }
        maintainAddressUseCase.maintainAddress(bedCode, String.valueOf(selectedAddress.getAddressId()), s);
    }

    private void showAddressPickerView() {
        // The picker is built only once. The list field is never reassigned, and getAddressSuccess
        // refills that same instance with clear and addAll, so this instance is the one handed to
        // the picker.
        if (mAddressPickerView == null) {
            mAddressPickerView = new AddressPickerView(getContext(), R.style.Dialog, mAddressDtoList);
            mAddressPickerView.setAreaPickerViewCallback(indexes -> {
                selectedIndexes = indexes;
                // The number of indexes is the depth chosen, and each index steps one level down
                // through getAddressDtoList. The names along the path are joined with '-'. For
                // example, indexes {1,0,2} pick the third child of the first child of the second
                // top entry, with a name like 'A-B-C'.
                if (indexes.length == 4) {
                    selectedAddress = (AddressDto) ((AddressDto) ((AddressDto) mAddressDtoList.get(indexes[0])
                            .getAddressDtoList().get(indexes[1]))
                            .getAddressDtoList().get(indexes[2]))
                            .getAddressDtoList().get(indexes[3]);
                    // The full name is written onto the node inside the loaded tree itself, so it
                    // remains on that node for later picks.
                    selectedAddress.addressFullName = mAddressDtoList.get(indexes[0]).getAddressName()
                            + "-" + ((AddressDto) mAddressDtoList.get(indexes[0]).getAddressDtoList().get(indexes[1])).getAddressName()
                            + "-" + ((AddressDto) ((AddressDto) mAddressDtoList.get(indexes[0]).getAddressDtoList().get(indexes[1])).getAddressDtoList().get(indexes[2])).getAddressName()
                            + "-" + ((AddressDto) ((AddressDto) ((AddressDto) mAddressDtoList.get(indexes[0]).getAddressDtoList().get(indexes[1]))
                            .getAddressDtoList().get(indexes[2]))
                            .getAddressDtoList().get(indexes[3])).getAddressName();
                } else if (indexes.length == 3) {
                    selectedAddress = (AddressDto) ((AddressDto) mAddressDtoList.get(indexes[0]).getAddressDtoList().get(indexes[1])).getAddressDtoList().get(indexes[2]);
                    selectedAddress.addressFullName = mAddressDtoList.get(indexes[0]).getAddressName()
                            + "-" + ((AddressDto) mAddressDtoList.get(indexes[0]).getAddressDtoList().get(indexes[1])).getAddressName()
                            + "-" + ((AddressDto) ((AddressDto) mAddressDtoList.get(indexes[0]).getAddressDtoList().get(indexes[1])).getAddressDtoList().get(indexes[2])).getAddressName();
                } else if (indexes.length == 2) {
                    selectedAddress = (AddressDto) mAddressDtoList.get(indexes[0]).getAddressDtoList().get(indexes[1]);
                    selectedAddress.addressFullName = mAddressDtoList.get(indexes[0]).getAddressName() + "-" + ((AddressDto) mAddressDtoList.get(indexes[0]).getAddressDtoList().get(indexes[1])).getAddressName();
                } else {
                    // A single index selects a top-level entry, and its own name is the full name.
                    selectedAddress = mAddressDtoList.get(indexes[0]);
                    selectedAddress.addressFullName = mAddressDtoList.get(indexes[0]).getAddressName();
                }
                baseAddress.setText(selectedAddress.addressFullName);
            });
        }
        // The previous selection is restored before showing; it is null on the first open.
        mAddressPickerView.setSelect(selectedIndexes);
        mAddressPickerView.show();
    }

    @Override
    public void toStartGetAddress() {
        Boxes.getInstance().getBox(0).add(loadingDialog);
    }

    @Override
    public void getAddressSuccess(List<AddressDto> addressDtoList) {
        Boxes.getInstance().getBox(0).remove(loadingDialog);
        // The tree counts as empty when it is null, has no entries, or its first top entry has no
        // children. In those cases only a toast is shown and the picker stays closed.
        if (addressDtoList == null || addressDtoList.size() == 0 || addressDtoList.get(0).getAddressDtoList().size() == 0) {
            Toast.makeText(getContext(), "暂无地址信息，请联系管理员在后台添加", Toast.LENGTH_SHORT).show();
        } else {
            mAddressDtoList.clear();
            mAddressDtoList.addAll(addressDtoList);
            showAddressPickerView();
        }
    }

    @Override
    public void getAddressFailed(String msg) {
        Boxes.getInstance().getBox(0).remove(loadingDialog);
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toStartGetCodeAddress() {
        Boxes.getInstance().getBox(0).add(loadingDialog);
    }

    @Override
    public void maintainAddressSuccess() {
        Toast.makeText(getContext(),"绑定成功",Toast.LENGTH_SHORT).show();
        Boxes.getInstance().getBox(0).remove(loadingDialog);
        // After a successful bind the piece removes itself.
        remove();
    }

    @Override
    public void maintainAddressFailed(String msg) {
        Boxes.getInstance().getBox(0).remove(loadingDialog);
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getCodeAddressSuccess(AddressDto selectedAddress) {
        Boxes.getInstance().getBox(0).remove(loadingDialog);
        // A null result means nothing is bound yet, so the fields keep their current content.
        if (selectedAddress != null) {
            this.selectedAddress = selectedAddress;
            baseAddress.setText(this.selectedAddress.addressFullName);
            if (" ".equals(selectedAddress.getAddressDetails())) {
                detailAddress.setText("");
            } else {
                detailAddress.setText(selectedAddress.getAddressDetails());
            }
        }
    }

    @Override
    public void getCodeAddressFailed(String msg) {
        // On failure the dialog is removed and no message is shown; the fields stay empty for
        // manual entry.
        Boxes.getInstance().getBox(0).remove(loadingDialog);
    }
}
