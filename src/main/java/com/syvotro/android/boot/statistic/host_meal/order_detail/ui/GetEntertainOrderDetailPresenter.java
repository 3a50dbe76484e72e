/*
 * Turns fetch-use-case callbacks into view calls. It shows loading when a request starts and hides
 * it on either outcome. On success it converts the order entity into labelled text rows plus a
 * flag saying whether cancelling is allowed. Status codes become display text, and the dinner date
 * is formatted as a year-month-day string.
 */
package com.syvotro.android.boot.statistic.host_meal.order_detail.ui;

import com.syvotro.android.boot.statistic.host_meal.order_detail.adapter.EntertainOrderDetailModel;
import com.syvotro.android.boot.statistic.host_meal.order_detail.entity.EntertainOrder;
import com.syvotro.android.boot.statistic.host_meal.order_detail.interactor.GetEntertainOrderDetailOutputPort;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class GetEntertainOrderDetailPresenter implements GetEntertainOrderDetailOutputPort {

    /**
     * A single SimpleDateFormat instance is reused. It is only touched from succeed, which the use
     * case posts through its response executor.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private GetEntertainOrderDetailView view;

    public GetEntertainOrderDetailPresenter(GetEntertainOrderDetailView view) {
        this.view = view;
    }

    @Override
    public void startRequesting() {
        // The detail piece ignores this tip text and shows only its dialog.
        view.showLoading("正在查询详情");
    }

    @Override
    public void succeed(EntertainOrder entertainOrder) {
        view.hideLoading();
        // Loading is hidden before the rows are built. Cancelling is offered only while
        // entertainOrderStatus is 1, the code getStatus labels as booked.
        view.getDetailSucceed(suppliesToViewModel(entertainOrder),entertainOrder.entertainOrderStatus==1);
    }

    @Override
    public void failed(String errorMessage) {
        view.hideLoading();
        view.showErrorMessage(errorMessage);
    }

    /**
     * Builds thirteen rows in a fixed display order. Null string fields are passed into the rows
     * unchanged.
     */
    public List<EntertainOrderDetailModel> suppliesToViewModel(EntertainOrder roomOrder) {
        List<EntertainOrderDetailModel> dataList = new ArrayList<>();
        dataList.add(new EntertainOrderDetailModel("订餐员:", roomOrder.createUserName));
        dataList.add(new EntertainOrderDetailModel("订单号:", roomOrder.entertainOrderId));
        dataList.add(new EntertainOrderDetailModel("订单状态:", getStatus(roomOrder.entertainOrderStatus)));
        // dinnerDate is boxed to a Long, which DateFormat.format reads as epoch milliseconds. For
        // example, 86400000 becomes 1970-01-02 when the default time zone is UTC.
        dataList.add(new EntertainOrderDetailModel("就餐日期:", dateFormat.format(roomOrder.dinnerDate)));
        dataList.add(new EntertainOrderDetailModel("食堂:", roomOrder.shopName));
        dataList.add(new EntertainOrderDetailModel("包间名称:", roomOrder.shopRoomName));
        dataList.add(new EntertainOrderDetailModel("包间要求:", roomOrder.shopRoomRequire));
        // peopleNum is a primitive int, so a missing value shows as "0", never as blank.
        dataList.add(new EntertainOrderDetailModel("就餐人数:", String.valueOf(roomOrder.peopleNum)));
        dataList.add(new EntertainOrderDetailModel("来访人员:", roomOrder.visitPerson));
        dataList.add(new EntertainOrderDetailModel("来访事由:", roomOrder.visitReason));
        dataList.add(new EntertainOrderDetailModel("陪餐人员:", roomOrder.companyPerson));
        dataList.add(new EntertainOrderDetailModel("预先备餐要求:", roomOrder.foodDesc));
        dataList.add(new EntertainOrderDetailModel("菜肴要求:", roomOrder.foodRequire));
        return dataList;
    }

    /**
     * Maps payment-type codes to display names. Any code not listed, such as 5 or 13, falls back
     * to "--".
     */
    private String getPayType(int payType) {
        String result = "--";
        switch (payType) {
            case 1:
                result = "支付宝";
                break;
            case 2:
                result = "微信";
                break;
            case 3:
                result = "账户支付";
                break;
            case 4:
                result = "现金";
                break;
            case 10:
                result = "银联";
                break;
            case 11:
                result = "翼支付";
                break;
            case 12:
                result = "中国工商银行";
                break;
            case 14:
                result = "龙支付";
                break;
        }
        return result;
    }

    /**
     * Only the codes 1, 2, 3 and -1 get a label; any other value, including 0, falls through to
     * "--".
     */
    private String getStatus(int orderStatus){
        switch (orderStatus){
            case 1:
                return "已预订";
            case 2:
                return "已完结";
            case 3:
                return "挂账";
            case -1:
                return "已取消";
        }
        return "--";
    }
}
