// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat), written for this project: base of message bodies.
package com.easemob.chat;

public abstract class MessageBody {
}
