/*
 * Opens a report viewer window and swaps its standard viewer panel for one whose save, print and
 * reload buttons are disabled, in the same container and layout position.
 */
package com.lanbemex.ventaboletos.utilerias.impresion;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.LayoutManager;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JRViewer;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Report preview whose save, print and reload buttons are disabled, for showing one of several
 * reports that are printed together by the application.
 */
public class RJJasperViewerDisabledButtons extends JasperViewer {

	private static final long serialVersionUID = 1L;

	public RJJasperViewerDisabledButtons(JasperPrint jasperPrint, boolean isExitOnClose) {
		super(jasperPrint, isExitOnClose);

		Container parent = viewer.getParent();
		LayoutManager layout = parent.getLayout();
		// Constraints are read before remove because BorderLayout forgets a component once it is
		// removed; with any other layout they are null.
		Object constraints = layout instanceof BorderLayout ? ((BorderLayout) layout).getConstraints(viewer) : null;
		parent.remove(viewer);
		viewer = new ViewerSinBotones(jasperPrint);
		parent.add(viewer, constraints);
	}

	private static class ViewerSinBotones extends JRViewer {

		private static final long serialVersionUID = 1L;

		/**
		 * The buttons exist only once the JRViewer constructor returns, so they are disabled after
		 * super.
		 */
		ViewerSinBotones(JasperPrint jasperPrint) {
			super(jasperPrint);
			btnSave.setEnabled(false);
			btnPrint.setEnabled(false);
			btnReload.setEnabled(false);
		}
	}
}
