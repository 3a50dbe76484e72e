package com.syvotro.android.nfc_reader;

/**
 * 读到 NFC 卡时回调（主线程）
 */
public interface NfcReaderCallback {

    /**
     * @param cardId 卡号：卡片 id 按字节倒序后的十进制数，补足 10 位
     */
    void onNfcTag(String cardId);
}
