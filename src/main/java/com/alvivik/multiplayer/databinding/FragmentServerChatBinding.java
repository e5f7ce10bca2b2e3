/*
 * Data binding class for the server chat fragment that exposes six views as public fields found by
 * id: the chat view, title container, tip text, message list, ad view and chat input. It declares
 * no observable slots and no expressions, so executeBindings only clears the dirty flags.
 * setViewModel stores a ServerChatViewModel without marking anything dirty or requesting a rebind.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.DataBindingComponent;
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
import com.alvivik.multiplayer.view.fragment.chats.ServerChatViewModel;

public class FragmentServerChatBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to its slot in the mapBindings array: chat_view 1, title_container 2,
        // tx_tips 3, msg_list 4, adView_serverchat 5, chat_input 6, with the root at 0.
        sViewsWithIds.put(R.id.chat_view, 1);
        sViewsWithIds.put(R.id.title_container, 2);
        sViewsWithIds.put(R.id.tx_tips, 3);
        sViewsWithIds.put(R.id.msg_list, 4);
        sViewsWithIds.put(R.id.adView_serverchat, 5);
        sViewsWithIds.put(R.id.chat_input, 6);
    }
    // views
    public final AdView adView;
    public final ChatInputView chatInput;
    public final ChatView chatView;
    private final RelativeLayout rootLayout;
    public final MessageList messageList;
    public final LinearLayout titleContainer;
    public final TextView tipText;
    // variables
    private ServerChatViewModel mViewModel;

    // runtime
    private long mDirtyFlags = -1L;

    public FragmentServerChatBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots, 0 through 6, covering the root plus the six id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.adView = (AdView) bindings[5];
        this.chatInput = (ChatInputView) bindings[6];
        this.chatView = (ChatView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared; the six child views are located by id, so their tags are
        // left as they are.
        this.rootLayout.setTag(null);
        this.messageList = (MessageList) bindings[4];
        this.titleContainer = (LinearLayout) bindings[2];
        this.tipText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit; it keeps hasPendingBindings true until
                // executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Only ServerChatViewModel's id is accepted; any other id returns false.
            case BR.ServerChatViewModel :
                setViewModel((ServerChatViewModel) variable);
                break;
            default:
                variableSet = false;
                break;

        }
        return variableSet;
    }
    public void setViewModel(ServerChatViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable slots, no field change is routed here.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentServerChatBinding bind(View view, DataBindingComponent component) {
        // Rejects a root whose tag is not the fragment_server_chat layout tag, including a null
        // tag, by throwing.
        if (!"layout/fragment_server_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentServerChatBinding(component, view);
    }
}
