/*
 * Binds the pre-game screen to a PregameViewModel. The screen has five text views, a round
 * progress bar and three buttons. Four observable fields are registered under local ids 0 to 3:
 * pingText, userCount, status and statusText. Their listeners only set a dirty bit and request a
 * rebind. executeBindings takes and clears the bits, rereads only the matching values and writes
 * them. The commands and the plain strings roomId, serverName and gameName are read only when the
 * model is replaced or everything is invalidated, so later changes to those strings appear only
 * after one of those.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.alvivik.common.BR;
import com.alvivik.common.binding.adapter.ViewBindingAdapters;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.view.activity.startgame.PregameViewModel;
import com.zhy.view.RoundProgressBarWidthNumber;

public class ActivityPreparegameBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Binding indexes 10 to 16 are found by view id. Indexes 0 to 9 carry binding tags, which
        // the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tbTemplateBar, 10);
        sViewsWithIds.put(R.id.ibTemplateLeft, 11);
        sViewsWithIds.put(R.id.tvTemplateTitle, 12);
        sViewsWithIds.put(R.id.ibTemplateRight, 13);
        sViewsWithIds.put(R.id.tvTemplateRight, 14);
        sViewsWithIds.put(R.id.pregame_layout_serverowner, 15);
        sViewsWithIds.put(R.id.adView_server_desc, 16);
    }
    
    public final AdView adView;
    public final ImageButton ibTemplateLeft;
    public final ImageButton ibTemplateRight;
    public final LinearLayout pregameServerOwnerLayout;
    public final RoundProgressBarWidthNumber roundProgressBar;
    public final TextView textViewFive;
    public final TextView textViewFour;
    public final TextView textViewOne;
    public final TextView textViewThree;
    public final TextView textViewTwo;
    public final Toolbar tbTemplateBar;
    /**
     * Dirty bits: 1 pingText, 2 userCount, 4 status, 8 statusText, 16 view model replaced, 32 full
     * rebind. Starting at -1 sets every bit.
     */
    private long mDirtyFlags = -1L;
    private final CoordinatorLayout coordinatorRoot;
    public final TextView tvTemplateRight;
    public final TextView tvTemplateTitle;
    private final Button firstButton;
    private final Button secondButton;
    private final Button thirdButton;
    private PregameViewModel viewModel;

    public ActivityPreparegameBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the number of observable fields, matching local ids 0 to 3 in executeBindings and
        // onFieldChange.
        super(bindingComponent, root, 4);
        // 17 slots. Slot 0 is the root CoordinatorLayout, and slot 6 is the progress bar.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.adView = (AdView) bindings[16];
        this.ibTemplateLeft = (ImageButton) bindings[11];
        this.ibTemplateRight = (ImageButton) bindings[13];
        this.roundProgressBar = (RoundProgressBarWidthNumber) bindings[6];
        this.roundProgressBar.setTag(null);
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.firstButton = (Button) bindings[7];
        this.firstButton.setTag(null);
        this.secondButton = (Button) bindings[8];
        this.secondButton.setTag(null);
        this.thirdButton = (Button) bindings[9];
        this.thirdButton.setTag(null);
        this.pregameServerOwnerLayout = (LinearLayout) bindings[15];
        this.textViewOne = (TextView) bindings[1];
        this.textViewOne.setTag(null);
        this.textViewTwo = (TextView) bindings[2];
        this.textViewTwo.setTag(null);
        this.textViewThree = (TextView) bindings[3];
        this.textViewThree.setTag(null);
        // Slot 5 goes to textViewFour and slot 4 to textViewFive, so these field names do not
        // follow slot order.
        this.textViewFour = (TextView) bindings[5];
        this.textViewFour.setTag(null);
        this.textViewFive = (TextView) bindings[4];
        this.textViewFive.setTag(null);
        this.tbTemplateBar = (Toolbar) bindings[10];
        this.tvTemplateRight = (TextView) bindings[14];
        this.tvTemplateTitle = (TextView) bindings[12];
        setRootTag(root);
        // The full-rebind bit set here makes the first pass write every bound view.
        invalidateAll();
    }

    public static ActivityPreparegameBinding bind(View view, DataBindingComponent bindingComponent)  {
        // Only a root tagged as this layout is accepted. Any other tag, null included, throws.
        if (!"layout/activity_preparegame_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPreparegameBinding(bindingComponent, view);
    }

    /**
     * Reached through onFieldChange for local id 0. A set value (fieldId 0) marks bit 1 and
     * returns true to ask for a rebind. Any other id returns false.
     */
    private boolean onChangePingText(ObservableField<String> fieldObservable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }
    /**
     * Same pattern for userCount: local id 1, bit 2.
     */
    private boolean onChangeUserCount(ObservableField<String> fieldObservable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            default:
                return false;
        }
    }
    /**
     * Same pattern for status: local id 2, bit 4.
     */
    private boolean onChangeStatus(ObservableField<Integer> fieldObservable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 4L;
                }
                return true;
            default:
                return false;
        }
    }
    /**
     * Same pattern for statusText: local id 3, bit 8.
     */
    private boolean onChangeStatusText(ObservableField<String> fieldObservable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 8L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Bit 16 is in masks 48, 49, 50, 52 and 56. A new model therefore rereads every value and
     * moves all four field listeners onto its fields. A null model leaves every value null or 0
     * and unregisters the fields.
     */
    public void setViewModel(PregameViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(BR.PreGameViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes made during the pass set
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ReplyCommand quitCommand = null;
        String serverName = null;
        ReplyCommand settingsCommand = null;
        String roomId = null;
        ReplyCommand reconnectCommand = null;
        String gameName = null;
        ObservableField<String> pingTextField = null;
        String pingTextValue = null;
        String userCountValue = null;
        int fstatusValue = 0;
        String fstatusTextValue = null;
        ReplyCommand startGameCommand = null;
        PregameViewModel viewModel = this.viewModel;
        // Each mask is 16|32 plus one field bit: 49 pingText, 50 userCount, 52 status, 56
        // statusText. For example, a status change alone sets 4, and only mask 52 (plus 63)
        // matches it, so only the progress status is rewritten.
        if ((63 & dirtyFlags) != 0) {
            // Mask 48 matches only bit 16 or 32. Field changes alone (bits 1 to 8) never reach
            // this block.
            if ((48 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    quitCommand = viewModel.quitCommand;
                    serverName = viewModel.serverName;
                    settingsCommand = viewModel.settingsCommand;
                    roomId = viewModel.roomId;
                    reconnectCommand = viewModel.reconnectCommand;
                    gameName = viewModel.gameName;
                    startGameCommand = viewModel.startGameCommand;
                }
            }
            if ((49 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    pingTextField = viewModel.pingText;
                }
                // Replaces any listener on the previous model's pingText field. A null field drops
                // the listener.
                updateRegistration(0, pingTextField);
                if (pingTextField != null) {
                    pingTextValue = pingTextField.get();
                }
            }
            if ((50 & dirtyFlags) != 0) {
                ObservableField<String> userCountField = null;
                if (viewModel != null) {
                    userCountField = viewModel.userCount;
                }
                // Same replacement for userCount under local id 1.
                updateRegistration(1, userCountField);
                if (userCountField != null) {
                    userCountValue = userCountField.get();
                }
            }
            if ((52 & dirtyFlags) != 0) {
                ObservableField<Integer> statusField = null;
                if (viewModel != null) {
                    statusField = viewModel.status;
                }
                updateRegistration(2, statusField);
                // A missing field or a null value becomes 0 through safeUnbox.
                fstatusValue = DynamicUtil.safeUnbox(statusField != null ? statusField.get() : null);
            }
            if ((56 & dirtyFlags) != 0) {
                ObservableField<String> statusTextField = null;
                if (viewModel != null) {
                    statusTextField = viewModel.statusText;
                }
                // Same replacement for statusText under local id 3.
                updateRegistration(3, statusTextField);
                if (statusTextField != null) {
                    fstatusTextValue = statusTextField.get();
                }
            }
        }
        // Commands and these three texts are written only under mask 48. A pass caused by a field
        // change leaves the click handlers and these texts as they were.
        if ((48 & dirtyFlags) != 0) {
            // The progress bar takes startGameCommand; the buttons take, in order, quitCommand,
            // reconnectCommand and settingsCommand.
            ViewBindingAdapters.clickCommand(this.roundProgressBar, startGameCommand);
            ViewBindingAdapters.clickCommand(this.firstButton, quitCommand);
            ViewBindingAdapters.clickCommand(this.secondButton, reconnectCommand);
            ViewBindingAdapters.clickCommand(this.thirdButton, settingsCommand);
            // textViewOne shows roomId, textViewTwo serverName, textViewThree gameName.
            TextViewBindingAdapter.setText(this.textViewOne, roomId);
            TextViewBindingAdapter.setText(this.textViewTwo, serverName);
            TextViewBindingAdapter.setText(this.textViewThree, gameName);
        }
        // On a pass where both are dirty, the status text is written before the status value.
        if ((56 & dirtyFlags) != 0) {
            RoundProgressBarWidthNumber.setprogress_text(this.roundProgressBar, fstatusTextValue);
        }
        if ((52 & dirtyFlags) != 0) {
            RoundProgressBarWidthNumber.setProgress_Status(this.roundProgressBar, fstatusValue);
        }
        // textViewFour shows pingText and textViewFive shows userCount.
        if ((49 & dirtyFlags) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text has not changed.
            TextViewBindingAdapter.setText(this.textViewFour, pingTextValue);
        }
        if ((50 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.textViewFive, userCountValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 32 replaces any pending bits. Bit 32 is in every mask, so every value is
            // reread and every bound view rewritten.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local ids match the updateRegistration calls: 0 pingText, 1 userCount, 2 status, 3
        // statusText.
        switch (localFieldId) {
            case 0:
                return onChangePingText((ObservableField) object, fieldId);
            case 1:
                return onChangeUserCount((ObservableField) object, fieldId);
            case 2:
                return onChangeStatus((ObservableField) object, fieldId);
            case 3:
                return onChangeStatusText((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // The same id is notified in setViewModel.
            case BR.PreGameViewModel:
                // A non-null variable of another type makes this cast throw ClassCastException.
                setViewModel((PregameViewModel) variable);
                return true;
            default:
                return false;
        }
    }
}
