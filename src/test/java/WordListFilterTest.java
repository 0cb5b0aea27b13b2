import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cchat.api.ChatChannel;
import cchat.api.ChatSession;

import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WordListFilterTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * The lambda reads the folder only when it is called, which is after the rule has created the
   * root.
   */
  private ChatSession session = () -> folder.getRoot().getPath();
  private ChatChannel filtered = () -> true;
  private WordListFilter filter = new WordListFilter();

  private void writeList(String words) throws Exception {
    // newFolder throws if the folder already exists, so a test can call writeList only once.
    File modules = folder.newFolder("modules");
    Files.writeString(new File(modules, "WordListFilter.list").toPath(), words);
  }

  private String say(ChatChannel channel, String text) {
    ChatHost.Message message = new ChatHost.Message(text);
    filter.filterMessage(session, new ChatHost.User("alice", channel), message);
    return message.getText();
  }

  private boolean removed(ChatChannel channel, String userName) {
    ChatHost.User user = new ChatHost.User(userName, channel);
    filter.filterLogin(session, channel, user);
    return user.removed;
  }

  @Test
  public void loginRemovesUserWithListedNamePart() throws Exception {
    writeList("darn\n");
    assertTrue(removed(filtered, "big_Darn"));
    // Matching is expected on whole underscore-separated name parts, ignoring case, so big_Darn is
    // removed and darned_alice is not.
    assertFalse(removed(filtered, "darned_alice"));
  }

  @Test
  public void messageMasksListedWordsOnly() throws Exception {
    writeList("darn\n");
    assertEquals("a !$@* day", say(filtered, "a DARN day"));
    // The expected text keeps the doubled and trailing spaces exactly.
    assertEquals("a  fine day ", say(filtered, "a  fine day "));
  }

  @Test
  public void unfilteredChannelChangesNothing() throws Exception {
    writeList("darn\n");
    assertFalse(removed(() -> false, "darn"));
    assertEquals("a darn day", say(() -> false, "a darn day"));
  }

  @Test
  public void listIsReadUpToFirstEmptyLine() throws Exception {
    writeList("darn\n\nheck\n");
    // Words after the first blank line are expected to be ignored, so heck survives.
    assertEquals("!$@* heck", say(filtered, "darn heck"));
  }

  @Test
  public void missingListFiltersNothingAndIsNotReadAgain() throws Exception {
    assertEquals("a darn day", say(filtered, "a darn day"));
    writeList("darn\n");
    // The first call finds no list, and the list written afterwards must still have no effect.
    assertFalse(removed(filtered, "darn"));
  }
}
