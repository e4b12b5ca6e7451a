/*
 * Drives the whole game through its Swing interface, the way a player would, and checks the frame,
 * the boards, the scores, the dialogs and the console output. Each test starts the program with
 * `start`, plays moves written as "board:cell" strings, and reads state back through `onEdt`, so
 * every Swing access happens on the event thread. A click that opens a modal dialog goes through
 * `later` instead of `click`, and `await` then polls until that dialog is showing. `System.out` is
 * redirected before each test and restored after it. The turn shared by frames is reset after each
 * test, before all windows are disposed.
 */
package talneTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Plays the game as a player does: TalneTec.main builds the frame, the name dialogs are answered,
 * and cells, dialog buttons and menu items are clicked on the event thread. Boards and cells are
 * numbered 0 to 8 row by row.
 */
public class TalneTecTest {

    /**
     * In these move strings, each move's cell number names the board of the next move, except
     * where that board is already decided. X_WINS stops one move short of X winning the round, and
     * X_WINS_LAST is that winning move.
     */
    static final String X_WINS = "4:2 2:1 1:0 0:3 3:6 6:1 1:1 1:6 6:5 5:4 4:1 1:7 7:8 8:4 4:0 0:1 1:2"
            + " 2:7 7:6 6:7";
    static final String X_WINS_LAST = "7:7";
    /**
     * TIE leaves the round one board short of ending. TIE_FILLS_BOARD_5 then fills board 5 with no
     * line, and TIE_LAST ends the round with neither player ahead.
     */
    static final String TIE = "4:0 0:0 0:2 2:4 4:2 2:7 7:1 1:5 5:5 5:7 7:7 7:2 2:5 5:3 3:8 8:0 0:6 6:0"
            + " 0:4 4:5 5:4 4:3 3:1 1:4 4:6 6:2 2:8 8:4 4:4 3:7 7:4 8:3 3:4 3:5 5:1 1:3 3:0 6:1 5:8"
            + " 8:8 5:6 5:0 2:1";
    static final String TIE_FILLS_BOARD_5 = "5:2";
    static final String TIE_LAST = "2:2";

    private OuterFrame frame;
    /**
     * The real stream is kept so it can be restored after the test. JUnit creates a new instance
     * for each test, so each test also gets an empty console buffer.
     */
    private final PrintStream systemOut = System.out;
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();

    @Before
    public void captureConsole() {
        // Autoflush pushes each println into the buffer at once, so console assertions see output
        // that was just printed.
        System.setOut(new PrintStream(console, true));
    }

    @After
    public void closeWindows() throws Exception {
        // The stream is restored first, so it is back even if the event-thread cleanup below
        // throws.
        System.setOut(systemOut);
        onEdt(() -> {
            if (frame != null) {
                Gameplay.resetGame(frame); // the turn is shared by every frame
            }
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
            return null;
        });
    }

    @Test
    public void startAsksBothNamesThenOpensOnlyTheCentreBoard() throws Exception {
        start("Ann", "");
        assertTrue(frame.isShowing());
        assertEquals("Ultimate Tic-Tac-Toe", await(() -> frame.getTitle()));
        assertTrue(turnLabel().contains("Ann's"));
        assertEquals("Player 2", frame.getPlayer2().getName());
        assertOpenBoards(4);

        // Ann plays X, so after this move it is the turn of the player whose name was left empty.
        // That player takes the default name.
        play("4:4");
        assertTrue(turnLabel().contains("Player 2's"));
        assertEquals("Player 2", frame.getPanels()[0].player2.getName());
    }

    @Test
    public void moveMarksTheCellPassesTheTurnAndOpensTheMatchingBoard() throws Exception {
        start("Ann", "Bob");
        play("4:2");
        assertTrue(cell(4, 2).getText().contains(">X<"));
        assertTrue(cell(4, 2).getText().contains(frame.getPlayer1().getColorRGB()));
        assertTrue(turnLabel().contains("Bob's"));
        assertOpenBoards(2);

        // Here O plays 2:4 and X plays 4:4. The repeated 4:4 then tests that clicking an owned
        // cell neither marks it nor passes the turn.
        play("2:4 4:4"); // X sends O back to the centre board
        play("4:4");     // a claimed cell: nothing happens
        assertTrue(cell(4, 4).getText().contains(">X<"));
        assertTrue(turnLabel().contains("Bob's"));
        assertFalse(Gameplay.getTurn());
        play("4:0");
        assertTrue(cell(4, 0).getText().contains(">O<"));
        assertOpenBoards(0);
    }

    @Test
    public void wonBoardIsPaintedAndCountedAndAMoveSentThereOpensEveryOpenBoard() throws Exception {
        start("Ann", "Bob");
        // The prefix ends with 4:0, X's third cell in board 4: cells 2, 1 and 0.
        play(X_WINS.substring(0, X_WINS.indexOf(" 0:1"))); // X wins board 4 with its top row
        for (AbstractButton button : frame.getPanels()[4].buttonArray) {
            assertEquals(frame.getPlayer1().getColor(), button.getBackground());
        }
        assertEquals(16, frame.getPlayer1().getTotal());
        assertOpenBoards(0);

        play("0:4"); // O sends X to the decided board 4
        assertOpenBoards(0, 1, 2, 3, 5, 6, 7, 8);
    }

