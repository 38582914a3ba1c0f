/*
 * Marker class with no members; only the type itself distinguishes it.
 */
package com.ralreza.femaledoctor.event;

public class CreateCarOrderEvent {
}
