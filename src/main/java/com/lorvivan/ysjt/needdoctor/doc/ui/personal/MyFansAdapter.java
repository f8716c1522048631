/*
 * Binds each fan to an item_my_fans row: avatar, name, sex, age and a follow button whose selected
 * state and label follow isFocused(). A medical-record link and its divider are shown only when
 * item.option.hasHistory() is true. Taps on the record link, the consult link and the follow
 * button are registered as child clicks, which MyFansListFragment handles.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.personal;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.helper.ImageHelper;
import com.lorvivan.ysjt.needdoctor.doc.type.Fans;

import java.util.List;

/**
 * 粉丝
 */

public class MyFansAdapter extends BaseQuickAdapter<Fans, BaseViewHolder> {

    public MyFansAdapter(@Nullable List<Fans> data) {
        super(R.layout.item_my_fans, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Fans item) {
        ImageHelper.load(helper.getView(R.id.civ_avatar), item.headUrl);
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_sex, item.getSex(mContext))
                .setText(R.id.tv_age, item.getAge());
        Button careView = helper.getView(R.id.btn_care);
        // Selected state and text are set in both branches because holders are reused across fans.
        careView.setSelected(item.isFocused());
        if (item.isFocused()) {
            careView.setText(R.string.cancel_care);
        } else {
            careView.setText(R.string.add_care);
        }
        TextView recordView = helper.getView(R.id.tv_medical_record);
        View vLineView = helper.getView(R.id.v_vertical_line);
        // The divider follows the record link, so no stray line remains when the link is hidden.
        recordView.setVisibility(item.option.hasHistory() ? View.VISIBLE : View.GONE);
        vLineView.setVisibility(item.option.hasHistory() ? View.VISIBLE : View.GONE);

        helper.addOnClickListener(R.id.tv_medical_record)
                .addOnClickListener(R.id.tv_online_consult)
                .addOnClickListener(R.id.btn_care);
    }
}
