/*
 * Holds one chat line: the sender's name, a numeric role and the text.
 */
package com.alvivik.multiplayer.floatwindow.views;

public class ChatMessage {

    public String sender;
    public int role;
    public String text;

    /**
     * Role 1 maps to "Room" and 2 to "HOST"; any other value returns null, which the chat row
     * prints as "[null]".
     */
    public static String getRoleName(int role ){
        String ret = null;
        switch( role ){
            case 1:
                ret = "Room";
                break;
            case 2:
                ret = "HOST";
                break;

        }
        return ret;
    }

    public ChatMessage(String from, int fromrole, String msg){
        sender = from;
        role = fromrole;
        text = msg;
    }
}