    @Test
    public void roundWonPrintsScoresAndPlayAgainKeepsThem() throws Exception {
        start("Ann", "Bob");
        play(X_WINS);
        PlayAgainDialog gameOver = finishRound(X_WINS_LAST);
        assertNotNull(find(gameOver, JLabel.class, "Ann</font> has Won this Round!"));
        assertTrue(turnLabel().contains("Ann</font> has Won this Round!"));
        // `%n` produces the platform line separator, so the expected text matches println output
        // on any system.
        assertTrue(console.toString().contains(String.format(
                "ROUND 1%nAnn's Score: 1%nBob's Score: 0%nTie Game Score: 0%n")));

        click(find(gameOver, AbstractButton.class, "Play Again"));
        assertEquals(1, frame.getPlayer1().getScore());
        assertEquals(0, frame.getPlayer1().getTotal());
        for (GamePanel panel : frame.getPanels()) {
            for (AbstractButton button : panel.buttonArray) {
                assertEquals("", button.getText());
            }
            assertFalse(panel.checkBoardWinner());
        }
        assertOpenBoards(4);
        assertTrue(Gameplay.getTurn());
        assertTrue(turnLabel().contains("Ann's"));
    }

    @Test
    public void fullBoardGoesToItsFillerAndTiedRoundThenNewGameClearsTheCounts() throws Exception {
        start("Ann", "Bob");
        play(TIE);
        play(TIE_FILLS_BOARD_5); // O fills board 5 with no line
        for (AbstractButton button : frame.getPanels()[5].buttonArray) {
            assertEquals(frame.getPlayer2().getColor(), button.getBackground());
        }
        // Only bit 32 of each total is compared, so any other bits set by earlier boards do not
        // affect the check.
        assertEquals(32, frame.getPlayer2().getTotal() & 32);
        assertEquals(0, frame.getPlayer1().getTotal() & 32);

        PlayAgainDialog gameOver = finishRound(TIE_LAST);
        assertTrue(turnLabel().contains("It's a Tie! <font color=rgb(200,0,0)>Cat Wins!"));
        assertTrue(console.toString().contains(String.format("ROUND 1%nAnn's Score: 0%nBob's Score: 0%n"
                + "Tie Game Score: 1%n")));

        // New Game brings up the modal name dialogs, so it is clicked with `later`; `start` then
        // answers them.
        later(find(gameOver, AbstractButton.class, "New Game"));
        start("Cy", "Di");
        assertOpenBoards(4);
        play(X_WINS);
        click(find(finishRound(X_WINS_LAST), AbstractButton.class, "Play Again"));
        assertTrue(console.toString().contains(String.format(
                "ROUND 1%nCy's Score: 1%nDi's Score: 0%nTie Game Score: 0%n")));
    }

    @Test
    public void gameMenuNewGameClearsScoresAndOptionsOnlyPrints() throws Exception {
        start("Ann", "Bob");
        play(X_WINS);
        click(find(finishRound(X_WINS_LAST), AbstractButton.class, "Play Again"));
        play("4:0");

        later(menuItem("New Game"));
        start("Cy", "Di");
        assertEquals(0, frame.getPlayer1().getScore());
        assertEquals("", cell(4, 0).getText());
        assertTrue(turnLabel().contains("Cy's"));
        assertOpenBoards(4);

        click(menuItem("Options"));
        assertTrue(console.toString().contains("This Feature is not yet implemented, planned for V1.5"));
    }

    @Test
    public void helpMenuShowsTheRulesPageAndTheAboutDialog() throws Exception {
        start("Ann", "Bob");
        click(menuItem("View Rules"));
        // Rules is clicked and the help frame is then awaited, because the frame may appear only
        // after the click returns.
        HelpFrame rules = await(() -> showing(HelpFrame.class));
        JEditorPane page = find(rules, JEditorPane.class, null);
        assertNotNull(page.getPage());
        // The page text is polled because the editor pane can load its page after `setPage`
        // returns.
        assertTrue(await(() -> page.getText().contains("Three small boards in a row")));

        // The About dialog is opened twice, to check that it can be shown again after OK closes
        // it.
        for (int i = 0; i < 2; i++) {
            later(menuItem("About Ultimate Tic-Tac-Toe"));
            AboutDialog about = await(() -> showing(AboutDialog.class));
            click(find(about, AbstractButton.class, "OK"));
            assertFalse(about.isShowing());
        }
    }

