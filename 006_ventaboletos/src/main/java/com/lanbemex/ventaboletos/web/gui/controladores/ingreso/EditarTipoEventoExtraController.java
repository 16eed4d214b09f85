/*
 * Drives a ZK dialog that creates or edits one extra event type record, along with its links to
 * companies and points of sale. doAfterCompose takes the record and the caller's listbox from the
 * execution arguments, then sets the lists, radios, checkbox and key combobox from the record. The
 * add handlers change only the in-memory record, while the remove handlers call a service to
 * delete the link at once. Saving checks the field constraints, sets fixed values and rejects a
 * duplicate description, then inserts or updates through the service and refreshes the caller's
 * listbox. Deleting asks for confirmation first.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.ingreso;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtra;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtraEmpresa;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtraPtoVta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.exception.ValidacionCampoException;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.TipoEventoExtraEmpresaService;
import com.lanbemex.ventaboletos.service.TipoEventoExtraPtovtaService;
import com.lanbemex.ventaboletos.service.TipoEventoExtraService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Textbox;

@Controller("editarTipoEventoExtraController") 
@Scope("prototype")
public class EditarTipoEventoExtraController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	@Autowired
	private TipoEventoExtraService tipoEventoExtraService;
	
	@Autowired
	private TipoEventoExtraEmpresaService tipoEventoExtraEmpresaService;
	
	@Autowired
	private EmpresaService empresaService;
	
	@Autowired
	private TipoEventoExtraPtovtaService tipoEventoExtraPtovtaService;

	/**
	 * Record being edited, taken from the "tipoEventoExtra" execution argument and shared by every
	 * handler; a null id means it has not been saved yet.
	 */
	private TipoEventoExtra tipoEventoExtra;
	
	/**
	 * Listbox of the opening window, given as an argument, which is refreshed after a save or
	 * delete.
	 */
	private MyListbox tipoEventoExtraList;
	private MyListbox empresasList;
	private MyListbox agenciasList;
	
	private MyTextbox txtNome;
	
	private Button btnApagar;
	private Button btnSalvar;
	private Textbox impMax;
	private Checkbox cbValidaDocumento;
	private Radio raTipo11;
	private Radio  raTipo22;
	
	private MyComboboxEstandar cmbEmpresa;
	
	private MyComboboxPuntoVenta cmbPontoVenda;
	
	private List<Empresa> lsEmpresas;
	private List<com.lanbemex.ventaboletos.constantes.TipoEventoExtra> lsEventoExtrasConstantes;
	
	private MyComboboxEstandar cmbCveTipoEvento;
	
	private static Logger log = Logger.getLogger(EditarTipoEventoExtraController.class);
	
	public TipoEventoExtra getTipoEventoExtra() {
		return tipoEventoExtra;
	}

	public void setTipoEventoExtra(TipoEventoExtra tipoEventoExtra) {
		this.tipoEventoExtra = tipoEventoExtra;
	}

	/**
	 * Both lists are set before super.doAfterCompose runs, so they are ready when the composer
	 * wires the page components. The caller must pass a non-null "tipoEventoExtra" argument,
	 * because its collections are read straight away.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		lsEmpresas = empresaService.obtenerTodosIncluindoEmpresaTodas();
		lsEventoExtrasConstantes = Arrays.asList(com.lanbemex.ventaboletos.constantes.TipoEventoExtra.values());
		super.doAfterCompose(comp);

		tipoEventoExtra = (TipoEventoExtra) Executions.getCurrent().getArg().get("tipoEventoExtra");
		MyListbox tipoEventoExtraList = (MyListbox) Executions.getCurrent().getArg().get("tipoEventoExtraList");

		this.tipoEventoExtraList = tipoEventoExtraList;
		empresasList.setData(tipoEventoExtra.getEmpresas());
		agenciasList.setData(tipoEventoExtra.getPontosventa());
		
		// A record with an id exists already, so its checkbox is loaded; a new record has nothing
		// to delete, so btnApagar is hidden.
		if(tipoEventoExtra.getTipoeventoextraId() != null){
			cbValidaDocumento.setChecked(tipoEventoExtra.getIndvalidadocumento());
		}else{
			btnApagar.setVisible(false);
		}
		// "1" selects raTipo11 and any other non-null value selects raTipo22; a null leaves both
		// radios as the page defines them.
		if(tipoEventoExtra.getIndtipo() != null){
			if(tipoEventoExtra.getIndtipo().equals("1")){
				raTipo11.setChecked(true);
				raTipo22.setChecked(false);
			}else {
				raTipo11.setChecked(false);
				raTipo22.setChecked(true);
					
			}
		}
		// Ids strictly above 99000 hide both buttons, leaving the dialog read-only; 99001 is
		// locked and 99000 stays editable.
		if ((tipoEventoExtra.getTipoeventoextraId() != null)
				&& (tipoEventoExtra.getTipoeventoextraId().intValue() > 99000)){
			btnApagar.setVisible(false);
			btnSalvar.setVisible(false);
		}
		
		if(tipoEventoExtra.getCvetipoevento() != null) {
			// The combobox value is the constant's toString, which is the same text that btnSalvar
			// later passes to valueOf.
			cmbCveTipoEvento.setValue(tipoEventoExtra.getCvetipoevento().toString());
		}
		txtNome.focus();
	}


	public void onClick$btnRemoverEmpresa(Event ev) throws InterruptedException {
		if (empresasList.getSelectedItem() == null){
			Messagebox.show(Labels.getLabel("editarTipoEventoExtraController.MSG.selecionarEmpresa"), Labels.getLabel("editarTipoEventoExtraController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return;
		}
		// getSelected returns the bound data object, so the cast gives the link entity. The
		// service deletes it first, then it is dropped from the in-memory collection and the list
		// is redrawn.
		TipoEventoExtraEmpresa t = (TipoEventoExtraEmpresa) empresasList.getSelected();
		
		tipoEventoExtraEmpresaService.borrar(t);
		tipoEventoExtra.removeEmpresa(t);
		empresasList.setData(tipoEventoExtra.getEmpresas());
	}

	
	/**
	 * No service is called here, so the new company link exists only in the in-memory record until
	 * btnSalvar passes the record to the service.
	 */
	public void onClick$btnAdicionarEmpresa(Event ev) throws InterruptedException {
		if(cmbEmpresa.getSelectedItem() == null ){
			Messagebox.show(Labels.getLabel("editarTipoEventoExtraController.MSG.selecionarEmpresa"), Labels.getLabel("editarTipoEventoExtraController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return;
		}
		Empresa e = (Empresa) cmbEmpresa.getSelectedItem().getValue();
		tipoEventoExtra.addEmpresa(e);
		empresasList.setData(tipoEventoExtra.getEmpresas());
	}
	
	/**
	 * Same as the company add: the point of sale is attached only in memory until the record is
	 * saved.
	 */
	public void onClick$btnAdicionarAgencia(Event ev) throws InterruptedException {
		if(cmbPontoVenda.getSelectedItem() == null){
			Messagebox.show(Labels.getLabel("editarTipoEventoExtraController.MSG.selecionarPuntoVenta"), Labels.getLabel("editarTipoEventoExtraController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return;
		}
		PuntoVenta p = (PuntoVenta) cmbPontoVenda.getSelectedItem().getValue();
		tipoEventoExtra.addPuntoVenta(p);
		agenciasList.setData(tipoEventoExtra.getPontosventa());		
	}
	
	public void onClick$btnRemoverAgencia(Event ev) throws InterruptedException {
		if (agenciasList.getSelectedItem() == null){
			Messagebox.show(Labels.getLabel("editarTipoEventoExtraController.MSG.selecionarPuntoVenta"), Labels.getLabel("editarTipoEventoExtraController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return;
		}
		// As with companies, the link is deleted through its service right away, even if the
		// dialog is later closed without saving.
		TipoEventoExtraPtoVta t = (TipoEventoExtraPtoVta) agenciasList.getSelected();
		
		tipoEventoExtraPtovtaService.borrar(t);
		tipoEventoExtra.removePuntoVenta(t);
		agenciasList.setData(tipoEventoExtra.getPontosventa());		
	}

	

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		// reading the values runs the fields' constraints
		txtNome.getValue();
		impMax.getValue();
		
		// These values are forced on every save whatever the UI shows. They are written before the
		// duplicate check, so a rejected save still leaves them on the in-memory record. indtipo
		// becomes "0" when raTipo22 is chosen, which loading reads back as raTipo22.
		tipoEventoExtra.setIndoperacion(TipoEventoExtra.OPERACION_NORMAL);
		tipoEventoExtra.setIndboleto(false);
		tipoEventoExtra.setPorciva(BigDecimal.ZERO);
		tipoEventoExtra.setIndtipo(raTipo11.isChecked() ? "1" : "0");
		
		// A lone space means "no key" and stores null; other values are turned back into the
		// constant by name. With nothing selected, the earlier key is kept. valueOf runs outside
		// the try, so an unknown name throws straight out of the handler.
		if(cmbCveTipoEvento.getSelectedItem() != null) {
			if(cmbCveTipoEvento.getSelectedItem().getValue().toString().equals(" ")) {
				tipoEventoExtra.setCvetipoevento(null);
			}else {
				tipoEventoExtra.setCvetipoevento(com.lanbemex.ventaboletos.constantes.TipoEventoExtra.valueOf(cmbCveTipoEvento.getSelectedItem().getValue().toString()));
			}
		}
		
		try {
			tipoEventoExtra.setActivo(true);
			tipoEventoExtra.setFecmodif(Calendar.getInstance().getTime());
			tipoEventoExtra.setUsuarioId( UsuarioLogado.getUsuarioLogado().getUsuarioId());
			
			// verificar se reptido
			List<TipoEventoExtra> lsTipoEventoExtra = tipoEventoExtraService.buscar(tipoEventoExtra.getDescTipoEvento());
			// Saving is allowed when no record has this description, or when one match has the
			// same id as this record. For example, editing id 7 with matches {7} passes, but a new
			// record (null id) whose description matches id 3 is blocked.
			Boolean podeSalvar = false;
			if(lsTipoEventoExtra.isEmpty()){
				podeSalvar = true;
			}else{
				for(TipoEventoExtra b : lsTipoEventoExtra){
					if (b.getTipoeventoextraId().equals(tipoEventoExtra.getTipoeventoextraId()) ) {
						podeSalvar = true;
					}
				}
			}
			
			if(!podeSalvar){
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),Labels.getLabel("editarTipoEventoExtraController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION); 
				return;
			}
			
			// Set only after the duplicate check has passed.
			tipoEventoExtra.setIndvalidadocumento(cbValidaDocumento.isChecked());
			
			// A null id decides between insert plus addItemNovo and update plus updateItem,
			// keeping the caller's listbox in step with the service call.
			if (tipoEventoExtra.getTipoeventoextraId() == null) {
				tipoEventoExtraService.suscribir(tipoEventoExtra);
				tipoEventoExtraList.addItemNovo(tipoEventoExtra);
			} else {
				tipoEventoExtraService.actualizacion(tipoEventoExtra);
				tipoEventoExtraList.updateItem(tipoEventoExtra);
			}
			
			Messagebox.show(Labels.getLabel("editarTipoEventoExtraController.MSG.suscribirOK"), Labels.getLabel("editarTipoEventoExtraController.window.title"), Messagebox.OK, Messagebox.INFORMATION); 
			closeWindow();

		} catch (ValidacionCampoException ve) {
			// Field validation errors show their own message. Any other exception is logged in
			// string form only, and a generic error label is shown instead.
			log.error("editarTipoEventoExtraController: ", ve);
			Messagebox.show(ve.getMessage(), Labels.getLabel("editarTipoEventoExtraController.window.title"), Messagebox.OK, Messagebox.ERROR);
		} catch (Exception ex) {
			log.error("editarTipoEventoExtraController: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarTipoEventoExtraController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}
	


	/**
	 * Nothing happens unless the user answers YES. The record is deleted, removed from the
	 * caller's listbox and the window closes. A BusinessException from borrar shows its message
	 * and leaves the dialog open.
	 */
	public void onClick$btnApagar(Event ev) throws InterruptedException{
		try {
			int	resp = Messagebox.show(Labels.getLabel("editarTipoEventoExtraController.MSG.borrarPergunta"), Labels.getLabel("editarTipoEventoExtraController.window.title"), Messagebox.YES|Messagebox.NO, Messagebox.QUESTION ); 
			if(resp == Messagebox.YES){
				tipoEventoExtraService.borrar(tipoEventoExtra);
				Messagebox.show(Labels.getLabel("editarTipoEventoExtraController.MSG.borrarOK"), Labels.getLabel("editarTipoEventoExtraController.window.title"), Messagebox.OK, Messagebox.INFORMATION); 
				tipoEventoExtraList.removeItem(tipoEventoExtra);
				closeWindow();			
			}
		} catch(BusinessException ex){
			Messagebox.show(ex.getLocalizedMessage(), Labels.getLabel("editarTipoEventoExtraController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		}
	}

	

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	public MyComboboxEstandar getCmbCveTipoEvento() {
		return cmbCveTipoEvento;
	}

	public void setCmbCveTipoEvento(MyComboboxEstandar cmbCveTipoEvento) {
		this.cmbCveTipoEvento = cmbCveTipoEvento;
	}

	/**
	 * Holds every constant of the key enum in declaration order, set in doAfterCompose before the
	 * page is wired.
	 */
	public List<com.lanbemex.ventaboletos.constantes.TipoEventoExtra> getLsEventoExtrasConstantes() {
		return lsEventoExtrasConstantes;
	}

	public void setLsEventoExtrasConstantes(List<com.lanbemex.ventaboletos.constantes.TipoEventoExtra> lsEventoExtrasConstantes) {
		this.lsEventoExtrasConstantes = lsEventoExtrasConstantes;
	}
}
