package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaContaBancaria;
import com.lanbemex.ventaboletos.entidad.FormaPagoDet;
import com.lanbemex.ventaboletos.entidad.ParamRecoleccion;
import com.lanbemex.ventaboletos.entidad.PtoVtaUsuarioBancario;
import com.lanbemex.ventaboletos.entidad.PtovtaComissao;
import com.lanbemex.ventaboletos.entidad.PtovtaEmpresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.UsuarioBancario;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.InstiFinanceiraService;
import com.lanbemex.ventaboletos.service.PtovtaComissaoService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.service.TipoPuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;

/**
 * Controller for the point-of-sale editing screen, including the sub-lists for
 * collection parameters, company links, banking users and commissions.
 */
@SuppressWarnings({ "unchecked"})
@Controller("editarPuntoVentaController")
@Scope("prototype")
public class EditarPuntoVentaController extends MyGenericForwardComposer { 
	private static Logger log = Logger.getLogger(EditarPuntoVentaController.class);
	
	@Autowired
	private PuntoVentaService puntoVentaService;
	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private TipoPuntoVentaService tipoPuntoVentaService;
	@Autowired
	private InstiFinanceiraService ptovtaBancoService;
	@Autowired
	private PtovtaComissaoService ptovtaComissaoService;
	
	private PuntoVenta puntoVenta;
	
    private MyListbox puntoVentaList;
   
    
    private MyListbox paramRecoleccionList;
	
    private MyListbox formaPagoList;
    
    private MyListbox ptovtaEmpresaList;
    private MyListbox ptovtaUsuarioBancarioList;
    private MyListbox ptovtaAntecipaList;
    private MyListbox ptovtaComissaoList;
    private MyListbox empresaContaBancariaList;
    
    private List<Empresa> lsEmpresas;
    private List<Empresa> lsEmpresasSemTodos;
    private List<EmpresaContaBancaria> lsEmpresaContaBancarias;
    private List<FormaPagoDet> lsFormaPagoDet;
    private List<ParamRecoleccion> lsParamRecoleccion;
    private List<PtovtaEmpresa> lsPtovtaEmpresa;
    private List<PtoVtaUsuarioBancario> lsPtovtaUsuarioBancario;
    private List<PtovtaComissao> lsPtovtaComissao;
    
    
    
    private Combobox cmbEmpresaPtoVta;
    private Combobox cmbEmpresaPtoVtaUsuarioBancario;
    private Combobox cmbConexion;
    private Combobox cmbUsuarioBancario;
    private Combobox cmbUsuarioBancarioPtoVtaUsuarioBancario;
    private Combobox cmbEmpresaComissao;
    
    private MyTextboxDecimal importeInicial;
    private MyTextboxDecimal importeBase;

    private Checkbox checkPtoVtaEmpresaIndTerceirizada;
    private Checkbox checkPtoVtaEmpresaIndBloqueada;
    private Checkbox checkPtoVtaEmpresaIndMostrarCaja;
    private Checkbox checkPtoVtaEmpresaIndImpCompCartao;

    
    private Textbox txtNumeroSitef;
    private Textbox txtMerchantStoreAdyen;
   
    
    // Link currently open for editing. Null means the next save creates a new link.
    PtovtaEmpresa ptovtaEmpresa;
    
    private boolean isPermissaoMotivoFormaPago;
	
