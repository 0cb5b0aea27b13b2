// Stand-in for the chat server's module API.
package cchat.api;

public interface LoginFilter {
  void filterLogin(ChatSession session, ChatChannel channel, ChatUser user);
}
