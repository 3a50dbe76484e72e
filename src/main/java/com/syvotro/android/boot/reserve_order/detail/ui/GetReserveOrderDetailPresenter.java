/*
 * Turns the use case's results into view calls. It shows a loading hint when a request starts; on
 * success it hides the hint and hands the view a flat list of display rows built from the DTO. The
 * list mixes label-value lines, label-quantity-amount lines and blank spacer lines in a fixed
 * order: buyer and status, then shop and meal, dishes, amounts, and payment. Private lookups map
 * the numeric codes for status, order type, source and pay type to Chinese labels, and amounts in
 * cents are divided by 100.
 */
package com.syvotro.android.boot.reserve_order.detail.ui;

import com.syvotro.android.boot.entity.ViewModel;
import com.syvotro.android.boot.reserve_order.detail.adapter.EmptyLineViewModel;
import com.syvotro.android.boot.reserve_order.detail.adapter.NormalLineViewModel;
import com.syvotro.android.boot.reserve_order.detail.adapter.ProportionLineViewModel;
import com.syvotro.android.boot.reserve_order.detail.gateway.dto.ReserveOrderDetailDto;
import com.syvotro.android.boot.reserve_order.detail.gateway.dto.ZysOrderDetailListDto;
import com.syvotro.android.boot.reserve_order.detail.interactor.GetReserveOrderDetailOutputPort;
import com.syvotro.android.boot.utils.DoubleFormatter;
import com.syvotro.android.boot.utils.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class GetReserveOrderDetailPresenter implements GetReserveOrderDetailOutputPort {



    private GetReserveOrderDetailView view;

    /**
     * This date-only format is used for the dining date, and the minute format below is used for
     * the take, creation and payment times. Both use the device's default locale and time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private DoubleFormatter doubleFormatter = new DoubleFormatter();

    public GetReserveOrderDetailPresenter(
            GetReserveOrderDetailView view
    ){
        this.view = view;
    }

    @Override
    public void startRequesting() {

        view.showLoading("正在查询详情");
    }

    @Override
    public void succeed(ReserveOrderDetailDto reserverOrder) {

        // hideLoading runs first in both outcomes, pairing with the showLoading call from
        // startRequesting.
        view.hideLoading();
        view.getDetailSucceed(suppliesToViewModel(reserverOrder));
    }

    @Override
    public void failed(String errorMessage) {

        view.hideLoading();
        view.showErrorMessage(errorMessage);
    }

    /**
     * Builds the rows in display order. orderInfo must be non-null. The buyer account, takeout
     * record and dish list are optional, and their rows are skipped when they are null.
     */
    public List<ViewModel> suppliesToViewModel(ReserveOrderDetailDto reserverOrder){

        List<ViewModel> list = new ArrayList<>();

        list.add(new NormalLineViewModel("订单编号:",reserverOrder.orderInfo.orderId));
        list.add(new NormalLineViewModel("用户姓名:",reserverOrder.orderInfo.buyerName));
        if (reserverOrder.supplierUser !=null){
            list.add(new NormalLineViewModel("组织架构:",reserverOrder.supplierUser.orgName));
            list.add(new NormalLineViewModel("手机号:",reserverOrder.supplierUser.mobile));
            list.add(new NormalLineViewModel("用户编号:",reserverOrder.supplierUser.userCode));
        }

        // The status row uses allStatus, and an unknown code yields an empty value rather than
        // "--".
        list.add(new NormalLineViewModel("订单状态:",getOrderStatus(reserverOrder.orderInfo.allStatus)));
        list.add(new NormalLineViewModel("订单来源:",getOrderSource(reserverOrder.orderInfo.orderSource)));

        list.add(new EmptyLineViewModel());
        list.add(new NormalLineViewModel("食堂名称:",reserverOrder.orderInfo.shopName));
        // The meal row shows the meal name followed by the start and end bounds in parentheses,
        // each converted by TimeUtil.getHour.
        list.add(new NormalLineViewModel("餐别:",String.format("%s (%s-%s)", reserverOrder.orderInfo.dinnerTypeName,
                TimeUtil.getHour(reserverOrder.orderInfo.dinnerTimeStart), TimeUtil.getHour(reserverOrder.orderInfo.dinnerTimeEnd))));
        list.add(new NormalLineViewModel("取餐号:",reserverOrder.orderInfo.dinnerCode));
        list.add(new NormalLineViewModel("取餐方式:",getOrderType(reserverOrder.orderInfo.orderType)));

        // DateFormat.format accepts the long as a Number and treats it as epoch milliseconds. A
        // zero or negative takeTime shows "--" instead.
        list.add(new NormalLineViewModel("就餐日期",dateFormat.format(reserverOrder.orderInfo.dinnerDate)));
        list.add(new NormalLineViewModel("取餐时间:",reserverOrder.orderInfo.takeTime>0? dateFormat2.format(reserverOrder.orderInfo.takeTime) :"--"));
        if (reserverOrder.orderInfoTakeout !=null){
            // The delivery address row needs both a takeout record and order type 3. Other order
            // types with a takeout record show no address.
            if (reserverOrder.orderInfo.orderType==3){
                list.add(new NormalLineViewModel("送餐地址",reserverOrder.orderInfoTakeout.addressFullName));
            }
        }
        // The dish header and dish lines appear only when the list has at least one entry. Nested
        // subList entries are not listed.
        if (reserverOrder.orderDetailList != null && reserverOrder.orderDetailList.size() > 0){
            list.add(new NormalLineViewModel("菜肴明细"," "));
            for (ZysOrderDetailListDto orderDetailListDto :reserverOrder.orderDetailList){
                // The quantity is trimmed to at most 2 decimals, and the total is shown with 2 decimals.
                // For example, 350 cents with foodNum 2 shows "￥7.00".
                list.add(new ProportionLineViewModel(orderDetailListDto.foodName, String.format("x%s", doubleFormatter.formatWithoutZeroWithPrecision(orderDetailListDto.foodNum, 2)),
                        String.format("￥%.2f",orderDetailListDto.foodPrice/100.00*orderDetailListDto.foodNum)
                ));
            }
        }

        list.add(new EmptyLineViewModel());
        list.add(new NormalLineViewModel("订单明细:"," ") );
        // Amounts go through %s on a double, so trailing zeros are not padded: 1234 cents shows
        // "￥12.34" but 1200 shows "￥12.0". The dish totals above use two decimals instead.
        list.add(new ProportionLineViewModel("订单金额",
                String.format("￥%s",reserverOrder.orderInfo.totalAmount/100.0)
        ));
        list.add(new ProportionLineViewModel("优惠金额",
                String.format("￥%s",reserverOrder.orderInfo.orderDiscountAmount/100.0)
        ));
        // The packing fee row appears only when the fee is positive, so a zero fee adds no row.
        if (reserverOrder.orderInfo.serviceAmount>0){
            list.add(new ProportionLineViewModel("打包费",
                    String.format("￥%s",reserverOrder.orderInfo.serviceAmount/100.0)
            ));
        }
        list.add(new ProportionLineViewModel("应付金额",
                String.format("￥%s",reserverOrder.orderInfo.totalPayAmount/100.0)
        ));
        list.add(new ProportionLineViewModel("实付金额",
                String.format("￥%s",reserverOrder.orderInfo.buyerPayAmount/100.0)
        ));
        list.add(new ProportionLineViewModel("实收金额",
                String.format("￥%s",reserverOrder.orderInfo.supplierReceiveAmount/100.0)
        ));
        list.add(new EmptyLineViewModel());
        list.add(new NormalLineViewModel("支付方式:",getPayType(reserverOrder.orderInfo.payType)));
        // The creation time has no "--" fallback and is always formatted.
        list.add(new NormalLineViewModel("下单时间:",dateFormat2.format(reserverOrder.orderInfo.orderCreateTime)));
        // Like takeTime, a non-positive payTime means none is set yet, so "--" is shown.
        list.add(new NormalLineViewModel("支付时间:",reserverOrder.orderInfo.payTime>0? dateFormat2.format(reserverOrder.orderInfo.payTime) :"--"));



        return list;
    }

    /**
     * Maps codes 1 to 14 through a chained conditional, and any other value becomes an empty
     * string.
     */
    private String getOrderStatus(int status) {

        return status == 1 ? "待付款"
                : status == 2 ? "已付款(已预订)"
                : status == 3 ? "已取餐"
                : status == 4 ? "未取关闭"
                : status == 5 ? "交易关闭"
                : status == 6 ? "已全部退款"
                : status == 7 ? "退款中"
                : status == 8 ? "已部分退款"
                : status == 9 ? "撤单中"
                : status == 10 ? "支付失败"
                : status == 11 ? "扣款失败"
                : status == 12 ? "派送中"
                : status == 13 ? "已放餐"
                : status == 14 ? "部分取餐" : "";

    }

    /**
     * Codes 1 to 4 have labels, and every other value falls through to "--".
     */
    private String getOrderType(int type) {

        switch (type) {
            case 1: //堂食
                return "堂食";

            case 2: // 自提
                return "自提";
            case 3: // 外卖
                return "外卖";
            case 4: // 餐柜
                return "餐柜";
        }

        return "--";
    }

    private String getOrderSource(int source) {
        // Codes 2 and 13 share one label by falling through, and unlisted codes return "--".
        switch (source) {
            case 1: // 终端
                return "终端";
            case 2: // "离线码"
            case 13: // also shown as 离线码
                return "离线码";
            case 3: // 预订
                return "预订";

            case 12://预订终端
                return "预订终端";
            case 14://管理后台
                return "管理后台";
            case 21:  //支付宝生活号
                return "支付宝生活号";
            case 22: //支付宝小程序
                return "支付宝小程序";
            case 31: //微信公众号
                return "微信公众号";
            case 32: //微信小程序

                return "微信小程序";
            case  41:  //本地刷脸支付
                return "本地刷脸支付";
            case  42: //在线刷脸
                return "在线刷脸";
            case 11:
                return "就餐终端";
            case 50:
                return "满客宝就餐APP";
            case 52:
                return "预订手持";
            case 55:
                return "预订H5";
        }

        return "--";
    }


    /**
     * Covers codes 1 to 4 and 10 to 12, and any other code returns "--".
     */
    private String getPayType(int type){

        switch (type){

            case 1:
                return "支付宝";

            case 2:
                return "微信";

            case 3:
                return "账户支付";

            case 4:
                return "现金";

            case 10:
                return "银联";
            case 11:
                return "翼支付";
            case 12:
                return "中国工商银行";
        }

        return "--";
    }
}
