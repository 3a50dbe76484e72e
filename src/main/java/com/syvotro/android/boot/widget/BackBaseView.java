/*
 * Base screen piece that wires up a shared navigation bar (back icon, title, right-hand text and
 * right-hand image) found inside the inflated view. onCreateView looks the bar up after the
 * superclass has built view. When the bar is absent, its fields stay null and the public setters
 * return early without doing anything. Tapping the back icon consults back() and, only when it
 * returns true, removes this piece from its box. Subclasses override back() to handle or veto
 * returning, and use the setters to fill in the bar.
 */
package com.syvotro.android.boot.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.boot.R;

/**
 * 带返回的基本界面
 *
 */
public abstract class BackBaseView extends GuiPiece {


    /**
     * Null when the inflated layout has no view with id navigation; the four child fields below
     * are then left null as well.
     */
    protected ConstraintLayout mClNavation;
    protected ImageView mIvTitleBack;
    protected TextView mTvTitleName;
    protected TextView mTvTitleRightTxt;
    protected ImageView mIvTitleRightImg;

    @Override
    protected BackBaseView self() {
        return this;
    }

    @Override
    public void onCreateView(ViewGroup container, Context context) {
        super.onCreateView(container, context);

        // Runs after super.onCreateView because view is read here; the child lookups are scoped to
        // the bar so their ids resolve inside it.
        mClNavation = view.findViewById(R.id.navigation);
        if (mClNavation != null) {
            mIvTitleBack = mClNavation.findViewById(R.id.iv_navigation_back);
            mTvTitleName = mClNavation.findViewById(R.id.tv_navigation_title);
            mTvTitleRightTxt = mClNavation.findViewById(R.id.tv_navigation_right);
            // Right-hand items start hidden; callers reveal them with showTitleRightTxt and
            // showTitleRightImg.
            mTvTitleRightTxt.setVisibility(View.GONE);
            mIvTitleRightImg = mClNavation.findViewById(R.id.iv_navigation_right);
            mIvTitleRightImg.setVisibility(View.GONE);
            // back() acts as a gate: the piece is removed from its box only when it returns true.
            mIvTitleBack.setOnClickListener(view -> {
                if (back()) {
                    getBox().remove(self());
                }
            });
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * 是否允许返回 在这里处理自己的返回流程
     * @return
     */
    @Override
    public boolean back() {
        // With this default the back icon removes the piece at once; override to return false and
        // run a custom flow.
        return true;
    }

    /**
     * 设置页面的导航栏标题
     * @param title
     */
    public void setTitleName(String title) {
        if (mTvTitleName == null) {
            return;
        }
        mTvTitleName.setText(title);
    }

    public void setTitleNameClick(View.OnClickListener listener) {
        if (mTvTitleName == null) {
            return;
        }
        mTvTitleName.setOnClickListener(listener);
    }

    public void showBack(boolean show) {
        if (mIvTitleBack == null) {
            return;
        }
        // GONE rather than INVISIBLE, so a hidden icon gives up its space in the bar.
        if (show) {
            mIvTitleBack.setVisibility(View.VISIBLE);
        } else {
            mIvTitleBack.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右侧按钮是否显示
     * @param show
     */
    public void showTitleRightTxt(boolean show) {
        if (mTvTitleRightTxt == null) {
            return;
        }
        if (show) {
            mTvTitleRightTxt.setVisibility(View.VISIBLE);
        } else {
            mTvTitleRightTxt.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右侧按钮
     * @param title
     */
    public void setTitleRightTxt(String title) {
        if (mTvTitleRightTxt == null) {
            return;
        }
        mTvTitleRightTxt.setText(title);
    }

    public void setTitleRightTxtClick(View.OnClickListener listener) {
        if (mTvTitleRightTxt == null) {
            return;
        }
        mTvTitleRightTxt.setOnClickListener(listener);
    }

    /**
     * 右侧图片是否显示
     * @param show
     */
    public void showTitleRightImg(boolean show) {
        if (mIvTitleRightImg == null) {
            return;
        }
        if (show) {
            mIvTitleRightImg.setVisibility(View.VISIBLE);
        } else {
            mIvTitleRightImg.setVisibility(View.GONE);
        }
    }

    public void setTitleRightImg(int imgResId) {
        if (mIvTitleRightImg == null) {
            return;
        }
        mIvTitleRightImg.setImageResource(imgResId);
    }

    public void setTitleRightImgClick(View.OnClickListener listener) {
        if (mIvTitleRightImg == null) {
            return;
        }
        mIvTitleRightImg.setOnClickListener(listener);
    }

    /**
     * The layout must contain the navigation bar, because mClNavation is used here without a null
     * check.
     */
    protected void setNavationBackground(int resId) {
        mClNavation.setBackgroundResource(resId);
    }

}