	public void onClick$btnApagarFormaPago(Event ev) {
		try{
		    // The permission is read again on every delete, so it reflects the current user at
		    // click time.
		    isPermissaoMotivoFormaPago = isPermiteInserirMotivoFormaPago();	
			FormaPagoDet fpd = 
				(FormaPagoDet)formaPagoList.getSelected();
			if (fpd != null){
				// The entry is marked inactive before the branch, so both paths see it as
				// inactive.
				fpd.setActivo(false);
				fpd.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				fpd.setFecmodif(Calendar.getInstance().getTime());
		        // When the reason dialog applies, the entry stays in the list and listbox here.
		        // Otherwise it is removed from both at once.
		        if (this.isEdicaoDoPuntoVentaEisPermissaoMotivoFormaPago()){
		            abrirMotivoFormaPagamento(fpd,Boolean.FALSE,null);
		        }else{
		        	formaPagoList.removeItem(fpd);
				lsFormaPagoDet.remove(fpd);
		        }
			}
			
		}catch (Exception ex) {
			log.error(ex);
		}
	}
	
	
	public void onClick$btnSalvarParamRecoleccion(Event ev) throws InterruptedException {
		// reading the value runs the field's constraint validation
		importeInicial.getValue();
		try{
			ParamRecoleccion paramRecoleccion = new ParamRecoleccion();
			paramRecoleccion.setImporteinicial(importeInicial.getValueDecimal());
		    
		    // The additional amount is always saved as zero from this screen.
		    paramRecoleccion.setImporteadicional(BigDecimal.ZERO);
		    // The base amount field may be absent from the page, in which case null is stored.
		    paramRecoleccion.setImporteBase(importeBase == null ? null : importeBase.getValueDecimal()); 
		    
			// only one collection parameter is allowed
			Boolean achou = false;
			// Any element counts, whatever its activity flag. Because deletes remove entries
			// outright, a deleted parameter no longer blocks a new one.
			for (ParamRecoleccion fpd : lsParamRecoleccion){
					achou = true;
			}
			if (!achou){
				paramRecoleccion.setPuntoVenta(puntoVenta);
				paramRecoleccion.setActivo(true);
				paramRecoleccion.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				paramRecoleccion.setFecmodif(Calendar.getInstance().getTime());
				lsParamRecoleccion.add(paramRecoleccion);
				paramRecoleccionList.setData(lsParamRecoleccion);
			}else{
				Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.Achou.ParamRecoleccion"), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			}
			
		}catch (Exception ex) {
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
		
	}
	
	
	public void onClick$btnApagarParamRecoleccion(Event ev) {
		try{
			ParamRecoleccion fpd = 
				(ParamRecoleccion)paramRecoleccionList.getSelected();
			if (fpd != null){
				fpd.setActivo(false);
				fpd.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				fpd.setFecmodif(Calendar.getInstance().getTime());
				
				// Unlike company links and bank users, removed parameters are not kept in the list
				// as inactive.
				paramRecoleccionList.removeItem(fpd);
				lsParamRecoleccion.remove(fpd);
				
			}
			
		}catch (Exception ex) {
			log.error(ex);
		}
	}
	
	public void onClick$btnSalvarPtovtaEmpresa(Event ev) throws InterruptedException {
		// reading the value runs the combobox's constraint validation
		cmbEmpresaPtoVta.getValue();
		try{
			PtovtaEmpresa ptovtaEmpresa = null;
			if (this.ptovtaEmpresa != null) {
				// Editing keeps the id and the existing account links. The replace step further
				// down finds the old entry with indexOf, so it depends on PtovtaEmpresa equality
				// matching this new copy.
				ptovtaEmpresa = new PtovtaEmpresa(this.ptovtaEmpresa.getPtovtaempresaId());
				ptovtaEmpresa.setLsPtovtaEmpresaContaBancaria(this.ptovtaEmpresa.getLsPtovtaEmpresaContaBancaria());
			} else {
				ptovtaEmpresa = new PtovtaEmpresa();
			}
		    
			Boolean achou = false;
			ptovtaEmpresa.setEmpresa((Empresa)cmbEmpresaPtoVta.getSelectedItem().getValue());
		
			for (PtovtaEmpresa fpd : lsPtovtaEmpresa){
				// Skip the entry being edited (same id) and entries for other companies. Only an
				// active entry for the same company counts as a duplicate.
				if ( ( (ptovtaEmpresa.getPtovtaempresaId() != null) && (ptovtaEmpresa.getPtovtaempresaId().equals(fpd.getPtovtaempresaId()))) || 
						(!fpd.getEmpresa().equals(ptovtaEmpresa.getEmpresa())) ) {
					continue;
				}
				if (fpd.getActivo()){
					achou = true;
				}
			}
				
			if (!achou){
				ptovtaEmpresa.setPuntoVenta(puntoVenta);
				ptovtaEmpresa.setActivo(true);
				ptovtaEmpresa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				ptovtaEmpresa.setFecmodif(Calendar.getInstance().getTime());
				ptovtaEmpresa.setIndTerceirizada(checkPtoVtaEmpresaIndTerceirizada.isChecked());
				ptovtaEmpresa.setIndBloqueada(checkPtoVtaEmpresaIndBloqueada.isChecked());
				ptovtaEmpresa.setIndMostrarCaja(checkPtoVtaEmpresaIndMostrarCaja.isChecked());
				ptovtaEmpresa.setIndImpCompCartao(checkPtoVtaEmpresaIndImpCompCartao.isChecked());
				ptovtaEmpresa.setNumeroSitef(txtNumeroSitef.getText());
				ptovtaEmpresa.setMerchantStoreAdyen(txtMerchantStoreAdyen.getText());
				
				// Bank accounts are replaced only when at least one is selected. With nothing
				// selected, the links kept from editing stay as they were.
				if (empresaContaBancariaList.getSelectedCount() > 0) {
					ptovtaEmpresa.getContasBancaria().clear();
					for (Object o : empresaContaBancariaList.getSelectedModelItems()) {
						//o é do tipo EmpresaContaBancaria
						EmpresaContaBancaria ecb = (EmpresaContaBancaria)o;
						ptovtaEmpresa.getContasBancaria().add(ecb);
					}
				}
				
				// An entry without an id is new and goes through addItemNovo. An entry with an id
				// replaces its old version, or is appended if no equal entry is found.
				if (ptovtaEmpresa.getPtovtaempresaId() == null){
					lsPtovtaEmpresa.add(ptovtaEmpresa);
					ptovtaEmpresaList.addItemNovo(ptovtaEmpresa);
				} else {
					int index = lsPtovtaEmpresa.indexOf(ptovtaEmpresa);
					if (index > -1) {
						lsPtovtaEmpresa.set(index, ptovtaEmpresa);
					} else {
						lsPtovtaEmpresa.add(ptovtaEmpresa);						
					}
					ptovtaEmpresaList.updateItem(ptovtaEmpresa);
				}
				// Clearing the form also sets ptovtaEmpresa to null, so the next save creates a
				// new link unless another entry is opened for editing.
				novoPtovtaEmpresa();
			} else {
				Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.Achou.PtovtaEmpresa"), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			}
			
		}catch (Exception ex) {
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
		
	}

	public void onClick$btnApagarPtovtaEmpresa(Event ev) {
		try{
			PtovtaEmpresa fpd = 
				(PtovtaEmpresa)ptovtaEmpresaList.getSelected();
			if (fpd != null){
				// The entry leaves both the list and the listbox first. Only a persisted link is
				// added back to the list, which places it at the end.
				lsPtovtaEmpresa.remove(fpd);
				ptovtaEmpresaList.removeItem(fpd);
				
				// persisted links are kept in the list as inactive
				if (fpd.getPtovtaempresaId() != null) {
					fpd.setActivo(false);
					fpd.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					fpd.setFecmodif(Calendar.getInstance().getTime());
					fpd.setPuntoVenta(puntoVenta);
					lsPtovtaEmpresa.add(fpd);	
				}			
				
			}
			
		}catch (Exception ex) {
			log.error(ex);
		}
	}
	
	public void onClick$btnNovoPtovtaEmpresa(Event ev) throws InterruptedException {
		novoPtovtaEmpresa();
	}
	
	// Resets the company-link form. Nulling ptovtaEmpresa is what switches a later save from
	// update to insert.
	private void novoPtovtaEmpresa() {
		cmbEmpresaPtoVta.setSelectedIndex(-1);		

		checkPtoVtaEmpresaIndTerceirizada.setChecked(false);
		checkPtoVtaEmpresaIndBloqueada.setChecked(false);
		checkPtoVtaEmpresaIndMostrarCaja.setChecked(false);
		checkPtoVtaEmpresaIndImpCompCartao.setChecked(false);
				
		txtNumeroSitef.setValue("");
		txtMerchantStoreAdyen.setValue(null);
		ptovtaEmpresa = null;
		
		// No company is selected after a reset, so no accounts can be offered.
		empresaContaBancariaList.setData(new ArrayList<>(0));

	}
	
	private void editarPtovtaEmpresa(PtovtaEmpresa ptovtaEmpresa) {
		// Copy only the id and the bank-account links into a fresh object, so a save builds a new
		// instance from the form fields and leaves the listed entry alone until it is replaced.
		this.ptovtaEmpresa = new PtovtaEmpresa(ptovtaEmpresa.getPtovtaempresaId());
		this.ptovtaEmpresa.setLsPtovtaEmpresaContaBancaria(ptovtaEmpresa.getLsPtovtaEmpresaContaBancaria());
		cmbEmpresaPtoVta.setSelectedIndex(-1);
		if (lsEmpresasSemTodos != null) {
			int indexOf = lsEmpresasSemTodos.indexOf(ptovtaEmpresa.getEmpresa());
			if (indexOf > -1) {
				cmbEmpresaPtoVta.setSelectedIndex(indexOf);
			}
		}
		if (lsEmpresaContaBancarias != null) {
			
		}
		
		// Accounts are loaded fresh for the link's company each time an entry is opened.
		lsEmpresaContaBancarias = ptovtaBancoService.buscarContasBancariasPorIdEmpresa(ptovtaEmpresa.getEmpresa().getEmpresaId());
		
		empresaContaBancariaList.setData(new ArrayList<>(0));
		if (lsEmpresaContaBancarias != null && !lsEmpresaContaBancarias.isEmpty()) {			
			empresaContaBancariaList.setData(lsEmpresaContaBancarias);
		}
		// Preselect the accounts already linked, so saving without changing the selection keeps
		// them.
		empresaContaBancariaList.selectItems(ptovtaEmpresa.getContasBancaria());
		
		checkPtoVtaEmpresaIndTerceirizada.setChecked(ptovtaEmpresa.getIndTerceirizada());
		checkPtoVtaEmpresaIndBloqueada.setChecked(ptovtaEmpresa.getIndBloqueada());
		checkPtoVtaEmpresaIndMostrarCaja.setChecked(ptovtaEmpresa.getIndMostrarCaja());
		checkPtoVtaEmpresaIndImpCompCartao.setChecked(ptovtaEmpresa.getIndImpCompCartao());
			
		

		txtNumeroSitef.setValue(ptovtaEmpresa.getNumeroSitef());
		txtMerchantStoreAdyen.setValue(ptovtaEmpresa.getMerchantStoreAdyen());
	}
	
	public void onChange$cmbConexion(Event ev) {
		habilitarCombo();
	}
	
	
	// Only enables the bank-user combo when "S" is chosen. Choosing another value does not disable
	// it again here.
	private void habilitarCombo() {
		Comboitem cbi = cmbConexion.getSelectedItem();
		if (cbi != null) {
			String valor = (String)cbi.getValue();
			if (valor.equals("S")) {
				cmbUsuarioBancario.setDisabled(Boolean.FALSE);
			}
		}
	}
	
	public void onClick$btnSalvarPtovtaUsuarioBancario(Event ev) throws InterruptedException {
		// reading the values runs the comboboxes' constraint validation
		cmbEmpresaPtoVtaUsuarioBancario.getValue();
		cmbUsuarioBancarioPtoVtaUsuarioBancario.getValue();
		try{
			PtoVtaUsuarioBancario usuarioBancario = new PtoVtaUsuarioBancario();
					
			usuarioBancario.setEmpresa((Empresa)cmbEmpresaPtoVtaUsuarioBancario.getSelectedItem().getValue());
			usuarioBancario.setUsuarioBancario((UsuarioBancario)cmbUsuarioBancarioPtoVtaUsuarioBancario.getSelectedItem().getValue());
		    
			Boolean achou = false;
		
			// Any entry for the same company blocks the add, including inactive ones kept for
			// removed persisted links.
			for (PtoVtaUsuarioBancario fpd : lsPtovtaUsuarioBancario){
				if (fpd.getEmpresa().equals(usuarioBancario.getEmpresa()) ){
					achou = true;
				}
			}
			if (!achou){
				usuarioBancario.setPuntoVenta(puntoVenta);
				usuarioBancario.setActivo(true);
				usuarioBancario.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				usuarioBancario.setFecmodif(Calendar.getInstance().getTime());
				lsPtovtaUsuarioBancario.add(usuarioBancario);
				
				// The list keeps inactive entries so they can be saved, while the listbox shows
				// only the active ones.
				List<PtoVtaUsuarioBancario> lsP = new ArrayList<PtoVtaUsuarioBancario>();
				for (PtoVtaUsuarioBancario p : lsPtovtaUsuarioBancario) {
					if (p.getActivo()){
						lsP.add(p);
					}
				}
				ptovtaUsuarioBancarioList.setData(lsP);
			}else{
				Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.Achou.PtovtaUsuario"), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			}
			
		}catch (Exception ex) {
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
		
	}
	
	public void onClick$btnApagarPtovtaUsuarioBancario(Event ev) {
		try{
			PtoVtaUsuarioBancario fpd = (PtoVtaUsuarioBancario)ptovtaUsuarioBancarioList.getSelected();
			if (fpd != null){

				ptovtaUsuarioBancarioList.removeItem(fpd);
				lsPtovtaUsuarioBancario.remove(fpd);
				// As with company links, a persisted entry is put back as inactive and an unsaved
				// one is just dropped.
				if (fpd.getPtovtaUsuarioBancarioID() != null) {
					fpd.setActivo(false);
					fpd.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					fpd.setFecmodif(Calendar.getInstance().getTime());
					lsPtovtaUsuarioBancario.add(fpd);	
				}
							
			}
			
		}catch (Exception ex) {
			log.error(ex);
		}
	}
	
	// A company must be chosen before a commission can be created for it.
	public void onClick$btnAdicionarEmpresaComissao(Event ev) throws InterruptedException {
		if (cmbEmpresaComissao.getSelectedItem() == null) {
			Messagebox.show(Labels.getLabel("MSG.Error.combobox"), Labels.getLabel("editarPricingController.windowMarca.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}
		Empresa empresa = (Empresa)cmbEmpresaComissao.getSelectedItem().getValue();
		PtovtaComissao ptovtaComissao = new PtovtaComissao();
		ptovtaComissao.setEmpresaId(empresa);
		ptovtaComissao.setPuntoventaId(puntoVenta);
		// The commission is passed to the service right away, before the point of sale itself is
		// saved.
		ptovtaComissaoService.suscribir(ptovtaComissao);
		
		lsPtovtaComissao.add(ptovtaComissao);
		
		List<PtovtaComissao> lsPtovtaComissaoAtivo = new ArrayList<>();
		for (PtovtaComissao rc : lsPtovtaComissao) {
			// Only active commissions are shown, although the full list is kept.
			if (rc.getActivo()){
				lsPtovtaComissaoAtivo.add(rc);
			}
		}
		ptovtaComissaoList.setData(lsPtovtaComissaoAtivo);
		
		// Hiding the chosen company's option keeps the same company from being added twice in this
		// session.
		cmbEmpresaComissao.getSelectedItem().setVisible(false);
		
		abrirPtovtaComissao(ptovtaComissao);
	}
    
	public PuntoVenta getPuntoVenta() {
		return puntoVenta;
	}

	public void setPuntoVenta(PuntoVenta puntoVenta) {
		this.puntoVenta = puntoVenta;
	}

	public MyListbox getPuntoVentaList() {
		return puntoVentaList;
	}
	
	public MyListbox getAntecipaList() {
		return ptovtaAntecipaList;
	}

	public void setAntecipaList(MyListbox antecipaList) {
		this.ptovtaAntecipaList = antecipaList;
	}
	
	public void setPuntoVentaList(MyListbox puntoVentaList) {
		this.puntoVentaList = puntoVentaList;
	}

	public PuntoVentaService getPuntoVentaService() {
		return puntoVentaService;
	}

	public void setPuntoVentaService(PuntoVentaService puntoVentaService) {
		this.puntoVentaService = puntoVentaService;
	}
	
	public EmpresaService getEmpresaService() {
		return empresaService;
	}
	
	public void setEmpresaService(EmpresaService empresaService) {
		this.empresaService = empresaService;
	}

	public TipoPuntoVentaService getTipoPuntoVentaService() {
		return tipoPuntoVentaService;
	}

	public void setTipoPuntoVentaService(TipoPuntoVentaService tipoPuntoVentaService) {
		this.tipoPuntoVentaService = tipoPuntoVentaService;
	}

    public List<Empresa> getLsEmpresas() {
        return lsEmpresas;
    }

    public void setLsEmpresas(List<Empresa> lsEmpresas) {
        this.lsEmpresas = lsEmpresas;
    }
    

}
