package com.ralreza.femaledoctor.base;

/**
 * 居中显示的对话框的基类，与BaseDialogFragment相同（窗口位置由子类在init()里设置）。
 */
public abstract class BaseCenterDialogFragment extends BaseDialogFragment {
}
