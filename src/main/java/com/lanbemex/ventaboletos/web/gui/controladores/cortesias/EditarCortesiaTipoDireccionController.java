/*
 * Runs the modal ZK editor for one CortesiaDireccion, which is passed in with the listbox that
 * opened it through the window arguments cortesiaDireccion and cortesiaDireccionList.
 * doAfterCompose loads the marca, class and discount lists for the comboboxes, reads those
 * arguments, and hides the delete button for a record that has no id yet. Saving validates the
 * form, checks the date order and the required references, and zeroes the time of day on both
 * validity dates. It then asks buscarFolio for matching folios and either inserts or updates the
 * record, keeping the caller's listbox in step. Deleting asks for confirmation, calls borrar, and
 * removes the row from the listbox.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.cortesias;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.CortesiaDireccion;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.TipoCortesiaDescuento;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.CortesiaDireccionService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.TipoCortesiaDescuentoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.Calendar;
import java.util.GregorianCalendar;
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
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Messagebox;

@Controller("editarCortesiaTipoDireccionController")
@Scope("prototype")
public class EditarCortesiaTipoDireccionController extends
		MyGenericForwardComposer {

	@Autowired
	private MarcaService marcaService;

	@Autowired
	private ClaseServicioService claseServicioService;

	@Autowired
	private TipoCortesiaDescuentoService cortesiaDescuentoService;

	@Autowired
	private CortesiaDireccionService direccionService;

	/**
	 * This is the record being edited, taken from the window arguments; a null id means it is new.
	 */
	private CortesiaDireccion cortesiaDireccion;
	/**
	 * This is the caller's listbox, changed in place after a save or a delete so the opening
	 * screen shows the result without a new query.
	 */
	private MyListbox cortesiaDireccionList;
	private List<Marca> marcaList;
	private List<ClaseServicio> claseServicioList;
	private List<TipoCortesiaDescuento> cortesiaDescuentoList;
	/**
	 * These are read in onClick$btnSalvar to trigger their input checks, and fecIni and fecFin are
	 * also compared.
	 */
	private Intbox folioIni;
	private Intbox folioFin;
	private Datebox fecIni;
	private Datebox fecFin;
	private Combobox cmbMarca;
	private Combobox cmbClaseSer;
	private Combobox cmbDesc;

	private static Logger log = Logger
			.getLogger(EditarCortesiaTipoDireccionController.class);

	/**
	 * This is hidden in doAfterCompose when the record has no id, so only stored records can be
	 * deleted.
	 */
	private Button btnApagar;

	@SuppressWarnings("unchecked")
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// listas de marcas, clases y descuentos cargadas en memoria para los combos
		marcaList = marcaService.buscarDescricaoIdMarca();
		// Every service class except the one with id -1 is offered.
		claseServicioList = claseServicioService.buscarTodosExceto(new Integer[] { -1 });
		
		// These are the discount types the service returns for argument 2.
		cortesiaDescuentoList = cortesiaDescuentoService
				.obtenerTipoCortesia(2);

		super.doAfterCompose(comp);

		// The caller must pass a non-null cortesiaDireccion; otherwise the id check below throws.
		cortesiaDireccion = (CortesiaDireccion) Executions.getCurrent()
				.getArg().get("cortesiaDireccion");
		cortesiaDireccionList = (MyListbox) Executions.getCurrent().getArg()
				.get("cortesiaDireccionList");

		// registro nuevo: oculta el botón borrar
		if (cortesiaDireccion.getCortesiaDireccionId() == null) {
			btnApagar.setVisible(false);
		}
		
		
	}

	// salva los datos de la cortesía por dirección
	// si datos validados
	public void onClick$btnSalvar(Event ev) throws InterruptedException {

		// fuerza la validación de los campos del formulario
		folioIni.getValue();
		folioFin.getValue();
		fecIni.getValue();
		fecFin.getValue();
		cmbMarca.getValue();
		cmbClaseSer.getValue();
		cmbDesc.getValue();

		// A start date after the end date stops the save with a warning. Equal dates are accepted.
		if (fecIni.getValue().after(fecFin.getValue())) {
			try {
				Messagebox.show(
						Labels.getLabel("editarCortesiaTipoDireccionController.MSG.CortesiaDireccionAlta"),
						Labels.getLabel("editarCortesiaTipoDireccionController.window.title"),
						Messagebox.OK, Messagebox.EXCLAMATION);
			} catch (InterruptedException e) {
				log.error(e);
			}
		} else {
			try {
				// These checks read the record's own fields, not the combobox values. The first
				// missing one, in the order discount, marca, class, shows its warning and nothing
				// is saved.
				if (cortesiaDireccion.getTipocortesiaDescuento() == null) {
					Messagebox
							.show(Labels.getLabel("editarCortesiaTipoDireccionController.MSG.descuento"),
									Labels.getLabel("editarCortesiaTipoDireccionController.window.title"),
									Messagebox.OK,
									Messagebox.EXCLAMATION);
				}
				else if (cortesiaDireccion.getMarca() == null) {
					Messagebox
							.show(Labels.getLabel("editarCortesiaTipoDireccionController.MSG.marca"),
									Labels.getLabel("editarCortesiaTipoDireccionController.window.title"),
									Messagebox.OK,
									Messagebox.EXCLAMATION);

				}
				else if (cortesiaDireccion.getClaseServicio() == null) {
					Messagebox
							.show(Labels.getLabel("editarCortesiaTipoDireccionController.MSG.clase"),
									Labels.getLabel("editarCortesiaTipoDireccionController.window.title"),
									Messagebox.OK,
									Messagebox.EXCLAMATION);

				}
				else {
					// si todos los datos principales estan completos y validados

					// zera os horas inicial e final do folio vigencia
					GregorianCalendar gcIni = new GregorianCalendar();
					// Only the hour, minute and second are reset, so 15:42:10 becomes 00:00:00 of
					// the same day. The search and the stored record then compare by calendar day.
					gcIni.setTime(cortesiaDireccion.getFecInicioV());
					gcIni.set(GregorianCalendar.HOUR_OF_DAY, 0);
					gcIni.set(GregorianCalendar.MINUTE, 0);
					gcIni.set(GregorianCalendar.SECOND, 0);

					GregorianCalendar gcFin = new GregorianCalendar();
					gcFin.setTime(cortesiaDireccion.getFecFinV());
					gcFin.set(GregorianCalendar.HOUR_OF_DAY, 0);
					gcFin.set(GregorianCalendar.MINUTE, 0);
					gcFin.set(GregorianCalendar.SECOND, 0);

					cortesiaDireccion.setFecInicioV(gcIni.getTime());
					cortesiaDireccion.setFecFinV(gcFin.getTime());

					List<CortesiaDireccion> lsCD = direccionService
							.buscarFolio(cortesiaDireccion);
					// Saving is allowed outright only when buscarFolio returns no matches for this
					// record.
					boolean podeSalvarFolio = lsCD.isEmpty();

					// el único folio encontrado es el propio registro en edición
					if (lsCD.size() == 1 && cortesiaDireccion.getCortesiaDireccionId() != null
							&& cortesiaDireccion.getCortesiaDireccionId().equals(lsCD.get(0).getCortesiaDireccionId())) {
							// An edited record that matches only itself may still be saved. Two or
							// more matches, or one match with a different id, lead to the folio
							// warning.
							podeSalvarFolio = true;				
					}

					if (podeSalvarFolio) {

						// Before either insert or update, the record is marked active and stamped
						// with the current time and the logged-in user's id.
						cortesiaDireccion.setActivo(true);
						cortesiaDireccion.setFecmodif(Calendar.getInstance()
								.getTime());
						cortesiaDireccion.setUsuarioId(UsuarioLogado
								.getUsuarioLogado().getUsuarioId());

						// A null id means the record is new: it is inserted and added to the
						// listbox. Otherwise it is updated and its row refreshed. Both paths show
						// the same success message and close the window.
						if (cortesiaDireccion.getCortesiaDireccionId() == null) {

							direccionService.suscribir(cortesiaDireccion);
							cortesiaDireccionList.addItem(cortesiaDireccion);

							Messagebox
									.show(Labels.getLabel("editarCortesiaTipoDireccionController.MSG.suscribirOK"),
											Labels.getLabel("editarCortesiaTipoDireccionController.window.title"),
											Messagebox.OK,
											Messagebox.INFORMATION);
							closeWindow();
						} else {
							direccionService.actualizacion(cortesiaDireccion);
							cortesiaDireccionList
									.updateItem(cortesiaDireccion);

							Messagebox
									.show(Labels.getLabel("editarCortesiaTipoDireccionController.MSG.suscribirOK"),
											Labels.getLabel("editarCortesiaTipoDireccionController.window.title"),
											Messagebox.OK,
											Messagebox.INFORMATION);
							closeWindow();
						}

					} else { // SE EXISTE FOLIO VIGENTE

						// A conflicting folio leaves the window open with the entered data, so the
						// user can change the range or the dates.
						Messagebox
								.show(Labels.getLabel("editarCortesiaTipoDireccionController.MSG.Folio"),
										Labels.getLabel("editarCortesiaTipoDireccionController.window.title"),
										Messagebox.OK,
										Messagebox.EXCLAMATION);
					}
				} 
			} catch (Exception ex) { 
				// Any exception from the services or the listbox is logged and shown as a generic
				// error. The window stays open.
				log.error(ex);
				Messagebox
						.show(Labels.getLabel("MSG.Error"),
								Labels.getLabel("editarCortesiaTipoDireccionController.window.title"),
								Messagebox.OK,
								Messagebox.ERROR);
			}
		}

	}

	public void onClick$btnApagar(Event ev) throws InterruptedException {
		try {
			// YES and NO are added together to show both buttons; only a YES answer deletes.
			int resp = Messagebox
					.show(Labels.getLabel("editarCortesiaTipoDireccionController.MSG.BorrarPergunta"),
							Labels.getLabel("editarCortesiaTipoDireccionController.window.title"),
							Messagebox.YES + Messagebox.NO,
							Messagebox.QUESTION);

			if (resp == Messagebox.YES) {
				direccionService.borrar(cortesiaDireccion);
				Messagebox
						.show(Labels.getLabel("editarCortesiaTipoDireccionController.MSG.BorrarOK"),
								Labels.getLabel("editarCortesiaTipoDireccionController.window.title"),
								Messagebox.OK,
								Messagebox.INFORMATION);

				// The row leaves the listbox only after borrar returns without an exception, so a
				// failed delete keeps the list unchanged.
				cortesiaDireccionList.removeItem(cortesiaDireccion);
				closeWindow();
			}
		} catch (Exception ex) {
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels
					.getLabel("editarCortesiaTipoDireccionController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
		}
	}

	public Combobox getCmbClaseSer() {
		return cmbClaseSer;
	}

	public void setCmbClaseSer(Combobox cmbClase) {
		this.cmbClaseSer = cmbClase;
	}

	public Combobox getCmbDesc() {
		return cmbDesc;
	}

	public void setCmbDesc(Combobox cmbDesc) {
		this.cmbDesc = cmbDesc;
	}

	public Combobox getCmbMarca() {
		return cmbMarca;
	}

	public void setCmbMarca(Combobox cmbMarca) {
		this.cmbMarca = cmbMarca;
	}

	public Datebox getFecFin() {
		return fecFin;
	}

	public void setFecFin(Datebox fecFin) {
		this.fecFin = fecFin;
	}

	public Datebox getFecIni() {
		return fecIni;
	}

	public void setFecIni(Datebox fecIni) {
		this.fecIni = fecIni;
	}

	public List<ClaseServicio> getClaseServicioList() {
		return claseServicioList;
	}

	public void setClaseServicioList(List<ClaseServicio> claseServicioList) {
		this.claseServicioList = claseServicioList;
	}

	public ClaseServicioService getClaseServicioService() {
		return claseServicioService;
	}

	public void setClaseServicioService(
			ClaseServicioService claseServicioService) {
		this.claseServicioService = claseServicioService;
	}

	public List<TipoCortesiaDescuento> getCortesiaDescuentoList() {
		return cortesiaDescuentoList;
	}

	public void setCortesiaDescuentoList(
			List<TipoCortesiaDescuento> cortesiaDescuentoList) {
		this.cortesiaDescuentoList = cortesiaDescuentoList;
	}

	public TipoCortesiaDescuentoService getCortesiaDescuentoService() {
		return cortesiaDescuentoService;
	}

	public void setCortesiaDescuentoService(
			TipoCortesiaDescuentoService cortesiaDescuentoService) {
		this.cortesiaDescuentoService = cortesiaDescuentoService;
	}

	public CortesiaDireccion getCortesiaDireccion() {
		return cortesiaDireccion;
	}

	public void setCortesiaDireccion(CortesiaDireccion cortesiaDireccion) {
		this.cortesiaDireccion = cortesiaDireccion;
	}

	public MyListbox getCortesiaDireccionList() {
		return cortesiaDireccionList;
	}

	public void setCortesiaDireccionList(
			MyListbox cortesiaDireccionList) {
		this.cortesiaDireccionList = cortesiaDireccionList;
	}

	public CortesiaDireccionService getDireccionService() {
		return direccionService;
	}

	public void setDireccionService(CortesiaDireccionService direccionService) {
		this.direccionService = direccionService;
	}

	public Intbox getFolioFin() {
		return folioFin;
	}

	public void setFolioFin(Intbox folioFin) {
		this.folioFin = folioFin;
	}

	public Intbox getFolioIni() {
		return folioIni;
	}

	public void setFolioIni(Intbox folioIni) {
		this.folioIni = folioIni;
	}

	public List<Marca> getMarcaList() {
		return marcaList;
	}

	public void setMarcaList(List<Marca> marcaList) {
		this.marcaList = marcaList;
	}

	public MarcaService getMarcaService() {
		return marcaService;
	}

	public void setMarcaService(MarcaService marcaService) {
		this.marcaService = marcaService;
	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}
}
