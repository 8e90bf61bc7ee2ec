/*
 * Marker type that every handler event interface must extend first.
 */
package com.syroto.hobbysocial.event;

public interface Event {
}
