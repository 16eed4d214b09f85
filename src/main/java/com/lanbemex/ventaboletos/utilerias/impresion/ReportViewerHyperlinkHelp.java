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
 * Same as ReportViewerHelper, except the single-argument modal viewer uses MyViewer so that
 * hyperlinks open sub-reports.
 */
public class ReportViewerHyperlinkHelp {
	
	private static final int FORM_REPORT_HEIGHT = 630;
	private static final int FORM_REPORT_WIDTH = 870;
	
	/**
	 * <p>
	 * Muestra la previa de impresión del reporte de forma modal.
	 * 
	 * @param jp
	 *            JasperPrint object.
	 * @return Used JasperViewer
	 */
	public static final JasperViewer viewerJasper(JasperPrint jp) {
		MiDialog viewer = new MiDialog(new JFrame(), IdiomaUtilerias.getTraduccion("ReportViewerHelper.title"), true);
		// MyViewer is used only here; the sized and non-modal variants below use the plain
		// JasperViewer, without hyperlink handling.
		JasperViewer jrViewer = new MyViewer(jp, false);
		viewer.getContentPane().add(jrViewer.getContentPane());
		viewer.pack();
		viewer.setSize(FORM_REPORT_WIDTH, FORM_REPORT_HEIGHT);
		viewer.setLocationRelativeTo(null);
		viewer.setVisible(true);
		
		return jrViewer;
	}

	/**
	 * <p>
	 * Muestra la previa de impresión del reporte de forma modal.
	 * 
	 * @param jp
	 *            JasperPrint object.
	 * @param height
	 *            height of viewer.
	 * @param width
	 *            width of viewer.
	 * @return Used JasperViewer
	 */
	public static final JasperViewer viewerJasper(JasperPrint jp, int height, int width) {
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
	 * @param jp
	 *            JasperPrint object.
	 * @param modal
	 *            Es necesario ser un modal.
	 */
	public static final void viewerJasper(final JasperPrint jp, final boolean modal) {
		
		if (modal) {
			viewerJasper(jp);
			
		} else {
			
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
	 * Create a menu bar if the client is fiscal.
	 * @param jasperViewer
	 */
	private static void appendMenuFiscal(JasperViewer jasperViewer){

		if( Cliente.getInstance().siTienesAcceso(Cliente.Modulo.ECF) &&
				AplicacionVenta.getInstancia().getValidaImpressaoFiscal() &&
				MiDialog.getMenuFiscal()!=null ){
			
			JMenuBar bar = new JMenuBar();
			jasperViewer.setJMenuBar(bar);

			jasperViewer.getJMenuBar().add(MiDialog.getMenuFiscal());
		}		
	}	
}
