package com.caltefen.www.utils.eventbus;

/**
 * One EventBus message: a code (see MessageType) and its text.
 */
public class MessageEvent {

    private String message;
    private String content;

    /**
     * message is the code that subscribers switch on; content is the text that goes with it.
     */
    public MessageEvent(String message, String content) {
        this.message = message;
        this.content = content;
    }

    public String getMessage() {
        return message;
    }

    public String getContent() {
        return content;
    }
}
