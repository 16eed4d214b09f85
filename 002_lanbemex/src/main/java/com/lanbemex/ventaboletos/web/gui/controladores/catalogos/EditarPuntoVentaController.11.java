package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FechamentoParamptovta;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.PtovtaAntifraude;
import com.lanbemex.ventaboletos.entidad.PtovtaComissao;
import com.lanbemex.ventaboletos.entidad.PtovtaEmpresa;
import com.lanbemex.ventaboletos.entidad.PtovtaExcecaoMultaCanc;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.enums.TipoAntifraude;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Textbox;

/**
 * Spring prototype scope gives every opened window its own controller, so the form state held in
 * these fields is never shared between windows.
 */
@Controller("editarPuntoVentaController")
@Scope("prototype")
public class EditarPuntoVentaController extends MyGenericForwardComposer {
	
	private static Logger log = Logger.getLogger(EditarPuntoVentaController.class);
  
	/** Crud Entidad */
	private PuntoVenta puntoVenta;
	
	/** Listbox */
	private MyListbox ptovtaEmpresaList;	
	private MyListbox ptovtaComissaoList;	
	private MyListbox fechamentoParamptovtaList;	
	private MyTextbox txtDiasemtransito;		
	private Textbox txtChaveAntifraude;	
	private MyListbox ptovtaAntifraudeList;	
	private MyListbox ptovtaExcecaoMultaCancList;	

	private List<String> lsLogFiles;

	//***** RADIO DEL FORMULARIO
	private Radio radIndvendsegopcionalSi;
	private Radio radIndvendsegopcionalNo;	
	private Radio radIndvendsegtabelaSi;	
	private Radio radIndestansegtabelaSi;
	private Radio radIndestansegtabelaNo;
	private Radio radIntervalofechamentoDiario;
	private Radio radIntervalofechamentoSemanal;
	private Radio radIntervalofechamentoDecendial;
	private Radio radIntervalofechamentoQuinzenal;	
	private Radio radIntervalofechamentoMensal;
	private Radio radTotvsSi;
	private Radio radTotvsNo;	
	private Radio radTotvsErro;
	private Radio radTipoPagamentoBoleto;
	
	//********* COMBOS
	private Combobox cmbEmpresaPtoVtaAntifraude;
	private Combobox cmbEmpresaPtoVtaExcecaoMultaCanc;
	private Combobox cmbOrgaoConcedente;
	private Combobox cmbEmpresaFechamentoParamptovta;
	private Button btnShowLog;
	private Radio radIndvendAsistenciaDeViajelSi;
	private Radio radIndvendAsistenciaDeViajeNo;
	private boolean integracionTotvs;
	private boolean integracionAG;
	private boolean isPerfilFuncionBloqueiaDesbloqueiaPontoVenda;

	/**
	 * Opens the commission editor modally, passing the selected record and the commission listbox;
	 * the window title is built from the record's company name.
	 */
	public void abrirPtovtaComissao(PtovtaComissao ptovtaComissao) {
		Map args = new HashMap();
		args.put("ptovtaComissao", ptovtaComissao);
		args.put("ptovtaComissaoList", ptovtaComissaoList);
		openWindow("/gui/catalogos/editarPuntoVentaComissao.zul",
				Labels.getLabel("editarPuntoVentaComissaoController.window.title", new String[] { ptovtaComissao.getEmpresaId().getNombempresa() }),
				args, MyGenericForwardComposer.MODAL);
	}
	
	/**
	 * Removes the selected closing parameter only after the user answers Yes; with nothing
	 * selected the click does nothing.
	 */
	public void onClick$btnApagarFechamentoParamptovta(Event ev) {
		try {
			if (fechamentoParamptovtaList.getSelected() != null) {
				int resp = Messagebox.show(
						Labels.getLabel("editarPuntoVentaController.MSG.borrarFechamentoParamptovta"),
						Labels.getLabel("editarPuntoVentaController.window.title"),
						Messagebox.YES + Messagebox.NO, Messagebox.QUESTION);
				if (resp == Messagebox.YES) {
					FechamentoParamptovta fpp = (FechamentoParamptovta) fechamentoParamptovtaList.getSelected();
					fechamentoParamptovtaList.removeItem(fpp);
				}
			}
		} catch (Exception ex) {
			// Errors are only logged via toString, so the user gets no message if removal fails.
			log.error(ex.toString());
		}
	}
	
