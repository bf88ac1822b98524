// Stand-in for the native meeting core's callback interface (see README: stand-ins).
package com.belrozo.videobox.ptapp;

public interface PTUI$IMeetingMgrListener {
    void onListMeetingResult(int result);

    void onScheduleMeetingResult(int result, MeetingInfoProtos$MeetingInfoProto meetingInfo);

    void onUpdateMeetingResult(int result, MeetingInfoProtos$MeetingInfoProto meetingInfo);

    void onDeleteMeetingResult(int result);

    void onPMIEvent(int event, int status, MeetingInfoProtos$MeetingInfoProto meetingInfo);

    void onStartFailBeforeLaunch(int error);
}
