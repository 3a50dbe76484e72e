/*
 * Shows a string as a QR code image sized to fill its ImageView. It waits for the first global
 * layout pass to learn the view's size, then generates and sets the bitmap once.
 */
package com.syvotro.android.boot.statistic.host_meal.order_detail.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.utils.ZXingUtils;

public class EntertainOrderQrCodePiece extends GuiPiece {
    private String code;
    private ImageView qrCode;

    public EntertainOrderQrCodePiece(String code) {
        this.code = code;
    }

    @Override
    public void onCreateView(ViewGroup viewGroup, Context context) {
        super.onCreateView(viewGroup, context);
        qrCode = (ImageView) view.findViewById(R.id.entertain_order_detail_qr_code);
        // Width and height read as zero before the view is laid out, so the bitmap is built in a
        // layout callback instead of here.
        qrCode.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Unregistering before drawing keeps later layout passes from generating the
                // bitmap again.
                qrCode.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The image is generated at the view's measured pixel size; for example, a 600 by
                // 600 view gets a 600 by 600 bitmap.
                Bitmap bitmap = ZXingUtils.createQRImage(code, qrCode.getWidth(), qrCode.getHeight());
                qrCode.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int layout() {
        return R.layout.piece_entertain_order_detail_qr_code;
    }

    @Override
    public boolean back() {
        return true;
    }

    @Override
    public boolean isExclusive() {
        return false;
    }
}
