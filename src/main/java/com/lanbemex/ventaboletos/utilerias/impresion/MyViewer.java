/*
 * JasperReports viewer window whose hyperlinks open a linked report. A click reads the link's
 * parameters, fills the named report from the classpath and shows it through
 * ReportViewerHyperlinkHelp, which wraps a new MyViewer, so links inside that report work the same
 * way. Both constructors register identical listeners on the inherited viewer panel and differ
 * only in passing isExitOnClose to JasperViewer.
 */
package com.lanbemex.ventaboletos.utilerias.impresion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRPrintHyperlink;
import net.sf.jasperreports.engine.JRPrintHyperlinkParameter;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.view.JRHyperlinkListener;
import net.sf.jasperreports.view.JasperViewer;

public class MyViewer extends JasperViewer {
	
	private static final long serialVersionUID = 1L;

	public MyViewer(JasperPrint jasperPrint) {
		super(jasperPrint);

		viewer.addHyperlinkListener(new JRHyperlinkListener() {

			@SuppressWarnings("unchecked")
			@Override
			public void gotoHyperlink(JRPrintHyperlink hyperlink)
					throws JRException {
				
				// Resolved by Class.getResourceAsStream on this listener class, so a path without
				// a leading slash is relative to this package.
				String report = "";
				Map<String, Object> params = new HashMap<String, Object>();
				List<JRPrintHyperlinkParameter> parameters = hyperlink.getHyperlinkParameters().getParameters();
				// Stays empty when the link has no list parameter, so the linked report is filled
				// with no detail rows.
				List<?> detail = new ArrayList<Object>();
							
				// Parameter names decide their role: _report gives the resource path, names
				// starting with param are passed on under the same name, and names starting with
				// list supply the bean rows; if several list parameters exist, the last one wins.
				for (JRPrintHyperlinkParameter jrPrintHyperlinkParameter : parameters) {
					if(jrPrintHyperlinkParameter.getName().equals("_report")){
						report=(String) jrPrintHyperlinkParameter.getValue();
					}
					if(jrPrintHyperlinkParameter.getName().startsWith("param")){
						params.put(jrPrintHyperlinkParameter.getName(), jrPrintHyperlinkParameter.getValue());
					}
					if(jrPrintHyperlinkParameter.getName().startsWith("list")){
						detail=(List<?>) jrPrintHyperlinkParameter.getValue();
					}
				}
				
				// This constructor fills the linked report with the collected params and detail rows.
				JasperPrint jasperPrintHyper=JasperFillManager.fillReport(
						this.getClass().getResourceAsStream(report), 
						params,
						new JRBeanCollectionDataSource(detail));
				
				// The filled report opens in a new MyViewer, so its own hyperlinks are handled by
				// this same logic.
				ReportViewerHyperlinkHelp.viewerJasper(jasperPrintHyper);
				              
			}
		});

	}

	public MyViewer(JasperPrint jasperPrint, boolean isExitOnClose) {
		super(jasperPrint, isExitOnClose);

		viewer.addHyperlinkListener(new JRHyperlinkListener() {

			@SuppressWarnings("unchecked")
			@Override
			public void gotoHyperlink(JRPrintHyperlink hyperlink)
					throws JRException {
				
				String report = "";
				Map<String, Object> params = new HashMap<String, Object>();
				List<JRPrintHyperlinkParameter> parameters = hyperlink.getHyperlinkParameters().getParameters();
				List<?> detail = new ArrayList<Object>();
							
				for (JRPrintHyperlinkParameter jrPrintHyperlinkParameter : parameters) {
					if(jrPrintHyperlinkParameter.getName().equals("_report")){
						report=(String) jrPrintHyperlinkParameter.getValue();
					}
					if(jrPrintHyperlinkParameter.getName().startsWith("param")){
						params.put(jrPrintHyperlinkParameter.getName(), jrPrintHyperlinkParameter.getValue());
					}
					if(jrPrintHyperlinkParameter.getName().startsWith("list")){
						detail=(List<?>) jrPrintHyperlinkParameter.getValue();
					}
				}
				
				// Like the single-argument constructor, this one passes the collected parameters
				// and detail rows to the sub-report.
				JasperPrint jasperPrintHyper=JasperFillManager.fillReport(
						this.getClass().getResourceAsStream(report), 
						params,
						new JRBeanCollectionDataSource(detail));
				
				ReportViewerHyperlinkHelp.viewerJasper(jasperPrintHyper);
				              
			}
		});

	}

}
