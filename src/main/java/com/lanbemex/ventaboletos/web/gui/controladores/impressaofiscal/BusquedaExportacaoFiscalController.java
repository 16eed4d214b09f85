/*
 * Lets the user download fiscal export files (ECF or RMD) for a chosen empresa, estado and date
 * range. doAfterCompose loads all empresas and estados for the comboboxes, composes the page, and
 * then shows each export button only if the opening call passed a true "ECF" or "RMD" argument.
 * Each button handler reads the selections and builds a file name from the start month. It then
 * asks FiscalService for the generated File and sends it to the browser through downloadArquivo.
 * downloadArquivo deletes the file after handing it to Filedownload. Failures during the download
 * are logged, not shown.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.impressaofiscal;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.service.FiscalService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Filedownload;

@Controller("busquedaExportacaoFiscalController")
@Scope("prototype")
public class BusquedaExportacaoFiscalController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	//Logger
	private static Logger log = Logger.getLogger(BusquedaExportacaoFiscalController.class);
	
	// Services
	@Autowired
	private FiscalService fiscalService;
	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private EstadoService estadoService;
	
	//Controladores
	private List<Empresa> lsEmpresa;
	private List<Estado> lsEstado;
	
	// Componentes
	private Datebox datInicial;
	private Datebox datFinal;

	private MyComboboxEstandar cmbEmpresa;
	private MyComboboxEstandar cmbEstado;
	
	private Button btnExeExportacaoECF;
	private Button btnExeExportacaoRMD;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// Both lists are loaded before super.doAfterCompose, so getLsEmpresa and getLsEstado
		// already return data while the comboboxes are composed.
		this.lsEmpresa = empresaService.obtenerTodos();
		this.lsEstado = estadoService.obtenerTodos();
		
		super.doAfterCompose(comp);
		
		this.defineImportacao();
		
	}
	
	private void defineImportacao(){
		// A missing "ECF" argument counts as false, so the ECF button stays hidden unless the
		// caller explicitly passes Boolean true.
		boolean isEcf = Executions.getCurrent().getArg().get("ECF") == null ? Boolean.FALSE : (Boolean)Executions.getCurrent().getArg().get("ECF");
		if(isEcf){
			this.btnExeExportacaoECF.setVisible(true);
		}else{
			this.btnExeExportacaoECF.setVisible(false);
		}
		
		// Same rule for "RMD": with no argument the RMD button is hidden.
		boolean isRmd = Executions.getCurrent().getArg().get("RMD") == null ? Boolean.FALSE : (Boolean)Executions.getCurrent().getArg().get("RMD");
		if(isRmd){
			this.btnExeExportacaoRMD.setVisible(true);
		}else{
			this.btnExeExportacaoRMD.setVisible(false);
		}
		
	}

	public void onClick$btnExeExportacaoECF(Event ev) throws InterruptedException{
		
		Empresa empresa = null;
		Estado estado = null;
		
		Comboitem itemEmpresa = this.cmbEmpresa.getSelectedItem();
		Comboitem itemEstado = this.cmbEstado.getSelectedItem();
		
		if(itemEmpresa != null){
			empresa = (Empresa)itemEmpresa.getValue();
		}
		
		if(itemEstado != null){
			estado = (Estado)itemEstado.getValue();
		}
		
		// Both an empresa and an estado must be selected; otherwise the click does nothing and
		// shows no message.
		if(empresa != null && estado != null ){
			
			// Only the start date's month and year go into the name; the end date is used only by
			// the service query.
			String nomeArquivo = this.getNomeArquivoExportacaoECF(this.datInicial.getValue(), estado, "ECF");
			File arquivo = this.fiscalService.buscarArquivoExportacaoECF(datInicial.getValue(), datFinal.getValue(), empresa, estado, nomeArquivo);
			
			try {
				this.downloadArquivo(arquivo, nomeArquivo);
			} catch (Exception e) {
				log.error(e.getMessage(),e);
			}
		}
		
	}
	
	/**
	 * Builds "TotalBus <estado key> <tipo> <month abbreviation><year>". For example, a start date
	 * in March, estado key X and tipo "ECF" give "TotalBus X ECF Mar" followed by the four-digit
	 * year.
	 */
	private String getNomeArquivoExportacaoECF(Date dataInicial, Estado estado, String tipo ){
		// Formatting as MM/yyyy and splitting on "/" yields the two-digit month and the four-digit
		// year. For example, "03" and the year string.
		String[] mesano = new SimpleDateFormat("MM/yyyy").format(dataInicial).split("/");
		String mes =mesano[0].toString();
        String ano = mesano[1].toString();
        String nome = "";

        // Integer.valueOf turns "03" into 3, so the switch matches case 3. MM always gives 1 to
        // 12, so one case always matches.
        switch (Integer.valueOf(mes)) {
            case 1: nome = "Jan";break;
            case 2: nome = "Fev";break;
            case 3: nome = "Mar";break;
            case 4: nome = "Abr";break;
            case 5: nome = "Mai";break;
            case 6: nome = "Jun";break;
            case 7: nome = "Jul";break;
            case 8: nome = "Ago";break;
            case 9: nome = "Set";break;
            case 10: nome = "Out";break;
            case 11: nome= "Nov";break;
            case 12: nome = "Dez";
        }      
       String nomeArquivo = "TotalBus " +estado.getCveestado()+" "+ tipo + " " + nome + ano;
       return nomeArquivo; 
	}
	
	public void onClick$btnExeExportacaoRMD(Event ev) throws InterruptedException{
		Empresa empresa = null;
		Estado estado = null;
		
		Comboitem itemEmpresa = this.cmbEmpresa.getSelectedItem();
		Comboitem itemEstado = this.cmbEstado.getSelectedItem();
		
		if(itemEmpresa != null){
			empresa = (Empresa)itemEmpresa.getValue();
		}
		
		if(itemEstado != null){
			estado = (Estado)itemEstado.getValue();
		}
		
		if(empresa != null && estado != null ){
			
			// The RMD export reuses the ECF name builder with tipo "BPR", and calls a different
			// service method.
			String nomeArquivo = this.getNomeArquivoExportacaoECF(this.datInicial.getValue(), estado, "BPR");
			File arquivo = this.fiscalService.buscarArquivoExportacaoRMD(datInicial.getValue(), datFinal.getValue(), empresa, estado, nomeArquivo);
			
			try {
				this.downloadArquivo(arquivo, nomeArquivo);
			} catch (Exception e) {
				log.error(e.getMessage(),e);
			}
		}
	}
	
	/**
	 * The name argument, when non-empty, replaces the temp file's own name and gets ".fs" added.
	 * For example, "TotalBus X BPR Mar" plus the year becomes that string with ".fs" at the end.
	 */
	private void downloadArquivo(File arquivoTxt, String nome) throws Exception{
		
		String contentType = "application/notepad";
		
		InputStream isFile = new FileInputStream(arquivoTxt);
		
		String nomeArquivo = arquivoTxt.getName();
		
		if(nome != null && !nome.isEmpty()){
			nomeArquivo = nome + ".fs";
		}
		
		// The content is sent to the browser as a download under nomeArquivo with the given
		// content type.
		Filedownload.save(isFile, contentType, nomeArquivo);
		
		// The generated file is deleted after Filedownload.save is called, so exports are not kept
		// on the server by this method.
		if(arquivoTxt != null){
			arquivoTxt.delete();
		}
		
	}
	
	//Getters and Setters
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
