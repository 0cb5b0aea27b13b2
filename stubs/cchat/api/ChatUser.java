// Stand-in for the chat server's module API.
package cchat.api;

public interface ChatUser {
  String getUserName();

  ChatChannel getLocation();

  void remove();
}
