package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FechamentoParamptovta;
import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.entidad.FormaPagoDet;
import com.lanbemex.ventaboletos.entidad.PtovtaAntecipacomissao;
import com.lanbemex.ventaboletos.entidad.PtovtaEmpresa;
import com.lanbemex.ventaboletos.entidad.PtovtaEstoque;
import com.lanbemex.ventaboletos.entidad.PtovtaHorario;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.FechamentoParamptovtaService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.image.AImage;
import org.zkoss.util.media.Media;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.UiException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.UploadEvent;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Image;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.api.Timebox;

@Controller("editarPuntoVentaController")
@Scope("prototype")
public class EditarPuntoVentaController extends MyGenericForwardComposer {

	private static Logger log = Logger.getLogger(EditarPuntoVentaController.class);

	@Autowired
	private PuntoVentaService puntoVentaService;
	@Autowired
	private FechamentoParamptovtaService fechamentoParamptovtaService;
	@Autowired
	private ConstanteService constanteService;

	// Objeto
	private PuntoVenta puntoVenta;

	// Listas
	private MyListbox puntoVentaList;
	private MyListbox formaPagoList;
	private MyListbox ptovtaEmpresaList;
	private MyListbox ptovtaAntecipaList;
	private MyListbox ptovtaHorarioList;
	private MyListbox ptovtaEstoqueList;

	private MyListbox fechamentoParamptovtaList;

	private List<FormaPagoDet> lsFormaPagoDet;
	private List<PtovtaAntecipacomissao> lsAntecipacomissao;
	private List<PtovtaHorario> lsHorario;
	private List<PtovtaEstoque> lsEstoque;

	// Itens
	private Combobox cmbFormaPago;
	private Combobox cmbEmpresaFormaPago;
	private Combobox cmbForm;
	private Combobox cmbLote;
	private MyTextbox txtEspecie;

	private MyTextbox txtResponAluguel;
	private MyTextbox txtResponTel;
	private MyTextbox txtResponEnergia;

	private Datebox dateAntecipData;
	private MyTextboxDecimal txtAntecipRetem;
	private MyTextboxDecimal txtAntecipPercentual;

	private Image img;

	private Timebox timeboxInicio;
	private Timebox timeboxFim;
	
	private Intbox txtQuant;

	private Checkbox checkInformatizada;
	private Checkbox checkBilheteInfo;
	private Checkbox checkVendaInternet;
	private Checkbox checkTeleEntrega;
	
	private Checkbox checkDigitacao;
	private Checkbox checkBilhete;
	private Checkbox checkOfpsPropria;
	private Checkbox checkOfpsTerceiros;
	
	private Checkbox checkPtoVtaEmpresaIndTotalBus;
	private Checkbox checkPtoVtaEmpresaIndEmbarcada;
	
	private Checkbox checkLun;
	private Checkbox checkMar;
	private Checkbox checkMie;
	private Checkbox checkJue;
	private Checkbox checkVie;
	private Checkbox checkSab;
	private Checkbox checkDom;

	// Controles
	private Textbox descCorreo;
	

