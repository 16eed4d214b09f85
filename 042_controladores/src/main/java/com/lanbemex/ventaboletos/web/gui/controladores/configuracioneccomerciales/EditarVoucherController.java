/*
 * Drives the window that edits one voucher. It loads the voucher passed in by the caller and uses
 * the voucher's status to set which buttons, fields and the legs tab can be used. The user can
 * then save the voucher, legalize it or edit its chain of legs. Choosing a carrier runs
 * buscaValorTrecho, which may fix the legalized amount from a carrier tariff. Add and remove hand
 * the working leg list, lsVoucherTramo, to the voucher, so the save-time check sees the legs
 * edited here. Save and legalize both write through VoucherService, refresh the caller's list box
 * and close the window.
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
 * Prototype scope gives each lookup of this Spring bean a new instance, so the voucher and leg
 * list held in fields belong to a single window.
 */
@Controller("editarVoucherController")
@Scope("prototype")
public class EditarVoucherController extends MyGenericForwardComposer{

	/**
	 * Label key used as the title of the save, legalize and generic error messages; the leg checks
	 * use the legs tab label instead.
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
	
	
	
	
	private Voucher voucher; 
	/**
	 * List box of the calling window, passed in as an argument; its row for this voucher is
	 * updated after a save or a legalize.
	 */
	private MyListbox voucherList;
	private List<Transportadora> lsTransportadora;
	/**
	 * Legs of the voucher being edited; loaded in doAfterCompose, grown by the add handler and
	 * shrunk by the remove handler.
	 */
	private List<VoucherTramo> lsVoucherTramo;
	private MyListbox voucherTramoList;
	
	//Voucher
	private Datebox txtDataValidade;
	private Label txtCliente;
	private Combobox cmbTransportadora;
	private Decimalbox txtValorTransp;
	private Button btnSalvar;
	private Button btnLegalizar;
	//Voucher Tramo
	private Combobox cmbParadaOrigem;
	private Combobox cmbParadaDestino;
	
	
	private Tab tbVoucher;
	private Tab tbLegalizar;
	private Tab tbVoucherTramo;
	
	public void doAfterCompose(Component comp) throws Exception {
		
		// The carrier list is filled before the superclass composes the page, so anything in the
		// page that reads getLsTransportadora during composition sees the full list.
		setLsTransportadora(tranportadoraService.obtenerTodos());
		
		super.doAfterCompose(comp);	
		
		voucher = (Voucher) Executions.getCurrent().getArg().get("voucher");
		voucherList = (MyListbox) Executions.getCurrent().getArg().get("voucherList");
		voucherTramoList.setItemRenderer(new RenderVoucherTramo());
		lsVoucherTramo = new ArrayList<VoucherTramo>();
		
		// With no voucher object in the arguments, the voucher is loaded by the id passed as
		// voucherId instead.
		if (voucher  == null) { 

			Long voucherId = (Long) Executions.getCurrent().getArg().get("voucherId");
			voucher = (Voucher) voucherService.obtenerID(voucherId);
		}
		
		// For a corporate client the voucher is reloaded from the service, but the origin and
		// destination texts are copied from the passed object so they are not lost, and the
		// client's name is shown.
		if (voucher .getClienteCorporativoId() != null) {

	        Voucher sub = voucher;
	        voucher = (Voucher) voucherService.obtenerID(voucher.getVoucherId());
			voucher.setDescOrigem(sub.getDescOrigem());
			voucher.setDescDestino(sub.getDescDestino());
			ClienteCorporativo cliente = clienteService.obtenerID(voucher.getClienteCorporativoId());
			txtCliente.setValue(cliente.getNomeClienteCorp());
		}
		
		if (voucher.getSituacaoVoucher().equals(SituacaoVoucher.CANCELADO)) {
			btnSalvar.setVisible(false);
			btnLegalizar.setVisible(false);
		}
		
		// An emitted voucher opens the legs tab unless it has neither an origin nor a destination;
		// any other status keeps the tab disabled.
		if (voucher.getSituacaoVoucher().equals(SituacaoVoucher.EMITIDO)) {
			if ((voucher.getOrigenId() == null) && (voucher.getDestinoId() == null)) {
				tbVoucherTramo.setDisabled(Boolean.TRUE);
			} else {
				tbVoucherTramo.setDisabled(Boolean.FALSE);
			}
		} else {
			tbVoucherTramo.setDisabled(Boolean.TRUE);
        }
		
		// A legalized voucher is read-only here: carrier and amount are locked and both action
		// buttons are hidden.
		if (voucher.getSituacaoVoucher().equals(SituacaoVoucher.LEGALIZADO)) {
			cmbTransportadora.setDisabled(Boolean.TRUE);
			txtValorTransp.setDisabled(Boolean.TRUE);
			btnSalvar.setVisible(Boolean.FALSE);
			btnLegalizar.setVisible(Boolean.FALSE);
		}
		if (voucher != null) {
			// The loaded legs become the working list, replacing the empty list created above.
			lsVoucherTramo = voucherTramoService.buscarByVoucherId (voucher.getVoucherId());
			voucherTramoList.setData(lsVoucherTramo);
		}
		
	}
		
