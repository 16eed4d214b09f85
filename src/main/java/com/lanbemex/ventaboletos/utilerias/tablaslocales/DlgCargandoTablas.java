package com.lanbemex.ventaboletos.utilerias.tablaslocales;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Modal window shown while the local tables load; it shows how many of them are loaded and is
 * closed by the loader when it ends.
 */
public class DlgCargandoTablas extends JDialog {

	private static final long serialVersionUID = 1L;

	private final JProgressBar barra;

	public DlgCargandoTablas(int cantTablasCargadas, int cantTablasCargar) {
		// Because the dialog is modal, setVisible(true) blocks its caller until the dialog is
		// hidden or disposed. The close button does nothing, so only code ends it.
		setModal(true);
		setTitle("Tabelas Locais");
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		barra = new JProgressBar(0, cantTablasCargar);
		barra.setStringPainted(true);
		JLabel lbl = new JLabel("Carregando tabelas locais...");
		lbl.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		getContentPane().add(lbl, BorderLayout.NORTH);
		getContentPane().add(barra, BorderLayout.CENTER);
		actualizarCantTablas(cantTablasCargadas);
		pack();
		setLocationRelativeTo(null);
	}

	public void actualizarCantTablas(int cantTablasCargadas) {
		barra.setValue(cantTablasCargadas);
		// With 12 tables and 3 loaded, the bar shows "3 / 12".
		barra.setString(cantTablasCargadas + " / " + barra.getMaximum());
	}
}
