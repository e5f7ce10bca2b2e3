/*
 * Holds the views of the fragment_hallchat layout so the fragment can use them: the chat view,
 * title container, tips text, message list, chat input and an ad. All six are found by id and none
 * has a binding expression, so executeBindings only clears the dirty bits.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.imui.chatinput.ChatInputView;
import cn.jiguang.imui.messagelist.messages.MessageList;

import com.google.android.gms.ads.AdView;
import com.alvivik.common.BR;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.view.fragment.chats.ChatView;
import com.alvivik.multiplayer.view.fragment.chats.HallChatViewModel;

/**
 * Binding for the layout fragment_hallchat; the view model is stored but not bound to any view.
 */
public class HallChatFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids to slots 1 to 6; mapBindings finds these views by id.
        sViewsWithIds.put(R.id.chat_view, 1);
        sViewsWithIds.put(R.id.title_container, 2);
        sViewsWithIds.put(R.id.tx_tips, 3);
        sViewsWithIds.put(R.id.msg_list, 4);
        sViewsWithIds.put(R.id.adView_hallchat, 5);
        sViewsWithIds.put(R.id.chat_input, 6);
    }

    public final AdView adViewHallChat;
    public final ChatInputView chatInput;
    public final ChatView chatView;
    public final MessageList messageList;
    public final LinearLayout titleContainer;
    public final TextView tipsText;
    private final RelativeLayout rootLayout;
    private HallChatViewModel viewModel;

    /**
     * Only 0x2, set by invalidateAll, is ever used; -1 counts as pending until the first pass.
     */
    private long dirtyFlags = -1L;

    public HallChatFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 0 observable slots, so onFieldChange never receives a change.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.adViewHallChat = (AdView) bindings[5];
        this.chatInput = (ChatInputView) bindings[6];
        this.chatView = (ChatView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root is found by tag and has its tag cleared; the id-found views are left
        // untouched.
        this.rootLayout.setTag(null);
        this.messageList = (MessageList) bindings[4];
        this.titleContainer = (LinearLayout) bindings[2];
        this.tipsText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // variable id of viewModel
            case BR.HallChatViewModel:
                setViewModel((HallChatViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(HallChatViewModel viewModel) {
        // Stores the model only: no bit is set, no rebind is requested, and no code here reads it
        // back.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The pass only takes and clears the bits, after which hasPendingBindings returns false;
        // no view is written.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static HallChatFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view without this layout's root tag makes bind throw RuntimeException.
        if (!"layout/fragment_hallchat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HallChatFragmentBinding(bindingComponent, view);
    }
}
