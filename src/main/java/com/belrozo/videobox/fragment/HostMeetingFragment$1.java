package com.belrozo.videobox.fragment;

import com.belrozo.videobox.MeetingInfoActivity;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;
import us.zoom.videomeetings.R;

/**
 * Queued action created by onScheduleSuccess. The target it is given when run must be a
 * ZMActivity.
 */
class HostMeetingFragment$1 extends EventAction {
    final HostMeetingFragment fragment;
    final ScheduledMeetingItem meetingItem;

    HostMeetingFragment$1(HostMeetingFragment hostMeetingFragment, String str, ScheduledMeetingItem scheduledMeetingItem) {
        super(str);
        this.fragment = hostMeetingFragment;
        this.meetingItem = scheduledMeetingItem;
    }

    @Override
    public void run(IUIElement target) {
        // Uses the target passed at run time, not the fragment's activity, to open the meeting
        // info screen for the scheduled item.
        MeetingInfoActivity.show((ZMActivity) target, this.meetingItem, R.string.zm_title_schedule_or_host_a_meeting, true, 104);
    }
}
