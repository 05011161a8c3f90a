// Stand-in for BaseRecyclerViewAdapterHelper's section adapter (header rows bound by convertHeader).
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Header rows use their own layout and are bound by convertHeader, the other rows by convert.
 */
public abstract class BaseSectionQuickAdapter<T extends SectionEntity, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    public static final int SECTION_HEADER_VIEW = 0x10000444;

    public final int sectionHeadResId;

    public BaseSectionQuickAdapter(int sectionHeadResId, int layoutResId, List<T> data) {
        super(layoutResId, data);
        this.sectionHeadResId = sectionHeadResId;
    }

    protected abstract void convertHeader(VH holder, T item);

    @Override
    protected int getDefItemViewType(int position) {
        return data.get(position).isHeader() ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return viewType == SECTION_HEADER_VIEW ? sectionHeadResId : layoutResId;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) {
            convertHeader(holder, data.get(position));
            return;
        }
        super.onBindViewHolder(holder, position);
    }
}
