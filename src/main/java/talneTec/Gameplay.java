package talneTec;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * This class contains all the logic for playing the game. It contains methods
 * for checking if someone has won, rounding up the score for each player for
 * every round, and other game state logic such as when to enable or disable
 * the game panels and their components.
 *
 */
class Gameplay {

    /**
     * Each mask is one line of three cells. Cells are powers of two, row by row, from 1 at top
     * left to 256 at bottom right, as the boards in OuterFrame are numbered. Rows are 7, 56 and
     * 448. Columns are 73, 146 and 292. Diagonals are 273 (1+16+256) and 84 (4+16+64). A player
     * holds a line when all three bits of a mask are in their total.
     */
    private final static int WINS_ARRAY[] = {
        7,
        56,
        73,
        84,
        146,
        273,
        292,
        448
    };

    /**
     * Shared by every board and frame. True means X (player 1) moves next. resetGame sets it back
     * to true every round.
     */
    private static boolean xTurn = true;

    /**
     * Counts tied rounds across Play Again; only startNewGame clears it. It is added into the
     * round number printed to the console.
     */
    private static int catScore = 0;

    /**
     * Reloaded from the frame at the start of each method that uses them, so they always refer to
     * the players of the frame passed last.
     */
    private static Player framePlayer1, framePlayer2;

    /**
     * This method checks all the wins cases and checks for a winner or a tie
     * game.
     *
     * @param player1 The first player of that game panel.
     * @param player2 The second player of that game panel.
     * @param panel The game panel which is being checked for a winner.
     * @param frame The game frame where that game panel resides.
     * @return true if a winner has been determined or if this panel is a tie.
     */
    public static boolean checkWinner(Player player1, Player player2,
            GamePanel panel, OuterFrame frame) {

        // Judges one sub-board. Winning or filling it adds that board's bit to the matching frame
        // player's total, so the outer board is judged with the same masks.
        framePlayer1 = frame.getPlayer1();
        framePlayer2 = frame.getPlayer2();

        for (int i = 0; i < WINS_ARRAY.length; i++) {
            // For each mask player 1 is tested before player 2, and the first mask either one
            // completes decides the board.
            if ((WINS_ARRAY[i] & player1.getTotal()) == WINS_ARRAY[i]) {
                panel.setBoardWinner(true);
                setWinner(player1, panel);
                framePlayer1.sumTotal(panel.getBinarySource());
                return true; // exit method
            } else if ((WINS_ARRAY[i] & player2.getTotal()) == WINS_ARRAY[i]) {
                panel.setBoardWinner(true);
                setWinner(player2, panel);
                framePlayer2.sumTotal(panel.getBinarySource());
                return true; // exit method
            }
        }

        // determines if board is filled (tie game) if no winner is determined (511 represents board totally filled up)
        if (player1.getTotal() + player2.getTotal() == 511) {

            // set board winner
            panel.setBoardWinner(true);

            // set winner determined by whose turn it is
            if (xTurn == true) {
                // 511 is 1+2+...+256, which the two totals reach only when together they hold
                // every cell once. A full board with no line is still awarded to a player, so
                // every full board also fills a cell of the outer board. When xTurn is true it
                // goes to player 2, otherwise to player 1.
                setWinner(player2, panel);
                framePlayer2.sumTotal(panel.getBinarySource());
            } else {
                setWinner(player1, panel);
                framePlayer1.sumTotal(panel.getBinarySource());
            }

            return true; // exit method
        }
        return false; // return false if no-one wins and not a tie game
    }

