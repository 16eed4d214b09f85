/*
 * Drives a ZK dialog that creates, updates or deletes one TarifaEmbarcada record and keeps the
 * caller's listbox in step with each change. doAfterCompose reads the tarifa and the caller's
 * MyListbox from the window arguments and fills the option lists. The save handler writes audit
 * fields and the validity choice onto the tarifa. A new record is inserted directly; an existing
 * one goes through a minimum-fare check and a competed-market check, and may need the user to
 * confirm. The delete handler asks for confirmation before removing the record from both the store
 * and the list.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Plaza;
import com.lanbemex.ventaboletos.entidad.TarifaEmbarcada;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.service.CiudadService;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.MercadoCompetidoService;
import com.lanbemex.ventaboletos.service.MonedaService;
import com.lanbemex.ventaboletos.service.TarifaEmbarcadaService;
import com.lanbemex.ventaboletos.service.VigenciaTarifaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;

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
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope gives every lookup a fresh controller, so the tarifa, lists and components held
 * in fields belong to one dialog only.
 */
@Controller("editarTarifaEmbarcadaController")
@Scope("prototype")
public class EditarTarifaEmbarcadaController extends MyGenericForwardComposer {

	@Autowired
	private TarifaEmbarcadaService tarifaEmbarcadaService;
	@Autowired
	private CiudadService ciudadService;
	@Autowired
	private MarcaService marcaService;
	@Autowired
	private ClaseServicioService claseServicioService;
	@Autowired
	private MonedaService monedaService;
	@Autowired
	private VigenciaTarifaService vigenciaTarifaService;
	@Autowired
	private MercadoCompetidoService mercadoCompetidoService;

	/**
	 * The record being edited; a null id marks it as new, and both handlers branch on that.
	 */
	private TarifaEmbarcada tarifa;

	/**
	 * The caller's listbox, passed in by whoever opens the dialog; addItem, updateItem and
	 * removeItem keep its rows matching what was saved.
	 */
	private MyListbox tarifaList;
	private Combobox cmbTramo;
	private Combobox cmbClaseServicio;
	private Combobox cmbMarca;
	private Combobox cmbCategoria;
	private Combobox cmbTipoPontoVenta;
	private Combobox cmbVigencia;

	private MyTextboxDecimal txtPrecio;
	private MyTextboxDecimal txtPrecioOriginal;
	private MyTextboxDecimal txtPrecioRedAbierto;
	private MyTextboxDecimal txtPedagio;
	private MyTextboxDecimal txtTaxa;
	private MyTextboxDecimal txtSeguro;
	private MyTextboxDecimal txtOutros;

	private Textbox txtDescripcionTramo;

	private List<Marca> lsMarcas;
	private List<ClaseServicio> lsClaseServico;
	private List<Moneda> lsMonedas;
	private List<VigenciaTarifa> lsVigenciaTarifa;

	private Button btnApagar;
	private Button btnSalvar;

	private static Logger log = Logger.getLogger(EditarTarifaEmbarcadaController.class);

	@SuppressWarnings({ "unchecked" })
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		// Both "tarifaList" and "tarifa" must be in the window's argument map; a missing tarifa
		// fails on the id check below.
		tarifaList = (MyListbox) Executions.getCurrent().getArg().get("tarifaList");
		tarifa = (TarifaEmbarcada) Executions.getCurrent().getArg().get("tarifa");

		// When the tarifa passed in has an id, the entity is reloaded through the service so the
		// edit works on the stored state rather than on the row object held by the list.
		if (tarifa.getTarifaembarcadaId() != null) {
			tarifa = tarifaEmbarcadaService.obtenerID(tarifa.getTarifaembarcadaId());
		}

		// MARCAS
		lsMarcas = marcaService.buscarMarcaPorEmpresa(UsuarioLogado.getUsuarioLogado().getEmpresa());

		// Each option list starts with a null entry, so a view built from it has an empty first
		// choice before the loaded records.
		lsClaseServico = new ArrayList<ClaseServicio>();
		lsClaseServico.add(null);
		lsClaseServico.addAll(claseServicioService.obtenerTodos());

		lsMonedas = new ArrayList<Moneda>();
		lsMonedas.add(null);
		lsMonedas.addAll(monedaService.obtenerTodos());

		lsVigenciaTarifa = new ArrayList<VigenciaTarifa>();
		lsVigenciaTarifa.add(null);
		lsVigenciaTarifa.addAll(vigenciaTarifaService.obtenerTodos());

