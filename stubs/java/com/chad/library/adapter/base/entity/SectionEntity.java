// Stand-in for BaseRecyclerViewAdapterHelper's section item: a header row or a plain row.
package com.chad.library.adapter.base.entity;

public interface SectionEntity {
    boolean isHeader();
}
