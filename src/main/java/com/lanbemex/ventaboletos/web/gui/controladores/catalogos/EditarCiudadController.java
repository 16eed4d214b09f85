/*
 * Edits one city in a ZK window opened with the "ciudad" entity and the caller's "ciudadList"
 * listbox as arguments. Saving looks up cities with the same name, state and plaza and allows the
 * save only if there are none, or if one of them is this city itself. It then inserts or updates
 * the city, refreshes ciudadList and closes the window, while delete removes the city after
 * confirmation. The equivalence row is shown only when that custom option is enabled in the
 * application properties.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.service.CiudadService;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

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
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Row;

@Controller("editarCiudadController")
@Scope("prototype")
public class EditarCiudadController extends MyGenericForwardComposer{

	private static final long serialVersionUID = 1L;
	@Autowired
	private CiudadService ciudadService;
	@Autowired
    private EstadoService estadoService;
	/**
	 * State options, filled in doAfterCompose and exposed through getLsEstado.
	 */
	private List<Estado> lsEstado;
	
	private Ciudad ciudad;
	private MyListbox ciudadList;
	private static Logger log=Logger.getLogger(EditarCiudadController.class);
	private MyTextbox txtNome;

	private Combobox cmbEstado;
	private Button btnApagar;
	private Row rowEquivalencia;

	public Ciudad getCiudad() {
		return ciudad;
	}

	public void setCiudad(Ciudad ciudad) {
		this.ciudad = ciudad;
	}

	public List<Estado> getLsEstado() {
		return lsEstado;
	}

	public void setLsEstado(List<Estado> lsEstado) {
		this.lsEstado = lsEstado;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// The states are loaded before the superclass compose runs, so the list is already set
		// while the page is being composed.
		lsEstado=estadoService.obtenerTodos();

		super.doAfterCompose(comp);
		// The opener must pass a non-null "ciudad", since its id is read next, plus the listbox to
		// refresh.
		ciudad = (Ciudad) Executions.getCurrent().getArg().get("ciudad");
		ciudadList = (MyListbox) Executions.getCurrent().getArg().get("ciudadList");
		// A new city (null id) has nothing to delete.
		if (ciudad.getCiudadId() == null) {
			btnApagar.setVisible(Boolean.FALSE);
		}
		
		// The equivalence row is hidden unless the MOSTRAR_EQUIVALENCIA custom option is enabled.
		if(!ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.MOSTRAR_EQUIVALENCIA.getDescricao())) {
			rowEquivalencia.setVisible(Boolean.FALSE);
		}
		
		txtNome.focus();
	}

	public void onClick$btnSalvar(Event ev)throws InterruptedException{
		// leer los valores dispara la validacion de los campos
		txtNome.getValue();
		cmbEstado.getValue();
		cmbEstado.getValue();
		try {
			ciudad.setActivo(Boolean.TRUE);
			ciudad.setFecmodif(Calendar.getInstance().getTime());
			ciudad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			// Finds cities that share this city's name, state and plaza.
			List<Ciudad> lsCiudad = ciudadService.buscar(ciudad.getNombciudad(), ciudad.getEstado(), ciudad.getPlaza());
			
			// Example: a new city with one match gives false; city 7 whose matches are [7] gives
			// true; city 7 whose matches are [3] gives false, because another city already uses
			// that key.
			boolean podeSalvar = false;
			
			//Valida si no existe la ciudad
			if (lsCiudad.isEmpty()) {
				podeSalvar = true;
			} else if (ciudad.getCiudadId() != null) {
				// Every match is checked, and any match with this city's id allows the save.
				for(Ciudad c : lsCiudad) {
					if (c.getCiudadId().equals(ciudad.getCiudadId())) {
						podeSalvar = true;
					}
				}
			}

			// A null id means insert and add to the list; otherwise update and refresh the
			// existing entry.
			if (podeSalvar) {
				if (ciudad.getCiudadId() == null) {
					ciudadService.suscribir(ciudad);
					ciudadList.addItem(ciudad);
				} else {
					ciudadService.actualizacion(ciudad);
					ciudadList.updateItem(ciudad);
				}
				Messagebox.show(Labels.getLabel("editarCiudadController.MSG.suscribirOK"),Labels.getLabel("editarCiudadController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				closeWindow();
			} else {
				// On a duplicate the window stays open so the user can correct the data.
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),Labels.getLabel("editarCiudadController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			}
		} catch (Exception ex) {
			// Errors are logged and reported, and the window stays open.
			log.error("editarCiudadController: "+ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),Labels.getLabel("editarCiudadController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}//onClick$btnSalvar
	
	/**
	 * After OK, deletes the city, removes it from the opener's list and closes the window.
	 */
	public void onClick$btnApagar(Event ev)throws InterruptedException{
		int resp=Messagebox.show(Labels.getLabel("editarCiudadController.MSG.borrarPergunta"), Labels.getLabel("editarCiudadController.window.title"), Messagebox.OK | Messagebox.CANCEL, Messagebox.QUESTION);
		if ( resp == Messagebox.OK ) {
			ciudadService.borrar(ciudad);
			Messagebox.show(Labels.getLabel("editarCiudadController.MSG.borrarOK"), Labels.getLabel("editarCiudadController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			ciudadList.removeItem(ciudad);
			closeWindow();
		} 
	}
}