	public void onClick$btnSalvar(Event ev) throws InterruptedException {

		try {
			// The selected carrier, if any, is copied onto the voucher before validation; with
			// nothing selected the voucher keeps its current carrier.
			Comboitem transp = cmbTransportadora.getSelectedItem();
			if (transp != null) {
				voucher.setTransportadora((Transportadora) transp.getValue());
			}
			// Validation runs before the update, so a missing expiry date, or a leg chain that
			// does not start at the voucher's origin and end at its destination, stops the save
			// with a BusinessException.
			validaCampos();
			// The voucher field is replaced by the instance returned from the service, and the
			// caller's list row is updated with that instance.
			voucher = (Voucher) voucherService.actualizacion(voucher);
			voucherList.updateItem(voucher);
			Messagebox.show(Labels.getLabel("MSG.suscribirOK"), Labels.getLabel(TITULO),
					Messagebox.OK, Messagebox.INFORMATION);
			closeWindow();
		} catch (BusinessException bex) {
			Messagebox.show(bex.getMessage(), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
		} catch (Exception ex) {
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
		}

	}

	public void onClick$btnLegalizar(Event ev) throws InterruptedException {

		try {
			Comboitem transp = cmbTransportadora.getSelectedItem();
			if (transp != null) {
				voucher.setTransportadora((Transportadora) transp.getValue());
			}
			
			validaLegalizacao();
			
			// The status is set before the update so that the service stores the voucher as
			// legalized. The origin and destination texts are kept and copied onto the returned
			// voucher, so the caller's row shows the same texts as before.
			voucher.setStatus(SituacaoVoucher.LEGALIZADO.getValor());
			String origen  = voucher.getDescOrigem();
			String destino = voucher.getDescDestino();
			voucher = (Voucher) voucherService.actualizacion(voucher);
			voucher.setDescOrigem(origen);
			voucher.setDescDestino(destino);
			
			voucherList.updateItem(voucher);
			Messagebox.show(Labels.getLabel("MSG.suscribirOK"), Labels.getLabel(TITULO),
					Messagebox.OK, Messagebox.INFORMATION);
			closeWindow();
		} catch (BusinessException bex) {
			Messagebox.show(bex.getMessage(), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
		} catch (Exception ex) {
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
		}

	}
	
	//Voucher
	private void validaLegalizacao() throws BusinessException{
		
		// Legalizing needs a legalized amount and is refused for any status other than emitted, so
		// a cancelled or already legalized voucher cannot be legalized.
		if (voucher .getValorLegalizado() == null){
			throw new BusinessException("editarVoucherController.MSG.camposObrigatoriosLegalizar");
		} 
		if (!voucher.getSituacaoVoucher().equals(SituacaoVoucher.EMITIDO)) {
			throw new BusinessException("editarVoucherController.MSG.statusNaoEmitido");
		}
		
	}
	private void validaCampos() throws BusinessException{
		
		// Saving needs an expiry date; the leg chain is then checked against the voucher's own
		// origin and destination.
		if (voucher .getDataValidade() == null){
			throw new BusinessException("editarVoucherController.MSG.camposObrigatorios");
		} 
		validaOrigenDestinoVoucher();
	}
	
	public void onChange$cmbTransportadora(Event ev) {
		buscaValorTrecho();
	}
	
	private void buscaValorTrecho() {
		TarifaConvenioTransport tarifa = null;
		Comboitem transp = cmbTransportadora.getSelectedItem();
		// With no carrier selected, the amount field is left open for manual entry.
		if (transp == null) {
			txtValorTransp.setDisabled(false);
			return;
			
		}
		// The tariff is looked up by carrier id plus the voucher's origin and destination ids.
		// When a tariff exists it becomes the legalized amount and the field is locked; otherwise
		// the field is unlocked.
		tarifa = convenioService.buscarTarifaTransportadora(((Transportadora) transp.getValue()).getTransportadoraId(), 
				voucher.getOrigenId(), voucher.getDestinoId());
		if (tarifa == null) {
			txtValorTransp.setDisabled(false);
		} else {
			voucher.setValorLegalizado(tarifa.getTarifa());
			txtValorTransp.setDisabled(true);
		}
	}
	
	// Voucher Tramo
	public void onClick$btnAdicionarTramo(Event ev) throws InterruptedException {

		// Both stops are read here for building the leg; validarTramo reads the same selections
		// again itself.
		Parada origem  = cmbParadaOrigem.getSelectedItem() == null ? null : (Parada) cmbParadaOrigem.getSelectedItem().getValue();
		Parada destino = cmbParadaDestino.getSelectedItem() == null ? null : (Parada) cmbParadaDestino.getSelectedItem().getValue();
		
		try {
			
			if (validarTramo()) {
			 
				// The new leg starts active, stamped with the current time and the logged-in user
				// id, and points back to this voucher.
				VoucherTramo vTramo = new VoucherTramo();
				
				vTramo.setVoucher(voucher);
				vTramo.setOrigem(origem);
				vTramo.setDestino(destino);
				vTramo.setActivo(Boolean.TRUE);
				vTramo.setFecModif(new Date());
				vTramo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				 
				// The leg joins the working list, which is also set as the voucher's leg list so
				// that a later save validates it; the list box is given only the active legs.
				lsVoucherTramo.add(vTramo);
				voucher.setVoucherTramoList(lsVoucherTramo);
				List<VoucherTramo> lsVoucherTramoAtivo = new ArrayList<VoucherTramo>();
				for (VoucherTramo vt: lsVoucherTramo){
					if (vt.isActivo()){
						lsVoucherTramoAtivo.add(vt);
					}
				}
				
				voucherTramoList.setData(lsVoucherTramoAtivo);
				
				// Both combos are cleared, so validarTramo rejects the next click until both stops
				// are chosen again.
				cmbParadaOrigem.setSelectedItem(null);
				cmbParadaDestino.setSelectedItem(null);
			}
		} catch (Exception ex) {
			Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel(TITULO), Messagebox.EXCLAMATION);
		}
	}

	/**
	 * Checks the selected pair against the leg chain, showing a message and returning false on the
	 * first failure. Example with a voucher origin of 10: an empty list accepts only a leg that
	 * starts at 10, such as 10→20, and the next leg must then start at 20. Any exception also
	 * returns false, after a generic alert.
	 */
	private boolean validarTramo() {
		
		try {
		
			Parada origem = cmbParadaOrigem.getSelectedItem() == null ? null : (Parada) cmbParadaOrigem.getSelectedItem().getValue();
			Parada destino = cmbParadaDestino.getSelectedItem() == null ? null : (Parada) cmbParadaDestino.getSelectedItem().getValue();
			 
			// Both stops must be chosen; otherwise the combobox error is shown.
			if (cmbParadaOrigem.getSelectedItem() != null && cmbParadaDestino.getSelectedItem() != null) {
				
				// The same stop at both ends is rejected, except when either stop's id is -1.
				if (origem.equals(destino) && origem.getParadaId() 
						!= -1 && destino.getParadaId() != -1) {
					
					Messagebox.show(Labels.getLabel("editarVoucherController.tab.voucherTramo.MSG.parada.igual"), Labels.getLabel("editarVoucherController.tab.voucherTramo"),
							Messagebox.OK, Messagebox.EXCLAMATION);
					return false;
				} else {

					boolean existe = false;
					// Because of the OR, any active leg with the same origin counts as a
					// duplicate, whatever its destination; with 10→20 already present, 10→30 is
					// refused.
					for (VoucherTramo vp : lsVoucherTramo) {
						if (((vp.getOrigem().equals(origem) && vp.getDestino().equals(destino))
								|| (vp.getOrigem().equals(origem)))
								 && vp.isActivo()) {
							existe = true;
							break;
						}						
					}
					if (existe) {

						Messagebox.show(Labels.getLabel("editarVoucherController.tab.voucherTramo.MSG.parada.existe"), Labels.getLabel("editarVoucherController.tab.voucherTramo"),
								Messagebox.OK, Messagebox.EXCLAMATION);
						return false;
					}
				}
				
				// With no legs yet, the new leg must start at the voucher's origin.
				if (lsVoucherTramo == null || lsVoucherTramo.isEmpty()) {

					if (voucher.getOrigenId().equals(origem.getParadaId())) {
						return true;
					} else {
						Messagebox.show(Labels.getLabel("editarVoucherController.tab.voucherTramo.MSG.voucher.origen"), Labels.getLabel("editarVoucherController.tab.voucherTramo"),
								Messagebox.OK, Messagebox.EXCLAMATION);
						return Boolean.FALSE;
					}
				}

				Integer destinoId = null;
				
				
				// The loop leaves destinoId at the destination of the last element in the list,
				// whether or not that leg is active; the new leg's origin must equal it to keep
				// the chain continuous.
				for (VoucherTramo voucherTramo : lsVoucherTramo) {
					destinoId = voucherTramo.getDestino().getParadaId();
		               
				}
				
				if (!destinoId.equals(origem.getParadaId())) {
					Messagebox.show(Labels.getLabel("editarVoucherController.tab.voucherTramo.MSG.voucher.origenDestino"), Labels.getLabel("editarVoucherController.tab.voucherTramo"),
			                Messagebox.OK, Messagebox.EXCLAMATION);
			        return Boolean.FALSE;
			    }

			} else {
				Messagebox.show(Labels.getLabel("MSG.Error.combobox"), Labels.getLabel("editarVoucherController.tab.voucherTramo"), Messagebox.OK, Messagebox.EXCLAMATION);
				return Boolean.FALSE;
			}
		
		return true;
		
		} catch (Exception e) {

			Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel(TITULO), Messagebox.EXCLAMATION);
			return Boolean.FALSE;
		}

	}
	
