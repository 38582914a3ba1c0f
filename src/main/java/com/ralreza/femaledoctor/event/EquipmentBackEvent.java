package com.ralreza.femaledoctor.event;

/**
 * File description:设备归还后的返回Event
 *
 */

public class EquipmentBackEvent {
}
