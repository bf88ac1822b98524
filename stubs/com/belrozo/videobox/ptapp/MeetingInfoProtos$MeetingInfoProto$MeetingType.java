// Stand-in for the native meeting core's meeting record (see README: stand-ins).
package com.belrozo.videobox.ptapp;

public enum MeetingInfoProtos$MeetingInfoProto$MeetingType {
    SCHEDULE, REPEAT
}
