/*
 * Shows one saved HttpTestModel as a block of labelled text. A back control removes the piece with
 * Result.CANCEL.
 */
package com.syvotro.android.http_test.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvotro.android.block.Result;
import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.http_test.model.HttpTestModel;
import com.melvenex.canteen.http.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The outcome of one saved HTTP test.
 */
public class HttpTestResultPiece extends GuiPiece {
    /**
     * Only read, to build the text.
     */
    private final HttpTestModel httpTestModel;

    public HttpTestResultPiece(HttpTestModel httpTestModel) {
        this.httpTestModel = httpTestModel;
    }

    @Override
    public int layout() {
        return R.layout.http_test_result_piece;
    }

    /**
     * Fills the content after the base view is created. The labels are address, time, request
     * count, success count, failure count and average time. Failures are derived: a count of 10
     * with 7 successes shows 3.
     */
    @Override
    public void onCreateView(ViewGroup parent, Context context) {
        super.onCreateView(parent, context);
        ((TextView) findViewById(R.id.tv_http_test_result_piece_content)).setText(
                "地址：" + httpTestModel.getUrl()
                        + "\n时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(httpTestModel.getDate()))
                        + "\n请求次数：" + httpTestModel.getCount()
                        + "\n成功次数：" + httpTestModel.getSuccessCount()
                        + "\n失败次数：" + (httpTestModel.getCount() - httpTestModel.getSuccessCount())
                        + "\n平均耗时：" + httpTestModel.getAverageTime() + "ms");
        findViewById(R.id.tv_http_test_result_piece_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing from back always reports CANCEL.
                remove(Result.CANCEL);
            }
        });
    }
}
