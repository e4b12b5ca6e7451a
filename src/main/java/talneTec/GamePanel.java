/*
 * Represents one 3x3 tic-tac-toe board of nine buttons, each tagged with a distinct power of two,
 * and handles clicks on them. A click first asks Gameplay whether this board already has a winner.
 * If not and the cell is empty, the current player's marker is drawn and the cell's value goes
 * into that player's total. The turn then flips, the turn label is updated, the winner check runs
 * again, and the frame's setPanels learns which cell was played. Each panel makes its own two
 * Player objects, so totals are kept per board.
 */
package talneTec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class GamePanel extends JPanel implements ActionListener {

    private JButton buttonTopLeft;
    private JButton buttonTopMiddle;
    private JButton buttonTopRight;
    private JButton buttonCenterLeft;
    private JButton buttonCenterMiddle;
    private JButton buttonCenterRight;
    private JButton buttonBottomLeft;
    private JButton buttonBottomMiddle;
    private JButton buttonBottomRight;
    /**
     * Cells in row-major order, top-left first; the index fixes each button's power-of-two value.
     */
    JButton [] buttonArray;
    
    /**
     * Read through checkBoardWinner and written through setBoardWinner; this class never changes
     * it otherwise.
     */
    private boolean boardWinner = false;
    
    private OuterFrame frame;
	/**
	 * Number supplied by the creator, only stored and returned by getBinarySource.
	 */
	private int binarySource;
	
    /**
     * Instance fields, so each board has its own player objects and totals; the colors feed both
     * the markers and the turn label.
     */
    Player player1 = new Player("Player 1", 'X', new Color(0, 0, 200));
    Player player2 = new Player("Player 2", 'O', new Color(0, 138, 0));

    public GamePanel(OuterFrame frame, int newBinarySource) {

        this.frame = frame;
        this.binarySource = newBinarySource;
        this.buttonTopLeft = new JButton();
        this.buttonTopMiddle = new JButton();
        this.buttonTopRight = new JButton();
        this.buttonCenterLeft = new JButton();
        this.buttonCenterMiddle = new JButton();
        this.buttonCenterRight = new JButton();
        this.buttonBottomLeft = new JButton();
        this.buttonBottomMiddle = new JButton();
        this.buttonBottomRight = new JButton();
        
        this.buttonArray = new JButton[] {this.buttonTopLeft, this.buttonTopMiddle, this.buttonTopRight, 
        		this.buttonCenterLeft, this.buttonCenterMiddle, this.buttonCenterRight, 
        		this.buttonBottomLeft, this.buttonBottomMiddle, this.buttonBottomRight};

        setAttributes();

    }

    private void setAttributes(){
    	
        // Shared look for all nine cells; each button prefers 66 pixels square inside the fixed
        // 225-pixel panel.
        for (JButton el : buttonArray) {
			el.setBackground(new Color(225, 225, 225));
			el.setFont(new Font("Tahoma", Font.BOLD, 36));
			el.setMinimumSize(new Dimension(66, 66));
			el.setPreferredSize(new Dimension(66, 66));
		}

        // The black background shows through the UNRELATED gaps between buttons, drawing the grid
        // lines.
        setBackground(Color.BLACK);
        setMaximumSize(new Dimension(225, 225));
        setMinimumSize(new Dimension(225, 225));
        setPreferredSize(new Dimension(225, 225));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
        		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        		.addGroup(layout.createSequentialGroup()
        				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        						.addGroup(layout.createSequentialGroup()
        								.addComponent(buttonBottomLeft, GroupLayout.DEFAULT_SIZE, 67, Short.MAX_VALUE)
        								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        								.addComponent(buttonBottomMiddle, GroupLayout.DEFAULT_SIZE, 68, Short.MAX_VALUE))
        						.addGroup(layout.createSequentialGroup()
        								.addComponent(buttonTopLeft, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        								.addComponent(buttonTopMiddle, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        						.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
        								.addComponent(buttonCenterLeft, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        								.addComponent(buttonCenterMiddle, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        						.addComponent(buttonTopRight, GroupLayout.DEFAULT_SIZE, 70, Short.MAX_VALUE)
        						.addComponent(buttonCenterRight, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        						.addComponent(buttonBottomRight, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        		);

        layout.setVerticalGroup(
        		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        		.addGroup(layout.createSequentialGroup()
        				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        						.addComponent(buttonTopRight, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        						.addComponent(buttonTopLeft, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        						.addComponent(buttonTopMiddle, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        						.addComponent(buttonCenterMiddle, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        						.addComponent(buttonCenterLeft, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        						.addComponent(buttonCenterRight, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        						.addComponent(buttonBottomLeft, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        						.addComponent(buttonBottomMiddle, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        						.addComponent(buttonBottomRight, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        		);

    	// Tags buttons 1, 2, 4 and so on up to 256 in array order, e.g. top-left 1, center-middle
    	// 16, bottom-right 256. As distinct powers of two, any set of cells has a unique sum, so
    	// the top row adds to 1 + 2 + 4 = 7.
    	int binaryNumber = 1;
        for (int index=0;index<this.buttonArray.length;index++) {
        	buttonArray[index].addActionListener(this);
        		// The action command must be a String; actionPerformed parses it back with
        		// Integer.parseInt.
        		buttonArray[index].setActionCommand(""+binaryNumber);
        		binaryNumber*=2;
		}
    }
    
    /**
     * Paints every cell of this board in the given player's color; winningPlayer must be non-null
     * since its color is read.
     */
    public void setButtonColors(Player winningPlayer){
    	for (JButton el : buttonArray) {
    		el.setBackground(winningPlayer.getColor());
    	}
    }
    
    public int getBinarySource() {
    	return this.binarySource; 
    }
    
    public void setBoardWinner(boolean boardWon) {
    	boardWinner = boardWon;
    }
    
    public boolean checkBoardWinner() {
    	return boardWinner;
    }
    
	@Override
	public void actionPerformed(ActionEvent e) {
		// The cast holds because this panel registers itself only on its own nine JButtons.
		JButton pressedButton = (JButton)e.getSource();
		
		/*
		 *  this line checks if the board has been won already to see if actions should still happen
		 */
		
		if (!Gameplay.checkWinner(player1, player2, this, frame)) {
			
			// Marked cells hold HTML marker text, never empty, so a second click on them is
			// ignored.
			if (pressedButton.getText().equals("")) { // this checks if the button clicked hasn't been clicked before

				/*
				 *  Player 1 turn, true
				 */
				
				if (Gameplay.getTurn() ){
					// The marker is drawn as HTML so it takes the player's color, with getColorRGB
					// supplying the font color text.
					pressedButton.setText("<html><font color="+player1.getColorRGB()+">"+
											Character.toString(player1.getMarker())+ "</font></html>");
					player1.sumTotal(Integer.parseInt(pressedButton.getActionCommand()));
					// The turn flips before the label update and the winner check, so the label
					// names the player who moves next.
					Gameplay.setTurn();
					frame.setTurnLabelText("<html>It's <font color="+player2.getColorRGB()+">"+player2.getName()+"'s</font> Turn!</html>");
					// The result is discarded; the call runs Gameplay's winner handling for the
					// move just made before setPanels receives the played cell's value.
					Gameplay.checkWinner(player1, player2, this, frame);
					frame.setPanels(player1, player2, Integer.parseInt(pressedButton.getActionCommand()), this);
				}

				/*
				 *  Player turn 2, false
				 */
				
				else if (!Gameplay.getTurn()){
					// Mirrors the player 1 branch with the two players swapped.
					pressedButton.setText("<html><font color="+player2.getColorRGB()+">"+
							Character.toString(player2.getMarker())+ "</font></html>");
					player2.sumTotal(Integer.parseInt(pressedButton.getActionCommand()));
					Gameplay.setTurn();
					frame.setTurnLabelText("<html>It's <font color="+player1.getColorRGB()+">"+player1.getName()+"'s</font> Turn!</html>");
					Gameplay.checkWinner(player1, player2, this, frame);
					frame.setPanels(player1, player2, Integer.parseInt(pressedButton.getActionCommand()), this);
				}
			}
		}
	}
}
