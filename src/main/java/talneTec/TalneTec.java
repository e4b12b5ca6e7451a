package talneTec;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Entry point of Ultimate Tic-Tac-Toe.
 */
public class TalneTec {
    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        // Set the look and feel of this program
        try {
            // This must run before any component is built. On failure it only prints a message and
            // the default look stays.
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
        } catch (UnsupportedLookAndFeelException e) {
            System.out.println("ERROR: Look & Feel not supported on this System.");
        } catch (ClassNotFoundException e) {
            System.out.println("ERROR: Class Not Found! Check to make sure proper class name is used.");
        } catch (InstantiationException e) {
            System.out.println("ERROR: That class cannot be instantiated.");
        } catch (IllegalAccessException e) {
            System.out.println("ERROR: That Method or Field cannot be accessed.");
        }

        OuterFrame frame;
        frame = new OuterFrame(); // Construct the main frame of the program

        frame.setTitle("Ultimate Tic-Tac-Toe");
        frame.setLocationRelativeTo(null);
    }
}
