/*
 * Shows a bill's red packets in a pull-to-refresh list and greys out those that cannot be put
 * toward it. initListeners reads the bill amount and the preselected index from the intent, then
 * puts the list into its refreshing state. initData hands the back button, the "none" text, row
 * clicks and refresh events to listener objects that each receive this activity. loadRedPackets
 * asks UserApi for a page and passes the reply to a callback built around this activity.
 * RedPacketAdapter draws every row from container.
 */
package com.ixvonex.user.ui.activity;

import android.os.Bundle;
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
import com.ixvonex.user.domain.container.UseRedPacketListContainer;
import com.ixvonex.user.ui.view.pullrefreshview.PullToRefreshListView;
import com.ixvonex.user.util.PriceUtil;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Screen for picking a red packet against a bill. Pages of records come from UserApi.fetchRedPackets
 * and are drawn from container. selectedCode and selectedName start empty.
 */
public class SelectRedPacketActivity extends BaseActivity{
    @Bind(R.id.ib_back_title_redPacket)
    ImageButton ib_back;
    @Bind(R.id.fl_empty)
    FrameLayout fl_empty;
    @Bind(R.id.tv_noredpacket_myredPacket)
    TextView tv_noredpacket;
    @Bind(R.id.iv_noredpacket_myredPacket)
    ImageView iv_noredpacket;
    @Bind(R.id.tv_nUse_redPacket)
    TextView tv_nUse;
    @Bind(R.id.pullRefresh_redPacketList_redPacket)
    PullToRefreshListView pullRefresh_listview;
    /**
     * Inner ListView of pullRefresh_listview, fetched in initData; row clicks are attached here
     * rather than on the wrapper.
     */
    ListView listView;
    RedPacketAdapter adapter;
    /**
     * Page size and starting offset for every fetchRedPackets call made by loadRedPackets.
     */
    int  pageSize = 20;
    int  pageOffset = 0;
    /**
     * Holds the loaded records that every adapter method reads by position, so it must be non-null
     * before the list first asks for its count.
     */
    UseRedPacketListContainer container;
    int selectedMoney;
    /**
     * Starts at -1, but initListeners overwrites it with the intent's "index" extra.
     */
    int selectedIndex = -1;
    /**
     * Bill amount from the intent; it is compared directly with container.getMoney, so both must
     * use the same unit.
     */
    int billMoney;
    String selectedCode = "";
    String selectedName = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_redpacket;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        Bundle bundle = getIntent().getExtras();
        billMoney = bundle.getInt("billMoney");
        selectedIndex = bundle.getInt("index");
        // Pull-up loading is on and loading on scroll is off, and the footer stays hidden. The
        // last-updated label shows the current time in dateFormat's pattern.
        pullRefresh_listview.setPullLoadEnabled(true);
        pullRefresh_listview.setScrollLoadEnabled(false);
        pullRefresh_listview.getFooterLoadingLayout().setVisibility(View.INVISIBLE);
        pullRefresh_listview.setLastUpdatedLabel(getCurrentTimeText());
        pullRefresh_listview.doPullRefreshing(false,0L);
    }

    class RedPacketAdapter extends BaseListAdapter {
        /**
         * Besides returning the record count, this shows or hides the no-packet text and image, so
         * the empty state is brought up to date each time the list reads its count.
         */
        @Override
        public int getCount() {
            if (container.getSize()== 0){
                tv_noredpacket.setVisibility(View.VISIBLE);
                iv_noredpacket.setVisibility(View.VISIBLE);
                return 0;
            }
            tv_noredpacket.setVisibility(View.GONE);
            iv_noredpacket.setVisibility(View.GONE);
            return container.getSize();
        }

        @Override
        public View getItemView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row is reused only when it is a RelativeLayout, and its ViewHolder comes
            // from the tag. Any other view, or none, leads to a fresh inflation, and that row's
            // child views are looked up once and cached.
            if (convertView != null && convertView instanceof RelativeLayout) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(SelectRedPacketActivity.this, R.layout.listview_item_redpacketlist, null);
                holder = new ViewHolder();
                holder.layout = (LinearLayout)convertView.findViewById(R.id.ll_redpacketBg_redpacketList);
                holder.selectImg = (ImageView)convertView.findViewById(R.id.ib_item_selectImg_redpacketList);
                holder.numText = (TextView)convertView.findViewById(R.id.tv_item_num_redpacketList);
                holder.descText = (TextView)convertView.findViewById(R.id.tv_item_desc_redpacketList);
                holder.startTimeText = (TextView)convertView.findViewById(R.id.tv_item_starttime_redpacketList);
                holder.endTimeText = (TextView)convertView.findViewById(R.id.tv_item_endtime_redpacketList);
                holder.permissionText = (TextView)convertView.findViewById(R.id.tv_item_permission_redpacketList);
                convertView.setTag(holder);
            }
            // Rows are recycled, so the selectable look is restored first and each later rule may
            // override it.
            holder.selectImg.setVisibility(View.VISIBLE);
            holder.layout.setBackgroundResource(R.drawable.cashbag_bg);
            // A packet worth as much as the bill or more cannot be chosen. With billMoney 1000, a
            // packet of 1000 is greyed and its check image hidden, while 999 stays selectable.
            if (billMoney <= container.getMoney(position)){
                holder.selectImg.setVisibility(View.INVISIBLE);
                holder.layout.setBackgroundResource(R.drawable.cashbag_cantuse);
            }

            // Disabled packets are greyed as well. The status checks that follow only replace the
            // background: "past" shows the overtime image and "used" shows the used image.
            if (!container.IsEnable(position)){
                holder.selectImg.setVisibility(View.INVISIBLE);
                holder.layout.setBackgroundResource(R.drawable.cashbag_cantuse);
                if (container.getStatus(position).equals("past")){
                    holder.layout.setBackgroundResource(R.drawable.cashbag_overtime);
                }
                if (container.getStatus(position).equals("used")){
                    holder.layout.setBackgroundResource(R.drawable.cashbag_used);
                }

            }
            holder.numText.setText(""+PriceUtil.formatPrice(container.getMoney(position)));
            holder.descText.setText(container.getName(position));
            // The start and deadline texts read on screen as one range, and the deadline text ends
            // with the validity suffix.
            holder.startTimeText.setText(container.getStartDate(position)+" - ");
            holder.endTimeText.setText(container.getDeadline(position)+" 有效");
            holder.permissionText.setText(container.getUseLimit(position));

            return convertView;
        }
    }

    @Override
    protected void initData() {
        ib_back.setOnClickListener(new SelectRedPacketBackListener(SelectRedPacketActivity.this));
        tv_nUse.setOnClickListener(new SelectRedPacketNoneListener(SelectRedPacketActivity.this));
        listView = pullRefresh_listview.getRefreshableView();
        listView.setOnItemClickListener(new SelectRedPacketItemClickListener(SelectRedPacketActivity.this));
        pullRefresh_listview.setOnRefreshListener(new SelectRedPacketRefreshListener(SelectRedPacketActivity.this));
    }

    /**
     * Not private, so other classes in this package can call it. The reply goes to a
     * SelectRedPacketListCallback that holds this activity and is not handled here.
     */
    final void loadRedPackets() {
        UserApi.fetchRedPackets(pageSize,pageOffset,new SelectRedPacketListCallback(SelectRedPacketActivity.this));
    }

    /**
     * Caches a row's child views, so rebinding a recycled row skips the findViewById lookups.
     */
    class ViewHolder {
        LinearLayout layout;
        ImageView selectImg;
        TextView numText;
        TextView descText;
        TextView startTimeText;
        TextView endTimeText;
        TextView permissionText;
    }
    /**
     * Static, so every instance shares one formatter; it gives the month, day, hour and minute for
     * the pull-to-refresh label.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    private String getCurrentTimeText() {
        return  dateFormat.format(new Date(System.currentTimeMillis()));
    }
}
