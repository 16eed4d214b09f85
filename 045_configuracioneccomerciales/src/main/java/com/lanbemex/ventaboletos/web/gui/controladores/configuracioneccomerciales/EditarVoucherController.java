/*
 * Backs a window for editing one voucher, loading it on open and sending the edits back through
 * the voucher service. doAfterCompose must run first, because it sets the voucher, the caller's
 * list and the working stretch list that every handler reads or changes. The voucher's status
 * decides which buttons, tabs and fields are usable. Picking a carrier can fetch a tariff that
 * sets and locks the amount. Stretches are added in a chain from the voucher's origin, and saving
 * checks that the chain's first origin and last destination match the voucher's own.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.ClienteCorporativo;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.TarifaConvenioTransport;
import com.lanbemex.ventaboletos.entidad.Transportadora;
import com.lanbemex.ventaboletos.entidad.Voucher;
import com.lanbemex.ventaboletos.entidad.VoucherTramo;
import com.lanbemex.ventaboletos.enums.SituacaoVoucher;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.ClienteCorporativoService;
import com.lanbemex.ventaboletos.service.ConvenioTransportadoraService;
import com.lanbemex.ventaboletos.service.TransportadoraService;
import com.lanbemex.ventaboletos.service.VoucherService;
import com.lanbemex.ventaboletos.service.VoucherTramoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderVoucherTramo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Decimalbox;
import org.zkoss.zul.Label;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Tab;

/**
 * Spring's prototype scope gives each lookup a new instance, so the per-window state held in the
 * fields below is not shared between windows.
 */
@Controller("editarVoucherController")
@Scope("prototype")
public class EditarVoucherController extends MyGenericForwardComposer {

	/**
	 * Label key used as the title of every message box this controller shows.
	 */
	private static final String TITULO = "editarVoucherController.window.title";
	private static final long serialVersionUID = 1L;

	@Autowired
	private VoucherService voucherService;
	@Autowired
	private ClienteCorporativoService clienteService;
	@Autowired
	private TransportadoraService tranportadoraService;
	@Autowired
	private ConvenioTransportadoraService convenioService;
	@Autowired
	private VoucherTramoService voucherTramoService;

	/**
	 * The voucher being edited, shared by all handlers; after a successful save or legalization it
	 * is replaced by the instance the service returns.
	 */
	private Voucher voucher;

	/**
	 * The caller's list, passed in as a window argument; a saved voucher is pushed back into it so
	 * the caller's display shows the change.
	 */
	private MyListbox voucherList;

	/**
	 * Every carrier from the service, filled before super.doAfterCompose runs so it is already set
	 * while the page is composed.
	 */
	private List<Transportadora> lsTransportadora;

	/**
	 * Working list of stretches: validarTramo reads it, and the add and remove handlers change it
	 * and set it as the voucher's stretch list.
	 */
	private List<VoucherTramo> lsVoucherTramo;

	private MyListbox voucherTramoList;

	/**
	 * These component fields are never assigned here; they are used only after
	 * super.doAfterCompose, so that call must be what fills them.
	 */
	private Datebox txtDataValidade;
	private Label txtCliente;
	private Combobox cmbTransportadora;
	private Decimalbox txtValorTransp;

	private Button btnSalvar;
	private Button btnLegalizar;

	private MyComboboxParada cmbParadaOrigem;
	private MyComboboxParada cmbParadaDestino;

	private Tab tbVoucher;
	private Tab tbLegalizar;
	private Tab tbVoucherTramo;

