/*
 * Shows a small login window with user and password fields and an "Ingresar" button, all placed by
 * absolute bounds on a null layout. The constructor builds the widgets once through jbInit. The
 * button's listener reads both fields and asks the Controlador singleton to check the pair. On
 * success it hides this window and opens a new, centred UITenis main window showing the Menu
 * panel. Empty fields do nothing, and a rejected pair shows an error dialog while the login window
 * stays open.
 */
package Vistas;

import Logica.Controlador;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class IngresoSistema extends JFrame {

    /**
     * The logo is loaded from the classpath at construction and becomes the window icon at the end
     * of jbInit.
     */
    String path = "/Imagenes/logo.png";
    URL url = getClass().getResource(path);
    Image logo = new ImageIcon(url).getImage();
    /**
     * Icon shown on the login button beside its text.
     */
    private ImageIcon login = new ImageIcon(getClass().getResource("/Imagenes/login.png"));
    private JLabel user_label = new JLabel();
    private JLabel password_label = new JLabel();
    private JPasswordField pass_ingreso = new JPasswordField();
    private JTextField usuario_ingreso = new JTextField();
    private JButton jButton1 = new JButton();
    private JLabel jLabel1 = new JLabel();
    /**
     * Kept from the constructor; the login handler declares its own local UITenis with the same
     * name and shows that one instead.
     */
    UITenis instancia = null;

    /**
     * Any exception while building the widgets is only printed, so the frame is still created,
     * possibly incomplete.
     */
    public IngresoSistema(UITenis instancia) {
        this.instancia = instancia;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getRol() {

    }
    private JLabel user_label1 = new JLabel();
    private JPasswordField pass_ingreso1 = new JPasswordField();
    private JButton jButton3 = new JButton();
    private JLabel jLabel2 = new JLabel();
    private JLabel password_label1 = new JLabel();
    private JTextField usuario_ingreso1 = new JTextField();

    private void jbInit() throws Exception {
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(326, 197));
        this.setTitle("Ingreso Sistema");
        // Starts iconified, so the window appears minimized when first shown.
        this.setState(JFrame.ICONIFIED);
        user_label.setText("Usuario:");
        user_label.setBounds(new Rectangle(10, 60, 75, 20));
        password_label.setText("Contraseña:");
        password_label.setBounds(new Rectangle(10, 85, 75, 20));
        pass_ingreso.setBounds(new Rectangle(85, 85, 215, 20));
        usuario_ingreso.setBounds(new Rectangle(85, 60, 215, 20));
        jButton1.setText("Ingresar");
        jButton1.setIcon(login);
        jButton1.setBounds(new Rectangle(175, 110, 125, 25));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });

        jLabel1.setText("Tenis de Mesa Ñuble");
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel1.setFont(new java.awt.Font("Impact", java.awt.Font.BOLD, 20));
        jLabel1.setBounds(new Rectangle(10, 5, 295, 45));
        user_label1.setText("Usuario:");
        user_label1.setBounds(new Rectangle(10, 10, 40, 75));
        pass_ingreso1.setBounds(new Rectangle(150, 70, 115, 50));
        jButton3.setText("Ingresar");
        jButton3.setIcon(login);
        jButton3.setBounds(new Rectangle(170, 125, 75, 25));
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });

        jLabel2.setText("Tenis de Mesa Ñuble");
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel2.setFont(new java.awt.Font("Impact", java.awt.Font.BOLD, 20));
        jLabel2.setBounds(new Rectangle(95, 5, 205, 35));
        password_label1.setText("Contraseña:");
        password_label1.setBounds(new Rectangle(10, 10, 60, 40));
        usuario_ingreso1.setBounds(new Rectangle(155, 35, 105, 45));
        this.getContentPane().add(usuario_ingreso, null);
        this.getContentPane().add(password_label, null);
        this.getContentPane().add(jLabel1, null);
        this.getContentPane().add(jButton1, null);

        this.getContentPane().add(pass_ingreso, null);
        this.getContentPane().add(user_label, null);

        this.setIconImage(logo);
    }

    /**
     * Runs on each click of Ingresar. The text is not trimmed, so a field holding only a space
     * counts as filled.
     */
    private void jButton1_actionPerformed(ActionEvent e) {
        String usuario = usuario_ingreso.getText();
        String pass = pass_ingreso.getText();
        // If either field is empty the click is ignored and no message is shown.
        if (!usuario.equalsIgnoreCase("") && !pass.equalsIgnoreCase("")) {
            if (Controlador.getInstance().compararUsuario(usuario, pass)) {
                // The login frame is only hidden, not disposed.
                this.setVisible(false);
                UITenis instancia = new UITenis();
                Toolkit kit = Toolkit.getDefaultToolkit();
                Dimension screenSize = kit.getScreenSize();
                Dimension frameSize = instancia.getSize();
                // Clamping the size to the screen keeps the offsets below non-negative, so the
                // window's top-left corner stays on screen.
                if (frameSize.height > screenSize.height) {
                    frameSize.height = screenSize.height;
                }
                if (frameSize.width > screenSize.width) {
                    frameSize.width = screenSize.width;
                }
                // Centres the window: a 1366x768 screen and an 800x600 frame give (283, 84).
                instancia.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);

                // Closing the main window ends the program.
                instancia.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                // The Menu panel is installed before the frame is made visible, so the window
                // opens on the menu.
                instancia.setPanel(new Menu(instancia));
                instancia.setVisible(true);
            } else {
                // With a null parent the dialog is centred on the screen, and the login window
                // stays open for another try.
                JOptionPane.showMessageDialog(null, "Debe ingresar un usuario válido", "Advertencia", JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
