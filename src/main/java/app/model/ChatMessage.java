/*
 * A chat message linking a sender and a receiver Contact with the message text and a timestamp
 * string. The fields are set only by the four-argument constructor and there are no setters, so an
 * instance is fixed once created. The no-argument constructor leaves all four fields null.
 */
package app.model;

public  class ChatMessage {
    private String message;
    private Contact receiver;
    private Contact sender;
    private String timeStamp;

    public ChatMessage() {
    }

    public ChatMessage(Contact sender, Contact receiver, String message, String timeStamp) {
        this.sender = sender;
        this.receiver = receiver;
        this.message = message;
        this.timeStamp = timeStamp;
    }

    public String getMessage() {
        return this.message;
    }

    public Contact getReceiver() {
        return this.receiver;
    }

    public Contact getSender() {
        return this.sender;
    }

    public String getTimeStamp() {
        return this.timeStamp;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ChatModel{, timeStamp='");
        builder.append(this.timeStamp);
        builder.append('\'');
        builder.append(", message='");
        builder.append(this.message);
        builder.append('\'');
        builder.append(", senderModel=");
        builder.append(this.sender);
        builder.append(", receiverModel=");
        builder.append(this.receiver);
        builder.append('}');
        return builder.toString();
    }
}
