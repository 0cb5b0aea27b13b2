// Stand-in for the chat server's module API.
package cchat.api;

public interface ChatSession {
  String getDirectory();
}
