/*
 * Drives a search screen that exports BPe XML data as an xlsx spreadsheet for a company, a date
 * range and one or more chosen states. doAfterCompose loads the company and state lists and fills
 * the state listbox. The execute button calls executar, which collects the ids of the selected
 * states, asks BpeService for the XML maps and passes them to gerarRelatorio. That method turns
 * them into spreadsheet bytes and sends them to the browser as a download. Failures are logged and
 * shown as a message.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.impressaofiscal;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.relatorios.RelatorioSAFX07;
import com.lanbemex.ventaboletos.service.BpeService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEstadoUf;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.media.AMedia;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Filedownload;

@Controller("busquedaRelatorioSAFX07Controller")
@Scope("prototype")
public class BusquedaRelatorioSAFX07Controller extends MyGenericForwardComposer{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Prefix of the download file name. gerarRelatorio adds another underscore and a timestamp,
	 * giving names of the form relatorioSAFX07__yyyy-MM-dd_HH-mm.xlsx.
	 */
	private static final String NOME_RELATORIO = "relatorioSAFX07_";
	
	private static Logger log = Logger.getLogger(BusquedaRelatorioSAFX07Controller.class);
	
	@Autowired private BpeService bpeService;
	@Autowired private EmpresaService empresaService;
	@Autowired private EstadoService estadoService;
	
	private List<Empresa> lsEmpresa;
	private List<Estado> lsEstado;
	
	private Datebox datInicial, datFinal;
	private MyComboboxEstandar cmbEmpresa;
	private MyListbox estadoList;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		lsEmpresa = empresaService.obtenerTodos();
		lsEstado = estadoService.obtenerTodos();
		// The lists are loaded first, and estadoList is only wired by this call, so the listbox
		// setup must come after it.
		super.doAfterCompose(comp);
		estadoList.setItemRenderer(new RenderEstadoUf());
		estadoList.setData(lsEstado);
	}
	
	@SuppressWarnings("unchecked")
	private void executar() throws InterruptedException {
		try{
			Empresa empresa = cmbEmpresa.getSelectedItem() == null ? null : (Empresa) cmbEmpresa.getSelectedItem().getValue();
			// Only state ids are collected here, because the BPe service takes Integer ids rather
			// than Estado objects.
			List<Integer> estados = new ArrayList<Integer>();
			for(Object ob : estadoList.getSelectedItemsByIndex())
				estados.add(((Estado) ob).getEstadoId());

			// With no state selected, an error box is shown and no XML is fetched.
			if(estados.isEmpty()){
				Messagebox.show(Labels.getLabel("busquedaRelatorioRDIController.seleciona.estado"), 
				        Labels.getLabel("indexController.mnImpressaoRMD.label"), Messagebox.OK, Messagebox.ERROR);
				return;	
			}
			
			// The company's id, both dates and the state ids select the XML rows. Each row arrives
			// as a String-to-String map.
			List<Map<String, String>> xmls = bpeService.retornaXMLBPe(
					empresa.getEmpresaId(), datInicial.getValue(), datFinal.getValue(), estados);
			
			gerarRelatorio(xmls);
			
		} catch (Exception e){
			// Any exception is logged and its message shown in an information box, and no file is
			// sent.
			log.error("Erro ao gerar relatorio, erro: ", e);
			Messagebox.show(e.getMessage(), 
			        Labels.getLabel("indexController.mnImpressaoRMD.label"), Messagebox.OK, Messagebox.INFORMATION);
		}
	}
	
	public void gerarRelatorio(List<Map<String,String>> xmls) {
		RelatorioSAFX07 r = new RelatorioSAFX07();
		// The timestamp has minute precision, so two exports within the same minute get the same
		// file name.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm");
		String nomeRelatorioDownload = NOME_RELATORIO+"_"+sdf.format(Calendar.getInstance().getTime());
		// The whole spreadsheet is built in memory as a byte array before the download starts.
		InputStream mediais = new ByteArrayInputStream(r.gerarRelatorio(nomeRelatorioDownload, xmls));
		AMedia conteudoRelatorioXLS = new AMedia(
				nomeRelatorioDownload.concat(".xlsx"), 
				"xlsx", null, mediais);
		// Only the stream of the AMedia is used. The MIME type and file name are passed to
		// Filedownload.save directly.
		Filedownload.save(conteudoRelatorioXLS.getStreamData(), "application/xlsx", nomeRelatorioDownload+".xlsx");
	}
	
	public void onClick$btnExecutar (Event ev) throws InterruptedException{
		executar();
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public List<Estado> getLsEstado() {
		return lsEstado;
	}
	
}
