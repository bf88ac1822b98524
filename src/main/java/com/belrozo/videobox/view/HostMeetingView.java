/*
 * Wraps a HostMeetingListView inflated from a layout and forwards lifecycle, call-status and
 * web-login events to it. Between onStart and onStop it is registered with PTUI as a
 * meeting-manager listener; of those callbacks, only onListMeetingResult acts, reloading the list.
 * Loading state is checked after inflation and on each onStart and refresh. setParentFragment
 * hands the fragment down to the list so scheduling can open its screen.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.belrozo.videobox.fragment.HostMeetingFragment;
import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTUI;

import us.zoom.videomeetings.R;

public class HostMeetingView extends LinearLayout implements PTUI.IMeetingMgrListener {

    private HostMeetingListView mHostMeetingListView;

    private HostMeetingFragment mParentFragment;

    public HostMeetingView(Context context) {
        super(context);
        initView();
    }

    public HostMeetingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflateLayout();
    }

    private void showLoading(boolean loading) {
        mHostMeetingListView.showLoading(loading);
    }

    private void updateLoading() {
        MeetingHelper helper = PTApp.getInstance().getMeetingHelper();
        if (helper != null) {
            helper.checkIfNeedToListUpcomingMeeting();
            showLoading(helper.isLoadingMeetingList());
        }
    }

    /**
     * The layout must contain a HostMeetingListView with id hostMeetingListView; several methods
     * use it without a null check.
     */
    protected void inflateLayout() {
        View.inflate(getContext(), R.layout.zm_host_meeting_content, this);
        mHostMeetingListView = (HostMeetingListView) findViewById(R.id.hostMeetingListView);

        if (!isInEditMode()) {
            updateLoading();
        }
    }

    public void onCallStatusChanged(long status) {
        if (mHostMeetingListView != null) {
            mHostMeetingListView.onCallStatusChanged(status);
        }
    }

    @Override
    public void onDeleteMeetingResult(int retCode) {

    }

    @Override
    public void onListMeetingResult(int retCode) {
        // Reloads on every result, whatever retCode is.
        mHostMeetingListView.reloadAllItems();
    }

    @Override
    public void onPMIEvent(int pmiEvent, int status,
            MeetingInfoProtos.MeetingInfoProto meetingInfoProto) {

    }

    @Override
    public void onScheduleMeetingResult(int retCode, MeetingInfoProtos.MeetingInfoProto meeting) {

    }

    /**
     * Reloads first, then registers, so later list results trigger further reloads.
     */
    public void onStart() {
        mHostMeetingListView.onStart();
        PTUI.getInstance().addMeetingMgrListener(this);
        updateLoading();
    }

    @Override
    public void onStartFailBeforeLaunch(int retCode) {

    }

    /**
     * Unregistering stops meeting-manager callbacks reaching this view after it stops.
     */
    public void onStop() {
        mHostMeetingListView.onStop();
        PTUI.getInstance().removeMeetingMgrListener(this);
    }

    @Override
    public void onUpdateMeetingResult(int retCode, MeetingInfoProtos.MeetingInfoProto meeting) {

    }

    public void onWebLogin(long status) {
        if (mHostMeetingListView != null) {
            mHostMeetingListView.onWebLogin(status);
        }
    }

    /**
     * Forces a fetch, then updateLoading may ask the helper to check again and redraws the loading
     * rows.
     */
    public void refresh() {
        MeetingHelper helper = PTApp.getInstance().getMeetingHelper();
        if (helper != null) {
            helper.listMeetingUpcoming();
            updateLoading();
        }
    }

    public void setParentFragment(HostMeetingFragment fragment) {
        this.mParentFragment = fragment;
        mHostMeetingListView.setParentFragment(mParentFragment);
    }

}
