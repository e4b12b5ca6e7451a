package talneTec;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * This is a window that creates a new jEditorPane and tries to load an html
 * file (help.html). If this file is successfully loaded the user is presented
 * with rules and directions on how to properly play this game. The jEditorPane
 * will display the help documentation and be scrollable.
 *
 */
public class HelpFrame extends JFrame {

    private JScrollPane helpOuterScrollPane;
    private JEditorPane helpInnerEditorPane;

    /**
     * The constructor of this is simply to initialise the variables needed for
     * this window.
     */
    public HelpFrame() {

        helpOuterScrollPane = new JScrollPane();
        helpInnerEditorPane = new JEditorPane();

        setAttributes();
    }

    private void setAttributes() {

        // Closing the help window disposes only this window; the game frame stays open.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(400, 400));
        setPreferredSize(new Dimension(823, 636));
        setTitle("Rules - Ultimate Tic-Tac-Toe");
        setLocationRelativeTo(null);

        getContentPane().setLayout(new BorderLayout(10, 10));

        helpOuterScrollPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        // turn the actual editor pane into the scroll pane's view
        helpOuterScrollPane.setViewportView(helpInnerEditorPane);

        getContentPane().add(helpOuterScrollPane, BorderLayout.CENTER);

        // Read-only, so players cannot edit the rules text.
        helpInnerEditorPane.setEditable(false);
        helpInnerEditorPane.setContentType("text/html");

        try {
            // getResource looks for help.html beside this class in the same package, so the file
            // must ship alongside it.
            helpInnerEditorPane.setPage(HelpFrame.class.getResource("help.html"));
        } catch (IOException e) {
            // If loading fails with an IOException, the pane shows the error text instead of
            // staying blank.
            helpInnerEditorPane.setText("Could not load HTML document! ERROR: " + e);
        }

        pack();

    }
}