	/**
	 * The domain must end in a label of at least two letters, so "x@host" is rejected.
	 */
	private static final Pattern pattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
			+ "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$", Pattern.CASE_INSENSITIVE);

	private boolean isPermissaoMotivoFormaPago;
	
	/**
	 * Returns false when the address is required but blank or any part is malformed. Reading the
	 * value first lets the field's own constraint throw before the checks below.
	 */
	private boolean validarEmail() throws InterruptedException {

		// reading the value runs the field's constraint check
		descCorreo.getValue();
		
		// A missing constant or the value "0" makes the address mandatory. Any other value allows
		// it to be blank.
		Constante constante = constanteService.buscarPorNomeConstante("TOTALBUS_EMAIL_OPCIONAL_PV");
		if (constante == null || constante.getValorconstante().equals("0")) {
			if (descCorreo.getText() == null || descCorreo.getText().isEmpty()) {
				return false;
			}
		} else {
			if (descCorreo.getText() == null || descCorreo.getText().isEmpty()) {
				return true;
			}
		}
		
		for (String email2 : descCorreo.getText().split(";")) {
			Matcher matcher = pattern.matcher(email2);
			if (!matcher.matches()) {
				return false;
			}
		}
		return true;
	}
	
	private void gravaFechamentoCtaCorrente() {
		List<FechamentoParamptovta> paramsFechamento = 
				fechamentoParamptovtaService.buscaParametrosPorPuntoventa(puntoVenta);
		// Both steps compare against the rows loaded before saving. Rows inserted by gravarCC are
		// not in that list, so removerCC cannot delete them.
		gravarCC(paramsFechamento);
		removerCC(paramsFechamento);
	}
	
	/**
	 * For each company in the grid, this updates its stored row or inserts a new one tied to this
	 * point of sale.
	 */
	private void gravarCC(List<FechamentoParamptovta> paramsFechamento) {
		boolean encontrouEmpresaComFechamentoConfigurado = false;
		
		for (Object object : fechamentoParamptovtaList.getListData()) {
			encontrouEmpresaComFechamentoConfigurado = false;
			FechamentoParamptovta fechamentoParamptovta = (FechamentoParamptovta) object;
			
			for (FechamentoParamptovta paramFechamento : paramsFechamento) {
				Integer empresaIdLista = fechamentoParamptovta.getEmpresa().getEmpresaId();
				Integer empresaIdParam = paramFechamento.getEmpresa().getEmpresaId();
				// Null-safe comparison: two null company ids count as the same company.
				if (empresaIdLista == null ? empresaIdParam != null : !empresaIdLista.equals(empresaIdParam)) {
					continue;
				}
				
				encontrouEmpresaComFechamentoConfigurado = true;
				
				paramFechamento.setDiasemtransito(fechamentoParamptovta.getDiasemtransito());
				paramFechamento.setIntervalofechamento(fechamentoParamptovta.getIntervalofechamento());
				paramFechamento.setTipopagamento(fechamentoParamptovta.getTipopagamento());
				fechamentoParamptovtaService.actualizacion(paramFechamento);
				// Only the first stored row for a company is updated.
				break;
			}
			if (!encontrouEmpresaComFechamentoConfigurado) {
				fechamentoParamptovta.setPuntoventa(puntoVenta);
				fechamentoParamptovtaService.suscribir(fechamentoParamptovta);
			}
		}
	}
	
	/**
	 * Deletes stored rows whose company no longer appears in the grid.
	 */
	private void removerCC(List<FechamentoParamptovta> paramsFechamento) {
		boolean removerEmpresa = true;
		
		for (FechamentoParamptovta paramFechamento : paramsFechamento) {
			removerEmpresa = true;
			
			for (Object object : fechamentoParamptovtaList.getListData()) {
				FechamentoParamptovta fechamentoParamptovta = (FechamentoParamptovta) object;
				
				Integer empresaIdParam = paramFechamento.getEmpresa().getEmpresaId();
				Integer empresaIdLista = fechamentoParamptovta.getEmpresa().getEmpresaId();
				if (empresaIdParam == null ? empresaIdLista == null : empresaIdParam.equals(empresaIdLista)) {
					removerEmpresa = false;
					break;
				}
			}
			
			if (removerEmpresa) {
				fechamentoParamptovtaService.borrar(paramFechamento);
			}
		}
	}
	
	private void exibeMsgErroFechCtaCorrente() throws InterruptedException {
		Messagebox.show(Labels.getLabel("editarPuntoVentaController.ParamPtoVtaObrigatorio"),
				Labels.getLabel("editarPuntoVentaController.window.title"),
				Messagebox.OK, Messagebox.EXCLAMATION);	
	}
	
	/**
	 * Every company that sells at this point of sale must have a closing row. An empty sales list
	 * passes. Any exception, such as a null company id at the equals call, counts as a failure.
	 */
	private boolean validaCadastroFechamentoContaCorrente() {
		List<Object> empresasVenda = Arrays.asList(ptovtaEmpresaList.getData());
		List<Object> empresasFechamento = Arrays.asList(fechamentoParamptovtaList.getData());
		boolean validado = false;
		
		try {
			for (int i=0; i<empresasVenda.size(); i++) {
				PtovtaEmpresa empresaVenda = (PtovtaEmpresa) empresasVenda.get(i);
				
				validado = false;
				for (int j=0; j<empresasFechamento.size(); j++) {
					FechamentoParamptovta fechamentoParamptovta = (FechamentoParamptovta) empresasFechamento.get(j);
					
					if (empresaVenda.getEmpresa().getEmpresaId().equals(fechamentoParamptovta.getEmpresa().getEmpresaId())) {
						validado = true;
						break;
					}
				}
				
				if (!validado) {
					return false;
				}
			}
			return true;
		} catch (Throwable e) {
			log.error("", e);
			return false;
		}
	}
	
	private void validarDiversos() {
		if(puntoVenta.getDiversosId() != null) {
			// Filling any of these fields makes the rent and phone contacts mandatory. Setting the
			// constraint and then reading the value throws if either is blank.
			if(!txtResponEnergia.getValue().isEmpty() ||
					checkInformatizada.isChecked() ||
					checkBilheteInfo.isChecked() || 
					checkVendaInternet.isChecked()||
					checkTeleEntrega.isChecked() || 
					checkDigitacao.isChecked() || 
					checkBilhete.isChecked() ||
					checkOfpsPropria.isChecked() || 
					checkOfpsTerceiros.isChecked()) {
				txtResponAluguel.setConstraint("no empty");
				txtResponAluguel.getValue();
				txtResponTel.setConstraint("no empty");
				txtResponTel.getValue();
				
				puntoVenta.getDiversosId().setActivo(true);
				puntoVenta.getDiversosId().setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				puntoVenta.getDiversosId().setFecmodif(Calendar.getInstance().getTime());
			}
		}else {
			
			puntoVenta.setDiversosId(null);
		}
	}
	
	public void onClick$btnApagar(Event ev) {
		
		try {
			int resp = Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.borrarPergunta"),
					Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.YES | Messagebox.NO,
					Messagebox.QUESTION);

			if (resp == Messagebox.YES) {

				puntoVentaService.borrar(puntoVenta);

				log.warn("Usuário " + UsuarioLogado.getUsuarioLogado().getNombusuario() + 
						" excluiu o ponto de venda " + puntoVenta.getPuntoventaId());

				Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.borrarOK"),
						Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);

				// The item is removed from the caller's list only after the delete succeeds. A
				// BusinessException skips this and shows its message instead.
				puntoVentaList.removeItem(puntoVenta);

				this.closeWindow();
			}

		} catch (BusinessException ex) {
			try {
				Messagebox.show(ex.getMessage(), Labels.getLabel("editarPuntoVentaController.window.title"),
						Messagebox.OK, Messagebox.ERROR);
			} catch (InterruptedException e) {
				log.error(e);
			}
		} catch (Exception ex) {
			log.error(ex);
		}
	}

	public void uploadPhoto(UploadEvent event) {
		
		Media media = event.getMedia();
		try {
			// Only image media is accepted. Anything else gets an error that includes the media's
			// string form.
			if (media instanceof org.zkoss.image.Image) {
				img.setContent(new AImage(media.getName(), media.getStreamData()));
			} else {
				Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.errorIMG") + " " + media,
						Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.ERROR);
			}

		} catch (IOException ex) {
			log.error(ex);
			throw UiException.Aide.wrap(ex);
		} catch (InterruptedException ex) {
			log.error(ex);
			throw UiException.Aide.wrap(ex);
		}
	}

	public void onClick$btnSalvarAntecipa() throws InterruptedException {

		// These reads run the field constraints. A bad value throws here, outside the try, so the
		// generic error box is not shown for it.
		dateAntecipData.getValue();
		txtAntecipRetem.getValue();
		txtAntecipPercentual.getValue();

		try {
			PtovtaAntecipacomissao antecipa = new PtovtaAntecipacomissao();

			antecipa.setData(dateAntecipData.getValue());
			antecipa.setPercentual(txtAntecipPercentual.getValueDecimal());
			antecipa.setRetem(txtAntecipRetem.getValueDecimal());

			antecipa.setPuntoventaId(puntoVenta);
			
			antecipa.setActivo(true);
			antecipa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			antecipa.setFecmodif(Calendar.getInstance().getTime());
			
			lsAntecipacomissao.add(antecipa);
			// The whole list is pushed back to the grid. The hours grid instead appends a single
			// item with addItemNovo.
			ptovtaAntecipaList.setData(lsAntecipacomissao);

		} catch (Exception ex) {
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}

	public void onClick$btnApagarAntecipa() {

		try {

			PtovtaAntecipacomissao antecipa = (PtovtaAntecipacomissao) ptovtaAntecipaList.getSelected();
			if (antecipa != null) {
				// Marked inactive, but it is also removed from lsAntecipacomissao, so the flag
				// only lives on this object.
				antecipa.setActivo(false);
				antecipa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				antecipa.setFecmodif(Calendar.getInstance().getTime());
				
				ptovtaAntecipaList.removeItem(antecipa);
				lsAntecipacomissao.remove(antecipa);
			}

		} catch (Exception ex) {
			log.error(ex);
		}

	}

	public void onClick$btnSalvarHorario() throws InterruptedException {

		timeboxInicio.getValue();
		timeboxFim.getValue();

		try {
			PtovtaHorario horario = new PtovtaHorario();

			horario.setInddomingo(checkDom.isChecked());
			horario.setIndjueves(checkJue.isChecked());
			horario.setIndlunes(checkLun.isChecked());
			horario.setIndmartes(checkMar.isChecked());
			horario.setIndmiercoles(checkMie.isChecked());
			horario.setIndsabado(checkSab.isChecked());
			horario.setIndviernes(checkVie.isChecked());

			horario.setInicio(timeboxInicio.getValue());
			horario.setFim(timeboxFim.getValue());

			horario.setPuntoventaId(puntoVenta);
			
			horario.setActivo(true);
			horario.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			horario.setFecmodif(Calendar.getInstance().getTime());

			lsHorario.add(horario);
			ptovtaHorarioList.addItemNovo(horario);

		} catch (Exception ex) {
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}

	}

	public void onClick$btnApagarHorario() {

		try {

			PtovtaHorario horario = (PtovtaHorario) ptovtaHorarioList.getSelected();
			if (horario != null) {
				horario.setActivo(false);
				horario.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				horario.setFecmodif(Calendar.getInstance().getTime());

				ptovtaHorarioList.removeItem(horario);
				
				// A stored schedule row stays in lsHorario with activo false, so the deactivation
				// is still saved. Only a row that was never stored is dropped.
				if(horario.getPtovtaHorarioId()==null) {
					lsHorario.remove(horario);
				}
			}

		} catch (Exception ex) {
			log.error(ex);
		}

	}

	public void onClick$btnSalvarEstoque() throws InterruptedException {

		// Reading the values runs the constraints before the record is built.
		txtEspecie.getValue();
		cmbForm.getValue();
		txtQuant.getValue();
		cmbLote.getValue();
		
		try {
			PtovtaEstoque estoque = new PtovtaEstoque();

			estoque.setEspecie(txtEspecie.getValue());
			if(cmbForm.getSelectedItem() != null) {
				// Combo item values are strings parsed to Integer. A non-numeric value throws and
				// ends in the generic error box.
				estoque.setFormCont(Integer.valueOf((String) cmbForm.getSelectedItem().getValue()));	
			}
			
			if(cmbLote.getSelectedItem() != null) {
				estoque.setLoteform(Integer.valueOf((String) cmbLote.getSelectedItem().getValue()));	
			}
			
			estoque.setQuantidade(txtQuant.getValue());
			
			estoque.setPuntoventaId(puntoVenta);
			
			estoque.setActivo(true);
			estoque.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			estoque.setFecmodif(Calendar.getInstance().getTime());
			
			lsEstoque.add(estoque);
			ptovtaEstoqueList.setData(lsEstoque);

		} catch (Exception ex) {
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}

	public void onClick$btnApagarEstoque() {

		try {

			PtovtaEstoque estoque = (PtovtaEstoque) ptovtaEstoqueList.getSelected();
			if (estoque != null) {
				estoque.setActivo(false);
				estoque.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				estoque.setFecmodif(Calendar.getInstance().getTime());
				
				ptovtaEstoqueList.removeItem(estoque);
				lsEstoque.remove(estoque);
			}

		} catch (Exception ex) {
			log.error(ex);
		}
	}

	public void onClick$btnSalvarFormaPago(Event ev) throws InterruptedException {

		cmbFormaPago.getValue();
		cmbEmpresaFormaPago.getValue();
		
		// The permission is recomputed on every click, so it reflects the current user at that
		// moment.
		isPermissaoMotivoFormaPago = isPermiteInserirMotivoFormaPago();
		
		try {
			FormaPago formaPago = new FormaPago();

			try {
				// With no payment type or company selected, getSelectedItem is null. The inner
				// catch turns that into the "choose a payment type" message.
				formaPago = (FormaPago) cmbFormaPago.getSelectedItem().getValue();
				Boolean achou = false;
				Empresa empresa = (Empresa) cmbEmpresaFormaPago.getSelectedItem().getValue();
				if (formaPago != null) {
					// The same payment type may be added once per company. Only the type and
					// company pair counts as a duplicate.
					for (FormaPagoDet fpd : lsFormaPagoDet) {
						
						if (fpd.getFormaPago().equals(formaPago)
								&& empresa.equals(fpd.getEmpresa())){
								achou = true;
							}
						}

					if (achou == false) {

						FormaPagoDet fpd = new FormaPagoDet();
						// New payment details start with zero extra charges.
						fpd.setCargosextras(BigDecimal.ZERO);

						fpd.setFormaPago(formaPago);

						fpd.setPuntoVenta(puntoVenta);
						
						fpd.setIndTotalBus(checkPtoVtaEmpresaIndTotalBus.isChecked());
						fpd.setIndEmbarcada(checkPtoVtaEmpresaIndEmbarcada.isChecked());
						
						if(cmbEmpresaFormaPago.getSelectedItem() != null) {
							fpd.setEmpresa(empresa);
						}
						
						fpd.setActivo(true);
						fpd.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
						fpd.setFecmodif(Calendar.getInstance().getTime());

						// When this check passes, the detail is handed to the reason dialog
						// together with the company id. It is not added to lsFormaPagoDet here.
						if (isEdicaoDoPuntoVentaEisPermissaoMotivoFormaPago()) {
					
							abrirMotivoFormaPagamento(fpd, true, ((Empresa) cmbEmpresaFormaPago.getSelectedItem().getValue()).getEmpresaId());
							
				 		} else {
				 			lsFormaPagoDet.add(fpd);
							formaPagoList.setData(lsFormaPagoDet);	
				 		}
				 		
					} else {
						Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.Achou.FormaPago"),
								Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK,
								Messagebox.EXCLAMATION);
					}

				}

			} catch (Exception e) {

				Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.formaDePago"),
						Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}

		} catch (Exception ex) {
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarPuntoVentaController.window.title"),
					Messagebox.OK, Messagebox.ERROR);

		}
	}
	
}
