/*
 * Censors chat text and user names against a word list that is loaded once from a file under the
 * session directory. Both filter methods skip channels that are not marked as filtered. The first
 * call that passes that check runs init and sets initialized. Logins are checked against each
 * underscore-separated piece of the user name, and messages against each space-separated word,
 * ignoring case.
 */
import cchat.api.ChatChannel;
import cchat.api.ChatMessage;
import cchat.api.ChatSession;
import cchat.api.ChatUser;
import cchat.api.LoginFilter;
import cchat.api.MessageFilter;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class WordListFilter implements MessageFilter, LoginFilter {
  /**
   * Holds the loaded words as Strings; every comparison lowercases both sides.
   */
  private Vector forbiddenWords;
  private boolean initialized;

  public WordListFilter() {
    forbiddenWords = new Vector();
    initialized = false;
  }

  public void init(ChatSession chatSession) {
    File file = new File(new File(chatSession.getDirectory(), "modules"),
			 "WordListFilter.list");
    if (!(file.exists() && file.canRead())) {
      System.err.println("WordListFilter: can't read " + file);
      return;
    }
    try {
      DataInputStream in = new DataInputStream(new FileInputStream(file));
      // Reading stops at the first empty line
      String filteredName = "...";
      while (!filteredName.equals("") && in.available() > 0) {
	filteredName = in.readLine();
	if (!filteredName.equals("")) {
	  forbiddenWords.addElement(filteredName);
	}
      }
      in.close();
    }
    catch (Exception ex) {
      System.err.println("WordListFilter: exception " + ex);
    }
  }

  public void filterLogin(ChatSession session, ChatChannel channel, ChatUser user) {
    if (!channel.isFiltered()) {
      return;
    }
    // The flag is set even when init could not read the file, so a missing list is never retried.
    if (!initialized) {
      init(session);
      initialized = true;
    }

    boolean disable = false;
    String userName = user.getUserName();
    for (Enumeration words = this.forbiddenWords.elements();
	 words.hasMoreElements() && !disable; ) {
      try {
	Object obj = words.nextElement();
	if (obj instanceof String) {
	  String filteredName = (String) obj;
	  // Example: user name "big_Bad" and word "bad" give the tokens "big" and "Bad". The second
	  // matches, so the user is removed and both loops end.
	  for (StringTokenizer tokenizer = new StringTokenizer(userName, "_");
	       tokenizer.hasMoreTokens() && !disable; ) {
	    disable = tokenizer.nextToken().toLowerCase().equals(filteredName.toLowerCase());
	  }
	  if (disable) {
	    user.remove();
	  }
	}
      }
      catch (Exception ex) {
      }
    }
  }

  public void filterMessage(ChatSession chatSession, ChatUser chatUser, ChatMessage chatMessage) {
    if (!chatUser.getLocation().isFiltered()) {
      return;
    }
    if (!initialized) {
      init(chatSession);
      initialized = true;
    }

    boolean filtered = false;
    String text = chatMessage.getText();
    String newText = "";
    // Splitting on spaces drops repeated spaces, but the rebuilt text replaces the message only
    // when some word matched.
    for (StringTokenizer tokenizer = new StringTokenizer(text, " ");
	 tokenizer.hasMoreTokens(); ) {
      boolean forbidden = false;
      try {
	String word = tokenizer.nextToken();
	for (Enumeration words = this.forbiddenWords.elements();
	     words.hasMoreElements(); ) {
	  Object obj = words.nextElement();
	  if (obj instanceof String) {
	    String filteredWord = (String) obj;
	    forbidden = word.toLowerCase().equals(filteredWord.toLowerCase());
	    if (forbidden) {
	      filtered = true;
	      break;
	    }
	  }
	}
	if (forbidden) {
	  // The mask keeps its trailing space even for the last word, so "hi BAD" with "bad" becomes
	  // "hi !$@* ".
	  newText += "!$@* ";
	}
	else if (tokenizer.hasMoreTokens()) {
	  newText += (word + " ");
	}
	else {
	  newText += word;
	}
      }
      catch (Exception ex) {
      }
    }
    if (filtered) {
      chatMessage.setText(newText);
    }
  }
}
