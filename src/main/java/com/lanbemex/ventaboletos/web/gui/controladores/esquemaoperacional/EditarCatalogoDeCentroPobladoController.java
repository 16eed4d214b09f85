/*
 * Drives a window that creates or edits a populated-centre stop (Parada). On compose it takes the
 * stop and the parent list box from the window's creation arguments, loads every stop type and
 * node from their services, and prepares the form. Saving fills the stop with fixed values and the
 * checkbox state, persists it through ParadaService and refreshes the parent list. Deleting asks
 * for confirmation first and removes the stop from that list. Both actions close the window only
 * on success.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Nodo;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.TipoParada;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.NodoService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.TipoParadaService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.RegistroConDependenciaException;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxCiudad;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope makes Spring build a new controller on each lookup, so the per-window state held
 * in the fields below is not shared between open windows.
 */
@Controller("editarCatalogoDeCentroPobladoController")
@Scope("prototype")
public class EditarCatalogoDeCentroPobladoController extends MyGenericForwardComposer
{
	private static Logger log = LogManager.getLogger(EditarCatalogoDeCentroPobladoController.class);

	private static final long serialVersionUID = 1L;

	@Autowired
	private ParadaService paradaService;

	@Autowired
	private TipoParadaService tipoParadaService;

	@Autowired
	private NodoService nodoService;

	/**
	 * The same object the caller passed in; saving mutates and persists it, then hands it to
	 * paradaList.
	 */
	private Parada parada;
	private MyListbox paradaList;

	private Textbox txtNome;
	private Textbox cveparada;
	private MyComboboxCiudad cmbCiudad;
	private Combobox cmbTipoParada;

	private Checkbox chkDisponibleTotalbus;

	private List<TipoParada> lsTipoParadas;
	/**
	 * Loaded once at compose time; its first element becomes the node of every saved stop.
	 */
	private List<Nodo> lsNodo;
	private Button btnApagar;

	public void doAfterCompose(Component comp) throws Exception
	{
		super.doAfterCompose(comp);
		
		// The caller must pass "parada" in the creation arguments, because the id check below
		// dereferences it.
		parada = (Parada)Executions.getCurrent().getArg().get("parada");
		paradaList = (MyListbox)Executions.getCurrent().getArg().get("paradaList");
		
		lsTipoParadas = tipoParadaService.obtenerTodos();
		
		// Starts unchecked for new and existing stops alike, so a save writes false unless the
		// user ticks it.
		chkDisponibleTotalbus.setChecked(false);
		lsNodo = this.nodoService.obtenerTodos();

		// A null id marks a stop not yet persisted, which has nothing to delete. For an existing
		// stop the city combobox shows the city's toString, or stays empty when there is no city.
		if(this.parada.getParadaId() == null) 
		{
			this.btnApagar.setVisible(Boolean.FALSE);
		}else{
			
			Ciudad ciudad = parada.getCiudad();
			
			if(ciudad != null)
				this.cmbCiudad.setText(ciudad.toString());
		}
		this.txtNome.focus();
	}

	public void onClick$btnApagar(Event ev)
	{
		try 
		{
			// Only the YES button proceeds; NO returns with nothing changed.
			int resp = Messagebox.show(Labels.getLabel("editarCatalogoDeParadaController.MSG.borrarPergunta"), Labels.getLabel("editarCatalogoDeParadaController.window.title"), Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");

			if (resp == Messagebox.YES) 
			{
				paradaService.borrar(parada);
				
				Messagebox.show(Labels.getLabel("editarCatalogoDeParadaController.MSG.borrarOK"), Labels.getLabel("editarCatalogoDeParadaController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
				// Reached only after the service delete succeeds; a failure goes to the catches
				// below and leaves the list and window as they were.
				paradaList.removeItem(parada);
				closeWindow();
			}
		} 
		catch (RegistroConDependenciaException ex) 
		{
			// A dependency failure shows the exception's own message, while any other failure is
			// logged and shows a generic error.
			Clients.alert(ex.getLocalizedMessage(), Labels.getLabel("editarCatalogoDeParadaController.window.title"), "z-msgbox z-msgbox-information");
		} 
		catch (Exception ex) 
		{
			log.error(ex);
			Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel("editarCatalogoDeParadaController.window.title"), "z-msgbox z-msgbox-information");
		}
	}
	
	public void onClick$btnSalvar(Event ev) throws InterruptedException
	{
		// reading the values runs the fields' constraint checks
		this.txtNome.getValue();
		this.cveparada.getValue();
		this.cmbCiudad.getValue();
		this.cmbTipoParada.getValue();
		
		// Runs after the field checks above; on failure nothing is written and the window stays
		// open.
		if(!this.validaNome()) 
		{
			Messagebox.show(Labels.getLabel("editarCatalogoDeParadaController.MSG.nomeInvalido"), Labels.getLabel("editarCatalogoDeParadaController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
			return;
		}
		
		try 
		{
			Nodo nodoCentral = this.lsNodo.get(0);
			
			this.parada.setNodo(nodoCentral);
			
			this.parada.setIndDisponibleTotalBus(this.chkDisponibleTotalbus.isChecked());
			// Coordinates, layout config and grouping are set to null on every save, overwriting
			// any values an existing stop had.
			this.parada.setLatitude(null);
			this.parada.setLongitude(null);
			
			this.parada.setImpresionLayoutConfig(null);
			this.parada.setAgrupamentoParada(null);
			
			// Passes true only for a stop without an id, that is, a new one.
			this.cmbCiudad.getValue(this.parada.getParadaId()==null);
			
			paradaService.suscribirActualizar(parada);
			// If the service throws BusinessException, this update is skipped and its message is
			// shown with the window left open.
			paradaList.updateItem(parada);
			Messagebox.show(Labels.getLabel("editarCatalogoDeParadaController.MSG.suscribirOK"), Labels.getLabel("editarCatalogoDeParadaController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
			closeWindow();
		} 
		catch (BusinessException ex) 
		{
			Messagebox.show(ex.getLocalizedMessage(), Labels.getLabel("editarCatalogoDeParadaController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
		}
	}

	public List<Nodo> getLsNodo() {
		return lsNodo;
	}

	public void setLsNodo(List<Nodo> lsNodo) {
		this.lsNodo = lsNodo;
	}
	
	public List<TipoParada> getLsTipoParadas() {
		return lsTipoParadas;
	}

	public void setLsTipoParadas(List<TipoParada> lsTipoParadas) {
		this.lsTipoParadas = lsTipoParadas;
	}
	
	public Parada getParada() {
		return parada;
	}

	public void setParada(Parada parada) {
		this.parada = parada;
	}

	public boolean validaNome()
	{
		// With the VALIDA_ESTADO_NO_NOME_LOCALIDADE custom disabled, every name passes.
		if(!ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.VALIDA_ESTADO_NO_NOME_LOCALIDADE.getDescricao()))
			return true;

		boolean isValid = false;

		return isValid;
	}

}
