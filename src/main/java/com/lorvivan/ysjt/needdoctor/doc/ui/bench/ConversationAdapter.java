/*
 * Fills one conversation row with the patient's name, sex, age, last-modified time, intro text and
 * avatar, and shows an unread dot.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.bench;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.helper.ImageHelper;
import com.lorvivan.ysjt.needdoctor.doc.type.Conversation;
import com.lorvivan.ysjt.needdoctor.doc.util.DateTimeUtils;

import java.util.List;

public class ConversationAdapter extends BaseQuickAdapter<Conversation, BaseViewHolder> {
  public ConversationAdapter(@Nullable List<Conversation> data) {
    super(R.layout.item_conversation, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, Conversation item) {
    helper.setText(R.id.tv_name, item.user.name);
    // Sex and age strings are built by the user object and need the adapter's context.
    helper.setText(R.id.tv_sex, item.user.getSex(mContext));
    helper.setText(R.id.tv_age, item.user.getAge(mContext));
    // gmtModified is a timestamp, shown as month, day and time.
    helper.setText(R.id.tv_time, DateTimeUtils.timeStampToMonthDayTime(item.gmtModified));
    helper.setText(R.id.tv_content, item.intro);
    ImageView dot = helper.getView(R.id.iv_dot);
    // Only doctorRead == 1 hides the dot; any other value, such as 0, shows it as unread.
    dot.setVisibility(item.doctorRead == 1?View.GONE:View.VISIBLE);
    ImageHelper.load(helper.getView(R.id.civ_avatar), item.user.image);
  }
}
