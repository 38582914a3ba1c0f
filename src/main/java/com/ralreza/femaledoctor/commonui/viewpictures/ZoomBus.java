/*
 * Empty event; posting one closes the subscribed picture-viewing activities.
 */
package com.ralreza.femaledoctor.commonui.viewpictures;

public class ZoomBus {
}