	public void onClick$btnAdicionarFechamentoParamptovta(Event ev) {
		txtDiasemtransito.getValue();
		if ((cmbEmpresaFechamentoParamptovta.getSelectedItem() != null) &&
			 (radIntervalofechamentoDiario.isChecked() ||
			  radIntervalofechamentoSemanal.isChecked() ||
			  radIntervalofechamentoDecendial.isChecked() ||
			  radIntervalofechamentoQuinzenal.isChecked() ||
			  radIntervalofechamentoMensal.isChecked())) {
			Empresa empresa = (Empresa) cmbEmpresaFechamentoParamptovta.getSelectedItem().getValue();

			FechamentoParamptovta fechamentoParamptovta = new FechamentoParamptovta();
			fechamentoParamptovta.setEmpresa(empresa);
			fechamentoParamptovta.setPuntoventa(puntoVenta);
			// The guard above ensures one interval radio is checked, so the 0 default is always
			// replaced: Semanal 7, Decendial 10, Quinzenal 15, Mensal 30, Diario 1 days.
			Integer intervalofechamento = 0;
			if (radIntervalofechamentoSemanal.isChecked()) {
				intervalofechamento = 7;
			} else if (radIntervalofechamentoDecendial.isChecked()) {
				intervalofechamento = 10;
			} else if (radIntervalofechamentoQuinzenal.isChecked()) {
				intervalofechamento = 15;
			} else if (radIntervalofechamentoMensal.isChecked()) {
				intervalofechamento = 30;
			} else if (radIntervalofechamentoDiario.isChecked()) {
				intervalofechamento = 1;
			}
			// Payment type is "B" only when the boleto radio is checked; any other state stores
			// "D".
			if (radTipoPagamentoBoleto.isChecked()) {
				fechamentoParamptovta.setTipopagamento("B");
			} else {
				fechamentoParamptovta.setTipopagamento("D");
			}
			fechamentoParamptovta.setIntervalofechamento(intervalofechamento);
			// Days in transit is optional and is left unset when blank; a non-numeric value makes
			// Integer.valueOf throw NumberFormatException out of this handler.
			if (StringUtils.isNotBlank(txtDiasemtransito.getValue())) {
				fechamentoParamptovta.setDiasemtransito(Integer.valueOf(txtDiasemtransito.getValue()));
			}
			fechamentoParamptovta.setActivo(true);
			fechamentoParamptovta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			fechamentoParamptovta.setFecmodif(new Date());

			// The form is cleared only when the record is accepted, so on rejection the user keeps
			// the entered values to correct them.
			boolean validado = validaFechamentoParamptovta(fechamentoParamptovta);

			if (validado) {
				fechamentoParamptovtaList.addItemNovo(fechamentoParamptovta);
				resetDadosFechamentoParamptovta();
			}
		}
	}
	
	/**
	 * Restores the form defaults: no company, no interval, boleto payment and blank days in
	 * transit.
	 */
	private void resetDadosFechamentoParamptovta() {
		cmbEmpresaFechamentoParamptovta.setSelectedItem(null);
		radIntervalofechamentoSemanal.setChecked(false);
		radIntervalofechamentoDecendial.setChecked(false);
		radIntervalofechamentoQuinzenal.setChecked(false);
		radIntervalofechamentoMensal.setChecked(false);
		radIntervalofechamentoDiario.setChecked(false);
		radTipoPagamentoBoleto.setChecked(true);
		txtDiasemtransito.setValue("");
	}
	
