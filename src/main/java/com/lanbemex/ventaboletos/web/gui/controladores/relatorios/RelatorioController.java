/*
 * Prototype-scoped ZK composer behind /component/reportView.zul: it takes the Relatorio passed
 * under the "relatorio" argument, shows the report's info messages, renders its PDF into an iframe
 * and offers PDF and XLS downloads. The PDF bytes and the download name are made once in
 * doAfterCompose and reused by the PDF button, while the XLS button renders its bytes anew on each
 * click.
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
public class RelatorioController extends MyGenericForwardComposer{

	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(RelatorioController.class);

	private Div divResultadoRelatorio;

	private Iframe iframeRelatorio;
	private Toolbarbutton btnSalvarPDF;
	private Toolbarbutton btnSalvarXLS;
	/**
	 * PDF media built in doAfterCompose; the PDF button saves its data without rendering again.
	 */
	private AMedia conteudoRelatorioPDF;
	private AMedia conteudoRelatorioXLS;
	private Relatorio relatorio;
	/**
	 * Download base name: the report name plus "_" and the open time as yyyy-MM-dd_HH-mm; both
	 * buttons add their extension to it.
	 */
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
		try{
			relatorio = (Relatorio) Executions.getCurrent().getArg().get( "relatorio" );
			// All info messages are joined, each followed by a newline, into one information box
			// shown before the view is composed.
			if(!relatorio.getInfoMsg().isEmpty()){
				String msg = "";
				for(String msgItem : relatorio.getInfoMsg()){
					msg = msg.concat(msgItem + "\n");
				}
				Messagebox.show(msg, "", Messagebox.OK, Messagebox.INFORMATION);
			}
			// Superclass wiring must run before iframeRelatorio is used, since it fills the
			// component fields.
			super.doAfterCompose(comp);
			byte[] conteudoPDF = relatorio.getConteudo(SaidaRelatorio.PDF);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm");
			nomeRelatorioDownload = relatorio.getNome()+"_"+sdf.format(Calendar.getInstance().getTime());
			conteudoRelatorioPDF = new AMedia(nomeRelatorioDownload + ".pdf", "pdf", null, conteudoPDF);
			iframeRelatorio.setContent(conteudoRelatorioPDF);
		}catch(Exception e) {
			log.error("", e);
		}
	}

	public void onClick$btnSalvarPDF (Event ev) {
		Filedownload.save(conteudoRelatorioPDF.getStreamData(), "application/pdf", nomeRelatorioDownload+".pdf");
	}

	public void onClick$btnSalvarXLS (Event ev) throws Exception {
		InputStream mediais = new ByteArrayInputStream( relatorio.getConteudo(SaidaRelatorio.XLS) );
		// The media name here is fixed, but the saved file takes nomeRelatorioDownload with .xls.
		conteudoRelatorioXLS = new AMedia("relatorio.xls", "xls", null, mediais);
		Filedownload.save(conteudoRelatorioXLS.getStreamData(), "application/xls", nomeRelatorioDownload+".xls");
	}

}