    /** Runs the program and answers its two name dialogs, or answers them again after a new game. */
    private void start(String name1, String name2) throws Exception {
        // `main` runs only once, on its own thread, so the test thread is not held up and can
        // answer the dialogs. After a New Game the program shows the dialogs again by itself.
        if (frame == null) {
            new Thread(() -> TalneTec.main(new String[0])).start();
        }
        for (String name : new String[]{name1, name2}) {
            PlayerDialog dialog = await(() -> showing(PlayerDialog.class));
            assertTrue(await(() -> dialog.getTitle()).startsWith("Player "));
            onEdt(() -> {
                find(dialog, JTextField.class, null).setText(name);
                find(dialog, AbstractButton.class, "OK").doClick(0);
                return null;
            });
        }
        frame = await(() -> {
            for (Frame f : Frame.getFrames()) {
                // A frame counts as ready only when no name dialog is still showing, which means
                // the second name has been accepted.
                if (f instanceof OuterFrame && f.isShowing() && showing(PlayerDialog.class) == null) {
                    return (OuterFrame) f;
                }
            }
            return null;
        });
    }

    /** Plays moves given as "board:cell", each waiting for the click to finish. */
    private void play(String moves) throws Exception {
        for (String move : moves.split(" ")) {
            click(cell(move));
        }
    }

    /** Plays the move that ends the round, which opens the modal Game Over dialog. */
    private PlayAgainDialog finishRound(String move) throws Exception {
        // The winning click shows a modal dialog, so it is posted without waiting. `await` then
        // returns once the dialog is visible.
        later(cell(move));
        return await(() -> showing(PlayAgainDialog.class));
    }

    private AbstractButton cell(int board, int cell) {
        return frame.getPanels()[board].buttonArray[cell];
    }

    /** The cell of a move given as "board:cell". */
    private AbstractButton cell(String move) {
        // The board is the single digit before the colon, and the cell is everything after it;
        // "4:2" gives board 4, cell 2.
        return cell(Integer.parseInt(move.substring(0, 1)), Integer.parseInt(move.substring(2)));
    }

    private void assertOpenBoards(int... open) throws Exception {
        onEdt(() -> {
            GamePanel[] panels = frame.getPanels();
            for (int board = 0; board < panels.length; board++) {
                // A board counts as open only if it is listed, and the panel and all nine of its
                // cells must then be enabled; every other board must be disabled throughout.
                boolean expected = false;
                for (int b : open) {
                    expected |= b == board;
                }
                assertEquals("board " + board, expected, panels[board].isEnabled());
                for (AbstractButton button : panels[board].buttonArray) {
                    assertEquals("board " + board, expected, button.isEnabled());
                }
            }
            return null;
        });
    }

    private String turnLabel() throws Exception {
        // The turn label is taken to be the first `JLabel` found in a depth-first search of the
        // content pane.
        return onEdt(() -> find(frame.getContentPane(), JLabel.class, null).getText());
    }

    private JMenuItem menuItem(String text) {
        for (int m = 0; m < frame.getJMenuBar().getMenuCount(); m++) {
            JMenu menu = frame.getJMenuBar().getMenu(m);
            for (int i = 0; i < menu.getItemCount(); i++) {
                // `getItem` returns null for separators, so those are skipped before the text is
                // compared.
                if (menu.getItem(i) != null && text.equals(menu.getItem(i).getText())) {
                    return menu.getItem(i);
                }
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    private static void click(AbstractButton button) throws Exception {
        onEdt(() -> {
            button.doClick(0);
            return null;
        });
    }

    /** Clicks without waiting, for a click that opens a modal dialog. */
    private static void later(AbstractButton button) {
        // `invokeLater` returns at once. Waiting here instead would block until the modal dialog
        // closed.
        SwingUtilities.invokeLater(() -> button.doClick(0));
    }

    private static <T extends Window> T showing(Class<T> type) {
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing()) {
                return type.cast(w);
            }
        }
        return null;
    }

    /** The first component of the type below root whose text contains text (any, when null). */
    private static <T extends Component> T find(Container root, Class<T> type, String text) {
        // The search is depth-first and checks a component before its children, so a matching
        // container wins over anything inside it.
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && (text == null
                    || String.valueOf(c instanceof JLabel ? ((JLabel) c).getText()
                            : ((AbstractButton) c).getText()).contains(text))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the task on the event thread; a click that opens an unexpected modal dialog fails. */
    private static <T> T onEdt(Callable<T> task) throws Exception {
        FutureTask<T> future = new FutureTask<>(task);
        SwingUtilities.invokeLater(future);
        // A modal dialog opened during the task keeps the event thread inside that dialog, so the
        // future does not finish and `get` throws `TimeoutException` after ten seconds.
        return future.get(10, TimeUnit.SECONDS);
    }

    /** Waits up to ten seconds for the probe to give something other than null or false. */
    private static <T> T await(Callable<T> probe) throws Exception {
        // That is 200 polls with 50 ms between them, roughly ten seconds. Each poll runs on the
        // event thread, so it sees a consistent Swing state.
        for (int i = 0; i < 200; i++) {
            T result = onEdt(probe);
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            Thread.sleep(50);
        }
        // `fail` throws `AssertionError`. The return after it is there only because the method
        // must return a value on every path.
        fail("timed out");
        return null;
    }
}
