// Stand-in for the BaseQuickAdapter library's MultiItemEntity (not served by any registry): only the members this app calls.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
