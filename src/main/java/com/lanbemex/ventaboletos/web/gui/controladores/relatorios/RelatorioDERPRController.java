/*
 * Exports a file for a chosen company, date range and set of routes through integracaoService and
 * sends it to the browser as a download. The user searches routes by word into linhaList, then
 * double-clicks to copy each route into linhaListSelList. The selection list is what
 * executarRelatorio sends to the export. The returned file is streamed under its own name and then
 * deleted.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.service.IntegracaoService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioAproveitamentoFinanceiro;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Filedownload;
import org.zkoss.zul.Textbox;

@Controller("relatorioDERPRController")
@Scope("prototype")
public class RelatorioDERPRController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(RelatorioDERPRController.class);

	private Datebox datInicial;
	private Datebox datFinal;
	private MyComboboxEstandar cmbEmpresa;
	private List<Empresa> lsEmpresa;
	
	@Autowired
	private IntegracaoService integracaoService;
	
	@Autowired
	private RutaService rutaService;

	private MyListbox linhaList;
	
	private MyListbox linhaListSelList;
	
	private Textbox txtPalavraPesquisaLinha;

	private ArrayList<Ruta> lsNumLinha = new ArrayList<Ruta>();
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// The company choices come from the logged-in user's own companies, not from all
		// companies.
		this.lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		
		linhaList.setItemRenderer(new RenderRelatorioAproveitamentoFinanceiro());
		linhaListSelList.setItemRenderer(new RenderRelatorioAproveitamentoFinanceiro());
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}
	
	public void onDoubleClick$linhaList(Event ev) {

		// Takes the route selected in the search results and adds it to the selection list that
		// the export uses.
		Ruta rutaAux = (Ruta) linhaList.getSelected();

		linhaListSelList.addItemNovo(rutaAux);
	}
	
	private void executarPesquisaLinha() {

		String palavraPesquisaRuta = this.txtPalavraPesquisaLinha.getText();

		// Replaces the search results. An empty result shows a no-records message titled with the
		// relatorioLinhasHorarioController window label.
		linhaList.setData(rutaService.buscaRuta(palavraPesquisaRuta));

		if (linhaList.getData().length == 0) {

			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("relatorioLinhasHorarioController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				// An interrupted message box is only logged; the empty result stays on screen.
				log.error(ex);
			}

		}

	}

	public void onClick$btnPesquisaLinha(Event ev) {
		this.executarPesquisaLinha();

	}
	
	/**
	 * Clears the search results, their selection and lsNumLinha. Routes already moved to
	 * linhaListSelList stay there and are still exported.
	 */
	public void onClick$btnLimparLinha(Event ev) {
		this.linhaList.setData(new ArrayList<Ruta>());
		this.linhaList.clearSelection();
		this.lsNumLinha.clear();
	}
	
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {		
		this.executarRelatorio();
	}

	private void executarRelatorio()  throws Exception {
		
		// A copy of the selection list's data, passed to the export as the routes to include.
		List<Ruta> lslinhas = new ArrayList<Ruta>(this.linhaListSelList.getListData());
		
		/* Obtendo empresa */
		Comboitem itemEmpresa = this.cmbEmpresa.getSelectedItem();
		// A company must be selected; with no selection the report is refused with a message.
		if (itemEmpresa == null) {
			Messagebox.show(Labels.getLabel("relatorioDERPRController.MSG.empresa"),
					Labels.getLabel("relatorioLinhasHorarioController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);
			return;
		}
		Empresa empresa = (Empresa) itemEmpresa.getValue();
		
		// The dates go in exactly as the Dateboxes hold them; this method checks only the company.
		File arquivoTxt = integracaoService.importacaoQdmpDer(datInicial.getValue(), datFinal.getValue(), empresa, lslinhas);
		
		downloadArquivo(arquivoTxt, null);
		
	}
	
	/**
	 * arquivoTxt must be non-null, because it is opened before any null check. arquivoXls is
	 * optional, and the only caller always passes null.
	 */
	private void downloadArquivo(File arquivoTxt, File arquivoXls) throws Exception {

		/* -- Download file -- */
		/* Create input stream of file */
		InputStream isFile = null;
		/* File name */
		String nomeArquivo = null;
		String contentType = null;

		/* Informating file */
		contentType = "application/notepad";
		isFile = new FileInputStream(arquivoTxt);
		nomeArquivo = arquivoTxt.getName();

		Filedownload.save(isFile, contentType, nomeArquivo);

		if (arquivoTxt != null) {
			// The file is deleted right after it is handed to Filedownload.save, so it exists only
			// for this one download.
			arquivoTxt.delete();

		}

		if (arquivoXls != null) {
			arquivoXls.delete();

		}
	}

}
