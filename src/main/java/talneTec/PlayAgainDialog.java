/*
 * Modal end-of-round dialog that Gameplay.checkWinner(frame) builds afresh each time a round is
 * won or tied; it sets the winner text through setWinnerLabel and then shows the dialog. Each
 * button hands control back to Gameplay. Play Again resets the boards and keeps the scores, New
 * Game also clears the scores and reopens the player dialogs through frame.gameStart, and Exit
 * ends the JVM. Because the window's close button does nothing, a round can only end through one
 * of these three buttons.
 */
package talneTec;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * This dialog is launched when a winner has been determined or when the game
 * is tied. It tells the players the game is over and who won (or that the cat
 * won on a tie).
 * <p>
 * The dialog shows the options of Play Again, New Game, and Exit. Play Again
 * resets the boards and keeps the scores. New Game resets the scores as well
 * and lets the players choose their names and colors again. Exit closes the
 * application. The close (X) button in the corner is ignored.
 */
public class PlayAgainDialog extends JDialog {

    private JButton playAgainButton;
    private JButton newGameButton;
    private JButton exitButton;
    /**
     * Groups the buttons only so one loop can give them a shared background and font; the
     * on-screen order comes from the GroupLayout, not from this array.
     */
    private JButton[] buttonArray;
    private JLabel gameOverLabel;
    private JLabel winnerLabel;
    private JLabel playAgainLabel;
    /**
     * Same grouping for the labels, used by the shared font and alignment loop.
     */
    private JLabel[] labelArray;

    /**
     * The game frame whose players and panels the reset methods operate on; it must be non-null by
     * the time Play Again or New Game is pressed.
     */
    private OuterFrame frame;

    public PlayAgainDialog(OuterFrame frame) {

        this.frame = frame;

        playAgainButton = new JButton();
        newGameButton = new JButton();
        exitButton = new JButton();
        buttonArray = new JButton[]{playAgainButton, newGameButton, exitButton};

        gameOverLabel = new JLabel();
        winnerLabel = new JLabel();
        playAgainLabel = new JLabel();
        labelArray = new JLabel[]{gameOverLabel, winnerLabel, playAgainLabel};

        setAttributes();
    }

    private void setAttributes() {

        setPreferredSize(new Dimension(380, 165));
        setMaximumSize(new Dimension(380, 165));
        setMinimumSize(new Dimension(380, 165));
        // The modality type set on the next line replaces this plain modal flag. Toolkit modality
        // blocks input to the game frame, so setVisible(true) in checkWinner does not return until
        // a button disposes the dialog.
        setModal(true);
        setModalityType(Dialog.ModalityType.TOOLKIT_MODAL);
        setResizable(false);
        setVisible(false);
        setTitle("Game Over!");
        setLocationRelativeTo(null);
        // Ignoring the close button means the dialog can only be left through one of the three
        // actions below.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

        for (JButton el : buttonArray) {
            el.setBackground(new Color(225, 225, 225));
            el.setFont(new Font("Tahoma", Font.BOLD, 14));
        }

        playAgainButton.setText("Play Again");
        playAgainButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                playAgainButtonActionPerformed(evt);
            }
        });

        newGameButton.setText("New Game");
        newGameButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                newGameButtonActionPerformed(evt);
            }
        });

        exitButton.setText("Exit");
        exitButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                exitButtonActionPerformed(evt);
            }
        });

        // This gives every label 14pt bold first, so the 18pt font set for gameOverLabel
        // afterwards must come after this loop to take effect.
        for (JLabel el : labelArray) {
            el.setFont(new Font("Tahoma", Font.BOLD, 14));
            el.setHorizontalAlignment(SwingConstants.CENTER);
        }

        gameOverLabel.setFont(new Font("Tahoma", Font.BOLD, 18));
        gameOverLabel.setText("Game Over!");

        // A single space keeps the label's preferred height nonzero, so the layout reserves its
        // row before setWinnerLabel supplies the real text.
        winnerLabel.setText(" ");

        playAgainLabel.setText("Would you Like to Play Again?");

        GroupLayout playAgainDialogLayout = new GroupLayout(getContentPane());
        getContentPane().setLayout(playAgainDialogLayout);
        // The labels stretch to the full width. Play Again stays at the left edge, and the
        // growable 18px gap pushes New Game and the 103px Exit button to the right.
        playAgainDialogLayout.setHorizontalGroup(
                playAgainDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(playAgainDialogLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(playAgainDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(gameOverLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(playAgainDialogLayout.createSequentialGroup()
                .addComponent(playAgainButton)
                .addGap(18, 18, Short.MAX_VALUE)
                .addComponent(newGameButton)
                .addGap(18, 18, 18)
                .addComponent(exitButton, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE))
                .addComponent(winnerLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(playAgainLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The three labels stack at the top, then a gap of at least 15px grows to push the row of
        // 37px buttons to the bottom, aligned on their baselines.
        playAgainDialogLayout.setVerticalGroup(
                playAgainDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, playAgainDialogLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(gameOverLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(winnerLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(playAgainLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 15, Short.MAX_VALUE)
                .addGroup(playAgainDialogLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(newGameButton, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                .addComponent(exitButton, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                .addComponent(playAgainButton, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

    }

    /**
     * Disposing first ends the modal block, so the player dialogs that startNewGame opens through
     * frame.gameStart can take focus.
     */
    public void newGameButtonActionPerformed(ActionEvent evt) {
        dispose();
        Gameplay.startNewGame(frame);
    }

    /**
     * Exits the application.
     */
    public void exitButtonActionPerformed(ActionEvent evt) {
        System.exit(0);
    }

    /**
     * resetGame clears the boards and totals and gives X the first turn, then panelStart enables
     * only the centre board and redraws the turn label; the scores and tie count stay as they are.
     */
    public void playAgainButtonActionPerformed(ActionEvent evt) {
        dispose();
        Gameplay.resetGame(frame);
        frame.panelStart();
    }

    /**
     * checkWinner calls this before showing the dialog and passes HTML, so the player's name
     * appears in the player's colour.
     */
    public void setWinnerLabel(String labelText) {
        winnerLabel.setText(labelText);
    }
}
