// Stands in for the chat server that loads WordListFilter: one session in DIR, one channel, and
// each input line "NAME TEXT" as a user NAME logging in there and saying TEXT.
import cchat.api.ChatChannel;
import cchat.api.ChatMessage;
import cchat.api.ChatSession;
import cchat.api.ChatUser;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class ChatHost {
  public static class User implements ChatUser {
    private String userName;
    private ChatChannel location;
    public boolean removed;

    public User(String userName, ChatChannel location) {
      this.userName = userName;
      this.location = location;
    }

    public String getUserName() {
      return userName;
    }

    public ChatChannel getLocation() {
      return location;
    }

    public void remove() {
      removed = true;
    }
  }

  public static class Message implements ChatMessage {
    private String text;

    public Message(String text) {
      this.text = text;
    }

    public String getText() {
      return text;
    }

    public void setText(String text) {
      this.text = text;
    }
  }

  public static void main(String[] args) throws Exception {
    ChatSession session = () -> args[0];
    boolean filtered = args.length < 2 || !args[1].equals("unfiltered");
    ChatChannel channel = () -> filtered;
    WordListFilter filter = new WordListFilter();
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = in.readLine()) != null; ) {
      String[] parts = line.split(" ", 2);
      User user = new User(parts[0], channel);
      filter.filterLogin(session, channel, user);
      if (user.removed) {
        System.out.println(parts[0] + " removed");
        continue;
      }
      Message message = new Message(parts.length > 1 ? parts[1] : "");
      filter.filterMessage(session, user, message);
      System.out.println(parts[0] + ": " + message.getText());
    }
  }
}
