/*
 * Shows upcoming meetings from the PTApp meeting helper as a clickable list drawn through a
 * HostMeetingListAdapter. Each constructor runs initView, which builds the adapter, loads rows
 * (sample rows in the layout editor) and registers the view as its own click listener. Lifecycle
 * and event methods such as onStart, onCallStatusChanged, onWebLogin and showLoading rebuild some
 * or all rows. Clicks open the PMI editor or a meeting detail screen, and the public start and
 * schedule methods launch work from the hosting activity, which must be a ZMActivity because
 * getContext is cast to it.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.MeetingInfoActivity;
import com.belrozo.videobox.ScheduleActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.fragment.HostMeetingFragment;
import com.belrozo.videobox.fragment.PMIEditFragment;
import com.belrozo.videobox.fragment.ScheduleFragment;
import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.util.UIMgr;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.videomeetings.R;

public class HostMeetingListView extends ListView implements AdapterView.OnItemClickListener {

    private static final String TAG = HostMeetingListView.class.getSimpleName();

    private HostMeetingListAdapter mAdapter;

    private HostMeetingFragment mParentFragment;

    public HostMeetingListView(Context context) {
        super(context);
        initView();
    }

    public HostMeetingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HostMeetingListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Fills the adapter with ten sample meetings numbered 100000001 to 100000010; every third one
     * (i = 0, 3, 6, 9) is REPEAT and the rest are SCHEDULE.
     */
    private void _editmode_loadAllItems(HostMeetingListAdapter adapter) {
        for (int i = 0; i < 10; i++) {
            ScheduledMeetingItem meetingItem = new ScheduledMeetingItem();
            meetingItem.setTopic("My Meeting " + (i + 1));
            meetingItem.setMeetingNo(100000001 + i);
            meetingItem.setMeetingType(i % 3 == 0 ? MeetingInfoProtos.MeetingInfoProto.MeetingType.REPEAT
                    : MeetingInfoProtos.MeetingInfoProto.MeetingType.SCHEDULE);
            adapter.addItem(meetingItem);
        }
    }

    private void initView() {
        setHeaderDividersEnabled(false);
        mAdapter = new HostMeetingListAdapter(getContext(), this);
        // In the layout editor only sample rows are loaded, so the preview never calls into PTApp.
        if (isInEditMode()) {
            _editmode_loadAllItems(mAdapter);
        } else {
            loadAllItems(mAdapter);
        }

        setAdapter(mAdapter);
        setOnItemClickListener(this);
    }

    /**
     * Adds the adapter's non-meeting rows first, then one ScheduledMeetingItem per helper meeting
     * in index order; with a null helper only the former are added. Nothing is cleared here, so a
     * reload must clear the adapter first, as reloadAllItems does.
     */
    private void loadAllItems(HostMeetingListAdapter adapter) {
        adapter.refreshNonMeetingItems();
        MeetingHelper helper = PTApp.getInstance().getMeetingHelper();
        if (helper != null) {
            int count = helper.getMeetingCount();
            for (int i = 0; i < count; ++i) {
                MeetingInfoProtos.MeetingInfoProto meetingInfo = helper.getMeetingItemByIndex(i);

                ScheduledMeetingItem meetingItem = ScheduledMeetingItem
                        .fromMeetingInfo(meetingInfo);
                adapter.addItem(meetingItem);
            }
        }
    }

    /**
     * Returns true if called before initView has created the adapter.
     */
    public boolean isEmpty() {
        if (mAdapter == null) {
            return true;
        }

        return mAdapter.isEmpty();
    }

    public void onCallStatusChanged(long status) {
        reloadAllItems();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The cast throws ClassCastException if the view is not hosted in a ZMActivity.
        ZMActivity activity = (ZMActivity) getContext();
        if (activity == null) {
            return;
        }

        Object object = getItemAtPosition(position);
        // Rows that are not meetings are ignored.
        if (!(object instanceof ScheduledMeetingItem)) {
            return;
        }
        ScheduledMeetingItem meetingItem = (ScheduledMeetingItem) object;
        // extended type 1 is the personal meeting ID item
        if (meetingItem.getExtendMeetingType() == 1) {
            SimpleActivity.show(activity, PMIEditFragment.class.getName(), null, 0, true);
            return;
        }
        // Every other meeting opens its detail screen.
        MeetingInfoActivity.show(
                activity,
                meetingItem,
                R.string.zm_title_schedule_or_host_a_meeting,
                false,
                104);
    }


    public void onStart() {
        reloadAllItems();
    }

    public void onStop() {
    }

    /**
     * The status value is not used; only non-meeting rows are rebuilt, and meetings are not
     * reloaded.
     */
    public void onWebLogin(long status) {
        mAdapter.refreshNonMeetingItems();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Forces a fetch of upcoming meetings; the rows are filled later, when
     * HostMeetingView.onListMeetingResult calls reloadAllItems.
     */
    public void refresh() {
        MeetingHelper helper = PTApp.getInstance().getMeetingHelper();
        if (helper != null) {
            helper.listMeetingUpcoming();
            showLoading(helper.isLoadingMeetingList());
        }
    }

    /**
     * Clearing is required because loadAllItems only appends; without it each reload would
     * duplicate every row.
     */
    public void reloadAllItems() {
        mAdapter.clear();
        loadAllItems(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Large screens get a schedule dialog; otherwise the schedule screen is opened from the parent
     * fragment with REQUEST_SCHEDULE, and nothing happens if setParentFragment was never called.
     */
    public void schedule() {
        ZMActivity activity = (ZMActivity) getContext();
        if (activity == null) {
            return;
        }

        if (UIMgr.isLargeMode(activity)) {
            ScheduleFragment.showDialog(activity.getSupportFragmentManager());
        } else {
            if (mParentFragment != null) {
                ScheduleActivity.show(
                        mParentFragment,
                        HostMeetingFragment.REQUEST_SCHEDULE);
            }
        }
    }

    public void setParentFragment(HostMeetingFragment fragment) {
        this.mParentFragment = fragment;
    }

    /**
     * The loading flag is ignored; the adapter rebuilds its non-meeting rows and the list is
     * redrawn either way.
     */
    public void showLoading(boolean loading) {
        mAdapter.refreshNonMeetingItems();
        mAdapter.notifyDataSetChanged();
    }

    public void startScreenSharingMeeting() {
        ZMActivity activity = (ZMActivity) getContext();
        if (activity == null) {
            return;
        }

        // startConference returns 0 on success; any other code is shown in a
        // StartHangoutFailedDialog.
        int errorCode = ConfActivity.startConference(activity, 4);
        if (errorCode != 0) {
            StartHangoutFailedDialog
                    .show(activity.getSupportFragmentManager(),
                            StartHangoutFailedDialog.class.getName(),
                            errorCode);
        }
    }

    public void startVideoMeeting() {
        ZMActivity activity = (ZMActivity) getContext();
        if (activity == null) {
            return;
        }

        int errorCode = ConfActivity.startConference(activity, 3);
        if (errorCode != 0) {
            StartHangoutFailedDialog
                    .show(activity.getSupportFragmentManager(),
                            StartHangoutFailedDialog.class.getName(),
                            errorCode);
        }
    }

    /**
     * Unlike refresh, this lets the helper decide whether a new fetch is needed.
     */
    public void updateLoading() {
        MeetingHelper helper = PTApp.getInstance().getMeetingHelper();
        if (helper != null) {
            helper.checkIfNeedToListUpcomingMeeting();
            showLoading(helper.isLoadingMeetingList());
        }
    }

}
