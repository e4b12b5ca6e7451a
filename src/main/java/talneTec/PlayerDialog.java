/*
 * Builds a fixed-size, toolkit-modal dialog that asks for one player's name and writes it into the
 * given Player. The constructor stores the player and number, creates the three components and
 * calls setAttributes, which lays them out but leaves the dialog hidden for the caller to show.
 * Pressing Enter in the text field or clicking OK both run playerActionPerformed, which sets the
 * name, falling back to "Player N" when the field is empty, and then disposes the dialog. The
 * window's close button does nothing, so those two actions are the only ways out, and either one
 * sets a name.
 */
package talneTec;

import java.awt.Dialog;
import java.awt.Dimension;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * <code>PlayerDialog</code> is the JDialog that pops up 
 * to allow each player to enter their name.
 * 
 */

public class PlayerDialog extends JDialog {
    // Set objects for this dialog
    private JLabel playerLabel;
    private JButton playerButton;
    private JTextField playerTF;
    
    // Keep track of player and player number for the dialog
    private Player player;
    /**
     * Shown in the prompt and used to build the default name.
     */
    private int playerNumber;
    
    /** 
     * Create a new <code>PlayerDialog</code>,
     * for the player <code>newPlayer</code>
     * and the player number <code>newPlayerNum</code>
     */
    public PlayerDialog(Player newPlayer, int newPlayerNum) { 
        player = newPlayer;
        playerNumber = newPlayerNum;
        
        playerLabel = new JLabel();
        playerButton = new JButton();
        playerTF = new JTextField();

        // Must run after the components exist, since it configures and lays them out.
        setAttributes();
    }
    
    /**
     * Set the attributes of the <code>PlayerDialog</code>
     */
    private void setAttributes() {
        setPreferredSize(new Dimension(199, 174));
        setMinimumSize(new Dimension(199, 174));
        setMaximumSize(new Dimension(199, 174));
        setModal(true);
        // Replaces the application modality that setModal(true) set: while shown, the dialog
        // blocks every other window in the toolkit.
        setModalityType(Dialog.ModalityType.TOOLKIT_MODAL);
        setResizable(false);
        // Kept hidden here; a caller must make it visible, and for a modal dialog that call blocks
        // until dispose.
        setVisible(false);
        // Uses the player's name at construction time, before this dialog changes it.
        setTitle(player.getName());
        // A null argument centres the dialog on the screen.
        setLocationRelativeTo(null);
        // Ignoring the close button forces the user through OK or Enter, so the player always ends
        // up with a name.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

        playerLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 18));
        playerLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // The HTML label colours only the "Player N" part with the player's colour, e.g. number 2
        // gives "Who is Player 2?" with "Player 2" tinted.
        playerLabel.setText("<html>Who is <font color=" + player.getColorRGB() + ">Player " + playerNumber + "</font>?</html>");

        playerTF.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 14));
        playerTF.setHorizontalAlignment(SwingConstants.CENTER);
        // An action event fires when Enter is pressed in the field.
        playerTF.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                playerActionPerformed(evt);
            }
        });

        playerButton.setBackground(new java.awt.Color(225, 225, 225));
        playerButton.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 14));
        playerButton.setText("OK");
        playerButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                playerActionPerformed(evt);
            }
        });
        
        GroupLayout playerDialogLayout = new GroupLayout(getContentPane());
        getContentPane().setLayout(playerDialogLayout);
        // Horizontally, the label stretches across the width, the field is fixed at 169 wide, and
        // the 93-wide button sits after a 48 gap.
        playerDialogLayout.setHorizontalGroup(
                playerDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(playerDialogLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(playerDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(playerLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(playerDialogLayout.createSequentialGroup()
                            .addComponent(playerTF, GroupLayout.PREFERRED_SIZE, 169, GroupLayout.PREFERRED_SIZE)
                            .addGap(0, 0, Short.MAX_VALUE)))
                    .addContainerGap())
                .addGroup(playerDialogLayout.createSequentialGroup()
                    .addGap(48, 48, 48)
                    .addComponent(playerButton, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        
        // Vertically, the stack is label, 34-high field, a gap of at least 18 that absorbs spare
        // height, then the 37-high button.
        playerDialogLayout.setVerticalGroup(
                playerDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, playerDialogLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(playerLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(playerTF, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 18, Short.MAX_VALUE)
                    .addComponent(playerButton, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap()));
        
        pack();
    }

    /**
     * Runs the following action when you click <code>playerButton</code>
     * or press Enter in the textfield:
     *  confirm the player's name in the textfield as the player's name
     */
    private void playerActionPerformed(java.awt.event.ActionEvent evt) {
        // Only exactly empty text triggers the default; whitespace such as "  " is stored as the
        // name.
        if (!playerTF.getText().equals(""))
            player.setName(playerTF.getText());
        else // Supply a default name if player doesn't enter in a name
            player.setName("Player " + playerNumber);

        // Disposing ends the modal wait, so the caller resumes after the name is set.
        dispose(); // Close the dialog
    }
    
    /**
     * Overrides the dialog's focus request so focus lands in the text field, with any existing
     * text selected so typing replaces it.
     */
    public void requestFocus() {
        playerTF.requestFocus();
        playerTF.validate();
        playerTF.selectAll();
    }
}
