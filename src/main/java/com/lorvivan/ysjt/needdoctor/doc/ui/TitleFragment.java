/*
 * Reusable title bar that host screens configure after its views are bound. It sets the title
 * text, a back arrow that calls the activity's onBackPressed, an optional right icon or right text
 * with a click listener, and one of two colour themes. It keeps no state of its own: each setter
 * writes straight to the view fields, which TitleFragment_ViewBinding assigns, so those views must
 * be bound before any setter is called.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui;

import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseFragment;

public class TitleFragment extends BaseFragment {
    /**
     * Only these two values change the look; setTheme does nothing for any other value.
     */
    public static final int THEME_WHITE = 0;
    public static final int THEME_BLUE = 1;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.layout_title)
    ConstraintLayout layoutTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_title;
    }

    @Override
    protected void initView(View view) {

    }

    public void setTitle(@StringRes int resID) {
        tvTitle.setText(resID);
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setCanBack(boolean isCanBack) {
        ivBack.setVisibility(isCanBack ? View.VISIBLE : View.GONE);
    }

    /**
     * When hidden, only the visibility changes, and any listener set earlier stays attached to the
     * icon.
     */
    public void setCanClickRight(boolean isCanClickRight, View.OnClickListener onClickListener) {
        ivRight.setVisibility(isCanClickRight ? View.VISIBLE : View.GONE);
        if (isCanClickRight) {
            ivRight.setOnClickListener(onClickListener);
        }
    }

    /**
     * The text is written even when the button is hidden; the listener is replaced only when it is
     * shown.
     */
    public void setCanClickTvRight(String text, boolean isCanClickRight,
                                   View.OnClickListener onClickListener) {
        tvRight.setText(text);
        tvRight.setVisibility(isCanClickRight ? View.VISIBLE : View.GONE);
        if (isCanClickRight) {
            tvRight.setOnClickListener(onClickListener);
        }
    }

    /**
     * Same as the String overload, except textRes is a string resource id.
     */
    public void setCanClickTvRight(int textRes, boolean isCanClickRight,
                                   View.OnClickListener onClickListener) {
        tvRight.setText(textRes);
        tvRight.setVisibility(isCanClickRight ? View.VISIBLE : View.GONE);
        if (isCanClickRight) {
            tvRight.setOnClickListener(onClickListener);
        }
    }

    @OnClick(R.id.iv_back)
    public void clickBack(View view) {
        // Delegates to the host activity, so that activity's own back handling applies, including
        // MainActivity's handling.
        getActivity().onBackPressed();
    }

    /**
     * White gives a white bar, dark text and the selector back icon; blue gives a colorMinor bar,
     * white text and the white back icon. The right image keeps its drawable under both themes.
     */
    public void setTheme(int theme) {
        switch (theme) {
            case THEME_WHITE:
                layoutTitle.setBackgroundResource(R.color.white);
                tvTitle.setTextColor(getResources().getColor(R.color.dark));
                ivBack.setImageResource(R.drawable.btn_back_selector);
                tvRight.setTextColor(getResources().getColor(R.color.dark));
                break;
            case THEME_BLUE:
                layoutTitle.setBackgroundResource(R.color.colorMinor);
                tvTitle.setTextColor(getResources().getColor(R.color.white));
                ivBack.setImageResource(R.drawable.ic_back_white);
                tvRight.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }
}
