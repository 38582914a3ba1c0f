package com.ralreza.femaledoctor.event;

/**
 * 关注事件
 *
 */

public class FollowEvent {
}
