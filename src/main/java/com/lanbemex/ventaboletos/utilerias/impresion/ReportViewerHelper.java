package com.lanbemex.ventaboletos.utilerias.impresion;

import com.lanbemex.ventaboletos.utilerias.configuracion.AplicacionVenta;
import com.lanbemex.ventaboletos.utilerias.configuracion.Cliente;
import com.lanbemex.ventaboletos.utilerias.gui.componentes.MiDialog;
import com.lanbemex.ventaboletos.utilerias.idioma.IdiomaUtilerias;

import java.awt.EventQueue;

import javax.swing.JFrame;
import javax.swing.JMenuBar;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Shows Jasper report previews in fixed-size windows of 870 by 630 unless a size is given.
 */
public final class ReportViewerHelper {

	private static final int FORM_REPORT_HEIGHT = 630;
	private static final int FORM_REPORT_WIDTH = 870;

	/**
	 * <p>
	 * Muestra la previa de impresión del reporte de forma modal.
	 * 
	 * @param jp JasperPrint object.
	 * @return Used JasperViewer
	 */
	public static final JasperViewer viewerJasper(JasperPrint jp) {
		// The viewer's content pane is moved into a modal dialog owned by a new hidden frame, so
		// this call blocks until the dialog is closed. The returned JasperViewer is never shown
		// itself.
		MiDialog viewer = new MiDialog(new JFrame(), IdiomaUtilerias.getTraduccion("ReportViewerHelper.title"), true);
		JasperViewer jrViewer = new JasperViewer(jp, false);
		viewer.getContentPane().add(jrViewer.getContentPane());
		viewer.pack();
		// Explicit size applied after pack so the fixed dimensions win.
		viewer.setSize(FORM_REPORT_WIDTH, FORM_REPORT_HEIGHT);
		viewer.setLocationRelativeTo(null);
		viewer.setVisible(true);

		return jrViewer;
	}

	/**
	 * <p>
	 * Muestra la previa de impresión del reporte de forma modal.
	 * 
	 * @param jp     JasperPrint object.
	 * @param height height of viewer.
	 * @param width  width of viewer.
	 * @return Used JasperViewer
	 */
	public static final JasperViewer viewerJasper(JasperPrint jp, int height, int width) {
		// Note the argument order: height comes before width here, but setSize takes width first.
		MiDialog viewer = new MiDialog(new JFrame(), IdiomaUtilerias.getTraduccion("ReportViewerHelper.title"), true);
		JasperViewer jrViewer = new JasperViewer(jp, false);
		viewer.getContentPane().add(jrViewer.getContentPane());
		viewer.pack();
		viewer.setSize(width, height);
		viewer.setLocationRelativeTo(null);
		viewer.setVisible(true);

		return jrViewer;
	}

	/**
	 * <p>
	 * Muestra la previa de impresión del reporte de forma modal o no. Util para
	 * mostrar varios reportes.
	 * 
	 * @param jp    JasperPrint object.
	 * @param modal Es necesario ser un modal.
	 */
	public static final void viewerJasper(final JasperPrint jp, final boolean modal) {

		// The modal branch ignores the fiscal menu; only non-modal windows get it.
		if (modal) {
			viewerJasper(jp);

		} else {

			// The non-modal viewer is built on the event dispatch thread, so this method returns
			// at once and several reports can stay open.
			EventQueue.invokeLater(new Runnable() {

				public void run() {

					JasperViewer jasperViewer = new JasperViewer(jp, false);

					appendMenuFiscal(jasperViewer);

					jasperViewer.setSize(FORM_REPORT_WIDTH,
							FORM_REPORT_HEIGHT);
					jasperViewer.setLocationRelativeTo(null);
					jasperViewer.setVisible(true);
					jasperViewer.toFront();
					jasperViewer.repaint();
				}
			});
		}
	}

	/**
	 * <p>
	 * Muestra la previa de impresión del reporte de forma modal o no con botones
	 * deshabilitados. Util para mostrar varios reportes.
	 * 
	 * @param jp    JasperPrint object.
	 * @param modal Es necesario ser un modal.
	 */
	public static final void viewerJasperDisabledButtons(final JasperPrint jp, final boolean modal) {

		// The modal path uses the standard viewer, so buttons are disabled only in the non-modal
		// case.
		if (modal) {
			viewerJasper(jp);
		} else {

			EventQueue.invokeLater(new Runnable() {

				public void run() {
					JasperViewer jasperViewer = new RJJasperViewerDisabledButtons(jp, false);

					appendMenuFiscal(jasperViewer);
					jasperViewer.setSize(FORM_REPORT_WIDTH,
							FORM_REPORT_HEIGHT);
					jasperViewer.setLocationRelativeTo(null);
					jasperViewer.setVisible(true);
					jasperViewer.toFront();
					jasperViewer.repaint();
				}
			});

		}

	}

	/**
	 * Create a menu bar if the client is fiscal.
	 */
	private static void appendMenuFiscal(JasperViewer jasperViewer) {

		// The menu is added only when the client has the ECF module, fiscal print validation is
		// on, and a fiscal menu exists.
		if (Cliente.getInstance().siTienesAcceso(Cliente.Modulo.ECF)
				&& AplicacionVenta.getInstancia().getValidaImpressaoFiscal()
				&& MiDialog.getMenuFiscal() != null) {

			JMenuBar bar = new JMenuBar();
			jasperViewer.setJMenuBar(bar);

			jasperViewer.getJMenuBar().add(MiDialog.getMenuFiscal());
		}
	}
}
