/*
 * Backs an edit dialog for one class alias record. On composition it loads the service classes
 * (passing a one-element exclusion array), granting bodies, comfort classes and companies. It then
 * takes the record being edited and the parent listbox from the arguments the window was opened
 * with, and loads the routes matching that record's company, granting body and class. Saving
 * clears the optional associations whose combobox is unselected, copies the print-only checkbox,
 * persists through the service, then refreshes the row in the parent list and closes. Deleting
 * asks for confirmation first, and changing the company reloads the route choices.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.AliasClasse;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.enums.EnumClasseServicoConfortoMonitrip;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.AliasClasseService;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.List;

import org.apache.commons.lang.BooleanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;

@Controller("editarAliasClasseController")
@Scope("prototype")
public class EditarAliasClasseController extends MyGenericForwardComposer{
	
	/**
	 * Label key for the window title, reused as the caption of every message box this controller
	 * shows.
	 */
	private static final String TITULO = "editarAliasClasseController.window.title";
	private static final long serialVersionUID = 1L;
	
	@Autowired
	private AliasClasseService aliasClasseService;
	@Autowired
	private ClaseServicioService claseServicioService;
	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;
	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private RutaService rutaService;
	
	/**
	 * Record under edit, supplied by the opener in doAfterCompose; both the save and delete
	 * handlers act on this same instance.
	 */
	private AliasClasse aliasClasse;
	/**
	 * Listbox of the opening screen, kept so a save or delete is reflected there without reloading
	 * it.
	 */
	private MyListbox aliasClasseList;
	private List<ClaseServicio> lsClasse;
	private List<OrgaoConcedente> lsOrgaoConcedente;
	private List<EnumClasseServicoConfortoMonitrip> lsClasseServicoConfortoMonitrip;
	private List<Ruta> lsRuta;
	private MyComboboxEstandar cmbClasse;
	private MyComboboxEstandar cmbAlias;
	private MyComboboxEstandar cmbOrgaoConcedente;
	private MyComboboxEstandar cmbRuta;
	private MyComboboxEstandar cmbClasseServicioConforto;
	private Textbox txtMensagem;
	private MyComboboxEstandar cmbEmpresa;
	private List<Empresa> lsEmpresa;
	private Checkbox chkSomenteImpressao;
	
	@Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);
        // The service receives an array of values to leave out; here it holds a single entry.
        setLsClasse(claseServicioService.buscarTodosExceto(new Integer[]{-1}));
        setLsOrgaoConcedente(orgaoConcedenteService.obtenerTodos());
        setLsClasseServicoConfortoMonitrip(EnumClasseServicoConfortoMonitrip.getList());
        lsEmpresa = empresaService.obtenerTodos();

        // The opener must pass "aliasClasse" in the creation arguments, because the route lookup
        // and the checkbox setup below dereference it immediately.
        aliasClasse = (AliasClasse) Executions.getCurrent().getArg().get("aliasClasse"); 
        aliasClasseList = (MyListbox) Executions.getCurrent().getArg().get("aliasClasseList");
        
        // Has to run after aliasClasse is read, since the lookup uses that record's company,
        // granting body and class.
        setLsRuta(buscarRutasPorEmpresaOrgaoConcedenteClaseServicio());
               
        // BooleanUtils.toBoolean returns false for a null Boolean, so a record with no flag opens
        // with the box unchecked.
        chkSomenteImpressao.setChecked(BooleanUtils.toBoolean(aliasClasse.getIndSomenteImpressao()));
    }
	
	/**
	 * Save handler, bound by name to the click of btnSalvar in the usual ZK forward-composer way.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException{
		cmbAlias.getValue();
		cmbClasse.getValue();
		
		try {
			// tratamento da ruta
			if (cmbRuta.getSelectedItem() == null) {
				aliasClasse.setRuta(null);
			}
			
			// tratamento da empresa
			if (cmbEmpresa.getSelectedItem() == null) {
				aliasClasse.setEmpresa(null);
			}
			
			// tratamento da classe de conforto Monitrip
			if (cmbClasseServicioConforto.getSelectedItem() == null || cmbClasseServicioConforto.getValue().trim().isEmpty()) {
				aliasClasse.setClasseConfortoMonitrip(null);
			}
			
			// Always writes an explicit TRUE or FALSE, so after a save the flag is never null.
			aliasClasse.setIndSomenteImpressao( chkSomenteImpressao.isChecked() ? Boolean.TRUE : Boolean.FALSE );
			
			// Persist first: the parent list is only updated, and the window only closed, if this
			// call does not throw. On any exception the dialog stays open with its edits.
			aliasClasseService.suscribirActualizar(aliasClasse);
			aliasClasseList.updateItem(aliasClasse);
			Messagebox.show(Labels.getLabel("MSG.suscribirOK"), Labels.getLabel(TITULO), 
					Messagebox.OK, Messagebox.INFORMATION); 
			this.closeWindow();
		} catch (BusinessException ex) { 
			Messagebox.show(ex.getMessage(), Labels.getLabel(TITULO), 
					Messagebox.OK, Messagebox.ERROR); 
		}catch (Exception ex) {
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel(TITULO), 
					Messagebox.OK, Messagebox.ERROR); 
		}
	}
	
	/**
	 * Delete handler; it acts only when the user answers YES to the confirmation.
	 */
	public void onClick$btnApagar(Event ev) throws InterruptedException{
		 Integer resp = Messagebox.show(Labels.getLabel("MSG.borrarPergunta"), Labels.getLabel(TITULO), 
				 Messagebox.YES | Messagebox.NO, Messagebox.QUESTION); 
	     // The returned Integer is unboxed for the comparison with the int constant
	     // Messagebox.YES.
	     if(resp == Messagebox.YES){			
	 		// There is no try block here, so an exception from borrar leaves the list row and the
	 		// window untouched.
	 		aliasClasseService.borrar(aliasClasse);
	 		Messagebox.show(Labels.getLabel("MSG.borrarOK"), Labels.getLabel(TITULO), 
					Messagebox.OK, Messagebox.INFORMATION); 
	 		aliasClasseList.removeItem(aliasClasse);
			this.closeWindow();
	     }
	}
	
	  /**
	   * Reloads the route choices only when company, granting body and class all have a selected
	   * item with a non-null value. Otherwise the route combobox keeps its current model.
	   */
	  public void onChange$cmbEmpresa(Event ev) throws InterruptedException{
			Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
			Comboitem itemOrgaoConcedente = cmbOrgaoConcedente.getSelectedItem();
			Comboitem itemClaseServicio = cmbClasse.getSelectedItem();
			
			if(itemEmpresa != null && itemEmpresa.getValue() != null){
				if(itemOrgaoConcedente != null && itemOrgaoConcedente.getValue() != null){
			      if(itemOrgaoConcedente != null && itemOrgaoConcedente.getValue() != null){
			        if (itemClaseServicio != null && itemClaseServicio.getValue() != null)
			        {
					Empresa empresa = (Empresa) itemEmpresa.getValue();
					OrgaoConcedente orgaoConcedente = (OrgaoConcedente) itemOrgaoConcedente.getValue();
					ClaseServicio claseServicio = (ClaseServicio) itemClaseServicio.getValue(); 
					
					// This local list shadows the lsRuta field, so only the combobox model
					// changes; getLsRuta still returns the routes loaded in doAfterCompose.
					List<Ruta> lsRuta = rutaService.buscarRutasPorEmpresaOrgaoConcedenteClaseServicio(empresa, orgaoConcedente, claseServicio);
					this.cmbRuta.setModel(new BindingListModelList(lsRuta, false));
		          }
			      }
				}
			}
		}

	/**
	 * Reads the associations stored on the record itself, not the current combobox selections, so
	 * it reflects the record as it was opened.
	 */
	private List<Ruta> buscarRutasPorEmpresaOrgaoConcedenteClaseServicio() {
		return rutaService.buscarRutasPorEmpresaOrgaoConcedenteClaseServicio(aliasClasse.getEmpresa(), aliasClasse.getOrgaoConcedente(), aliasClasse.getClasse());
	}
	 
	public AliasClasse getAliasClasse() {
		return aliasClasse;
	}
	
	public void setAliasClasse(AliasClasse aliasClasse) {
		this.aliasClasse = aliasClasse;
	}
	
	/**
	 * Accessors exposing the lists loaded in doAfterCompose and the wired components.
	 */
	public List<ClaseServicio> getLsClasse() {
		return lsClasse;
	}
	
	public void setLsClasse(List<ClaseServicio> lsClasse) {
		this.lsClasse = lsClasse;
	}
	
	public List<OrgaoConcedente> getLsOrgaoConcedente() {
		return lsOrgaoConcedente;
	}

	public void setLsOrgaoConcedente(List<OrgaoConcedente> lsOrgaoConcedente) {
		this.lsOrgaoConcedente = lsOrgaoConcedente;
	}
	
	public MyComboboxEstandar getCmbClasse() {
		return cmbClasse;
	}
	
	public void setCmbClasse(MyComboboxEstandar cmbClasse) {
		this.cmbClasse = cmbClasse;
	}
	
	public MyComboboxEstandar getCmbAlias() {
		return cmbAlias;
	}
	
	public void setCmbAlias(MyComboboxEstandar cmbAlias) {
		this.cmbAlias = cmbAlias;
	}
	
	public MyComboboxEstandar getCmbOrgaoConcedente() {
		return cmbOrgaoConcedente;
	}
	
	public void setCmbOrgaoConcedente(
			MyComboboxEstandar cmbOrgaoConcedente) {
		this.cmbOrgaoConcedente = cmbOrgaoConcedente;
	}
	
	public Textbox getTxtMensagem() {
		return txtMensagem;
	}
	
	public void setTxtMensagem(Textbox txtMensagem) {
		this.txtMensagem = txtMensagem;
	}
	
	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}
	
	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public List<EnumClasseServicoConfortoMonitrip> getLsClasseServicoConfortoMonitrip() {
		return lsClasseServicoConfortoMonitrip;
	}

	public void setLsClasseServicoConfortoMonitrip(
			List<EnumClasseServicoConfortoMonitrip> lsClasseServicoConfortoMonitrip) {
		this.lsClasseServicoConfortoMonitrip = lsClasseServicoConfortoMonitrip;
	}

	public List<Ruta> getLsRuta() {
		return lsRuta;
	}

	public void setLsRuta(List<Ruta> lsRuta) {
		this.lsRuta = lsRuta;
	}

}
