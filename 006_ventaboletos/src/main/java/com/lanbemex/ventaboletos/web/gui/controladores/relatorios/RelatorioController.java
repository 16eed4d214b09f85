/*
 * Shows a generated report to the user and lets them save it as PDF or spreadsheet. doAfterCompose
 * takes the Relatorio passed in the "relatorio" window argument, shows its info messages, renders
 * its PDF bytes into the iframe and sets a download base name. The two button handlers then reuse
 * that report and that name. The PDF is produced once when the window opens, while the XLS bytes
 * are requested from the report again on every click.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.SaidaRelatorio;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.media.AMedia;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Div;
import org.zkoss.zul.Filedownload;
import org.zkoss.zul.Iframe;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Toolbarbutton;

@Controller("relatorioController")
@Scope("prototype")
public class RelatorioController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(RelatorioController.class);

	private Div divResultadoRelatorio;
	private Iframe iframeRelatorio;

	private Toolbarbutton btnSalvarPDF;
	private Toolbarbutton btnSalvarXLS;

	private AMedia conteudoRelatorioPDF;
	private AMedia conteudoRelatorioXLS;
	private Relatorio relatorio;
	
	private String nomeRelatorioDownload;	

	public Toolbarbutton getBtnSalvarPDF() {
		return btnSalvarPDF;
	}

	public void setBtnSalvarPDF(Toolbarbutton btnSalvarPDF) {
		this.btnSalvarPDF = btnSalvarPDF;
	}

	public Toolbarbutton getBtnSalvarXLS() {
		return btnSalvarXLS;
	}

	public void setBtnSalvarXLS(Toolbarbutton btnSalvarXLS) {
		this.btnSalvarXLS = btnSalvarXLS;
	}

	public Iframe getIframeRelatorio() {
		return iframeRelatorio;
	}

	public void setIframeRelatorio(Iframe iframeRelatorio) {
		this.iframeRelatorio = iframeRelatorio;
	}

	public Div getDivResultadoRelatorio() {
		return divResultadoRelatorio;
	}

	public void setDivResultadoRelatorio(Div divResultadoRelatorio) {
		this.divResultadoRelatorio = divResultadoRelatorio;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		try {

			// Recuperando relatorio via argumento
			this.relatorio = (Relatorio) Executions.getCurrent().getArg().get("relatorio");

			// showing the info messages of the relatorio
			if (!relatorio.getInfoMsg().isEmpty()) {
				// All messages are joined into one dialog, one per line, so the user dismisses a
				// single box instead of one box per message.
				String msg = "";
				for (String msgItem : relatorio.getInfoMsg()) {
					msg = msg.concat(msgItem + "\n");
				}
				Messagebox.show(msg, "", Messagebox.OK, Messagebox.INFORMATION);
			}

			// iframeRelatorio is read only after this call, which the forward composer uses to
			// bind page components to fields.
			super.doAfterCompose(comp);

			// Gerando PDF em stream e colocando no iFrame
			InputStream mediais = new ByteArrayInputStream(relatorio.getConteudo(SaidaRelatorio.PDF));
			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm");
			
			// The base name is the report name, an underscore, then a timestamp to the minute in
			// the form year-month-day_hour-minute. Both buttons add their own extension to this
			// name.
			nomeRelatorioDownload = relatorio.getNome() + "_"  + sdf.format(Calendar.getInstance().getTime());
			
			this.conteudoRelatorioPDF = new AMedia(nomeRelatorioDownload + ".pdf", "pdf",
					null, mediais);
			this.iframeRelatorio.setContent(this.conteudoRelatorioPDF);

		} catch (Exception e) {
			// Any failure here is only logged; the window stays open without a rendered report.
			log.error("", e);
		}

	}

	public void onClick$btnSalvarPDF(Event ev) {

		// Saves the PDF built when the window opened rather than generating it again.
		Filedownload.save(this.conteudoRelatorioPDF.getStreamData(),
				"application/pdf", nomeRelatorioDownload + ".pdf");
	}

	public void onClick$btnSalvarXLS(Event ev) throws Exception {

		// Gerando XLS do relatorio solicitado
		InputStream mediais = new ByteArrayInputStream(relatorio.getConteudo(SaidaRelatorio.XLS));
		// The media's own name is fixed; the user receives the timestamped name given to
		// Filedownload.save below.
		this.conteudoRelatorioXLS = new AMedia("relatorio.xls", "xls",
				null, mediais);
		Filedownload.save(this.conteudoRelatorioXLS.getStreamData(),
				"application/xls", nomeRelatorioDownload + ".xls");
	}

}
