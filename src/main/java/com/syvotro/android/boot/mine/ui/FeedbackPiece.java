/*
 * Feedback screen that checks the typed text and simulates submitting it. On submit the input is
 * trimmed; under 15 characters only a toast appears, otherwise a loading dialog shows and after a
 * random delay it is hidden, a success toast appears and this screen is removed. The text is not
 * sent anywhere here.
 */
package com.syvotro.android.boot.mine.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syvotro.android.block.Toasts;
import com.syvotro.android.block.gui.singleton.Boxes;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.loading.LoadingDialog;
import com.syvotro.android.boot.widget.BackBaseView;
import com.melvenex.canteen.executor.singleton.Executors;

import java.util.Random;

public class FeedbackPiece extends BackBaseView {
    private EditText content;
    private TextView submit;
    private LoadingDialog loading;

    @Override
    public void onCreateView(ViewGroup container, Context context) {
        super.onCreateView(container, context);
        setTitleName("意见反馈");
        content = findViewById(R.id.piece_feedback_content);
        submit = findViewById(R.id.piece_feedback_submit);
        loading = new LoadingDialog();

        submit.setOnClickListener(v -> {
            String feedback = content.getText().toString().trim();
            if (feedback == null || feedback.length() < 15) {
                Toasts.getInstance().show("请至少输入15个字");
            } else {
                showLoading("正在提交");
                //模拟提交
                int random = 1000 + new Random().nextInt(1000);
                Executors.getInstance().delay(() -> {
                    // The delayed task hops onto the UI thread before touching the dialog, toast
                    // and screen.
                    Executors.getInstance().ui(() -> {
                        hideLoading();
                        Toasts.getInstance().show("提交成功");
                        remove();
                    });
                }, random);
            }
        });
    }

    public void showLoading(String text) {
        // The single LoadingDialog created in onCreateView is added to box 0; hideLoading removes
        // that same instance.
        Boxes.getInstance().getBox(0).add(loading);
    }

    public void hideLoading() {
        Boxes.getInstance().getBox(0).remove(loading);
    }

    @Override
    public int layout() {
        return R.layout.piece_feedback;
    }
}
