package com.ralreza.femaledoctor.event;

/**
 * File description:用来刷新个人资料界面Bus
 *
 */

public class ModifyUserDataEvent {
}