		// A new record has nothing to delete, so the delete button is hidden. An existing one gets
		// a read-only route label, e.g. origin A, destination B and via V give "A - B | V".
		if (tarifa.getTarifaembarcadaId() == null) {
			btnApagar.setVisible(Boolean.FALSE);
		} else {
			StringBuilder sb = new StringBuilder("");
			sb.append(tarifa.getTramo().getOrigem())
			.append(" - ")
			.append(tarifa.getTramo().getDestino())
			.append(" | ")
			.append(tarifa.getTramo().getVia().getNombvia());

			txtDescripcionTramo.setText(sb.toString());
		}
	}

	// Reading each value makes the textboxes run their constraint validation
	private void validarObligatorio() {
		txtPrecio.getValue();
		txtPrecioRedAbierto.getValue();
		txtPedagio.getValue();
		txtTaxa.getValue();
		txtSeguro.getValue();
		txtOutros.getValue();
		txtPrecioOriginal.getValue();
	}

	/**
	 * Named in ZK's onClick$ convention, so it runs when btnSalvar is clicked. Validation runs
	 * first, so a constraint failure stops the save before any field of the tarifa is touched.
	 */
	@SuppressWarnings("unchecked")
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		validarObligatorio();

		// Stamps modification time, current user and the active flag before either insert or
		// update.
		tarifa.setFecmodif(Calendar.getInstance().getTime());
		tarifa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		tarifa.setActivo(Boolean.TRUE);
		tarifa.setPreciooriginal(tarifa.getPreciooriginal());

		Comboitem cbiVigenciaTarifa = cmbVigencia.getSelectedItem();
		VigenciaTarifa vigenciaTarifa = null;
		// With nothing selected in cmbVigencia, the validity is set to null, which clears any
		// previous one.
		if (cbiVigenciaTarifa != null) vigenciaTarifa = (VigenciaTarifa) cbiVigenciaTarifa.getValue();
		tarifa.setVigenciaTarifa(vigenciaTarifa);

		try {
			try {
				if (tarifa.getTarifaembarcadaId() == null) {
					tarifaEmbarcadaService.suscribir(tarifa);
					tarifaList.addItem(tarifa);
					Messagebox.show(Labels.getLabel("editarTarifaEmbarcadaController.btnFechar.MSG.SuscbrirOK"),
							Labels.getLabel("editarTarifaEmbarcadaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				} else {

					// Brand and service class come from the comboboxes, not from the tarifa, and
					// either may be null when nothing is selected.
					Marca marca = cmbMarca.getSelectedItem() != null ? (Marca) cmbMarca.getSelectedItem().getValue() : null;
					ClaseServicio claseServicio = cmbClaseServicio.getSelectedItem() != null ? (ClaseServicio) cmbClaseServicio.getSelectedItem().getValue() : null;

					Parada origem = tarifa.getTramo().getOrigem();
					Parada destino = tarifa.getTramo().getDestino();
					Moneda moneda = tarifa.getMoneda();
					// The plaza is looked up only when the origin stop has a city. That city is
					// reloaded through ciudadService to reach its plaza; otherwise plaza stays
					// null for the minimum-fare check.
					Ciudad cidadeOrigem = null;
					
					Plaza plaza = null;

					if (origem.getCiudad() != null) {

						cidadeOrigem = ciudadService.obtenerID(origem.getCiudad().getCiudadId());

						plaza = cidadeOrigem.getPlaza();
					}

					// Three outcomes follow. Allowed with no competed market saves at once.
					// Allowed with a competed market saves only after a YES. Not allowed saves
					// only after a YES to the minimum-fare warning. A NO at either prompt leaves
					// the record unsaved and the dialog open.
					Boolean podeAlterarTarifaMinima = tarifaEmbarcadaService.podeAlterarTarifaMinima(tarifa, marca, origem, destino, claseServicio, plaza, moneda);

					boolean existeMercadoCompetido = mercadoCompetidoService.existe(claseServicio, origem, destino);

					if (podeAlterarTarifaMinima) {
						if (!existeMercadoCompetido) {
							tarifaEmbarcadaService.actualizacion(tarifa);
							tarifaList.updateItem(tarifa);
							Messagebox.show(Labels.getLabel("editarTarifaEmbarcadaController.btnFechar.MSG.SuscbrirOK"),
									Labels.getLabel("editarTarifaEmbarcadaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);

							closeWindow();
						} else {
							// YES + NO asks for both buttons, and show returns the one the user
							// pressed.
							Integer opcao = Messagebox.show(Labels.getLabel("editarTarifaController.MSG.MercadoCompetido"),
									Labels.getLabel("editarTarifaEmbarcadaController.window.title"), Messagebox.YES + Messagebox.NO, Messagebox.QUESTION);
							if (opcao.equals(Messagebox.YES)) {
								tarifaEmbarcadaService.actualizacion(tarifa);
								tarifaList.updateItem(tarifa);
								Messagebox.show(Labels.getLabel("editarTarifaEmbarcadaController.btnFechar.MSG.SuscbrirOK"),
										Labels.getLabel("editarTarifaEmbarcadaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);

								closeWindow();
							}
						}

					} else {
						// The warning shows the route and the price at two decimals, e.g. 150.5 is
						// shown as 150.50.
						String stTarifa = tarifa.getTramo() + " - " + tarifa.getPrecio().setScale(2).toString();
						Integer opcao = Messagebox.show(stTarifa + ". " + Labels.getLabel("editarTarifaController.MSG.TarifaMinima"),
								Labels.getLabel("editarTarifaEmbarcadaController.window.title"), Messagebox.YES + Messagebox.NO, Messagebox.QUESTION);
						if (opcao.equals(Messagebox.YES)) {
							tarifaEmbarcadaService.actualizacion(tarifa);
							tarifaList.updateItem(tarifa);
							Messagebox.show(Labels.getLabel("editarTarifaEmbarcadaController.btnFechar.MSG.SuscbrirOK"),
									Labels.getLabel("editarTarifaEmbarcadaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);

							closeWindow();
						}
					}

				}
			} catch (NumberFormatException ex) {
				log.error("TARIFA - NumberFormatException: " + ex);
			}
		} catch (Exception ex) {
			log.error("Erro ao salvar tarifa: ", ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarTarifaEmbarcadaController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}

	/**
	 * Deletion needs a YES. After borrar succeeds, the row is removed from the caller's list and
	 * the window closes. Any exception is only logged, and the dialog stays open.
	 */
	public void onClick$btnApagar(Event ev) {

		// The same audit fields as on save are set before deletion.
		tarifa.setFecmodif(Calendar.getInstance().getTime());
		tarifa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		tarifa.setActivo(Boolean.TRUE);

		try {
			int opcao = Messagebox.show(Labels.getLabel("editarTarifaEmbarcadaController.btnFechar.MSG.Deseja.Borrar"),
					Labels.getLabel("editarTarifaEmbarcadaController.window.title"), Messagebox.YES + Messagebox.NO, Messagebox.QUESTION);

			if (opcao == Messagebox.YES) {
				tarifaEmbarcadaService.borrar(tarifa);
				tarifaList.removeItem(tarifa);
				Messagebox.show(Labels.getLabel("editarTarifaEmbarcadaController.btnFechar.MSG.borrarOK"),
						Labels.getLabel("editarTarifaEmbarcadaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);

				closeWindow();
			}
		} catch (Exception ex) {
			log.error(ex);
		}
	}

	/**
	 * Plain accessors for the wired components, with no logic of their own.
	 */
	public Combobox getCmbVigencia() {
		return cmbVigencia;
	}

	public void setCmbVigencia(Combobox cmbVigencia) {
		this.cmbVigencia = cmbVigencia;
	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public Combobox getCmbCategoria() {
		return cmbCategoria;
	}

	public void setCmbCategoria(Combobox cmbCategoria) {
		this.cmbCategoria = cmbCategoria;
	}

	public Combobox getCmbClaseServicio() {
		return cmbClaseServicio;
	}

	public void setCmbClaseServicio(Combobox cmbClaseServicio) {
		this.cmbClaseServicio = cmbClaseServicio;
	}

	public Combobox getCmbMarca() {
		return cmbMarca;
	}

	public void setCmbMarca(Combobox cmbMarca) {
		this.cmbMarca = cmbMarca;
	}

	public Combobox getCmbTramo() {
		return cmbTramo;
	}

	public void setCmbTramo(Combobox cmbTramo) {
		this.cmbTramo = cmbTramo;
	}

	/**
	 * These return the lists built in doAfterCompose, each with its leading null entry, so a view
	 * using them gets the empty first option.
	 */
	public List<VigenciaTarifa> getLsVigenciaTarifa() {
		return lsVigenciaTarifa;
	}

	public void setLsVigenciaTarifa(List<VigenciaTarifa> lsVigenciaTarifa) {
		this.lsVigenciaTarifa = lsVigenciaTarifa;
	}

	public List<ClaseServicio> getLsClaseServico() {
		return lsClaseServico;
	}

	public void setLsClaseServico(List<ClaseServicio> lsClaseServico) {
		this.lsClaseServico = lsClaseServico;
	}

	public List<Marca> getLsMarcas() {
		return lsMarcas;
	}

	public void setLsMarcas(List<Marca> lsMarcas) {
		this.lsMarcas = lsMarcas;
	}

	public List<Moneda> getLsMonedas() {
		return lsMonedas;
	}

	public void setLsMonedas(List<Moneda> lsMonedas) {
		this.lsMonedas = lsMonedas;
	}

	public TarifaEmbarcada getTarifa() {
		return tarifa;
	}

	public void setTarifa(TarifaEmbarcada tarifa) {
		this.tarifa = tarifa;
	}

	public Combobox getCmbTipoPontoVenta() {
		return cmbTipoPontoVenta;
	}

	public void setCmbTipoPontoVenta(Combobox cmbTipoPontoVenta) {
		this.cmbTipoPontoVenta = cmbTipoPontoVenta;
	}

	public Button getBtnSalvar() {
		return btnSalvar;
	}

	public void setBtnSalvar(Button btnSalvar) {
		this.btnSalvar = btnSalvar;
	}

}
