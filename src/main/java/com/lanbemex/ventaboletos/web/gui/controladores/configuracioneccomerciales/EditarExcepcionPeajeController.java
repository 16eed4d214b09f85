/*
 * Lets a user create, edit or delete one toll exception (a route with an origin and a destination
 * stop) and maintain its list of validity periods, each with a date range, weekdays, a time window
 * and a price. The opening call reads the entity and the parent screen's listbox and list from the
 * window arguments, reloads the entity from the service when it has an id, and fills the stop and
 * route combos. Periods are added and removed only in memory: new ones are attached to the entity,
 * and removed persisted ones are queued. The save handler writes the entity, refreshes the parent
 * listbox from the service and only then deletes the queued periods.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.ExcepcionPeaje;
import com.lanbemex.ventaboletos.entidad.ExcepcionPeajeVigencia;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.service.ExcepcionPeajeService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParadaCve;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderExcepcionPeajeVigencia;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.ComboitemRenderer;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Timebox;

@Controller("editarExcepcionPeajeController")
@Scope("prototype")
public class EditarExcepcionPeajeController extends MyGenericForwardComposer
{
	private static final long					serialVersionUID		= 1L;
	/**
	 * Entity being edited; replaced by the service copy in doAfterCompose when it already has an
	 * id, so later edits apply to that instance.
	 */
	private ExcepcionPeaje						excepcionPeaje;
	private MyListbox							excepcionPeajeList;
	/**
	 * Parent screen's list, used for the duplicate check on save and replaced by a fresh service
	 * query after each save.
	 */
	private List<ExcepcionPeaje>				lsExcepcionPeaje;
	private MyComboboxParada					cmbParadaOrigem;
	private MyComboboxParadaCve					cmbParadaOrigemCve;
	private MyComboboxParada					cmbParadaDestino;
	private MyComboboxParadaCve					cmbParadaDestinoCve;
	private List<Ruta>							lsRuta;
	private Combobox							cmbRuta;
	@Autowired
	private RutaService							rutaService;

	@Autowired
	private ExcepcionPeajeService				excepcionPeajeService;
	private static Logger						log						= Logger.getLogger(EditarExcepcionPeajeController.class);

	private MyListbox							excepcionPeajeVigenciaList;
	/**
	 * Active periods shown in the periods listbox, kept sorted and assigned back to the entity
	 * after each add or remove.
	 */
	private List<ExcepcionPeajeVigencia>		lsExcepcionPeajeVigencia;
	/**
	 * Persisted periods removed on screen; they are deleted through the service only when the save
	 * succeeds, so closing the window without saving leaves them in place.
	 */
	private List<ExcepcionPeajeVigencia>		excepcionPeajeVigenciaToDelete;
	private ExcepcionPeajeVigencia				excepcionPeajeVigencia;

	private Datebox								fecInicio;
	private Datebox								fecFin;
	private Checkbox							chkINDLUNES;
	private Checkbox							chkINDMARTES;
	private Checkbox							chkINDMIERCOLES;
	private Checkbox							chkINDJUEVES;
	private Checkbox							chkINDVIERNES;
	private Checkbox							chkINDSABADO;
	private Checkbox							chkINDDOMINGO;
	private Timebox								horaIni;
	private Timebox								horaFin;

	private MyTextboxDecimal			txtPreco;

	/**
	 * True when opened for editing; only a false value enables the duplicate check in
	 * onClick$btnSalvar.
	 */
	private boolean								isEdicao;

	public MyComboboxParada getCmbParadaOrigem()
	{
		return cmbParadaOrigem;
	}

	public void setCmbParadaOrigem(MyComboboxParada cmbParadaOrigem)
	{
		this.cmbParadaOrigem = cmbParadaOrigem;
	}

	public MyComboboxParadaCve getCmbParadaOrigemCve()
	{
		return cmbParadaOrigemCve;
	}

	public void setCmbParadaOrigemCve(MyComboboxParadaCve cmbParadaOrigemCve)
	{
		this.cmbParadaOrigemCve = cmbParadaOrigemCve;
	}

	public MyComboboxParada getCmbParadaDestino()
	{
		return cmbParadaDestino;
	}

	public void setCmbParadaDestino(MyComboboxParada cmbParadaDestino)
	{
		this.cmbParadaDestino = cmbParadaDestino;
	}

	public MyComboboxParadaCve getCmbParadaDestinoCve()
	{
		return cmbParadaDestinoCve;
	}

	public void setCmbParadaDestinoCve(MyComboboxParadaCve cmbParadaDestinoCve)
	{
		this.cmbParadaDestinoCve = cmbParadaDestinoCve;
	}

	public List<Ruta> getLsRuta()
	{
		return lsRuta;
	}

	public void setLsRuta(List<Ruta> lsRuta)
	{
		this.lsRuta = lsRuta;
	}

	public Combobox getCmbRuta()
	{
		return cmbRuta;
	}

	public void setCmbRuta(Combobox cmbRuta)
	{
		this.cmbRuta = cmbRuta;
	}

	public RutaService getRutaService()
	{
		return rutaService;
	}

	public void setRutaService(RutaService rutaService)
	{
		this.rutaService = rutaService;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void doAfterCompose(Component comp) throws Exception
	{
		// The superclass call must run first so the annotated components (combos, listboxes,
		// inputs) are wired before they are used below.
		super.doAfterCompose(comp);

		excepcionPeajeVigenciaToDelete = new ArrayList<>();

		excepcionPeaje = (ExcepcionPeaje) Executions.getCurrent().getArg().get("excepcionPeaje");
		excepcionPeajeList = (MyListbox) Executions.getCurrent().getArg().get("excepcionPeajeList");
		lsExcepcionPeaje = (ArrayList<ExcepcionPeaje>) Executions.getCurrent().getArg().get("lsExcepcionPeaje");

		// Unboxed directly, so the caller must always pass an isEdicao argument; a missing one
		// fails here with a NullPointerException.
		isEdicao = (Boolean) Executions.getCurrent().getArg().get("isEdicao");
		if (excepcionPeaje.getExcepcionPeajeId() != null)
		{
			// Reloading by id replaces the object passed by the caller, so edits made here reach
			// the parent listbox only through the refresh in the save handler.
			excepcionPeaje = excepcionPeajeService.obtenerID(excepcionPeaje.getExcepcionPeajeId());
		}
		if (excepcionPeaje.getLsExcepcionPeajeVigencia() != null)
		{
			// Only active periods are shown; inactive ones stay on the entity's original list but
			// never reach the screen or the overlap check.
			this.lsExcepcionPeajeVigencia = getExcepcionPeajeVigenciaActivo(excepcionPeaje.getLsExcepcionPeajeVigencia());
		}
		else
		{
			lsExcepcionPeajeVigencia = new ArrayList<ExcepcionPeajeVigencia>();
		}

		if (lsExcepcionPeajeVigencia != null)
		{
			// Sorting relies on the natural ordering of ExcepcionPeajeVigencia, which must
			// therefore be Comparable.
			Collections.sort(lsExcepcionPeajeVigencia);
		}
		excepcionPeajeVigenciaList.setItemRenderer(new RenderExcepcionPeajeVigencia());
		if (this.lsExcepcionPeajeVigencia != null)
		{
			excepcionPeajeVigenciaList.setData(this.lsExcepcionPeajeVigencia);
		}

		// Loads every route into lsRuta, which is exposed through getLsRuta.
		lsRuta = rutaService.obtenerTodos();

		// Code combos show the stop code as the label but keep the whole Parada as the item value,
		// which the onSelect handlers cast back to Parada.
		cmbParadaOrigemCve.setItemRenderer(new ComboitemRenderer()
		{
			@Override
			public void render(Comboitem cmbtm, Object o) throws Exception
			{
				Parada parada = (Parada) o;
				cmbtm.setLabel(parada.getCveparada());
				cmbtm.setValue(parada);
			}
		});

		cmbParadaDestinoCve.setItemRenderer(new ComboitemRenderer()
		{
			@Override
			public void render(Comboitem cmbtm, Object o) throws Exception
			{
				Parada parada = (Parada) o;
				cmbtm.setLabel(parada.getCveparada());
				cmbtm.setValue(parada);
			}
		});

		// For an existing record, a single item holding the current route is created and selected,
		// so the combo shows the saved value without a search.
		if (excepcionPeaje.getRuta() != null)
		{
			Comboitem ci = new Comboitem(excepcionPeaje.getRuta().toString());
			ci.setAttribute("value", excepcionPeaje.getRuta());
			ci.setValue(excepcionPeaje.getRuta());
			ci.setParent(cmbRuta);
			cmbRuta.setSelectedItem(ci);
		}
		if (excepcionPeaje.getOrigem() != null)
		{
			Comboitem ci = new Comboitem(excepcionPeaje.getOrigem().toString());
			ci.setAttribute("value", excepcionPeaje.getOrigem());
			ci.setValue(excepcionPeaje.getOrigem());
			ci.setParent(cmbParadaOrigem);
			cmbParadaOrigem.setSelectedItem(ci);
		}
		// Fills the code combo for the saved origin; here the item value is the code string rather
		// than the Parada.
		if (excepcionPeaje.getOrigem() != null)
		{
			Comboitem ci = new Comboitem(excepcionPeaje.getOrigem().getCveparada());
			ci.setAttribute("value", excepcionPeaje.getOrigem());
			ci.setValue(excepcionPeaje.getOrigem().getCveparada());
			ci.setParent(cmbParadaOrigemCve);
			cmbParadaOrigemCve.setSelectedItem(ci);
		}
		if (excepcionPeaje.getDestino() != null)
		{
			Comboitem ci = new Comboitem(excepcionPeaje.getDestino().toString());
			ci.setAttribute("value", excepcionPeaje.getDestino());
			ci.setValue(excepcionPeaje.getDestino());
			ci.setParent(cmbParadaDestino);
			cmbParadaDestino.setSelectedItem(ci);
		}
		if (excepcionPeaje.getOrigem() != null)
		{
			Comboitem ci = new Comboitem(excepcionPeaje.getDestino().getCveparada());
			ci.setAttribute("value", excepcionPeaje.getDestino());
			ci.setValue(excepcionPeaje.getDestino().getCveparada());
			ci.setParent(cmbParadaDestinoCve);
			cmbParadaDestinoCve.setSelectedItem(ci);
		}

		// Price must be non-empty and positive, written as digits with an optional comma and one
		// or two decimals: "12,5" or "7" pass, while "12.5" fails the pattern.
		txtPreco.setConstraint("no empty, no zero, no negative, /[0-9]+(\\,[0-9][0-9]?)?/");
	}

	/**
	 * Returns a new list with only the periods whose getActivo() is true; an empty input gives an
	 * empty list.
	 */
	private List<ExcepcionPeajeVigencia> getExcepcionPeajeVigenciaActivo(List<ExcepcionPeajeVigencia> excecoes)
	{
		List<ExcepcionPeajeVigencia> result = new ArrayList<ExcepcionPeajeVigencia>();
		for (ExcepcionPeajeVigencia e : excecoes)
		{
			if (e.getActivo())
			{
				result.add(e);
			}
		}
		return result;
	}

	/**
	 * Keeps the name and code combos for the origin in step: choosing a code makes the name combo
	 * select the same Parada.
	 */
	public void onSelect$cmbParadaOrigemCve(Event ev)
	{

		if ((cmbParadaOrigemCve.getSelectedItem() != null))
		{
			cmbParadaOrigem.setComboItemByParada((Parada) cmbParadaOrigemCve.getSelectedItem().getValue());
		}

	}

	/**
	 * Reverse direction of the origin sync: choosing a name selects the matching code.
	 */
	public void onSelect$cmbParadaOrigem(Event ev)
	{

		if ((cmbParadaOrigem.getSelectedItem() != null))
		{
			cmbParadaOrigemCve.setComboItemByParada((Parada) cmbParadaOrigem.getSelectedItem().getValue());
		}

	}

	/**
	 * Same sync as for the origin, applied to the destination code combo.
	 */
	public void onSelect$cmbParadaDestinoCve(Event ev)
	{

		if ((cmbParadaDestinoCve.getSelectedItem() != null))
		{
			cmbParadaDestino.setComboItemByParada((Parada) cmbParadaDestinoCve.getSelectedItem().getValue());
		}

	}

	/**
	 * Choosing a destination by name selects its code in the code combo.
	 */
	public void onSelect$cmbParadaDestino(Event ev)
	{

		if ((cmbParadaDestino.getSelectedItem() != null))
		{
			cmbParadaDestinoCve.setComboItemByParada((Parada) cmbParadaDestino.getSelectedItem().getValue());
		}

	}

	/**
	 * Validates route, origin and destination in that order, stopping with a message at the first
	 * missing one; then copies the selections into the entity, marks it active, stamps it with the
	 * time and logged user, checks for duplicates, inserts or updates, refreshes the parent list
	 * and deletes the queued periods. Any exception is only logged, so the window stays open with
	 * no message.
	 */
	public void onClick$btnSalvar(Event ev)
	{
		try
		{

			try
			{
				// A WrongValueException raised while reading the selection is shown as the same
				// missing-route message as an empty selection.
				if (this.cmbRuta.getSelectedItem() == null || cmbRuta.getSelectedItem().getValue() == null) {
					Messagebox.show(Labels.getLabel("editarExcepcionPeajeController.MSG.necessitaRuta.value"), Labels.getLabel("editarExcepcionPeajeController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);

					return;
				}
			}
			catch (WrongValueException e) {
				Messagebox.show(Labels.getLabel("editarExcepcionPeajeController.MSG.necessitaRuta.value"), Labels.getLabel("editarExcepcionPeajeController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);

				return;
			}


			try
			{
				if (this.cmbParadaOrigem.getSelectedItem() == null ||  cmbParadaOrigem.getSelectedItem().getValue() == null) {
					Messagebox.show(Labels.getLabel("editarExcepcionPeajeController.MSG.necessitaOrigen.value"), Labels.getLabel("editarExcepcionPeajeController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);

					return;
				}
			}
			catch (WrongValueException e) {
				Messagebox.show(Labels.getLabel("editarExcepcionPeajeController.MSG.necessitaOrigen.value"), Labels.getLabel("editarExcepcionPeajeController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				return;
			}

			try
			{
				if (this.cmbParadaDestino.getSelectedItem() == null || cmbParadaDestino.getSelectedItem().getValue() == null) {
					Messagebox.show(Labels.getLabel("editarExcepcionPeajeController.MSG.necessitaDestino.value"), Labels.getLabel("editarExcepcionPeajeController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);

					return;
				}
			}
			catch (WrongValueException e) {
				Messagebox.show(Labels.getLabel("editarExcepcionPeajeController.MSG.necessitaDestino.value"), Labels.getLabel("editarExcepcionPeajeController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				return;
			}

			excepcionPeaje.setOrigem((Parada) cmbParadaOrigem.getSelectedItem().getValue());
			excepcionPeaje.setDestino((Parada) cmbParadaDestino.getSelectedItem().getValue());
			excepcionPeaje.setRuta((Ruta) cmbRuta.getSelectedItem().getValue());

			excepcionPeaje.setActivo(true);
			excepcionPeaje.setFecmodif(Calendar.getInstance().getTime());
			excepcionPeaje.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			// Only new records are checked; while editing, a record would always match its own
			// entry in the parent list.
			if (!isEdicao && verificaJaExisteExcepcionPeaje(excepcionPeaje))
			{
				Messagebox.show(Labels.getLabel("editarExcepcionPeajeController.MSG.ExcepcionPeajeExiste.value"), Labels.getLabel("editarExcepcionPeajeController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				return;
			}

			// A null id means the record was never persisted, so it is inserted; otherwise it is
			// updated.
			if (excepcionPeaje.getExcepcionPeajeId() == null)
			{
				excepcionPeajeService.suscribir(excepcionPeaje);
				excepcionPeajeList.addItem(excepcionPeaje);

				// Atualiza o modelo de listbox
				lsExcepcionPeaje = excepcionPeajeService.obtenerTodos();
				Collections.sort(lsExcepcionPeaje);
				excepcionPeajeList.setData(lsExcepcionPeaje);
			}
			else
			{
				excepcionPeajeService.actualizacion(excepcionPeaje);
				excepcionPeajeList.updateItem(excepcionPeaje);

				// Atualiza o modelo de listbox
				lsExcepcionPeaje = excepcionPeajeService.obtenerTodos();
				Collections.sort(lsExcepcionPeaje);
				excepcionPeajeList.setData(lsExcepcionPeaje);
			}

			// Queued deletions run after the entity is written, so a failure in the insert or
			// update skips them and they remain in the database.
			if (!this.excepcionPeajeVigenciaToDelete.isEmpty())
			{
				this.excepcionPeajeService.deletarVigencias(this.excepcionPeajeVigenciaToDelete);
			}

			Messagebox.show(Labels.getLabel("busquedaExcepcionPeajeController.MSG.suscribirOK"), Labels.getLabel("busquedaExcepcionPeajeController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			closeWindow();
		}
		catch (Exception ex)
		{
			log.error(ex);
		}

	}

	/**
	 * Returns true as soon as an entry in the parent list has the same route id, origin stop id
	 * and destination stop id, compared as strings; for example route 5, origin 10, destination 20
	 * matches only an entry with those three ids.
	 */
	private boolean verificaJaExisteExcepcionPeaje(ExcepcionPeaje excepcionPeaje)
	{
		for (ExcepcionPeaje ca : lsExcepcionPeaje)
		{
			if ((ca.getRuta().getRutaId().toString().equals(excepcionPeaje.getRuta().getRutaId().toString()) &&
				(ca.getOrigem().getParadaId().toString().equals(excepcionPeaje.getOrigem().getParadaId().toString()))
			&& ca.getDestino().getParadaId().toString().equals(excepcionPeaje.getDestino().getParadaId().toString())))
				{ return true; }
		}
		return false;
	}

	public ExcepcionPeaje getExcepcionPeaje()
	{
		return excepcionPeaje;
	}

	public void setExcepcionPeaje(ExcepcionPeaje excepcionPeaje)
	{
		this.excepcionPeaje = excepcionPeaje;
	}

	public MyListbox getExcepcionPeajeList()
	{
		return excepcionPeajeList;
	}

	public void setExcepcionPeajeList(MyListbox excepcionPeajeList)
	{
		this.excepcionPeajeList = excepcionPeajeList;
	}

	/**
	 * Deletes the entity through the service, removes it from the parent listbox and local list,
	 * then shows a confirmation and closes the window.
	 */
	public void onClick$btnApagar(Event ev) throws InterruptedException
	{
		excepcionPeajeService.borrar(excepcionPeaje);
		excepcionPeajeList.removeItem(excepcionPeaje);

		// Atualiza o modelo de listbox
		lsExcepcionPeaje.remove(excepcionPeaje);

		Messagebox.show(Labels.getLabel("editarExcepcionPeajeController.MSG.borrarOK"),
			Labels.getLabel("editarExcepcionPeajeController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		closeWindow();
	}

	/**
	 * Marks the selected period inactive with the current user and time and drops it from the
	 * visible list; only periods that already have an id are queued for deletion on save, while
	 * unsaved ones are simply discarded. Does nothing when no row is selected.
	 */
	public void onClick$btnRemoverExcepcionPeajeVigencia(Event ev)
	{
		ExcepcionPeajeVigencia epv = (ExcepcionPeajeVigencia) this.excepcionPeajeVigenciaList.getSelected();

		if (epv != null) {
			epv.setActivo(Boolean.FALSE);
			epv.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			epv.setFecmodif(Calendar.getInstance().getTime());
			this.lsExcepcionPeajeVigencia.remove(epv);
			Collections.sort(this.lsExcepcionPeajeVigencia);
			this.excepcionPeajeVigenciaList.setData(this.lsExcepcionPeajeVigencia);
			this.excepcionPeaje.setLsExcepcionPeajeVigencia(this.lsExcepcionPeajeVigencia);
			if (epv.getExcepcionPeajeVigenciaId() != null)
			{
				this.excepcionPeajeVigenciaToDelete.add(epv);
			}
		}
	}

	/**
	 * Builds a period from the inputs, fills missing times, validates date order, end time, time
	 * order and overlap in that order, then sets the price, adds the period, links it to the
	 * entity, refreshes the listbox and clears the inputs.
	 */
	public void onClick$btnAdicionarExcepcionPeajeVigencia(Event ev)
	{
		// Reading the value first makes the price constraint run, so invalid input stops the
		// handler with a WrongValueException before anything is built.
		txtPreco.getValue();
		excepcionPeajeVigencia = new ExcepcionPeajeVigencia();

		excepcionPeajeVigencia.setFecVentaIni(this.fecInicio.getValue());
		excepcionPeajeVigencia.setFecVentaFin(this.fecFin.getValue());
		excepcionPeajeVigencia.setINDDOMINGO(this.chkINDDOMINGO.isChecked());
		excepcionPeajeVigencia.setINDLUNES(this.chkINDLUNES.isChecked());
		excepcionPeajeVigencia.setINDMARTES(this.chkINDMARTES.isChecked());
		excepcionPeajeVigencia.setINDMIERCOLES(this.chkINDMIERCOLES.isChecked());
		excepcionPeajeVigencia.setINDVIERNES(this.chkINDVIERNES.isChecked());
		excepcionPeajeVigencia.setINDJUEVES(this.chkINDJUEVES.isChecked());
		excepcionPeajeVigencia.setINDSABADO(this.chkINDSABADO.isChecked());
		// Verifica as horas
		if (this.horaIni.getValue() == null) {
			Calendar horaI = Calendar.getInstance();
			horaI.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 0, 0, 0);
			this.horaIni.setValue(horaI.getTime());
			excepcionPeajeVigencia.setHoraIni(this.horaIni.getValue());
		} else {
			excepcionPeajeVigencia.setHoraIni(this.horaIni.getValue());
		}
		// An empty end time defaults to 23:59:59 today, which also passes validaHoraFinal, unlike
		// a typed 00:00:00.
		if (this.horaFin.getValue() == null) {
			Calendar horaF = Calendar.getInstance();
			horaF.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 23, 59, 59);
			this.horaFin.setValue(horaF.getTime());
			excepcionPeajeVigencia.setHoraFin(this.horaFin.getValue());
		} else {
			excepcionPeajeVigencia.setHoraFin(this.horaFin.getValue());
		}

		if (!isDataValida(excepcionPeajeVigencia)) {
			try {
				Messagebox.show(Labels.getLabel("editarExcepcionPeajeController.MSG.datasInconsistentes.value"), Labels.getLabel("editarExcepcionPeajeController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return;
		}

		if (!validaHoraFinal(excepcionPeajeVigencia)) {
			try {
				Messagebox.show(Labels.getLabel("editarExcepcionPeajeController.MSG.horaInvalida.value"), Labels.getLabel("editarExcepcionPeajeController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return;
		}

		if (!validaHoras(excepcionPeajeVigencia)) {
			try {
				Messagebox.show(Labels.getLabel("editarExcepcionPeajeController.MSG.horasInconsistentes.value"), Labels.getLabel("editarExcepcionPeajeController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return;
		}

		// The price is set only after all date and time checks pass, so a rejected period never
		// reads it.
		excepcionPeajeVigencia.setPrecio( txtPreco.getValueDecimal() );
		// Guarantees a list exists before the overlap check iterates it.
		if (this.lsExcepcionPeajeVigencia == null) {
			List<ExcepcionPeajeVigencia> ls = new ArrayList<ExcepcionPeajeVigencia>();
			this.lsExcepcionPeajeVigencia = ls;
		}

		excepcionPeajeVigencia.setActivo(Boolean.TRUE);
		excepcionPeajeVigencia.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		excepcionPeajeVigencia.setFecmodif(Calendar.getInstance().getTime());
		if (!isExcepcionPeajeVigenciaValida(excepcionPeajeVigencia)) {
			try {
				Messagebox.show(Labels.getLabel("editarExcepcionPeajeController.MSG.conflitoVigencia.value"), Labels.getLabel("editarExcepcionPeajeController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return;
		}
		this.lsExcepcionPeajeVigencia.add(excepcionPeajeVigencia);

		if (null != this.lsExcepcionPeajeVigencia) {
			Collections.sort(this.lsExcepcionPeajeVigencia);
		}

		// Links the new period back to its parent entity before the list is handed to the entity.
		excepcionPeajeVigencia.setExcepcionPeaje(excepcionPeaje);
		this.excepcionPeajeVigenciaList.setData(this.lsExcepcionPeajeVigencia);
		this.excepcionPeaje.setLsExcepcionPeajeVigencia(this.lsExcepcionPeajeVigencia);

		// Inputs are cleared only on success; after any validation message the user's entries stay
		// for correction.
		limparInput();
	}

	/**
	 * A start date after the end date is rejected; equal dates are allowed, giving a one-day
	 * period.
	 */
	private boolean isDataValida(ExcepcionPeajeVigencia epv) {
		if (epv.getFecVentaIni().after(epv.getFecVentaFin())) {
			return false;
		}
		return true;
	}

	/**
	 * Rejects an end time of exactly 00:00:00, whatever its date part; 00:00:01 is accepted.
	 */
	private boolean validaHoraFinal(ExcepcionPeajeVigencia epv) {
		if (epv.getHoraFin().getHours() == 0 && epv.getHoraFin().getMinutes() == 0 && epv.getHoraFin().getSeconds() == 0) {
			return false;
		}
		return true;
	}

	/**
	 * Start must be strictly earlier than end, comparing the full Date values; 08:00 to 08:00 is
	 * rejected as well as 09:00 to 08:00.
	 */
	private boolean validaHoras(ExcepcionPeajeVigencia epv) {
		if (epv.getHoraIni().after(epv.getHoraFin()) || epv.getHoraIni().compareTo(epv.getHoraFin()) == 0) {
			return false;
		}

		return true;
	}

	/**
	 * True when at least one weekday is flagged in both periods; new Monday and Wednesday against
	 * existing Wednesday only gives true, while Monday against Tuesday gives false.
	 */
	private boolean isDiasExcepcionPeajeVigenciaCoincidencia(ExcepcionPeajeVigencia novaExcepcionPeajeVigencia, ExcepcionPeajeVigencia epv) {
		if (novaExcepcionPeajeVigencia.getINDDOMINGO() && epv.getINDDOMINGO()) {
			return true;
		}
		if (novaExcepcionPeajeVigencia.getINDLUNES() && epv.getINDLUNES()) {
			return true;
		}
		if (novaExcepcionPeajeVigencia.getINDMARTES() && epv.getINDMARTES()) {
			return true;
		}
		if (novaExcepcionPeajeVigencia.getINDMIERCOLES() && epv.getINDMIERCOLES()) {
			return true;
		}
		if (novaExcepcionPeajeVigencia.getINDJUEVES() && epv.getINDJUEVES()) {
			return true;
		}
		// VIERNES
		if (novaExcepcionPeajeVigencia.getINDVIERNES() && epv.getINDVIERNES()) {
			return true;
		}
		if (novaExcepcionPeajeVigencia.getINDSABADO() && epv.getINDSABADO()) {
			return true;
		}

		return false;
	}

	/**
	 * Returns false at the first active period that overlaps the new one in dates, shares a
	 * weekday and overlaps in time; all three must hold for a conflict. Dates are compared after
	 * DateUtil.inicioFecha or fimFecha is applied. For example, existing 1 to 10 against new 5 to
	 * 20 overlaps because the new start lies inside; new 1 to 31 covers existing 5 to 10 through
	 * the last branch.
	 */
	private boolean isExcepcionPeajeVigenciaValida(ExcepcionPeajeVigencia novaExcepcionPeajeVigencia) {
		// Iterates lsExcepcionPeajeVigencia, so the caller must ensure it is not null, as
		// onClick$btnAdicionarExcepcionPeajeVigencia does beforehand.
		for (ExcepcionPeajeVigencia epv : lsExcepcionPeajeVigencia) {
			// Inactive periods are skipped; removed periods are already taken out of the list, so
			// this mainly guards entries that arrive inactive.
			if (!epv.getActivo()) {
				continue;
			}

			// Inicio ou fim da nova vigencia dentro do periodo da vigencia existente, ou a nova vigencia cobre a existente
			if (((DateUtil.inicioFecha(novaExcepcionPeajeVigencia.getFecVentaIni()).after(DateUtil.inicioFecha(epv.getFecVentaIni())) || (DateUtil.inicioFecha(novaExcepcionPeajeVigencia.getFecVentaIni()).compareTo(DateUtil.inicioFecha(epv.getFecVentaIni())) == 0))
					&& DateUtil.inicioFecha(novaExcepcionPeajeVigencia.getFecVentaIni()).before(DateUtil.fimFecha(epv.getFecVentaFin())))
					|| DateUtil.inicioFecha(novaExcepcionPeajeVigencia.getFecVentaIni()).compareTo(DateUtil.fimFecha(epv.getFecVentaFin())) == 0
					|| ((DateUtil.fimFecha(novaExcepcionPeajeVigencia.getFecVentaFin()).before(DateUtil.fimFecha(epv.getFecVentaFin())) || (DateUtil.fimFecha(novaExcepcionPeajeVigencia.getFecVentaFin()).compareTo(DateUtil.fimFecha(epv.getFecVentaFin())) == 0))
					&& DateUtil.fimFecha(novaExcepcionPeajeVigencia.getFecVentaFin()).after(DateUtil.inicioFecha(epv.getFecVentaIni())))
					|| DateUtil.fimFecha(novaExcepcionPeajeVigencia.getFecVentaFin()).compareTo(DateUtil.inicioFecha(epv.getFecVentaIni())) == 0
					|| (DateUtil.inicioFecha(novaExcepcionPeajeVigencia.getFecVentaIni()).before(DateUtil.inicioFecha(epv.getFecVentaIni()))
					&& DateUtil.fimFecha(novaExcepcionPeajeVigencia.getFecVentaFin()).after(DateUtil.fimFecha(epv.getFecVentaFin())))) {
				// precisa avaliar os dias da semana
				if (isDiasExcepcionPeajeVigenciaCoincidencia(novaExcepcionPeajeVigencia, epv)) {
					// Avalia as horas
					Calendar calNovaHoraIni = Calendar.getInstance();
					// Four separate Calendars are needed because each takes one time value and is
					// then moved to a common date.
					Calendar calNovaHoraFin = Calendar.getInstance();
					Calendar calEpvHoraIni = Calendar.getInstance();
					Calendar calEpvHoraFin = Calendar.getInstance();

					// Fixa a mesma data para comparar somente as horas
					calNovaHoraIni.setTime(novaExcepcionPeajeVigencia.getHoraIni());
					calNovaHoraFin.setTime(novaExcepcionPeajeVigencia.getHoraFin());
					calEpvHoraIni.setTime(epv.getHoraIni());
					calEpvHoraFin.setTime(epv.getHoraFin());
					calNovaHoraIni.set(2000, 10, 10);
					calNovaHoraFin.set(2000, 10, 10);
					calEpvHoraIni.set(2000, 10, 10);
					calEpvHoraFin.set(2000, 10, 10);

					// The new start and end times are tested against the existing window, and the
					// existing start against the new window, inclusively. With an existing 08:00–12:00,
					// a new 12:00–14:00 clashes because 12:00 is on the boundary.
					if (isWithinRange(calNovaHoraIni.getTime(), calEpvHoraIni.getTime(), calEpvHoraFin.getTime()) || isWithinRange(calNovaHoraFin.getTime(), calEpvHoraIni.getTime(), calEpvHoraFin.getTime())
							|| isWithinRange(calEpvHoraIni.getTime(), calNovaHoraIni.getTime(), calNovaHoraFin.getTime())) {

						// A single conflict is enough to reject the new period; the listbox is not
						// changed.
						return false;
					}
				}
			}

		}

		// Reached with no conflicts, which includes the case where no periods exist yet.
		return true;
	}

	/**
	 * Inclusive on both ends at millisecond precision: a test time equal to either boundary counts
	 * as inside.
	 */
	boolean isWithinRange(Date testDate, Date startDate, Date endDate) {
		return testDate.getTime() >= startDate.getTime() && testDate.getTime() <= endDate.getTime();
	}

	/**
	 * Each constraint is cleared before its value is reset, because setting an empty value under
	 * "no empty" or the price pattern would be rejected by ZK; the constraint is then restored for
	 * the next entry.
	 */
	private void limparInput() {
		this.fecInicio.setConstraint("");
		this.fecInicio.setValue(null);
		this.fecInicio.setConstraint("no empty");
		this.fecFin.setConstraint("");
		this.fecFin.setValue(null);
		this.fecFin.setConstraint("no empty");

		this.chkINDDOMINGO.setChecked(false);
		this.chkINDLUNES.setChecked(false);
		this.chkINDMARTES.setChecked(false);
		this.chkINDMIERCOLES.setChecked(false);
		this.chkINDVIERNES.setChecked(false);
		this.chkINDJUEVES.setChecked(false);
		this.chkINDSABADO.setChecked(false);
		this.horaIni.setText("");
		this.horaFin.setText("");
		this.txtPreco.setConstraint("");
		this.txtPreco.setValue("");
		// Restores the same price constraint that doAfterCompose sets.
		this.txtPreco.setConstraint("no empty, no zero, no negative, /[0-9]+(\\,[0-9][0-9]?)?/");
	}

	public MyTextboxDecimal getTxtPreco() {
		return txtPreco;
	}

	public void setTxtPreco(MyTextboxDecimal txtPreco) {
		this.txtPreco = txtPreco;
	}

}
