// Stand-in for the native conference core's meeting context (see README: stand-ins).
package com.belrozo.videobox.confapp;

public class CmmConfContext {
    private final String mConfNumber;
    private final String mH323ConfInfo;
    private final String mH323Password;

    CmmConfContext(String confNumber, String h323ConfInfo, String h323Password) {
        mConfNumber = confNumber;
        mH323ConfInfo = h323ConfInfo;
        mH323Password = h323Password;
    }

    public String getConfNumber() {
        return mConfNumber;
    }

    /** The H.323 gateway addresses, ";"-separated. */
    public String getH323ConfInfo() {
        return mH323ConfInfo;
    }

    public String getH323Password() {
        return mH323Password;
    }
}
