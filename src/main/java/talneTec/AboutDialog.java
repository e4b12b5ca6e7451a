/*
 * Builds a fixed-size, toolkit-modal About window whose labels and OK button are created as fields
 * and configured once by setAttributes from the constructor. The dialog starts hidden, so a caller
 * must call setVisible(true) to show it. Because it is modal, that call blocks until the window
 * closes. Either the OK button or the window's close control disposes it, and the same instance
 * can be shown again later.
 */
package talneTec;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class AboutDialog extends javax.swing.JDialog {
	
	/**
	 * Fields are built at declaration so they already exist when the constructor's setAttributes
	 * call styles them and places them in the layout.
	 */
	private JButton aboutButton = new JButton();
	private JLabel titleLabel = new JLabel();
	private JLabel versionLabel = new JLabel();
	private JLabel authorLabel = new JLabel();
	private JLabel infoLabel = new JLabel();
	private JLabel copyrightLabel = new JLabel();
	
    public AboutDialog() {
        setAttributes();
    }
       
    /**
     * Components are styled and placed before the final pack(), which then sizes the window to the
     * 379 by 419 size set at the top.
     */
    private void setAttributes(){
        
    	// Min, max and preferred are equal, so the layout can neither grow nor shrink the dialog.
    	this.setMinimumSize(new Dimension(379, 419));
        this.setMaximumSize(new Dimension(379, 419));
        this.setPreferredSize(new Dimension(379, 419));
        
        setModal(true);
        // This replaces the modality chosen by setModal(true), so while shown the dialog blocks
        // input to every window of the same toolkit, not just a parent.
        setModalityType(Dialog.ModalityType.TOOLKIT_MODAL);
        setResizable(false);
        setVisible(false);
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("About Ultimate Tic-Tac-Toe");
        setLocationRelativeTo(null);

        aboutButton.setBackground(new Color(225, 225, 225));
        aboutButton.setFont(new Font("Tahoma", Font.BOLD, 14)); // NOI18N
        aboutButton.setText("OK");
        // The anonymous listener only forwards to aboutButtonActionPerformed, so the button's
        // behaviour lives in that method.
        aboutButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                aboutButtonActionPerformed(evt);
            }
        });

        titleLabel.setFont(new Font("Tahoma", Font.BOLD, 24)); // NOI18N
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setText("Ultimate Tic-Tac-Toe");

        versionLabel.setFont(new Font("Tahoma", Font.PLAIN, 18)); // NOI18N
        versionLabel.setHorizontalAlignment(SwingConstants.CENTER);
        versionLabel.setText("Version 1.0.0");

        authorLabel.setFont(new Font("Tahoma", Font.BOLD, 18)); // NOI18N
        authorLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // Wrapping the text in HTML lets the label break long text over several lines and center
        // each line, which plain JLabel text does not do.
        authorLabel.setText("<html><center>By Sam Porter, Dana Wells, and Riley Hart</center></html>");

        infoLabel.setFont(new Font("Tahoma", Font.PLAIN, 14)); // NOI18N
        infoLabel.setHorizontalAlignment(SwingConstants.CENTER);
        infoLabel.setText("<html><center>Ultimate Tic-Tac-Toe was written in the Spring of 2018 for the CSIS 1400 Fundamentals of Programming class at SLCC. It was written and developed by Sam Porter, Riley Hart, and Dana Wells for their Final Team Assignment.</center><br><center>They are all currently working on their Computer Science degrees.</center></html>");

        copyrightLabel.setFont(new Font("Tahoma", Font.BOLD, 14)); // NOI18N
        copyrightLabel.setHorizontalAlignment(SwingConstants.CENTER);
        copyrightLabel.setText("<html><center>Copyright 2018 by<br>Sam Porter, Riley Hart, and Dana Wells.<br>All Rights Reserved.<br></center></html>");

        GroupLayout aboutDialogLayout = new GroupLayout(getContentPane());
        getContentPane().setLayout(aboutDialogLayout);
        // Horizontally, the OK button sits between two 148-pixel gaps, and 148 + 83 + 148 = 379,
        // the dialog's fixed width, so the button is centered. The labels share one stretching
        // column, and infoLabel's preferred width of 359 gives its HTML text a width to wrap to.
        aboutDialogLayout.setHorizontalGroup(
            aboutDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(aboutDialogLayout.createSequentialGroup()
                .addGap(148, 148, 148)
                .addComponent(aboutButton, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(148, Short.MAX_VALUE))
            .addGroup(aboutDialogLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(aboutDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(versionLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(copyrightLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(titleLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(authorLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(infoLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 359, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically, title and version touch with a zero gap, and the only stretchable gap sits
        // above infoLabel, so spare height collects there while the 37-pixel button stays at the
        // bottom.
        aboutDialogLayout.setVerticalGroup(
            aboutDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, aboutDialogLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(titleLabel)
                .addGap(0, 0, 0)
                .addComponent(versionLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(authorLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(infoLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(copyrightLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(aboutButton, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        pack();
        
    }

    /**
     * Disposing frees the window's native resources rather than just hiding it; a later
     * setVisible(true) on the same object rebuilds and shows it again.
     */
    private void aboutButtonActionPerformed(ActionEvent evt) {
        dispose();
    }
}
