// Stand-in for aurora IMUI's FileItem: a file picked for sending (this input offers no file picking).
package cn.jiguang.imui.chatinput.model;

public class FileItem {
}
