/*
 * Routes each menu choice to its action: a new game on the frame passed to the constructor, the
 * rules window, the About dialog, exiting, or a notice for options. The About dialog and rules
 * window are created once in the constructor and reused, so every click shows the same instances
 * rather than new ones.
 */
package talneTec;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

/**
 * Main menu bar with the game and help menus.
 *
 */
public class GameMenuBar extends JMenuBar {

	private JMenu gameMenu;
	private JMenuItem gameNewItem;
	private JSeparator gameSeparator1;
	private JMenuItem gameOptionsItem;
	private JSeparator gameSeparator2;
	private JMenuItem gameExitItem;
	private JMenu helpMenu;
	private JMenuItem helpRulesItem;
	private JSeparator helpSeparator;
	private JMenuItem helpAboutItem;
	private AboutDialog aboutDialog;
	private HelpFrame helpFrame;
	/**
	 * The game window handed to Gameplay.startNewGame when New Game is chosen; it is set in the
	 * constructor before any item can fire.
	 */
	private OuterFrame frame;

	public GameMenuBar(OuterFrame frame){
		
		this.frame = frame;
		gameMenu = new JMenu();
		gameNewItem = new JMenuItem();
		gameSeparator1 = new JSeparator();
		gameOptionsItem = new JMenuItem();
		gameSeparator2 = new JSeparator();
		gameExitItem = new JMenuItem();
		helpMenu = new JMenu();
		helpRulesItem = new JMenuItem();
		helpSeparator = new JSeparator();
		helpAboutItem = new JMenuItem();
		aboutDialog = new AboutDialog();
		helpFrame = new HelpFrame();

		setAttributes();

	}

	/**
	 * Each item gets its shortcut, label and a listener that forwards to a handler, then is added
	 * in menu order, with separators after New Game and Options and between Rules and About. Keys
	 * are F2 for a new game, F5 for options, Alt+F4 for exit and F1 for rules; About has no
	 * shortcut.
	 */
	private void setAttributes(){
		gameMenu.setText("Game");

		gameNewItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
		gameNewItem.setText("New Game");
		gameNewItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				gameNewItemActionPerformed(evt);
			}
		});
		gameMenu.add(gameNewItem);
		gameMenu.add(gameSeparator1);

		gameOptionsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		gameOptionsItem.setText("Options");
		gameOptionsItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				gameOptionsItemActionPerformed(evt);
			}
		});
		gameMenu.add(gameOptionsItem);
		gameMenu.add(gameSeparator2);

		gameExitItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, KeyEvent.ALT_MASK));
		gameExitItem.setText("Exit");
		gameExitItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				gameExitItemActionPerformed(evt);
			}
		});
		gameMenu.add(gameExitItem);
		add(gameMenu);

		helpMenu.setText("Help");

		helpRulesItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
		helpRulesItem.setText("View Rules");
		helpRulesItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				helpRulesItemActionPerformed(evt);
			}
		});
		helpMenu.add(helpRulesItem);
		helpMenu.add(helpSeparator);

		helpAboutItem.setText("About Ultimate Tic-Tac-Toe");
		helpAboutItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				helpAboutItemActionPerformed(evt);
			}
		});
		helpMenu.add(helpAboutItem);
		add(helpMenu);
	}

	private void gameNewItemActionPerformed(ActionEvent evt) {
		Gameplay.startNewGame(frame);
	}

	private void gameOptionsItemActionPerformed(ActionEvent evt) {
		// Options does nothing beyond writing a line to standard output.
		System.out.println("This Feature is not yet implemented, planned for V1.5");
	}

	private void gameExitItemActionPerformed(ActionEvent evt) {
		// Ends the whole JVM at once with status 0, with no confirmation prompt.
		System.exit(0);
	}

	private void helpRulesItemActionPerformed(ActionEvent evt) {
		helpFrame.setVisible(true);
	}

	private void helpAboutItemActionPerformed(ActionEvent evt) {
		// Because the About dialog is modal, this call does not return until that dialog is
		// closed.
		aboutDialog.setVisible(true);
	}
}
