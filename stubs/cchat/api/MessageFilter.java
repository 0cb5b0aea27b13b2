// Stand-in for the chat server's module API.
package cchat.api;

public interface MessageFilter {
  void filterMessage(ChatSession session, ChatUser user, ChatMessage message);
}