	/**
	 * Walks the voucher's leg list. The first leg must start at the voucher's origin and the last
	 * must end at its destination; middle legs are not checked here. With a single leg both checks
	 * apply to it, and an empty list passes. Returns true or throws.
	 */
	private boolean validaOrigenDestinoVoucher() throws BusinessException {
        
		int f = voucher.getVoucherTramoList().size();

        for (int i = 0; i < f; i++) {
        	VoucherTramo vTramo = voucher.getVoucherTramoList().get(i);
            if (i == 0 && !voucher.getOrigenId().equals(vTramo.getOrigem().getParadaId())) {
                throw new BusinessException("editarVoucherController.tab.voucherTramo.MSG.voucher.origen");
            }
            if (i == (f - 1) && !voucher.getDestinoId().equals(vTramo.getDestino().getParadaId())) {
                throw new BusinessException("editarVoucherController.tab.voucherTramo.MSG.voucher.destino");
            }
        }
        return true;
    }
	
	public void onClick$btnRemoverTramo(Event ev) {
		 try {

			VoucherTramo vt = (VoucherTramo) voucherTramoList.getSelected();
	          if (vt != null) {
	        	  
	        	// The leg leaves the working list before it is flagged inactive with the time and
	        	// user, refreshed in the list box and removed from it. The voucher's leg list set
	        	// afterwards therefore holds only the remaining legs, and the removed leg no
	        	// longer counts in the duplicate and chaining checks.
	        	lsVoucherTramo.remove(vt);
	        	vt.setFecModif(Calendar.getInstance().getTime());
	        	vt.setActivo(Boolean.FALSE);
	        	vt.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
	        	voucherTramoList.updateItem(vt);
	        	voucherTramoList.removeItem(vt);
	        	
	        	
	        	//Atualizo a lista do voucher
	        	voucher.setVoucherTramoList(lsVoucherTramo);
	        	
	          } else {
	        	  Messagebox.show(Labels.getLabel("editarVoucherController..tab.voucherTramo.MSG.selectItem"), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.EXCLAMATION);
	          }
	     } catch (Exception ex) {
	            Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel(TITULO), Messagebox.EXCLAMATION);
	     }
	
	}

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

	/**
	 * Returns the carrier list filled at the start of doAfterCompose; it is null before that.
	 */
	public List<Transportadora> getLsTransportadora() {
		return lsTransportadora;
	}

	/**
	 * The working leg list; after an add or a remove it is the same list object the voucher holds
	 * as its leg list.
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

	public Combobox getCmbParadaOrigem() {
		return cmbParadaOrigem;
	}

	public Combobox getCmbParadaDestino() {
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
	 * Replacing this list does not change the voucher's leg list, which keeps the previous list
	 * object until the next add or remove.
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

	public void setCmbParadaOrigem(Combobox cmbParadaOrigem) {
		this.cmbParadaOrigem = cmbParadaOrigem;
	}

	public void setCmbParadaDestino(Combobox cmbParadaDestino) {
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
