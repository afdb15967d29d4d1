// Stand-in for AIHelp's acknowledgment handed with each async event (an AAR).
package net.aihelp.event;

public interface Acknowledgment {
    void acknowledge(String json);
}
