/*
 * Exports BPE data for one company and one state over a date range as a downloadable ".fs" text
 * file. The lists of companies and states are loaded before composition, and the optimized-query
 * checkbox starts checked. On the button click, the selected company and state feed a file name
 * built from the initial date. The service then returns the whole export as one String. That
 * String is written to a UTF-8 temp file, sent to the browser under the built name and deleted.
 * Empty results and failures both end in the same "no data" message.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.bpe;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.service.BpeService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Filedownload;

@Controller("busquedaBpeExportacaoController")
@Scope("prototype")
public class BusquedaBpeExportacaoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger(BusquedaBpeExportacaoController.class);
	
	@Autowired
	private BpeService bpeService;
	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private EstadoService estadoService;

	private List<Empresa> lsEmpresa;
	private List<Estado> lsEstado;

	private Datebox datInicial;
	private Datebox datFinal;
	private MyComboboxEstandar cmbEmpresa;
	private MyComboboxEstandar cmbEstado;

	private Checkbox consultaOtimizada;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Both lists are filled before the superclass call, so getLsEmpresa and getLsEstado
		// already return data while the page is being composed.
		lsEmpresa = empresaService.obtenerTodos();
		lsEstado = estadoService.obtenerTodos();
		super.doAfterCompose(comp);
		consultaOtimizada.setChecked(true);
	}

	public void onClick$btnExeExportacao(Event ev) throws InterruptedException {

		Empresa empresa = null;
		Estado estado = null;
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		Comboitem itemEstado = cmbEstado.getSelectedItem();

		if(itemEmpresa != null){
			empresa = (Empresa) itemEmpresa.getValue();
		}
		if(itemEstado != null){
			estado = (Estado) itemEstado.getValue();
		}

		// If either combobox has no selection, the click does nothing and shows no message.
		if(empresa != null && estado != null){

			try {
				// The name depends only on the month and year of datInicial. A month "03" becomes
				// "Mar", and the four-digit year is appended without a space, giving "TotalBus
				// <cveestado> BPE Mar" plus the year.
				String nomeArquivo = getNomeArquivoExportacaoECF(datInicial.getValue(), estado, "BPE");
				String writerExp = bpeService.buscarArquivoExportacaoBPE(datInicial.getValue(), datFinal.getValue(), empresa,  estado, nomeArquivo, consultaOtimizada.isChecked());

				File arquivo = criarArquivo(writerExp, nomeArquivo);
				// A null file means the service returned null content or the temp file could not
				// be created. A write failure after creation still yields a file.
				if(arquivo !=null){
					downloadArquivo(arquivo, nomeArquivo);
				}else{
					Messagebox.show(Labels.getLabel("relatorio.parametro.msgNoData"), 
							Labels.getLabel("indexController.mnSubMenuBpeFiscal.exportacao.label"), 
							Messagebox.OK, "z-msgbox z-msgbox-information");
				}
			} catch (Exception e) {
				// Any exception from naming, querying, writing or downloading is logged and
				// reported with the same no-data message as an empty result.
				log.error("ERRO na exportação do arquivo BPE", e);

				Messagebox.show(Labels.getLabel("relatorio.parametro.msgNoData"), 
						Labels.getLabel("indexController.mnSubMenuBpeFiscal.exportacao.label"), 
						Messagebox.OK, "z-msgbox z-msgbox-information");
			}
		}
	}
	/**
	 * Método para criar um arquivo temporário.
	 */
	public File criarArquivo(String writerExp, String nomeArquivo) {

		File file = null;
		PrintWriter writer = null;

		if (writerExp != null) {
			try {
				// The prefix always starts with "TotalBus", so it meets createTempFile's
				// three-character minimum. The temp name also carries random characters, which
				// downloadArquivo replaces.
				file = File.createTempFile(nomeArquivo+"-", ".fs");

				// UTF-8 is set explicitly so the file content does not depend on the server's
				// default charset.
				writer =new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
				writer.write(writerExp);

			} catch (IOException e) {
				// The IOException is only logged, so the caller may receive a missing, empty or
				// partly written file.
				log.error("", e);
			} finally{
				// Closing in finally flushes the buffered text to disk before the file is read for
				// download, even when writing failed.
				if (writer != null) {
					writer.close();
				}
			}
		}
		return file;
	}

	/**
	 * Método que retorna o nome do arquivo de exportação.
	 */
	@SuppressWarnings("deprecation")
	private String getNomeArquivoExportacaoECF(Date dataInicial, Estado estado, String BPeOuNfce){

		// Formatting as "MM/yyyy" and splitting on "/" yields a zero-padded month and the year.
		// For example, "03/YYYY" gives mes "03", and Integer.valueOf turns it into 3 for the
		// switch.
		String[] mesano = new SimpleDateFormat("MM/yyyy").format(dataInicial).split("/");
		String mes = mesano[0].toString();
		String ano = mesano[1].toString();
		String nome = "";
		switch (Integer.valueOf(mes)) {
		case 1:
			nome = "Jan";
			break;
		case 2:
			nome = "Fev";
			break;
		case 3:
			nome = "Mar";
			break;
		case 4:
			nome = "Abr";
			break;
		case 5:
			nome = "Mai";
			break;
		case 6:
			nome = "Jun";
			break;
		case 7:
			nome = "Jul";
			break;
		case 8:
			nome = "Ago";
			break;
		case 9:
			nome = "Set";
			break;
		case 10:
			nome = "Out";
			break;
		case 11:
			nome = "Nov";
			break;
		case 12:
			nome = "Dez";
			break;			
		}

		String nomeArquivo = "TotalBus "+ estado.getCveestado() + " "+ BPeOuNfce +" " + nome + ano;
		return nomeArquivo;
	}

	private void downloadArquivo(File arquivoTxt, String nome) throws Exception{

		final String contentType = "application/notepad";
		InputStream isFile = new FileInputStream(arquivoTxt);
		String nomeArquivo = arquivoTxt.getName();
		// The browser receives the built name plus ".fs" rather than the temp file's randomized
		// name, unless no name was given.
		if(nome != null && !nome.isEmpty()){
			nomeArquivo = nome + ".fs";
		}

		Filedownload.save(isFile, contentType, nomeArquivo);
		//deleta o arquivo temporario.
		if(arquivoTxt!=null){
			arquivoTxt.delete();
		}
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public List<Estado> getLsEstado() {
		return lsEstado;
	}
	public void setLsEstado(List<Estado> lsEstado) {
		this.lsEstado = lsEstado;
	}
}
