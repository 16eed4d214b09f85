/*
 * Backs a ZK dialog that creates or edits one ConfigRestriccionPago, a link between a payment
 * form, a restriction and a company. doAfterCompose loads the payment forms, the restrictions and
 * a company list. It also receives, from the code that opened the window, the entity to edit and
 * the parent MyListbox. The form binds to configRestriccionPago, and both button handlers act on
 * that same object. Save first asks the service whether the record may be added, then checks for a
 * matching record, then inserts or updates. After saving or deleting, the change is mirrored into
 * the parent list and the window closes.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.ConfigRestriccionPago;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.entidad.RestriccionPago;
import com.lanbemex.ventaboletos.service.ConfigRestriccionPagoService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.FormaPagoService;
import com.lanbemex.ventaboletos.service.RestriccionPagoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;

@Controller("editarRestriccionFormaPagoController")
@Scope("prototype")
public class EditarRestriccionFormaPagoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private FormaPagoService formaPagoService;
	@Autowired
	private RestriccionPagoService restriccionPagoService;
	@Autowired
	private ConfigRestriccionPagoService configRestriccionPagoService;
    private ConfigRestriccionPago configRestriccionPago;

    private MyListbox restriccionFormaPagoList;

    private List<FormaPago> lsFormaPago;
    private List<RestriccionPago> lsRestriccionPago;
    
	private Combobox cmbFormaPago;
	private Combobox cmbRestriccionFormaPago;
	private Combobox cmbEmpresa;

    private List<Empresa> lsEmpresas;                
    
	private static Logger log = Logger.getLogger(EditarRestriccionFormaPagoController.class);

	public List<FormaPago> getLsFormaPago() {
		return lsFormaPago;
	}

	public void setLsFormaPago(List<FormaPago> lsFormaPago) {
		this.lsFormaPago = lsFormaPago;
	}

	public List<RestriccionPago> getLsRestriccionPago() {
		return lsRestriccionPago;
	}

	public void setLsRestriccionPago(List<RestriccionPago> lsRestriccionPago) {
		this.lsRestriccionPago = lsRestriccionPago;
	}

    public ConfigRestriccionPago getConfigRestriccionPago() {
		return configRestriccionPago;
	}

	public void setConfigRestriccionPago(ConfigRestriccionPago configRestriccionPago) {
		this.configRestriccionPago = configRestriccionPago;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
    	// Both lists are filled before super.doAfterCompose runs, and the component fields such as
    	// cmbFormaPago are only touched after that call.
    	lsFormaPago = formaPagoService.obtenerTodos();
    	lsRestriccionPago = restriccionPagoService.obtenerTodos();
        super.doAfterCompose(comp);
        lsEmpresas = new ArrayList<Empresa>(0);
        // The company list always starts with an entry whose id is -1: the stored one if the
        // service finds it, else a transient Empresa labelled "lb.todas". The logged user's
        // companies follow, so a user with 2 companies sees 3 entries.
        Empresa empresa = empresaService.obtenerID(-1);
        if (empresa == null){
        	empresa = new Empresa(-1, Labels.getLabel("lb.todas"));
        }
        lsEmpresas.add(empresa);
        lsEmpresas.addAll(UsuarioLogado.getUsuarioLogado().getEmpresa());
		// The entity is edited in place, so the caller's object carries the form's changes. The
		// listbox is the parent's list that save and delete update directly.
		configRestriccionPago = (ConfigRestriccionPago) Executions.getCurrent().getArg().get("configRestriccionPago");
		restriccionFormaPagoList = (MyListbox) Executions.getCurrent().getArg().get("configRestriccionFormaPagoList");
		cmbFormaPago.focus();
	}

    @Autowired
    EmpresaService empresaService;

	public void onClick$btnSalvar(Event ev){
		// getValue() checks each field's constraint
		cmbFormaPago.getValue();
		cmbRestriccionFormaPago.getValue();
		cmbEmpresa.getValue();

		// The field checks above sit outside this try, so a failing constraint leaves the method
		// before anything is searched or saved.
		try {
			boolean puedoDarDeAlta = configRestriccionPagoService.puedoDarDeAlta(configRestriccionPago);
			// The search uses the company already on the entity; the company is reassigned from
			// the combobox later, at save time.
			List<ConfigRestriccionPago> lsConfig = configRestriccionPagoService.buscar(configRestriccionPago.getFormaPago(), 
					configRestriccionPago.getRestriccion(), configRestriccionPago.getEmpresa());
			boolean podeSalvar = false;
			// Saving is allowed when nothing matches, or when one of the matches is the record
			// being edited. Example: editing id 7 and the search returns id 7 gives true. A new
			// record with a null id and a match on id 7 gives false, because no match id equals
			// null.
			if (lsConfig.isEmpty()){
				podeSalvar = true;
			}else{
				for(ConfigRestriccionPago m: lsConfig){
					if (m.getConfigrestriccionId().equals(configRestriccionPago.getConfigrestriccionId())){
						podeSalvar = true;
					}
				}
			}
			if (!puedoDarDeAlta){
				// Restriction id 1 maps to 4, 2 to 5, 3 to 6 and any other id to 0. The
				// description of the mapped restriction fills the message placeholder.
				Integer idRestricion = configRestriccionPago.getRestriccion().getRestriccionId().shortValue() == 1 ? 4 :
					(configRestriccionPago.getRestriccion().getRestriccionId().shortValue() == 2 ? 5 :
					(configRestriccionPago.getRestriccion().getRestriccionId().shortValue() == 3 ? 6 : 0));
				RestriccionPago restriContraria = restriccionPagoService.obtenerID(idRestricion.shortValue());
				String msg = "";
				// If no restriction exists for the mapped id, the message is built with an empty
				// string.
				if (restriContraria != null){
					msg = restriContraria.getDescrestriccion();
				}
				Messagebox.show((Labels.getLabel("editarRestriccionFormaPagoController.MSG.puedoDarDeAlta", new Object[]{msg})),
						Labels.getLabel("editarRestriccionFormaPagoController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-exclamation");
				return;
			}
			if (podeSalvar){
				// The record is stamped as active, with the current time and the logged user,
				// before it is stored.
				configRestriccionPago.setActivo(true);
				configRestriccionPago.setFecmodif(Calendar.getInstance().getTime());
				configRestriccionPago.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());				
				configRestriccionPago.setEmpresa((Empresa)cmbEmpresa.getSelectedItem().getValue());
				// A null id means a new record: it is inserted and appended to the parent list.
				// Otherwise it is updated and its row is refreshed.
				if (configRestriccionPago.getConfigrestriccionId() == null){
					configRestriccionPagoService.suscribir(configRestriccionPago);
					restriccionFormaPagoList.addItem(configRestriccionPago);
				}else{
					configRestriccionPagoService.actualizacion(configRestriccionPago);
					restriccionFormaPagoList.updateItem(configRestriccionPago);
				}
				Messagebox.show(Labels.getLabel("editarRestriccionFormaPagoController.MSG.suscribirOK"),
						Labels.getLabel("editarRestriccionFormaPagoController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");
				closeWindow();
			}else{
				Messagebox.show((Labels.getLabel("MSG.Registro.Existe")),
						Labels.getLabel("editarRestriccionFormaPagoController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-exclamation");
			}
		}catch (Exception ex) {
			// Failures are only logged. No message is shown and the window stays open.
			log.error(ex);
		}
	}

	public void onClick$btnApagar(Event ev){
		try {
			int resp = Messagebox.show((Labels.getLabel("editarRestriccionFormaPagoController.MSG.borrarPergunta")), Labels.getLabel("editarRestriccionFormaPagoController.window.title"), Messagebox.YES |  Messagebox.NO,
					"z-msgbox z-msgbox-question");
			// Nothing is deleted unless the user answers YES. The row is removed from the parent
			// list only after the service delete returns.
			if (resp == Messagebox.YES) {
				configRestriccionPagoService.borrar(configRestriccionPago);
				Messagebox.show(Labels.getLabel("editarRestriccionFormaPagoController.MSG.borrarOK"),
						Labels.getLabel("editarRestriccionFormaPagoController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");
				restriccionFormaPagoList.removeItem(configRestriccionPago);
				closeWindow();
			}
		}catch (Exception ex) {
			log.error(ex);
		}
	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

}