    /**
     * This method checks all the wins cases and checks for a winner or a tie
     * game. If there is a winner the winner is printed to the console along
     * with the current scoreboard, and , the play again dialog is shown to
     * allow the user to continue playing.
     *
     * @param frame The game frame where the winner should be posted.
     * @return true if a winner has been determined or the game is a tie.
     */
    public static boolean checkWinner(OuterFrame frame) {

        // Judges the outer board from the frame players' totals, which grow only through the
        // sub-board results above.
        framePlayer1 = frame.getPlayer1();
        framePlayer2 = frame.getPlayer2();

        // Create the PlayAgainDialog before the winner is determined 
        // so that we can send the winner's name to the dialog for display.
        // The dialog is opened if someone has won or it is a tie.
        PlayAgainDialog playAgainDialog = new PlayAgainDialog(frame);

        for (int i = 0; i < WINS_ARRAY.length; i++) {
            if ((WINS_ARRAY[i] & framePlayer1.getTotal()) == WINS_ARRAY[i]) {
                // The score is raised before printing, so the ROUND line already counts this
                // round. After the increment, scores of 2 and 1 with one tie print ROUND 4.
                framePlayer1.sumScore();
                System.out.println("ROUND " + (framePlayer1.getScore()
                        + framePlayer2.getScore() + catScore));
                System.out.println(framePlayer1.getName() + "'s Score: "
                        + framePlayer1.getScore());
                System.out.println(framePlayer2.getName() + "'s Score: "
                        + framePlayer2.getScore());
                System.out.println("Tie Game Score: " + catScore);
                System.out.println("");

                frame.setTurnLabelText("<html><font color="
                        + framePlayer1.getColorRGB() + ">"
                        + framePlayer1.getName() + "</font> has Won this Round!"
                        + "</html>");
                playAgainDialog.setWinnerLabel("<html><font color="
                        + framePlayer1.getColorRGB() + ">"
                        + framePlayer1.getName() + "</font> has Won this Round!"
                        + "</html>");
                // The dialog is toolkit-modal, so this call blocks until a button disposes it. By
                // the time true is returned, Play Again or New Game has already reset the boards.
                playAgainDialog.setVisible(true);

                return true; // exit method
            } else if ((WINS_ARRAY[i] & framePlayer2.getTotal()) == WINS_ARRAY[i]) {
                framePlayer2.sumScore();
                System.out.println("ROUND " + (framePlayer1.getScore()
                        + framePlayer2.getScore() + catScore));
                System.out.println(framePlayer1.getName() + "'s Score: "
                        + framePlayer1.getScore());
                System.out.println(framePlayer2.getName() + "'s Score: "
                        + framePlayer2.getScore());
                System.out.println("Tie Game Score: " + catScore);
                System.out.println("");

                frame.setTurnLabelText("<html><font color="
                        + framePlayer2.getColorRGB() + ">"
                        + framePlayer2.getName() + "</font> has Won this Round!"
                        + "</html>");
                playAgainDialog.setWinnerLabel("<html><font color="
                        + framePlayer2.getColorRGB() + ">"
                        + framePlayer2.getName() + "</font> has Won this Round!"
                        + "</html>");
                // Blocks here the same way as in the player 1 case.
                playAgainDialog.setVisible(true);
               
                return true; // exit method
            }
        }

        // determines if board is filled (tie game) if no winner is determined (511 represents board totally filled up)
        if (framePlayer1.getTotal() + framePlayer2.getTotal() == 511) {

            // count the tie/cat game
            catScore++;
            // catScore was incremented first, so the round number includes this tie.
            System.out.println("ROUND " + (framePlayer1.getScore()
                    + framePlayer2.getScore() + catScore));
            System.out.println(framePlayer1.getName() + "'s Score: "
                    + framePlayer1.getScore());
            System.out.println(framePlayer2.getName() + "'s Score: "
                    + framePlayer2.getScore());
            System.out.println("Tie Game Score: " + catScore);
            System.out.println("");

            frame.setTurnLabelText("<html>It's a Tie! "
                    + "<font color=rgb(200,0,0)>Cat Wins!</font></html>");
            playAgainDialog.setWinnerLabel("<html>It's a Tie! "
                    + "<font color=rgb(200,0,0)>Cat Won!</font></html>");
            // Blocks here as in the win cases.
            playAgainDialog.setVisible(true);            
            
            return true; // exit method
        }

        return false; // return false if no-one wins and not a tie game
    }

    /**
     * This method sets the winning player's button colors on the given game
     * panel.
     *
     * @param winningPlayer This is the player who won that game panel and has
     * the corresponding color for that panel.
     * @param panel This is the game panel that we are determining the winner
     * of.
     */
    public static void setWinner(Player winningPlayer, GamePanel panel) {
        // Only recolors the board's buttons; the caller sets the board's winner flag.
        panel.setButtonColors(winningPlayer);
    }

