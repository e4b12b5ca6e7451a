package talneTec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The frame contains all 9 game boards, each in their own panel and the menu
 * bar. This class also contains both the players that are currently playing the
 * game.
 *
 */
public class OuterFrame extends JFrame {

    private JPanel labelPanel;
    /**
     * Static, so each new OuterFrame replaces the single label that setTurnLabelText and
     * panelStart write to.
     */
    private static JLabel turnLabel;
    private GamePanel panelTopLeft, panelTopMiddle, panelTopRight,
            panelCenterLeft, panelCenterMiddle, panelCenterRight,
            panelBottomLeft, panelBottomMiddle, panelBottomRight;
    private GamePanel[] panelArray;
    private GameMenuBar menuBar;
    private PlayerDialog player1Dialog, player2Dialog;
    private Player player1 = new Player("Player 1", 'X', new Color(0, 0, 200));
    private Player player2 = new Player("Player 2", 'O', new Color(0, 138, 0));

    public OuterFrame() {

        labelPanel = new JPanel();
        turnLabel = new JLabel();
        // Each board gets a distinct power of two, row by row, from 1 at top left to 256 at bottom
        // right. Gameplay's win masks and its 511 full-board total are built on these bits.
        panelTopLeft = new GamePanel(this, 1);
        panelTopMiddle = new GamePanel(this, 2);
        panelTopRight = new GamePanel(this, 4);
        panelCenterLeft = new GamePanel(this, 8);
        panelCenterMiddle = new GamePanel(this, 16);
        panelCenterRight = new GamePanel(this, 32);
        panelBottomLeft = new GamePanel(this, 64);
        panelBottomMiddle = new GamePanel(this, 128);
        panelBottomRight = new GamePanel(this, 256);
        // Kept in the same row-by-row order as the bits.
        panelArray = new GamePanel[]{panelTopLeft, panelTopMiddle,
            panelTopRight, panelCenterLeft, panelCenterMiddle, panelCenterRight,
            panelBottomLeft, panelBottomMiddle, panelBottomRight};
        menuBar = new GameMenuBar(this);
        player1Dialog = new PlayerDialog(player1, 1);
        player2Dialog = new PlayerDialog(player2, 2);

        setAttributes();
    }

