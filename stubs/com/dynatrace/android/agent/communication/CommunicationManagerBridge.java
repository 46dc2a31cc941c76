// Stand-in for the Dynatrace agent's communication bridge type (the agent is not served by any registry).
// The app only names it as a supertype.
package com.dynatrace.android.agent.communication;

public interface CommunicationManagerBridge {
}
