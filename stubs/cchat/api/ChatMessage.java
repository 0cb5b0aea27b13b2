// Stand-in for the chat server's module API.
package cchat.api;

public interface ChatMessage {
  String getText();

  void setText(String text);
}
