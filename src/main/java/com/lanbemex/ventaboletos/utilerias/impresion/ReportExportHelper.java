/*
 * Renders a filled JasperReports print to PDF in memory and returns the bytes in a
 * ByteArrayOutputStream; any export failure is logged and rethrown as ReportExportException.
 */
package com.lanbemex.ventaboletos.utilerias.impresion;

import com.lanbemex.ventaboletos.utilerias.exception.ReportExportException;

import java.io.ByteArrayOutputStream;

import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReportExportHelper {

	private static Logger log = LoggerFactory.getLogger(ReportExportHelper.class);
	
	public static ByteArrayOutputStream exportToPdf(JasperPrint jasperPrint) throws ReportExportException{
			
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			JasperExportManager.exportReportToPdfStream(jasperPrint, baos);
			return baos;
		} catch (Exception e) {			
			// Both the log entry and the new exception are given the failure's message and its
			// underlying cause.
			log.error(e.getMessage(),e.getCause());
			throw new ReportExportException(e.getMessage(),e.getCause());
		}
	}
}