    /**
     * This method enables the given game panel and all of its components, and
     * sets the panel background to the color of the player whose turn it is.
     *
     * @param panel The panel to be enabled
     * @param player1 The first player of the game panel
     * @param player2 The second player of the game panel.
     */
    public static void panelEnable(JPanel panel,
            Player player1, Player player2) {

        // The background follows getTurn: player 1's color on X's turn, player 2's otherwise.
        panel.setEnabled(true);

        if (getTurn()) {
            panel.setBackground(player1.getColor());
        } else if (!getTurn()) {
            panel.setBackground(player2.getColor());
        }

        // Recursively set all the components's enabled statuses from the initial panel to the last component.
        // This will set each component inside the panel and set the inner panels as enabled.
        Component[] components = panel.getComponents();
        for (int i = 0; i < components.length; i++) {

            // check if this component is a JPanel - if it is then call this method recursively
            if ("javax.swing.JPanel".equals(components[i].getClass().getName())) {
                // Matched by exact class name, so only plain JPanel children are walked into.
                // Subclasses of JPanel, GamePanel included, are enabled themselves, but their
                // contents are not visited. Nested plain panels also take the turn color.
                panelEnable((JPanel) components[i], player1, player2);
            }

            // Runs for every child after any recursion, so a nested panel ends up enabled along
            // with its contents.
            components[i].setEnabled(true);
        }
    }

    /**
     * This method disables the given game panel and all of its components, and
     * sets the panel background to black.
     *
     * @param panel The panel to be disabled
     * @param player1 The first player of the game panel
     * @param player2 The second player of the game panel.
     */
    public static void panelDisable(JPanel panel,
            Player player1, Player player2) {

        panel.setEnabled(false);
        // A disabled board is always black, whatever the turn.
        panel.setBackground(Color.BLACK);

        // Recursively set all the components's enabled statuses from the initial panel to the last component.
        // This will set each component inside the panel and set the inner panels as disabled.
        Component[] components = panel.getComponents();
        for (int i = 0; i < components.length; i++) {

            // check if this component is a JPanel - if it is then call this method recursively
            if ("javax.swing.JPanel".equals(components[i].getClass().getName())) {
                // Same exact-name rule as panelEnable: only plain JPanel children are walked into.
                panelDisable((JPanel) components[i], player1, player2);
            }

            components[i].setEnabled(false);
        }
    }

    /**
     * This method initiates a brand new game. This means we reset any scores
     * used in any game, we reset all the statuses of the panels on the frame as
     * well as the buttons, and we reset whose turn it is - X or O.
     *
     * @param frame The game frame which should be reset.
     */
    public static void startNewGame(OuterFrame frame) {

        // Order matters. Boards and totals are reset before the scores, and gameStart comes last,
        // so the player dialogs and the centre board come up on a cleared grid.
        framePlayer1 = frame.getPlayer1();
        framePlayer2 = frame.getPlayer2();

        // this line calls resetGame(frame) which resets any panel statuses, totals and button status and text
        resetGame(frame);

        // now we reset any game scores as well
        framePlayer1.resetScore();
        // Scores are cleared only here. Play Again goes through resetGame alone, which keeps them.
        framePlayer2.resetScore();

        catScore = 0; // reset the cat score as well

        // Reopens both player dialogs and enables only the centre board.
        frame.gameStart(); // re-display the gui components of the frame

    }

    /**
     * Resets the button colors, text, panel states, etc... used to reset a
     * single game.
     *
     * @param frame The game that should be reset
     */
    public static void resetGame(OuterFrame frame) {

        // Resets a single round: frame totals, every board's totals, buttons, winner flags and the
        // turn. Scores and catScore are left as they are.
        GamePanel[] panelArray = frame.getPanels();

        framePlayer1 = frame.getPlayer1();
        framePlayer2 = frame.getPlayer2();

        framePlayer1.resetTotal();
        framePlayer2.resetTotal();

        for (int i = 0; i < panelArray.length; i++) {

            // reset the button states
            for (int j = 0; j < panelArray[i].buttonArray.length; j++) {
                panelArray[i].buttonArray[j].setText("");
                // Light grey is the look of an unclaimed button.
                panelArray[i].buttonArray[j].setBackground(new Color(225, 225, 225));
            }

            // we are resetting the player totals for the current board
            panelArray[i].player1.resetTotal();
            panelArray[i].player2.resetTotal();
            // Every board goes black here; panelStart enables the centre one afterwards.
            panelArray[i].setBackground(Color.BLACK);

            // we have reset the entire board so we reset the board winner state as well
            panelArray[i].setBoardWinner(false);
        }

        // we want X to always go first
        xTurn = true;
    }

    /**
     * Switches the turn to the other player.
     */
    public static void setTurn() {
        // A plain toggle, so calling it twice leaves the turn unchanged.
        xTurn = !xTurn;
    }

    /**
     * Tells whose turn it currently is.
     *
     * @return true if it is X's (player 1's) turn, false if it is O's turn.
     */
    public static boolean getTurn() {
        return xTurn;
    }

}
