package com.syroto.hobbysocial.event;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One group per event interface: id is used as Message.what, and handlers are its subscribers in
 * registration order.
 */
class EventEntity {
    int id = 0;
    CopyOnWriteArrayList<EventHandler> handlers;
}
