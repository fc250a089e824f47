/*
 * Animates a WheelView by moving every item one unit per step, for as many steps as the offset's
 * size and in its sign's direction. It refreshes and calls wheel.sleep(2L) after each step, then
 * reports the first selected item to onSelectListener.
 */
package com.ixvonex.user.ui.view.common;

class WheelScrollTask implements Runnable {

    final int offset;
    final WheelView wheel;

    WheelScrollTask(WheelView view, int offsetY) {
        this.wheel = view;
        this.offset = offsetY;
    }

    @Override
    public void run() {
        // An offset of -3 gives realOffset 3 and once -1, so three steps of move(-1); an offset of
        // 0 skips the loop but still refreshes and notifies.
        int realOffset = (offset > 0 ? offset : -offset);
        int once = (offset > 0 ? 1 : -1);
        while (true) {
            if (realOffset <= 0) break;
            realOffset--;
            for (WheelView.WheelItem item : wheel.wheelItems) {
                item.move(once);
            }
            wheel.refresh();

            wheel.sleep(2L);
        }
        for (WheelView.WheelItem item : wheel.wheelItems) {
            item.move(realOffset * once);
        }
        wheel.refresh();

        wheel.sleep(2L);
        for (WheelView.WheelItem item : wheel.wheelItems) {
            // Only the first item that reports itself selected is passed on, by its index and
            // value.
            if (item.isSelected()) {
                //滚动动画结束
                if (wheel.onSelectListener != null) {
                    wheel.onSelectListener.onSelect(item.index, item.value);
                }
                break;
            }
        }
    }
}
