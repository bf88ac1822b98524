/*
 * Shows a bitmap decoded from a file path. It falls back to the no-avatar drawable both when the
 * path is null or empty and when decoding fails.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import us.zoom.androidlib.util.StringUtil;
import us.zoom.videomeetings.R;

/**
 * A participant's picture, or the no-avatar placeholder when there is none.
 */
public class AvatarView extends ImageView {

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvatar(String path) {
        // decodeFile gives null for a missing or unreadable file, which leads to the same
        // placeholder.
        Bitmap bitmap = StringUtil.isEmptyOrNull(path) ? null : BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            setImageBitmap(bitmap);
        } else {
            setImageResource(R.drawable.zm_no_avatar);
        }
    }
}
