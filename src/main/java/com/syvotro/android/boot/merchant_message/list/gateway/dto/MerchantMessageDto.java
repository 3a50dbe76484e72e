package com.syvotro.android.boot.merchant_message.list.gateway.dto;

/**
 *  任务: 商户消息
 */
public class MerchantMessageDto {

    /**
     * msgType, contentType and msgStatus are documented as enums but held as strings, so compare
     * them with string codes such as "1".
     */
    public String msgId; /** 	是	string		虚拟id */

    public String msgType; /**	是	enum		消息类型
                              1 订单消息
                              2 充值消息
                              3 结算消息（财务）
                              4 公告
                              5 新版公告 */

    public String contentType;  /**  否	enum		消息类型
                                    公告类型：
                                    1=纯文本、2=含链接文本、3=新闻、4=站内链接、5=外链 */

    public String msgScene; /** 	是	string		环境:
                               仅充值消息包含

                               complete: 完成
                               income: 到账
                               refund: 退款

                               其他消息为空 */

    public String msgTitle; /**	是	string		标题 */

    /**
     * msgContent may be absent, and msgScene is filled only for recharge messages.
     */
    public String msgDesc; /**	是	string		描述 */
    public String msgContent; /**  否	string		消息内容 */
    public String msgStatus; /**	是	enum		消息状态
                                1,unread 未读
                                2.read 已读 */

    public long sendTime; /**	是	long		发送时间*/

}
