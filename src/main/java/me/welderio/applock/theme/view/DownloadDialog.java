/*
 * Shows a full-width dialog at the bottom of the screen with one button. A tap sends a flag-clear
 * broadcast, opens the store page at Config.APPLOCK_URL, sets the local apply flag to true and
 * dismisses the dialog.
 */
package me.welderio.applock.theme.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ellaria.applock.free.theme.eiffel.R;

import me.welderio.applock.theme.utils.Config;
import me.welderio.applock.theme.utils.ThemeUtils;

public class DownloadDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    public DownloadDialog(Context context) {
        super(context, R.style.Dialog);
        // Kept so downloadApplock can send broadcasts, start the store intent and write
        // preferences after construction.
        mContext = context;
        setContentView(R.layout.dialog_download);
        getWindow().setWindowAnimations(R.style.popupAnimation);
        getWindow().setGravity(Gravity.BOTTOM);
        // Layout is set after setContentView so the window fills the width and wraps its height.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        TextView okBtn = findViewById(R.id.solo_download_txv);
        okBtn.setOnClickListener(this);
    }

    private void downloadApplock() {
        // Order matters: the broadcast goes out first, then the store opens, and the local flag is
        // set true last, so it stays active once the dialog closes.
        ThemeUtils.sendInactiveThemeFlagBroadcast(mContext);
        ThemeUtils.goToMarket(mContext, Config.APPLOCK_URL);
        ThemeUtils.activeApplyThemeFlag(mContext);
    }

    @Override
    public void onClick(View v) {
        downloadApplock();
        // Dismisses whether or not the store page opened, since goToMarket handles that failure
        // with its own toast.
        this.dismiss();
    }
}
