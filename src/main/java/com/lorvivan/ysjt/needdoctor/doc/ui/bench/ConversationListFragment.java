/*
 * Pages through the doctor's online consultations and opens the chat for a tapped row. When a row
 * is tapped, the fragment sends a read request for that conversation and opens its chat detail
 * right away. When the request succeeds, the row is marked read and the list redraws.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.bench;

import android.view.View;

import com.lorvivan.ysjt.needdoctor.doc.api.biz.BenchBiz;
import com.lorvivan.ysjt.needdoctor.doc.helper.RouterHelper;
import com.lorvivan.ysjt.needdoctor.doc.type.Consult;
import com.lorvivan.ysjt.needdoctor.doc.type.Conversation;
import com.lorvivan.ysjt.needdoctor.doc.type.common.ListResponse;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseListFragment;

import rx.Observable;

/**
 * 在线问诊列表Fragment
 */
public class ConversationListFragment extends BaseListFragment<ConversationAdapter, Conversation> {

  @Override
  protected Observable<ListResponse<Conversation>> getBizData(int pageNo) {
    // The base list passes the page number through unchanged to the consult-list request.
    return BenchBiz.getConsultList(pageNo);
  }

  @Override
  protected ConversationAdapter initAdapter() {
    return new ConversationAdapter(null);
  }

  @Override
  protected void initContentView(View contentView) {
    mAdapter.setOnItemClickListener((adapter, view, position) -> {
      // Only the conversation id is copied into the Consult request body.
      Conversation conversation = mAdapter.getData().get(position);
      Consult consult = new Consult();
      consult.id = conversation.id;
      readConsult(consult, position);
      // The chat opens at once, without waiting for the read request to finish.
      RouterHelper.gotoChatDetail(getContext(), conversation.patientImId);
    });
  }

  private void readConsult(Consult consult, int position) {
    // The conversation is captured now so the callback updates the same object even if the list
    // changes meanwhile.
    Conversation conversation = mAdapter.getData().get(position);
    startTask(BenchBiz.readConsult(consult), response -> {
      conversation.doctorRead = 1;
      // The tapped conversation is marked read locally, so its dot disappears without reloading
      // the list.
      mAdapter.notifyDataSetChanged();
    });
  }

  @Override
  protected boolean hasInitRx() {
    return true;
  }

  @Override
  protected boolean hasLineDivider() {
    return false;
  }
}
