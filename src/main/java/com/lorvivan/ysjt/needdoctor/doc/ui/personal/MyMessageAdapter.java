/*
 * Binds each SysMessage to an item_my_message row, with its title, its receive time as text, and a
 * dot marking it unread.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.personal;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.type.SysMessage;
import com.lorvivan.ysjt.needdoctor.doc.util.DateTimeUtils;

import java.util.List;

public class MyMessageAdapter extends BaseQuickAdapter<SysMessage, BaseViewHolder> {
    public MyMessageAdapter(@Nullable List<SysMessage> data) {
        super(R.layout.item_my_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SysMessage item) {
        helper.setText(R.id.tv_content, item.title);
        // receiveTime is turned into display text by DateTimeUtils.
        helper.setText(R.id.tv_time, DateTimeUtils.timeStampToDate(item.receiveTime, ""));

        ImageView ivDot = helper.getView(R.id.iv_dot);
        // INVISIBLE, rather than GONE, keeps the dot's space, so read and unread rows line up.
        ivDot.setVisibility(item.isRead() ? View.INVISIBLE : View.VISIBLE);
    }
}
