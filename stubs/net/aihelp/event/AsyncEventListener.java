// Stand-in for AIHelp's AsyncEventListener (an AAR).
package net.aihelp.event;

public interface AsyncEventListener {
    void onAsyncEventReceived(String eventJson, Acknowledgment ackDelivery);
}