	/**
	 * Valida se o Fechamento Parametro de Ponto de Venda é valido para inclusão.
	 * 1. Valida se a Empresa do Fechamento já não foi adicionda.
	 * 2. Valida se a Empresa do Fechamento é uma vendedora já cadastrada para o determinado Ponto de Venda.
	 * 
	 * @param fechamentoParamptovta
	 * @return boolean
	 */
	private boolean validaFechamentoParamptovta(FechamentoParamptovta fechamentoParamptovta) {

		boolean validado = true;

		try {
			// Rules, in order: a company may have only one closing parameter, and it must already
			// be a selling company in ptovtaEmpresaList.
			Object[] params = fechamentoParamptovtaList.getData();
			for (Object objectData : params) {
				FechamentoParamptovta param = (FechamentoParamptovta)objectData;
				//Valida se a Empresa do Fechamento já não foi adicionda.
				if (Objects.equals(fechamentoParamptovta.getEmpresa().getEmpresaId(), param.getEmpresa().getEmpresaId())) {
					validado = false;
					Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.fechamentoParamptovtaInvalidado"),
							Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.ERROR);
					return validado;					
				}
			}
			// Valida se a Empresa do Fechamento é uma vendedora já cadastrada para o determinado Ponto de Venda.
			Object[] empresasVenda = ptovtaEmpresaList.getData();
			for (Object empresa : empresasVenda) {
				if (Objects.equals(fechamentoParamptovta.getEmpresa().getEmpresaId(), ((PtovtaEmpresa)empresa).getEmpresa().getEmpresaId())) {
					// The first matching selling company accepts the record; reaching the code
					// below means no match was found.
					return validado;					
				}
			}
			validado = false;
			Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.fechamentoParamptovtaEmpresaInvalida"),
					Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.ERROR);

		} catch (Exception ex) {
			log.error(ex.toString());
		}
		return validado;
	}	

	public Combobox getCmbEmpresaFechamentoParamptovta() {
		return cmbEmpresaFechamentoParamptovta;
	}

	public void setCmbEmpresaFechamentoParamptovta(Combobox cmbEmpresaFechamentoParamptovta) {
		this.cmbEmpresaFechamentoParamptovta = cmbEmpresaFechamentoParamptovta;
	}

	public Radio getRadTotvsSi() {
		return radTotvsSi;
	}

	public void setRadTotvsSi(Radio radTotvsSi) {
		this.radTotvsSi = radTotvsSi;
	}

	public Radio getRadTotvsNo() {
		return radTotvsNo;
	}

	public void setRadTotvsNo(Radio radTotvsNo) {
		this.radTotvsNo = radTotvsNo;
	}
	
	public Radio getRadTotvsErro() {
		return radTotvsErro;
	}

	public void setRadTotvsErro(Radio radTotvsErro) {
		this.radTotvsErro = radTotvsErro;
	}

	public boolean isIntegracionTotvs() {
				
		// While the block/unblock profile flag is set this always answers false, whatever the
		// custom setting says.
		if(isPerfilFuncionBloqueiaDesbloqueiaPontoVenda){
			return false;
		}
		
		// The field is recomputed on every call, so a value passed to setIntegracionTotvs is
		// overwritten the next time this getter runs.
		integracionTotvs = false;
		
		if(ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.INTEGRACION_TOTVS.getDescricao())){
			integracionTotvs = true;
		}
				
		return integracionTotvs;
	}
	
	public boolean isIntegracionAG() {
		
		// Same rule as isIntegracionTotvs: the block/unblock profile flag forces false before the
		// custom setting is read.
		if(isPerfilFuncionBloqueiaDesbloqueiaPontoVenda){
			return false;
		}
		
		integracionAG = false;
		
		if(ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.INTEGRACION_AG.getDescricao())){				
			integracionAG = true;
		}
				
		return integracionAG;
	}

	public void setIntegracionTotvs(boolean integracionTotvs) {
		this.integracionTotvs = integracionTotvs;
	}
	
	public void setIntegracionAG(boolean integracionAG) {
		this.integracionAG = integracionAG;
	}

	public List<String> getLsLogFiles() {
		return lsLogFiles;
	}

	public void setLsLogFiles(List<String> lsLogFiles) {
		this.lsLogFiles = lsLogFiles;
	}
	
	public Button getBtnShowLog() {
		return btnShowLog;
	}

	public void setBtnShowLog(Button btnShowLog) {
		this.btnShowLog = btnShowLog;
	}

	/**
	 * Writes a zip holding a single entry named after the input file's base name, copying it in
	 * 4096-byte chunks.
	 */
	public static void compactarArquivo(String arqSaida, String arqEntrada) throws IOException {
		int cont;
		final int TAMANHO_BUFFER = 4096;
		byte[] dados = new byte[TAMANHO_BUFFER];

		BufferedInputStream origem = null;
		FileInputStream streamDeEntrada = null;
		FileOutputStream destino = null;
		ZipOutputStream saida = null;
		ZipEntry entry = null;
		
		try {
			destino = new FileOutputStream(new File(arqSaida));
			saida = new ZipOutputStream(new BufferedOutputStream(destino));
			
			File file = new File(arqEntrada);         
			streamDeEntrada = new FileInputStream(file);
			origem = new BufferedInputStream(streamDeEntrada, TAMANHO_BUFFER);
			
			entry = new ZipEntry(file.getName());
			saida.putNextEntry(entry);

			// read returns -1 only at end of stream; cont can be shorter than the buffer, so only
			// that many bytes are written.
			while ((cont = origem.read(dados, 0, TAMANHO_BUFFER)) != -1) {
				saida.write(dados, 0, cont);
			}

			origem.close();
			saida.close();

		} catch (IOException e) {
			// Only the message is carried into the new IOException, so the original stack trace is
			// not kept.
			throw new IOException(e.getMessage());
		}
	}
		
	private void excluirArquivosZip() {
		// Lists the JBoss log directory given by the jboss.server.log.dir system property.
		File pasta = new File(System.getProperty("jboss.server.log.dir"));
		
		File[] arquivos = pasta.listFiles();
		for (File arquivo : arquivos) {
			// Matches any name ending in "zip", with or without a dot before it.
			if (arquivo.getName().endsWith("zip")) {
				arquivo.delete();
			}
		}
	}
	
	/**
	 * Selling by table insurance enables the "estan" radios and defaults them to No.
	 */
	public void onClick$radIndvendsegtabelaSi(Event event) {
		if (radIndvendsegtabelaSi.isChecked()) {
			radIndestansegtabelaSi.setDisabled(false);
			radIndestansegtabelaNo.setDisabled(false);
			radIndestansegtabelaNo.setChecked(true);
		}
	}
	
	/**
	 * Optional insurance and travel assistance are exclusive: choosing optional insurance locks
	 * both assistance radios.
	 */
	public void onClick$radIndvendsegopcionalSi(Event event) {
		if (radIndvendsegopcionalSi.isChecked()) {
			radIndvendAsistenciaDeViajelSi.setDisabled(true);
			radIndvendAsistenciaDeViajeNo.setDisabled(true);
		}
	}
	
	/**
	 * Turning optional insurance off unlocks the assistance radios and defaults assistance to No.
	 */
	public void onClick$radIndvendsegopcionalNo(Event event) {
		if (radIndvendsegopcionalNo.isChecked()) {
			radIndvendAsistenciaDeViajelSi.setDisabled(false);
			radIndvendAsistenciaDeViajeNo.setDisabled(false);
			radIndvendAsistenciaDeViajeNo.setChecked(true);
		}	
	}
	
	/**
	 * Choosing travel assistance locks the optional-insurance radios with No selected.
	 */
	public void onClick$radIndvendAsistenciaDeViajelSi(Event event) {
		if (radIndvendAsistenciaDeViajelSi.isChecked()) {
			radIndvendsegopcionalSi.setDisabled(true);
			radIndvendsegopcionalNo.setDisabled(true);
			radIndvendsegopcionalNo.setChecked(true);
		}
	}
	
	/**
	 * Declining assistance unlocks optional insurance but leaves it on No until the user changes
	 * it.
	 */
	public void onClick$radIndvendAsistenciaDeViajeNo(Event event) {
		if (radIndvendAsistenciaDeViajeNo.isChecked()) {
			radIndvendsegopcionalSi.setDisabled(false);
			radIndvendsegopcionalNo.setDisabled(false);
			radIndvendsegopcionalNo.setChecked(true);
		}
	}
	
	/**
	 * Adds one anti-fraud key per company; the type is always KONDUTO.
	 */
	public void onClick$btnAddChaveAntifraude(Event event) {
		try {
			
			if (!verificarCamposAddChaveAntifraude()) {
				return;
			}

			if (cmbEmpresaPtoVtaAntifraude.getSelectedItem() != null) {
				txtChaveAntifraude.getValue();

				PtovtaAntifraude ptovtaAntifraude = new PtovtaAntifraude();
				ptovtaAntifraude.setEmpresa((Empresa) cmbEmpresaPtoVtaAntifraude.getSelectedItem().getValue());
				ptovtaAntifraude.setPuntoventa(puntoVenta);
				ptovtaAntifraude.setChave(txtChaveAntifraude.getValue());
				ptovtaAntifraude.setTipo(TipoAntifraude.KONDUTO);

				ptovtaAntifraude.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				
				// The key is added to the entity first and the listbox is then reloaded from the
				// entity's collection, so both show the same entries.
				puntoVenta.addChaveAntifurto(ptovtaAntifraude);	
				ptovtaAntifraudeList.setData(puntoVenta.getPtovtaAntifraudes());
				
				txtChaveAntifraude.setValue("");	
			}	
		}catch (Exception e) {
			log.error(e.getMessage(),e);
		}
	}
	
	/**
	 * Adds a cancellation-fee exception for a company and granting agency pair; each pair may
	 * appear once.
	 */
	public void onClick$btnAddExcecaoMultaCanc(Event event) {
		try {
			if (!verificarCamposAddExcecaoMultaCanc()) {
				return;
			}
			if (cmbEmpresaPtoVtaExcecaoMultaCanc.getSelectedItem() == null) {
				return;
			}
			if (cmbOrgaoConcedente.getSelectedItem() == null) {
				return;
			}
			PtovtaExcecaoMultaCanc ptovtaExcecaoMultaCanc = new PtovtaExcecaoMultaCanc();
			ptovtaExcecaoMultaCanc.setEmpresa((Empresa) cmbEmpresaPtoVtaExcecaoMultaCanc.getSelectedItem().getValue());
			ptovtaExcecaoMultaCanc.setPuntoventa(puntoVenta);
			ptovtaExcecaoMultaCanc.setOrgaoConcedente((OrgaoConcedente) cmbOrgaoConcedente.getSelectedItem().getValue());
			ptovtaExcecaoMultaCanc.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			// The collection is created on the first addition when the entity has none yet.
			if (puntoVenta.getPtovtaExcecaoMultaCancList() == null) {
				puntoVenta.setPtovtaExcecaoMultaCancList(new ArrayList<PtovtaExcecaoMultaCanc>()); 
			}
			puntoVenta.getPtovtaExcecaoMultaCancList().add(ptovtaExcecaoMultaCanc);
			ptovtaExcecaoMultaCancList.setData(puntoVenta.getPtovtaExcecaoMultaCancList());
		} catch (Exception e) {
			log.error("Erro ao adicionar Excecao Multa Cancelamento", e);
		}
	}
	
	/**
	 * Checks in order: company chosen, key not blank, and no key already held for that company;
	 * the first failure shows its message and returns false.
	 */
	private boolean verificarCamposAddChaveAntifraude() throws InterruptedException {
		if (cmbEmpresaPtoVtaAntifraude.getSelectedItem() == null) {
			Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.empresaAntifraudeNaoInformada"),
					Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			return false;
		}
		
		txtChaveAntifraude.getValue();
		if (StringUtils.isBlank(txtChaveAntifraude.getValue())) {
			Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.chaveAntifraudeNaoInformada"),
					Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			return false;
		}
		
		if (puntoVenta.getPtovtaAntifraudes() != null) {
			Empresa empresa = (Empresa) cmbEmpresaPtoVtaAntifraude.getSelectedItem().getValue();
			for (PtovtaAntifraude ptovtaAntifraude : puntoVenta.getPtovtaAntifraudes()) {
				// Duplicates are found with Empresa.equals here, not by comparing ids.
				if (empresa.equals(ptovtaAntifraude.getEmpresa())) {
					Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.empresaAntifraudeJaCadastrada"),
							Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
					return false;
				}
			}
		}
		return true;
	}

	
	private boolean verificarCamposAddExcecaoMultaCanc() throws InterruptedException {
		if (cmbEmpresaPtoVtaExcecaoMultaCanc.getSelectedItem() == null) {
			Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.empresaExcecaoMultaCancNaoInformada"),
					Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			return false;
		}
		if (cmbOrgaoConcedente.getSelectedItem() == null) {
			Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.OrgaoConcedenteExcecaoMultaCancNaoInformada"),
					Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			return false;
		}
		// Without an existing collection there is nothing to clash with, so the pair is accepted.
		if (puntoVenta.getPtovtaExcecaoMultaCancList() != null) {
			Empresa empresa = (Empresa) cmbEmpresaPtoVtaExcecaoMultaCanc.getSelectedItem().getValue();
			OrgaoConcedente orgaoConcedente = (OrgaoConcedente) cmbOrgaoConcedente.getSelectedItem().getValue();
			for (PtovtaExcecaoMultaCanc ptovtaExcecaoMultaCanc : puntoVenta.getPtovtaExcecaoMultaCancList()) {
				// A duplicate needs both the company id and the granting agency id to match; the
				// same company with another agency is allowed.
				if (empresa.getEmpresaId().equals(ptovtaExcecaoMultaCanc.getEmpresa().getEmpresaId()) &&
						orgaoConcedente.getOrgaoConcedenteId().equals(ptovtaExcecaoMultaCanc.getOrgaoConcedente().getOrgaoConcedenteId())) {
					Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.empresaOrgaoExcecaoMultaCancJaCadastrada"),
							Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
					return false;
				}
			}
		}
		return true;
	}
	
}
