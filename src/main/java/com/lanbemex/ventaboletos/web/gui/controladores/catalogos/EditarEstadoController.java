/*
 * A ZK dialog controller that edits one Estado record, together with the MyListbox of the window
 * that opened it. doAfterCompose loads the country list and reads the "estado" and "estadoList"
 * arguments. From the record it sets the daylight-saving yes/no radios and whether the two
 * daylight-saving grids are visible. onCheck$sv1 keeps those grids in step with the radios.
 * onClick$btnSalvar normalises the time-zone and daylight-saving fields, refuses a name already
 * used in the same country, then inserts or updates. onClick$btnApagar deletes after confirmation.
 * Both handlers mirror the change into the listbox and close the window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.Pais;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.service.PaisService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.RegistroConDependenciaException;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Row;
import org.zkoss.zul.Spinner;

@Controller("editarEstadoController")
@Scope("prototype")
public class EditarEstadoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private EstadoService estadoService;

	@Autowired
	private PaisService paisService;

	/**
	 * Record being edited, taken from the opener's arguments. The same object is added to, updated
	 * in or removed from estadoList, and a null id marks it as new.
	 */
	private Estado estado;

	private List<Pais> lsPais;

	/**
	 * Listbox of the opening window; it is kept in sync with every successful save or delete.
	 */
	private MyListbox estadoList;

	private static Logger log = Logger
			.getLogger(EditarEstadoController.class);

	private MyTextbox txtNome;
	 
	private MyTextbox txtUf;

	private Combobox cmbPais;

	private Button btnApagar;
	
	/**
	 * Row hidden in doAfterCompose unless the MOSTRAR_EQUIVALENCIA custom setting is enabled.
	 */
	private Row rowEquivalencia;
	
	private  Spinner tiempoHorHuso;
	
	/**
	 * Yes/no radios for daylight saving; nao also decides whether onClick$btnSalvar clears the
	 * daylight-saving values.
	 */
	private Radio sim;
	private Radio nao;
	
	/**
	 * Both grids are visible only while sim is checked.
	 */
	private Grid hvFechor;
	
	private Grid hvTiempo;
	

    
	
	
	/**
	 * Runs when sv1 reports a check. It shows both daylight-saving grids when sim is checked and
	 * hides them when nao is checked; if neither is checked, visibility is left as it was.
	 */
	public void onCheck$sv1 (final Event ev) throws InterruptedException
	{
		
        if(this.sim.isChecked())
        {
        	
        	this.hvFechor.setVisible(Boolean.TRUE);
        	this.hvTiempo.setVisible(Boolean.TRUE);
        
        }
        if(this.nao.isChecked())
        {
        	this.hvFechor.setVisible(Boolean.FALSE);
        	this.hvTiempo.setVisible(Boolean.FALSE);
        }
 
	}

	public Estado getEstado() {
		return estado;
	}

	public void setEstado(Estado estado) {
		this.estado = estado;
	}

	public List<Pais> getLsPais() {
		return lsPais;
	}

	public void setLsPais(List<Pais> lsPais) {
		this.lsPais = lsPais;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		// The countries are loaded before the superclass composition call, while the record
		// arguments are read after it.
		lsPais = paisService.obtenerTodos();

		super.doAfterCompose(comp);

		// The opener must pass a non-null "estado", because its id is read a few lines later
		// without a check.
		estado = (Estado) Executions.getCurrent().getArg().get("estado");

		estadoList = (MyListbox) Executions.getCurrent().getArg()
				.get("estadoList");

		// A new record gets no delete button and starts with daylight saving set to no and its
		// grids hidden.
		if (estado.getEstadoId() == null) {
			
			//nao como default
			
			btnApagar.setVisible(Boolean.FALSE);
			nao.setChecked(Boolean.TRUE);
			hvFechor.setVisible(Boolean.FALSE);
	       	hvTiempo.setVisible(Boolean.FALSE);
			
		}else{
			
			// Any exception from setting the spinner is ignored, so the radio and grid setup below
			// still runs.
			try
			{
				tiempoHorHuso.setValue(estado.getTiempoHorHuso());
				
			}
			catch(Exception e)
			{
				
			}
			
			
			// A stored daylight-saving start date is what selects yes; without one the form opens
			// on no.
			if(estado.getFecInicioHorVerano()==null)
			{
				
				nao.setChecked(Boolean.TRUE);
				hvFechor.setVisible(Boolean.FALSE);
				hvTiempo.setVisible(Boolean.FALSE);
			}
			else
			{
				sim.setChecked(Boolean.TRUE); 
				hvFechor.setVisible(Boolean.TRUE);
				hvTiempo.setVisible(Boolean.TRUE);
			}
       	
		}

		if (!ApplicationProperties.getInstance().isCustomHabilitado(
				CustomEnum.MOSTRAR_EQUIVALENCIA.getDescricao())) {
			rowEquivalencia.setVisible(Boolean.FALSE);
		}

		// The UF text box is editable only for a record that has not been saved yet.
		txtUf.setDisabled(estado.getEstadoId() != null);
        
		txtNome.focus();

	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {

		// These results are discarded. In ZK, reading an input's value applies its constraint, and
		// because these calls sit outside the try block, a validation error leaves the handler
		// before anything is saved.
		txtNome.getValue();
		cmbPais.getValue();
		txtUf.getValue();
		try {
			

			// An empty spinner is stored as an offset of zero.
			if(tiempoHorHuso.getValue()==null)
			{
				estado.setTiempoHorHuso(NumberUtils.INTEGER_ZERO);	
				
			}
			else
			{
				estado.setTiempoHorHuso(tiempoHorHuso.getValue());
			}
			

			// Choosing no clears the daylight-saving offset and both dates; choosing yes keeps
			// whatever values the form holds.
			if(this.nao.isChecked())
			{
				
				estado.setTiempoHorVerano(NumberUtils.INTEGER_ZERO);
				estado.setFecInicioHorVerano(null);
				estado.setFecFinoHorVerano(null);
			}
			
			

			estado.setActivo(Boolean.TRUE);
			estado.setFecmodif(Calendar.getInstance().getTime());
			estado.setUsuarioId(UsuarioLogado.getUsuarioLogado()
					.getUsuarioId());

			// Looks up existing states that have the same name in the same country.
			List<Estado> lsEstado = estadoService.buscar(
					estado.getNombestado(), estado.getPais());

			// Save rule, traced: an empty lookup saves; a new record with any match is refused; an
			// existing record with id 7 saves only if id 7 is among the matches, so a lookup
			// returning only id 3 is refused.
			boolean podeSalvar = false;
			

			// caso nao tenha estado cadastrado lhe

			if (lsEstado.isEmpty()) {
				podeSalvar = true;
			 // Se for novo registro
		
			} else if (estado.getEstadoId() == null) {
				podeSalvar = false;
				 // Se for alterar caso o nome for igual pode
				
			} else {
				for (Estado e : lsEstado) {
					if (e.getEstadoId().equals(estado.getEstadoId())) {
						podeSalvar = true;
					}
				}
			}
			

			if (podeSalvar) {

				// A null id means insert and add to the list; otherwise update and refresh its
				// row.
				if (estado.getEstadoId() == null) {
					estadoService.suscribir(estado);
					estadoList.addItem(estado);
				} else {
					estadoService.actualizacion(estado);
					estadoList.updateItem(estado);
				}
				Messagebox.show(Labels
						.getLabel("editarEstadoController.MSG.suscribirOK"),
						Labels.getLabel("editarEstadoController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
				// fecha a janela de edicao
				closeWindow();
			} else {
				// Duplicate name: the user is warned and the window stays open for correction.
				Messagebox
						.show(Labels.getLabel("MSG.Registro.Existe"),
								Labels.getLabel("editarEstadoController.window.title"),
								Messagebox.OK,
								Messagebox.EXCLAMATION);
			}

		} catch (Exception ex) {
			// Any failure in the save path is logged and shown as a generic error, and the window
			// stays open.
			log.error("editarEstadoController: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarEstadoController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
		}

	}

	public void onClick$btnApagar(Event ev) throws InterruptedException {

		try {

			int resp = Messagebox.show(
					Labels.getLabel("editarEstadoController.MSG.borrarPergunta"),
					Labels.getLabel("editarEstadoController.window.title"),
					Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES) {
				// borrar may throw RegistroConDependenciaException, in which case the list is left
				// unchanged and the window stays open.
				estadoService.borrar(estado);
				Messagebox.show(
						Labels.getLabel("editarEstadoController.MSG.borrarOK"), Labels
								.getLabel("editarEstadoController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
				// refresh no listado
				estadoList.removeItem(estado);
				// fecha a janela de edicao
				closeWindow();
			}

		} catch (RegistroConDependenciaException ex) {
			// Shows the exception's own localised text instead of a fixed label.
			Messagebox.show(ex.getLocalizedMessage(),
					Labels.getLabel("editarEstadoController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
		}

	}
}
