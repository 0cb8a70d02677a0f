package com.example.datelibrary.DatePicker;

/**
 * The end callback also gets the start item and position, so one call carries both ends of the
 * chosen range.
 */
public interface StartEndDayClickListener {

    /**
     * 点击了开始
     *
     * @param startItem
     * @param position
     */
    void startDayClicked(Item startItem, int position);

    /**
     * 点击了结束
     *
     * @param startItem
     * @param startPosition
     * @param endItem
     * @param endPosition
     */
    void endDayClicked(Item startItem, int startPosition, Item endItem, int endPosition);
}
