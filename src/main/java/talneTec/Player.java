package talneTec;

import java.awt.Color;

/**
 * The Player class is a representation of the user, in the form of their
 * name, marker and color. This representation is referenced so that when a
 * button is pressed we can determine which player it belongs to as well.
 * 
 */
public class Player {

    public Player(String playerName, char playerMarker, Color playerColor) {
        name = playerName;
        marker = playerMarker;
        color = playerColor;
    }

    /**
     * A bitmask of the cells this player holds, each cell a power of two from 1 to 256.
     */
    private int total;
    private int score;   // rounds won by this player
    private String name;  // name displayed for the player
    private char marker;  // character represented in the board panel when marked
    private Color color; // button color for this player

    /**
     * Set the player's total to 0
     */
    public void resetTotal() {
        total = 0;
    }

    /**
     * Returns the current total for the player
     * @return the current total for the player
     */
    public int getTotal() {
        return total;
    }

    /**
     * Resets the score to 0 (used for starting a new game)
     */
    public void resetScore() {
        score = 0;
    }

    /**
     * Returns the score for this player
     * @return the score 
     */
    public int getScore() {
        return score;
    }

    /**
     * Sum the current score with 1
     */
    public void sumScore() {
        score++;
    }

    /**
     * Sets the name for this player
     * @param newName The name for this player
     */
    public void setName(String newName) {
        name = newName;
    }

    public String getName() {
        return name;
    }

    /**
     * Sets the marker for this player
     * @param newMarker The marker for this player
     */
    public void setMarker(char newMarker) {
        marker = newMarker;
    }

    public char getMarker() {
        return marker;
    }

    /**
     * Sums the player's new binary total with the total
     * @param newTotal The player's newest binary number to sum with the current total
     */
    public void sumTotal(int newTotal) {
        // This is plain addition, not a bitwise OR. Adding a bit already present carries into
        // another: 4 + 4 gives 8, which reads as a different cell.
        total += newTotal;
    }

    /**
     * Returns the RGB color code of the player's button color
     * @return a string representation of the color
     */
    public String getColorRGB() {
        // Color.toString gives the form java.awt.Color[r=0,g=0,b=200]. The replacements turn that
        // into rgb(0,0,200) for the HTML font colors in the labels.
        String rgbColor = color.toString();
        rgbColor = rgbColor.replace("java.awt.Color[r=", "rgb(")
                .replace("g=", "").replace("b=", "").replace("]", ")");

        return rgbColor;
    }

    public Color getColor() {
        return color;
    }

    /**
     * Sets this player's color to the new color.
     * @param newColor The player's new color
     */
    public void setColor(Color newColor) {
        color = newColor;
    }

}