    private void setAttributes() {

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // The size is fixed and resizing is turned off below, so FlowLayout wraps the label and
        // the boards into the same rows every time.
        setMaximumSize(new Dimension(725, 825));
        setMinimumSize(new Dimension(725, 825));
        setPreferredSize(new Dimension(725, 825));

        getContentPane().setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));

        labelPanel.setMaximumSize(new Dimension(695, 45));
        labelPanel.setMinimumSize(new Dimension(695, 45));
        labelPanel.setPreferredSize(new Dimension(695, 45));
        labelPanel.setLayout(new BorderLayout());

        turnLabel.setFont(new Font("Tahoma", Font.BOLD, 21));
        turnLabel.setHorizontalAlignment(SwingConstants.CENTER);

        labelPanel.add(turnLabel);

        setJMenuBar(menuBar);

        // Under FlowLayout the add order is the screen order: label first, then the boards row by
        // row. This order must stay in step with the boards' bits.
        add(labelPanel);
        add(panelTopLeft);
        add(panelTopMiddle);
        add(panelTopRight);
        add(panelCenterLeft);
        add(panelCenterMiddle);
        add(panelCenterRight);
        add(panelBottomLeft);
        add(panelBottomMiddle);
        add(panelBottomRight);

        setResizable(false);
        pack();
        // The player dialogs are shown and the centre board enabled as part of construction.
        gameStart();

    }

    /**
     * This method sets the status of the panel and buttons states.
     * <p>
     * All boards are disabled first. If nobody has won the game, the board
     * selected by the last move is enabled; if that board has already been
     * won, every board that hasn't been won is enabled instead.
     *
     * @param player1 The first player of the game.
     * @param player2 The second player of the game.
     * @param binaryNumber The binary number for the available game board.
     * @param currentPanel The current available game board.
     */
    public void setPanels(Player player1, Player player2,
            int binaryNumber, GamePanel currentPanel) {

        // disable all panels and enable the correct panel for this turn
        for (GamePanel el : panelArray) {
            // Every board is disabled first, so a board ends up enabled only when a case below
            // turns it on.
            Gameplay.panelDisable(el, player1, player2);
        }

        // only continue if no-one has won or if it isn't a tie game
        if (!Gameplay.checkWinner(this)
                && this.player1.getTotal() + this.player2.getTotal() != 511) {
            // checkWinner may open the modal Play Again dialog and return only after it closes; a
            // true result skips all enabling here. The 511 test uses this.player1 and
            // this.player2, not the parameters of the same name. binaryNumber is the bit of the
            // cell just played and picks the board at the same position. A value other than a
            // single bit from 1 to 256 matches no case and leaves every board disabled.
            switch (binaryNumber) {
                case 1:  // left top corner button
                    if (panelTopLeft.checkBoardWinner() == false) {
                        Gameplay.panelEnable(panelTopLeft, player1, player2);
                    } else {
                        // The target board is already decided, so the next player may move on any
                        // board still open.
                        panelEnableDisable();
                    }
                    break;
                case 2:  // middle top button
                    if (panelTopMiddle.checkBoardWinner() == false) {
                        Gameplay.panelEnable(panelTopMiddle, player1, player2);
                    } else {
                        panelEnableDisable();
                    }
                    break;
                case 4:  // right top button
                    if (panelTopRight.checkBoardWinner() == false) {
                        Gameplay.panelEnable(panelTopRight, player1, player2);
                    } else {
                        panelEnableDisable();
                    }
                    break;
                case 8: // left center button
                    if (panelCenterLeft.checkBoardWinner() == false) {
                        Gameplay.panelEnable(panelCenterLeft, player1, player2);
                    } else {
                        panelEnableDisable();
                    }
                    break;
                case 16: // center button
                    if (panelCenterMiddle.checkBoardWinner() == false) {
                        Gameplay.panelEnable(panelCenterMiddle, player1, player2);
                    } else {
                        panelEnableDisable();
                    }
                    break;
                case 32: // right center button
                    if (panelCenterRight.checkBoardWinner() == false) {
                        Gameplay.panelEnable(panelCenterRight, player1, player2);
                    } else {
                        panelEnableDisable();
                    }
                    break;
                case 64: // left bottom button
                    if (panelBottomLeft.checkBoardWinner() == false) {
                        Gameplay.panelEnable(panelBottomLeft, player1, player2);
                    } else {
                        panelEnableDisable();
                    }
                    break;
                case 128: // button below center in the bottom line
                    if (panelBottomMiddle.checkBoardWinner() == false) {
                        Gameplay.panelEnable(panelBottomMiddle, player1, player2);
                    } else {
                        panelEnableDisable();
                    }
                    break;
                case 256: // bottom right button
                    if (panelBottomRight.checkBoardWinner() == false) {
                        Gameplay.panelEnable(panelBottomRight, player1, player2);
                    } else {
                        panelEnableDisable();
                    }
                    break;
            }
        }
    }

    private void panelEnableDisable() {
        // move has gone to an unavailable board - enable every board that
        // hasn't been won and disable the rest.
        for (GamePanel el : panelArray) {
            // checkBoardWinner is true for won boards and for filled boards alike, since
            // Gameplay.checkWinner flags both.
            if (el.checkBoardWinner() == false) {
                Gameplay.panelEnable(el, player1, player2);
            } else {
                Gameplay.panelDisable(el, player1, player2);
            }
        }
    }

    /**
     * This method sets the status of the panels and buttons states at the very
     * beginning of the game, meaning, that the center board will be enabled
     * and all others off.
     */
    public void panelStart() {
        // Each round starts with only the centre board open.
        Gameplay.panelDisable(panelTopLeft, player1, player2);
        Gameplay.panelDisable(panelTopMiddle, player1, player2);
        Gameplay.panelDisable(panelTopRight, player1, player2);
        Gameplay.panelDisable(panelCenterLeft, player1, player2);
        Gameplay.panelEnable(panelCenterMiddle, player1, player2);
        Gameplay.panelDisable(panelCenterRight, player1, player2);
        Gameplay.panelDisable(panelBottomLeft, player1, player2);
        Gameplay.panelDisable(panelBottomMiddle, player1, player2);
        Gameplay.panelDisable(panelBottomRight, player1, player2);

        // Chosen by turn; resetGame sets X first, so after a reset this shows player 1.
        if (Gameplay.getTurn()) {
            turnLabel.setText("<html>It's <font color="
                    + player1.getColorRGB() + ">" + player1.getName()
                    + "'s</font> Turn!</html>");
        } else {
            turnLabel.setText("<html>It's <font color="
                    + player2.getColorRGB() + ">" + player2.getName()
                    + "'s</font> Turn!</html>");
        }

    }

    /**
     * Starts the UI of the game Makes available the PlayerDialog for player 1
     * and then player 2. This allows each player to select their character's
     * name and color representation for the current game.
     */
    public void gameStart() {

        // Player 1's dialog is shown before player 2's.
        player1Dialog.setVisible(true);
        player1Dialog.toFront();
        player1Dialog.requestFocus();

        player2Dialog.setVisible(true);
        player2Dialog.toFront();
        player2Dialog.requestFocus();

        // Runs after both dialogs are shown. The turn colors and setPlayerNames use the frame
        // players' names and colors as they are at this point.
        panelStart();
        setPlayerNames();
        setVisible(true);
    }

    /**
     * Set the text for the turnLabel JLabel which represents whose turn it is
     * for this current game of ultimate tic-tac-toe
     *
     * @param labelText The text to be assigned to the turnLabel
     */
    public void setTurnLabelText(String labelText) {
        turnLabel.setText(labelText);
    }

    public Player getPlayer1() {
        return player1;
    }

    public Player getPlayer2() {
        return player2;
    }

    /**
     * Copies the names of the frame's players to the players of each game
     * panel.
     */
    public void setPlayerNames() {

        // Only names are copied; the per-board players keep their own colors and markers.
        for (GamePanel el : panelArray) {
            el.player1.setName(player1.getName());
            el.player2.setName(player2.getName());
        }
    }

    public GamePanel[] getPanels() {
        return panelArray;
    }

}
