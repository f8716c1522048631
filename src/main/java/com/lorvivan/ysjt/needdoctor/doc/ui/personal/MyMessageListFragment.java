/*
 * Shows the message list page by page: the base list fragment asks getBizData for a page, gets a
 * paged ListResponse of SysMessage from PersonalBiz, and fills the MyMessageAdapter built in
 * initAdapter.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.personal;

import android.view.View;

import com.lorvivan.ysjt.needdoctor.doc.api.biz.PersonalBiz;
import com.lorvivan.ysjt.needdoctor.doc.type.SysMessage;
import com.lorvivan.ysjt.needdoctor.doc.type.common.ListResponse;
import com.lorvivan.ysjt.needdoctor.doc.ui.base.BaseListFragment;

import rx.Observable;

/**
 * Description：我的消息列表
 * <p>
 */
public class MyMessageListFragment extends BaseListFragment<MyMessageAdapter, SysMessage> {

    @Override
    protected Observable<ListResponse<SysMessage>> getBizData(int page) {
        // The page number from the base list goes to the request unchanged.
        return PersonalBiz.getMessage(page);
    }

    @Override
    protected MyMessageAdapter initAdapter() {
        return new MyMessageAdapter(null);
    }

    @Override
    protected void initContentView(View contentView) {

    }

    @Override
    protected boolean hasLineDivider() {
        return false;
    }

    @Override
    protected boolean hasInitRx() {
        return true;
    }
}
