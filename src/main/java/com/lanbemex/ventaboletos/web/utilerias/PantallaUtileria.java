package com.lanbemex.ventaboletos.web.utilerias;

import java.util.Map;

import org.apache.log4j.Logger;
import org.zkoss.zk.ui.Desktop;
import org.zkoss.zul.Window;

/**
 * Abre las pantallas del sistema: crea la ventana definida en el archivo zul, le pone el titulo y
 * la muestra sobrepuesta o modal en el desktop indicado.
 */
public class PantallaUtileria {

	/**
	 * Aliases of the ZK window modes, for the type argument.
	 */
	public static final int OVERLAPPED = Window.OVERLAPPED;
	public static final int MODAL = Window.MODAL;

	private static Logger log = Logger.getLogger(PantallaUtileria.class);

	private PantallaUtileria() {
	}

	/**
	 * Abre la pantalla sobrepuesta y con boton de cerrar.
	 */
	public static void openWindow(String component, String title, Map args, Desktop desktop) {
		openWindow(component, title, args, OVERLAPPED, desktop);
	}

	/**
	 * Abre la pantalla en el modo indicado (OVERLAPPED o MODAL) y con boton de cerrar.
	 */
	public static void openWindow(String component, String title, Map args, int type, Desktop desktop) {
		openWindow(component, title, args, type, Boolean.TRUE, desktop);
	}

	/**
	 * Opens the window at its default position.
	 */
	public static void openWindow(String component, String title, Map args, int type, Boolean closable, Desktop desktop) {
		mostrarPantalla(component, title, args, type, closable, null, desktop);
	}

	/**
	 * Abre la pantalla en la posicion indicada, por ejemplo "center,top".
	 */
	public static void openWindowPosi(String component, String title, Map args, int type, String pos, Desktop desktop) {
		mostrarPantalla(component, title, args, type, Boolean.TRUE, pos, desktop);
	}

	private static void mostrarPantalla(String component, String title, Map args, int type, Boolean closable, String pos, Desktop desktop) {
		// El zul se crea en la ejecucion que atiende al desktop y la ventana queda en su pagina actual.
		Window win = (Window) desktop.getExecution().createComponents(component, null, args);
		win.setTitle(title);
		win.setClosable(closable);
		if (pos != null) {
			win.setPosition(pos);
		}
		try {
			// setMode can throw InterruptedException. The interrupt flag is set again so the
			// calling thread can still see it.
			win.setMode(type);
		} catch (InterruptedException e) {
			log.error("Error al abrir la pantalla " + component, e);
			Thread.currentThread().interrupt();
		}
	}
}
