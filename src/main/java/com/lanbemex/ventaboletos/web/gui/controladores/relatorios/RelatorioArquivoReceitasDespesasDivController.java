/*
 * Runs the revenue and expense export for one company and sales point over a date range, then
 * either leaves the zip on the server or streams it to the browser. When the page is composed, the
 * export folder from the LOCALIZACAO_ARQUIVO_BGM constant is shown in txtArquivo. The run button
 * asks for confirmation and checks both combos. Then executarRelatorio opens a database
 * connection, hands it to the BGMApplication export, records the outcome as a
 * LogDespesaReceitaDiversa row and delivers the file. The stored path is looked up again each time
 * it is needed, so a changed constant applies without reopening the page.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.integracaoreceitadespesa.BGMApplication;
import com.lanbemex.integracaoreceitadespesa.IntegracaoReceitaDespesaException;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.LogDespesaReceitaDiversa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.LogDespesasReceitasDivService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEmpresa;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.activation.MimetypesFileTypeMap;
import javax.sql.DataSource;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Filedownload;
import org.zkoss.zul.Textbox;

@Controller("relatorioReceitasDespesasDivController")
@Scope(value="prototype")
public class RelatorioArquivoReceitasDespesasDivController extends MyGenericForwardComposer{

	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(RelatorioArquivoReceitasDespesasDivController.class);
	private MyComboboxEmpresa cmbEmpresa;
	private MyComboboxPuntoVenta cmbPuntoVenta;
	private Datebox datInicial;
	private Datebox datFinal;
	private Textbox txtArquivo;
	@Autowired
	private ConstanteService constanteService;
	@Autowired
	private LogDespesasReceitasDivService logDespesasReceitasDivService;
	@Autowired
	private DataSource dataSource;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		String pathExternoGravacaoArquivo = getPathExternoGravacaoArquivo();
		if (StringUtils.isNotBlank(pathExternoGravacaoArquivo)){
			this.txtArquivo.setText(pathExternoGravacaoArquivo);
		}
	}

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception{
		// ZK input getters throw WrongValueException when a field's constraint fails, so these
		// reads stop the handler before the confirmation dialog appears; the values they return
		// are discarded.
		datInicial.getValue();
		datFinal.getValue();
		cmbEmpresa.getValue();
		cmbPuntoVenta.getValue();
		txtArquivo.getValue(); 
		int resp = Messagebox.show(
				Labels.getLabel("relatorioReceitasDespesasDivController.msg.confirma"),
				Labels.getLabel("relatorioReceitasDespesasDivController.window.title"),
				Messagebox.YES | Messagebox.NO, org.zkoss.zhtml.Messagebox.QUESTION);

		if (resp == Messagebox.YES) {
			// The sales point is checked before the company, so with both empty only the sales
			// point message appears; either one missing ends the handler without exporting.
			if(cmbPuntoVenta.getSelectedItem() == null){
				Messagebox.show(
						Labels.getLabel("relatorioReceitasDespesasDivController.msg.erro.puntoventa"),
						Labels.getLabel("relatorioReceitasDespesasDivController.window.title"),
						Messagebox.OK, org.zkoss.zhtml.Messagebox.INFORMATION);
				return;
			}
			if(cmbEmpresa.getSelectedItem() == null){
				Messagebox.show(
						Labels.getLabel("relatorioReceitasDespesasDivController.msg.erro.empresa"),
						Labels.getLabel("relatorioReceitasDespesasDivController.window.title"),
						Messagebox.OK, org.zkoss.zhtml.Messagebox.INFORMATION);
				return;
			}
			executarRelatorio();
		}
	}

	private void executarRelatorio() throws Exception {
        // The caller has already checked that both combos have a selection; the casts expect the
        // item values to be PuntoVenta and Empresa entities.
        Integer puntoVentaId = ((PuntoVenta) cmbPuntoVenta.getSelectedItem().getValue()).getPuntoventaId();
        Integer empresaId = ((Empresa) cmbEmpresa.getSelectedItem().getValue()).getEmpresaId();
		// This connection is handed to the export and closed in the finally blocks below, on
		// every exit path.
		Connection con = dataSource.getConnection();
		try {
		String fileZip = "";
		try {
			// The export receives the dates, the server log directory from the
			// jboss.server.log.dir system property, both ids, the open connection, the external
			// path and three custom flags from ApplicationProperties, and returns the path of the
			// zip it produced.
			fileZip = BGMApplication.getInstance().executaExportacao(datInicial.getValue(), datFinal.getValue(), System.getProperty("jboss.server.log.dir"), empresaId, puntoVentaId, con, getPathExternoGravacaoArquivo(), ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.IS_INCLUI_TIPO_PAGAMENTO_TURISMO_BGM.getDescricao()), ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.IS_RECEITA_DESPESAS_COMPORTE.getDescricao()), ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.IS_RECEITA_DESPESAS_OURO_PRATA.getDescricao()));
			// Sums the uncompressed sizes of all entries: entries of 0 and 0 bytes give 0 and stop
			// the run, while 120 and 0 give 120 and go on to logging. ZipEntry.getSize returns -1
			// when a size is unknown.
			long size = 0;
			ZipFile compactado = new ZipFile(new File(fileZip));
			Enumeration<? extends ZipEntry> entries = compactado.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				size += entry.getSize();
			}
			compactado.close();
			if(size == 0){
				Messagebox.show(Labels.getLabel("relatorioReceitasDespesasDivController.msg.erro.empresa"),
						Labels.getLabel("relatorioReceitasDespesasDivController.window.title"),
						Messagebox.OK, org.zkoss.zhtml.Messagebox.INFORMATION);
				// Returning here skips both the success log and the download; the outer finally
				// still closes the connection.
				return;
			}
			//salva log sucesso.
			LogDespesaReceitaDiversa logDespRec = new LogDespesaReceitaDiversa();
			// The log stores the execution time, the requested range, the company and the user,
			// but not the sales point; indProcessado set to true marks a successful run.
			logDespRec.setDataExecucao(new Date());
			logDespRec.setDataInicio(datInicial.getValue());
			logDespRec.setDataFim(datFinal.getValue());
			logDespRec.setEmpresa((Empresa) cmbEmpresa.getSelectedItem().getValue());
			logDespRec.setIndProcessado(true);
			logDespRec.setUsuario(UsuarioLogado.getUsuarioLogado());
			
			logDespesasReceitasDivService.suscribir(logDespRec);
		} catch (IntegracaoReceitaDespesaException e) {
			//salva log com erro.
			LogDespesaReceitaDiversa logDespRec = new LogDespesaReceitaDiversa();
			logDespRec.setDataExecucao(new Date());
			logDespRec.setDataInicio(datInicial.getValue());
			logDespRec.setDataFim(datFinal.getValue());
			logDespRec.setEmpresa((Empresa) cmbEmpresa.getSelectedItem().getValue());
			// Only IntegracaoReceitaDespesaException is logged as a failed run; any other
			// exception skips logging and propagates once the connection is closed.
			logDespRec.setIndProcessado(false);
			logDespRec.setUsuario(UsuarioLogado.getUsuarioLogado());
			
			logDespesasReceitasDivService.suscribir(logDespRec);
			
			Messagebox.show(e.getMessage(), 
					Labels.getLabel("relatorioReceitasDespesasDivController.window.title"),
					Messagebox.OK, org.zkoss.zhtml.Messagebox.INFORMATION);
		}
		
		// Only a missing constant yields null here, so a constant with a blank value still takes
		// this branch, unlike the isNotBlank test used when the page is composed.
		if (this.getPathExternoGravacaoArquivo() != null){
			Messagebox.show(Labels.getLabel("relatorioReceitasDespesasDivController.arquivoGeradoNoServidor.value"),
					Labels.getLabel("relatorioReceitasDespesasDivController.window.title"),
					Messagebox.OK, org.zkoss.zhtml.Messagebox.INFORMATION);
			return; // arquivo foi gerado no path externo 
		}
		try {
			File filez = new File(fileZip);
			log.info(filez.exists());
			if (filez.exists()) {
				log.debug("download dos arquivos");
				FileInputStream inputStream = new FileInputStream(filez);
				// The file is streamed to the browser, then deleted from the server whether or not
				// it existed.
				Filedownload.save(inputStream, (new MimetypesFileTypeMap()).getContentType(filez), filez.getName());
			}
			filez.delete();
		} finally {
			con.close();
		}
		} finally {
			con.close();
		}
	}

	/**
	 * retorna do banco o path para gravacao do arquivo BGM,
	 * null se a constante nao existir
	 */
	private String getPathExternoGravacaoArquivo (){
		// Called once when the page is composed and twice per export run, each call querying the
		// service again.
		Constante path = this.constanteService.buscarPorNomeConstante("LOCALIZACAO_ARQUIVO_BGM");
		if (path == null)
			return null;
		else
			return path.getValorconstante();
	}
	
	// GETS E SETS
	public MyComboboxEmpresa getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(MyComboboxEmpresa cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public MyComboboxPuntoVenta getCmbPuntoVenta() {
		return cmbPuntoVenta;
	}

	public void setCmbPuntoVenta(MyComboboxPuntoVenta cmbPuntoVenta) {
		this.cmbPuntoVenta = cmbPuntoVenta;
	}

	public Datebox getDatInicial() {
		return datInicial;
	}

	public void setDatInicial(Datebox datInicial) {
		this.datInicial = datInicial;
	}

	public Datebox getDatFinal() {
		return datFinal;
	}

	public void setDatFinal(Datebox datFinal) {
		this.datFinal = datFinal;
	}
}
