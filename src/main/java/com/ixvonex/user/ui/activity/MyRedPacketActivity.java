/*
 * Shows the user's red packets in a list where each row carries an amount, a name, a validity
 * range, a use limit and a background picked from the packet's status. initListeners configures
 * the pull-to-refresh list and starts a refresh programmatically. initData attaches the back and
 * refresh listeners. loadRedPackets issues the request with the current paging fields, and the
 * adapter reads every row straight from redPacketContainer. The container must be non-null before
 * the list first asks the adapter for its count.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.api.UserApi;
import com.ixvonex.user.base.BaseActivity;
import com.ixvonex.user.base.BaseListAdapter;
import com.ixvonex.user.domain.container.RedPacketListContainer;
import com.ixvonex.user.ui.view.pullrefreshview.PullToRefreshListView;
import com.ixvonex.user.util.PriceUtil;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Lists the user's red packets in a pull-to-refresh list, fetched a page at a time through
 * UserApi.fetchRedPackets.
 */
public class MyRedPacketActivity extends BaseActivity {

    @Bind(R.id.iv_noredpacket_myredPacket)
    ImageView iv_noredpacket;
    @Bind(R.id.tv_noredpacket_myredPacket)
    TextView tv_noredpacket;
    @Bind(R.id.ib_back_title_myredPacket)
    ImageButton ib_back;

    @Bind(R.id.pullRefresh_redPacketList_myredPacket)
    PullToRefreshListView pullRefresh_listview;
    @Bind(R.id.fl_empty)
    FrameLayout fl_empty;

    RedPacketListContainer redPacketContainer;
    RedPacketAdapter adapter;

    /**
     * Inner list taken from pullRefresh_listview in initListeners; null before that runs.
     */
    ListView listView;

    /**
     * Page size and offset passed unchanged to fetchRedPackets; the offset starts at 0 for the first
     * page.
     */
    int pageSize = 20;
    int pageOffset = 0;
    /**
     * Month-day and hour:minute in the device locale, used only for the last-updated label.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myredpacket;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {
        listView = pullRefresh_listview.getRefreshableView();
        // Pull-up loading is on while scroll loading is off, so further pages load only on an
        // explicit pull; the footer starts invisible.
        pullRefresh_listview.setPullLoadEnabled(true);
        pullRefresh_listview.setScrollLoadEnabled(false);
        pullRefresh_listview.getFooterLoadingLayout().setVisibility(View.INVISIBLE);
        pullRefresh_listview.setLastUpdatedLabel(formatLastUpdated());
        // Starts a refresh from code, so the first page does not wait for the user to pull.
        pullRefresh_listview.doPullRefreshing(false, 0);
    }

    @Override
    protected void initData() {
        ib_back.setOnClickListener(new RedPacketBackListener(this));
        pullRefresh_listview.setOnRefreshListener(new RedPacketRefreshListener(this));

    }


    /**
     * Does not move pageOffset itself; the request uses whatever values the fields hold at the
     * moment of the call, and the callback gets this activity to handle the answer.
     */
    final void loadRedPackets() {
        UserApi.fetchRedPackets(pageSize, pageOffset, new RedPacketLoadCallback(this));
    }

    private String formatLastUpdated() {
        // java.sql.Date extends java.util.Date, so the formatter still sees the full timestamp,
        // including hour and minute.
        return dateFormat.format(new Date(System.currentTimeMillis()));
    }


    /*
        红包列表的适配器
     */
    class RedPacketAdapter extends BaseListAdapter {

        /**
         * Besides the count, this toggles the empty-state text and image: both are visible when
         * the container has zero items and gone otherwise, so the empty state updates each time
         * the list re-queries the adapter.
         */
        @Override
        public int getCount() {
            int count = 0;
            if (redPacketContainer.getSize() == 0) {
                tv_noredpacket.setVisibility(View.VISIBLE);
                iv_noredpacket.setVisibility(View.VISIBLE);
            } else {
                tv_noredpacket.setVisibility(View.GONE);
                iv_noredpacket.setVisibility(View.GONE);
                count = redPacketContainer.getSize();
            }
            return count;
        }

        @Override
        public View getItemView(final int position, View convertView, ViewGroup parent) {
            RedPacketItemHolder itemHolder;

            // A recycled row is reused only when it is a RelativeLayout; a null or any other view
            // gets a freshly inflated row with its holder stored in the tag.
            if (convertView != null && convertView instanceof RelativeLayout) {
                itemHolder = (RedPacketItemHolder) convertView.getTag();
            } else {
                convertView = View.inflate(MyRedPacketActivity.this, R.layout.listview_item_redpacketlist2, null);
                itemHolder = new RedPacketItemHolder();
                itemHolder.background = (LinearLayout) convertView.findViewById(R.id.ll_item_bg_redpacketList2);
                itemHolder.numText = (TextView) convertView.findViewById(R.id.tv_item_num_redpacketList2);
                itemHolder.descText = (TextView) convertView.findViewById(R.id.tv_item_desc_redpacketList2);
                itemHolder.startTimeText = (TextView) convertView.findViewById(R.id.tv_item_starttime_redpacketList2);
                itemHolder.endTimeText = (TextView) convertView.findViewById(R.id.tv_item_endtime_redpacketList2);
                itemHolder.permissionText = (TextView) convertView.findViewById(R.id.tv_item_permission_redpacketList2);
                convertView.setTag(itemHolder);
            }

            /** 设置view背景图样 */
            itemHolder.background.setBackgroundResource(R.drawable.cashbag_bg);
            /** 超时状态 */
            if (redPacketContainer.getStatus(position).equals("past")) {
                itemHolder.background.setBackgroundResource(R.drawable.cashbag_overtime);
            }
            /** 使用状态 */
            if (redPacketContainer.getStatus(position).equals("used")) {
                itemHolder.background.setBackgroundResource(R.drawable.cashbag_used);
            }

            // The empty-string concatenation turns whatever formatPrice returns into a String for
            // setText.
            itemHolder.numText.setText("" + PriceUtil.formatPrice(redPacketContainer.getMoney(position)));
            itemHolder.descText.setText(redPacketContainer.getName(position));
            // The dash and the suffix make the two TextViews read as a single start-to-end range.
            itemHolder.startTimeText.setText(redPacketContainer.getStartDate(position) + " - ");
            itemHolder.endTimeText.setText(redPacketContainer.getDeadline(position) + " 有效");
            itemHolder.permissionText.setText(redPacketContainer.getUseLimit(position));
            return convertView;
        }
    }


    /**
     * Holds a row's child views in the row's tag, so getItemView skips findViewById for recycled
     * rows.
     */
    class RedPacketItemHolder {
        LinearLayout background;
        TextView numText;   // 金额
        TextView descText;  // 描述
        TextView startTimeText; // 起始时间
        TextView endTimeText;   // 终止时间
        TextView permissionText;  // 使用限制
    }
}