	public void doAfterCompose(Component comp) throws Exception {
			
		setLsTransportadora(tranportadoraService.obtenerTodos());
		
		super.doAfterCompose(comp);
		voucher = (Voucher) Executions.getCurrent().getArg().get("voucher");
		voucherList = (MyListbox) Executions.getCurrent().getArg()
				.get("voucherList");		
		
		voucherTramoList.setItemRenderer(new RenderVoucherTramo());			

		lsVoucherTramo = new ArrayList<VoucherTramo>();
		// When the caller passes no voucher object it must pass a voucherId argument, and the
		// voucher is then fetched from the service by that id.
		if (voucher == null) {
			Long voucherId = (Long) Executions.getCurrent().getArg()
					.get("voucherId");
			voucher = (Voucher) voucherService.obtenerID(voucherId);
		}
		
		// With a corporate client, the voucher is read again from the service by its id, replacing
		// the passed object, and the client's name is shown; without one, the passed object is
		// used as is and the label stays unchanged.
		if (voucher.getClienteCorporativoId() != null) {
			Voucher	sub = voucher;
			voucher = (Voucher) voucherService.obtenerID(voucher.getVoucherId());
			ClienteCorporativo cliente = (ClienteCorporativo) clienteService.obtenerID(voucher.getClienteCorporativoId());
			txtCliente.setValue(cliente.getNomeClienteCorp()); 
		}
		
		// A cancelled voucher loses both action buttons, but its fields stay enabled.
		if (voucher.getSituacaoVoucher().equals(SituacaoVoucher.CANCELADO)) {
			btnSalvar.setVisible(false);
			btnLegalizar.setVisible(false);
		}
		
		// The stretch tab is enabled only for an issued voucher that has an origin or a
		// destination. For example, an issued voucher with an origin and a null destination gets
		// the tab, while any other status always keeps it disabled.
		if (voucher.getSituacaoVoucher().equals(SituacaoVoucher.EMITIDO)) {
			if (voucher.getOrigen() == null && voucher.getDestino() == null) {
				tbVoucherTramo.setDisabled(Boolean.TRUE);
			} else {
				tbVoucherTramo.setDisabled(Boolean.FALSE);
			}
		}else {
			tbVoucherTramo.setDisabled(Boolean.TRUE);
		}
		
		
		// A legalized voucher becomes read-only for carrier and amount, and both buttons are
		// hidden.
		if (voucher.getSituacaoVoucher().equals(SituacaoVoucher.LEGALIZADO)){
			cmbTransportadora.setDisabled(Boolean.TRUE);
			txtValorTransp.setDisabled(Boolean.TRUE);	
			btnSalvar.setVisible(Boolean.FALSE);
			btnLegalizar.setVisible(Boolean.FALSE);	
		}

		if ((voucher != null)) {
			
			// Replaces the empty list created above with the voucher's stored stretches, which
			// both the listbox and validarTramo then use.
			lsVoucherTramo = voucherTramoService.buscarByVoucherId(voucher.getVoucherId());

			voucherTramoList.setData(lsVoucherTramo);
		}

	}





	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		try {
			// The selected carrier is copied onto the voucher before validation, so it stays on
			// the in-memory voucher even when validation then fails.
			Comboitem transp = cmbTransportadora.getSelectedItem();
			if (transp != null ){
				voucher.setTransportadora((Transportadora) transp.getValue());
			}
			validaCampos();			
			// The caller's list is given the instance the service returns, not the one that was
			// edited.
			voucher = (Voucher) this.voucherService.actualizacion(voucher);
			voucherList.updateItem(voucher); 
			Messagebox.show(Labels.getLabel("MSG.suscribirOK"),
					Labels.getLabel(TITULO), 1, "z-msgbox z-msgbox-information");
			closeWindow();
		} catch (BusinessException bex) {
			Messagebox.show(bex.getMessage(), Labels.getLabel(TITULO), 1,
					"z-msgbox z-msgbox-error");
		} catch (Exception ex) {
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel(TITULO),
					1, "z-msgbox z-msgbox-error");
		}
	}

	public void onClick$btnLegalizar(Event ev) throws InterruptedException{
		try {
			Comboitem transp = cmbTransportadora.getSelectedItem();
			if (transp != null ){
				voucher.setTransportadora((Transportadora) transp.getValue());
			}
			// Validation runs before the status is set to legalized because it requires the status
			// to still be issued; swapping the two steps would make every legalization fail.
			validaLegalizacao();
			voucher.setStatus(SituacaoVoucher.LEGALIZADO.getValor());
			voucher = (Voucher) this.voucherService.actualizacion(voucher);
			voucherList.updateItem(voucher);
			Messagebox.show(Labels.getLabel("MSG.suscribirOK"),
					Labels.getLabel(TITULO), 1, "z-msgbox z-msgbox-information");
			closeWindow();
		} catch (BusinessException bex) {
			Messagebox.show(bex.getMessage(), Labels.getLabel(TITULO), 1,
					"z-msgbox z-msgbox-error");
		} catch (Exception ex) {
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel(TITULO),
					1, "z-msgbox z-msgbox-error");
		}
	}
	
	/**
	 * Requires a legalized amount and then issued status. The amount is checked first, so a
	 * voucher lacking both reports the missing amount.
	 */
	private void validaLegalizacao() throws BusinessException {

		if (voucher.getValorLegalizado() == null) {
			throw new BusinessException("editarVoucherController.MSG.camposObrigatoriosLegalizar");
		}
		
		if(!voucher.getSituacaoVoucher().equals(SituacaoVoucher.EMITIDO)) {
			throw new BusinessException("editarVoucherController.MSG.statusNaoEmitido");
		}

	}


	/**
	 * The validity date is read from the voucher object; only after it passes is the stretch chain
	 * checked against the voucher's endpoints.
	 */
	private void validaCampos() throws BusinessException {

		if (voucher.getDataValidade()==null) {
			throw new BusinessException("editarVoucherController.MSG.camposObrigatorios");
		}
		
		validaOrigenDestinoVoucher();
	}



	/**
	 * Changing the carrier runs the tariff lookup again, which can lock or unlock the amount
	 * field.
	 */
	public void onChange$cmbTransportadora(Event ev) {
		buscaValorTrecho();
	}

	/**
	 * Busca tarifa a partir da transportadora selecionada e o trecho da Parada Origem e Destino
	 */
	private void buscaValorTrecho(){			
		TarifaConvenioTransport tarifa = null;

		Comboitem transp = cmbTransportadora.getSelectedItem();
		if (transp == null){
			txtValorTransp.setDisabled(false);
			return;
		}

		// Both the voucher origin and destination must be set, because the lookup uses their ids;
		// without either one the amount stays editable.
		if (voucher.getOrigen() == null || voucher.getDestino() == null) {
			txtValorTransp.setDisabled(false);
			return;
		}
		tarifa = convenioService.buscarTarifaTransportadora(((Transportadora)transp.getValue()).getTransportadoraId(), voucher.getOrigen().getParadaId(), voucher.getDestino().getParadaId());   		

		// With no matching tariff the field is unlocked, but valorLegalizado keeps whatever value
		// it already had; a match overwrites it and locks the field.
		if (tarifa == null) {			
			txtValorTransp.setDisabled(false);
		}else {
			voucher.setValorLegalizado(tarifa.getTarifa());							
			txtValorTransp.setDisabled(true);							
		}
	}




	/**
	 * Adds a stretch from the two stop comboboxes only when validarTramo accepts it; validarTramo
	 * has already shown its own message when it refuses.
	 */
	public void onClick$btnAdicionarTramo(Event ev) throws InterruptedException {

		Parada origem = cmbParadaOrigem.getSelectedItem() != null ? cmbParadaOrigem.getSelectedItem().getValue() : null; 
		Parada destino = cmbParadaDestino.getSelectedItem() != null ? cmbParadaDestino.getSelectedItem().getValue() : null; 

		try {
			if (validarTramo())   {
				VoucherTramo vTramo = new VoucherTramo();
				vTramo.setVoucher(voucher);
				vTramo.setOrigem(origem);
				vTramo.setDestino(destino);
				vTramo.setActivo(Boolean.TRUE);
				vTramo.setFecModif(new Date());
				vTramo.setUsuarioId(UsuarioLogado.getUsuarioLogado()
						.getUsuarioId());
				// The voucher is given the same working list, so a later save validates the new
				// stretch as well.
				lsVoucherTramo.add(vTramo);			
				voucher.setVoucherTramoList(lsVoucherTramo);
				
		
				// Only active stretches are displayed; inactive entries stay in the working list
				// and are not shown.
				List<VoucherTramo> lsVoucherTramoAtivo = new ArrayList<VoucherTramo>();
				for (VoucherTramo vt : lsVoucherTramo) {
					if (vt.isActivo()) {
						lsVoucherTramoAtivo.add(vt);
					}
				}
				voucherTramoList.setData(lsVoucherTramoAtivo);
				// Clearing both selections makes the next stretch start from an empty choice.
				cmbParadaOrigem.setSelectedItem(null);
				cmbParadaDestino.setSelectedItem(null);
			}

		} catch (Exception ex) {
			Clients.alert(
					Labels.getLabel("MSG.Error"),
					Labels.getLabel(TITULO),
					"z-msgbox z-msgbox-exclamation");
		}
	}


	/**
	 * Checks the rules in order and stops at the first failure, showing its message and returning
	 * false; true means the stretch may be added.
	 */
	private boolean validarTramo() {

		try {
			Parada origem = cmbParadaOrigem.getSelectedItem() != null ? cmbParadaOrigem
					.getSelectedItem().getValue() : null;
					Parada destino = cmbParadaDestino.getSelectedItem() != null ? cmbParadaDestino
							.getSelectedItem().getValue() : null;

							/* Validações */

							// Caso a Origem ou o Destino esteja em branco, emite mensagem de
							// erro
							if (cmbParadaOrigem.getSelectedItem() == null
									|| cmbParadaDestino.getSelectedItem() == null) {
								Messagebox
								.show(Labels.getLabel("editarParamAcumulaPuntoController.MSG.cmbDestino"),
										Labels.getLabel("editarVoucherController.tab.voucherTramo"), 1,
										"z-msgbox z-msgbox-exclamation");

								return false;
							}

							// Caso a Origem e o Destino sejam iguais, emite mensagem de erro
							if (origem.equals(destino) && origem.getParadaId() != -1
									&& destino.getParadaId() != -1) {
								Messagebox
								.show(Labels
										.getLabel("editarVoucherController.tab.voucherTramo.MSG.parada.igual"),
										Labels.getLabel("editarVoucherController.tab.voucherTramo"), 1,
										"z-msgbox z-msgbox-exclamation");

								return false;
							}

							// Caso a Origem ja exista num trecho ativo, emite mensagem de erro
							boolean existe = false;
							// The condition holds for any active stretch with the same origin,
							// whatever its destination, so each origin can start only one active
							// stretch.
							for (VoucherTramo vp : lsVoucherTramo) {
								if (((vp.getOrigem().equals(origem) && vp.getDestino().equals(
										destino)) || (vp.getOrigem().equals(origem) )) && vp.isActivo()) {
									existe = true;
									break;
								}
							}

							if (existe) {
								Messagebox
								.show(Labels
										.getLabel("editarVoucherController.tab.voucherTramo.MSG.parada.existe"),
										Labels.getLabel("editarVoucherController.tab.voucherTramo"), 1,
										"z-msgbox z-msgbox-exclamation");

								return false;
							}
							
							// The loop keeps the destination of the last list entry, whether
							// active or not, and the new origin must match it. For example, with
							// A→B and B→C listed, only a stretch starting at C passes.
							if (lsVoucherTramo != null && !lsVoucherTramo.isEmpty()) {
								Integer destinoId = null;
								for (VoucherTramo voucherTramo : lsVoucherTramo) {	
									destinoId = voucherTramo.getDestino().getParadaId();
								}
								if (!destinoId.equals(origem.getParadaId())) {									
									Messagebox.show(Labels
											.getLabel("editarVoucherController.tab.voucherTramo.MSG.voucher.origenDestino"),
											Labels.getLabel("editarVoucherController.tab.voucherTramo"), 1,
											"z-msgbox z-msgbox-exclamation");	
									return false;
								}else {
									return true;
								}
							}else{
								// With no stretches yet, the first one must start at the voucher's
								// own origin.
								if (!voucher.getOrigen().equals(origem)) {									
									Messagebox.show(Labels
											.getLabel("editarVoucherController.tab.voucherTramo.MSG.voucher.origen"),
											Labels.getLabel("editarVoucherController.tab.voucherTramo"), 1,
											"z-msgbox z-msgbox-exclamation");	
									return false;
								}else {
									return true;
								}
							}

		} catch (Exception e) {
			Clients.alert(Labels.getLabel("MSG.Error"),
					Labels.getLabel(TITULO),
					"z-msgbox z-msgbox-exclamation");
			// Any exception during validation shows an alert and then returns false, so the caller
			// does not add the stretch.
			return false;
		}
	}





	/**
	 * Checks that the first stretch starts at the voucher's origin and the last ends at its
	 * destination. A single stretch is checked at both ends when i is 0, and an empty list passes.
	 * For voucher A→D, A→B, B→D passes and A→B, B→C fails on the destination.
	 */
	private boolean validaOrigenDestinoVoucher() throws BusinessException {
		VoucherTramo vTramo;
		int f = voucher.getVoucherTramoList().size();
		for(int i = 0; i < f ; i++){
			vTramo = voucher.getVoucherTramoList().get(i);

			if (i == 0 && !voucher.getOrigen().equals(vTramo.getOrigem())) {
				throw new BusinessException("editarVoucherController.tab.voucherTramo.MSG.voucher.origen");
			}
			
			if (i == f-1 && !voucher.getDestino().equals(vTramo.getDestino())) {
				throw new BusinessException("editarVoucherController.tab.voucherTramo.MSG.voucher.destino");
			}
		}
		return true;
	}





	/**
	 * Removes the selected stretch from the working list, marks it inactive with a timestamp and
	 * user, then drops its row from the listbox.
	 */
	public void onClick$btnRemoverTramo(Event ev) {
		try {
			VoucherTramo vt = (VoucherTramo) voucherTramoList.getSelected();

			if (vt != null) {

				// Removing it first means later chain checks in validarTramo use the destination
				// of the stretch now at the end of the list.
				lsVoucherTramo.remove(vt);

				vt.setFecModif(Calendar.getInstance().getTime());
				vt.setActivo(Boolean.FALSE);
				vt.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				voucherTramoList.updateItem(vt);
				voucherTramoList.removeItem(vt);
				// The voucher's stretch list is set to the working list, which no longer holds the
				// removed stretch.
				voucher.setVoucherTramoList(lsVoucherTramo);
			} else {
				Messagebox.show(
						Labels.getLabel("editarVoucherController..tab.voucherTramo.MSG.selectItem"),
						Labels.getLabel(TITULO), 1,
						"z-msgbox z-msgbox-exclamation");
			}
		} catch (Exception ex) {
			Clients.alert(
					Labels.getLabel("MSG.Error"),
					Labels.getLabel(TITULO),
					"z-msgbox z-msgbox-exclamation");
		}
	}


	



	/**
	 * The accessors below expose the injected services, the edited voucher and the page
	 * components.
	 */
	public VoucherService getVoucherService() {
		return voucherService;
	}





	public ClienteCorporativoService getClienteService() {
		return clienteService;
	}





	public TransportadoraService getTranportadoraService() {
		return tranportadoraService;
	}





	public ConvenioTransportadoraService getConvenioService() {
		return convenioService;
	}





	public VoucherTramoService getVoucherTramoService() {
		return voucherTramoService;
	}





	public Voucher getVoucher() {
		return voucher;
	}





	public MyListbox getVoucherList() {
		return voucherList;
	}





	public List<Transportadora> getLsTransportadora() {
		return lsTransportadora;
	}





	/**
	 * Returns the working list itself, so changes made through it reach the add, remove and
	 * validation handlers.
	 */
	public List<VoucherTramo> getLsVoucherTramo() {
		return lsVoucherTramo;
	}





	public MyListbox getVoucherTramoList() {
		return voucherTramoList;
	}





	public Datebox getTxtDataValidade() {
		return txtDataValidade;
	}





	public Label getTxtCliente() {
		return txtCliente;
	}





	public Combobox getCmbTransportadora() {
		return cmbTransportadora;
	}





	public Decimalbox getTxtValorTransp() {
		return txtValorTransp;
	}





	public Button getBtnSalvar() {
		return btnSalvar;
	}





	public Button getBtnLegalizar() {
		return btnLegalizar;
	}





	public MyComboboxParada getCmbParadaOrigem() {
		return cmbParadaOrigem;
	}





	public MyComboboxParada getCmbParadaDestino() {
		return cmbParadaDestino;
	}





	public Tab getTbVoucher() {
		return tbVoucher;
	}





	public Tab getTbLegalizar() {
		return tbLegalizar;
	}





	public Tab getTbVoucherTramo() {
		return tbVoucherTramo;
	}





	public void setVoucherService(VoucherService voucherService) {
		this.voucherService = voucherService;
	}





	public void setClienteService(ClienteCorporativoService clienteService) {
		this.clienteService = clienteService;
	}





	public void setTranportadoraService(TransportadoraService tranportadoraService) {
		this.tranportadoraService = tranportadoraService;
	}





	public void setConvenioService(ConvenioTransportadoraService convenioService) {
		this.convenioService = convenioService;
	}





	public void setVoucherTramoService(VoucherTramoService voucherTramoService) {
		this.voucherTramoService = voucherTramoService;
	}





	/**
	 * Replaces the voucher that every handler reads and saves.
	 */
	public void setVoucher(Voucher voucher) {
		this.voucher = voucher;
	}





	public void setVoucherList(MyListbox voucherList) {
		this.voucherList = voucherList;
	}





	public void setLsTransportadora(List<Transportadora> lsTransportadora) {
		this.lsTransportadora = lsTransportadora;
	}





	/**
	 * The voucher's stretch list keeps pointing to the old list until the next add or remove sets
	 * it again.
	 */
	public void setLsVoucherTramo(List<VoucherTramo> lsVoucherTramo) {
		this.lsVoucherTramo = lsVoucherTramo;
	}





	public void setVoucherTramoList(MyListbox voucherTramoList) {
		this.voucherTramoList = voucherTramoList;
	}





	public void setTxtDataValidade(Datebox txtDataValidade) {
		this.txtDataValidade = txtDataValidade;
	}





	public void setTxtCliente(Label txtCliente) {
		this.txtCliente = txtCliente;
	}





	public void setCmbTransportadora(Combobox cmbTransportadora) {
		this.cmbTransportadora = cmbTransportadora;
	}





	public void setTxtValorTransp(Decimalbox txtValorTransp) {
		this.txtValorTransp = txtValorTransp;
	}





	public void setBtnSalvar(Button btnSalvar) {
		this.btnSalvar = btnSalvar;
	}





	public void setBtnLegalizar(Button btnLegalizar) {
		this.btnLegalizar = btnLegalizar;
	}





	public void setCmbParadaOrigem(MyComboboxParada cmbParadaOrigem) {
		this.cmbParadaOrigem = cmbParadaOrigem;
	}





	public void setCmbParadaDestino(MyComboboxParada cmbParadaDestino) {
		this.cmbParadaDestino = cmbParadaDestino;
	}





	public void setTbVoucher(Tab tbVoucher) {
		this.tbVoucher = tbVoucher;
	}





	public void setTbLegalizar(Tab tbLegalizar) {
		this.tbLegalizar = tbLegalizar;
	}





	public void setTbVoucherTramo(Tab tbVoucherTramo) {
		this.tbVoucherTramo = tbVoucherTramo;
	}
	
}
