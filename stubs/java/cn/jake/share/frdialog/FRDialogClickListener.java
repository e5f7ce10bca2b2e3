// Stand-in for FRDialog's button click listener (the library is served by no registry).
package cn.jake.share.frdialog;

import android.view.View;

public interface FRDialogClickListener {
    /** Returns true when the dialog should be dismissed. */
    boolean onClick(View view);
}
