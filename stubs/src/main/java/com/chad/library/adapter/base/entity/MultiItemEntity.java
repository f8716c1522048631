// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which can't be had here.
package com.chad.library.adapter.base.entity;

/**
 * A row of a BaseMultiItemQuickAdapter; its item type picks the row layout.
 */
public interface MultiItemEntity {
    int getItemType();
}
