/*
 * Maps each EMNotifierEvent.Event ordinal to a case number for switching: new message 1, offline
 * message 2, conversation list changed 3, every other event 0.
 */
package com.syroto.hobbysocial;

import com.easemob.EMNotifierEvent;

class EventSwitchMap2 {
	static final int[] $SwitchMap$com$easemob$EMNotifierEvent$Event;

    static {
        $SwitchMap$com$easemob$EMNotifierEvent$Event = new int[EMNotifierEvent.Event.values().length];
        // Each entry has its own try, so a constant missing from the loaded SDK only leaves that
        // slot at 0.
        try {
            $SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventNewMessage.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventOfflineMessage.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventConversationListChanged.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
    }
}
