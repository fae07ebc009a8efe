/*
 * Process-wide holder for a single WallPaperStateCallBack, through which the assistant asks
 * whether the wallpaper is light. The getter returns null until a callback is set, and each set
 * replaces the previous one.
 */
package com.mi.android.pocolauncher.assistant.util;

public class AssistHolderController {
    private static final AssistHolderController sInstance = new AssistHolderController();
    private WallPaperStateCallBack mWallPaperStateCallBack;

    public interface WallPaperStateCallBack {
        boolean isLightWallPaper();
    }

    public static AssistHolderController getInstance() {
        return sInstance;
    }

    public WallPaperStateCallBack getWallPaperStateCallBack() {
        return mWallPaperStateCallBack;
    }

    public void setWallPaperStateCallBack(WallPaperStateCallBack callBack) {
        mWallPaperStateCallBack = callBack;
    }
}
