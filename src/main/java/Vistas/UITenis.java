/*
 * Provides the main window, which shows one panel at a time. Other views call setPanel to swap in
 * a new content pane, after which the frame is resized to that panel and centred on screen. The
 * menu hides this frame and opens IngresoSistema for logout, or ends the JVM for exit.
 */
package Vistas;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class UITenis extends JFrame {

	//Imagen para el Icono del Frame o ventana
	String path = "/Imagenes/logo.png";
	/**
	 * getResource resolves against the classpath while the fields initialise, before the
	 * constructor runs.
	 */
	URL url = this.getClass().getResource(path);
	Image logo = (new ImageIcon(url)).getImage();
	//iconos para las opciones del menu
	private ImageIcon salir = new ImageIcon(getClass().getResource("/Imagenes/salir.png"));
	private ImageIcon logout = new ImageIcon(getClass().getResource("/Imagenes/logout.png"));
		
	private JMenuBar menuBar = new JMenuBar();
	private JMenu menuFile = new JMenu();
	private JMenuItem menuFileExit = new JMenuItem();
	private JMenuItem menuLogout = new JMenuItem();
	/**
	 * Only read and replaced through its accessors here; it is never added to the window.
	 */
	private JPanel fuente = new JPanel();
	

	//Construir el marco
	public UITenis() {
		try {
			// Exceptions from jbInit are only printed, and the frame keeps whatever was built.
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	//Inicializar el componente
	private void jbInit() throws Exception {
		// This null layout applies to the initial content pane, which setPanel later replaces.
		this.getContentPane().setLayout(null);
		this.setTitle("Tenis de Mesa Ñuble");
		//Asignar la imagen de inicio al Frame
		this.setIconImage(logo);
		
		this.setJMenuBar(menuBar);
		menuFile.setText("Cerrar Sesion");
		menuFileExit.setText("Salir");
		menuFileExit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				fileExit_ActionPerformed(ae);
			}
		});
		menuLogout.setText("Cerrar Sesion");
		menuLogout.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuLogout_actionPerformed(e);
			}
		});
		
		
		// Logout is listed above exit within the menu.
		menuFile.add(menuLogout);
		menuFile.add(menuFileExit);
		menuBar.add(menuFile);
		
		menuFileExit.setIcon(salir);
		menuLogout.setIcon(logout);
		
	}
	//File | Exit action performed
	void fileExit_ActionPerformed(ActionEvent e) {
		// Status 0 ends the whole JVM, bypassing the logout flow.
		System.exit(0);
	}

	
	
	//Metodo que permite cargar los paneles en la ventana del Frame
	void setPanel (JPanel panel){
		 
		//tamaño inicial a la ventana
		this.setSize(panel.getSize());
		// The frame's outer size, including the menu bar, is set to the panel's own size, e.g.
		// 438x307 for Sanciones.
		this.setContentPane(panel);
		        
		//centrar ventana
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		
		Dimension frameSize = this.getSize();

		// Clamping keeps the centring offsets from going negative on screens smaller than the
		// panel.
		if (frameSize.height > screenSize.height) {
		  frameSize.height = screenSize.height;
		}
		
		if (frameSize.width > screenSize.width) {
		  frameSize.width = screenSize.width;
		}
		        
		// With a 1366x768 screen and a 438x307 frame, the location is ((1366-438)/2, (768-307)/2)
		// = (464, 230), using integer division.
		this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
		// cerrar la aplicacion al cerrar la ventana
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

	}
	
	
	private void menuLogout_actionPerformed(ActionEvent e) 
	{
		// The frame is hidden rather than disposed, and the same instance is handed to
		// IngresoSistema.
		this.setVisible(false);
		IngresoSistema ingreso = new IngresoSistema(this);
		ingreso.setVisible(true);
		// The login window is kept above other windows.
		ingreso.setAlwaysOnTop(true);
		
	}


	public JPanel getFuente() {
		return fuente;
	}


	public void setFuente(JPanel fuente) {
		this.fuente = fuente;
	}
	
}
