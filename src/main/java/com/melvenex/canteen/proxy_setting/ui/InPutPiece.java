/*
 * Shows a titled text-input piece over a blurred background. The constructors only store the
 * title, preset text and input type. onCreateView later applies them to the views of input_piece
 * and wires the two buttons. Confirm removes the piece with Result.OK and the trimmed text, while
 * cancel removes it without passing a value.
 */
package com.melvenex.canteen.proxy_setting.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syvotro.android.block.Result;
import com.syvotro.android.block.gui.BackgroundType;
import com.syvotro.android.block.gui.GuiBox;
import com.syvotro.android.block.gui.GuiPiece;
import com.melvenex.canteen.http.R;

public class InPutPiece extends GuiPiece {
    private String title;
    private TextView tvTitle;
    private EditText editText;
    /**
     * Zero, which the one-argument constructor leaves in place, means the EditText keeps whatever
     * input type the layout gives it.
     */
    private int inputType;
    private String value;

    public InPutPiece(String title) {
        this.title = title;
    }

    public InPutPiece(String title, int type) {
        this.title = title;
        this.inputType = type;
    }

    public InPutPiece(String title, String value, int inputType) {
        this.title = title;
        this.value = value;
        this.inputType = inputType;
    }

    @Override
    public BackgroundType getBackgroundType(GuiBox targetBox) {
        return BackgroundType.Blur;
    }

    @Override
    public int layout() {
        return R.layout.input_piece;
    }

    @Override
    public boolean isExclusive() {
        return false;
    }

    @Override
    public void onCreateView(ViewGroup parent, Context context) {
        super.onCreateView(parent, context);

        // initView and initEvent look up views with findViewById, so they come after the super
        // call that receives the parent and context.
        initView();

        initEvent();
    }

    private void initView() {
        editText = (EditText) findViewById(R.id.input_edit);
        if (inputType != 0) {
            editText.setInputType(inputType);
        }
        // Null or empty preset text leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(value)){
            editText.setText(value);
        }
        tvTitle = (TextView) findViewById(R.id.title);
        tvTitle.setText("" + title);
    }

    private void initEvent() {
        findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
            }
        });

        findViewById(R.id.confirm_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding whitespace is trimmed, so input made only of spaces comes back as an
                // empty string.
                String inputTxt = editText.getText().toString().trim();
                remove(Result.OK,inputTxt);
            }
        });
    }
}
