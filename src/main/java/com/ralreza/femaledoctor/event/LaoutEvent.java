package com.ralreza.femaledoctor.event;

/**
 * File description:退出事件
 */

public class LaoutEvent {
}
